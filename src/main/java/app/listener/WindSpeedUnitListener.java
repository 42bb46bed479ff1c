/*
 * Saves the wind speed unit picked in the settings radio group, and on each change sets the
 * settings screen's result code to 1234 for a caller that started it for a result.
 */
package app.listener;

import android.widget.RadioGroup;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import com.weather.forecast.daily.tools.manager.SettingConfig;
import com.weather.forecast.daily.tools.manager.Units;

public final class WindSpeedUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;
    public WindSpeedUnitListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.setResult(1234);
        SettingConfig settingConfig = activity.settingConfig;
        Units.WindSpeed windSpeed;
        // rb_ws1 maps to MeterPerSecond, rb_ws2 to MilePerHour and rb_ws3 to KilometerPerHour. Any
        // other id, including -1 after the group is cleared, falls back to MeterPerSecond, the
        // same as rb_ws1.
        switch (checkedId) {
            case R.id.rb_ws1:
                windSpeed = Units.WindSpeed.MeterPerSecond;
                break;
            case R.id.rb_ws2:
                windSpeed = Units.WindSpeed.MilePerHour;
                break;
            case R.id.rb_ws3:
                windSpeed = Units.WindSpeed.KilometerPerHour;
                break;
            default:
                windSpeed = Units.WindSpeed.MeterPerSecond;
                break;
        }
        settingConfig.setWindSpeedUnit(windSpeed);
    }
}
