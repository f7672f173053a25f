/*
 * A stand-in for ML Kit's com.google.mlkit.vision.common.InputImage, because ML Kit is not served
 * by Maven Central. It only wraps a bitmap and its rotation, which is what the app hands to the
 * segmentation and face-detection stand-ins.
 */
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(
    private val bitmap: Bitmap,
    val rotationDegrees: Int,
) {
    fun getBitmapInternal(): Bitmap = bitmap

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage = InputImage(bitmap, rotationDegrees)
    }
}
