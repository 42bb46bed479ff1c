/*
 * Queues an IP lookup on WeatherRepository that sends only the language and parses the body as a
 * Geo envelope.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.request.IPRequest
import com.weather.forecast.daily.tools.api.response.Geo

/**
 * Locates the device's city from its IP address.
 */
class IPCall(private val lang: String) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            try {
                ApiClient.parseBody<Geo>(ApiClient.api.fetchIP(IPRequest(lang).queryMap()).execute())
            } catch (e: Exception) {
                e.printStackTrace()
                // A network or parse exception is printed and the block yields null, so it does
                // not propagate out of the queued work.
                null
            }
        }
    }
}
