/*
 * Click handler that moves the stored reminder time by one step and writes it back through
 * SettingsViewModel.setReminderTime. index picks the direction and unit: 0 and 1 move the hour
 * back and forward, while 2 and 3 move the minute 15 back and forward. Each case reads the current
 * profile from profileState and keeps the morning-notification flag and the other time field. It
 * wraps with modulo to stay in range. The wraps are independent, so stepping minutes never carries
 * into the hour and stepping hours never changes the day.
 */
package app.ui.settings;

import com.dallavia.app.data.local.db.UserProfileEntity;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationTimeLambda implements Function0<Unit> {
    /**
     * Set by the caller; 0 to 2 select their own cases and every other value falls to the
     * plus-15-minutes default.
     */
    public final int index;
    public final SettingsViewModel viewModel;
    public final State profileState;

    public NotificationTimeLambda(SettingsViewModel settingsViewModel, State mutableState2, int i) {
        this.index = i;
        this.viewModel = settingsViewModel;
        this.profileState = mutableState2;
    }

    @Override
    public final Unit invoke() {
        switch (this.index) {
            case 0: {
                // One hour earlier, wrapping around midnight
                State mutableState = this.profileState;
                // getValue() is called again for each field, each time reading the state's current
                // profile.
                boolean enabled = ((UserProfileEntity) mutableState.getValue()).getMorningNotificationEnabled();
                // Adding 23 instead of subtracting 1 keeps the result non-negative: hour 0 gives
                // 23 % 24 = 23, and hour 5 gives 4.
                int hour = (((UserProfileEntity) mutableState.getValue()).getNotificationHour() + 23) % 24;
                int minute = ((UserProfileEntity) mutableState.getValue()).getNotificationMinute();
                this.viewModel.setReminderTime(hour, minute, enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                // One hour later, wrapping around midnight
                State mutableState = this.profileState;
                boolean enabled = ((UserProfileEntity) mutableState.getValue()).getMorningNotificationEnabled();
                // Hour 23 gives 24 % 24 = 0, wrapping to midnight.
                int hour = (((UserProfileEntity) mutableState.getValue()).getNotificationHour() + 1) % 24;
                int minute = ((UserProfileEntity) mutableState.getValue()).getNotificationMinute();
                this.viewModel.setReminderTime(hour, minute, enabled);
                return Unit.INSTANCE;
            }
            case 2: {
                // Fifteen minutes earlier, wrapping within the hour
                State mutableState = this.profileState;
                boolean enabled = ((UserProfileEntity) mutableState.getValue()).getMorningNotificationEnabled();
                int hour = ((UserProfileEntity) mutableState.getValue()).getNotificationHour();
                // Adding 45 is minus 15 modulo 60, so minute 0 gives 45 and the hour stays put;
                // 08:05 becomes 08:50, not 07:50.
                int minute = (((UserProfileEntity) mutableState.getValue()).getNotificationMinute() + 45) % 60;
                this.viewModel.setReminderTime(hour, minute, enabled);
                return Unit.INSTANCE;
            }
            default: {
                // Fifteen minutes later, wrapping within the hour
                State mutableState = this.profileState;
                boolean enabled = ((UserProfileEntity) mutableState.getValue()).getMorningNotificationEnabled();
                int hour = ((UserProfileEntity) mutableState.getValue()).getNotificationHour();
                // Minute 50 gives 65 % 60 = 5 with the hour unchanged, so 08:50 becomes 08:05. A
                // minute that is not a multiple of 15 keeps its offset, for example 10 becomes 25.
                int minute = (((UserProfileEntity) mutableState.getValue()).getNotificationMinute() + 15) % 60;
                this.viewModel.setReminderTime(hour, minute, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
