/*
 * Two composable bodies of the log screen and its navigation graph in one class, chosen by kind.
 * Kind 0 is the row for one of the selected day's wear logs in the calendar list (state is the
 * calendar snapshot State, owner the CalendarViewModel, the second argument the log's index).
 * Kind 1 is the "studio_guide" route content (state is the set of tab routes, owner the
 * NavHostController): the how-to-use guide, whose step buttons open a tab route as a tab and any
 * other route plainly, and whose back action pops the back stack.
 */
package app.calendar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalLaundryService
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.ui.outfit.HowToUseScreen
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import components.ActionButton
import components.BrutalCard
import components.OutfitCollage
import java.io.File

class ComposableLambdaLogs(
    val state: Any?,
    val kind: Int,
    val owner: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    // Called by a composable lambda with the Composer and the changed flags as plain arguments; the
    // composable invoke below is run through them.
    override fun invoke(scope: Any?, argument: Any?, composer: Any?, changed: Any?): Any? =
        (composer as Composer).call { this(scope, argument) }


    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, argument: Any?) {
        when (kind) {
            0 -> {
                val snapshot = (state as State<*>).value as CalendarDataSnapshot
                val viewModel = owner as CalendarViewModel
                // The index must lie inside the selected day's logs, or the lookup throws.
                val log = snapshot.selectedDayLogs[(argument as Number).toInt()]
                // Ids no longer in the wardrobe are dropped; a missing outfit gives null.
                val worn = log.itemIds.mapNotNull { snapshot.itemsById[it] }
                val outfit = log.outfitId?.let { snapshot.outfitsById[it] }
                BrutalCard(color = AppColors.surface) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text((log.notes ?: log.occasion).uppercase(), style = MaterialTheme.typography.titleMedium)
                            Text(
                                listOfNotNull(log.occasion, log.weatherSummary).joinToString(" • "),
                                color = AppColors.mutedText,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        IconButton(
                            { viewModel.deleteWearLog(log.id) },
                            content = ComposableSingletons.deleteLogButton as @Composable () -> Unit,
                        )
                    }
                    // The log's own try-on image, else the outfit's, when the file still exists.
                    val imagePath = (log.tryOnImagePath ?: outfit?.tryOnImagePath)?.takeIf { File(it).exists() }
                    if (imagePath != null) {
                        AsyncImage(
                            File(imagePath),
                            "Logged Try-On",
                            Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(6.dp))
                                .border(2.dp, AppColors.ink, RoundedCornerShape(6.dp)),
                            contentScale = ContentScale.Crop,
                        )
                    }
                    if (worn.isNotEmpty()) {
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutfitCollage(worn)
                            ActionButton(
                                "Mark Worn Items Laundry",
                                { viewModel.moveWornToLaundry(worn.map { it.id }) },
                                color = AppColors.Highlight,
                                icon = Icons.Filled.LocalLaundryService,
                                fullWidth = true,
                            )
                        }
                    }
                }
            }
            else -> {
                val tabRoutes = state as Set<*>
                val navController = owner as NavHostController
                val onNavigateToRoute = remember(tabRoutes, navController) {
                    { route: String ->
                        if (route in tabRoutes) {
                            navController.navigate(route) {
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        } else {
                            navController.navigate(route)
                        }
                    }
                }
                val onBack = remember(navController) { { navController.popBackStack(); Unit } }
                HowToUseScreen(onNavigateToRoute, onBack)
            }
        }
    }
}
