/*
 * Piecewise-linear lookup between two paired tables, as used for font scaling: a value found in
 * the source table maps to the target entry at the same index, a value between two entries is
 * interpolated between them, a value below the first entry is interpolated from zero, and a value
 * beyond the last entry scales by the last pair's ratio. Negative values map like their magnitude,
 * with the sign kept.
 */
package app.measurement

import androidx.compose.ui.unit.fontscaling.MathUtils
import kotlin.math.abs
import kotlin.math.sign

object ProtocolUtils {
    fun interpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
        val magnitude = abs(sourceValue)
        val sign = sign(sourceValue)
        val index = sourceValues.binarySearch(magnitude)
        if (index >= 0) {
            return sign * targetValues[index]
        }
        val lowerIndex = -(index + 1) - 1
        val startX: Float
        val endX: Float
        val startY: Float
        val endY: Float
        if (lowerIndex >= sourceValues.size - 1) {
            val lastX = sourceValues[sourceValues.size - 1]
            val lastY = targetValues[sourceValues.size - 1]
            if (lastX == 0f) return 0f
            return sourceValue * (lastY / lastX)
        } else if (lowerIndex == -1) {
            startX = 0f
            startY = 0f
            endX = sourceValues[0]
            endY = targetValues[0]
        } else {
            startX = sourceValues[lowerIndex]
            endX = sourceValues[lowerIndex + 1]
            startY = targetValues[lowerIndex]
            endY = targetValues[lowerIndex + 1]
        }
        return sign * MathUtils.constrainedMap(startY, endY, startX, endX, magnitude)
    }
}
