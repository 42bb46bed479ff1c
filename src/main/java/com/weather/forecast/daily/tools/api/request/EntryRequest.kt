package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

/**
 * originLat and originLon travel as fields of their own beside lat and lon.
 */
data class EntryRequest(
    @SerializedName("city")
    val city: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String,
    @SerializedName("originLat")
    val originLat: String,
    @SerializedName("originLon")
    val originLon: String,
    @SerializedName("state")
    val state: String
) : BaseRequest()
