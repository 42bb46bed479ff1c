/*
 * Gson model of a wind reading from the weather API response, with each JSON key mapped to the
 * property of the same name.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("degree")
    val degree: Double = 0.0,
    @SerializedName("direction")
    val direction: String = "",
    @SerializedName("gustLevel")
    val gustLevel: Int = 0,
    @SerializedName("gustSpeed")
    val gustSpeed: Double = 0.0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("speed")
    val speed: Double = 0.0
)
