/*
 * The Flat-Lay / Try-On tabs of the outfit card: a small bordered caption, filled with its colour
 * while active.
 */
package app.stylist

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * A clickable tab label: an active tab gets the given colour, a 2 dp border and bold text, and an
 * inactive one gets the surface colour, a 1 dp border and normal weight.
 */
@Composable
fun CaptionText(label: String, color: Color, isActive: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target, and the
    // background and border also take in the padding.
    Text(
        label,
        modifier = Modifier
            .background(if (isActive) color else AppColors.surface)
            .border(if (isActive) 2.dp else 1.dp, AppColors.ink)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = AppColors.ink,
        fontWeight = if (isActive) FontWeight.Bold else FontWeight.Normal,
        fontSize = 12.sp
    )
}
