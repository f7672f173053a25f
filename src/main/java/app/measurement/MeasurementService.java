/*
 * Binder interface for the measurement service. MeasurementServiceProxy implements each call by
 * writing its arguments into a Parcel and sending a fixed transaction code. Calls returning void
 * read nothing back, while those returning a list, string, byte array or DeviceInfo read it from
 * the reply.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface MeasurementService extends IInterface {
   void setConditionalUserProperty(ConditionalUserProperty property, PropertyRecord record);

   void resetAnalyticsData(PropertyRecord record);

   void setDefaultEventParameters(PropertyRecord record);

   void setMinimumSessionDuration(PropertyRecord record);

   void logEvent(Event event, PropertyRecord record);

   void recordScreenView(long value, String first, String second, String third);

   /**
    * The proxy sends null in place of first, so this argument has no effect.
    */
   List getConditionalUserProperties(String first, String second, String third);

   void getSessionId(PropertyRecord record);

   List getEventsWithBundle(PropertyRecord record, Bundle bundle);

   void setTrackingParams(PropertyRecord record, Bundle bundle);

   void fetchAppInstanceId(PropertyRecord record);

   void setUserAttribute(UserAttribute attribute, PropertyRecord record);

   String getAppInstanceIdString(PropertyRecord record);

   void endSession(PropertyRecord record);

   /**
    * Here too first is replaced by null, and flag travels as int 1 or 0.
    */
   List getUserProperties(String first, String second, String third, boolean flag);

   byte[] getProcessedEvent(Event event, String value);

   List queryUserProperties(String first, String second, boolean flag, PropertyRecord record);

   /**
    * The callback goes over as a binder, not as a parcelable.
    */
   void registerEventListener(PropertyRecord record, EventInterceptor interceptor, EventCallback callback);

   List getConditionalUserPropertiesFor(String first, String second, PropertyRecord record);

   void getSessionInfo(PropertyRecord record, Bundle bundle, ResultListener listener);

   void setDataCollectionConsent(PropertyRecord record, ConsentSettings settings);

   DeviceInfo getDeviceInfo(PropertyRecord record);

   void disconnectSession(PropertyRecord record);
}
