/*
 * Serves two notification switches on the settings screen. The variant passed to the constructor
 * fixes which one an instance acts on. On each change it stores the new checked state in the
 * activity's config and logs an open or close event tagged with that switch's type.
 */
package app.listener;

import android.widget.CompoundButton;

import app.helpers.EventLogHelper;
import com.weather.forecast.daily.tools.activity.SettingActivity;

public final class LowTempSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // 0 handles the low temperature switch, anything else the night tips switch
    public final int variant;
    public final SettingActivity activity;

    public LowTempSwitchListener(SettingActivity settingActivity, int variant) {
        this.variant = variant;
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.variant) {
            case 0:
                activity.config.setLowTemp(checked);
                if (checked) {
                    EventLogHelper.logSingleParam("type", "low_temp", "Weather_settings_notification_open");
                } else {
                    EventLogHelper.logSingleParam("type", "low_temp", "Weather_settings_notification_close");
                }
                return;
            // Any nonzero variant, such as 1 or -1, lands here and saves the night tips flag.
            default:
                activity.config.setTipNight(checked);
                if (checked) {
                    EventLogHelper.logSingleParam("type", "night_tips", "Weather_settings_notification_open");
                } else {
                    EventLogHelper.logSingleParam("type", "night_tips", "Weather_settings_notification_close");
                }
                return;
        }
    }
}
