/*
 * Pairs transformed annotated text with the offset mapping that goes with it.
 */
package app.textinput

import app.offset.OffsetMapping
import app.text.AnnotatedString

data class TransformedText(
    val text: AnnotatedString,
    val offsetMapping: OffsetMapping,
)
