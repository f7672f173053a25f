/*
 * A stand-in for MediaPipe's NormalizedLandmark (com.google.mediapipe.tasks.components.containers),
 * because MediaPipe tasks-vision is not served by Maven Central: a point in 0..1 image coordinates.
 */
package com.google.mediapipe.tasks.components.containers

class NormalizedLandmark(private val x: Float, private val y: Float) {
    fun x(): Float = x
    fun y(): Float = y
}
