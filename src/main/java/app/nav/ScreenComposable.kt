/*
 * Supplies the content for two navigation destinations, chosen by a private Kind that each public
 * constructor fixes. On composition it gets a view model through a factory fed from the
 * AppContainer, builds back-navigation callbacks remembered per controller, and renders the
 * matching screen. The settings path needs a Context and the fit-detail path needs an id, so each
 * constructor fills only its own field and leaves the other null.
 */
package app.nav

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di2.AppContainer
import app.feedback.OutfitOption
import app.stylist.FitViewModelFactory
import app.stylist.StylistViewModel
import app.ui.outfit.OutfitScreens
import app.ui.outfit.SettingsScreen
import app.ui.settings.SettingsViewModel
import app.ui.settings.SettingsViewModelFactory

/**
 * Composable destination content for the settings and fit-detail screens.
 */
internal class ScreenComposable private constructor(
    private val kind: Kind,
    private val context: Context?,
    private val container: AppContainer,
    private val navController: NavHostController,
    private val fitId: String?,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    constructor(
        context: Context,
        container: AppContainer,
        navController: NavHostController,
    ) : this(Kind.Settings, context, container, navController, null)

    /**
     * This leaves context null, which is sound only because Kind is fixed to FitDetail and only
     * the Settings branch dereferences context with !!.
     */
    constructor(
        container: AppContainer,
        fitId: String,
        navController: NavHostController,
    ) : this(Kind.FitDetail, null, container, navController, fitId)

    @Composable
    override operator fun invoke(
        @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        when (kind) {
            Kind.FitDetail -> {
                // viewModel() scopes the instance to the current back-stack entry, so the factory
                // runs only when no StylistViewModel exists there yet.
                val viewModel: StylistViewModel = viewModel(
                    factory = FitViewModelFactory(
                        stylistRepository = container.outfitManager.value,
                        closetRepository = container.wardrobeIntakeProcessor.value,
                        profileRepository = container.profileRepository,
                        calendarRepository = container.wearLogRepository.value,
                        weatherRepository = container.weatherRepository,
                        filterEngine = container.filterEngine.value,
                        imageStorage = container.imageStorage,
                        squadSyncEngine = container.telemetryClient.value,
                    ),
                )
                // The closet and log callbacks switch tabs, the guide and settings ones open their
                // studio routes; keying remember on navController keeps each instance across
                // recompositions and rebuilds it only when the controller changes.
                val navigate = remember(navController) { NavigationAction(navController) }

                // When fitId is null, nothing is rendered, but the only constructor that sets it
                // takes a non-null String.
                fitId?.let {
                    OutfitScreens.OutfitDetailScreen(
                        viewModel = viewModel,
                        outfitId = it,
                        onGoToCloset = { navigate(OutfitOption.CLOSET) },
                        onGoToLog = { navigate(OutfitOption.LOG) },
                        onGoToGuide = { navController.navigate("studio_guide") },
                        onGoToSettings = { navController.navigate("studio_settings") },
                    )
                }
            }
            Kind.Settings -> {
                val viewModel: SettingsViewModel = viewModel(
                    factory = SettingsViewModelFactory(
                        appContext = context!!.applicationContext,
                        profileRepository = container.profileRepository,
                        apiKeyStore = container.localStore.value,
                        weatherRepository = container.weatherRepository,
                        geoCache = container.imageStorage,
                        updateChecker = container.appUpdateChecker.value,
                    ),
                )
                val onBack = remember(navController) { NavigationAction(navController) }
                SettingsScreen(
                    viewModel = viewModel,
                    onAction = { navController.navigate("studio_guide") },
                    onBack = { onBack() },
                )
            }
        }
    }

    private enum class Kind {
        FitDetail,
        Settings,
    }
}
