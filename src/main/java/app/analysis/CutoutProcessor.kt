/*
 * Turns one image into a saved original JPEG and a cutout WebP, preferring a subject cutout from
 * an ML Kit segmenter and falling back to a plain center crop. `process` decodes the source once,
 * then runs segmentation and checks the coverage of the foreground alpha. When the foreground is
 * usable, it keeps the dominant connected region, trims the transparent margins, scales the result
 * and saves it. Whichever branch runs, it yields the path, the scale factor and a flag, and the
 * same scale factor is then applied to the saved original. Every intermediate bitmap is recycled
 * once it is no longer needed, so the order of the recycle calls matters.
 */
package app.analysis

import android.graphics.Bitmap
import android.net.Uri
import app.imagecache.ImageStorage
import com.google.mlkit.vision.common.InputImage
import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.hypot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Holds one image's inputs: the pipeline that supplies storage, the segmenter and the scale rule,
 * the source Uri, and the base name used for both output files.
 */
class CutoutProcessor(
    private val pipeline: CutoutPipeline,
    private val imageUri: Uri,
    private val baseName: String
) {
    /**
     * Returns null only when the source cannot be decoded, in which case no file is written.
     * Otherwise it always returns a result, and `usedSegmentation` records whether the cutout came
     * from segmentation or from the center-crop fallback.
     */
    suspend fun process(): SegmentedImageResult? {

        val storage = pipeline.storage

        // Only the decode is moved to `Dispatchers.IO`; segmentation, pixel work and saving all
        // run on the caller's dispatcher. The decoded bitmap is bounded by maxDimension 900.
        val sourceBitmap = withContext(Dispatchers.IO) {
            storage.decodeBitmap(
                uri = imageUri,
                maxDimension = 900
            )
        } ?: return null

        // Both output files sit in the storage directory and differ only by suffix, so one
        // baseName always produces the pair `_orig.jpg` and `_cutout.webp`.
        val originalJpgFile = File(
            storage.directory(),
            "${baseName}_orig.jpg"
        )

        val cutoutWebpFile = File(
            storage.directory(),
            "${baseName}_cutout.webp"
        )

        // Any exception other than cancellation from building the input, running the segmenter
        // or awaiting its Task becomes null here, which sends control to the center-crop fallback
        // rather than out of `process`.
        val segmentedResult = runCatching {

            // Rotation is passed as 0 degrees, so the bitmap is segmented exactly as it was
            // decoded.
            val inputImage =
                InputImage.fromBitmap(sourceBitmap, 0)

            val subjectResult =
                pipeline.segmenter.value.process(
                    inputImage
                ).await()

            // A null foreground bitmap is handled the same way as a failed segmentation: `let` is
            // skipped and the fallback runs.
            subjectResult.foregroundBitmap
        }.onFailure {
            if (it is CancellationException) throw it
        }.getOrNull()

        // Each branch yields a Triple of (saved path, scale, usedSegmenter). The `let` branch
        // yields null when the mask is rejected, and the elvis operator then routes to the
        // fallback.
        val (cutoutPath, cutoutScale, usedSegmenter) =
            segmentedResult?.let { foregroundBitmap ->

                val cutoutResult =
                    run {

                        // The stride gives roughly 40 samples along the shorter side. For a
                        // 900x600 foreground, 600/40 = 15, so 60x40 = 2400 pixels are sampled. For
                        // a 30x30 bitmap, 30/40 is 0, and `maxOf` raises it to 1 so the loops
                        // still advance.
                        val stride =
                            maxOf(
                                1,
                                minOf(
                                    foregroundBitmap.width,
                                    foregroundBitmap.height
                                ) / 40
                            )

                        var visibleCount = 0
                        var sampleCount = 0

                        // The top 8 bits of each ARGB pixel are its alpha, so `ushr 24 and 255`
                        // turns 0x80FF0000 into 128.
                        for (y in 0 until
                                foregroundBitmap.height step stride) {

                            for (x in 0 until
                                    foregroundBitmap.width step stride) {

                                sampleCount++

                                val alpha =
                                    (
                                            foregroundBitmap
                                                .getPixel(x, y)
                                                ushr 24
                                            ) and 255

                                // A sample counts as visible only above alpha 32, so faint halo
                                // pixels do not inflate the coverage.
                                if (alpha > 32) {
                                    visibleCount++
                                }
                            }
                        }

                        // A zero sample count yields a ratio of 0 instead of a division by zero,
                        // and that ratio then fails the lower bound.
                        val alphaRatio =
                            if (sampleCount == 0) {
                                0f
                            } else {
                                visibleCount.toFloat() /
                                        sampleCount
                            }

                        // An almost empty or almost full mask means the segmentation is unusable
                        val hasValidForeground =
                            alphaRatio >= 0.025f &&
                                    alphaRatio <= 0.985f

                        // With 2400 samples, at least 60 visible ones are needed (60/2400 = 0.025)
                        // and at most 2364. `return@run` leaves only the inner `run`, so
                        // `foregroundBitmap` is still recycled before the fallback takes over.
                        if (!hasValidForeground) {
                            return@run null
                        }

                        // Labels the connected regions of a coarse alpha grid, keeps the best
                        // scoring one plus large regions close to it and clears the others
                        fun isolateLargestForegroundRegion(
                            bitmap: Bitmap
                        ): Bitmap {

                            val width = bitmap.width
                            val height = bitmap.height

                            // Bitmaps under 16 pixels on either side are returned unchanged, so
                            // the caller gets the same instance and its identity checks skip
                            // recycling.
                            if (width < 16 || height < 16) {
                                return bitmap
                            }

                            // The 96x96 grid gives 9216 cells. Each cell reads a single pixel, so
                            // labeling costs the same regardless of bitmap size.
                            val gridSize = 96
                            val mask =
                                BooleanArray(
                                    gridSize * gridSize
                                )

                            for (cellY in 0 until gridSize) {

                                // Each cell samples at its center. With width 900, cellX 0 maps to
                                // 0.5*900/96 = 4.69, which becomes 4, and cellX 95 maps to 895.
                                // `coerceIn` keeps the index within the bitmap.
                                val y =
                                    (((cellY + 0.5f) * height) /
                                            gridSize)
                                        .toInt()
                                        .coerceIn(
                                            0,
                                            height - 1
                                        )

                                for (cellX in 0 until gridSize) {

                                    val x =
                                        (((cellX + 0.5f) *
                                                width) /
                                                gridSize)
                                            .toInt()
                                            .coerceIn(
                                                0,
                                                width - 1
                                            )

                                    val alpha =
                                        (
                                                bitmap
                                                    .getPixel(x, y)
                                                    ushr 24
                                                ) and 255

                                    // A cell is foreground only at alpha 145 or above, a stricter
                                    // cut than the coverage check, so semi-transparent fringes do
                                    // not join regions together.
                                    mask[
                                        cellY * gridSize +
                                                cellX
                                    ] = alpha >= 145
                                }
                            }

                            // A label of 0 means either background or not yet visited, which is
                            // why labels start at 1.
                            val labels =
                                IntArray(
                                    gridSize * gridSize
                                )

                            val areaByLabel =
                                HashMap<Int, Int>()
                            val scoreByLabel =
                                HashMap<Int, Double>()
                            val sumXByLabel =
                                HashMap<Int, Long>()
                            val sumYByLabel =
                                HashMap<Int, Long>()

                            // One queue serves every region. Cells are labeled when they are
                            // enqueued, so each cell enters the queue at most once in total and
                            // 9216 slots always suffice.
                            val queue =
                                IntArray(
                                    gridSize * gridSize
                                )

                            var nextLabel = 0

                            // The scan runs in row-major order. Every foreground cell that is
                            // still unlabeled starts a new breadth-first flood with four-way
                            // connectivity.
                            for (start in mask.indices) {

                                if (
                                    !mask[start] ||
                                    labels[start] != 0
                                ) {
                                    continue
                                }

                                // Label numbers run 1, 2, 3 in discovery order, and they are the
                                // keys of all four maps below.
                                nextLabel++

                                var queueStart = 0
                                var queueEnd = 1

                                queue[0] = start
                                labels[start] =
                                    nextLabel

                                var area = 0
                                var sumX = 0L
                                var sumY = 0L
                                var score = 0.0

                                // The queue is reset to a single entry for each region, so earlier
                                // regions' entries are simply overwritten.
                                while (
                                    queueStart <
                                    queueEnd
                                ) {

                                    val current =
                                        queue[queueStart]
                                    queueStart++

                                    val cellX =
                                        current %
                                                gridSize

                                    // A flat index splits into column and row. Index 200 is cellX
                                    // 200 % 96 = 8 and cellY 200 / 96 = 2.
                                    val cellY =
                                        current /
                                                gridSize

                                    area++
                                    sumX += cellX
                                    sumY += cellY

                                    // On a 96 grid, 96*0.18 truncates to 17 and 96*0.82 truncates
                                    // to 78, so cells 17 to 78 on both axes count as central.
                                    val cornerMin =
                                        (gridSize * 0.18)
                                            .toInt()

                                    val cornerMax =
                                        (gridSize * 0.82)
                                            .toInt()

                                    // Cells in the central part of the grid weigh more
                                    val nearCorner =
                                        cellX <= cornerMax &&
                                                cellX >= cornerMin &&
                                                cellY <= cornerMax &&
                                                cellY >= cornerMin

                                    // The score is an area weighted by position. A region of 100
                                    // central cells scores 165, which beats a region of 200 border
                                    // cells at 150, so a centered subject wins over a larger
                                    // region along the edge.
                                    score +=
                                        if (nearCorner) {
                                            1.65
                                        } else {
                                            0.75
                                        }

                                    // Left
                                    if (cellX > 0) {
                                        val neighbor =
                                            current - 1

                                        // The condition both checks the mask and avoids
                                        // re-enqueueing. Labeling before enqueueing prevents the
                                        // same cell from being added twice by two neighbors.
                                        if (
                                            mask[neighbor] &&
                                            labels[neighbor] ==
                                            0
                                        ) {

                                            labels[neighbor] =
                                                nextLabel

                                            queue[queueEnd] =
                                                neighbor

                                            queueEnd++
                                        }
                                    }

                                    // Right
                                    if (
                                        cellX < gridSize - 1
                                    ) {

                                        // The `cellX` guards stop left and right steps from
                                        // wrapping into the adjacent row of the flat array. The
                                        // `cellY` guards below keep vertical steps inside the
                                        // array.
                                        val neighbor =
                                            current + 1

                                        if (
                                            mask[neighbor] &&
                                            labels[neighbor] ==
                                            0
                                        ) {

                                            labels[neighbor] =
                                                nextLabel

                                            queue[queueEnd] =
                                                neighbor

                                            queueEnd++
                                        }
                                    }

                                    // Top
                                    if (cellY > 0) {

                                        val neighbor =
                                            current -
                                                    gridSize

                                        if (
                                            mask[neighbor] &&
                                            labels[neighbor] ==
                                            0
                                        ) {

                                            labels[neighbor] =
                                                nextLabel

                                            queue[queueEnd] =
                                                neighbor

                                            queueEnd++
                                        }
                                    }

                                    // Bottom
                                    if (
                                        cellY < gridSize - 1
                                    ) {

                                        val neighbor =
                                            current +
                                                    gridSize

                                        if (
                                            mask[neighbor] &&
                                            labels[neighbor] ==
                                            0
                                        ) {

                                            labels[neighbor] =
                                                nextLabel

                                            queue[queueEnd] =
                                                neighbor

                                            queueEnd++
                                        }
                                    }
                                }

                                // The totals are stored once the region's queue is empty, so each
                                // label's area, score and coordinate sums cover exactly its own
                                // cells.
                                areaByLabel[nextLabel] =
                                    area

                                scoreByLabel[nextLabel] =
                                    score

                                sumXByLabel[nextLabel] =
                                    sumX

                                sumYByLabel[nextLabel] =
                                    sumY
                            }

                            // No cell reached alpha 145, so there is nothing to pick, and the
                            // bitmap is returned as is.
                            if (areaByLabel.isEmpty()) {
                                return bitmap
                            }

                            // The dominant region is chosen by score, not by area. `maxBy` would
                            // throw on an empty map, which the check above rules out.
                            val dominantLabel =
                                scoreByLabel.maxBy {
                                    it.value
                                }.key

                            val dominantArea =
                                areaByLabel[
                                    dominantLabel
                                ] ?: return bitmap

                            // The centroid is in grid units: the sum of cell coordinates divided
                            // by the cell count.
                            val dominantCenterX =
                                (
                                        sumXByLabel[
                                            dominantLabel
                                        ] ?: 0L
                                        )
                                    .toFloat() /
                                        dominantArea.toFloat()

                            val dominantCenterY =
                                (
                                        sumYByLabel[
                                            dominantLabel
                                        ] ?: 0L
                                        )
                                    .toFloat() /
                                        dominantArea.toFloat()

                            val keepLabels =
                                HashSet<Int>()

                            keepLabels.add(dominantLabel)

                            val totalCells =
                                gridSize * gridSize

                            // Each other region is tested against the dominant one. Regions that
                            // fail are cleared later, so small detached specks disappear.
                            for (entry in areaByLabel) {

                                val label =
                                    entry.key

                                val area =
                                    entry.value

                                if (label == dominantLabel) {
                                    continue
                                }

                                val centerX =
                                    (
                                            sumXByLabel[label]
                                                ?: 0L
                                            )
                                        .toFloat() /
                                            area.coerceAtLeast(1)

                                val centerY =
                                    (
                                            sumYByLabel[label]
                                                ?: 0L
                                            )
                                        .toFloat() /
                                            area.coerceAtLeast(1)

                                // The distance is expressed as a fraction of the grid width.
                                // Centroids at (48,48) and (20,48) are 28/96 ≈ 0.29 apart, which
                                // is within the 0.55 limit.
                                val centerDistance =
                                    hypot(
                                        (
                                                centerX -
                                                        dominantCenterX
                                                ).toDouble(),
                                        (
                                                centerY -
                                                        dominantCenterY
                                                ).toDouble()
                                    ) /
                                            gridSize

                                // A region is kept when its area is at least 28% of the dominant
                                // one and its center lies within 0.55. Both tests apply only while
                                // the dominant region covers fewer than 9216*0.42 ≈ 3871 cells.
                                // For example, a 900-cell dominant region keeps any nearby region
                                // of 252 cells or more. Once the dominant region reaches 3871
                                // cells, no other region is kept.
                                val sameObject =
                                    area >=
                                            dominantArea *
                                            0.28f &&
                                            dominantArea <
                                            totalCells *
                                            0.42f &&
                                            centerDistance <=
                                            0.55

                                if (sameObject) {
                                    keepLabels.add(label)
                                }
                            }

                            // When every region is kept, nothing would change, so the input is
                            // returned without making a copy.
                            if (
                                keepLabels.size ==
                                areaByLabel.size
                            ) {
                                return bitmap
                            }

                            // A mutable ARGB_8888 copy is needed so `setPixels` can write the
                            // result; the input bitmap itself is never modified.
                            val mutableBitmap =
                                bitmap.copy(
                                    Bitmap.Config.ARGB_8888,
                                    true
                                )

                            val pixels =
                                IntArray(width * height)

                            mutableBitmap.getPixels(
                                pixels,
                                0,
                                width,
                                0,
                                0,
                                width,
                                height
                            )

                            for (y in 0 until height) {

                                // Each pixel is mapped to its cell by truncation. With height 600,
                                // y 599 gives 57504/600 = 95. The `coerceIn` bound holds the
                                // result to 95.
                                val cellY =
                                    ((y * gridSize) / height)
                                        .coerceIn(
                                            0,
                                            gridSize - 1
                                        )

                                val rowOffset =
                                    y * width

                                val labelOffset =
                                    cellY * gridSize

                                for (x in 0 until width) {

                                    val cellX =
                                        ((x * gridSize) /
                                                width)
                                            .coerceIn(
                                                0,
                                                gridSize - 1
                                            )

                                    val label =
                                        labels[
                                            labelOffset +
                                                    cellX
                                        ]

                                    // Pixels in background cells (label 0) keep their original
                                    // alpha, so soft edges in cells below threshold survive. Only
                                    // cells belonging to rejected regions are cleared.
                                    if (
                                        label != 0 &&
                                        label !in
                                        keepLabels
                                    ) {

                                        // The mask zeroes the alpha byte and leaves the RGB bytes
                                        // in place, which makes those pixels fully transparent.
                                        pixels[
                                            rowOffset + x
                                        ] =
                                            pixels[
                                                rowOffset + x
                                            ] and
                                                    0x00FFFFFF
                                    }
                                }
                            }

                            // The edited array is written back in a single call, using the same
                            // offset and stride as the read.
                            mutableBitmap.setPixels(
                                pixels,
                                0,
                                width,
                                0,
                                0,
                                width,
                                height
                            )

                            return mutableBitmap
                        }

                        // Crops the bitmap to the box of pixels whose alpha is above 16, plus a
                        // 12-pixel margin. A bitmap with no such pixel comes back unchanged.
                        fun trimTransparentBounds(
                            bitmap: Bitmap
                        ): Bitmap {

                            val width = bitmap.width
                            val height = bitmap.height

                            val pixels =
                                IntArray(width * height)

                            bitmap.getPixels(
                                pixels,
                                0,
                                width,
                                0,
                                0,
                                width,
                                height
                            )

                            // The sentinels start inverted, so any visible pixel pulls them into
                            // range. If no pixel is visible, right stays below left.
                            var left = width
                            var top = height
                            var right = -1
                            var bottom = -1

                            for (y in 0 until height) {

                                val rowOffset =
                                    y * width

                                for (x in 0 until width) {

                                    val alpha =
                                        (
                                                pixels[
                                                    rowOffset + x
                                                ] ushr 24
                                                ) and 255

                                    if (alpha > 16) {

                                        if (x < left) {
                                            left = x
                                        }

                                        if (x > right) {
                                            right = x
                                        }

                                        if (y < top) {
                                            top = y
                                        }

                                        if (y > bottom) {
                                            bottom = y
                                        }
                                    }
                                }
                            }

                            // No pixel is above alpha 16, so there is no box and the same instance
                            // is returned.
                            if (
                                right < left ||
                                bottom < top
                            ) {
                                return bitmap
                            }

                            // With left 100, right 499 and width 900, the margin gives safeLeft 88
                            // and safeRight 512, a crop 424 pixels wide. Near the edges, the
                            // coerce calls clamp the margin to the bitmap.
                            val padding = 12

                            val safeLeft =
                                (left - padding)
                                    .coerceAtLeast(0)

                            val safeTop =
                                (top - padding)
                                    .coerceAtLeast(0)

                            // The +1 turns the inclusive last column into an exclusive end, so a
                            // single visible column still gives a width of at least 1.
                            val safeRight =
                                (right + padding + 1)
                                    .coerceAtMost(width)

                            val safeBottom =
                                (bottom + padding + 1)
                                    .coerceAtMost(height)

                            return Bitmap.createBitmap(
                                bitmap,
                                safeLeft,
                                safeTop,
                                safeRight - safeLeft,
                                safeBottom - safeTop
                            )
                        }

                        // Isolation must come before trimming, so the bounds are measured after
                        // the detached regions have been cleared.
                        val isolatedBitmap =
                            isolateLargestForegroundRegion(
                                foregroundBitmap
                            )

                        val croppedBitmap =
                            trimTransparentBounds(
                                isolatedBitmap
                            )

                        // The scale comes from the pipeline and is computed on the trimmed cutout.
                        // It is returned in the Triple and reused for the original image.
                        val scale =
                            CutoutPipeline
                                .computeScale(
                                    pipeline,
                                    croppedBitmap
                                )

                        val scaledBitmap =
                            ImageStorage.scale(
                                croppedBitmap,
                                scale
                            )

                        // The cutout is saved as WebP at quality 80 with a 640 maximum dimension.
                        // The returned path becomes the result's `cutoutPath`.
                        val path =
                            storage.saveWebp(
                                bitmap =
                                    scaledBitmap,
                                outFile =
                                    cutoutWebpFile,
                                quality = 80,
                                maxDimension = 640
                            )

                        // Recycling runs from the newest bitmap to the oldest. Each identity check
                        // skips a step that returned its own input, so a bitmap that is still in
                        // use further back in the chain is never recycled early.
                        if (
                            scaledBitmap !==
                            croppedBitmap &&
                            !scaledBitmap.isRecycled
                        ) {
                            scaledBitmap.recycle()
                        }

                        if (
                            croppedBitmap !==
                            isolatedBitmap &&
                            !croppedBitmap.isRecycled
                        ) {
                            croppedBitmap.recycle()
                        }

                        // `isolatedBitmap` is recycled here only when it is a copy. When it is the
                        // same instance as `foregroundBitmap`, the recycle after the `run` block
                        // releases it.
                        if (
                            isolatedBitmap !==
                            foregroundBitmap &&
                            !isolatedBitmap.isRecycled
                        ) {
                            isolatedBitmap.recycle()
                        }

                        // `true` marks this result as coming from the segmenter path.
                        Triple(
                            path,
                            scale,
                            true
                        )
                    }

                // This line runs for both the kept and the rejected mask, so the segmenter's
                // bitmap is always released before control leaves the `let` block.
                foregroundBitmap.recycle()

                cutoutResult
            } ?: run {
                // No usable segmentation: fall back to a center crop of the source
                val cropX =
                    (
                            sourceBitmap.width *
                                    0.05f
                            ).toInt()

                val cropY =
                    (
                            sourceBitmap.height *
                                    0.05f
                            ).toInt()

                // The crop removes 5% of the size from each side. A 900x600 source gives cropX 45
                // and cropY 30, leaving an 810x540 region.
                val cropWidth =
                    sourceBitmap.width -
                            (cropX * 2)

                val cropHeight =
                    sourceBitmap.height -
                            (cropY * 2)

                // `coerceAtLeast(1)` keeps the size valid for tiny sources. A 1x1 image gives a
                // crop offset of 0 and a size of 1.
                val croppedBitmap =
                    Bitmap.createBitmap(
                        sourceBitmap,
                        cropX,
                        cropY,
                        cropWidth.coerceAtLeast(1),
                        cropHeight.coerceAtLeast(1)
                    )

                // The scale is computed the same way as on the segmenter path, so both branches
                // hand back a scale that was measured on the image actually saved.
                val scale =
                    CutoutPipeline.computeScale(
                        pipeline,
                        croppedBitmap
                    )

                val scaledBitmap =
                    ImageStorage.scale(
                        croppedBitmap,
                        scale
                    )

                val path =
                    storage.saveWebp(
                        bitmap =
                            scaledBitmap,
                        outFile =
                            cutoutWebpFile,
                        quality = 78,
                        maxDimension = 640
                    )

                if (
                    scaledBitmap !==
                    croppedBitmap &&
                    !scaledBitmap.isRecycled
                ) {
                    scaledBitmap.recycle()
                }

                // The crop may be the source instance itself, and the source is still needed for
                // the original JPEG, so that case is skipped here.
                if (
                    croppedBitmap !==
                    sourceBitmap &&
                    !croppedBitmap.isRecycled
                ) {
                    croppedBitmap.recycle()
                }

                // `false` records that the saved cutout is a plain crop, not a segmented subject.
                Triple(
                    path,
                    scale,
                    false
                )
            }

        // The original is stored with the same scale as the cutout
        val scaledSourceBitmap =
            ImageStorage.scale(
                sourceBitmap,
                cutoutScale
            )

        // The original is saved as JPEG at quality 76, and the returned path becomes
        // `originalPath`.
        val originalPath =
            storage.saveJpeg(
                bitmap =
                    scaledSourceBitmap,
                outFile =
                    originalJpgFile,
                quality = 76
            )

        // The scaled copy is released only when `scale` produced a new bitmap; otherwise the next
        // line recycles the shared instance.
        if (
            scaledSourceBitmap !==
            sourceBitmap &&
            !scaledSourceBitmap.isRecycled
        ) {
            scaledSourceBitmap.recycle()
        }

        // The source is recycled last because both branches and the original's scaling read from
        // it.
        sourceBitmap.recycle()

        // Both paths come from the storage save calls, and `usedSegmenter` tells the caller which
        // branch produced the cutout.
        return SegmentedImageResult(
            originalPath =
                originalPath,
            cutoutPath =
                cutoutPath,
            usedSegmentation =
                usedSegmenter
        )
    }
}
