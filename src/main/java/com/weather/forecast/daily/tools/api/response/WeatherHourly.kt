/*
 * Describes one hourly forecast entry that Gson fills from JSON, with each @SerializedName key
 * mapped to a property. The JSON key "clouds" lands in cloud. Because every parameter has a
 * default, a no-argument constructor exists, so JSON keys that are absent keep their defaults.
 * Most measurements are held as strings defaulting to "0". Rain and snow are nullable doubles that
 * start at 0.0.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * FILE: WeatherHourly.kt
 * -----
 * Description:
 * Data class đại diện cho dự báo thời tiết theo giờ.
 * -----
 */

data class WeatherHourly @JvmOverloads constructor(
    @SerializedName("clouds")
    val cloud: Int = 0,

    @SerializedName("dataTime")
    val dataTime: String = "0",

    @SerializedName("timezoneOffset")
    val timezoneOffset: Long = 0,

    @SerializedName("timezone")
    val timezone: String  = "",

    @SerializedName("dewPoint")
    val dewPoint: String = "0",

    @SerializedName("feelTemp")
    val feelTemp: String = "0",

    @SerializedName("humidity")
    val humidity: String = "0",

    @SerializedName("pressure")
    val pressure: String = "0",

    @SerializedName("rain")
    val rain: Double? = 0.0,

    @SerializedName("rainPop")
    val rainPop: String = "0",

    @SerializedName("temp")
    val temp: String = "0",

    @SerializedName("snow")
    val snow: Double? = 0.0,

    @SerializedName("uvi")
    val uvi: String = "0",

    @SerializedName("visibility")
    val visibility: Int = 0,

    @SerializedName("weather")
    val weather: WeatherCondition = WeatherCondition(),

    @SerializedName("wind")
    val wind: Wind = Wind()
) {
    data class Data @JvmOverloads constructor(
        @SerializedName("feelLikeTemp")      val feelLikeTemp: String = "",
        @SerializedName("groundPressure")    val groundPressure: String = "",
        @SerializedName("humidity")          val humidity: String = "",
        @SerializedName("pressure")          val pressure: String = "",
        @SerializedName("seaPressure")       val seaPressure: String = "",
        @SerializedName("temp")              val temp: String = "",
        @SerializedName("tempMax")           val tempMax: String = "",
        @SerializedName("tempMin")           val tempMin: String = ""
    )
}
