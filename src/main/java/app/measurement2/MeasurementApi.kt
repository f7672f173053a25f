/*
 * Turns the platform MeasurementManager's callback-style calls into suspend functions. Each method
 * that reaches the platform suspends and passes the manager an inline executor plus an
 * OutcomeReceiver built from the continuation. It resumes when the platform reports a result or an
 * error. Every method is open, so subclasses may replace any of them.
 */
package app.measurement2

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceParams
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest as WebSourceRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest as WebTriggerRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspending wrapper around the platform [MeasurementManager]. */
abstract class MeasurementApi(val mMeasurementManager: MeasurementManager) {

  /** Always fails with a [NullPointerException]; the request is never passed to the platform. */
  open suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
    suspendCancellableCoroutine<Any> {
      throw NullPointerException()
    }
  }

  /** Asynchronous API that fetches measurement API status. */
  open suspend fun getMeasurementApiStatus(): Int {
    // Runnable::run delivers the callback on whatever thread the platform uses. The receiver
    // resumes with the status Int or rethrows the platform's error in the caller.
    return suspendCancellableCoroutine { continuation ->
      mMeasurementManager.getMeasurementApiStatus(Runnable::run, continuation.asOutcomeReceiver())
    }
  }

  /** Asynchronous API that registers an app measurement source. */
  open suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
    // Suspends until the platform reports completion and discards the result value. The
    // registration call is made before suspending, so cancelling only stops the wait.
    suspendCancellableCoroutine<Any> { continuation ->
      mMeasurementManager.registerSource(
        attributionSource,
        inputEvent,
        Runnable::run,
        continuation.asOutcomeReceiver()
      )
    }
  }

  /** Always fails with a [NullPointerException]; the request is never passed to the platform. */
  open suspend fun registerWebSource(request: WebSourceRequest) {
    suspendCancellableCoroutine<Any> {
      throw NullPointerException()
    }
  }

  /** Always fails with a [NullPointerException]; the request is never passed to the platform. */
  open suspend fun registerWebSources(request: WebSourceParams) {
    coroutineScope {
      throw NullPointerException()
    }
  }

  /** Asynchronous API that registers an app measurement trigger. */
  open suspend fun registerTrigger(trigger: Uri) {
    // Follows the same suspend-and-resume pattern as registerSource, but takes no input event.
    suspendCancellableCoroutine<Any> { continuation ->
      mMeasurementManager.registerTrigger(trigger, Runnable::run, continuation.asOutcomeReceiver())
    }
  }

  /** Always fails with a [NullPointerException]; the request is never passed to the platform. */
  open suspend fun registerWebTrigger(request: WebTriggerRequest) {
    suspendCancellableCoroutine<Any> {
      throw NullPointerException()
    }
  }
}
