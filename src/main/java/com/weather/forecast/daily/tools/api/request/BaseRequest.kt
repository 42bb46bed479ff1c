/*
 * Builds signed request parameters: a request's Gson-serialized fields plus a creation timestamp
 * become a string map, RequestSigner signs those entries, and the result is returned as a query
 * map or a form body.
 */
package com.weather.forecast.daily.tools.api.request

import app.weather.api.RequestSigner
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.RequestBody

open class BaseRequest {
    @SerializedName("_timestamp")
    val timestamp = System.currentTimeMillis()

    // Serializes this request's fields into a flat string map
    private fun getRequestMap(): MutableMap<String, String> {
        // The JSON round-trip keys subclass fields by their SerializedName, turns numbers into
        // strings and leaves out null fields.
        return Gson().fromJson(
            Gson().toJson(this), TypeToken.getParameterized(
                HashMap::class.java,
                String::class.java,
                String::class.java
            ).type
        )
    }

    fun queryMap(): Map<String, String> {
        val requestMap = getRequestMap()
        val signer = RequestSigner()
        signer.addAll(requestMap)
        // This entry is added after addAll, so the signature never covers itself.
        requestMap["_sign"] = signer.sign()
        return requestMap
    }

    fun requestBody(): RequestBody {
        val requestMap = getRequestMap()
        val signer = RequestSigner()
        signer.addAll(requestMap)
        requestMap["_sign"] = signer.sign()

        val form = FormBody.Builder()
        requestMap.forEach {
            form.add(it.key, it.value)
        }
        return form.build()
    }
}
