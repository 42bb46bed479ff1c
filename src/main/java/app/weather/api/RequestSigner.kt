package app.weather.api

import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import java.security.MessageDigest

/**
 * Signs a weather API request: SHA-1 of "_secret=<key>&k1=v1&..." over the pairs with sorted keys and
 * non-empty values, written in the alphabet "ABCDEF9876543210" (the way the video SDK's Signature does it).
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
        val digest = MessageDigest.getInstance("SHA-1").digest(text.toString().toByteArray())
        val out = StringBuilder(digest.size * 2)
        for (b in digest) {
            out.append(HEX[b.toInt() shr 4 and 0x0f]).append(HEX[b.toInt() and 0x0f])
        }
        return out.toString()
    }

    private companion object {
        val HEX = "ABCDEF9876543210".toCharArray()
    }
}
