/*
 * A stand-in for MediaPipe's face landmarker (com.google.mediapipe.tasks.vision.facelandmarker),
 * because MediaPipe tasks-vision is not served by Maven Central and its model cannot run here. It
 * only has the members the app calls, and detect reports no face, so the app's own fallback path
 * runs.
 */
package com.google.mediapipe.tasks.vision.facelandmarker

import android.content.Context
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark

class FaceLandmarkerResult(private val landmarks: List<List<NormalizedLandmark>>) {
    fun faceLandmarks(): List<List<NormalizedLandmark>> = landmarks
}

class FaceLandmarker private constructor() {
    fun detect(image: MPImage): FaceLandmarkerResult = FaceLandmarkerResult(emptyList())

    companion object {
        @JvmStatic
        fun createFromFile(context: Context, modelPath: String): FaceLandmarker = FaceLandmarker()
    }
}
