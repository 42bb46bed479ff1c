package app.weather.api

import com.ixdazo.app.sdk.videosdk.network.Signature
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R

/**
 * Signs a weather API request: SHA-1 of "_secret=<key>&k1=v1&..." over the pairs with sorted keys and
 * non-empty values, encoded by the video SDK's Signature.SHA.
 * The key is the string resource weather_api_key.
 */
class RequestSigner {
    private val items = HashMap<String, String>()

    fun addAll(map: Map<String, String>) {
        items.putAll(map)
    }

    fun sign(): String {
        val text = StringBuilder("_secret=").append(App.instance.getString(R.string.weather_api_key))
        for (key in items.keys.sorted()) {
            val value = items[key]
            if (!value.isNullOrEmpty()) text.append('&').append(key).append('=').append(value)
        }
        return Signature.SHA.encode(text.toString())
    }
}
