/*
 * Dispatches a click by kind, casting the stored Object to the type that kind needs. Kind 0 opens
 * the service_url string resource in whatever app handles ACTION_VIEW. Kind 1 starts
 * SettingActivity through MainActivity's result launcher and closes the navigation drawer. Any
 * other kind logs an analytics event and opens DailyWeatherActivity, passing it the daily data
 * cached in shared preferences for the current city.
 */
package app.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import androidx.activity.result.ActivityResultLauncher;

import app.weather.callbacks.WeatherFragment;
import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.App;
import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.AboutActivity;
import com.weather.forecast.daily.tools.activity.DailyWeatherActivity;
import com.weather.forecast.daily.tools.activity.MainActivity;
import com.weather.forecast.daily.tools.activity.SettingActivity;
import databinding.ActivityMainBinding;

public final class MainCardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public MainCardClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity)this.target;
                String serviceUrl = aboutActivity.getString(R.string.service_url);
                Uri url = Uri.parse(serviceUrl);
                aboutActivity.startActivity(new Intent(Intent.ACTION_VIEW, url));
                break;
            case 1:
                MainActivity mainActivity = (MainActivity)this.target;
                ActivityResultLauncher<Intent> launcher = mainActivity.launcher;
                // Starting settings through the registered ActivityResultLauncher rather than
                // startActivity lets MainActivity's launcher callback receive the code
                // SettingActivity sets, such as 1234 after a unit change.
                launcher.launch(new Intent(mainActivity, SettingActivity.class));
                ActivityMainBinding binding = mainActivity.binding;
                // Here the drawer closes with animation (true), unlike the about item in
                // ActivityClickListener, which closes it instantly.
                binding.drawer.closeDrawer(GravityCompat.START, true);
                break;
            default:
                WeatherFragment fragment = (WeatherFragment)this.target;
                WeatherUtils.logEvent("Weather_forecast_daily_click", null);
                Intent intent = new Intent(fragment.getContext(), DailyWeatherActivity.class);
                SharedPreferences preferences = App.Companion.getPreferences();
                // With city id "42" the lookup key becomes "42_weather_daily_cache". A missing
                // entry passes the string "[]" instead.
                String cityId = preferences.getString("city_id", "");
                // The daily forecast is cached per city under "<cityId>_weather_daily_cache".
                intent.putExtra("data", preferences.getString(cityId + "_weather_daily_cache", "[]"));
                fragment.startActivity(intent);
                break;
        }
    }
}
