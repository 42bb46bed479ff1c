package app.weather.api

import com.weather.forecast.daily.tools.api.request.EntryRequest
import com.weather.forecast.daily.tools.api.response.Entry

/**
 * Asks the weather API for a city's entry (cityKey and coordinate) from its name, country and position.
 */
class EntryCall(private val request: EntryRequest) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            try {
                ApiClient.parseBody<Entry>(ApiClient.api.fetchEntry(request.requestBody()).execute())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
