/*
 * Supplies the content of one navigation destination. It gets a CalendarViewModel from a
 * WardrobeViewModelFactory built from AppContainer's repositories and filter engine, then renders
 * the outfit calendar screen with it.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.calendar.CalendarViewModel
import app.calendar.WardrobeViewModelFactory
import app.di2.AppContainer
import app.outfit.OutfitScreens
import androidx.compose.runtime.currentComposer

/** This screen is invoked at composable destinations. */
internal class ScreenDestination(
    private val container: AppContainer,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The back-stack entry is not read directly, but viewModel() scopes the instance to it, so
        // the factory only runs when the entry has no CalendarViewModel yet.
        val vm: CalendarViewModel =
            viewModel(
                factory =
                    WardrobeViewModelFactory(
                        container.wearLogRepository.value,
                        container.wardrobeIntakeProcessor.value,
                        container.outfitManager.value,
                        container.profileRepository,
                        container.filterEngine.value,
                    ),
            )
        OutfitScreens.OutfitCalendarScreen(vm, currentComposer, 0)
    }
}
