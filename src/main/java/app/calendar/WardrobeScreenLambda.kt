/*
 * A lambda class with three bodies chosen by kind. Kind 0 fills a lazy list scope with calendar
 * sections from observed state holders. Kind 1 passes a navigation entry, and the entries leading
 * up to it, to a callback. Kind 2 registers every app route on a navigation builder. The five
 * untyped fields mean different things for each kind, so each body casts them to its own types,
 * and pairing a kind with the wrong fields fails with ClassCastException.
 */
package app.calendar

import android.content.Context
import android.os.Bundle
import com.dallavia.app.domain.model.PendingLaundryBanner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State as V_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.di2.AppContainer
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.nav.NavDestinations
import app.nav.ScreenComposable
import app.nav.ScreenDestination
import app.calendar.PendingLaundryContent as CalendarSectionLambda

// Several lambda bodies merged into one class; kind selects the body.
class WardrobeScreenLambda : (Any?) -> Any? {
    val kind: Int
    /**
     * For kind 1 these hold a BooleanRef, the entry list, an IntRef cursor, the callback and an
     * optional Bundle. For kind 2 they hold the container, the nav controller, the fit argument, a
     * Set and a Context.
     */
    val bannerState: Any?
    val messageState: Any?
    val snapshotState: Any?
    val extraState: Any?
    val owner: Any?

    constructor(
        bannerState: Any?,
        messageState: Any?,
        snapshotState: Serializable?,
        extraState: Any?,
        owner: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.bannerState = bannerState
        this.messageState = messageState
        this.snapshotState = snapshotState
        this.extraState = extraState
        this.owner = owner
    }

    /**
     * This constructor always yields kind 0, and takes owner second, unlike the general
     * constructor.
     */
    constructor(
        bannerState: V_2<*>,
        owner: CalendarViewModel,
        messageState: V_2<*>,
        snapshotState: V_2<*>,
        extraState: V_2<*>
    ) {
        this.kind = 0
        this.bannerState = bannerState
        this.owner = owner
        this.messageState = messageState
        this.snapshotState = snapshotState
        this.extraState = extraState
    }

    /**
     * Every body returns Unit, so callers get no result from invoke.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> buildCalendarList(o as LazyListScope)
            1 -> restoreEntry(o as NavBackStackEntry)
            else -> buildNavGraph(o as NavGraphBuilder)
        }
        return Unit
    }

    /**
     * Sections are added in a fixed order: the banner if present, the message if non-null, then
     * the snapshot and extra sections, then either one fixed item or the logs.
     */
    private fun buildCalendarList(scope: LazyListScope) {
        val banners = bannerState as V_2<*>
        val banner = banners.value as PendingLaundryBanner?
        val vm = owner as CalendarViewModel
        if (banner != null) {
            scope.item(content = itemContent(-1381788520, CalendarSectionLambda(banners, vm, 1)))
        }
        val messages = messageState as V_2<*>
        if (messages.value as String? != null) {
            scope.item(content = itemContent(1348581121, CalendarSectionLambda(vm, messages, 3)))
        }
        val snapshots = snapshotState as V_2<*>
        scope.item(content = itemContent(1423833747, CalendarSectionLambda(vm, snapshots, 4)))
        val extras = extraState as V_2<*>
        scope.item(content = itemContent(312117820, ComposableLambdaExtra(snapshots, 0, extras)))
        // With no logs for the selected day, a single fixed item from ComposableSingletons (the
        // "no outfit logged" card) takes the place of the log rows.
        if ((snapshots.value as CalendarDataSnapshot).selectedDayLogs.isEmpty()) {
            scope.item(content = ComposableSingletons.secondaryContent.asComposable<@Composable LazyItemScope.() -> Unit>())
        } else {
            val size = (snapshots.value as CalendarDataSnapshot).selectedDayLogs.size
            val content = composableLambdaInstance(-325567154, true, ComposableLambdaLogs(snapshots, 0, vm))
            // One list interval with an item per log of the selected day
            scope.items(size, itemContent = content.asComposable<@Composable LazyItemScope.(Int) -> Unit>())
        }
    }

