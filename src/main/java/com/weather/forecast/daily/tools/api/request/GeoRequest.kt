/*
 * Carries a language and a coordinate pair as string fields for a signed request.
 */
package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

data class GeoRequest(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String
) : BaseRequest()
