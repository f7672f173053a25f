/*
 * Builds the app's dependency graph lazily, so nothing is constructed until it is first read. Most
 * entries are a Lazy whose initializer calls DependencyProvider with this container and a fixed
 * index. The HTTP client, JSON converter factory, filter engine and stylist engine are built
 * inline instead. Four entries are delegated properties, which build on first read; the rest are
 * exposed as Lazy handles, so callers decide when to call value. Each index must match the type
 * that DependencyProvider builds for it.
 */
package app.di2

import android.content.Context
import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.bundle.DaoBundle
import app.color.OfflineStylistEngine
import app.color.FilterEngine
import app.feedback.TelemetryClient
import app.host.ImeHost
import app.imagecache.ImageStorage
import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository
import app.security.ApiKeyStore as LocalStore
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.remote.gemini.GeminiApiService
import com.dallavia.app.data.remote.gemini.GeminiClient
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import com.dallavia.app.data.remote.gemini.GeminiJsonParser
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.Converter

/**
 * The app's dependencies, each built on first use through its [DependencyProvider] index.
 */
class AppContainer(context: Context) {
    /**
     * The application context is kept rather than the given one, so the container does not hold on
     * to an Activity it was created from.
     */
    val appContext: Context = context.applicationContext

    /**
     * T is erased, so this cast checks nothing here; a wrong index fails only where the value is
     * first used as its declared type, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> provided(index: Int): Lazy<T> = lazy { DependencyProvider(this, index)() as T }

    // As ServiceProviders kinds 22 and 23 build them (that file stays out of the build): timeouts
    // of 30 s to connect, 120 s to read and 60 s to write, request lines logged; the parser's JSON.
    val httpClient: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
            .build()
    }
    /**
     * Retrofit converts bodies with GeminiJsonParser's own Json instance, so requests and
     * responses follow the parser's settings.
     */
    val retrofitFactory: Lazy<Converter.Factory> = lazy {
        // The media type given here is the content type that request bodies are sent with.
        GeminiJsonParser.json.asConverterFactory("application/json".toMediaType())
    }

    /**
     * Delegated with by, so the first read of database runs provider index 0, and later reads
     * return the same instance.
     */
    val database: DallaViaDatabase by provided<DallaViaDatabase>(0)
    val telemetryClient: Lazy<TelemetryClient> = provided(1)
    val localStore: Lazy<LocalStore> = provided(2)
    val appUpdateChecker: Lazy<AppUpdateChecker> = provided(3)
    val daoBundle: Lazy<DaoBundle> = provided(4)
    val imageStorage: ImageStorage by provided<ImageStorage>(5)
    val clothingProcessor: Lazy<ClothingProcessor> = provided(6)
    val cutoutPipeline: Lazy<CutoutPipeline> = provided(7)
    val openMeteoApi: Lazy<OpenMeteoApiService> = provided(8)
    val geminiApi: Lazy<GeminiApiService> = provided(9)
    val geocodingApi: Lazy<OpenMeteoGeocodingService> = provided(10)
    val geminiClient: Lazy<GeminiClient> = provided(11)
    val weatherRepository: WeatherRepository by provided<WeatherRepository>(12)
    val profileRepository: ProfileRepository by provided<ProfileRepository>(13)
    val wardrobeIntakeProcessor: Lazy<WardrobeIntakeProcessor> = provided(14)
    val outfitManager: Lazy<OutfitManager> = provided(15)
    val wearLogRepository: Lazy<WearLogRepository> = provided(16)
    val imeHost: Lazy<ImeHost> = provided(17)
    /**
     * These two engines are built inline rather than through DependencyProvider, and each Lazy
     * still yields a single instance per container.
     */
    val filterEngine: Lazy<FilterEngine> = lazy { FilterEngine() }
    val colorMatcher: Lazy<OfflineStylistEngine> = lazy { OfflineStylistEngine() }
}
