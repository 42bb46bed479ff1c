/*
 * Dispatches a click by kind, casting the stored Object to the type that kind needs. Kind 0 opens
 * the privacy_url string resource in whatever app handles ACTION_VIEW. Kind 1 opens
 * SettingActivity from AlarmAlert2Activity, tagging the launch with "from" and "src" extras. Any
 * other kind logs an analytics event and opens HourlyWeatherActivity, passing it the hourly data
 * cached in the app's shared preferences for the current city.
 */
package app.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import app.weather.callbacks.WeatherFragment;
import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.App;
import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.AboutActivity;
import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity;
import com.weather.forecast.daily.tools.activity.HourlyWeatherActivity;
import com.weather.forecast.daily.tools.activity.SettingActivity;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public CardClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity)this.target;
                String privacyUrl = aboutActivity.getString(R.string.privacy_url);
                Uri url = Uri.parse(privacyUrl);
                aboutActivity.startActivity(new Intent(Intent.ACTION_VIEW, url));
                break;
            case 1:
                AlarmAlert2Activity alertActivity = (AlarmAlert2Activity)this.target;
                Intent intent = new Intent(alertActivity, SettingActivity.class);
                intent.putExtra("from", "scene");
                // The src value tells SettingActivity which card opened it; this path uses
                // weather_card_settings.
                intent.putExtra("src", "weather_card_settings");
                alertActivity.startActivity(intent);
                break;
            default:
                WeatherFragment fragment = (WeatherFragment)this.target;
                WeatherUtils.logEvent("Weather_forecast_hourly_click", null);
                Intent hourlyIntent = new Intent(fragment.getContext(), HourlyWeatherActivity.class);
                SharedPreferences preferences = App.Companion.getPreferences();
                // The stored city id prefixes the cache key, so city id "42" reads the entry
                // "42_weather_hourly_cache".
                String cityId = preferences.getString("city_id", "");
                // The hourly forecast is cached per city under "<cityId>_weather_hourly_cache".
                hourlyIntent.putExtra("data", preferences.getString(cityId + "_weather_hourly_cache", "[]"));
                // When no entry is cached for that city, getString returns the "[]" default, so
                // the hourly screen receives an empty-array string rather than no data extra.
                fragment.startActivity(hourlyIntent);
                break;
        }
    }
}
