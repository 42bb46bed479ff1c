/*
 * Parses the hourly JSON list in the data extra and shows one single-temperature column per hour
 * through ForecastAdapter.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.SceneActivity
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.WeatherHourly
import com.weather.forecast.daily.tools.manager.SettingConfig

/** The cached hourly forecast handed over as the "data" extra. */
class HourlyWeatherActivity : SceneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra is read as "[]", giving an empty screen.
        val hourly: List<WeatherHourly> = Gson().fromJson(
            intent.getStringExtra("data") ?: "[]",
            TypeToken.getParameterized(List::class.java, WeatherHourly::class.java).type
        )
        // The label uses the time pattern chosen in settings, in the city's local time. Every
        // hour's icon uses the current day period, not that hour's. rainPop becomes a truncated
        // whole percent.
        val columns = hourly.map {
            ForecastAdapter.Column(
                ForecastAdapter.format(SettingConfig.instance.time.value, it.dataTime, it.timezoneOffset),
                WeatherUtils.weatherIconRes(it.weather.id, WeatherUtils.currentDayPeriod()),
                listOf(ForecastAdapter.temperature(it.temp)),
                getString(R.string.string_percent, (it.rainPop.toDouble() * 100).toInt().toString())
            )
        }
        ForecastAdapter.show(this, R.string.hourly_forecast, columns)
    }
}
