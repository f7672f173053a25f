/*
 * Draws a single portrait lookbook card for one outfit onto an in-memory bitmap, writes it out as
 * a PNG and returns the file. The layout runs top to bottom on fixed pixel coordinates: frame,
 * header with occasion chip, title, a hero card, a details card and a closing badge. The hero card
 * shows the outfit's try-on image when that file exists, and otherwise a two-column grid of up to
 * four item pictures. All boxes and text go through LookbookShare's drawCard, drawText and
 * drawTextDefault, and every bitmap decoded here is recycled once drawn.
 */
package app.lookbook

import android.graphics.RectF
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * items supplies both the grid pictures and the names in the pieces line; each call to render
 * writes a new timestamped file.
 */
class LookbookRenderer(
        private val outputDir: File,
        private val outfit: OutfitEntity,
        private val items: ArrayList<ClothingItemEntity>
) {
    fun render(): File {
        // 1080x1440 portrait canvas
        val width = 1080
        val height = 1440
        // At 1080x1440 in ARGB_8888 this bitmap holds about 6.2 MB until the recycle at the end.
        val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)

        // Editorial cream palette
        val bgCream = android.graphics.Color.parseColor("#FAF7F2")
        val textInk = android.graphics.Color.parseColor("#181512")
        val cardCream = android.graphics.Color.parseColor("#FFFDF5")

        val cardBorder = android.graphics.Color.parseColor("#DAD1C3")
        val occasionText = outfit.occasion.uppercase(Locale.ROOT)
        val occasionColor = android.graphics.Color.parseColor("#EDE2CE")

        // Draw base background canvas
        canvas.drawColor(bgCream)

        // Decorative magazine border
        val framePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
        framePaint.color = cardBorder
        framePaint.style = android.graphics.Paint.Style.STROKE
        framePaint.strokeWidth = 3f
        // The frame sits 18 px in from every edge, and the header divider spans the same inset.
        canvas.drawRect(18f, 18f, width - 18f, height - 18f, framePaint)

        // 1. Header banner area
        val headerY = 48f
        val brandTextline = "LOOKBOOK"
        LookbookShare.drawText(canvas, brandTextline, x = 56f, y = headerY + 10f, width = 560, textSize = 52f, bold = true, color = textInk)

        // Occasion chip pill
        LookbookShare.drawCard(canvas, left = width - 450f, top = headerY, right = width - 56f, bottom = headerY + 86f, fillColor = occasionColor, shadowOffset = 0f)
        LookbookShare.drawText(canvas, occasionText, x = width - 430f, y = headerY + 24f, width = 360, textSize = 28f, bold = true, color = textInk)

        val dividerPaint = android.graphics.Paint()
        dividerPaint.color = cardBorder
        dividerPaint.strokeWidth = 3f
        // The divider at y 155 sits 21 px below the chip's bottom edge.
        canvas.drawLine(18f, headerY + 107f, width - 18f, headerY + 107f, dividerPaint)

        // 2. Title Area
        val titleY = 185f
        val outfitTitle = outfit.title.uppercase(Locale.ROOT)
        LookbookShare.drawTextDefault(canvas, outfitTitle, x = 56f, y = titleY, width = width - 112, textSize = 46f, bold = true)

        // 3. Main image display area (Virtual try-on image or grid collage)
        val canvasPadding = 56f
        val heroCardY = 265f
        val heroCardBottom = 920f

        // A stored path whose file is missing counts as no image, so the grid is drawn instead.
        val tryOnImageFile = outfit.tryOnImagePath?.let { File(it) }?.takeIf { it.exists() }
        if (tryOnImageFile != null) {
            // Try-on image, center-cropped into the card
            LookbookShare.drawCard(canvas, left = canvasPadding, top = heroCardY, right = width - canvasPadding, bottom = heroCardBottom, fillColor = android.graphics.Color.WHITE, shadowOffset = 12f)
            // Power-of-two sampling against 900x620 keeps the decoded photo at most about
            // 1800x1240.
            val bitmapImage = LookbookShare.decodeSampledBitmap(tryOnImageFile, 900, 620)
            if (bitmapImage != null) {
                // The image area is the card inset by 12 px: 944x631 px, a ratio of about 1.496.
                val targetRect = RectF(canvasPadding + 12f, heroCardY + 12f, width - canvasPadding - 12f, heroCardBottom - 12f)

                // Draw image scale-to-fill inside the card
                val bitmapRatio = bitmapImage.width.toFloat() / bitmapImage.height.toFloat()
                val targetRatio = targetRect.width() / targetRect.height()

                // Center crop: a wider source keeps its full height and trims equal strips left
                // and right, while a taller one keeps its width and trims top and bottom. For a
                // 1200x600 image, drawWidth = 600 x 1.496 = 897 and diff = 151, so source columns
                // 151 to 1048 fill the area.
                val srcRect = if (bitmapRatio > targetRatio) {
                    val drawWidth = (bitmapImage.height * targetRatio).toInt()
                    val diff = (bitmapImage.width - drawWidth) / 2
                    android.graphics.Rect(diff, 0, diff + drawWidth, bitmapImage.height)
                } else {
                    val drawHeight = (bitmapImage.width / targetRatio).toInt()
                    val diff = (bitmapImage.height - drawHeight) / 2
                    android.graphics.Rect(0, diff, bitmapImage.width, diff + drawHeight)
                }
                canvas.drawBitmap(bitmapImage, srcRect, targetRect, null)
                // Recycled right after drawing, since its pixels now live in the output bitmap.
                bitmapImage.recycle()
            }
        } else {
            // Grid of up to four items
            LookbookShare.drawCard(canvas, left = canvasPadding, top = heroCardY, right = width - canvasPadding, bottom = heroCardBottom, fillColor = android.graphics.Color.WHITE, shadowOffset = 12f)
            val gridCols = 2
            val cellPad = 24f
            // Two columns of (1080 - 160 - 24) / 2 = 448 px each; the second column starts at x 80
            // + 472 = 552.
            val cellWidth = (width - 2 * (canvasPadding + 24f) - cellPad) / gridCols

            // Items past the fourth are left out of the grid but still appear in the pieces line.
            for ((cIdx, cItem) in items.take(4).withIndex()) {
                val col = cIdx % 2
                val row = cIdx / 2
                val cx = (canvasPadding + 24f) + col * (cellWidth + cellPad)
                // Rows are 314 px apart, a 290 px cell plus a 24 px gap, so row 0 starts at y 290
                // and row 1 ends at 894, inside the card's bottom at 920.
                val cy = heroCardY + 25f + row * 314f
                val cHeight = 290f

                LookbookShare.drawCard(canvas, left = cx, top = cy, right = cx + cellWidth, bottom = cy + cHeight, fillColor = cardCream, shadowOffset = 6f)

                // First existing image: cutout, then original
                val garmentImg = listOfNotNull(cItem.cutoutImagePath, cItem.originalImagePath).firstOrNull { File(it).exists() }
                if (garmentImg != null) {
                    val decodedBmp = LookbookShare.decodeSampledBitmap(File(garmentImg), 400, 210)
                    if (decodedBmp != null) {
                        val itemTargetRect = RectF(cx + 16f, cy + 14f, cx + cellWidth - 16f, cy + cHeight - 54f)

                        // The image is fitted into 416x222 without cropping by taking the smaller
                        // scale. A 400x400 bitmap scales by 0.555 to 222x222 and is shifted 97 px
                        // right to center it.
                        val scale = minOf(itemTargetRect.width() / decodedBmp.width.toFloat(), itemTargetRect.height() / decodedBmp.height.toFloat())
                        val scPxWidth = decodedBmp.width.toFloat() * scale
                        val scPxHeight = decodedBmp.height.toFloat() * scale
                        val offX = itemTargetRect.left + (itemTargetRect.width() - scPxWidth) / 2f
                        val offY = itemTargetRect.top + (itemTargetRect.height() - scPxHeight) / 2f

                        canvas.drawBitmap(decodedBmp, null, RectF(offX, offY, offX + scPxWidth, offY + scPxHeight), null)
                        decodedBmp.recycle()
                    }
                }

                // Draw item name inside its cell
                LookbookShare.drawTextDefault(canvas, cItem.name, cx + 16f, cy + cHeight - 42f, (cellWidth - 32).toInt(), 24f, true)
            }
        }

        // 4. Details area below the hero picture
        val contentY = heroCardBottom + 30f

        // Composition info
        val piecesTitle = "PIECES: " + items.joinToString(" • ") { it.name }
        val reasonCard = contentY
        val reasonCardHeight = 330f

        LookbookShare.drawCard(canvas, left = canvasPadding, top = reasonCard, right = width - canvasPadding, bottom = reasonCard + reasonCardHeight, fillColor = android.graphics.Color.parseColor("#C4B5FD"), shadowOffset = 12f)
        LookbookShare.drawTextDefault(canvas, piecesTitle, x = canvasPadding + 24f, y = reasonCard + 25f, width = (width - 2 * canvasPadding - 48f).toInt(), textSize = 26f, bold = true)

        // Match reason text, limited to the layout's maximum lines
        val reasonTextStr = outfit.bodyAndSkinMatchReason
        // Body text starts 135 px into the card and is also capped at six lines by drawText.
        LookbookShare.drawTextDefault(canvas, reasonTextStr, x = canvasPadding + 24f, y = reasonCard + 135f, width = (width - 2 * canvasPadding - 48f).toInt(), textSize = 24f, bold = false)

        // Branding badge
        val sealY = reasonCard + reasonCardHeight + 40f
        LookbookShare.drawCard(canvas, left = canvasPadding, top = sealY, right = width - canvasPadding, bottom = sealY + 76f, fillColor = textInk, shadowOffset = 0f)
        val attireBrandText = "CURATED WITH ATTIRE • EDITORIAL LOOKBOOK"
        LookbookShare.drawText(canvas, attireBrandText, x = 84f, y = sealY + 22f, width = (width - 168f).toInt(), textSize = 28f, bold = true, color = android.graphics.Color.parseColor("#FAF7F2"))

        // Save output PNG
        val fileName = "fit_" + outfit.id
        // The folder is created before the stream opens, so a missing output folder does not make
        // FileOutputStream fail.
        outputDir.mkdirs()
        // The millisecond timestamp gives each render its own name, fit_<id>_<millis>.png, so
        // earlier exports are not overwritten.
        val imgFile = File(outputDir, "${fileName}_${System.currentTimeMillis()}.png")
        // PNG is lossless, so the quality value 95 has no effect on the output.
        FileOutputStream(imgFile).use { out ->
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 95, out)
        }
        // Recycled only after compress has written every pixel to the file.
        bitmap.recycle()
        return imgFile
    }
}
