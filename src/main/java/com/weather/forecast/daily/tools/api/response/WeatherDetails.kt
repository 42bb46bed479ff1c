/*
 * Holds current-condition readings that Gson parses from JSON, with each property bound to a JSON
 * key of the same name. Most readings arrive and are kept as strings rather than numbers.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists. Gson then sets only the keys
 * present in the JSON and leaves the rest at their defaults.
 */
data class WeatherDetails @JvmOverloads constructor(
    @SerializedName("aqLevel") val aqLevel: Int = 0,
    @SerializedName("aqi") val aqi: String = "0",
    @SerializedName("dewPoint") val dewPoint: String = "0",
    @SerializedName("feelTemp") val feelTemp: String = "0",
    @SerializedName("humidity") val humidity: String = "0",
    @SerializedName("pressure") val pressure: String = "0",
    @SerializedName("rainPop") val rainPop: String = "0",
    @SerializedName("ultraviolet") val ultraviolet: String = "0",
    @SerializedName("visibility") val visibility: String = "0",
    @SerializedName("dataTime") val dataTime: String = "0",
    @SerializedName("currentTimezoneOffset") val currentTimezoneOffset: Long = 0
)
