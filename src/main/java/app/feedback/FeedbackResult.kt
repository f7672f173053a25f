/*
 * What became of one feedback submission: posted to the webhook, or kept in the local queue
 * (because the post failed, or because no webhook is set).
 */
package app.feedback

enum class FeedbackResult {
    SENT_ONLINE,
    SAVED_LOCAL_RETRY_LATER,
    SAVED_LOCAL_NO_WEBHOOK,
}
