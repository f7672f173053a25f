/*
 * The share glyph of an outfit card's header (the same Share icon the compiled card button draws
 * with the text "Share Outfit Card").
 */
package app.stylist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ShareCardIcon(modifier: Modifier = Modifier, tint: Color) {
    Icon(imageVector = Icons.Filled.Share, contentDescription = "Share Outfit Card", modifier = modifier, tint = tint)
}
