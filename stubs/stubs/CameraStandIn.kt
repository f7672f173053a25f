/*
 * Stand-in for the device camera behind CameraX, because under Robolectric (and on a machine without
 * a camera) CameraX finds no camera: nothing binds and the shutter never fires. It fills CameraX's own
 * configuration hooks (CameraXConfig's camera factory, surface manager and use-case defaults) with two
 * lenses, back "0" and front "1", so ProcessCameraProvider, Preview and ImageCapture run unchanged.
 * Each lens films what a run puts in front of it ([scenes], by lens facing), else a plain generated
 * picture (a dark garment shape on a light wall). A still capture hands that picture, JPEG-encoded
 * at the size CameraX chose, to ImageCapture's image reader, so CameraX itself writes the file.
 * The app takes it when the run sets dallavia.camera.standIn (any value), through [cameraXConfig].
 */
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Range
import android.util.Rational
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraIdentifier
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.MutableStateObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.ImmutableZoomState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

object CameraStandIn {
    /** What each lens (CameraSelector.LENS_FACING_*) sees; a lens with none films the generated picture. */
    val scenes: MutableMap<Int, Bitmap> = mutableMapOf()

    /** The CameraX set-up the app asks for: this stand-in when the run sets dallavia.camera.standIn, else Camera2. */
    @JvmStatic
    fun cameraXConfig(): CameraXConfig {
        if (System.getProperty("dallavia.camera.standIn") == null) return Camera2Config.defaultConfig()
        return CameraXConfig.Builder()
            .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory() }
            .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
            .setUseCaseConfigFactoryProvider { UseCaseDefaults }
            .build()
    }

    private val SIZES = listOf(Size(1280, 960), Size(640, 480))

    /** Readers ImageCapture made, by their surface, so a capture request finds the reader it targets. */
    private val readers = mutableMapOf<Surface, Reader>()

    private fun picture(lensFacing: Int, width: Int, height: Int): Bitmap {
        scenes[lensFacing]?.let { return Bitmap.createScaledBitmap(it, width, height, true) }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(236, 234, 228))
            drawRect(width * 0.3f, height * 0.2f, width * 0.7f, height * 0.85f, Paint().apply { color = Color.rgb(31, 42, 68) })
        }
        return bitmap
    }

    private class Factory : CameraFactory {
        private val cameras = mapOf("0" to Camera("0", CameraSelector.LENS_FACING_BACK), "1" to Camera("1", CameraSelector.LENS_FACING_FRONT))

        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<CameraIdentifier>> =
            ConstantObservable.withValue(cameras.keys.map { CameraIdentifier.create(it) })
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    /** One lens at a time: no concurrent cameras. */
    private object Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE

        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    /** One lens: opens at once, attaches use cases into a running session and shoots on request. */
    private class Camera(val id: String, val lensFacing: Int) : CameraInternal {
        private val state = MutableStateObservable.withInitialState(CameraInternal.State.CLOSED)
        private val cameraState = MutableLiveData(CameraState.create(CameraState.Type.CLOSED))
        private val attached = mutableSetOf<UseCase>()
        private val control = Control(this)
        private val info = Info(this)

        override fun open() {
            state.setState(CameraInternal.State.OPEN)
            cameraState.postValue(CameraState.create(CameraState.Type.OPEN))
        }

        override fun close() {
            state.setState(CameraInternal.State.CLOSED)
            cameraState.postValue(CameraState.create(CameraState.Type.CLOSED))
        }

        override fun release(): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun getCameraState(): Observable<CameraInternal.State> = state

        override fun attachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) {
                if (attached.add(useCase)) {
                    useCase.onSessionStart()
                    useCase.onCameraControlReady()
                }
            }
        }

        override fun detachUseCases(useCases: Collection<UseCase>) {
            for (useCase in useCases) if (attached.remove(useCase)) useCase.onSessionStop()
        }

        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
        override fun getCameraControlInternal(): CameraControlInternal = control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        fun cameraStateLive(): LiveData<CameraState> = cameraState
    }

    /** A still capture films the lens's picture into each reader the request targets. */
    private class Control(private val camera: Camera) : CameraControlInternal {
        private var flash = 0
        private val lensFacing get() = camera.lensFacing

        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int): ListenableFuture<List<Void?>> {
            for (config in captureConfigs) {
                config.cameraCaptureCallbacks.forEach { it.onCaptureStarted(config.id) }
                for (surface in config.surfaces) {
                    val reader = synchronized(readers) { readers[surface.surface.get()] } ?: continue
                    reader.deliver(picture(lensFacing, reader.width, reader.height), config.tagBundle)
                }
                config.cameraCaptureCallbacks.forEach { it.onCaptureCompleted(config.id, CameraCaptureResult.EmptyCameraCaptureResult()) }
            }
            return Futures.immediateFuture(captureConfigs.map { null })
        }

        override fun getFlashMode(): Int = flash
        override fun setFlashMode(flashMode: Int) { flash = flashMode }
        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) {}
        override fun isZslDisabledByByUserCaseConfig(): Boolean = true
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) {}
        override fun clearInteropConfig() {}
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
        /**
         * Completes at once and leaves the torch state at 0. CameraX instead fails the future with
         * IllegalStateException when the camera has no flash unit, and hasFlashUnit here reports
         * none.
         */
        override fun enableTorch(torch: Boolean): ListenableFuture<Void> = Futures.immediateFuture(null)
        override fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
            Futures.immediateFuture(FocusMeteringResult.emptyInstance())
        override fun cancelFocusAndMetering(): ListenableFuture<Void> = Futures.immediateFuture(null)
        /**
         * Succeeds for any ratio and never changes the zoom state from 1. CameraX fails the future
         * with IllegalArgumentException for a ratio outside the zoom range, which is 1 to 1 here.
         */
        override fun setZoomRatio(ratio: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        /**
         * Succeeds for any value; CameraX fails the future with IllegalArgumentException for a
         * linear zoom outside 0 to 1.
         */
        override fun setLinearZoom(linearZoom: Float): ListenableFuture<Void> = Futures.immediateFuture(null)
        /**
         * Ignores the value and completes with 0. CameraX fails the future with
         * IllegalArgumentException for an index outside getExposureCompensationRange, which is 0
         * to 0 here.
         */
        override fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> = Futures.immediateFuture(0)
    }

    /** A fixed-focus lens without flash, zoom or exposure compensation. */
    private class Info(private val camera: Camera) : CameraInfoInternal {
        override fun getCameraId(): String = camera.id
        override fun getLensFacing(): Int = camera.lensFacing
        // No camera2 CameraCharacteristics: this info is all there is to know about the lens.
        override fun getCameraCharacteristics(): Any = this
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks(): Quirks = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase(): Timebase = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        /**
         * The same two sizes for every format here; Camera2 lists a lens's output sizes per format
         * from its stream configuration.
         */
        override fun getSupportedResolutions(format: Int): List<Size> = SIZES
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported(): Boolean = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect(): Rect = Rect(0, 0, SIZES[0].width, SIZES[0].height)
        override fun isPreviewStabilizationSupported(): Boolean = false
        override fun isVideoStabilizationSupported(): Boolean = false
        /**
         * Always 0 here, so no picture is ever rotated; Camera2 reads this from the lens's sensor
         * orientation.
         */
        override fun getSensorRotationDegrees(): Int = 0
        override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
        override fun hasFlashUnit(): Boolean = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData(ImmutableZoomState.create(1f, 1f, 1f, 0f))
        override fun getExposureState(): ExposureState = Exposure
        override fun getCameraState(): LiveData<CameraState> = camera.cameraStateLive()
        override fun getImplementationType(): String = "CameraStandIn"
    }

    private object Exposure : ExposureState {
        override fun getExposureCompensationIndex(): Int = 0
        override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
        override fun getExposureCompensationStep(): Rational = Rational.ZERO
        override fun isExposureCompensationSupported(): Boolean = false
    }

    /** Every use case streams at the size it prefers most among those the lens offers. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun onCamerasUpdated(cameraIds: List<String>) {}

        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ): SurfaceStreamSpecQueryResult =
            SurfaceStreamSpecQueryResult(
                newUseCaseConfigsSupportedSizeMap.mapValues { (_, sizes) -> StreamSpec.builder(sizes.firstOrNull() ?: SIZES[0]).build() },
                emptyMap(),
                30,
            )
    }

    /** Use-case defaults: no camera2 options to unpack, and ImageCapture reads through [Reader]. */
    private object UseCaseDefaults : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            if (captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) {
                options.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, ImageReaderProxyProvider { w, h, format, max, _ -> Reader(w, h, format, max) })
            }
            return OptionsBundle.from(options)
        }
    }

    /** ImageCapture's image reader: holds the pictures the camera delivered until CameraX takes them. */
    private class Reader(private val w: Int, private val h: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        private val surface = Surface(SurfaceTexture(false))
        private val queue = ArrayDeque<ImageProxy>()
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null

        init {
            synchronized(readers) { readers[surface] = this }
        }

        fun deliver(picture: Bitmap, tags: TagBundle) {
            val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
            // Queues a JPEG whatever format this reader was made for, and lets the queue grow past
            // maxImages. A platform ImageReader yields images in its own format and throws
            // IllegalStateException once maxImages images are acquired and not closed.
            synchronized(queue) { queue.addLast(Jpeg(jpeg, w, h, tags)) }
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(queue) { queue.lastOrNull().also { queue.clear() } }
        override fun acquireNextImage(): ImageProxy? = synchronized(queue) { queue.removeFirstOrNull() }

        override fun close() {
            synchronized(readers) { readers.remove(surface) }
            surface.release()
        }

        override fun getHeight(): Int = h
        override fun getWidth(): Int = w
        override fun getImageFormat(): Int = format
        override fun getMaxImages(): Int = max
        override fun getSurface(): Surface = surface

        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener to executor
        }

        override fun clearOnImageAvailableListener() {
            listener = null
        }
    }

    /** One JPEG picture as CameraX's image. */
    private class Jpeg(private val bytes: ByteArray, private val w: Int, private val h: Int, private val tags: TagBundle) : ImageProxy, ImageInfo {
        private var crop = Rect(0, 0, w, h)
        private val timestamp = System.nanoTime()

        /**
         * Does nothing here, whereas a platform image returns its buffer to its reader when
         * closed.
         */
        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat(): Int = ImageFormat.JPEG
        override fun getHeight(): Int = h
        override fun getWidth(): Int = w
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(
            object : ImageProxy.PlaneProxy {
                override fun getRowStride(): Int = 0
                override fun getPixelStride(): Int = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
            },
        )
        override fun getImageInfo(): ImageInfo = this
        override fun getImage(): Image? = null
        override fun getTagBundle(): TagBundle = tags
        override fun getTimestamp(): Long = timestamp
        override fun getRotationDegrees(): Int = 0
        override fun populateExifData(exifBuilder: ExifData.Builder) {}
    }
}
