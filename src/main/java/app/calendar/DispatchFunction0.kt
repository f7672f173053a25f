/*
 * Runs one of many no-argument actions on the bound receiver, picked by kind. Most kinds cast the
 * receiver to a screen view model and then do one of two things: reset one field of its state flow
 * through copy, or launch a suspend operation in its viewModelScope after a guard on the current
 * state. Kind 18 walks the focused node's ancestors to hand out focus states and marks the
 * leftover event nodes inactive. The last kinds close sessions or clear view focus. The receiver
 * must match the type that the chosen kind casts to, or the cast throws.
 */
package app.calendar

import app.laundry.LaundryViewModel
import app.stylist.StylistViewModel
import app.ui.settings.ProfileViewModel
import app.ui.settings.SettingsViewModel
import app.ui.settings.ProfileViewModel as SettingsProfileViewModel
import app.textinput.TextInputSession
import androidx.lifecycle.viewModelScope
import android.os.Build
import android.view.View
import kotlinx.coroutines.launch

// Bound function reference; kind selects which behaviour runs on the bound receiver.
class DispatchFunction0(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val calendarViewModel = receiver as CalendarViewModel
                // The banner is read once. The coroutine is launched only when it is non-null, and
                // it receives that captured value, so a later change to the flow does not affect
                // it.
                calendarViewModel.pendingLaundryBanner.value?.let {
                    calendarViewModel.viewModelScope.launch { calendarViewModel.moveBannerToLaundry(it) }
                }
                return Unit
            }
            1 -> { (receiver as CalendarViewModel).calendarRepository.pendingLaundryBanner.value = null; return Unit }
            2 -> { (receiver as CalendarViewModel).eventsFlow.value = null; return Unit }
            3 -> {
                // 上个月（减一月）
                val monthState = (receiver as CalendarViewModel).monthState
                monthState.value = monthState.value.minusMonths(1)
                return Unit
            }
            4 -> {
                // 下个月（加一月）
                val monthState = (receiver as CalendarViewModel).monthState
                monthState.value = monthState.value.plusMonths(1)
                return Unit
            }
            5 -> {
                // 清除错误消息
                val summaryState = (receiver as LaundryViewModel).summaryState
                // copy keeps every other summary field and drops only the error.
                summaryState.value = summaryState.value.copy(error = null)
                return Unit
            }
            6 -> {
                val laundryViewModel = receiver as LaundryViewModel
                laundryViewModel.viewModelScope.launch {
                    laundryViewModel.washAllLaundry()
                }
                return Unit
            }
            7 -> { val uiState = (receiver as StylistViewModel).uiState; uiState.value = uiState.value.copy(error = null); return Unit }
            // The guard reads isGeneratingOutfits at call time, so a second call while generating
            // launches nothing. The state read here is the one generateOutfits receives.
            8 -> { val stylistViewModel = receiver as StylistViewModel; stylistViewModel.uiState.value.takeIf { !it.isGeneratingOutfits }?.let { state -> stylistViewModel.viewModelScope.launch { stylistViewModel.generateOutfits(state) } }; return Unit }
            9 -> { val uiState = (receiver as StylistViewModel).uiState; uiState.value = uiState.value.copy(tryingOnOutfitIds = null); return Unit }
            10 -> {
                val profileViewModel = receiver as ProfileViewModel
                val styleState = profileViewModel.styleState
                // statusBanner is read before launch, so scanPhotos gets the value current at call
                // time even if the state changes before the coroutine runs.
                if (!styleState.value.isScanning) {
                    val statusBanner = styleState.value.statusBanner
                    profileViewModel.viewModelScope.launch { profileViewModel.scanPhotos(statusBanner) }
                }
                return Unit
            }
            11 -> { (receiver as SettingsProfileViewModel).clearMessage(); return Unit }
            12 -> { (receiver as SettingsProfileViewModel).clearMessage(); return Unit }
            13 -> { val uiState = (receiver as SettingsViewModel).uiState; uiState.value = uiState.value.copy(message = null); return Unit }
            // The query is trimmed before the length test: " a " becomes "a" and is skipped, while
            // " ab " searches for "ab".
            14 -> { val settingsViewModel = receiver as SettingsViewModel; settingsViewModel.uiState.value.cityQuery.trim().takeIf { it.length >= 2 }?.let { settingsViewModel.viewModelScope.launch { settingsViewModel.searchCities(it) } }; return Unit }
            15 -> { val settingsViewModel = receiver as SettingsViewModel; settingsViewModel.viewModelScope.launch { settingsViewModel.clearCache() }; return Unit }
            // No check is launched when appUpdateChecker is null or a check is already running.
            16 -> { val settingsViewModel = receiver as SettingsViewModel; settingsViewModel.appUpdateChecker?.takeIf { !settingsViewModel.uiState.value.isCheckingUpdate }?.let { e -> settingsViewModel.viewModelScope.launch { settingsViewModel.checkUpdates(e) } }; return Unit }
            17 -> { val uiState = (receiver as SettingsViewModel).uiState; uiState.value = uiState.value.copy(availableUpdate = null); return Unit }
            18 -> {
                val focusManager = receiver as N0.g_2
                val focusedNode = focusManager.c.get() as N0.w?
                val targetNodes = focusManager.d
                val eventNodes = focusManager.e

                if (focusedNode == null) {
                    // Marks every event node still held in the set as inactive
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    // Each metadata long covers a group of eight slots, as the (group shl 3) +
                    // slot index and the 8-bit shifts show. lastIndex is size minus 2, so a
                    // one-long array gives -1 and the scan is skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // slotCount is 8 for every group before lastIndex and 7 at
                                // lastIndex. With lastIndex 5, group 3 gives (3 - 5).inv() = 1,
                                // ushr 31 = 0, so 8. Group 5 gives 0.inv() = -1, ushr 31 = 1, so
                                // 7.
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot's element is handled only when its low byte is below
                                    // 128. Shifting by 8 brings the next slot's byte down.
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as N0.e).I(N0.v_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                // A group with fewer than eight slots is the last one, so the scan
                                // ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                } else if (focusedNode.e0) {
                    // H0 runs only when targetNodes.c returns true for the focused node, and it
                    // runs before G0 reads the state handed to ancestors.
                    if (targetNodes.c(focusedNode)) {
                        focusedNode.H0()
                    }
                    val focusState = focusedNode.G0()
                    if (!focusedNode.R.e0) {
                        d1.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: I0.p_2? = focusedNode.R
                    var layoutNode: g1.H_2? = g1.f_2.x(focusedNode)
                    // activeCount rises for each node whose kind set has bit 0x400, before that
                    // node's own event check. An event node met while the count is 0 or 1 gets
                    // focusState. Once two such nodes have been passed, later event nodes get
                    // ActiveParent.
                    var activeCount = 0
                    // Walks the ancestors, handing the focused state to the nearest event nodes
                    while (layoutNode != null) {
                        // Layout nodes whose w0_3.e.U_3 shares no bit with 0x1400 are skipped
                        // whole.
                        if ((layoutNode.w0_3.e.U_3 and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.T
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        activeCount++
                                    }
                                    if (node is N0.e && eventNodes.c(node)) {
                                        if (activeCount <= 1) {
                                            node.I(focusState)
                                        } else {
                                            node.I(N0.v_2.ActiveParent)
                                        }
                                        eventNodes.l(node)
                                    }
                                }
                                node = node.V
                            }
                        }
                        // After each layout node, the walk restarts from the d node of the next
                        // layout node returned by u, and it ends when u gives null.
                        layoutNode = layoutNode.u()
                        node = layoutNode?.w0_3?.d
                    }
                    // Remaining event nodes become inactive
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        (elements[(group shl 3) + slot] as N0.e).I(N0.v_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }

                // The callback b runs on every path, after the states are handed out and before
                // the b calls on both sets.
                focusManager.b.invoke()

                targetNodes.b()
                eventNodes.b()
                // f is reset to false on every path, even when no node was focused.
                focusManager.f = false

                return Unit
            }
            19 -> {
                val focusOwner = receiver as N0.m_2
                // c runs when l is null or when f's G0 reports Inactive; otherwise nothing
                // happens.
                if (focusOwner.l == null || focusOwner.f.G0() == N0.v_2.Inactive) focusOwner.c.invoke()
                return Unit
            }
            20 -> { (receiver as androidx.room.J_2).onClosed(); return Unit }
            21 -> { (receiver as TextInputSession).close(); return Unit }
            22 -> { (receiver as TextInputSession).close(); return Unit }
            23 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // The API 30 step runs on its own. From API 29 the content-capture lookup follows,
                // and below 29 the result is always null.
                if (sdkInt >= 30) {
                    B.e.h(view)
                }
                if (sdkInt >= 29) {
                    val contentCaptureSession = K1.a_2.a(view)
                    if (contentCaptureSession != null) {
                        // A non-null session is returned wrapped together with the view; a null
                        // session falls through to the null return.
                        return k1.b_2(contentCaptureSession, view)
                    }
                }
                return null
            }
            // clearFocus runs when the view is focused or hasFocus is true; otherwise the view is
            // left as it is.
            24 -> { (receiver as h1.v_2).let { if (it.isFocused || it.hasFocus()) it.clearFocus() else if (it.hasFocus()) { it.findFocus()?.clearFocus(); it.clearFocus() } }; return Unit }
            else -> return (receiver as h1.v_2).w()
        }
    }
}
