/*
 * Saves the rain unit chosen in the settings radio group and sets the settings activity's result
 * code to 1234.
 */
package app.listener;

import android.widget.RadioGroup;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import com.weather.forecast.daily.tools.manager.SettingConfig;
import com.weather.forecast.daily.tools.manager.Units;

public final class RainUnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public RainUnitCheckedListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.setResult(1234);
        SettingConfig config = activity.config;
        // Only the rb_rf1 button selects inches; any other checked id, including -1 when the
        // group's selection is cleared, gives millimetres.
        Units.Rain rain = checkedId == R.id.rb_rf1 ? Units.Rain.In : Units.Rain.Mm;
        config.setRainUnit(rain);
    }
}
