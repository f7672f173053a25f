package actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/** Shared composable content of the app's buttons. */
object ActionLambdas {
    private val dismissLabel: @Composable RowScope.() -> Unit = { Text("Dismiss") }

    /** The label of LabelledButtonContent's text button, which fires its onDismiss. */
    @JvmField
    val lambda: ComposableLambda = dismissLabel as ComposableLambda
}
