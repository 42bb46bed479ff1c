/*
 * Serves two settings radio groups, chosen by kind: kind 0 saves the temperature unit, and any
 * other kind saves the clock format. Each change first sets the settings screen's result code to
 * 1234, then maps the checked radio id to a unit and writes it to SettingConfig.
 */
package app.listener;

import android.widget.RadioGroup;

import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import com.weather.forecast.daily.tools.manager.SettingConfig;
import com.weather.forecast.daily.tools.manager.Units;

public final class TempTimeUnitListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final SettingActivity activity;
    public TempTimeUnitListener(SettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Use kind 0 only on the temperature group and any other kind only on the time group.
        // Otherwise the ids miss every inner case and the default unit is saved, for example
        // Hour24 for a temperature id.
        switch (this.kind) {
            default:
                activity.setResult(1234);
                SettingConfig settingConfig = activity.settingConfig;
                Units.Time time;
                // rb_time1 maps to Hour12. rb_time2 and any other id, such as -1 after clearing,
                // give Hour24.
                switch (checkedId) {
                    case R.id.rb_time1:
                        time = Units.Time.Hour12;
                        break;
                    case R.id.rb_time2:
                        time = Units.Time.Hour24;
                        break;
                    default:
                        time = Units.Time.Hour24;
                        break;
                }
                settingConfig.setTime(time);
                break;
            case 0:
                activity.setResult(1234);
                SettingConfig temperatureConfig = activity.settingConfig;
                Units.Temperature temperature;
                // rb_temp1 maps to Metric and rb_temp2 to Imperial. Unknown ids fall back to
                // Metric.
                switch (checkedId) {
                    case R.id.rb_temp1:
                        temperature = Units.Temperature.Metric;
                        break;
                    case R.id.rb_temp2:
                        temperature = Units.Temperature.Imperial;
                        break;
                    default:
                        temperature = Units.Temperature.Metric;
                        break;
                }
                temperatureConfig.setTemperatureUnit(temperature);
        }
    }
}
