/*
 * Forwards to TryOnController.retry, suspending the caller until that call returns.
 */
package app.tryon.ui2

/**
 * Runs the controller's suspending retry step.
 */
class SuspendingRetryTask(private val controller: TryOnController) {
    suspend fun run() {
        controller.retry()
    }
}
