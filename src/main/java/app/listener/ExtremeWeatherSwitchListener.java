/*
 * Stores the extreme weather switch state in the settings activity's config, then logs an open or
 * close notification event with type extreme.
 */
package app.listener;

import android.widget.CompoundButton;

import app.helpers.EventLogHelper;
import com.weather.forecast.daily.tools.activity.SettingActivity;

public final class ExtremeWeatherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;

    public ExtremeWeatherSwitchListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The config is written on every change, so the stored flag follows the switch.
        activity.config.setExtremeWeather(checked);
        if (checked) {
            EventLogHelper.logSingleParam("type", "extreme", "Weather_settings_notification_open");
        } else {
            EventLogHelper.logSingleParam("type", "extreme", "Weather_settings_notification_close");
        }
    }
}
