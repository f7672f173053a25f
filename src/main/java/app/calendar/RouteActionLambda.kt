/*
 * Dispatches one-argument callbacks chosen by kind: filling a lazy list scope, search and settings
 * actions, database helpers that need a connection, callback removal, navigation option setup,
 * lifecycle rebinding and route navigation. arg and owner are fixed at construction, while p1
 * arrives at call time, so the database branches get their connection only when the caller runs
 * them. The secondary constructor reorders its parameters so the list lands in arg. Branches 5 to
 * 20, 24 and 25 return the called function's result, and the rest return Unit.
 */
package app.calendar

import A.U_2
import D3.QueryTask
import D3.QueryViewModel
import app.ui.settings.SettingsViewModel as SearchViewModel
import app.ui.settings.SettingsViewModel
import app.ui.settings.citySearchTask
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.dallavia.app.data.local.db.ClothingItemDao_Impl
import com.dallavia.app.data.local.db.CooldownRuleDao_Impl
import com.dallavia.app.data.local.db.CooldownRuleEntity
import com.dallavia.app.data.local.db.HairstyleCheckDao_Impl
import com.dallavia.app.data.local.db.HairstyleCheckEntity
import com.dallavia.app.data.local.db.MirrorCheckDao_Impl
import com.dallavia.app.data.local.db.MirrorCheckEntity
import com.dallavia.app.data.local.db.OutfitDao_Impl
import com.dallavia.app.data.local.db.OutfitEntity
import com.dallavia.app.data.local.db.PackingPlanDao_Impl
import com.dallavia.app.data.local.db.PackingPlanEntity
import com.dallavia.app.data.local.db.ShoppingDao_Impl
import com.dallavia.app.data.local.db.UserProfileDao_Impl
import com.dallavia.app.data.local.db.UserProfileEntity
import com.dallavia.app.data.local.db.WearLogDao_Impl
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.data.local.db.WeatherCacheDao_Impl
import com.dallavia.app.data.local.db.WeatherCacheEntity
import kotlinx.coroutines.launch

/**
 * Unlike the no-argument callbacks, the value that changes per call comes in as p1, while arg and
 * owner are captured once.
 */
