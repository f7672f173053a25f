/*
 * Supplies a leading margin of zero width that draws nothing itself. On the layout's last line, if
 * that line has ellipsized characters, it translates the canvas right by the measured ellipsis
 * left edge plus its width, so drawing on that line after this call lands shifted.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.style.Styles
import app.ui.EllipsisMeasure

/**
 * Shifts the canvas by the ellipsis offset on the ellipsized last line of a layout.
 */
class EllipsisMarginSpan : LeadingMarginSpan{
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if(layout == null || paint == null){
            return
        }

        val line = layout.getLineForOffset(start)
        // getLineForOffset(start) finds the index of the line being drawn, and lineCount - 1 is
        // the index of the final line.
        if(line != layout.lineCount -1){
            return //only the last line is handled
        }
        val ellipsisStyle = Styles.ellipsis
        if(layout.getEllipsisCount(line) <= 0){
            return
        }
        val newLeft = EllipsisMeasure.left(layout, line, paint)
        val width = EllipsisMeasure.width(layout, line, paint)
        // A zero total means there is no offset to apply, so the canvas is not touched.
        if(newLeft + width == 0f){
            return
        }
        canvas!!.translate(newLeft + width, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}
