/*
 * Wraps one NavHostController and exposes navigation as invoke overloads picked by argument type.
 * A tab switches the top-level route, a string opens a closet item, URIs are handed back to the
 * previous screen before popping, and no argument just goes back.
 */
package app.nav

import android.net.Uri
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.feedback.OutfitOption

/**
 * Navigation actions shared by the app's screens.
 */
internal class NavigationAction(
    private val navController: NavHostController,
) {
    // Pops up to the graph's start destination, saving and restoring state.
    private fun NavOptionsBuilder.popToStart() {
        // Saving state here and restoring it below lets each tab keep its own back stack when the
        // user leaves and returns.
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }

    operator fun invoke(tab: OutfitOption) {
        navController.navigate(tab.route) { popToStart() }
    }

    operator fun invoke(id: String) {
        navController.navigate("closet_detail/$id")
    }

    operator fun invoke(uris: List<Uri>) {
        // The URIs are stored on the previous entry before popping, because that entry becomes
        // current and reads them; with no previous entry, nothing is stored.
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set(
                "captured_uris",
                uris.map { it.toString() },
            )
        navController.popBackStack()
    }

    operator fun invoke(uri: Uri) {
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.set("captured_uri", uri.toString())
        navController.popBackStack()
    }

    operator fun invoke() {
        navController.popBackStack()
    }
}
