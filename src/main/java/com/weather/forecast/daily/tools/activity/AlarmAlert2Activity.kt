/*
 * Fills one card from the shared Weather.instance according to the type extra: the UV index, the
 * visibility in the chosen distance unit, or the wind speed in the chosen speed unit. Its buttons
 * and layout listener use different listener classes and arguments from the other two alert cards.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.AlarmAlert2LayoutListener
import app.listener.CardClickListener
import app.listener.NavigationClickListener
import app.listener.SceneActivity
import app.listener.SearchClickListener
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import databinding.AlarmAlert2Binding

/** The weather card ("type" 0 UV, 1 visibility, 2 wind) that an unlock may show. */
class AlarmAlert2Activity : SceneActivity() {
    lateinit var binding: AlarmAlert2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmAlert2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val weather = Weather.instance
        // A missing extra gives 0, the UV card. Every value other than 0 and 1 shows wind.
        when (intent.getIntExtra("type", 0)) {
            0 -> {
                binding.title.setText(R.string.card_uv)
                binding.icon.setImageResource(R.drawable.ic_main_uv)
                // The UV value is shown as stored, with no unit.
                binding.value.text = weather.uvi
            }
            1 -> {
                binding.title.setText(R.string.card_visibility)
                binding.icon.setImageResource(R.drawable.ic_main_visibility)
                // Mile passes visibility as text to kmToMiles. Every other distance unit passes
                // the same text to parseMillisToSeconds, and that result fills the km string.
                binding.value.text = if (SettingConfig.instance.distanceUnit == Units.Distance.Mile)
                    getString(R.string.mile, WeatherUtils.kmToMiles(weather.visibility.toString()))
                else getString(R.string.km, WeatherUtils.parseMillisToSeconds(weather.visibility.toString()))
            }
            else -> {
                binding.title.setText(R.string.card_wind)
                binding.icon.setImageResource(R.drawable.ic_forecast_wind)
                // As an expression over the enum, this when must cover every WindSpeed value.
                // MeterPerSecond shows the raw speed; the other two convert it first.
                binding.value.text = when (SettingConfig.instance.windSpeedUnit) {
                    Units.WindSpeed.MeterPerSecond -> getString(R.string.wind_speed_m_per_s, weather.wind.speed)
                    Units.WindSpeed.MilePerHour -> getString(R.string.wind_speed_mile_per_h, WeatherUtils.msToMph(weather.wind.speed))
                    Units.WindSpeed.KilometerPerHour -> getString(R.string.wind_speed_km_per_h, WeatherUtils.msToKmh(weather.wind.speed))
                }
            }
        }
        // Close gets SearchClickListener with 0, settings gets CardClickListener with 1, and more
        // gets NavigationClickListener with 1.
        binding.close.setOnClickListener(SearchClickListener(this, 0))
        binding.settings.setOnClickListener(CardClickListener(this, 1))
        binding.more.setOnClickListener(NavigationClickListener(this, 1))
        // This layout listener takes only the activity, with no number.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(AlarmAlert2LayoutListener(this))
    }
}
