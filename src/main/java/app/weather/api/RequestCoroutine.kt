/*
 * Wraps one request for a coroutine: it retries the supplied call through WeatherRepository.retry
 * with the entity's count and delay, then maps the final response to exactly one onError or
 * onSuccess on the entity's callback.
 */
package app.weather.api

import com.weather.forecast.daily.tools.api.response.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the call on the IO dispatcher and reports the outcome to the entity's callback.
class RequestCoroutine(
    private val entity: RequestEntity<Any>,
    private val call: () -> Response<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response: Response<Any?>? = WeatherRepository.retry(scope, entity.retryCount, entity.retryDelay) {
            withContext(Dispatchers.IO) {
                call()
            }
        }
        val target: ResultCallback<Any> = entity.onResult
        when {
            response == null -> target
                    .onError(Exception("unknown"))
            // A non-200 code reports the server's msg; for example, code 500 with msg "busy" gives
            // onError(Exception("busy")).
            response.code != 200 -> target
                    .onError(Exception(response.msg))
            else -> {
                val data: Any? = response.data
                // A 200 response without data still counts as a failure, so onSuccess is never
                // handed null.
                if (data == null) {
                    target.onError(Exception("unknown"))
                } else {
                    target.onSuccess(data)
                }
            }
        }
    }
}
