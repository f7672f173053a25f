/*
 * A replacement span that draws nothing and only reserves space. getSize, which the text layout
 * calls while measuring, must run before height or width is read; earlier reads log a warning and
 * return 0. getSize copies the paint's font metrics into the line metrics and pushes the ascent up
 * to fit the placeholder height.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.log.Logger
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {
    val height: Int get() {
        if(layouted == false){
            Logger.warning("PlaceholderSpan is not laid out yet.")
        }
        return _height
    }

    private val width: Int get() {
        if(layouted == false){
            Logger.warning("PlaceholderSpan is not laid out yet.")
        }
        return _width
    }

    private var _width: Int = 0
    private var _height: Int = 0
    lateinit var fontMetrics: Paint.FontMetricsInt
    private var layouted = false
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // This is set first, so the height read inside the fm block below does not warn.
        layouted = true
        val finalWidth = 0f
        val finalHeight  = 0f
        // Obtain font metrics from the paint
        val textSize = paint.textSize
        fontMetrics = paint.fontMetricsInt

        // Valid metrics have a negative ascent and a positive descent, so this case only logs an
        // error and measuring goes on.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            Logger.error("Invalid fontMetrics: line height can not be negative.")
        }
        _width = ceil(finalWidth).toInt()
        _height = ceil(finalHeight).toInt()
        fm?.let {
            // Copy the paint's metrics, raising the ascent to fit the placeholder height
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // Ascent is measured upward as a negative number. With height 0, an ascent of -20 is
            // not greater than 0, so it stays -20.
            if (fm.ascent > -height) {
                fm.ascent = -height
            }

            // Pass back max possible top and bottom
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        return width
    }
}
