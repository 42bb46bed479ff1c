package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

/**
 * A page of cities found by name; coordinate is a JSON object {"lat", "lon"} sent as a string.
 */
data class Search @JvmOverloads constructor(
    @SerializedName("records")
    val records: List<Data> = emptyList()
) {
    data class Data @JvmOverloads constructor(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("state")
        val state: String = "",
        @SerializedName("countryShort")
        val countryShort: String = "",
        @SerializedName("coordinate")
        val coordinate: String = ""
    )
}
