/*
 * Decides what happens to a focus traversal event for the view behind owner. A kind of 0 is
 * treated as focus entering that view, and any other kind as focus leaving it. Both branches take
 * the view, focusOwner and host view from owner and the search rect from focusedRect. They mark
 * the event consumed by setting event.handled.
 */
package compose.focus

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import app.focus.FocusSearchUtils
import app.focus.FocusTraversalEvent
import node.getAndroidComposeView
import node.getHostView
import platform.AndroidComposeView

class FocusRequestLambda(
    val owner: FocusTargetNode,
    val kind: Int
) : (FocusTraversalEvent) -> Unit {
    override operator fun invoke(event: FocusTraversalEvent) {
        if (kind == 0) {
            // Entering: cancel when focus cannot be placed in the view
            val view = getViewOf(owner)
            // A view that already holds or contains focus needs no entering, so the event stays
            // unhandled.
            if (view.isFocused || view.hasFocus()) return

            val focusOwner = (owner.getAndroidComposeView() as AndroidComposeView).focusOwner
            val hostView = owner.getHostView()
            val rect = focusedRect(focusOwner, hostView, view)

            val direction = FocusSearchUtils.toAndroidDirection(event.direction)
            val canMove = FocusSearchUtils.canMoveFocusTo(view, direction, rect)

            // Consuming the event cancels the enter; when the view can take focus, the event is
            // left to normal traversal.
            if (!canMove) {
                event.handled = true
            }
        } else {
            // Leaving: search the next focus inside the host view
            val view = getViewOf(owner)
            if (!view.hasFocus()) return

            val focusOwner = (owner.getAndroidComposeView() as AndroidComposeView).focusOwner
            val hostView = owner.getHostView()

            if (view is ViewGroup) {
                val rect = focusedRect(focusOwner, hostView, view)
                // An unmapped direction falls back to FOCUS_DOWN, so the finder always gets a
                // valid direction.
                val direction = FocusSearchUtils.toAndroidDirection(event.direction) ?: View.FOCUS_DOWN
                
                val finder = FocusFinder.getInstance()
                val lastFocusedView = owner.lastFocusedView
                // The search starts from owner.lastFocusedView when there is one, and otherwise
                // from the focused rect inside the host view.
                val candidate = if (lastFocusedView != null) {
                    finder.findNextFocus(hostView as ViewGroup, lastFocusedView, direction)
                } else {
                    finder.findNextFocusFromRect(hostView as ViewGroup, rect, direction)
                }

                if (candidate != null && isDescendantOf(view, candidate)) {
                    candidate.requestFocus(direction, rect)
                    event.handled = true
                } else {
                    // When the candidate is null or isDescendantOf rejects it, focus returns to
                    // the host view without setting handled, and a refusal throws
                    // IllegalStateException.
                    val result = hostView.requestFocus()
                    if (!result) {
                        throw IllegalStateException("host view did not take focus")
                    }
                }
            } else {
                val result = hostView.requestFocus()
                if (!result) {
                    throw IllegalStateException("host view did not take focus")
                }
            }
        }
    }
}
