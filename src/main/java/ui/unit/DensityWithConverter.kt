/*
 * A Compose Density whose sp and px conversions go through a Converter instead of density and
 * fontScale, which only satisfy the interface for other conversions.
 */
package ui.unit

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.fontscaling.FontScaleConverter as Converter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: Converter,
) : Density {
    override fun TextUnit.toPx(): Float {
        // Em and Unspecified units throw IllegalStateException here, since only sp values reach
        // the Converter.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(this.value) * density
    }

    override fun Float.toSp(): TextUnit = converter.convertDpToSp(this / density).sp
}
