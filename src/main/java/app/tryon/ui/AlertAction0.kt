/*
 * A click action built by one of two constructors, each fixing id and storing its arguments in
 * shared fields whose types differ per id, so invoke casts them back to match. Id 0 sets
 * stateValue to false and deletes closet items; id 1 sends a chat message unless one is already
 * being sent.
 */
package app.tryon.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tryon.callbacks.MessageCallback
import app.tryon.chat.ChatUiState
import app.tryon.chat.ChatViewModel
import app.tryon.chat.SendMessageTask
import kotlinx.coroutines.launch

internal class AlertAction0 : () -> Unit {
    @JvmField val id: Int
    @JvmField val owner: ViewModel
    @JvmField val payload: Any?
    @JvmField val stateValue: androidx.compose.runtime.MutableState<Any?>
    @JvmField val secondState: androidx.compose.runtime.MutableState<Any?>
    @JvmField val extra: Any?

    constructor(
        owner: ClosetViewModel,
        items: ArrayList<*>,
        stateValue: androidx.compose.runtime.MutableState<Any?>,
        secondState: androidx.compose.runtime.MutableState<Any?>,
        thirdState: androidx.compose.runtime.MutableState<Any?>,
    ) {
        id = 0
        this.owner = owner
        payload = items
        this.stateValue = stateValue
        this.secondState = secondState
        extra = thirdState
    }

    /**
     * Here payload holds the index state and extra holds a Context instead of a third state.
     */
    constructor(
        owner: ChatViewModel,
        indexState: androidx.compose.runtime.MutableIntState,
        messageState: androidx.compose.runtime.MutableState<Any?>,
        context: Context,
        resultState: androidx.compose.runtime.MutableState<Any?>,
    ) {
        id = 1
        this.owner = owner
        payload = indexState
        stateValue = messageState
        extra = context
        secondState = resultState
    }

    override operator fun invoke() {
        when (id) {
            0 -> {
                // stateValue is cleared before the empty check, so it is set false even when there
                // are no items to delete.
                stateValue.value = false
                val thirdState = extra as androidx.compose.runtime.MutableState<Any?>
                val onDone = StateUpdateAction(secondState, thirdState, 2)
                val viewModel = owner as ClosetViewModel
                val items = payload as ArrayList<*>
                if (!items.isEmpty()) {
                    viewModel.viewModelScope.launch(block = DeleteItemsTask(viewModel, items, onDone, null))
                }
            }
            else -> {
                val index = (payload as androidx.compose.runtime.MutableIntState).g()
                val message = stateValue.value as String
                val context = extra as Context
                val onResult = MessageCallback(context, 4, secondState)
                val viewModel = owner as ChatViewModel
                // The sending flag is read at click time; while a send is in progress a click
                // launches nothing and the message is not queued.
                if (!(viewModel.uiState.value as ChatUiState).isSending) {
                    viewModel.viewModelScope.launch(
                        block = SendMessageTask(viewModel, onResult, index, message, null)
                    )
                }
            }
        }
    }
}
