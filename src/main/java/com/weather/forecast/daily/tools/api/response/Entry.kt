/*
 * Gson model carrying a city key, coordinate, language and units as strings, each left empty when
 * its JSON key is absent.
 */
package com.weather.forecast.daily.tools.api.response

import com.google.gson.annotations.SerializedName

data class Entry @JvmOverloads constructor(
    @SerializedName("cityKey")
    val cityKey: String = "",

    @SerializedName("coordinate")
    val coordinate: String = "",

    @SerializedName("lang")
    val lang: String = "",

    @SerializedName("units")
    val units: String = ""
)
