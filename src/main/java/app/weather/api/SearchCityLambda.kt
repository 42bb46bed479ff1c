package app.weather.api

import com.weather.forecast.daily.tools.api.request.BaseRequest
import com.weather.forecast.daily.tools.api.request.SearchRequest
import com.weather.forecast.daily.tools.api.response.Search

class SearchCityLambda(
    private val query: String,
    private val lang: String,
    private val page: Int
) : (RequestEntity<Any>) -> Unit {
    override fun invoke(entity: RequestEntity<Any>) {
        WeatherRepository.enqueue(entity) {
            // page is sent unchanged as the offset with a fixed limit of 10, so page 2 means
            // offset 2, not 20.
            val request: BaseRequest = SearchRequest(
                query = query,
                lang = lang,
                offset = page,
                limit = 10
            )
            // Network or parse failures are logged and yield null instead of throwing.
            try {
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
