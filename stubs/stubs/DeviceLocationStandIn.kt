/*
 * Stand-in for the device position behind play-services-location's FusedLocationProviderClient,
 * because under Robolectric (and on a machine without Google Play services) the real client never
 * answers. A run sets the position (the constructor, [position], or the system property
 * dallavia.location.standIn = "lat,lon" read by [fusedLocationClient]); getCurrentLocation and
 * getLastLocation answer with it, or with null while none is set, like a device without a fix.
 * Update requests, mock mode and orientation are not offered and fail their task.
 */
package stubs

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.DeviceOrientationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class DeviceLocationStandIn(@Volatile var position: Pair<Double, Double>? = null) : FusedLocationProviderClient {

    private fun current(): Task<Location> {
        val (lat, lon) = position ?: return Tasks.forResult(null)
        return Tasks.forResult(Location("stand-in").apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    private fun <T> unsupported(): Task<T> =
        Tasks.forException(UnsupportedOperationException("not offered by the location stand-in"))

    override fun getLastLocation(): Task<Location> = current()
    override fun getLastLocation(request: LastLocationRequest): Task<Location> = current()
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<Location> = current()
    override fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?): Task<Location> = current()
    override fun getLocationAvailability(): Task<LocationAvailability> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, listener: LocationListener): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, listener: LocationListener, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, executor: Executor, callback: LocationCallback): Task<Void> = unsupported()
    override fun requestLocationUpdates(request: LocationRequest, intent: PendingIntent): Task<Void> = unsupported()
    override fun removeLocationUpdates(listener: LocationListener): Task<Void> = Tasks.forResult(null)
    override fun removeLocationUpdates(callback: LocationCallback): Task<Void> = Tasks.forResult(null)
    override fun removeLocationUpdates(intent: PendingIntent): Task<Void> = Tasks.forResult(null)
    override fun flushLocations(): Task<Void> = Tasks.forResult(null)
    override fun setMockMode(enabled: Boolean): Task<Void> = unsupported()
    override fun setMockLocation(location: Location): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, executor: Executor, listener: DeviceOrientationListener): Task<Void> = unsupported()
    override fun requestDeviceOrientationUpdates(request: DeviceOrientationRequest, listener: DeviceOrientationListener, looper: Looper?): Task<Void> = unsupported()
    override fun removeDeviceOrientationUpdates(listener: DeviceOrientationListener): Task<Void> = Tasks.forResult(null)
    override fun getApiKey(): ApiKey<Api.ApiOptions.NoOptions> =
        throw UnsupportedOperationException("the location stand-in has no Google API key")

    companion object {
        /**
         * The client the app uses: the real fused client, or this stand-in when the run sets
         * dallavia.location.standIn to "lat,lon".
         */
        @JvmStatic
        fun fusedLocationClient(context: Context): FusedLocationProviderClient {
            val setting = System.getProperty("dallavia.location.standIn")
                ?: return LocationServices.getFusedLocationProviderClient(context)
            val parts = setting.split(',').mapNotNull { it.trim().toDoubleOrNull() }
            return DeviceLocationStandIn(if (parts.size == 2) parts[0] to parts[1] else null)
        }
    }
}
