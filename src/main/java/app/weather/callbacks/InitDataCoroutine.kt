package app.weather.callbacks

import com.blankj.utilcode.util.b_2
import kotlinx.coroutines.CoroutineScope

class InitDataCoroutine internal constructor(
    private val fragment: WeatherFragment,
    private val city: String,
    private val cityName: String,
    private val state: String,
    private val refresh: Boolean,
    private val country: String,
    private val zone: String,
    private val cityKey: String,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        b_2.a("RESUMED")
        WeatherFragment.loadCityWeather(
            city,
            cityName,
            fragment,
            state,
            refresh,
            country,
            zone,
            cityKey,
            callback
        )
        // Cancelled only after loadCityWeather returns; the field is then cleared so later checks
        // find no pending location job.
        fragment.locationJob?.cancel()
        fragment.locationJob = null
    }
}
