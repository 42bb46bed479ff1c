/*
 * Gson model for a place with city, country, state and lat/lon as strings; cityName reads key
 * localCityName and is declared nullable, unlike the rest.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

data class Geo @JvmOverloads constructor(
    @SerializedName("city")
    val city: String = "",

    @SerializedName("country")
    val country: String = "",

    @SerializedName("lat")
    val lat: String = "",

    @SerializedName("lon")
    val lon: String = "",

    @SerializedName("localCityName")
    val cityName: String? = "",

    @SerializedName("state")
    val state: String = ""
)
