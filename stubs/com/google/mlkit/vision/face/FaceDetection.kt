/*
 * A stand-in for ML Kit face detection (com.google.mlkit.vision.face), because ML Kit is not served
 * by Maven Central and its detector model cannot run here. It only has the members the app calls,
 * and the detector reports no face, so the app's own fallback path runs.
 */
package com.google.mlkit.vision.face

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

object FaceDetection {
    @JvmStatic
    fun getClient(): FaceDetector = FaceDetector()
}

class Face(val boundingBox: Rect)

class FaceDetector internal constructor() {
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(emptyList())
}
