package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.calendar.UpdateActionContent
import app.di2.AppContainer
import app.nav.AvailableUpdateLoader
import app.nav.ScaffoldContent
import com.dallavia.app.data.remote.update.AvailableAppUpdate

/** The home screen: the four tabs around the navigation graph, and the update dialog. */
object HomeScreen {
    /** Tab routes and their labels, in the bar's order. */
    private val tabs = linkedMapOf("fit" to "Fit", "closet" to "Closet", "log" to "Log", "studio" to "Studio")

    @JvmStatic
    @Composable
    fun render(container: AppContainer, outfitId: String?) {
        // Onboarding until the stored profile says it is completed, then the fit tab.
        val startRoute by produceState<String?>(null) {
            value = if (container.profileRepository.getOrCreateProfile().onboardingCompleted) "fit" else "onboarding"
        }
        val start = startRoute ?: return
        val navController = rememberNavController()
        val context = LocalContext.current
        val entry by navController.currentBackStackEntryAsState()
        val route = entry?.destination?.route
        val update = remember { mutableStateOf<AvailableAppUpdate?>(null) }
        LaunchedEffect(Unit) {
            runCatching { AvailableUpdateLoader(container, update).load() }
        }
        Scaffold(
            bottomBar = {
                if (route != "onboarding" && route?.startsWith("camera/") != true) {
                    NavigationBar {
                        tabs.forEach { (tab, label) ->
                            NavigationBarItem(
                                selected = route == tab,
                                onClick = {
                                    navController.navigate(tab) {
                                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                },
                                icon = { Box {} },
                                label = { Text(label) },
                            )
                        }
                    }
                }
            },
        ) { padding ->
            ScaffoldContent(navController, start, container, outfitId ?: "", tabs.keys, context).invoke(padding)
        }
        val available = update.value
        if (available != null) {
            val dismiss = { update.value = null }
            AlertDialog(
                onDismissRequest = dismiss,
                title = { Text("Update available: ${available.versionName}") },
                text = {
                    Column { available.releaseNotes.forEach { Text("• $it") } }
                },
                confirmButton = {
                    Row {
                        @Suppress("UNCHECKED_CAST")
                        (UpdateActionContent(dismiss, context, available, 1) as (Composer, Int) -> Any?).invoke(currentComposer, 0)
                    }
                },
                dismissButton = { TextButton(onClick = dismiss) { Text("Later") } },
                modifier = Modifier,
            )
        }
    }
}
