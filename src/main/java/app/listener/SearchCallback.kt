/*
 * Handles the result of a city search started from SearchActivity, and both outcomes dismiss the
 * progress dialog. Errors show a long server-error toast. A success that has records replaces the
 * activity's result list and refreshes its adapter.
 */
package app.listener

import android.widget.Toast
import app.weather.api.ResultCallback
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.SearchActivity
import com.weather.forecast.daily.tools.api.response.Search
import progress.MProgressDialog

class SearchCallback(val activity:SearchActivity) : ResultCallback<Any> {
    override fun onError(e: Exception) {
        MProgressDialog.dismissProgress()
        Toast.makeText(
            App.instance,
            R.string.server_error,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onSuccess(data: Any) {
        val response = data as Search
        MProgressDialog.dismissProgress()
        // An empty record list leaves the previous results on screen.
        if (response.records.isNotEmpty()){
            activity.searchResults.clear()
            activity.searchResults.addAll(response.records)
            activity.adapter.notifyDataSetChanged()
        }
    }
}
