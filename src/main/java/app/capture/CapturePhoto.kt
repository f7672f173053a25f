/*
 * Takes one photo with the bound ImageCapture into a new JPEG in the image storage's capture
 * directory and reports the saved Uri, or a message when the capture fails. Both callbacks run on
 * the main thread.
 */
package app.capture

import android.content.Context
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import app.imagecache.ImageStorage
import java.io.File
import java.util.UUID

fun capturePhoto(
    context: Context,
    imageCapture: ImageCapture,
    imageStorage: ImageStorage,
    onSaved: (Uri) -> Unit,
    onError: (String) -> Unit,
) {
    // For example cam_1700000000000_3f2a9c.jpg: two captures in the same millisecond still get
    // different names.
    val file = File(imageStorage.captureDir.value, "cam_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(6)}.jpg")
    val options = ImageCapture.OutputFileOptions.Builder(file).build()
    imageCapture.takePicture(
        options,
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                onSaved(outputFileResults.savedUri ?: Uri.fromFile(file))
            }

            override fun onError(exception: ImageCaptureException) {
                onError("Capture failed: ${exception.message}")
            }
        },
    )
}
