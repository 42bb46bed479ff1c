/*
 * Saves a fetched daily forecast list as JSON in the app preferences under a key built from
 * cacheKey, then hands the list to onResult; on failure it shows a toast and still calls onResult,
 * with an empty list.
 */
package app.weather.callbacks

import android.widget.Toast
import app.weather.api.ResultCallback
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.WeatherDaily

class DailyCacheCallback(
    private val onResult: (List<WeatherDaily>) -> Unit,
    private val cacheKey: String
) : ResultCallback<List<WeatherDaily>> {

    override fun onSuccess(data: List<WeatherDaily>) {
        val editor = App.preferences.edit()
        editor.putString(cacheKey + "_weather_daily_cache", Gson().toJson(data))
        // commit() writes synchronously, so the JSON is stored before onResult runs.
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
        onResult(listOf())
    }
}
