package app.weather.callbacks

import android.content.Intent
import android.widget.Toast
import app.weather.api.ResultCallback
import common.AppUtils
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.response.Entry

class EntryCallback(
    private val fragment: WeatherFragment,
    private val intent: Intent
) : ResultCallback<Entry> {

    override fun onSuccess(data: Entry) {
        // city, cityName and country must be in the intent, or a NullPointerException is thrown;
        // only state falls back to an empty string. The language comes from the device.
        WeatherFragment.refresh(
            fragment,
            needLoadData = false,
            city = intent.getStringExtra("city")!!,
            cityName = intent.getStringExtra("cityName")!!,
            regionName = intent.getStringExtra("state") ?: "",
            countryCode = intent.getStringExtra("country")!!,
            language = AppUtils.language,
            coordinate = data.coordinate,
            cityKey = data.cityKey
        )
    }

    /**
     * Errors only show a toast; no refresh runs and nothing is passed on.
     */
    override fun onError(error: Exception) {
        val message = if (WeatherUtils.isNetworkAvailable())
            error.message
        else
            App.instance.getString(
                R.string.network_disconnected
            )

        Toast.makeText(App.instance, message, Toast.LENGTH_LONG).show()
    }
}
