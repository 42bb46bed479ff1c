/*
 * Queues one city-name search on WeatherRepository, fixed to the query, language and page given at
 * construction. The request is built inside the queued block and parsed as a Search envelope; the
 * search click handler passes its current page and then advances it.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.request.BaseRequest
import com.weather.forecast.daily.tools.api.request.SearchRequest
import com.weather.forecast.daily.tools.api.response.Search

class SearchCityCall(
    private val query: String,
    private val lang: String,
    private val page: Int
) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            // Pages of 10 cities; page 1 is the first.
            val request: BaseRequest = SearchRequest(
                city = query,
                lang = lang,
                page = page,
                size = 10
            )
            // Network or parse failures are logged and yield null instead of throwing.
            try {
                // An HTTP error yields an envelope carrying the status code rather than null, so
                // callers must check the code as well as null.
                ApiClient.parseBody<Search>(
                    ApiClient.api.fetchSearch(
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
