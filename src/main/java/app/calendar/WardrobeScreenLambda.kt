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
import app.di2.AppContainer
import java.io.Serializable
import kotlin.jvm.internal.Ref
import nav.ComposableLambdaNav
import app.nav.ScreenComposable
import app.nav.ScreenDestination
import app.ui.O2_2
import w0.V_2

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
        owner: WardrobeViewModel2,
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
            0 -> buildCalendarList(o as e0.h_2)
            1 -> restoreEntry(o as o2.j_2)
            else -> buildNavGraph(o as o2.w)
        }
        return Unit
    }

    /**
     * Sections are added in a fixed order: the banner if present, the message if non-null, then
     * the snapshot and extra sections, then either one fixed item or the logs.
     */
    private fun buildCalendarList(scope: e0.h_2) {
        val banners = bannerState as V_2<*>
        val banner = banners.value as PendingLaundryBanner?
        val vm = owner as WardrobeViewModel2
        if (banner != null) {
            e0.h_2.n(scope, E0.f_2(-1381788520, CalendarSectionLambda(banners, vm, 1), true))
        }
        val messages = messageState as V_2<*>
        if (messages.value as String? != null) {
            e0.h_2.n(scope, E0.f_2(1348581121, CalendarSectionLambda(vm, messages, 3), true))
        }
        val snapshots = snapshotState as V_2<*>
        e0.h_2.n(scope, E0.f_2(1423833747, CalendarSectionLambda(vm, snapshots, 4), true))
        val extras = extraState as V_2<*>
        e0.h_2.n(scope, E0.f_2(312117820, ComposableLambdaExtra(snapshots, 0, extras), true))
        // With no logs for the selected day, a single fixed item from ComposableSingletons takes
        // the place of the log rows.
        if ((snapshots.value as CalendarDataSnapshot).selectedDayLogs.isEmpty()) {
            e0.h_2.n(scope, ComposableSingletons.deleteLogButton)
        } else {
            val size = (snapshots.value as CalendarDataSnapshot).selectedDayLogs.size
            val content = E0.f_2(-325567154, ComposableLambdaLogs(snapshots, 0, vm), true)
            // One list interval with an item per log of the selected day
            val interval = e0.f_2(null, e0.n_2.U, content)
            scope.b.a(size, interval)
        }
    }

    /**
     * The ref cursor remembers where the last returned slice ended, so successive calls return
     * consecutive runs of entries. For example, with the cursor at 0 and the entry at index 2,
     * subList(0, 3) returns three entries and the cursor becomes 3. A later entry at index 4 then
     * yields subList(3, 5).
     */
    private fun restoreEntry(entry: o2.j_2) {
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
        val destination = entry.S
        (extraState as r2.f_2).a(destination, owner as Bundle?, entry, restored)
    }

    /**
     * Each route pairs a path with composable content wrapped by E0.f_2 under its own key. Routes
     * with placeholders also pass an argument list.
     */
    private fun buildNavGraph(builder: o2.w) {
        val container = bannerState as AppContainer
        val nav = messageState as o2.y_2
        O2_2.a(builder, "onboarding", null, E0.f_2(1073624203, ComposableLambdaNav(container, nav, 1), true), 254)
        val fitArgument = snapshotState as String
        O2_2.a(builder, "fit", null, E0.f_2(666543412, ScreenComposable(container, fitArgument, nav), true), 254)
        O2_2.a(builder, "closet", null, E0.f_2(-1509372909, ComposableLambdaNav(container, nav, 2), true), 254)
        // String-typed "itemId" argument
        val itemIdBuilder = l.i(12)
        // The string type is stored into the holder and read back below.
        val stringType = o2.D_2.d
        val itemIdHolder = itemIdBuilder.S as l.i
        itemIdHolder.S = stringType
        // The cast allows null, so the argument falls back to the plain string type if the holder
        // yields nothing.
        val itemIdType = itemIdHolder.S as o2.d_2?
        val itemIdArgument = o2.h_2(itemIdType ?: stringType)
        // The name must match the {itemId} placeholder in the route, or the value will not be
        // bound.
        val itemIdArgs = listOf(o2.g_2("itemId", itemIdArgument))
        O2_2.a(
            builder, "closet_detail/{itemId}", itemIdArgs,
            E0.f_2(609678066, ComposableLambdaNav(container, nav, 3), true), 252
        )
        O2_2.a(builder, "log", null, E0.f_2(-1566238255, ScreenDestination(container), true), 254)
        O2_2.a(builder, "studio", null, E0.f_2(552812720, ComposableLambdaNav(container, nav, 4), true), 254)
        // In this kind, extraState is a Set handed to the guide screen's content.
        val guideSet = extraState as Set<*>
        O2_2.a(builder, "studio_guide", null, E0.f_2(-1623103601, ComposableLambdaLogs(guideSet, 1, nav), true), 254)
        O2_2.a(builder, "studio_profile", null, E0.f_2(495947374, ComposableLambdaNav(container, nav, 5), true), 254)
        // In this kind, owner is the Android Context that the settings screen needs.
        val context = owner as Context
        O2_2.a(
            builder, "studio_settings", null,
            E0.f_2(-1679968947, ScreenComposable(context, container, nav), true), 254
        )
        // String-typed "mode" argument
        val modeHolder = l.i(12).S as l.i
        // The same string type as for itemId is reused here.
        modeHolder.S = stringType
        val modeType = modeHolder.S as o2.d_2?
        val modeArgument = o2.h_2(modeType ?: stringType)
        // The name "mode" must match the {mode} placeholder in the camera route.
        val modeArgs = listOf(o2.g_2("mode", modeArgument))
        O2_2.a(builder, "camera/{mode}", modeArgs, E0.f_2(439082028, ComposableLambdaNav(container, nav, 0), true), 252)
    }
}
