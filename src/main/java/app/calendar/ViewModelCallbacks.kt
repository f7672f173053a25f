/*
 * Bound one-argument function references, each running one callback on its constructor receiver,
 * chosen by index: picking a calendar day, updating a closet query, replacing one field of stylist
 * or settings state, reacting to focus changes, sending table invalidations to observers,
 * forwarding a throwable, registering a listener, moving focus, and turning key events into text
 * edits. The constructor arguments pass straight to FunctionReferenceImpl, so the receiver must be
 * the class each branch casts to. Every branch returns Unit except the focus-move and key
 * branches, which return a Boolean.
 */
package app.calendar

import android.os.RemoteException
import android.util.Log
import android.view.FocusFinder
import android.view.KeyCharacterMap
import app.stylist.StylistViewModel
import app.tryon.ui.ClosetViewModel
import app.ui.settings.SettingsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

// Bound one-argument function references; [index] selects the referenced function.
public class ViewModelCallbacks(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val index: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any {

    /**
     * The argument is cast per branch without checks, so a wrong argument type throws
     * ClassCastException.
     */
    public override operator fun invoke(p1: Any?): Any {
        when (index) {
            0-> {
                // Any Number is accepted and widened to Long, so an Int day value also works.
                val day = (p1 as Number).toLong()
                (this.receiver as CalendarViewModel).selectedDay.value = day
                return Unit
            }
            1-> {
                (this.receiver as ClosetViewModel).updateQuery(p1 as String)
                return Unit
            }
            2-> {
                val enabled = p1 as Boolean
                val uiState = (this.receiver as StylistViewModel).uiState
                // copy replaces only the enabled field and keeps every other field of the current
                // state; the settings branch below does the same for input.
                uiState.value = uiState.value.copy(enabled = enabled)
                return Unit
            }
            3-> {
                val input = p1 as String
                val uiState = (this.receiver as SettingsViewModel).uiState
                uiState.value = uiState.value.copy(input = input)
                return Unit
            }
            4-> {
                val focused = p1 as Boolean
                val node = this.receiver as W.x_2
                // Gaining focus calls J0 and skips the interaction walk entirely.
                if (focused) {
                    node.J0()
                } else {
                    val interactionSource = node.h0
                    val interactions = node.s0
                    if (interactionSource != null) {
                        // Walks every occupied slot of the hash map and emits for each stored interaction
                        val values = interactions.c
                        val metadata = interactions.a
                        // lastIndex is two less than the metadata length, so a metadata array of
                        // one word skips the loop and its final word is never scanned.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Words that fail this mask test are skipped without looking at
                                // their eight bytes.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 for every word before lastIndex and 7 for the word
                                    // at lastIndex; for i=0, lastIndex=2, (0-2).inv() is 1,
                                    // shifting yields 0, count 8.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // Each metadata byte covers one slot, and a byte below 128
                                        // maps to the value at index i*8+j.
                                        if ((slot and 0xffL) < 128L) {
                                            val interaction = values[(i shl 3) + j] as a0.k_2
                                            d6.y_2.v(node.s0(), null, null, W.e(node, interaction, null), 3)
                                        }
                                        slot = slot shr 8
                                    }
                                    // A count below 8 means the word at lastIndex was just
                                    // scanned, so the walk ends here.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // a() runs on every loss of focus, even when h0 is null and nothing was
                    // emitted.
                    interactions.a()
                }
                return Unit
            }
            5-> {
                val tableIds = p1 as Set<*>
                val tracker = this.receiver as androidx.room.l_2
                val lock = tracker.e
                lock.lock()
                // The lock is held only while copying the observers, so the notifications below
                // run after it is released.
                val observers = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (observer in observers) {
                    val ids = observer.b
                    // For ids ["a","b"] and tableIds {"b"}, the result holds only observer.c[1],
                    // since c is read by the same position as b.
                    val invalidated: Set<String> = when (ids.size) {
                        0 -> emptySet()
                        // A single matching id reuses observer.d as is instead of building a new
                        // set.
                        1 -> if (tableIds.contains(ids[0])) observer.d else emptySet()
                        else -> buildSet {
                            ids.forEachIndexed { position, id ->
                                if (tableIds.contains(id)) {
                                    add(observer.c[position])
                                }
                            }
                        }
                    }
                    if (invalidated.isNotEmpty()) {
                        val client = observer.a.T as androidx.room.q_2
                        // Observers whose client flag reads true are skipped without being sent
                        // anything.
                        if (client.e.get()) {
                            continue
                        }
                        try {
                            // A null g sends nothing; a RemoteException is logged and the loop
                            // moves on to the next observer.
                            client.g?.H(client.f, invalidated.toTypedArray())
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", e)
                        }
                    }
                }
                return Unit
            }
            6-> {
                (this.receiver as d6.f0_2).l(p1 as Throwable?)
                return Unit
            }
            7-> {
                val listener = p1 as () -> Unit
                val listeners = (this.receiver as h1.v_2).l1
                // The listener is passed to a only when f returns a negative value for it.
                if (listeners.f(listener) < 0) {
                    listeners.a(listener)
                }
                return Unit
            }
            8-> {
                val direction = (p1 as N0.d_2).a
                val view = this.receiver as h1.v_2
                val moved: Boolean
                // Directions 7 and 8 return false without any search.
                if (direction != 7 && direction != 8) {
                    // A direction with no mapping throws IllegalStateException.
                    val number = N0.f_2.D(direction) ?: throw IllegalStateException("Invalid focus direction")
                    val androidDirection = number.toInt()
                    val bounds = view.w()
                    val rect = if (bounds != null) P0.D_2.t(bounds) else null
                    val finder = FocusFinder.getInstance()
                    // Without bounds the search starts from the view's current focus; with bounds
                    // it starts from the converted rectangle.
                    val next = if (rect == null) {
                        finder.findNextFocus(view, view.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(view, rect, androidDirection)
                    }
                    // If no next view is found, the move reports false.
                    moved = if (next != null) N0.f_2.z(next, androidDirection, rect) else false
                } else {
                    moved = false
                }
                return moved
            }
            else-> {
                val event = (p1 as Y0.b_2).a
                val input = this.receiver as k0.k0_2
                var consumed = true
                val commit: w1.a_2?
                if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    // Combines a pending dead key with the typed character
                    val deadKeys = input.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        codePoint = null
                    } else {
                        val pendingDeadChar = deadKeys.a
                        if (pendingDeadChar != null) {
                            deadKeys.a = null
                            val combined = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                            // getDeadChar returns 0 when accent and character have no combined
                            // form; then the character is committed alone and the accent is lost.
                            codePoint = if (combined == 0) unicodeChar else combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    commit = if (codePoint != null) {
                        // appendCodePoint writes one or two chars, so code points beyond the Basic
                        // Multilingual Plane are kept whole.
                        w1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    commit = null
                }
                val state = input.f
                val editable = input.d
                // Text is inserted only when editable; otherwise the event is reported as not
                // consumed.
                if (commit != null) {
                    if (editable) {
                        input.a(listOf(commit))
                        state.a = null
                    } else {
                        consumed = false
                    }
                } else if (Y0.c_2.b(event) == 2) {
                    val command = input.j.a(event)
                    // Commands with R set run only on editable input; all other mapped commands
                    // run either way.
                    if (command != null && (!command.R || editable)) {
                        val result = Ref.BooleanRef()
                        // Starts true; the action may clear it, and its final value becomes the
                        // return value.
                        result.element = true
                        val action = F0.h_2(command, input, result, 15)
                        val layout = input.a.d()
                        val value = input.c
                        val offsetMapping = input.g
                        val selection = o0.F_2(value, offsetMapping, layout, state)
                        action.a(selection)
                        // A new value is pushed only when either of the compared fields differs,
                        // so a command that changes nothing sends no update.
                        if (!app.requests.I_2.a(selection.f, value.b) || selection.g != value.a) {
                            input.k.a(w1.s_2.a(value, selection.g, selection.f, 4))
                        }
                        input.h?.e = true
                        consumed = result.element
                    } else {
                        consumed = false
                    }
                } else {
                    consumed = false
                }
                // Returning false leaves the key event for other handlers.
                return consumed
            }
        }
    }
}
