/*
 * A single no-argument callable whose integer kind picks the value each invoke produces, so one
 * class can serve as many factory lambdas. Kinds 0 and 7 always throw, acting as defaults for
 * composition locals that must be provided. Kinds 1 and 2 fetch SQLiteDatabase methods by
 * reflection and yield null on any failure. The other kinds build or return image, vision,
 * view-model, HTTP and JSON converter objects. Any kind outside 0 to 22, including negatives,
 * reaches the else branch and gets the JSON converter factory.
 */
package app.di

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.a0_2
import app.factories.Initializers
import app.image.ImageModelDefaults
import app.image.ImagePreviewDefaults
import app.image.service.DecoderServiceTarget
import app.image.service.FetcherServiceTarget
import app.iterators.SavedStateViewModel
import app.sqlite.SQLiteReflection
import app.util.ImmutableLists
import app.viewmodel.ViewModelFactoryBuilder
import app.vision.VisionAnalyzer
import app.vision.VisionProcessor
import coil3.disk.DiskCache
import com.dallavia.app.data.remote.gemini.GeminiJsonParser
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.google.mlkit.vision.segmentation.subject.SubjectSegmentation
import com.google.mlkit.vision.segmentation.subject.SubjectSegmenterOptions
import java.util.ServiceConfigurationError
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.n_2
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okio.FileSystem
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Factory lambdas; [kind] selects which value is produced. */
class ServiceProviders(private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // This throws IllegalStateException whenever it is read, so a missing provider
                // fails loudly instead of quietly yielding a value.
                error("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            1 -> {
                runCatching {
                    // getThreadSession is not public, so it is found with getDeclaredMethod and
                    // made accessible. Any failure, such as NoSuchMethodException or denied
                    // access, becomes null through getOrNull.
                    val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    method.isAccessible = true

                    method
                }.getOrNull()
            }
            2 -> {
                // Looks up beginTransaction on the type returned by getThreadSession.
                runCatching {
                    // If SQLiteReflection.threadSessionMethod holds null, the safe calls
                    // short-circuit to null. getDeclaredMethod needs the exact parameter order
                    // int, listener, int, signal, or it throws and getOrNull returns null.
                    SQLiteReflection.threadSessionMethod.value
                        ?.returnType
                        ?.getDeclaredMethod(
                            "beginTransaction",
                            *arrayOf<Class<*>>(
                                Integer.TYPE,
                                SQLiteTransactionListener::class.java,
                                Integer.TYPE,
                                CancellationSignal::class.java,
                            ),
                        )
                }.getOrNull()
            }
            3 -> {
                true
            }
            4 -> {
                ImageModelDefaults.DEFAULT
            }
            5 -> {
                ImagePreviewDefaults.DEFAULT
            }
            6 -> {
                // The cache lives under the system temporary directory. Every other setting comes
                // from the builder's defaults.
                DiskCache.Builder()
                    .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache")
                    .build()
            }
            7 -> {
                error("CompositionLocal LocalLifecycleOwner not present")
            }
            8 -> {
                n_2.a()
            }
            9 -> {
                n_2.b()
            }
            10 -> {
                n_2.c()
            }
            11 -> {
                n_2.d()
            }
            12 -> {
                n_2.e()
            }
            13 -> {
                null
            }
            14 -> {
                val iterator = try {
                    // The array is empty, so the iterator yields nothing and kind 14 always
                    // returns an empty immutable list. Any throwable raised while getting the
                    // iterator is rethrown as ServiceConfigurationError.
                    arrayOf<FetcherServiceTarget>().asList().iterator()
                } catch (t: Throwable) {
                    throw ServiceConfigurationError(t.message, t)
                }
                ImmutableLists.copyOf(iterator.asSequence().toList())
            }
            15 -> {
                val iterator = try {
                    // This mirrors kind 14 for decoders, and it likewise always yields an empty
                    // list.
                    arrayOf<DecoderServiceTarget>().asList().iterator()
                } catch (t: Throwable) {
                    throw ServiceConfigurationError(t.message, t)
                }
                ImmutableLists.copyOf(iterator.asSequence().toList())
            }
            16 -> {
                a0_2()
            }
            17 -> {
                val builder = ViewModelFactoryBuilder(4)
                // The SavedStateViewModel initializer must be registered before build is called.
                builder.addInitializer(SavedStateViewModel::class, Initializers(14))
                builder.build()
            }
            18 -> {
                // This uses accurate mode with all landmarks and contours. The minimum face size
                // of 0.08 means heads narrower than 8% of the image width are skipped.
                val options = FaceDetectorOptions.Builder()
                    .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                    .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                    .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                    .setMinFaceSize(0.08f)
                    .build()
                FaceDetection.getClient(options)
            }
            19 -> {
                // The foreground bitmap is enabled, so segmentation results include the cut-out
                // subject image.
                val options = SubjectSegmenterOptions.Builder()
                    .enableForegroundBitmap()
                    .build()
                SubjectSegmentation.getClient(options)
            }
            20 -> {
                VisionProcessor()
            }
            21 -> {
                VisionAnalyzer()
            }
            22 -> {
                val builder = HttpLoggingInterceptor()
                // BASIC logs only the request and response lines, without headers or bodies.
                builder.level = HttpLoggingInterceptor.Level.BASIC

                val builder2 = OkHttpClient.Builder()
                // A read may wait up to 120 s, longer than the 30 s connect and 60 s write limits.
                // The logger is added as an application interceptor before build.
                builder2.connectTimeout(30L, TimeUnit.SECONDS)
                builder2.readTimeout(120L, TimeUnit.SECONDS)
                builder2.writeTimeout(60L, TimeUnit.SECONDS)
                builder2.addInterceptor(builder)

                builder2.build()
            }
            else -> {
                // This branch catches every kind not matched above, including 23 and any negative
                // value.
                val json = GeminiJsonParser.json
                json.asConverterFactory("application/json".toMediaType())
            }
        }
    }
}
