/*
 * Pairs transformed annotated text with the offset mapping that goes with it.
 */
package app.textinput

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

data class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapping,
)
