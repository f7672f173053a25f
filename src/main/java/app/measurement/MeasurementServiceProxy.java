/*
 * Client side of the measurement binder interface. Every method takes a fresh Parcel from b(),
 * writes its arguments in a fixed order and sends one transaction code. Calls with no result go
 * through Q; calls with a result go through O, whose reply Parcel is read and then recycled.
 * Parcelable arguments are written through F_2.c and callback interfaces through F_2.b. The codes
 * and the write order must match what the service reads, or arguments land in the wrong fields.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.F_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends D_2 implements MeasurementService {

    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor identifies the remote interface these calls are meant for.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty property, PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, property);
        F_2.c(parcel, record);
        // Each method has its own code; here the property and the record travel under code 12, in
        // that order.
        Q(parcel, 12);
    }

    @Override
    public final void resetAnalyticsData(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 25);
    }

    @Override
    public final void setDefaultEventParameters(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 4);
    }

    @Override
    public final void setMinimumSessionDuration(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 6);
    }

    @Override
    public final void logEvent(Event event, PropertyRecord propertyRecord) {
        final Parcel parcel = b();
        F_2.c(parcel, event);
        F_2.c(parcel, propertyRecord);
        // logEvent uses code 1, with the event written before the record.
        Q(parcel, 1);
    }

    @Override
    public final void recordScreenView(long value, String first, String second, String third) {
        Parcel parcel = b();
        // The long goes first, then the three strings, and the receiver must read them back in
        // that order.
        parcel.writeLong(value);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        Q(parcel, 10);
    }

    @Override
    public final List getConditionalUserProperties(String first, String second, String third) {
        Parcel parcel = b();
        // first is never written; null takes its place, so callers cannot pass it through.
        parcel.writeString((String) null);
        parcel.writeString(second);
        parcel.writeString(third);
        Parcel reply = O(parcel, 17);
        ArrayList list = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        // The list is built before recycle, because the reply must not be read afterwards.
        reply.recycle();
        return list;
    }

    @Override
    public final void getSessionId(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 27);
    }

    @Override
    public final List getEventsWithBundle(PropertyRecord record, Bundle bundle) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        F_2.c(parcel, bundle);
        Parcel reply = O(parcel, 24);
        // Results are BundleResult items built with its CREATOR.
        ArrayList list = reply.createTypedArrayList(BundleResult.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void fetchAppInstanceId(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 26);
    }

    @Override
    public final void setUserAttribute(UserAttribute attribute, PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, attribute);
        F_2.c(parcel, record);
        Q(parcel, 2);
    }

    @Override
    public final String getAppInstanceIdString(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Parcel reply = O(parcel, 11);
        // The instance id string is read straight from the reply.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void endSession(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Q(parcel, 20);
    }

    @Override
    public final List getUserProperties(String first, String second, String third, boolean flag) {
        Parcel parcel = b();
        parcel.writeString((String) null);
        parcel.writeString(second);
        parcel.writeString(third);
        ClassLoader classLoader = F_2.a;
        // Booleans cross the binder as int 1 for true and 0 for false.
        int flagValue = flag ? 1 : 0;
        parcel.writeInt(flagValue);
        Parcel reply = O(parcel, 15);
        ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final byte[] getProcessedEvent(Event event, String string) {
        Parcel parcel = b();
        F_2.c(parcel, event);
        parcel.writeString(string);
        Parcel parcel2 = O(parcel, 9);
        // The reply holds the processed event as a byte array, which is copied out before
        // recycling.
        byte[] arrayOfByte = parcel2.createByteArray();
        parcel2.recycle();
        return arrayOfByte;
    }

    @Override
    public final List queryUserProperties(String first, String second, boolean flag, PropertyRecord record) {
        Parcel parcel = b();
        parcel.writeString(first);
        parcel.writeString(second);
        ClassLoader classLoader = F_2.a;
        int flagValue = flag ? 1 : 0;
        parcel.writeInt(flagValue);
        // Here the record comes after the boolean, which follows both strings.
        F_2.c(parcel, record);
        Parcel reply = O(parcel, 14);
        ArrayList list = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void registerEventListener(PropertyRecord record, EventInterceptor interceptor, EventCallback callback) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        F_2.c(parcel, interceptor);
        // The callback is written as a binder object, unlike the parcelable record and
        // interceptor.
        F_2.b(parcel, callback);
        Q(parcel, 29);
    }

    @Override
    public final List getConditionalUserPropertiesFor(String str, String str2, PropertyRecord propertyRecord) {
        Parcel parcel = b();
        parcel.writeString(str);
        parcel.writeString(str2);
        F_2.c(parcel, propertyRecord);
        Parcel parcel2 = O(parcel, 16);
        ArrayList arrayList = parcel2.createTypedArrayList(ConditionalUserProperty.CREATOR);
        parcel2.recycle();
        return arrayList;
    }

    @Override
    public final void getSessionInfo(PropertyRecord record, Bundle bundle, ResultListener listener) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        F_2.c(parcel, bundle);
        // The listener goes as a binder through F_2.b, and no reply is read here.
        F_2.b(parcel, listener);
        Q(parcel, 31);
    }

    @Override
    public final void setDataCollectionConsent(PropertyRecord record, ConsentSettings settings) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        F_2.c(parcel, settings);
        Q(parcel, 30);
    }

    @Override
    public final DeviceInfo getDeviceInfo(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        Parcel reply = O(parcel, 21);
        // F_2.a reads the DeviceInfo from the reply through its CREATOR.
        DeviceInfo deviceInfo = (DeviceInfo) F_2.a(reply, DeviceInfo.CREATOR);
        reply.recycle();
        return deviceInfo;
    }

    @Override
    public final void disconnectSession(PropertyRecord record) {
        Parcel parcel = b();
        F_2.c(parcel, record);
        // disconnectSession uses code 18 and reads nothing back.
        Q(parcel, 18);
    }

    @Override
    public final void setTrackingParams(PropertyRecord propertyRecord, Bundle bundle) {
        Parcel parcel = b();
        // The bundle is written before the record, the reverse of the parameter order, so the
        // receiving side must read them in this order.
        F_2.c(parcel, bundle);
        F_2.c(parcel, propertyRecord);
        Q(parcel, 19);
    }
}
