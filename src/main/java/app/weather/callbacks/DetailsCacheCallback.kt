/*
 * Caches fetched weather details as JSON in the app preferences and passes them to onResult; a
 * failed request shows a toast and passes a default WeatherDetails() instead, so onResult runs on
 * both paths.
 */
package app.weather.callbacks

import android.widget.Toast
import app.weather.api.ResultCallback
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.WeatherDetails

class DetailsCacheCallback(
    private val onResult: (WeatherDetails) -> Unit,
    private val cacheKey: String,
) : ResultCallback<WeatherDetails> {

    override fun onSuccess(data: WeatherDetails) {
        val editor = App.preferences.edit()
        // For cacheKey "abc" the entry is stored under "abc_weather_details_cache", and a later
        // success with the same key overwrites it.
        editor.putString(cacheKey + "_weather_details_cache", Gson().toJson(data))
        editor.commit()
        onResult(data)
    }

    override fun onError(error: Exception) {
        Toast.makeText(
            App.instance,
            if (WeatherUtils.isNetworkAvailable())
                error.message
            else
                App.instance.getString(
                    R.string.network_disconnected
                ),
            Toast.LENGTH_LONG
        ).show()
        onResult(WeatherDetails())
    }
}
