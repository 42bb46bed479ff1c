package com.weather.forecast.daily.tools.activity

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
        setContentView(R.layout.activity_forecast)
        findViewById<TextView>(R.id.title).setText(R.string.hourly_forecast)
        val hourly: List<WeatherHourly> = Gson().fromJson(
            intent.getStringExtra("data") ?: "[]",
            TypeToken.getParameterized(List::class.java, WeatherHourly::class.java).type
        )
        val columns = hourly.map {
            ForecastAdapter.Column(
                ForecastAdapter.format(SettingConfig.instance.time.value, it.dataTime, it.timezoneOffset),
                WeatherUtils.weatherIconRes(it.weather.id, WeatherUtils.currentDayPeriod()),
                listOf(ForecastAdapter.temperature(it.temp)),
                getString(R.string.string_percent, (it.rainPop.toDouble() * 100).toInt().toString())
            )
        }
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@HourlyWeatherActivity, RecyclerView.HORIZONTAL, false)
            adapter = ForecastAdapter(columns)
        }
    }
}
