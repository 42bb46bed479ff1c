/*
 * Paged city search parameters.
 */
package com.weather.forecast.daily.tools.api.request

import com.google.gson.annotations.SerializedName

/**
 * A null city is left out of the signed map, and page and size are sent as strings.
 */
data class SearchRequest(
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("page")
    val page: Int,
    @SerializedName("size")
    val size: Int
) : BaseRequest()
