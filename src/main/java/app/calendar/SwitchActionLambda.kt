/*
 * Packs sixteen different no-argument callbacks into one class. Each call to invoke switches on
 * kind and casts owner and payload to whatever that branch expects, so a mismatched trio throws
 * ClassCastException only when it is invoked, not when it is built. Branches 0, 1, 6 and 7 start a
 * coroutine on a view model's viewModelScope and return at once. Others write Compose
 * MutableState, forward payload to an owner function, or build a value that is returned instead of
 * Unit. The secondary constructor always leads to the back-stack trimming branch.
 */
package app.calendar

import app.stylist.StylistViewModel
import E3.SearchViewModel
import app.ui.settings.SettingsViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import com.dallavia.app.data.local.db.ClothingItemEntity
import com.dallavia.app.data.local.db.WearLogEntity
import com.dallavia.app.data.remote.weather.GeocodingResultDto
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import app.ui.closet.StateFlags
import r6.Z
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.feedback.OutfitOption

/**
 * owner and payload have no fixed types; kind alone decides how they are read, and any kind not
 * listed below falls to the last branch.
 */
class SwitchActionLambda(
    val owner: Any?,
    val kind: Int,
    val payload: Any?,
) : () -> Any {

    private var saveState: Boolean = false

    /**
     * Routes to kind 12 with the state as owner and the entry as payload.
     */
    constructor(state: NavigatorState, entry: NavBackStackEntry, saveState: Boolean) : this(state, 12, entry) {
        this.saveState = saveState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            val logId = (payload as WearLogEntity).id
            val viewModel = owner as CalendarViewModel
            // launch returns immediately; the deletion runs later on viewModelScope and is
            // cancelled if the view model is cleared first.
            viewModel.viewModelScope.launch { deleteWearCoroutine(viewModel, logId) }
            Unit
        }
        1 -> {
            // Only the ids reach the coroutine, and an empty list still launches it with an empty
            // id list.
            val ids = (payload as ArrayList<ClothingItemEntity>).map { it.id }
            val viewModel = owner as CalendarViewModel
            viewModel.viewModelScope.launch { moveWornToLaundryCoroutine(viewModel, ids) }
            Unit
        }
        2 -> {
            // Passes a copy of the list in payload to owner, which must be a one-argument
            // function.
            val value = (payload as SnapshotStateList<*>).toList()
            (owner as (Any?) -> Any?)(value)
            Unit
        }
        3 -> {
            (payload as MutableState<Any?>).value = false
            val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            (owner as ManagedActivityResultLauncher<Any?, *>).launch(request)
            Unit
        }
        4 -> {
            // The flag is cleared before the owner callback runs, so the callback already sees it
            // as false.
            StateFlags.setFlag(payload as MutableState<Boolean>, false)
            (owner as () -> Any?)()
            Unit
        }
        5 -> {
            val style = owner as StylistViewModel
            val desc = payload as String
            val uiState = style.uiState
            // A new state object is assigned rather than mutated in place, so observers of uiState
            // see the change.
            uiState.value = uiState.value.copy(desc)
            Unit
        }
        6 -> {
            val viewModel = owner as SettingsViewModel
            val value = payload as String
            viewModel.viewModelScope.launch { app.ui.settings.setMorningOccasionTask(viewModel, value) }
            Unit
        }
        7 -> {
            val city = owner as SettingsViewModel
            val geo = payload as GeocodingResultDto
            city.viewModelScope.launch { app.ui.settings.selectCityTask(city, geo) }
            Unit
        }
        8 -> {
            (owner as SearchViewModel).reset()
            (payload as MutableState<Any?>).value = true
            Unit
        }
        9 -> {
            val key = owner as h3.a_2
            val classRef = payload as kotlin.jvm.internal.e
            E5.n_2.f(Pair(key, classRef))
        }
        10 -> kotlinx.serialization.json.internal.E_2.a(
            owner as SerialDescriptor,
            payload as kotlinx.serialization.json.c_2
        )
        11 -> kotlinx.serialization.json.internal.E_2.b(
            owner as SerialDescriptor,
            payload as kotlinx.serialization.json.x_2
        )
        12 -> {
            val navigatorState = owner as NavigatorState
            val entry = payload as NavBackStackEntry
            // pop keeps only the entries below the given one under the state's lock: with entries
            // [A, B, C] and entry B the new list is [A]; if entry is not in the list, the whole
            // list is kept.
            navigatorState.pop(entry, saveState)
            Unit
        }
        13 -> {
            val navigator = owner as Navigator<*>
            val entry = payload as NavBackStackEntry
            navigator.popBackStack(entry, false)
            Unit
        }
        14 -> {
            val serializer = owner as r6.v_2
            val values = serializer.a
            // The descriptor is sized to the number of values, then one element is added per value
            // by its name, each with false.
            val descriptor: Z = r6.u_2(payload as String, values.size)
            for (value in values) descriptor.b(value.name, false)
            descriptor
        }
        15 -> {
            (owner as (Any?) -> Any?)(payload as OutfitOption)
            Unit
        }
        else -> {
            (owner as (Any?) -> Any?)(payload as ClothingItemEntity)
            Unit
        }
    }
}
