/*
 * Parses the JSON list in the data extra with Gson and turns each day into a column with two
 * temperatures, shown through ForecastAdapter.
 */
package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import app.listener.SceneActivity
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.WeatherDaily

/** The cached daily forecast handed over as the "data" extra: each day's high and low. */
class DailyWeatherActivity : SceneActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra is read as "[]", giving an empty screen.
        val daily: List<WeatherDaily> = Gson().fromJson(
            intent.getStringExtra("data") ?: "[]",
            TypeToken.getParameterized(List::class.java, WeatherDaily::class.java).type
        )
        // The label is the weekday and month/day in the city's local time. The icon uses period 0.
        // rainPop is a fraction turned into a percent by truncation: 0.25 gives 25, and 0.257 also
        // gives 25.
        val columns = daily.map {
            ForecastAdapter.Column(
                ForecastAdapter.format("EEE MM/dd", it.dataTime, it.timezoneOffset),
                WeatherUtils.weatherIconRes(it.weather.id, 0),
                listOf(ForecastAdapter.temperature(it.tempMax), ForecastAdapter.temperature(it.tempMin)),
                getString(R.string.string_percent, (it.rainPop.toDouble() * 100).toInt().toString())
            )
        }
        ForecastAdapter.show(this, R.string.daily_forecast_title, columns)
    }
}
