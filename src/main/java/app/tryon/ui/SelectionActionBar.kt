/*
 * Emits three action buttons for the current selection: mark clean, mark laundry and delete. Each
 * button is wired to its callback and enabled only when count is above zero. Compose calls invoke
 * with the row scope, the composer and the changed-flags integer.
 */
package app.tryon.ui

import androidx.compose.runtime.Composer
import app.ui.theme.AppColors
import app.ui.CleanIcon
import app.ui.DeleteIcon
import app.ui.LaundryIcon
import app.ui.outfit.OutfitComposablesKt
import app.util.StringFormatter

class SelectionActionBar(
    val count: Int,
    val onMarkClean: () -> Unit,
    val onMarkLaundry: () -> Unit,
    val onDelete: () -> Unit
) : Function3<Any, Any, Any, Any> {
    override fun invoke(obj: Any, obj2: Any, obj3: Any): Any {
        val rowScope: androidx.compose.foundation.layout.FlowRowScope = obj as androidx.compose.foundation.layout.FlowRowScope
        val composer = obj2 as Composer
        val changed = (obj3 as Number).toInt()
        // The body is skipped, keeping the buttons already shown, only when the masked change bits
        // equal 16 and the composer allows skipping. For example, changed 0x10 masks to 16 and
        // skips, while 0x11 masks to 17 and recomposes.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Only the first button uses this local, but the other two repeat the same count > 0
            // test, so a count of 0 disables all three.
            val enabled: Boolean = count > 0
            val textContent: String = "Mark Clean"
            OutfitComposablesKt.actionButton(
                textContent,
                onMarkClean,
                null,
                AppColors.cleanColor,
                0L,
                CleanIcon.get(),
                enabled,
                true,
                0.0f,
                composer,
                12582918,
                276
            )
            OutfitComposablesKt.actionButton(
                "Mark Laundry",
                onMarkLaundry,
                null,
                AppColors.laundryColor,
                0L,
                LaundryIcon.get(),
                count > 0,
                true,
                0.0f,
                composer,
                12582918,
                276
            )
            // The label carries the count, so count 3 gives "Delete (3)". This call also differs
            // from the other two by passing laundryColor as its fifth argument and different
            // trailing flag values.
            OutfitComposablesKt.actionButton(
                StringFormatter.concat("Delete (", count, ")"),
                onDelete,
                null,
                AppColors.deleteColor,
                AppColors.laundryColor,
                DeleteIcon.get(),
                count > 0,
                true,
                0.0f,
                composer,
                12582912,
                260
            )
        }
        return Unit
    }
}
