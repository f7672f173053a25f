/*
 * Declares what a measurement backend offers: logging events, setting, reading, counting and
 * clearing user properties (conditional ones passed as Bundles), reporting app identity, current
 * screen and time, and ending a session.
 */
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi
{
    public abstract void clearConditionalUserProperty(String appId);

    public abstract List getConditionalUserProperties(String origin, String triggerEventName);

    public abstract int getUserPropertyCount(String appId);

    public abstract String getAppId();

    public abstract String getAppName();

    public abstract String getAppVersion();

    public abstract String getCurrentScreenName();

    public abstract long getCurrentTimeMillis();

    public abstract Map getUserProperties(String origin, String key, boolean includeInternal);

    public abstract void logEvent(String origin, String name, Bundle params);

    public abstract void setConditionalUserProperty(Bundle propertyRecord);

    public abstract void setUserProperty(String origin, String name, Bundle value);

    public abstract void endSession(String reason);
}
