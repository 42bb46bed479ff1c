package common

import com.weather.forecast.daily.tools.App
import java.util.Locale

/**
 * The shown city (what WeatherFragment.initData last saved under "temp_data_*"), the located city, and the
 * current weather and alert figures the page keeps.
 */
object AppUtils {
    private fun saved(key: String): String = App.preferences.getString("temp_data_$key", null) ?: ""

    @JvmStatic val city: String get() = saved("city")
    @JvmStatic val cityName: String get() = saved("cityName")
    @JvmStatic val regionName: String get() = saved("regionName")
    @JvmStatic val countryCode: String get() = saved("countryCode")
    @JvmStatic val language: String get() = saved("language").ifEmpty { Locale.getDefault().language }
    @JvmStatic val coordinate: String get() = saved("coordinate")
    @JvmStatic val cityKey: String get() = saved("cityKey")

    /** Name of the city found from the device's IP address. */
    @JvmStatic
    var currentCity: String
        get() = App.preferences.getString("current_city", null) ?: ""
        set(value) {
            App.preferences.edit().putString("current_city", value).apply()
        }

    @JvmField var currentWeatherId: Int = 0
    @JvmField var currentRangeMax: String = ""
    @JvmField var currentRangeMin: String = ""

    @JvmField var alertEvent: String = ""
    @JvmField var alertDescribe: String = ""
    @JvmField var alertOriginName: String = ""

    @JvmField var lastQuery: String = ""
}
