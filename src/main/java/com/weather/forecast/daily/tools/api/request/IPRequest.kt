/*
 * A signed request carrying only the language, beside the inherited timestamp.
 */
package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

data class IPRequest(
    @SerializedName("lang")
    val lang: String
) : BaseRequest()
