/*
 * The studio's feedback dialog: a 1-5 rating and a note, sent to the webhook through
 * app.feedback.FeedbackSubmitTask (queued when the webhook is down) or by e-mail through the
 * ActionHandler chooser.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.calendar.ActionHandler
import app.feedback.FeedbackResult
import app.feedback.FeedbackSubmitTask
import app.feedback.TelemetryClient
import components.BrutalTextField
import components.FilterChip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun FeedbackDialog(telemetry: TelemetryClient, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val rating = remember { mutableIntStateOf(5) }
    val note = remember { mutableStateOf("") }
    val status = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Send App Feedback") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    (1..5).forEach { r -> FilterChip("$r★", rating.intValue == r, { rating.intValue = r }) }
                }
                // One width for the note, as ItemPickerContent's search field: a dialog window narrower than
                // the chips row is measured at two widths a pass, and a text field re-laid out at each asks
                // for a new pass forever.
                BrutalTextField(note.value, { note.value = it }, placeholder = "What should we fix or add?", multiline = true, modifier = Modifier.width(232.dp))
                status.value?.let { Text(it) }
            }
        },
        confirmButton = {
            TextButton(onClick = {
                scope.launch {
                    @Suppress("UNCHECKED_CAST")
                    val send = FeedbackSubmitTask(rating.intValue, note.value, telemetry, null) as suspend CoroutineScope.() -> FeedbackResult
                    status.value = when (withContext(Dispatchers.IO, send)) {
                        FeedbackResult.SENT_ONLINE -> "Thanks! Feedback sent."
                        else -> "Saved; it will be sent when you're online."
                    }
                }
            }) { Text("Send") }
        },
        dismissButton = {
            TextButton(onClick = { ActionHandler(context, rating, note, 4).invoke() }) { Text("E-mail") }
        },
    )
}
