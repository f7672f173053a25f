/*
 * The two steps of building a Material-style icon that Java icon getters (PersonIcons ...) can't
 * write themselves: ImageVector.Builder's Dp constructor, SolidColor's and addPath take inline-class
 * values.
 */
@file:JvmName("IconPaths")

package app.ui

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** A builder for a 24 x 24 dp icon on a 24 x 24 viewport. */
fun iconBuilder(name: String, autoMirror: Boolean): ImageVector.Builder =
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f, autoMirror = autoMirror)

/** Adds one path filled with brush (default fill type, no stroke). */
fun addSolidPath(builder: ImageVector.Builder, nodes: List<PathNode>, brush: Brush) {
    builder.addPath(nodes, fill = brush)
}

/** A solid brush of the given ARGB colour, e.g. 0xFF000000 for black. */
fun solidColor(argb: Int): SolidColor = SolidColor(Color(argb))
