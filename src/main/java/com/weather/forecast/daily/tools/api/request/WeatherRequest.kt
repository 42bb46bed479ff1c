/*
 * Parameters for a weather query.
 */
package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

/**
 * language is sent under the key lang, and units falls back to "standard" when not given.
 */
data class WeatherRequest(
    @SerializedName("cityKey")
    val cityKey: String,
    @SerializedName("coordinate")
    val coordinate: String,
    @SerializedName("lang")
    val language: String,
    @SerializedName("units")
    val units: String = "standard"
) : BaseRequest()
