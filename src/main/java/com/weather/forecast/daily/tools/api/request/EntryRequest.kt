package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

/**
 * Property long goes out under the key lon; originLat and originLon travel as separate fields.
 */
data class EntryRequest(
    @SerializedName("city")
    val city: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val long: String,
    @SerializedName("originLat")
    val originLat: String,
    @SerializedName("originLon")
    val originLon: String,
    @SerializedName("state")
    val state: String
) : BaseRequest()
