/*
 * Holds one immutable user property record, with its conditional trigger, timeout and expiry
 * settings, and writes it to an Android Parcel as a sequence of numbered fields. One constructor
 * checks and normalizes caller input. The other stores every value as given, including
 * displayName. writeToParcel opens an outer header and writes each value under its own id, with a
 * size of 4 or 8 for fixed-width values. It leaves out optional values that are null, then closes
 * the header at the position beginHeader returned.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.common.Checks;
import app.parcel.ParcelableBase;
import app.ui.outfit.ParcelWriter;

public final class PropertyRecord extends ParcelableBase
{
    /**
     * Android finds this field by name when rebuilding records from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PropertyRecord> CREATOR = new RecordCreator(6);
    public final String name;
    public final String appId;
    public final String packageName;
    public final long createdAt;
    public final String appVersion;
    public final long lastUpdated;
    public final long lastRefreshed;
    public final String eventType;
    public final boolean isDebug;
    public final boolean isRestricted;
    public final String triggerEventName;
    public final long triggerTimeout;
    public final int eventCount;
    public final boolean active;
    public final boolean expired;
    public final String originName;
    /**
     * Boxed so it can be null; a null value is left out of the parcel instead of being written as
     * false.
     */
    public final Boolean conditional;
    public final long triggerTime;
    /**
     * Raw list that writeToParcel passes to writeStringList, so its elements must be strings when
     * the record is written.
     */
    public final List eventNames;
    /**
     * Only the second constructor sets this; the first always leaves it null.
     */
    public final String displayName;
    public final String expiredEventName;
    public final String triggerEventParams;
    public final String timeoutEventName;
    public final boolean trackingEnabled;
    public final long lastActiveTime;
    public final int priority;
    public final String originId;
    public final int retentionDays;
    public final long triggerTimeoutMillis;
    public final String valueType;
    public final String valueString;
    public final long expiryDate;
    public final int sequenceNumber;

    /**
     * Here createdAt is the fourth parameter, while the second constructor takes it after
     * isRestricted, so calls cannot be switched between constructors by position.
     */
    public PropertyRecord(String name, String appId, String packageName, long createdAt, String appVersion, long lastUpdated, long lastRefreshed, String eventType, boolean isDebug, boolean isRestricted,
            String triggerEventName, long triggerTimeout, int eventCount,
            boolean active, boolean expired, String originName, Boolean conditional, long triggerTime, List eventNames,
            String expiredEventName, String triggerEventParams, String timeoutEventName, boolean trackingEnabled, long lastActiveTime,
            int priority, String originId, int retentionDays, long triggerTimeoutMillis, String valueType, String valueString, long expiryDate, int sequenceNumber)
    {
        Checks.checkNotEmpty(name);
        this.name = name;
        // TextUtils.isEmpty is true for both null and "", so either is stored as null, while "x"
        // stays "x".
        this.appId = TextUtils.isEmpty(appId) ? null : appId;
        this.packageName = packageName;
        this.createdAt = createdAt;
        this.appVersion = appVersion;
        this.lastUpdated = lastUpdated;
        this.lastRefreshed = lastRefreshed;
        this.eventType = eventType;
        this.isDebug = isDebug;
        this.isRestricted = isRestricted;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.eventCount = eventCount;
        this.active = active;
        this.expired = expired;
        this.originName = originName;
        this.conditional = conditional;
        this.triggerTime = triggerTime;
        // Stored by reference, not copied, so later changes the caller makes to the list also show
        // up in what this record writes.
        this.eventNames = eventNames;
        displayName = null;
        this.expiredEventName = expiredEventName;
        this.triggerEventParams = triggerEventParams;
        this.timeoutEventName = timeoutEventName;
        this.trackingEnabled = trackingEnabled;
        this.lastActiveTime = lastActiveTime;
        this.priority = priority;
        this.originId = originId;
        this.retentionDays = retentionDays;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.valueType = valueType;
        this.valueString = valueString;
        this.expiryDate = expiryDate;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Stores every argument unchanged, with no name check and no appId normalization. Its
     * parameter order matches the field ids in writeToParcel, from name at id 2 through
     * sequenceNumber at id 38.
     */
    public PropertyRecord(String name, String appId, String packageName, String appVersion, long lastUpdated, long lastRefreshed, String eventType, boolean isDebug,
            boolean isRestricted, long createdAt, String triggerEventName, long triggerTimeout, int eventCount,
            boolean active, boolean expired, String originName, Boolean conditional, long triggerTime,
            ArrayList eventNames, String displayName, String expiredEventName, String triggerEventParams, String timeoutEventName,
            boolean trackingEnabled, long lastActiveTime, int priority, String originId, int retentionDays, long triggerTimeoutMillis, String valueType, String valueString, long expiryDate, int sequenceNumber)
    {
        this.name = name;
        this.appId = appId;
        this.packageName = packageName;
        this.createdAt = createdAt;
        this.appVersion = appVersion;
        this.lastUpdated = lastUpdated;
        this.lastRefreshed = lastRefreshed;
        this.eventType = eventType;
        this.isDebug = isDebug;
        this.isRestricted = isRestricted;
        this.triggerEventName = triggerEventName;
        this.triggerTimeout = triggerTimeout;
        this.eventCount = eventCount;
        this.active = active;
        this.expired = expired;
        this.originName = originName;
        this.conditional = conditional;
        this.triggerTime = triggerTime;
        this.eventNames = eventNames;
        this.displayName = displayName;
        this.expiredEventName = expiredEventName;
        this.triggerEventParams = triggerEventParams;
        this.timeoutEventName = timeoutEventName;
        this.trackingEnabled = trackingEnabled;
        this.lastActiveTime = lastActiveTime;
        this.priority = priority;
        this.originId = originId;
        this.retentionDays = retentionDays;
        this.triggerTimeoutMillis = triggerTimeoutMillis;
        this.valueType = valueType;
        this.valueString = valueString;
        this.expiryDate = expiryDate;
        this.sequenceNumber = sequenceNumber;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // The returned start position must reach the endHeader call at the end, and every field
        // write belongs between the two.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeString(parcel, 3, appId);
        ParcelWriter.writeString(parcel, 4, packageName);
        ParcelWriter.writeString(parcel, 5, appVersion);
        // A fixed-width value gets a header with its id and byte size, then the raw value; here
        // that is id 6, size 8, then the long.
        ParcelWriter.writeFieldHeader(parcel, 6, 8); parcel.writeLong(lastUpdated);
        ParcelWriter.writeFieldHeader(parcel, 7, 8); parcel.writeLong(lastRefreshed);
        ParcelWriter.writeString(parcel, 8, eventType);
        // Booleans go out as 4-byte ints: isDebug true writes id 9, size 4, then 1.
        ParcelWriter.writeFieldHeader(parcel, 9, 4); parcel.writeInt(isDebug ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 10, 4); parcel.writeInt(isRestricted ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 11, 8); parcel.writeLong(createdAt);
        ParcelWriter.writeString(parcel, 12, triggerEventName);
        ParcelWriter.writeFieldHeader(parcel, 14, 8); parcel.writeLong(triggerTimeout);
        ParcelWriter.writeFieldHeader(parcel, 15, 4); parcel.writeInt(eventCount);
        ParcelWriter.writeFieldHeader(parcel, 16, 4); parcel.writeInt(active ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 18, 4); parcel.writeInt(expired ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, originName);
        Boolean isConditional = conditional;
        // A null conditional writes nothing for id 21, which keeps it distinct from false; true or
        // false writes size 4 and then 1 or 0.
        if (isConditional != null)
        {
            ParcelWriter.writeFieldHeader(parcel, 21, 4); parcel.writeInt(isConditional ? 1 : 0);
        }
        ParcelWriter.writeFieldHeader(parcel, 22, 8); parcel.writeLong(triggerTime);
        List eventNames = this.eventNames;
        // A null list likewise leaves out id 23 entirely, while an empty list still writes its
        // block.
        if (eventNames != null)
        {
            // The list gets its own nested header, closed right after the strings so that the
            // block covers exactly the list.
            int listStart = ParcelWriter.beginHeader(parcel, 23);
            parcel.writeStringList(eventNames);
            ParcelWriter.endHeader(parcel, listStart);
        }
        // Written on every call, including for records from the first constructor, where it is
        // always null.
        ParcelWriter.writeString(parcel, 24, displayName);
        ParcelWriter.writeString(parcel, 25, expiredEventName);
        ParcelWriter.writeString(parcel, 26, triggerEventParams);
        ParcelWriter.writeString(parcel, 27, timeoutEventName);
        ParcelWriter.writeFieldHeader(parcel, 28, 4); parcel.writeInt(trackingEnabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 29, 8); parcel.writeLong(lastActiveTime);
        ParcelWriter.writeFieldHeader(parcel, 30, 4); parcel.writeInt(priority);
        ParcelWriter.writeString(parcel, 31, originId);
        ParcelWriter.writeFieldHeader(parcel, 32, 4); parcel.writeInt(retentionDays);
        ParcelWriter.writeFieldHeader(parcel, 34, 8); parcel.writeLong(triggerTimeoutMillis);
        ParcelWriter.writeString(parcel, 35, valueType);
        ParcelWriter.writeString(parcel, 36, valueString);
        ParcelWriter.writeFieldHeader(parcel, 37, 8); parcel.writeLong(expiryDate);
        ParcelWriter.writeFieldHeader(parcel, 38, 4); parcel.writeInt(sequenceNumber);
        // Closes the outer block opened at the top; it must stay after the last field write.
        ParcelWriter.endHeader(parcel, start);
    }
}
