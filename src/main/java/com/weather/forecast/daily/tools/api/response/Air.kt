/*
 * Gson response model for air readings at one coordinate: an Air holds lat, lon and a list of
 * Component entries, each field bound to its JSON key.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and keys missing from the
 * JSON keep these defaults.
 */
data class Air @JvmOverloads constructor(
    @SerializedName("components")
    val components: List<Component> = emptyList(),

    @SerializedName("lat")
    val lat: String = "",

    @SerializedName("lon")
    val lon: String = ""
) {
    /**
     * Readings are kept as raw strings; pm10 reads key pm2_10, pm25 reads pm2_5, and dataTime
     * defaults to "0" rather than empty.
     */
    data class Component @JvmOverloads constructor(
        @SerializedName("aqi")
        val aqi: Int = 0,

        @SerializedName("dataTime")
        val dataTime: String = "0",

        @SerializedName("co")
        val co: String = "",

        @SerializedName("nh3")
        val nh3: String = "",

        @SerializedName("no")
        val no: String = "",

        @SerializedName("no2")
        val no2: String = "",

        @SerializedName("o3")
        val o3: String = "",

        @SerializedName("pm2_10")
        val pm10: String = "",

        @SerializedName("pm2_5")
        val pm25: String = "",

        @SerializedName("so2")
        val so2: String = ""
    )
}
