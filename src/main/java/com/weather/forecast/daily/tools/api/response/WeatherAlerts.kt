/*
 * A weather alert from the API: its event, description and originName, each defaulting to an empty
 * string.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

data class WeatherAlerts @JvmOverloads constructor(
    @SerializedName("event")
    val event: String = "",
    @SerializedName("describe")
    val describe: String = "",
    @SerializedName("originName")
    val originName: String = ""
)
