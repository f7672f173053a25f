/*
 * Holds the share-side helpers: handing a text prompt to the clipboard and a web page, rendering
 * and sharing a lookbook PNG through the system chooser, and the bitmap and canvas helpers
 * LookbookRenderer draws with. shareLookbook links rendering to sharing by running a
 * LookbookRenderer off the main thread and then exposing the file through a FileProvider URI. The
 * drawing helpers keep no state and build fresh Paint objects on each call, so they can run in any
 * order on any canvas.
 */
package app.lookbook

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.OutfitEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Prompt hand-off to Gemini Web and lookbook image sharing, plus the drawing helpers
 * used by [LookbookRenderer].
 */
object LookbookShare {

    /**
     * Copies [prompt] to the clipboard then opens Gemini Web in the default browser.
     */
    fun openGeminiWithPrompt(context: Context, prompt: String) {
        // The clipboard is filled before the browser opens, so the prompt is ready to paste even
        // if opening the page fails.
        copyPromptToClipboard(context, prompt)
        Toast.makeText(
            context,
            "Prompt copied! Paste it in Gemini Web & attach your photo.",
            Toast.LENGTH_LONG,
        ).show()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://gemini.google.com/app")).apply {
            // NEW_TASK lets the view intent start from a context that is not an activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // runCatching turns any start failure, such as no app handling the URL, into a short toast
        // instead of a crash.
        runCatching { context.startActivity(intent) }
            .onFailure {
                Toast.makeText(context, "Could not open browser.", Toast.LENGTH_SHORT).show()
            }
    }

    fun copyPromptToClipboard(context: Context, prompt: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // setPrimaryClip replaces whatever the clipboard held; the first argument is the clip's
        // label and is not part of the pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText("Attire Try-On Prompt", prompt))
    }

    /**
     * Export and share the lookbook image via the native Android chooser.
     */
    suspend fun shareLookbook(
            context: Context,
            outputDir: File,
            outfit: OutfitEntity,
            items: ArrayList<ClothingItemEntity>,
    ) {
        val file =
                withContext(Dispatchers.IO) {
                    LookbookRenderer(outputDir, outfit, items).render()
                }

        val composedMessage = "Styled with Attire: " + outfit.title
        val authorityUri =
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

        val shareIntent =
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/png"
                    putExtra(Intent.EXTRA_STREAM, authorityUri)
                    putExtra(Intent.EXTRA_TEXT, composedMessage)
                    // The read grant lets the chosen app open the content URI, and NEW_TASK (also on
                    // the chooser, which is what is started) allows a context that is not an activity.
                    addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }

        context.startActivity(Intent.createChooser(shareIntent, "Share Attire Lookbook").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun decodeSampledBitmap(
            file: File,
            reqWidth: Int,
            reqHeight: Int,
    ): android.graphics.Bitmap? {
        val options =
                android.graphics.BitmapFactory.Options().apply {
                    // The first pass reads only the header, so outWidth and outHeight are filled
                    // and no pixels are allocated.
                    inJustDecodeBounds = true
                }
        android.graphics.BitmapFactory.decodeFile(file.absolutePath, options)
        val srcWidth = options.outWidth
        val srcHeight = options.outHeight
        var inSampleSize = 1

        // The sample size doubles until both sides are at most twice the request. For 4000x3000
        // against 900x620, the limits are 1800 and 1240: a size of 2 still leaves 2000 wide, and 4
        // gives 1000x750, so inSampleSize ends at 4. An unreadable file reports -1 sizes, so the
        // loop stays at 1 and the second decode returns null.
        while (srcWidth / inSampleSize > reqWidth * 2 || srcHeight / inSampleSize > reqHeight * 2) {
            inSampleSize *= 2
        }

        val decodeOptions =
                android.graphics.BitmapFactory.Options().apply {
                    this.inSampleSize = inSampleSize
                }
        return android.graphics.BitmapFactory.decodeFile(file.absolutePath, decodeOptions)
    }

    fun drawCard(
            canvas: android.graphics.Canvas,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            fillColor: Int,
            shadowOffset: Float,
    ) {
        // The shadow is the same rounded rect shifted down and right by shadowOffset. It is drawn
        // first so the fill covers all but its offset edge, and an offset of 0 or less skips it.
        if (shadowOffset > 0f) {
            val shadowPaint =
                    android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                        color = android.graphics.Color.BLACK
                        style = android.graphics.Paint.Style.FILL
                    }
            canvas.drawRoundRect(
                    left + shadowOffset,
                    top + shadowOffset,
                    right + shadowOffset,
                    bottom + shadowOffset,
                    16f,
                    16f,
                    shadowPaint,
            )
        }

        val paint =
                android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                    color = fillColor
                    style = android.graphics.Paint.Style.FILL
                }
        // Shadow, fill and border all use a 16 px corner radius, so their outlines line up.
        canvas.drawRoundRect(left, top, right, bottom, 16f, 16f, paint)

        val borderPaint =
                android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                    // The border uses the same hex string as LookbookRenderer's cardBorder, so
                    // every card matches the page frame.
                    color = android.graphics.Color.parseColor("#DAD1C3")
                    style = android.graphics.Paint.Style.STROKE
                    strokeWidth = 3f
                }
        canvas.drawRoundRect(left, top, right, bottom, 16f, 16f, borderPaint)
    }

    fun drawText(
            canvas: android.graphics.Canvas,
            text: String,
            x: Float,
            y: Float,
            width: Int,
            textSize: Float,
            bold: Boolean,
            color: Int,
    ) {
        val textPaint =
                android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
                    this.color = color
                    this.textSize = textSize
                    typeface =
                            android.graphics.Typeface.create(
                                    android.graphics.Typeface.SANS_SERIF,
                                    if (bold) android.graphics.Typeface.BOLD
                                    else android.graphics.Typeface.NORMAL,
                            )
                }
        // Widths under 100 px, including negative ones, are raised to 100 before building the
        // layout.
        val maxW = if (width < 100) 100 else width

        val staticLayout =
                android.text.StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxW)
                        .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
                        .setMaxLines(6)
                        .build()
        canvas.save()
        // StaticLayout draws from its own top-left, so y marks the top of the text block, not a
        // baseline; save and restore keep the translation from shifting later drawing.
        canvas.translate(x, y)
        staticLayout.draw(canvas)
        canvas.restore()
    }

    fun drawTextDefault(
            canvas: android.graphics.Canvas,
            text: String,
            x: Float,
            y: Float,
            width: Int,
            textSize: Float,
            bold: Boolean,
    ) {
        // Same as drawText, with the color fixed to black.
        drawText(canvas, text, x, y, width, textSize, bold, android.graphics.Color.BLACK)
    }
}
