/*
 * Shows a time-of-day weather card from the shared Weather.instance. Before drawing, it records in
 * the app preferences that the card for this period was shown today. Temperatures are written in
 * Fahrenheit or Celsius according to the settings. The buttons and a global layout listener get
 * the argument 0, where AlarmAlertActivity passes 1 to the same classes.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.ActivityClickListener
import app.listener.SettingsOrSearchClickListener
import app.listener.AlarmBaseActivity
import app.listener.AlarmLayoutListener
import app.listener.ExtremeCardClickListener
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import databinding.AlarmBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The common card of the time of day ("type" 0 morning, 1 afternoon, 2 night) with the saved
 * weather; it records that it was shown today under the key the unlock receiver reads.
 */
class AlarmActivity : AlarmBaseActivity() {
    lateinit var binding: AlarmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The type indexes three-element arrays below, so only 0, 1 or 2 are valid; any other
        // value throws ArrayIndexOutOfBoundsException. A missing extra gives 0, the morning card.
        val type = intent.getIntExtra("type", 0)
        // The US locale keeps the date as eight ASCII digits (year, month, day), so the key has
        // the same form on every device locale.
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis())
        // For type 1 the key is "weather_card_push_afternoon_" followed by today's digits. The
        // flag is written again each time onCreate runs, including after recreation.
        App.preferences.edit()
            .putBoolean("weather_card_push_" + arrayOf("morning", "afternoon", "night")[type] + "_" + today, true)
            .apply()
        val weather = Weather.instance
        binding.title.setText(arrayOf(R.string.card_morning, R.string.card_afternoon, R.string.card_night)[type])
        // The icon follows the current period of the day, not the card's type.
        binding.icon.setImageResource(WeatherUtils.weatherIconRes(weather.weather.id, WeatherUtils.currentDayPeriod()))
        // Only Imperial converts the Celsius values; every other unit parses them as they are. In
        // both branches the range lists the maximum first, then the minimum.
        if (SettingConfig.instance.temperatureUnit == Units.Temperature.Imperial) {
            binding.temperature.text = getString(R.string.temp_imperial, WeatherUtils.celsiusToFahrenheitString(weather.temp()))
            binding.temperatureRange.text = getString(
                R.string.temperature_range_imperial,
                WeatherUtils.celsiusToFahrenheitInt(weather.data.tempMax).toString(),
                WeatherUtils.celsiusToFahrenheitInt(weather.data.tempMin).toString()
            )
        } else {
            binding.temperature.text = getString(R.string.temp_metric, WeatherUtils.formatTemperature(weather.temp()))
            binding.temperatureRange.text = getString(
                R.string.temperature_range_metric,
                WeatherUtils.parseTemperature(weather.data.tempMax).toString(),
                WeatherUtils.parseTemperature(weather.data.tempMin).toString()
            )
        }
        binding.description.text = weather.weather.describe
        binding.close.setOnClickListener(ActivityClickListener(this, 0))
        binding.settings.setOnClickListener(SettingsOrSearchClickListener(this, 0))
        binding.more.setOnClickListener(ExtremeCardClickListener(this, 0))
        // The layout listener gets 0, the same argument as the three buttons.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(AlarmLayoutListener(this, 0))
    }
}
