/*
 * Builds one dependency for the container per invoke, choosing the branch by the fixed index given
 * at construction. The branches create a database handle, HTTP-backed clients, Retrofit service
 * proxies and repositories. Most read other dependencies back from the container, some through
 * .value holders, so one index can cause other objects to be built first. The provider keeps no
 * state beyond the container and index, and any index outside 0 to 16 reaches the else branch.
 */
package app.di2

import app.analysis.ClothingProcessor
import app.analysis.CutoutPipeline
import app.bundle.DaoBundle
import app.color.FilterEngine
import app.feedback.TelemetryClient
import app.host.ImeHost
import app.imagecache.ImageStorage
import app.outfit2.OutfitManager
import app.outfit2.ProfileRepository
import app.outfit2.WardrobeIntakeProcessor
import app.outfit2.WearLogRepository
import app.security.ApiKeyStore as LocalStore
import app.tryon.ui.SwitchingFunctionAdapter
import com.dallavia.app.data.local.db.DallaViaDatabase
import com.dallavia.app.data.remote.gemini.GeminiApiService
import com.dallavia.app.data.remote.gemini.GeminiClient
import com.dallavia.app.data.remote.update.AppUpdateChecker
import com.dallavia.app.data.remote.weather.OpenMeteoApiService
import com.dallavia.app.data.remote.weather.OpenMeteoGeocodingService
import com.dallavia.app.data.remote.weather.WeatherRepository
import kotlinx.serialization.json.Json
import retrofit2.Retrofit
import stubs.DeviceLocationStandIn

/**
 * The result is typed Any, so the caller must cast it to the type its index builds.
 */
