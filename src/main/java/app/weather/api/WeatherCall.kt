/*
 * Fetches current weather for one city: invoking it with a request entity passes
 * WeatherRepository.enqueue a block that builds a WeatherRequest, calls fetchCurrent with its
 * query map and parses the body as a single Weather.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.request.BaseRequest
import com.weather.forecast.daily.tools.api.request.WeatherRequest
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.Units

class WeatherCall(
    private val cityKey: String,
    private val coordinate: String,
    private val lang: String,
    private val tempUnit: Units.Temperature
) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            // Only the unit's value goes into the query; cityKey and coordinate are passed on as the
            // given strings, unconverted.
            val request: BaseRequest = WeatherRequest(
                cityKey = cityKey,
                coordinate = coordinate,
                language = lang,
                units = tempUnit.value
            )
            // The call is executed in place rather than enqueued; any exception from it or from
            // parseBody is printed, and the block yields null.
            try {
                ApiClient.parseBody<Weather>(
                    ApiClient.api.fetchCurrent(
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
