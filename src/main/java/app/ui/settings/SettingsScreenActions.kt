/*
 * Runs one of three callbacks, chosen by kind, using four untyped captured slots that each branch
 * casts to the types it needs. Kind 0 fills a lazy list, kind 1 handles the reminder switch, and
 * any other kind sets a flag and forwards an entry. Callers must put the right type in each slot
 * for the kind they pick, because a mismatched value fails at its cast when the callback runs.
 */
package app.ui.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.calendar.BoundLambda
import app.calendar.ClothingItemRowLambda
import app.calendar.IndexedItemLambda
import app.calendar.RatingScreenContent
import app.calendar.SelectorLambda
import com.dallavia.app.data.local.db.UserProfileEntity
import kotlin.jvm.internal.Ref
import o2.j_2
import o2.u_2
import app.iterators.f_2

class SettingsScreenActions(
    private val source: Any?,
    private val target: Any?,
    private val state: Any?,
    private val extra: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Fixes kind 1 and puts context, launcher, profile State and view model into source, target,
     * state and extra, the slots branch 1 reads.
     */
    constructor(
        viewModel: SettingsViewModel,
        context: Context,
        launcher: ActivityResultLauncher<String>,
        profileState: State<UserProfileEntity>,
    ) : this(context, launcher, profileState, viewModel, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                // Lazy list content: a header item followed by one item per list entry.
                val scope = input as LazyListScope
                // The header is built from target and state. The rows are then built from the list
                // in source, and each row receives extra as its callback.
                scope.item(content = RatingScreenContent(target as List<*>, state as State<*>, 5))
                val items = source as List<*>
                scope.items(
                    count = items.size,
                    key = BoundLambda(SelectorLambda(9), 3, items),
                    contentType = IndexedItemLambda(3, items),
                    itemContent = ClothingItemRowLambda(items, 1, extra as (Any?) -> Unit),
                )
            }
            1 -> {
                // Reminder toggle: asks for the notification permission when enabling, then stores the reminder time.
                val enabled = input as Boolean
                // The permission is requested only when enabling, only on API 33 and above, and
                // only if it is not already granted. The launch returns at once, so the save below
                // runs whatever the user answers.
                if (enabled && Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(
                        source as Context,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    (target as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
                }
                val profileState = state as State<UserProfileEntity>
                // The currently stored hour and minute are passed back, so the call carries the
                // existing time together with the new enabled value.
                val notificationHour = profileState.value.notificationHour
                val notificationMinute = profileState.value.notificationMinute
                (extra as SettingsViewModel).setReminderTime(notificationHour, notificationMinute, enabled)
            }
            else -> {
                // Sets the captured flag and forwards the entry with an empty list.
                val entry = input as j_2
                (source as Ref.BooleanRef).element = true
                (target as f_2).a(state as u_2, extra as Bundle?, entry, emptyList())
            }
        }
    }
}