class DependencyProvider(val container: AppContainer, val index: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            0 -> {
                DallaViaDatabase.getInstance(container.appContext)
            }

            1 -> {
                TelemetryClient(
                    context = container.appContext,
                    httpClient = container.httpClient.value,
                )
            }

            2 -> {
                LocalStore(container.appContext)
            }

            3 -> {
                AppUpdateChecker(
                    context = container.appContext,
                    okHttpClient = container.httpClient.value,
                )
            }

            4 -> {
                val deps = container
                // All five DAOs are fetched from the database before the bundle exists, so a
                // failing DAO call leaves no half-filled bundle behind.
                val mirrorCheckDao = deps.database.mirrorCheckDao()
                val packingPlanDao = deps.database.packingPlanDao()
                val hairstyleCheckDao = deps.database.hairstyleCheckDao()
                val clothingItemDao = deps.database.clothingItemDao()
                val userProfileDao = deps.database.userProfileDao()
                // Resolved here, but not kept by the bundle.
                deps.weatherRepository
                deps.imageStorage
                deps.geminiClient.value
                // The bundle is filled field by field after creation and is returned only after
                // all five assignments have run.
                val bundle = DaoBundle()
                bundle.mirrorCheckDao = mirrorCheckDao
                bundle.packingPlanDao = packingPlanDao
                bundle.hairstyleCheckDao = hairstyleCheckDao
                bundle.clothingItemDao = clothingItemDao
                bundle.userProfileDao = userProfileDao
                Json { }
                bundle
            }

            5 -> {
                val deps = container
                ImageStorage(deps.appContext)
            }

            6 -> {
                val deps = container
                ClothingProcessor(
                    context = deps.appContext,
                    imageStorage = deps.imageStorage,
                )
            }

            // The cleaner adapter is built over the same container, which gives the pipeline a way
            // back into the other dependencies.
            7 -> {
                val deps = container
                CutoutPipeline(
                    imageStorage = deps.imageStorage,
                    closetCleaner = SwitchingFunctionAdapter(28, deps),
                )
            }

            // Branches 8 to 10 share one shape: a Retrofit built on the shared HTTP client and
            // converter factory, differing only in base URL and service interface.
            8 -> {
                val deps = container
                val retrofit =
                    Retrofit.Builder()
                        .baseUrl(System.getProperty("dallavia.openmeteo.baseUrl") ?: "https://api.open-meteo.com/")
                        .client(deps.httpClient.value)
                        .addConverterFactory(deps.retrofitFactory.value)
                        .build()
                // create returns a runtime proxy implementing the interface; the Retrofit instance
                // is not kept.
                retrofit.create(OpenMeteoApiService::class.java)
            }

            9 -> {
                val deps = container
                val retrofit =
                    Retrofit.Builder()
                        .baseUrl(System.getProperty("dallavia.gemini.baseUrl") ?: "https://generativelanguage.googleapis.com/")
                        .client(deps.httpClient.value)
                        .addConverterFactory(deps.retrofitFactory.value)
                        .build()
                retrofit.create(GeminiApiService::class.java)
            }

            10 -> {
                val deps = container
                val retrofit =
                    Retrofit.Builder()
                        .baseUrl(System.getProperty("dallavia.geocoding.baseUrl") ?: "https://geocoding-api.open-meteo.com/")
                        .client(deps.httpClient.value)
                        .addConverterFactory(deps.retrofitFactory.value)
                        .build()
                retrofit.create(OpenMeteoGeocodingService::class.java)
            }

            // Combines the API service and local store, read through their holders, with the
            // container's image storage.
            11 -> {
                val deps = container
                GeminiClient(
                    apiService = deps.geminiApi.value,
                    keyStore = deps.localStore.value,
                    imageStorage = deps.imageStorage,
                )
            }

            // A new location client is built on every invoke of this index rather than taken from
            // the container: the fused client, or the device-position stand-in a run sets.
            12 -> {
                val deps = container
                WeatherRepository(
                    context = deps.appContext,
                    weatherApi = deps.openMeteoApi.value,
                    geocodingApi = deps.geocodingApi.value,
                    weatherCacheDao = deps.database.weatherCacheDao(),
                    userProfileDao = deps.database.userProfileDao(),
                    fusedLocationClient = DeviceLocationStandIn.fusedLocationClient(deps.appContext),
                )
            }

            // The clothing processor is read through its holder, so resolving this index may build
            // the processor first.
            13 -> {
                val deps = container
                ProfileRepository(
                    userProfileDao = deps.database.userProfileDao(),
                    cooldownRuleDao = deps.database.cooldownRuleDao(),
                    imageStorage = deps.imageStorage,
                    visionAnalyzer = deps.clothingProcessor.value,
                )
            }

            // Takes the cutout pipeline and clothing processor through their holders, alongside
            // the clothing DAO and image storage.
            14 -> {
                val deps = container
                WardrobeIntakeProcessor(
                    clothingItemDao = deps.database.clothingItemDao(),
                    segmentationHelper = deps.cutoutPipeline.value,
                    imageStorage = deps.imageStorage,
                    visionAnalyzer = deps.clothingProcessor.value,
                )
            }

            // The widest consumer: five DAOs, the weather repository, filter and color matching,
            // and image storage, all resolved when it is constructed.
            15 -> {
                val deps = container
                OutfitManager(
                    userProfileDao = deps.database.userProfileDao(),
                    clothingItemDao = deps.database.clothingItemDao(),
                    cooldownRuleDao = deps.database.cooldownRuleDao(),
                    outfitDao = deps.database.outfitDao(),
                    wearLogDao = deps.database.wearLogDao(),
                    weatherRepository = deps.weatherRepository,
                    filterEngine = deps.filterEngine.value,
                    offlineStylistEngine = deps.colorMatcher.value,
                    imageStorage = deps.imageStorage,
                )
            }

            16 -> {
                val deps = container
                // Shares the filter engine holder with branch 15, so both read filtering from the
                // same container source.
                WearLogRepository(
                    wearLogDao = deps.database.wearLogDao(),
                    clothingItemDao = deps.database.clothingItemDao(),
                    filterEngine = deps.filterEngine.value,
                )
            }

            else -> {
                // Every other index, including negatives and anything above 16, builds an ImeHost
                // from three DAOs and the client.
                val deps = container
                ImeHost(
                    shoppingDao = deps.database.shoppingDao(),
                    clothingItemDao = deps.database.clothingItemDao(),
                    userProfileDao = deps.database.userProfileDao(),
                    geminiClient = deps.geminiClient.value,
                )
            }
        }
    }
}
