/*
 * Saves the notification toggle to SettingConfig and logs one analytics event per change, named
 * for the new state, with the parameter type set to "notification".
 */
package app.listener;

import android.widget.CompoundButton;

import app.helpers.EventLogHelper;
import com.weather.forecast.daily.tools.activity.SettingActivity;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public NotificationSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The new state is stored before the event is logged. Unlike the unit listeners, this
        // change calls no setResult, so it does not set code 1234.
        activity.settingConfig.setNotificationSwitch(isChecked);
        if (isChecked) {
            EventLogHelper.logSingleParam("type", "notification", "Weather_settings_notification_open");
        } else {
            EventLogHelper.logSingleParam("type", "notification", "Weather_settings_notification_close");
        }
    }
}
