/*
 * Forwards fetched weather alerts to onResult, turning any error into an empty list without
 * showing a message.
 */
package app.weather.callbacks

import app.weather.api.ResultCallback
import com.weather.forecast.daily.tools.api.response.WeatherAlerts

class WeatherAlertsCallback(
    private val onResult: (List<WeatherAlerts>) -> Unit
) : ResultCallback<List<WeatherAlerts>> {

    override fun onSuccess(data: List<WeatherAlerts>) = onResult(data)

    override fun onError(error: Exception) = onResult(emptyList())
}
