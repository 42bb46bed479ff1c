/*
 * Saves the pressure unit picked in the settings radio group, and on every change sets the
 * settings screen's result code to 1234 for a caller that launched it for a result.
 */
package app.listener;

import android.widget.RadioGroup;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import com.weather.forecast.daily.tools.manager.SettingConfig;
import com.weather.forecast.daily.tools.manager.Units;

public final class PressureUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;
    public PressureUnitListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.setResult(1234);
        SettingConfig settingConfig = activity.settingConfig;
        Units.Pressure pressure;
        // rb_ps1 maps to InHg, rb_ps2 to MmHg and rb_ps3 to HPa. Any other id, such as -1 after
        // the group is cleared, falls back to HPa, the same as rb_ps3.
        switch (checkedId) {
            case R.id.rb_ps3:
                pressure = Units.Pressure.HPa;
                break;
            case R.id.rb_ps2:
                pressure = Units.Pressure.MmHg;
                break;
            case R.id.rb_ps1:
                pressure = Units.Pressure.InHg;
                break;
            default:
                pressure = Units.Pressure.HPa;
                break;
        }
        settingConfig.setPressureUnit(pressure);
    }
}
