package app.weather.api

/**
 * A request's callback and its retry policy: up to retryCount attempts, retryDelay ms apart.
 */
class RequestEntity<out T>(
    val onResult: ResultCallback<T>,
    val retryCount: Int,
    val retryDelay: Long
)
