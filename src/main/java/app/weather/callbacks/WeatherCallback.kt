/*
 * Stores a fetched Weather as the shared Weather.instance, then calls onDone; on error it toasts a
 * message and calls onDone anyway, leaving Weather.instance unchanged.
 */
package app.weather.callbacks

import android.widget.Toast
import app.weather.api.ResultCallback
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Weather

class WeatherCallback(
    private val onDone: () -> Unit
) : ResultCallback<Weather> {

    override fun onSuccess(data: Weather) {
        Weather.instance = data
        onDone()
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
        // onDone runs on both paths, so the caller's follow-up always happens.
        onDone()
    }
}
