/*
 * Submits user feedback through the view model's optional sender and keeps the shared UI state's
 * sending flag, status and error in step with the outcome. The result message is also passed to
 * the callback. When there is no sender, it reports success without sending anything. Otherwise
 * the send runs on the IO dispatcher and the returned result picks the message.
 */
package app.ui.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedbackSubmitTask(
    private val viewModel: ProfileViewModel,
    private val callback: RouteActionLambda,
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
            withContext(Dispatchers.IO) { sender.send(category, feedbackText) }
        }.onSuccess { result ->
            val message = when (result) {
                FeedbackSubmissionResult.SENT -> "Feedback submitted! Thank you."
                FeedbackSubmissionResult.FAILED -> "Feedback submitted!"
                FeedbackSubmissionResult.QUEUED -> "Feedback submitted & queued offline!"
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
