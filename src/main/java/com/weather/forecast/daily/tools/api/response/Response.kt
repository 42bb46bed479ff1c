package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * The weather API's envelope: code 200 with data is a success, any other code carries msg.
 */
data class Response<out T>(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("data")
    val data: T? = null
)
