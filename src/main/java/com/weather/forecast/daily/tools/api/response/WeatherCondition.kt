package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * Condition code (OpenWeather-style: 2xx thunder, 3xx drizzle, 5xx rain, 6xx snow, 7xx haze, 800 clear,
 * 80x clouds) and its text.
 */
data class WeatherCondition @JvmOverloads constructor(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("describe")
    val describe: String = ""
)
