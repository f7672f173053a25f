/*
 * Submits user feedback through the view model's optional sender and keeps the shared UI state's
 * sending flag, status and error in step with the outcome. The result message is also passed to
 * the callback. When there is no sender, it reports success without sending anything. Otherwise
 * the send runs on the IO dispatcher and the returned result picks the message.
 */
package app.ui.settings

import app.feedback.FeedbackResult as FeedbackSubmissionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class FeedbackSubmitTask(
    private val viewModel: ProfileViewModel,
    private val callback: (Any?) -> Any,
    private val category: Int,
    private val feedbackText: String
) {
    suspend fun run() {
        // Set loading state immediately
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isSendingFeedback = true,
            feedbackStatus = null,
            error = null
        )

        val sender = viewModel.feedbackSender
        if (sender == null) {
            // No sender — still notify callback and stop loading
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isSendingFeedback = false,
                feedbackStatus = "Feedback submitted!"
            )
            callback.invoke("Feedback submitted!")
            return
        }

        runCatching {
            withContext<FeedbackSubmissionResult>(Dispatchers.IO, app.feedback.FeedbackSubmitTask(category, feedbackText, sender, null) as suspend CoroutineScope.() -> FeedbackSubmissionResult)
        }.onSuccess { result ->
            val message = when (result) {
                FeedbackSubmissionResult.SENT_ONLINE -> "Feedback submitted! Thank you."
                FeedbackSubmissionResult.SAVED_LOCAL_NO_WEBHOOK -> "Feedback submitted!"
                FeedbackSubmissionResult.SAVED_LOCAL_RETRY_LATER -> "Feedback submitted & queued offline!"
            }
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isSendingFeedback = false,
                feedbackStatus = message
            )
            // The callback runs only after send returns a result; if send throws, only the error
            // is set and the callback is not called.
            callback.invoke(message)
        }.onFailure { throwable ->
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isSendingFeedback = false,
                error = throwable.message ?: "Could not send feedback."
            )
        }
    }
}
