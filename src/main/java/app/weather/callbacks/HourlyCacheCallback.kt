/*
 * Persists a fetched hourly forecast list to the app preferences as JSON and forwards it to
 * onResult; on error it toasts either the exception message or, with no network, the disconnected
 * string, then forwards an empty list.
 */
package app.weather.callbacks

import android.widget.Toast
import app.weather.api.ResultCallback
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.WeatherHourly

class HourlyCacheCallback(
    private val onResult: (List<WeatherHourly>) -> Unit,
    private val cacheKey: String
) : ResultCallback<List<WeatherHourly>> {

    override fun onSuccess(data: List<WeatherHourly>) {
        val editor = App.preferences.edit()
        editor.putString(cacheKey + "_weather_hourly_cache", Gson().toJson(data))
        editor.commit()
        onResult(data)
    }

    override fun onError(error: Exception) {
        Toast.makeText(
            App.instance,
            if (WeatherUtils.isNetworkAvailable())
                error.message
            else
                App.instance
                    .getString(R.string.network_disconnected),
            Toast.LENGTH_LONG
        ).show()
        // Callers always get a call, so they must handle the empty list.
        onResult(listOf())
    }
}
