/*
 * Renders the scaffold's body by hosting the navigation graph inside the padding the scaffold
 * reports. ContentSlot2 builds that graph from the stored controller, container, label, selected
 * ids and context.
 */
package app.nav

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.calendar.WardrobeScreenLambda as ContentSlot2
import app.di2.AppContainer
import app.ui.ComposableContent3

/** Scaffold body: hosts the navigation graph inside the scaffold's padding. */
internal class ScaffoldContent(
    private val title: NavHostController,
    private val startDestination: String,
    private val container: AppContainer,
    private val label: String,
    private val selectedIds: Set<String>,
    private val context: Context,
) : ComposableContent3<PaddingValues> {
    @Composable
    override fun invoke(
        innerPadding: PaddingValues,
    ) {
        // startDestination must name a route that the ContentSlot2 graph declares. Applying
        // padding after fillMaxSize keeps every destination clear of the space the scaffold
        // reserves.
        NavHost(
            title,
            startDestination = startDestination,
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            builder = ContentSlot2(container, title, label, selectedIds, context, 2) as NavGraphBuilder.() -> Unit,
        )
    }
}
