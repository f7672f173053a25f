/*
 * Profile screen flags and messages, defaulting to false and null.
 */
package app.ui.settings

data class ProfileUiState(
    val isLoading: Boolean = false,
    val isScanning: Boolean = false,
    val isSendingFeedback: Boolean = false,
    val feedbackStatus: String? = null,
    val error: String? = null,
    val message: String? = null
)
