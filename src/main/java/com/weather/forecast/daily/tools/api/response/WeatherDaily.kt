/*
 * Holds one day's forecast as parsed from JSON by Gson, with each property's JSON key set by its
 * SerializedName annotation; the nested weather and wind objects become WeatherCondition and Wind.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also provides a no-argument constructor that Gson can
 * use, which leaves any key missing from the JSON at its default. JvmOverloads lets Java callers
 * pass just the leading parameters. The JSON key clouds fills cloud. Most readings are strings
 * defaulting to "0", while rain and snow are doubles.
 */
data class WeatherDaily @JvmOverloads constructor(
    @SerializedName("clouds")
    val cloud: Int = 0,
    @SerializedName("dataTime")
    val dataTime: String = "0",
    @SerializedName("timezoneOffset")
    val timezoneOffset: Long = 0L,
    @SerializedName("timezone")
    val timezone: String = "",
    @SerializedName("dewPoint")
    val dewPoint: String = "0",
    @SerializedName("feelTempDay")
    val feelTempDay: String = "0",
    @SerializedName("feelTempEven")
    val feelTempEven: String = "0",
    @SerializedName("feelTempMorn")
    val feelTempMorn: String = "0",
    @SerializedName("feelTempNight")
    val feelTempNight: String = "0",
    @SerializedName("humidity")
    val humidity: String = "0",
    @SerializedName("moonPhase")
    val moonPhase: String = "0",
    @SerializedName("moonRise")
    val moonRise: String = "0",
    @SerializedName("moonSet")
    val moonSet: String = "0",
    @SerializedName("pressure")
    val pressure: String = "0",
    @SerializedName("rain")
    val rain: Double = 0.0,
    @SerializedName("rainPop")
    val rainPop: String = "0",
    @SerializedName("snow")
    val snow: Double = 0.0,
    @SerializedName("sunRise")
    val sunRise: String = "0",
    @SerializedName("sunSet")
    val sunSet: String = "0",
    @SerializedName("tempDay")
    val tempDay: String = "0",
    @SerializedName("tempEven")
    val tempEven: String = "0",
    @SerializedName("tempMax")
    val tempMax: String = "0",
    @SerializedName("tempMin")
    val tempMin: String = "0",
    @SerializedName("tempMorn")
    val tempMorn: String = "0",
    @SerializedName("tempNight")
    val tempNight: String = "0",
    @SerializedName("uvi")
    val uvi: String = "",
    @SerializedName("weather")
    val weather: WeatherCondition = WeatherCondition(),
    @SerializedName("wind")
    val wind: Wind = Wind()
)
