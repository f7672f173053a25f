/*
 * Starts a capture into a new JPEG file in the image storage's capture directory. When invoked, it
 * sets isCapturing, names the file and passes it, a main-thread executor and a PhotoSavedCallback
 * to cameraController. The callback gets the same file, flags and handlers, and invoke itself
 * never clears isCapturing.
 */
package app.tryon.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.dallavia.shared.ResultHolder
import app.imagecache.ImageStorage
import common.mainExecutor
import java.io.File
import java.util.UUID
import y.A_2
import Y2.c_2

class CapturePhotoAction(
    private val imageStorage: ImageStorage,
    private val cameraController: A_2,
    private val appContext: Context,
    private val isCapturing: MutableState<Boolean>,
    private val mirrorImage: Boolean,
    private val resultHolder: ResultHolder,
    private val onSuccess: (String) -> Unit,
    private val isLoading: MutableState<Boolean>,
    ) : () -> Unit {
    override fun invoke() {
        // The flag is raised before the save is started, so the UI sees it from the start.
        isCapturing.value = true
        val dir = imageStorage.captureDir.value
        // The name joins the current millis with the first six UUID characters, for example
        // cam_1700000000000_3f2a9c.jpg, so two captures in the same millisecond still get
        // different names.
        val filename = "cam_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(6)}.jpg"
        val outputFile = File(dir, filename)
        val outputOptions = c_2(outputFile)
        cameraController.D(
            outputOptions, mainExecutor(appContext),
            PhotoSavedCallback(appContext, outputFile, mirrorImage, resultHolder, onSuccess, isCapturing, isLoading)
        )
    }

}
