/*
 * Fetches the hourly forecast for one city: invoking it with an entity queues a block on
 * WeatherRepository that builds the query, calls fetchHourly and parses the body as a list of
 * WeatherHourly.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.request.BaseRequest
import com.weather.forecast.daily.tools.api.request.WeatherRequest
import com.weather.forecast.daily.tools.api.response.WeatherHourly
import com.weather.forecast.daily.tools.manager.Units

class WeatherHourlyCall(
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
            // On any exception the stack trace is printed and null is returned, so the caller sees
            // a missing result rather than a thrown error.
            try {
                ApiClient.parseBody<List<WeatherHourly>>(
                    ApiClient.api.fetchHourly(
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
