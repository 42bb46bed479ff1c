package app.weather.api

/**
 * Receives the outcome of a weather API request: onSuccess with the data, or onError.
 */
interface ResultCallback<out T> {
    fun onSuccess(data: @UnsafeVariance T)

    fun onError(error: Exception)
}
