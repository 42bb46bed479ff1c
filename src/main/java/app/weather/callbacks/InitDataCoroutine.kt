/*
 * Runs as a suspend block that loads one city's weather for the fragment through
 * WeatherFragment.loadCityWeather with the stored arguments, then cancels and clears the
 * fragment's locationJob.
 */
package app.weather.callbacks

import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope

class InitDataCoroutine internal constructor(
    private val fragment: WeatherFragment,
    private val city: String,
    private val cityName: String,
    private val state: String,
    private val refresh: Boolean,
    private val coordinate: String,
    private val language: String,
    private val cityKey: String,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LogUtils.d("RESUMED")
        WeatherFragment.loadCityWeather(
            state,
            cityName,
            fragment,
            city,
            refresh,
            cityKey,
            coordinate,
            language,
            callback
        )
        // Runs only after loadCityWeather returns, so the location job is stopped once loading has
        // finished.
        fragment.locationJob?.cancel()
        fragment.locationJob = null
    }
}
