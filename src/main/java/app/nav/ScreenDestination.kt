/*
 * Supplies the content of one navigation destination. It gets a CalendarViewModel from a
 * WardrobeViewModelFactory built from AppContainer's repositories and filter engine, then renders
 * the outfit calendar screen with it.
 */
package app.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.calendar.CalendarViewModel
import app.calendar.WardrobeViewModelFactory
import app.di2.AppContainer
import app.outfit.OutfitScreens
import androidx.compose.runtime.currentComposer
import app.calendar.call

/** This screen is invoked at composable destinations. */
internal class ScreenDestination(
    private val container: AppContainer,
) : (Any?, Any?, Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? =
        (composer as Composer).call { this(scope as AnimatedContentScope, entry as NavBackStackEntry) }

    @Composable
    operator fun invoke(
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
