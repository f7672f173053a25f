/*
 * Renders parts of the notification settings screen, with one class chosen by kind standing in for
 * three composable lambdas. Kind 0 draws the morning notification block inside a column. Kind 1
 * wraps that block in a card by creating a kind-0 instance with the same dependencies. Any other
 * kind draws the weather location chips in a flow row. All content reads the current
 * UserProfileEntity from the shared State and hands user input to action objects built around the
 * view model, context and launcher.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.async.ResultLauncher
import app.ui.common.ViewModelAction
import components.ActionButton
import components.BrutalCard
import components.FilterChip as ToggleChip
import components.ColorIconButton
import app.ui.icons.stepDownIcon
import app.ui.icons.stepUpIcon
import app.ui.theme.AppColors
import app.ui.settings.PermissionAndTestAction as LauncherAction
import app.ui.settings.NotificationTimeLambda as TimeAdjustAction
import com.dallavia.app.data.local.db.UserProfileEntity
import java.util.Locale

/**
 * The opt-in covers FlowRow and FlowRowScope, which are marked as experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
class NotificationSettingsContent(
    private val context: Context,
    private val launcher: ResultLauncher,
    private val viewModel: SettingsViewModel,
    private val userProfile: State<UserProfileEntity>,
    private val kind: Int,
) {

    /**
     * This constructor takes viewModel first and always produces kind 2, the weather location
     * chips.
     */
    constructor(
        viewModel: SettingsViewModel,
        context: Context,
        launcher: ResultLauncher,
        userProfile: State<UserProfileEntity>,
    ) : this(context, launcher, viewModel, userProfile, 2)

    @Composable
    private fun ColumnScope.MorningNotificationCard() {
        // Reading userProfile.value during composition subscribes this composable, so a changed
        // profile recomposes the switch, the time text and the chips.
        val option = userProfile.value
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column whatever width the switch leaves, so the long
            // description wraps instead of pushing the switch out.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "MORNING FIT NOTIFICATION",
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = "WorkManager generates 1 weather-matched look daily.",
                    color = AppColors.MutedText,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The switch shows the stored flag. A toggle passes the new value to
            // NotificationToggleAction, which also receives the context and launcher.
            Switch(
                checked = option.morningNotificationEnabled,
                onCheckedChange = NotificationToggleAction(viewModel, context, launcher, userProfile),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppColors.Contrast,
                    checkedTrackColor = AppColors.Secondary,
                ),
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // For example, hour 7 and minute 5 format as "07:05". The default locale supplies the
        // digits.
        val time = String.format(Locale.getDefault(), "%02d:%02d", option.notificationHour, option.notificationMinute)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "TIME: $time",
                style = MaterialTheme.typography.titleMedium,
            )
            // Hour and minute steppers
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The four steppers share the view model and profile but carry distinct codes.
                // Codes 0 and 1 sit around the HR label with up and down icons, and codes 2 and 3
                // sit around the MIN label.
                ColorIconButton(stepUpIcon, AppColors.Primary, TimeAdjustAction(viewModel, userProfile, 0))
                Text(
                    text = "HR",
                    style = MaterialTheme.typography.labelSmall,
                )
                ColorIconButton(stepDownIcon, AppColors.Tertiary, TimeAdjustAction(viewModel, userProfile, 1))
                Spacer(modifier = Modifier.width(6.dp))
                ColorIconButton(stepUpIcon, AppColors.Primary, TimeAdjustAction(viewModel, userProfile, 2))
                Text(
                    text = "MIN",
                    style = MaterialTheme.typography.labelSmall,
                )
                ColorIconButton(stepDownIcon, AppColors.Tertiary, TimeAdjustAction(viewModel, userProfile, 3))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        ActionButton(
            text = "Send Test Notification",
            onClick = LauncherAction(context, launcher, viewModel),
            color = AppColors.Accent,
            icon = Icons.Filled.Notifications,
            fullWidth = true,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "WEEKDAY MORNING OCCASION",
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(modifier = Modifier.height(6.dp))
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The chips come from OccasionChipsContent with kind 4 and are drawn by invoking it
            // with this FlowRowScope.
            OccasionChipsContent(viewModel, userProfile, 4)(this)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "Tip: On Xiaomi, Vivo, Realme, OnePlus, or Samsung devices, set Attire Battery usage to Unrestricted in Android App Info so daily alerts trigger reliably.",
            color = AppColors.MutedText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    @Composable
    private fun LazyItemScope.NotificationCardItem() {
        BrutalCard(Modifier, AppColors.Primary) {
            // This is a fresh kind-0 instance called with the card's content receiver. That
            // receiver must be a ColumnScope, or the cast in invoke throws ClassCastException.
            NotificationSettingsContent(context, launcher, viewModel, userProfile, 0)(this)
        }
    }

    @Composable
    private fun FlowRowScope.WeatherLocationOptions() {
        // The GPS chip is selected exactly when preferGpsForWeather is true.
        val value = userProfile.value.preferGpsForWeather
        ToggleChip("Use Live GPS", value, LauncherAction(context, viewModel, launcher), AppColors.Secondary)
        // The manual city chip appears only when a manual latitude is stored. It is selected when
        // GPS is not preferred, so the two chips are never both selected.
        if (userProfile.value.manualLat != null) {
            ToggleChip(
                "Lock Manual City",
                !userProfile.value.preferGpsForWeather,
                ViewModelAction(4, viewModel),
                AppColors.Tertiary,
            )
        }
    }

    /** Renders the content selected by [kind] inside the given layout scope. */
    @Composable
    operator fun invoke(scope: Any) {
        // The scope casts are unchecked, so a mismatched scope throws ClassCastException. Every
        // kind except 0 and 1, including the secondary constructor's 2, renders the weather
        // options.
        when (kind) {
            0 -> (scope as ColumnScope).MorningNotificationCard()
            1 -> (scope as LazyItemScope).NotificationCardItem()
            else -> (scope as FlowRowScope).WeatherLocationOptions()
        }
    }
}
