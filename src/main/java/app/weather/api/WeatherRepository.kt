package app.weather.api

import com.weather.forecast.daily.tools.api.response.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object WeatherRepository {
    /**
     * Runs call on a coroutine of the main thread (RequestCoroutine moves the call itself to IO), so the
     * entity's callback runs on the main thread.
     */
    fun enqueue(entity: RequestEntity<Any>, call: () -> Response<Any?>?) {
        CoroutineScope(Dispatchers.Main).launch(block = RequestCoroutine(entity, call))
    }

    /**
     * Calls block until it gives a response (null means the request failed), at most times attempts,
     * waiting delayMs between them.
     */
    suspend fun retry(
        scope: CoroutineScope,
        times: Int,
        delayMs: Long,
        block: suspend () -> Response<Any?>?
    ): Response<Any?>? {
        var attempt = 1
        while (true) {
            val response = block()
            if (response != null || attempt >= times || !scope.isActive) return response
            attempt++
            delay(delayMs)
        }
    }
}
