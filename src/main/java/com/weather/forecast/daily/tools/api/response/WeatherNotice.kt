/*
 * Holds a weather summary for one city that Gson parses from JSON, with temperatures kept as
 * strings and cloud cover as a double.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * Text fields default to empty strings except dataTime, which defaults to "0" as in
 * WeatherDetails, so an absent key leaves a default rather than null.
 */
data class WeatherNotice @JvmOverloads constructor(
    @SerializedName("city") val city: String = "",
    @SerializedName("clouds") val clouds: Double = 0.0,
    @SerializedName("country") val country: String = "",
    @SerializedName("dataTime") val dataTime: String = "0",
    @SerializedName("temp") val temp: String = "",
    @SerializedName("tempMax") val tempMax: String = "",
    @SerializedName("tempMin") val tempMin: String = "",
    @SerializedName("weatherDesc") val weatherDesc: String = "",
    @SerializedName("weatherIcon") val weatherIcon: String = "",
    @SerializedName("weatherId") val weatherId: Int = 0
)