    /**
     * The ref cursor remembers where the last returned slice ended, so successive calls return
     * consecutive runs of entries. For example, with the cursor at 0 and the entry at index 2,
     * subList(0, 3) returns three entries and the cursor becomes 3. A later entry at index 4 then
     * yields subList(3, 5).
     */
    private fun restoreEntry(entry: NavBackStackEntry) {
        (bannerState as Ref.BooleanRef).element = true
        val entries = messageState as ArrayList<Any?>
        val index = entries.indexOf(entry)
        val restored: List<Any?>
        // If the entry is absent, the result is an empty list and the cursor is left unchanged.
        // Entries must arrive in list order, because an index below the cursor would make subList
        // throw.
        if (index != -1) {
            val lastIndex = snapshotState as Ref.IntRef
            val start = lastIndex.element
            val end = index + 1
            restored = entries.subList(start, end)
            lastIndex.element = end
        } else {
            restored = emptyList()
        }
        // The callback receives the entry's destination, the optional Bundle held in owner, the
        // entry itself and the slice.
        val destination = entry.destination
        (extraState as (NavDestination, Bundle?, NavBackStackEntry, List<Any?>) -> Unit)(destination, owner as Bundle?, entry, restored)
    }

    /**
     * Each route pairs a path with composable content wrapped as a composable lambda under its own key. Routes
     * with placeholders also pass an argument list.
     */
    private fun buildNavGraph(builder: NavGraphBuilder) {
        val container = bannerState as AppContainer
        val nav = messageState as NavHostController
        builder.composable("onboarding", content = { entry -> NavDestinations.AttireDestination(container, nav).invoke(this, entry) })
        val fitArgument = snapshotState as String
        builder.composable("fit", content = { entry -> ScreenComposable(container, fitArgument, nav).invoke(this, entry) })
        builder.composable("closet", content = { entry -> NavDestinations.ClosetDestination(container, nav).invoke(this, entry) })
        // String-typed "itemId" argument
        val stringType = NavType.StringType
        // The name must match the {itemId} placeholder in the route, or the value will not be
        // bound.
        val itemIdArgs = listOf(navArgument("itemId") { type = stringType })
        builder.composable(
            "closet_detail/{itemId}", itemIdArgs,
            content = { entry -> NavDestinations.GarmentDetail(container, nav).invoke(this, entry) }
        )
        builder.composable("log", content = { entry -> ScreenDestination(container).invoke(this, entry) })
        builder.composable("studio", content = { entry -> NavDestinations.SettingsDestination(container, nav).invoke(this, entry) })
        // In this kind, extraState is a Set handed to the guide screen's content.
        val guideSet = extraState as Set<*>
        builder.composable("studio_guide", content = { entry -> ComposableLambdaLogs(guideSet, 1, nav).invoke(this, entry) })
        builder.composable("studio_profile", content = { entry -> NavDestinations.BodyDna(container, nav).invoke(this, entry) })
        // In this kind, owner is the Android Context that the settings screen needs.
        val context = owner as Context
        builder.composable(
            "studio_settings",
            content = { entry -> ScreenComposable(context, container, nav).invoke(this, entry) }
        )
        // String-typed "mode" argument, with the same string type as itemId.
        // The name "mode" must match the {mode} placeholder in the camera route.
        val modeArgs = listOf(navArgument("mode") { type = stringType })
        builder.composable("camera/{mode}", modeArgs, content = { entry -> NavDestinations.CaptureGate(container, nav).invoke(this, entry) })
    }

    /** Wraps a lazy-list item body as a composable lambda under its key. */
    private fun itemContent(key: Int, block: Any): @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(key, true, block).asComposable<@Composable LazyItemScope.() -> Unit>()
}
