/*
 * Shows a camera screen that asks for camera permission, previews the chosen lens through CameraX
 * and takes photos through capturePhoto. The label string sets the title, the hint, the starting
 * lens and whether shots are gathered or handed on one at a time. Single-shot labels pass the
 * saved Uri as a string to onCaptured. "hair" and "profile" instead gather up to three Uris in a
 * state list, shown as removable thumbnails, and hand a copy to onSecondary. Camera binding runs
 * in an effect keyed on the lens, so switching lens rebinds and leaving the screen unbinds.
 * isCapturing blocks overlapping captures, and errorText carries binding or capture failures into
 * an overlay.
 */
package app.capture

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.imagecache.ImageStorage
import app.ui.theme.AppColors
import coil.compose.AsyncImage as OutfitImage
import components.ActionButton
import components.BrutalCard as Panel
import components.ScreenHeader as TopBar

/**
 * The label picks the mode. onCaptured fires once per single-shot photo, onSecondary only from the
 * multi-capture confirm button, and onBack from the top bar or the permission panel.
 */
@Composable
fun CaptureScreen(
    label: String,
    imageStorage: ImageStorage,
    onCaptured: (String) -> Unit,
    onSecondary: (List<Uri>) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // CameraX binds the use cases to this owner, so the camera starts and stops with the host's
    // lifecycle as well as with the effect below.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Hair and profile collect several angles before continuing
    val multiCapture = label == "hair" || label == "profile"

    // The permission is read only at first composition. After that it changes only through the
    // launcher callback, which writes the granted result back here.
    val hasCamPermission =
        remember {
            mutableStateOf(
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA,
                ) == PackageManager.PERMISSION_GRANTED,
            )
        }
    // Mirror and hair start on the front camera
    val lensFacing =
        remember {
            // Held as int state so the switch button can change it and re-key the binding effect.
            // For example, "mirror" starts on LENS_FACING_FRONT and "profile" on LENS_FACING_BACK.
            mutableIntStateOf(
                if (label != "mirror" && label != "hair") CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT,
            )
        }
    // True from the tap until either capture callback runs. While true it disables the snap button
    // and makes repeat taps do nothing.
    val isCapturing = remember { mutableStateOf(false) }
    // Null means no overlay. Each capture tap clears it, so a binding error stays visible until
    // the next tap.
    val errorText = remember { mutableStateOf<String?>(null) }
    // A snapshot list, so adding or removing a Uri recomposes the thumbnails, counters, hint and
    // button states.
    val capturedUris = remember { mutableStateListOf<Uri>() }

    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            hasCamPermission.value = granted
        }

    // Keyed on Unit, so it runs once when the screen enters composition and requests the
    // permission only if it is not already held.
    LaunchedEffect(Unit) {
        if (!hasCamPermission.value) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }

    // Any label other than the three named falls through to the garment title.
    val titleText =
        when (label) {
            "hair" -> "Hairstyle Angles"
            "profile" -> "Reference Photo"
            "mirror" -> "Mirror Check"
            else -> "Snap Garment"
        }

    // The hint shows the live count. With two angles captured for "hair" it ends in "2/3".
    val hint =
        when (label) {
            "profile" -> "Snap 1\u20133 clear photos (Face + Standing) \u2022 ${capturedUris.size}/3"
            "hair" -> "Snap 1\u20133 angles (Front, Side, Top) \u2022 ${capturedUris.size}/3"
            else -> "On-device capture \u2022 Stored privately"
        }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        TopBar(
            title = titleText,
            subtitle = hint,
            navigation = {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            },
            actions = {
                if (hasCamPermission.value) {
                    // Only offered with permission, because without it no camera is bound. Each
                    // tap flips the lens between back and front.
                    IconButton(
                        onClick = {
                            lensFacing.intValue =
                                if (lensFacing.intValue == CameraSelector.LENS_FACING_BACK) {
                                    CameraSelector.LENS_FACING_FRONT
                                } else {
                                    CameraSelector.LENS_FACING_BACK
                                }
                        },
                    ) {
                        Icon(Icons.Filled.Refresh, contentDescription = "Switch camera")
                    }
                }
            },
        )

        // Without camera permission only the request panel is shown
        if (!hasCamPermission.value) {
            Box(
                modifier = Modifier.fillMaxSize().padding(20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Panel(color = AppColors.Accent) {
                    Text("Camera permission is required")
                    ActionButton(
                        text = "Grant Permission",
                        onClick = { launcher.launch(Manifest.permission.CAMERA) },
                    )
                    ActionButton(
                        text = "Back",
                        onClick = onBack,
                    )
                }
            }
            // Column is inline, so this returns from CaptureScreen itself. Without permission the
            // preview, camera binding and capture buttons are never composed.
            return
        }

        // Remembered so the same surface is reused across lens switches. The AndroidView factory
        // below returns this instance.
        val previewView = remember { PreviewView(context) }

        // One ImageCapture is kept for the whole screen. It is rebound to each new camera and
        // passed to capturePhoto.
        val imageCapture =
            remember {
                ImageCapture
                    .Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
            }

        // Bind camera for the current lens; unbind when it changes or the screen leaves
        DisposableEffect(lensFacing.intValue) {
            // Binds once the provider future completes, on the main thread.
            val providerFuture = ProcessCameraProvider.getInstance(context)
            var disposed = false
            providerFuture.addListener({
            try {
                if (disposed) return@addListener
                val provider = providerFuture.get()
                // Clears earlier bindings first, so the remembered use cases can be attached to
                // the newly selected camera.
                provider.unbindAll()
                // If the device has no camera with the requested facing, binding throws and the
                // catch below reports it.
                val selector =
                    CameraSelector
                        .Builder()
                        .requireLensFacing(lensFacing.intValue)
                        .build()
                val preview =
                    Preview.Builder().build().also { preview ->
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                    }
                provider.bindToLifecycle(lifecycleOwner, selector, preview, imageCapture)
            } catch (e: Exception) {
                // The message reaches the preview overlay instead of ending the screen.
                errorText.value = "Camera error: ${e.message}"
            }
            }, ContextCompat.getMainExecutor(context))
            // Runs before the effect reruns for a new lens and when the screen leaves composition.
            // Failures during unbinding are ignored.
            onDispose {
                disposed = true
                try {
                    if (providerFuture.isDone) providerFuture.get().unbindAll()
                } catch (_: Exception) {
                }
            }
        }

        // weight(1f) gives the preview all the height left after the top bar, the thumbnails and
        // the button row.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(3.dp, AppColors.Border, RoundedCornerShape(8.dp)),
        ) {
            // CameraX preview
            AndroidView(
                factory = { previewView },
                modifier = Modifier.fillMaxSize(),
            )

            // Show a light error if capture failed
            if (errorText.value != null) {
                Box(modifier = Modifier.align(Alignment.BottomCenter).padding(12.dp)) {
                    Panel(color = AppColors.Overlay) {
                        // The null check above already holds. The fallback only satisfies the
                        // nullable type.
                        Text(errorText.value ?: "")
                    }
                }
            }
        }

        // Thumbnails for multi-capture modes
        if (multiCapture && capturedUris.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // idx numbers the thumbnails from 1 and tells the close badge which entry to
                // remove. Removing one shifts the later indexes down.
                capturedUris.forEachIndexed { idx, uri ->
                    Box(
                        modifier =
                            Modifier
                                .size(64.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .border(2.dp, AppColors.Border, RoundedCornerShape(6.dp)),
                    ) {
                        OutfitImage(
                            model = uri,
                            contentDescription = "Angle ${idx + 1}",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        Box(
                            modifier =
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(2.dp)
                                    .size(18.dp)
                                    .background(AppColors.Overlay, RoundedCornerShape(3.dp))
                                    .border(1.dp, AppColors.Border, RoundedCornerShape(3.dp))
                                    .clickable { capturedUris.removeAt(idx) },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                Icons.Filled.Close,
                                contentDescription = "Remove",
                                modifier = Modifier.size(11.dp),
                                tint = AppColors.Border,
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Always true for single-shot labels. In multi-capture it turns false at three
                // Uris and turns true again once a thumbnail is removed.
                val canCapture = !multiCapture || capturedUris.size < 3
                // An ongoing capture takes priority over every other label. "profile" shows "Snap
                // (n/3)", which is checked before the general multi-capture text.
                val primaryText =
                    when {
                        isCapturing.value -> "Capturing..."
                        label == "profile" -> "Snap (${capturedUris.size}/3)"
                        !multiCapture -> "Snap Photo"
                        else -> "Snap Angle (${capturedUris.size}/3)"
                    }
                ActionButton(
                    text = primaryText,
                    onClick = {
                        if (!isCapturing.value) {
                            // Set before calling capturePhoto, so a second tap before the
                            // callbacks run is ignored.
                            isCapturing.value = true
                            errorText.value = null
                            // Exactly one of the two callbacks is expected to reset isCapturing.
                            // onSaved receives the stored Uri and onError receives a message.
                            capturePhoto(
                                context = context,
                                imageCapture = imageCapture,
                                imageStorage = imageStorage,
                                onSaved = {
                                    isCapturing.value = false
                                    if (multiCapture) {
                                        // Multi-capture stays on screen and adds the angle. Once
                                        // three are held, canCapture disables the snap button.
                                        capturedUris.add(it)
                                    } else {
                                        // Single-shot mode leaves through onCaptured with the Uri
                                        // converted to a string.
                                        onCaptured(it.toString())
                                    }
                                },
                                onError = {
                                    isCapturing.value = false
                                    errorText.value = it
                                },
                            )
                        }
                    },
                    modifier = Modifier.weight(1f),
                    color = if (multiCapture) AppColors.Accent else AppColors.Primary,
                    icon = Icons.Filled.PhotoCamera,
                    enabled = !isCapturing.value && canCapture,
                )

                // This button appears only after the first multi-capture shot.
                if (multiCapture && capturedUris.isNotEmpty()) {
                    // toList hands over a fixed copy, so later edits to the state list do not
                    // change what onSecondary received.
                    ActionButton(
                        text = if (label == "profile") "Use (${capturedUris.size})" else "Analyze (${capturedUris.size})",
                        onClick = { onSecondary(capturedUris.toList()) },
                        modifier = Modifier.weight(1f),
                        color = AppColors.Primary,
                        icon = Icons.Filled.Check,
                    )
                }
            }
        }
    }
}
