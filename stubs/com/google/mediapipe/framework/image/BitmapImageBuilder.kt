/*
 * A stand-in for MediaPipe's MPImage and BitmapImageBuilder (com.google.mediapipe.framework.image),
 * because MediaPipe is not served by Maven Central. The image only wraps the bitmap.
 */
package com.google.mediapipe.framework.image

import android.graphics.Bitmap

class MPImage internal constructor(val bitmap: Bitmap)

class BitmapImageBuilder(private val bitmap: Bitmap) {
    fun build(): MPImage = MPImage(bitmap)
}
