/*
 * Fetches weather alerts for one city: invoking it with a request entity queues a block on
 * WeatherRepository that builds the query from the constructor values, calls fetchAlerts and
 * parses the body as a list of WeatherAlerts.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.request.BaseRequest
import com.weather.forecast.daily.tools.api.request.WeatherRequest
import com.weather.forecast.daily.tools.api.response.WeatherAlerts
import com.weather.forecast.daily.tools.manager.Units

class WeatherAlertsCall(
    private val cityKey: String,
    private val coordinate: String,
    private val lang: String,
    private val tempUnit: Units.Temperature
) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            val request: BaseRequest = WeatherRequest(
                cityKey = cityKey,
                coordinate = coordinate,
                language = lang,
                units = tempUnit.value
            )
            // Failures in the call or in parsing come back as a null result rather than as an
            // exception.
            try {
                ApiClient.parseBody<List<WeatherAlerts>>(
                    ApiClient.api.fetchAlerts(
                        request.queryMap()
                    ).execute()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
