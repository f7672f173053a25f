/*
 * Builds the content of each screen in the navigation graph as an object that the graph calls with
 * the destination's animation scope and back-stack entry. Each destination gets its view model
 * through viewModel() with a factory fed from AppContainer, turns screen callbacks into
 * NavHostController calls, and ignores the animation scope. Photo results travel backward through
 * saved state. CaptureGate writes one URI under "captured_uri", or a list under "captured_uris",
 * into the previous entry's saved state and pops itself. The screen beneath then reads that key
 * from its own entry, passes it to its view model and removes it.
 */
package app.nav

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.capture.CaptureScreen
import app.di2.AppContainer
import app.onboarding.OnboardingViewModelFactory
import app.tryon.ui.ClosetViewModel
import app.tryon.ui.ClosetViewModelFactory
import app.ui.ComposableContent4
import app.ui.closet.ClosetScreen
import app.ui.garment.GarmentDetail as GarmentDetailScreen
import app.ui.outfit.AttireScreen
import app.ui.outfit.BodyAndSkinDnaScreen
import app.ui.settings.ProfileViewModel
import app.ui.settings.FeedbackDialog
import app.ui.settings.StudioHubScreen

/**
 * Navigation-graph composable destinations: one content class per destination.
 */
internal object NavDestinations {
    /** Capture destination; reads the route's "mode" argument, defaulting to "closet". */
    internal class CaptureGate(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            entry: NavBackStackEntry,
        ) {
            val mode =
                entry.arguments
                    ?.getString("mode") ?: "closet"
            // Each result is stored before popBackStack, so it is already in the lower entry's
            // saved state when that screen shows again; with no previous entry the ?. chain drops
            // the result and only the pop happens.
            CaptureScreen(
                label = mode,
                imageStorage = container.imageStorage,
                onCaptured = { uri: String ->
                    navController.previousBackStackEntry?.savedStateHandle?.set("captured_uri", uri)
                    navController.popBackStack()
                },
                onSecondary = { uris: List<Uri> ->
                    navController.previousBackStackEntry?.savedStateHandle?.set("captured_uris", uris.map(Uri::toString))
                    navController.popBackStack()
                },
                onBack = { navController.popBackStack() },
            )
        }
    }

    /** Closet screen; reacts to a captured photo URI handed back through the saved state. */
    internal class ClosetDestination(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
        ) {
            // viewModel() is scoped to this back-stack entry, so the factory only runs the first
            // time the entry asks for a ClosetViewModel, and later recompositions get the same
            // instance.
            val vm: ClosetViewModel =
                viewModel(
                factory =
                    ClosetViewModelFactory(container.wardrobeIntakeProcessor.value, container.profileRepository, container.telemetryClient.value),
            )
            // Only the single-URI key is read here; a list stored under "captured_uris" is not
            // consumed by this destination.
            val capturedUri by backStackEntry.savedStateHandle.getStateFlow<String?>("captured_uri", null).collectAsState()
            // Keyed on the URI, the effect restarts only when the value changes, and a null value
            // does nothing.
            LaunchedEffect(capturedUri) {
                capturedUri?.let { uri ->
                    vm.onPhotoCaptured(Uri.parse(uri))
                    // Removing the key after the view model has the URI clears it from the entry's
                    // saved state, so the same photo is not delivered again when the entry is
                    // restored.
                    backStackEntry.savedStateHandle.remove<String>("captured_uri")
                }
            }
            // A garment opens its detail and the camera opens for the closet; this screen has no
            // back action of its own.
            ClosetScreen(
                viewModel = vm,
                onItemClick = { item -> navController.navigate("closet_detail/${item.id}") },
                onOpenCamera = { navController.navigate("camera/closet") },
            )
        }
    }

    /** Body & skin DNA screen; reacts to captured and imported photo URIs handed back through the saved state. */
    internal class BodyDna(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            entry: NavBackStackEntry,
        ) {
            // The last argument selects which view model the factory builds.
            val vm: ProfileViewModel =
                viewModel(factory = OnboardingViewModelFactory(container.profileRepository, container.telemetryClient.value, 1))
            // This is the same single-photo handoff as the closet destination, feeding
            // ProfileViewModel instead.
            val capturedUri by entry.savedStateHandle.getStateFlow<String?>("captured_uri", null).collectAsState()
            LaunchedEffect(capturedUri) {
                capturedUri?.let { uri ->
                    vm.onPhotoCaptured(uri)
                    entry.savedStateHandle.remove<String>("captured_uri")
                }
            }
            // The list key defaults to an empty list, so an entry with no batch import starts with
            // nothing to process.
            val importedUris by entry.savedStateHandle.getStateFlow<List<String>>("captured_uris", emptyList()).collectAsState()
            LaunchedEffect(importedUris) {
                // The emptiness check skips the default and any empty batch, so onPhotosImported
                // here is only called with at least one URI.
                if (importedUris.isNotEmpty()) {
                    vm.onPhotosImported(importedUris)
                    entry.savedStateHandle.remove<List<String>>("captured_uris")
                }
            }
            BodyAndSkinDnaScreen(
                viewModel = vm,
                onOpenCamera = { navController.navigate("camera/profile") },
                onBack = { navController.popBackStack() },
            )
        }
    }

    /** Onboarding: style, photos and style DNA before the first fit. */
    internal class AttireDestination(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            entry: NavBackStackEntry,
        ) {
            // Kind 0 gives the onboarding model, with telemetry for "onboarding_completed".
            val vm: ProfileViewModel =
                viewModel(factory = OnboardingViewModelFactory(container.profileRepository, container.telemetryClient.value, 0))
            val capturedUri by entry.savedStateHandle.getStateFlow<String?>("captured_uri", null).collectAsState()
            LaunchedEffect(capturedUri) {
                capturedUri?.let { uri ->
                    vm.onPhotoCaptured(uri)
                    entry.savedStateHandle.remove<String>("captured_uri")
                }
            }
            // Handles the "captured_uris" batch exactly as BodyDna does, removing the key once the
            // view model has it.
            val importedUris by entry.savedStateHandle.getStateFlow<List<String>>("captured_uris", emptyList()).collectAsState()
            LaunchedEffect(importedUris) {
                if (importedUris.isNotEmpty()) {
                    vm.onPhotosImported(importedUris)
                    entry.savedStateHandle.remove<List<String>>("captured_uris")
                }
            }
            AttireScreen(
                viewModel = vm,
                onOpenCamera = { navController.navigate("camera/profile") },
                onFinished = {
                    navController.navigate("fit") { popUpTo("onboarding") { inclusive = true } }
                },
            )
        }
    }

    /** Garment detail. */
    internal class GarmentDetail(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            entry: NavBackStackEntry,
        ) {
            // A missing arguments bundle and a missing "itemId" both become an empty string, which
            // is passed on as is.
            val itemId = entry.arguments?.getString("itemId").orEmpty()
            // Because viewModel() is scoped to this entry, this ClosetViewModel is a separate
            // instance from the closet screen's, and it is built without a notification sender.
            val vm: ClosetViewModel =
                viewModel(factory = ClosetViewModelFactory(container.wardrobeIntakeProcessor.value, container.profileRepository, container.telemetryClient.value))
            GarmentDetailScreen(garmentId = itemId, viewModel = vm, onBack = { navController.popBackStack() })
        }
    }

    /** Studio hub: the style profile, settings, guide and feedback entries. */
    internal class SettingsDestination(
        val container: AppContainer,
        val navController: NavHostController,
    ) : ComposableContent4<AnimatedContentScope, NavBackStackEntry> {
        @Composable
        override fun invoke(
            `$this$composable`: AnimatedContentScope,
            backStackEntry: NavBackStackEntry,
        ) {
            // The studio model over the stored profile, with telemetry.
            val vm: ProfileViewModel =
                viewModel(factory = OnboardingViewModelFactory(container.profileRepository, container.telemetryClient.value, 1))
            // Each card opens its studio route on top of the hub; feedback opens its dialog.
            var feedbackOpen by remember { mutableStateOf(false) }
            StudioHubScreen(
                viewModel = vm,
                onOpenProfile = { navController.navigate("studio_profile") },
                onOpenSettings = { navController.navigate("studio_settings") },
                onOpenGuide = { navController.navigate("studio_guide") },
                onFeedback = { feedbackOpen = true },
            )
            if (feedbackOpen) FeedbackDialog(container.telemetryClient.value) { feedbackOpen = false }
        }
    }
}