class RouteActionLambda(
    val arg: Any?,
    val kind: Int,
    val owner: Any?,
) : (Any?) -> Any {

    /**
     * The list goes to arg and owner stays owner; kind keeps its meaning.
     */
    constructor(owner: Any?, list: List<*>, kind: Int) : this(list, kind, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        val data: Any? = p1
        return when (kind) {
            0 -> {
                val scope = data as e0.h_2
                val list = arg as List<*>
                // An empty list adds one fixed placeholder item instead of an empty interval.
                if (list.isEmpty()) {
                    e0.h_2.n(scope, ComposableLambdas.emptyItem)
                } else {
                    val key = ItemKeyLambda(0)
                    val size = list.size
                    val keyFactory = IndexedKeyLambda(key, 0, list)
                    val contentType = ContentTypeLambda(0, list)
                    val itemContent = ListItemContent(list, 0, owner as G0.v_2)
                    val content = E0.f_2(-632812321, itemContent, true)
                    val interval = e0.f_2(keyFactory, contentType, content)
                    // Adds all items as one interval on the scope's b, keyed by IndexedKeyLambda
                    // and typed by ContentTypeLambda over the same list; a list of 3 adds one
                    // interval of size 3.
                    scope.b.a(size, interval)
                }
                Unit
            }
            1 -> {
                val desc = data as String
                val caller = owner as MutableState<Any?>
                // The text is stored before the query launches, so the field shows what was typed
                // while the query runs.
                caller.value = desc
                val viewModel = arg as QueryViewModel
                viewModel.viewModelScope.launch(block = QueryTask(viewModel, desc, null))
                Unit
            }
            2 -> {
                val desc = data as String
                val caller = owner as MutableState<Any?>
                caller.value = desc
                val viewModel = arg as SearchViewModel
                viewModel.viewModelScope.launch { citySearchTask(viewModel, desc) }
                Unit
            }
            3 -> {
                if (data as Boolean) {
                    val profile = owner as MutableState<*>
                    // Only a true argument acts, applying the profile's current hour and minute
                    // with true as the third argument; false does nothing.
                    val hour = (profile.value as UserProfileEntity).notificationHour
                    val minute = (profile.value as UserProfileEntity).notificationMinute
                    (arg as SettingsViewModel).setReminderTime(hour, minute, true)
                }
                Unit
            }
            4 -> {
                val message = data as String
                // Needs a Context in arg; the flag is cleared after the toast is queued.
                Toast.makeText(arg as Context, message, Toast.LENGTH_SHORT).show()
                (owner as MutableState<Any?>).value = false
                Unit
            }
            5 -> {
                val list = arg as List<*>
                val connection = data as androidx.sqlite.SQLiteConnection
                // From here to kind 20, each branch calls a static DAO helper with the connection
                // given at call time and returns its result.
                ClothingItemDao_Impl.runForIds(owner as String, list, connection)
            }
            6 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                ClothingItemDao_Impl.writeAll(owner as ClothingItemDao_Impl, arg as List<*>, connection)
            }
            7 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                CooldownRuleDao_Impl.writeAll(owner as CooldownRuleDao_Impl, arg as List<*>, connection)
            }
            8 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                // Roles differ by helper: write branches take the DAO from arg and the entity from
                // owner, while writeAll branches take the DAO from owner and the list from arg.
                CooldownRuleDao_Impl.write(arg as CooldownRuleDao_Impl, owner as CooldownRuleEntity, connection)
            }
            9 -> {
                val dao = owner as HairstyleCheckDao_Impl
                val connection = data as androidx.sqlite.SQLiteConnection
                // runForId branches take the id string from arg and the DAO from owner.
                HairstyleCheckDao_Impl.runForId(arg as String, dao, connection)
            }
            10 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                HairstyleCheckDao_Impl.write(arg as HairstyleCheckDao_Impl, owner as HairstyleCheckEntity, connection)
            }
            11 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                MirrorCheckDao_Impl.write(arg as MirrorCheckDao_Impl, owner as MirrorCheckEntity, connection)
            }
            12 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                OutfitDao_Impl.write(arg as OutfitDao_Impl, owner as OutfitEntity, connection)
            }
            13 -> {
                val dao = owner as OutfitDao_Impl
                val connection = data as androidx.sqlite.SQLiteConnection
                OutfitDao_Impl.runForId(arg as String, dao, connection)
            }
            14 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                OutfitDao_Impl.writeAll(owner as OutfitDao_Impl, arg as List<*>, connection)
            }
            15 -> {
                val dao = owner as PackingPlanDao_Impl
                val connection = data as androidx.sqlite.SQLiteConnection
                PackingPlanDao_Impl.runForId(arg as String, dao, connection)
            }
            16 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                PackingPlanDao_Impl.write(arg as PackingPlanDao_Impl, owner as PackingPlanEntity, connection)
            }
            17 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                ShoppingDao_Impl.writeAll(owner as ShoppingDao_Impl, arg as List<*>, connection)
            }
            18 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                UserProfileDao_Impl.write(arg as UserProfileDao_Impl, owner as UserProfileEntity, connection)
            }
            19 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                WearLogDao_Impl.write(arg as WearLogDao_Impl, owner as WearLogEntity, connection)
            }
            20 -> {
                val connection = data as androidx.sqlite.SQLiteConnection
                WeatherCacheDao_Impl.write(arg as WeatherCacheDao_Impl, owner as WeatherCacheEntity, connection)
            }
            21 -> {
                (arg as e6.d_2).T.removeCallbacks(owner as U_2)
                Unit
            }
            22 -> {
                (arg as l6.c_2).a(null)
                Unit
            }
            23 -> {
                val builder = data as o2.C_2
                val options = builder.a
                // e and f on builder.a are reset on every call, whatever the destination.
                options.e = 0
                options.f = 0
                val destination = arg as o2.u_2
                if (destination is o2.v_2) {
                    // Walks the destinations from o2.i.c(destination); meeting the current entry's
                    // destination ends the loop with no further options set, and only when the
                    // iterator runs out are d, f and g set.
                    val iterator = o2.i.c(destination).iterator()
                    // Pops up to the start destination unless the current destination's
                    // parent is already part of the target's hierarchy.
                    while (true) {
                        val navController = owner as o2.y_2
                        if (!iterator.hasNext()) {
                            builder.d = o2.i.a(navController.b.h()).S.a
                            builder.f = false
                            val popUpTo = G.b_2()
                            popUpTo.a = true
                            builder.f = false
                            builder.g = popUpTo.a
                            break
                        }
                        val next = iterator.next() as o2.u_2
                        val current = navController.b.g()
                        // current may be null, and then next is compared with null.
                        if (next == current?.T) break
                    }
                }
                Unit
            }
            24 -> V.I_2(arg as State<*>, 9, owner as p2.i)
            25 -> {
                val navController = arg as o2.y_2
                val lifecycleOwner = owner as LifecycleOwner
                val controller = navController.b
                // Rebinding only for a different owner keeps one observer from being added twice
                // to the same lifecycle; it is first removed from the previous owner, and a null
                // previous owner is skipped.
                if (lifecycleOwner != controller.n) {
                    val previous = controller.n
                    val observer = controller.r
                    previous?.lifecycle?.removeObserver(observer)
                    controller.n = lifecycleOwner
                    lifecycleOwner.lifecycle.addObserver(observer)
                }
                p2.A_2()
            }
            else -> {
                // Kinds 26 and above land here: a route in the set is opened as a tab (popping up
                // to the start destination, saving and restoring state), and any other route is
                // pushed plainly.
                val target = data as String
                val contains = (arg as Set<*>).contains(target)
                val navController = owner as NavHostController
                if (contains) {
                    navController.navigate(target) {
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        launchSingleTop = true
                        restoreState = true
                    }
                } else {
                    navController.navigate(target)
                }
                Unit
            }
        }
    }
}
