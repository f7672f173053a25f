/*
 * Applies a fill or stroke setting to the TextPaint that draws a span of text: a style equal to
 * R0.f_2.b selects fill, an R0.g_2 style selects stroke with its own width, miter, cap and join,
 * and any other style leaves the paint unchanged.
 */
package app.tryon.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class PaintStyleSpan(@JvmField val style: R0.c_2) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        if (tp == null) return
        val s = style
        if (s == R0.f_2.b) {
            tp.style = Paint.Style.FILL
            return
        }
        if (s is R0.g_2) {
            tp.style = Paint.Style.STROKE
            tp.strokeWidth = s.b
            tp.strokeMiter = s.c
            // Join codes outside 0 to 2 fall back to miter, and cap codes outside 0 to 2 fall back
            // to butt.
            tp.strokeJoin = when (s.e) {
                0 -> Paint.Join.MITER
                1 -> Paint.Join.ROUND
                2 -> Paint.Join.BEVEL
                else -> Paint.Join.MITER
            }
            tp.strokeCap = when (s.d) {
                0 -> Paint.Cap.BUTT
                1 -> Paint.Cap.ROUND
                2 -> Paint.Cap.SQUARE
                else -> Paint.Cap.BUTT
            }
            tp.pathEffect = null
        }
    }
}
