/*
 * Saves the distance unit picked in the settings radio group, and on every change sets the
 * settings screen's result code to 1234.
 */
package app.listener;

import android.widget.RadioGroup;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import com.weather.forecast.daily.tools.manager.SettingConfig;
import com.weather.forecast.daily.tools.manager.Units;

public final class DistanceUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;
    public DistanceUnitListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // setResult runs before the unit is saved, so a caller that started SettingActivity for a
        // result gets code 1234 when it closes.
        activity.setResult(1234);
        SettingConfig settingConfig = activity.settingConfig;
        Units.Distance distance;
        // rb_dis1 maps to Mile and rb_dis2 to Kilometer. Any other id, including -1 after the
        // group is cleared, also falls back to Kilometer.
        switch (checkedId) {
            case R.id.rb_dis1:
                distance = Units.Distance.Mile;
                break;
            case R.id.rb_dis2:
                distance = Units.Distance.Kilometer;
                break;
            default:
                distance = Units.Distance.Kilometer;
                break;
        }
        settingConfig.setDistanceUnit(distance);
    }
}
