/*
 * Pairs a width and height; Empty leaves both Unspecified and is exposed to Java as a static
 * field.
 */
package app.ui.size

import coil.size.Dimension
import coil.size.Dimension.Undefined as Unspecified

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        @JvmField
        val Empty = Size(Unspecified, Unspecified)
    }
}
