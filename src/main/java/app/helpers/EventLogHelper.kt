package app.helpers

import android.os.Bundle
import app.weather.util.WeatherUtils

object EventLogHelper {
    /** Logs the event with one parameter, through the app's event path. */
    @JvmStatic
    fun logSingleParam(key: String, value: String, event: String) {
        WeatherUtils.logEvent(event, Bundle().apply { putString(key, value) })
    }
}
