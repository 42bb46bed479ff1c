/*
 * Handles the result of an IP-based location lookup. On success it stores the city as the current
 * one and starts an entry request whose callback gets the fragment and an intent carrying the
 * place's names. On failure it shows a long toast.
 */
package app.weather.callbacks

import android.content.Intent
import android.widget.Toast
import app.weather.api.EntryCall
import app.weather.api.RequestEntity
import app.weather.api.ResultCallback
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.api.request.EntryRequest
import com.weather.forecast.daily.tools.api.response.Geo
import common.AppUtils

/**
 * First start: the city located by IP becomes the current city; its entry is fetched and its weather loads.
 */
class GeoCallback(private val fragment: WeatherFragment) : ResultCallback<Geo> {
    override fun onSuccess(data: Geo) {
        // A null or empty cityName falls back to city; for example, a null cityName with city
        // "Paris" gives "Paris" both here and in the intent's cityName extra.
        val cityName = data.cityName.orEmpty().ifEmpty { data.city }
        AppUtils.currentCity = cityName
        val intent = Intent().putExtra("city", data.city).putExtra("cityName", cityName)
            .putExtra("state", data.state).putExtra("country", data.country)
        // The same latitude and longitude fill both coordinate pairs of the EntryRequest; the
        // intent travels to EntryCallback with the fragment.
        EntryCall(EntryRequest(data.city, data.country, data.lat, data.lon, data.lat, data.lon, data.state))
            .invoke(RequestEntity(EntryCallback(fragment, intent), 5, 3000))
    }

    override fun onError(error: Exception) {
        // When a network is available, the exception's own message is shown; otherwise the
        // disconnected string replaces it.
        Toast.makeText(
            App.instance,
            if (WeatherUtils.isNetworkAvailable()) error.message
            else App.instance.getString(R.string.network_disconnected),
            Toast.LENGTH_LONG
        ).show()
    }
}
