/*
 * Holds two reusable bodies for onboarding cards: a privacy notice and a prompt for when no
 * evaluation exists. Each is a ColumnScope composable lambda that the caller places inside its own
 * column. Each one stacks a heading over body text with a 4 dp gap.
 */
package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text as AppText

object BrutalCardContent {
    /**
     * The getter builds a new lambda on each read, and typography comes from MaterialTheme at
     * composition time, so it follows the surrounding theme.
     */
    val privacyNotice: @Composable ColumnScope.() -> Unit
        get() = {
            AppText("NO LOGIN • NO API KEY • 100% PRIVATE", style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.height(4.dp))
            AppText(
                "Attire analyzes your portraits and clothes directly on your phone. Your photos never leave your device.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }

    /**
     * Uses the title style for its heading, where the notice above uses the label style.
     */
    val noEvaluation: @Composable ColumnScope.() -> Unit
        get() = {
            AppText("NO EVALUATION YET", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.height(4.dp))
            AppText(
                "Go back to Step 2 and add 1–3 photos, or enter Attire now and scan later from Studio → My Profile.",
                style = MaterialTheme.typography.bodyMedium,
            )
        }
}
