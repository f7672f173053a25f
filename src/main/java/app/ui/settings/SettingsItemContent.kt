/*
 * Renders one of two settings-list entry cards from the current profile State, picking the layout
 * by kind. Kind 0 summarizes the style profile and any other kind summarizes the preferences. Both
 * pass the same click handler on to SettingsEntryCard.
 */
package app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import components.ActionCard as SettingsEntryCard
import app.ui.theme.AppColors
import com.dallavia.app.data.local.db.UserProfileEntity
import java.util.Locale
import app.ui.PersonIcons

class SettingsItemContent(
    private val onClick: () -> Unit,
    private val profileState: State<UserProfileEntity>,
    private val kind: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scaffold: LazyItemScope) {
        if (this.kind == 0) {
            val profile = profileState.value
            val blob = profile.seasonalPalette
            // A blank palette or face shape becomes null, so listOfNotNull drops it from the
            // summary instead of leaving an empty piece.
            val substring = if (!blob.isBlank()) blob else null
            val blob2 = if (substring != null) substring.uppercase(Locale.ROOT) else null
            val faceShape = profile.faceShape
            val substring2 = if (!faceShape.isBlank()) faceShape else null
            val blob3 = if (substring2 != null) substring2.uppercase(Locale.ROOT) + " FACE" else null
            val blob4 = profile.skinUndertone
            // The photo count appears only when skinUndertone is not blank, and it shows the size
            // of fullBodyImagePaths. For example, palette autumn, face oval and three paths give
            // "AUTUMN • OVAL FACE • 3 PHOTOS".
            val elements = listOfNotNull(blob2, blob3, if (!blob4.isBlank()) profile.fullBodyImagePaths.size.toString() + " PHOTOS" else null)
            // When all three pieces are absent, the card shows "SCAN NEEDED" instead.
            val blob5 = if (elements.isNotEmpty()) elements.joinToString(" \u2022 ") else "SCAN NEEDED"
            SettingsEntryCard("My Style Profile", "3-photo Style DNA (" + profile.fitPreference + " fit), face framing, power colors & personal routine.", blob5, AppColors.accent, PersonIcons.getPersonIcon(), this.onClick)
        } else {
            val hour = profileState.value.notificationHour
            val minute = profileState.value.notificationMinute
            // Both fields are zero-padded to two digits, so hour 7 and minute 5 become "07:05".
            val time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
            val manualCityName = profileState.value.manualCityName
            // A null manual city is shown as "GPS".
            SettingsEntryCard("Settings & Rules", "Weather location (" + (manualCityName ?: "GPS") + "), anti-repeat cooldown days & morning alert (" + time + ").", "PREFERENCES", AppColors.secondary, Icons.Filled.Settings, this.onClick)
        }
    }
}
