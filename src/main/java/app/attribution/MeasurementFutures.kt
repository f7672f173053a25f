/*
 * Exposes MeasurementApi calls as Guava ListenableFutures for callers that do not use coroutines.
 * Each supported call runs the service method in async on a new CoroutineScope with
 * Dispatchers.Default and converts the Deferred with asListenableFuture. deleteRegistrations,
 * registerWebHook, registerWebSource and registerWebTrigger throw NullPointerException when called
 * instead of returning a future.
 */
package app.attribution

import android.net.Uri
import android.view.InputEvent
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest as WebHookRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import app.measurement2.MeasurementApi
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

class MeasurementFutures(private val service:MeasurementApi) {
    fun deleteRegistrations(deletionRequest: DeletionRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
    fun getStatus(): ListenableFuture<Int> {
        // The scope is created per call and never stored, so the returned future is the only
        // handle to that work.
        return CoroutineScope(Dispatchers.Default).async { service.getMeasurementApiStatus() }.asListenableFuture()
    }
    fun registerSource(attributionSource: Uri, event: InputEvent?): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async { service.registerSource(attributionSource, event) }.asListenableFuture()
    }
    fun registerWebHook(request: WebHookRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
    fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return CoroutineScope(Dispatchers.Default).async { service.registerTrigger(trigger) }.asListenableFuture()
    }
    fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
    fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
