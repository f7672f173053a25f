/*
 * Connects a text field to the platform input method manager. The field pushes values through
 * updateState and layout through updateInputState, while start, show, hide and stop requests go
 * into a command queue, with one runnable posted through a Choreographer-backed executor. The
 * current TextFieldValue is mirrored into every InputConnectionSession still reachable through the
 * weak reference list. Layout data lives in InputEditState behind its lock. Callbacks installed by
 * startInput are replaced by stopped defaults in stopInput.
 */
package app.textinput

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.ExtractedText
import app.collection.CommandQueue
import app.geometry.ComposeRect
import app.host.ImeHost
import app.ime.ExtractedTextHelper
import app.offset.OffsetMapping
import app.runtime.SwitchingRunnable
import app.text.TextLayout
import app.text.TextRange
import app.ui.AndroidComposeView
import app.ui.Transform
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.roundToInt

class TextInputServiceAdapter(
    val view: View,
    composeView: AndroidComposeView,
) : TextInputService {
    /**
     * Last cursor rectangle in whole pixels, rounded from the float rect in updateCursorRect;
     * stopInput sets it back to null.
     */
    var cursorRect: Rect? = null
    var imeOptions: ImeOptions = ImeOptions.Default
    /**
     * Set by startInput(value, ...) and cleared by stopInput; the no-argument startInput leaves it
     * as it is.
     */
    var inputStarted = false
    /**
     * Receives edited values; stopInput swaps in a separate stopped default, so later calls never
     * reach the old field's callback.
     */
    var onEditCommand: (TextFieldValue) -> Unit = InputDefaults.initialEditCommand
    var onImeAction: (Any) -> Unit = InputDefaults.initialImeAction
    /**
     * Non-null once a runnable has been posted; enqueueCommand checks it so that several commands
     * queued in a row share one posted runnable.
     */
    var restartRunnable: SwitchingRunnable? = null
    /**
     * Starts empty with a zero selection until startInput or updateState supplies a real value.
     */
    var textFieldValue: TextFieldValue = TextFieldValue(4, TextRange.Zero, "")
    /**
     * Held weakly so sessions can be collected; the null-safe get() calls skip entries whose
     * session is gone.
     */
    val sessionRefs = ArrayList<WeakReference<InputConnectionSession>>()
    val imeHost = ImeHost(view)
    val executor = ChoreographerExecutor(Choreographer.getInstance())
    /**
     * Holds layout-dependent state under its own lock; updateState clears it and updateInputState
     * fills it again.
     */
    val inputEditState = InputEditState(composeView, imeHost)
    val pendingCommands = CommandQueue(arrayOfNulls<InputCommand>(16))
    val inputMethodManager by lazy(LazyThreadSafetyMode.NONE) { imeHost.inputMethodManager }

    /**
     * Applies a new value in one of three ways. If oldValue equals newValue, the IME gets one
     * updateSelection call, and only when the stored selection or composition differed. If the
     * text changed, or the composition changed while the selection stayed, input is restarted.
     * Otherwise each monitoring session gets extracted text when it asked for it, plus a selection
     * update.
     */
    override fun updateState(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue,
    ) {
        // Both checks compare against the stored value before it is overwritten below, so they
        // detect change since the previous call, not between oldValue and newValue.
        val selectionsAreSame = TextRange.areEqual(textFieldValue.selection, newValue.selection)
        val compositionsAreSame = textFieldValue.composition == newValue.composition
        textFieldValue = newValue
        val refs = sessionRefs
        val refsSize = refs.size
        for (i in 0 until refsSize) {
            refs[i].get()?.textFieldValue = newValue
        }
        // The cached layout belongs to the previous value, so it is cleared under the lock until
        // updateInputState supplies fresh data.
        inputEditState.apply {
            synchronized(lock) {
                textFieldValue = null
                offsetMapping = null
                textLayout = null
                transform = InputDefaults.defaultTransform
                startRect = null
                endRect = null
            }
        }
        // Example: old and new both hold "ab" with selection 1..1 while the stored value had 0..0,
        // so selectionsAreSame is false and updateSelection(1, 1, -1, -1) is sent.
        if (oldValue == newValue) {
            if (!selectionsAreSame || !compositionsAreSame) {
                val selection = newValue.selection
                val selectionStart = TextRange.start(selection)
                val selectionEnd = TextRange.end(selection)
                val selection3 = textFieldValue
                val composition = selection3.composition
                // -1 for both composition ends tells the input method there is no composing
                // region.
                val compositionStart: Int =
                    if (composition != null) TextRange.start(composition.packedValue) else -1
                val composition2 = selection3.composition
                val compositionEnd: Int =
                    if (composition2 != null) TextRange.end(composition2.packedValue) else -1
                val imeHost = imeHost
                val inputMethodManager = imeHost.inputMethodManager
                val imeView = imeHost.view
                inputMethodManager.updateSelection(
                    imeView,
                    selectionStart,
                    selectionEnd,
                    compositionStart,
                    compositionEnd,
                )
            }
            // Returning here skips the restart and per-session paths even when nothing changed at
            // all.
            return
        }
        // The input is restarted when the text changed, or when only the composition changed.
        val shouldRestart =
            oldValue != null &&
                (
                    oldValue.annotatedString.text != newValue.annotatedString.text ||
                        (
                            TextRange.areEqual(oldValue.selection, newValue.selection) &&
                                oldValue.composition != newValue.composition
                        )
                )
        // Example: "ab" to "abc" restarts, and an unchanged selection with composition 0..2
        // becoming null also restarts. A selection move alone falls through to the loop, and a
        // null oldValue never restarts.
        if (shouldRestart) {
            val imeHost2 = imeHost
            val inputMethodManager2 = imeHost2.inputMethodManager
            val imeView2 = imeHost2.view
            inputMethodManager2.restartInput(imeView2)
            return
        }
        // Reached only when the value changed without needing a restart, such as a cursor move.
        val refs2 = sessionRefs
        val refsSize2 = refs2.size
        for (i in 0 until refsSize2) {
            refs2[i].get()?.let { session ->
                val state = textFieldValue
                val imeHost3 = imeHost
                // Only sessions that are monitoring get pushes on this path; the rest received the
                // value in the first loop.
                if (session.monitoring) {
                    session.textFieldValue = state
                    // Extracted text is sent only on request, tagged with the token the session
                    // stored.
                    if (session.extractedTextRequested) {
                        val token = session.extractedTextToken
                        val extractedText: ExtractedText = ExtractedTextHelper.fromValue(state)
                        val inputMethodManager3 = imeHost3.inputMethodManager
                        val imeView3 = imeHost3.view
                        inputMethodManager3.updateExtractedText(imeView3, token, extractedText)
                    }
                    val composition3 = state.composition
                    val compositionStart2 = if (composition3 != null) TextRange.start(composition3.packedValue) else -1
                    val composition4 = state.composition
                    val compositionEnd2 = if (composition4 != null) TextRange.end(composition4.packedValue) else -1
                    val selection2 = state.selection
                    val selectionStart2 = TextRange.start(selection2)
                    val selectionEnd2 = TextRange.end(selection2)
                    imeHost3.inputMethodManager.updateSelection(
                        imeHost3.view,
                        selectionStart2,
                        selectionEnd2,
                        compositionStart2,
                        compositionEnd2,
                    )
                }
            }
        }
    }

    /**
     * Stores the value, options and callbacks before queuing StartInput, so they are in place
     * before the queued command is handled.
     */
    override fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (TextFieldValue) -> Unit,
        onImeAction: (Any) -> Unit,
    ) {
        inputStarted = true
        textFieldValue = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
        enqueueCommand(InputCommand.StartInput)
    }

    /**
     * Queues StartInput again with the value, options and callbacks already stored.
     */
    override fun startInput() {
        enqueueCommand(InputCommand.StartInput)
    }

    override fun showSoftKeyboard() {
        enqueueCommand(InputCommand.ShowKeyboard)
    }

    /**
     * Writes all six layout fields in one locked block, so readers taking the same lock see them
     * together. If the edit state is batching or has a request pending, it is flushed at once with
     * the fresh data, still under the lock.
     */
    override fun updateInputState(
        textFieldValue: TextFieldValue,
        offsetMapping: OffsetMapping,
        textLayout: TextLayout,
        transform: Transform,
        startRect: ComposeRect,
        endRect: ComposeRect,
    ) {
        inputEditState.apply {
            synchronized(lock) {
                this.textFieldValue = textFieldValue
                this.offsetMapping = offsetMapping
                this.textLayout = textLayout
                this.transform = transform
                this.startRect = startRect
                this.endRect = endRect
                if (isBatching || isPending) {
                    inputEditState.flush()
                }
            }
        }
    }

    override fun hideSoftKeyboard() {
        enqueueCommand(InputCommand.HideKeyboard)
    }

    /**
     * Swaps in the stopped callbacks and drops the cursor rect before queuing StopInput, so edits
     * arriving later go to the stopped defaults.
     */
    override fun stopInput() {
        inputStarted = false
        onEditCommand = InputDefaults.stoppedEditCommand
        onImeAction = InputDefaults.stoppedImeAction
        cursorRect = null
        enqueueCommand(InputCommand.StopInput)
    }

    /**
     * Rounds each edge to the nearest pixel, halves upward; for example, left 10.4 becomes 10 and
     * right 20.5 becomes 21.
     */
    override fun updateCursorRect(rect: ComposeRect) {
        val rect2 =
            Rect(
                rect.left.roundToInt(),
                rect.top.roundToInt(),
                rect.right.roundToInt(),
                rect.bottom.roundToInt(),
            )
        cursorRect = rect2
        // With no session references at all, the view asks its parents to bring the cursor
        // rectangle on screen; a copy is passed, so cursorRect itself is not handed out.
        if (sessionRefs.isEmpty()) {
            val r =
                cursorRect?.let {
                    Rect(it)
                }
            if (r != null) {
                view.requestRectangleOnScreen(r)
            }
        }
    }

    /**
     * Every command joins the queue, but a runnable is posted only when none is recorded, so a
     * burst such as hide then show leads to a single posted runnable.
     */
    private fun enqueueCommand(command: InputCommand) {
        pendingCommands.add(command)
        if (restartRunnable == null) {
            val r =
                SwitchingRunnable(
                    5,
                    this,
                )
            executor.execute(r)
            restartRunnable = r
        }
    }
}
