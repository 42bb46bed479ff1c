/*
 * Turns a finished activity result into one EntryCall request whose callback also receives the
 * result's Intent; per RequestEntity, the request gets up to 5 attempts, 3000 ms apart.
 */
package action

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.weather.api.EntryCall
import app.weather.api.RequestEntity
import app.weather.callbacks.EntryCallback
import app.weather.callbacks.WeatherFragment
import com.weather.forecast.daily.tools.api.request.EntryRequest

/**
 * Search's result 1234 carries the chosen city (city, cityName, state, country, lat, lon): its entry is
 * fetched and EntryCallback loads its weather.
 */
class ResultHandler(private val fragment: WeatherFragment, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        // Any other result code, including a cancelled result, or a missing Intent ends here with
        // no request.
        if (result.resultCode != 1234 || data == null) return
        // lat and lon each fill two request slots; a missing extra becomes an empty string rather
        // than null, as do city, country and state.
        val lat = data.getStringExtra("lat") ?: ""
        val lon = data.getStringExtra("lon") ?: ""
        EntryCall(
            EntryRequest(
                data.getStringExtra("city") ?: "", data.getStringExtra("country") ?: "",
                lat, lon, lat, lon, data.getStringExtra("state") ?: ""
            )
        ).invoke(RequestEntity(EntryCallback(fragment, data), 5, 3000))
    }
}
