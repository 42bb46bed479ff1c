/*
 * Shows one city's current conditions, detail tiles, five hourly slots and three daily slots, and
 * raises weather notifications from the same data. refresh and initData lead into loadCityWeather.
 * It saves the city, then for each of five feeds either reads a cached copy from App.preferences
 * or starts a request. Each result goes to a lambda that fills views through updateUi,
 * updateHourlyForecast or updateDailyForecast. Weather.instance, App.preferences and AppUtils are
 * the state shared with the rest of the app. A receiver registered in onCreate can dump or replace
 * cached data, redraw, or write two preference keys and end the process.
 */
package app.weather.callbacks

import action.RefreshListener
import action.ResultHandler
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.weather.api.IPCall
import app.weather.api.RequestEntity
import app.weather.api.WeatherAlertsCall
import app.weather.api.WeatherDailyCall
import app.weather.api.WeatherDetailsCall
import app.weather.api.WeatherHourlyCall
import app.weather.api.WeatherCall
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.api.response.WeatherAlerts
import com.weather.forecast.daily.tools.api.response.WeatherDaily
import com.weather.forecast.daily.tools.api.response.WeatherDetails
import com.weather.forecast.daily.tools.api.response.WeatherHourly
import com.weather.forecast.daily.tools.manager.ForecastManager
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import common.AppUtils
import databinding.WeatherBinding
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listener.CardClickListener
import app.listener.MainCardClickListener
import app.listener.NavigationClickListener
import app.media.MediaSdk
import notification.NotificationHelper
import statusbar.Controller
import statusbar.ControllerDelegate
import statusbar.ControllerProvider
import statusbar.FragmentHelper
import statusbar.StatusBarHeight
import app.weather.util.WeatherUtils

/**
 * The binding is inflated once in onCreate and kept for the fragment's whole life, so code in the
 * companion and the receiver can write to views at any time after onCreate. updateUi,
 * updateHourlyForecast and updateDailyForecast check isAdded and context before touching
 * resources; loadCityWeather writes the city label without that check.
 */
class WeatherFragment : Fragment() {
    /**
     * Handles five in-app actions; onCreate registers it as not exported and onDestroy unregisters
     * it. For OutputData and InjectData the int extra "type" picks the data set: 1 is the current
     * Weather object, 2 details, 3 hourly and 4 daily. Any other value, including the default 0,
     * does nothing.
     */
    val weatherReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                when (intent.action) {
                    "com.weather.forecast.daily.tools.OutputData" -> {
                        // Exports go to the app-specific external files directory, and each export
                        // truncates and rewrites its file under a fixed name.
                        val path: File? = context.getExternalFilesDir(null)
                        when (intent.getIntExtra("type", 0)) {
                            // Type 1 serialises the live Weather.instance through Gson rather than
                            // a stored string, so it reflects the object in memory at the moment
                            // of the broadcast.
                            1 ->
                                FileOutputStream(
                                    File(
                                        path,
                                        "data_weather.json"
                                    )
                                ).use { fileOutputStream ->
                                    BufferedWriter(
                                        OutputStreamWriter(
                                            fileOutputStream,
                                            Charsets.UTF_8
                                        ), DEFAULT_BUFFER_SIZE
                                    ).run {
                                        // use closes only the FileOutputStream and the
                                        // BufferedWriter is never closed, so this flush is what
                                        // pushes the buffered text into the file before it is
                                        // closed.
                                        this.write(Gson().toJson(Weather.instance))
                                        this.flush()
                                    }
                                }
                            // Types 2 to 4 copy the cached JSON string as it is. The key is the
                            // stored city_id plus a suffix, so only the currently selected city's
                            // cache is exported, and a missing cache writes {}.
                            2 ->
                                FileOutputStream(
                                    File(
                                        path,
                                        "data_weather_details.json"
                                    )
                                ).use { fileOutputStream ->
                                    BufferedWriter(
                                        OutputStreamWriter(
                                            fileOutputStream,
                                            Charsets.UTF_8
                                        ), DEFAULT_BUFFER_SIZE
                                    ).run {
                                        this.write(
                                            App.preferences.getString(
                                                App.preferences.getString("city_id", "") + "_weather_details_cache",
                                                "{}"
                                            )
                                        )
                                        this.flush()
                                    }
                                }
                            3 ->
                                FileOutputStream(
                                    File(
                                        path,
                                        "data_weather_hourly.json"
                                    )
                                ).use { fileOutputStream ->
                                    BufferedWriter(
                                        OutputStreamWriter(
                                            fileOutputStream,
                                            Charsets.UTF_8
                                        ), DEFAULT_BUFFER_SIZE
                                    ).run {
                                        this.write(
                                            App.preferences.getString(
                                                App.preferences.getString("city_id", "") + "_weather_hourly_cache",
                                                "{}"
                                            )
                                        )
                                        this.flush()
                                    }
                                }
                            4 ->
                                FileOutputStream(
                                    File(
                                        path,
                                        "data_weather_daily.json"
                                    )
                                ).use { fileOutputStream ->
                                    BufferedWriter(
                                        OutputStreamWriter(
                                            fileOutputStream,
                                            Charsets.UTF_8
                                        ), DEFAULT_BUFFER_SIZE
                                    ).run {
                                        this.write(
                                            App.preferences.getString(
                                                App.preferences.getString("city_id", "") + "_weather_daily_cache",
                                                "{}"
                                            )
                                        )
                                        this.flush()
                                    }
                                }
                        }
                    }
                    "com.weather.forecast.daily.tools.InjectData" -> {
                        // The extra carries a file path, not the JSON itself; a missing or empty
                        // path ends handling before any file is opened.
                        val path: String? = intent.getStringExtra("data")
                        if (path.isNullOrEmpty()) return
                        // The whole file is read as UTF-8 text and stored without checks. Only
                        // type 1 parses it, and that happens after the write.
                        FileInputStream(File(path)).use { inputStream ->
                            val json: String =
                                inputStream.bufferedReader(Charsets.UTF_8).readText()
                            when (intent.getIntExtra("type", 0)) {
                                1 -> {
                                    // commit writes synchronously, so the cache holds the new JSON
                                    // before Weather.instance is replaced by parsing the same
                                    // text. The class handed to Gson is taken from the current
                                    // instance.
                                    App.preferences.edit()
                                        .putString("weather_cache", json).commit()
                                    Weather.instance =
                                        Gson().fromJson<Weather>(json, Weather.instance::class.java)
                                }
                                2 -> {
                                    // Types 2 to 4 only replace the cache under the current
                                    // city_id. Nothing is redrawn until a later load or a
                                    // RefreshUI broadcast reads it.
                                    App.preferences.edit().putString(
                                        App.preferences.getString("city_id", "") + "_weather_details_cache",
                                        json
                                    ).commit()
                                }
                                3 -> {
                                    App.preferences.edit().putString(
                                        App.preferences.getString("city_id", "") + "_weather_hourly_cache",
                                        json
                                    ).commit()
                                }
                                4 -> {
                                    App.preferences.edit().putString(
                                        App.preferences.getString("city_id", "") + "_weather_daily_cache",
                                        json
                                    ).commit()
                                }
                            }
                        }
                    }
                    "com.weather.forecast.daily.tools.RefreshUI" -> refresh(
                        this@WeatherFragment, true, AppUtils.city, AppUtils.cityName,
                        AppUtils.regionName,
                        AppUtils.countryCode, AppUtils.language, AppUtils.coordinate,
                        AppUtils.cityKey
                    )
                    "com.weather.forecast.daily.tools.OpenIBU" -> {
                        // Sets the same two keys in both preference stores. commit rather than
                        // apply makes each write finish before the process is killed a few steps
                        // later, whereas an asynchronous apply could still be pending at that
                        // point.
                        MediaSdk.preferences.edit().putBoolean(
                            "forceIBU",
                            true
                        ).putString("forceITC", "62").commit()
                        App.preferences.edit()
                            .putBoolean(
                                "forceIBU",
                                true
                            ).putString("forceITC", "62").commit()
                        // Ends the app's own process, so all state in memory, this fragment
                        // included, is dropped; only what was committed above survives.
                        Process.killProcess(Process.myPid())
                    }
                    "com.weather.forecast.daily.tools.CloseIBU" -> {
                        // Removes the two keys from both stores with the same synchronous commit,
                        // then kills the process just as the open branch does.
                        MediaSdk.preferences.edit().remove(
                            "forceIBU"
                        ).remove("forceITC").commit()
                        App.preferences.edit()
                            .remove("forceIBU").remove("forceITC")
                            .commit()
                        Process.killProcess(Process.myPid())
                    }
                }
            }
        }
    /**
     * Inflated in onCreate before any view exists and returned by onCreateView. Because it is
     * lateinit, reading it before onCreate throws.
     */
    lateinit var binding: WeatherBinding
    /**
     * Job that holds off the first load until the lifecycle is started. loadCityWeather cancels it
     * at its end, once all requests and polls are posted.
     */
    var locationJob: Job? = null
    /**
     * Registered in onCreate with ResultHandler(this, 4). Registering there meets the rule that
     * result launchers must be registered before the fragment is started.
     */
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    // Carries the ad slots' retries alone, so a new load or the page's end can drop them.
    val adHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Both helpers take the fragment as an argument and reach its binding, handler and job through
     * it rather than through this.
     */
    companion object {
        const val NO_VALUE = 0

        // Always passes a null callback, so loadCityWeather's completion poll runs but calls
        // nothing. needLoadData true redraws from caches and the in-memory Weather; false lets
        // stale feeds be fetched. initData saves countryCode under a preference key, but it is not
        // passed on to loadCityWeather.
        fun refresh(
            fragment: WeatherFragment,
            needLoadData: Boolean,
            city: String,
            cityName: String,
            regionName: String?,
            countryCode: String,
            language: String,
            coordinate: String,
            cityKey: String
        ) {
            fragment.initData(
                needLoadData,
                city,
                cityName,
                regionName,
                countryCode,
                language,
                coordinate,
                cityKey,
                null
            )
        }

        // Runs one load. With needLoadData true it draws from what is stored: current weather from
        // Weather.instance and details from their cache, with no request for either, while hourly
        // and daily are drawn from cache and still fetched if their managers report them stale.
        // With false, caches are read only for feeds that need no update. Alerts are always
        // requested. Each feed's lambda sets its own finished flag, and the poll at the end uses
        // these flags before it calls callback.
        fun loadCityWeather(
            regionName: String?,
            cityName: String,
            fragment: WeatherFragment,
            city: String,
            needLoadData: Boolean,
            cityKey: String,
            coordinate: String,
            language: String,
            callback: (() -> Unit)?,
        ) {
            // Kept separate from adHandler, so clearing ad callbacks on a later load does not also
            // drop this load's completion poll.
            val handler: Handler = Handler(Looper.getMainLooper())
            // Ad retry loop. Every 5 s it asks the container to bind an ad with the current
            // activity. On false it tries again 5 s later; on true it hands over to
            // WaitForReadyRunnable, also after 5 s. Both runnables go on adHandler, so onDestroy
            // and the next load can cancel them.
            val adRunnable: Runnable = object : Runnable {
                override fun run() {
                    if (!fragment.binding.adContainer.bindAd(fragment.activity)) {
                        fragment.adHandler.postDelayed(this, 5000)
                    } else {
                        fragment.adHandler.postDelayed(WaitForReadyRunnable(fragment, fragment.adHandler), 5000)
                    }
                }
            }
            // The slots' retries of an earlier load give way to this load's.
            fragment.adHandler.removeCallbacksAndMessages(null)
            fragment.adHandler.postDelayed(adRunnable, 5000)
            // The region is shown beside the city only when it is present and differs. For
            // example, cityName Paris with regionName Paris shows just Paris, and a null region
            // shows the city alone.
            if (!regionName.isNullOrEmpty() && regionName != cityName) {
                fragment.binding.city.text =
                    App.instance.getString(R.string.location_address, cityName, regionName)
            } else {
                fragment.binding.city.text = cityName
            }
            // Records the city and its labels synchronously. city_id is what the receiver's export
            // and import keys and onViewCreated's cache reads are built from, so it must be
            // written before those run.
            App.preferences.edit().putString("city_id", city)
                .putString("city_cache", cityName)
                .putString("region_cache", regionName ?: "").commit()
            // The five lambdas capture these flags and whenAllDone reads them. They are new locals
            // on every call, so one load's responses never mark another load's feeds as done.
            var weatherFinished: Boolean = false
            var hourlyFinished: Boolean = false
            var detailsFinished: Boolean = false
            var dailyFinished: Boolean = false
            var alertsFinished: Boolean = false
            // Takes no argument and reads everything from Weather.instance. It marks the feed
            // done, redraws, records the current city's id and range, asks widgets to update, and
            // may post notifications.
            val onWeather: () -> Unit = {
                weatherFinished = true
                fragment.updateUi()
                if (cityName == AppUtils.currentCity) {
                    // Only for the city equal to AppUtils.currentCity are the weather id and daily
                    // range copied into AppUtils and saved with apply for use elsewhere.
                    Weather.instance.weather.id.also {
                        AppUtils.currentWeatherId = it

                        App.preferences
                            .edit()
                            .putInt("current_weather_id", it)
                            .apply()
                    }

                    val tempMax: String = Weather.instance.data.tempMax
                    val tempMin: String = Weather.instance.data.tempMin
                    AppUtils.currentRangeMax = tempMax
                    AppUtils.currentRangeMin = tempMin
                    App.preferences
                        .edit()
                        .putString("current_range_max", tempMax)
                        .putString("current_range_min", tempMin)
                        .apply()
                }

                fragment.context?.also { context: Context ->
                    context.sendBroadcast(
                        Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(
                            fragment.requireContext().packageName
                        )
                    )
                }

                fragment.context?.also { context: Context ->
                    if (SettingConfig.instance.notificationSwitch && Weather.instance.wind.speed > 15) {
                        // Wind speed above 15 sends the stormy alert when notifications are on.
                        // The value is compared unconverted, in the unit the m/s branch of
                        // updateUi also shows as is.
                        NotificationHelper.sendNotification(
                            context,
                            App.instance.getString(R.string.alert_stormy),
                            R.drawable.ic_forecast_wind
                        )
                    }

                    if (SettingConfig.instance.highTemp && (Weather.instance.data.temp.toDouble() > 35 || Weather.instance.data.feelLikeTemp.toDouble() > 30)) {
                        NotificationHelper.sendNotification(
                            context,
                            App.instance.getString(R.string.alert_high_temp),
                            R.drawable.ic_alert_white
                        )
                    }

                    // The low-temperature alert mirrors this: actual below 5 or feels-like below
                    // 4, gated by lowTemp alone.
                    if (SettingConfig.instance.lowTemp && (Weather.instance.data.temp.toDouble() < 5 || Weather.instance.data.feelLikeTemp.toDouble() < 4)) {
                        NotificationHelper.sendNotification(
                            context,
                            App.instance.getString(R.string.alert_low_temp),
                            R.drawable.ic_alert_white
                        )
                    }

                    // The range alert needs both values present; a max of 28 and a min of 15 give
                    // 13, which is above 10, so it fires.
                    if (SettingConfig.instance.notificationSwitch && Weather.instance.data.tempMax.isNotEmpty() && Weather.instance.data.tempMin.isNotEmpty()
                        && Weather.instance.data.tempMax.toDouble() - Weather.instance.data.tempMin.toDouble() > 10) {
                        NotificationHelper.sendNotification(
                            context,
                            App.instance.getString(R.string.alert_temp_difference_large),
                            R.drawable.ic_alert_white
                        )
                    }
                }
            }
            // needLoadData true skips the request and draws whatever Weather.instance holds now.
            if (needLoadData) {
                onWeather.invoke()
            } else {
                // Otherwise a request is made only when Weather.needUpdate reports the city's data
                // as stale; data that is still fresh is drawn straight away.
                if (Weather.needUpdate(city)) {
                    WeatherCall(
                        cityKey,
                        coordinate,
                        language,
                        Units.Temperature.Metric
                    ).invoke(
                        RequestEntity(
                            WeatherCallback(onWeather),
                            5,
                            3000
                        )
                    )
                } else {
                    onWeather.invoke()
                }
            }
            // Marks itself done, fills the hourly slots, then checks rain and extreme weather.
            // With rainSnowReminder on and at least three entries, each of the first three entries
            // whose id is in 300..531 sends its own rain_2 notification, and each later match
            // sends rain_24. Several matching hours therefore give several notifications.
            val onHourly: (List<WeatherHourly>) -> Unit = {
                hourlyFinished = true
                fragment.updateHourlyForecast(it)
                fragment.context?.also { context: Context ->
                    if (SettingConfig.instance.rainSnowReminder && it.size >= 3) {
                        it.subList(0, 3).forEach { hourly ->
                            if (hourly.weather.id in 300..531) {
                                NotificationHelper.sendNotification(
                                    context,
                                    App.instance.getString(R.string.alert_rain_2),
                                    WeatherUtils.weatherIconRes(
                                        hourly.weather.id,
                                        WeatherUtils.currentDayPeriod()
                                    )
                                )
                            }
                        }

                        // subList(3, size) is empty when there are exactly three entries, so only
                        // the first loop can fire then.
                        it.subList(3, it.size).forEach { hourly ->
                            if (hourly.weather.id in 300..531) {
                                NotificationHelper.sendNotification(
                                    context,
                                    App.instance.getString(R.string.alert_rain_24),
                                    WeatherUtils.weatherIconRes(
                                        hourly.weather.id,
                                        WeatherUtils.currentDayPeriod()
                                    )
                                )
                            }
                        }
                    }

                    // The extreme checks need at least 12 entries and look only at the first 12.
                    // Each id list picks one alert string, and the lists share no ids, so an entry
                    // sends at most one of them.
                    if (SettingConfig.instance.extremeWeather && it.size >= 12) {
                        it
                            .subList(0, 12)
                            .forEach {
                                if (
                                    it
                                        .weather
                                        .id in intArrayOf(200, 201, 202, 211, 230, 231, 232)
                                ) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_thunderstorm),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }

                                if (it.weather.id in intArrayOf(210, 212, 221)) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_thunder),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }

                                if (it.weather.id in intArrayOf(502, 503, 504, 522)) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_heavy_rain),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }

                                if (it.weather.id in intArrayOf(602, 622)) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_blizzard),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }

                                if (it.weather.id in intArrayOf(731, 751, 761, 762)) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_sandy_dusty),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }

                                // This list and the previous one send the same sandy_dusty string.
                                if (it.weather.id in intArrayOf(701, 711, 721, 741)) {
                                    NotificationHelper.sendNotification(
                                        context,
                                        App.instance.getString(R.string.alert_sandy_dusty),
                                        WeatherUtils.weatherIconRes(
                                            it.weather.id,
                                            WeatherUtils.currentDayPeriod()
                                        )
                                    )
                                }
                            }
                    }
                }
            }
            // With needLoadData true the cached hourly list is drawn first. It is read under the
            // key for the city argument, and the [] default gives an empty list when nothing is
            // stored.
            if (needLoadData) {
                onHourly.invoke(
                    Gson().fromJson(
                        App.preferences
                            .getString(
                                city + "_weather_hourly_cache",
                                "[]"
                            ), TypeToken.getParameterized(List::class.java, WeatherHourly::class.java).type
                    )
                )
            }
            // A stale hourly feed is fetched in both modes, so with needLoadData true onHourly can
            // run twice: first from cache, then from the response. A fresh feed is read from cache
            // here only if it was not already drawn above.
            if (ForecastManager.needHourlyForecastUpdate(city)) {
                WeatherHourlyCall(
                    cityKey,
                    coordinate,
                    language,
                    Units.Temperature.Metric
                ).invoke(
                    RequestEntity(
                        HourlyCacheCallback(
                            onHourly,
                            city
                        ),
                        5,
                        3000
                    )
                )
            } else if (!needLoadData) {
                onHourly.invoke(
                    Gson().fromJson(
                        App.preferences
                            .getString(
                                city + "_weather_hourly_cache",
                                "[]"
                            ), TypeToken.getParameterized(List::class.java, WeatherHourly::class.java).type
                    )
                )
            }
            // Fills the detail tiles from one WeatherDetails, converting to the chosen units. Each
            // value's trailing unit text is drawn at 60% size with RelativeSizeSpan; the span
            // covers the last one to four characters, depending on the unit string.
            val onDetails: (WeatherDetails) -> Unit = {
                detailsFinished = true
                fragment.binding.feelsLike.text =
                    when (SettingConfig.instance.temperatureUnit) {
                        // Metric and imperial shrink only the last character of the formatted
                        // temperature; any other unit shows --.
                        Units.Temperature.Metric -> {
                            App.instance.getString(
                                R.string.temp_metric,
                                WeatherUtils.parseTemperature(
                                    it.feelTemp
                                ).toString()
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                        Units.Temperature.Imperial -> {
                            App.instance.getString(
                                R.string.temp_imperial,
                                WeatherUtils.celsiusToFahrenheitInt(it.feelTemp)
                                    .toString()
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                        else -> "--"
                    }
                fragment.binding.ultraviolet.text =
                    it.ultraviolet
                fragment.binding.visibility.text =
                    when (SettingConfig.instance.distanceUnit) {
                        // Mile shrinks the last four characters and converts with kmToMiles.
                        // Kilometer shrinks the last two and formats visibility through
                        // WeatherUtils.parseMillisToSeconds.
                        Units.Distance.Mile -> {
                            App.instance.getString(
                                R.string.mile,
                                WeatherUtils.kmToMiles(it.visibility)
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex - 3,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                        Units.Distance.Kilometer -> {
                            App.instance.getString(
                                R.string.km,
                                WeatherUtils.parseMillisToSeconds(
                                    it.visibility
                                )
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex - 1,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                    }
                fragment.binding.aqi.text = it.aqi
                fragment.binding.dewPoint.text =
                    when (SettingConfig.instance.temperatureUnit) {
                        // Dew point follows the same unit rules and span as feels-like: last
                        // character shrunk, -- for an unknown unit.
                        Units.Temperature.Metric -> {
                            App.instance.getString(
                                R.string.temp_metric,
                                WeatherUtils.parseTemperature(
                                    it.dewPoint
                                ).toString()
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                        Units.Temperature.Imperial -> {
                            App.instance.getString(
                                R.string.temp_imperial,
                                WeatherUtils.celsiusToFahrenheitInt(it.dewPoint)
                                    .toString()
                            ).let { str1 ->
                                SpannableString(str1)
                                    .apply {
                                        setSpan(
                                            RelativeSizeSpan(0.6f),
                                            str1.lastIndex,
                                            str1.lastIndex + 1,
                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                        )
                                    }
                            }
                        }
                        else -> "--"
                    }
                (((it.rainPop.toDouble()) * 100).toInt()).toString().let { str1 ->
                    App.instance.getString(
                        R.string.string_percent,
                        str1
                    ).let { str2 ->
                        SpannableString(str2).apply {
                            // rainPop is turned into a whole percent by truncation, e.g. 0.47
                            // gives 47, and only the trailing percent sign is shrunk.
                            setSpan(
                                RelativeSizeSpan(0.6f),
                                str2.lastIndex,
                                str2.lastIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                            )
                        }
                    }
                }.also { fragment.binding.precipitation.text = it }
                fragment.binding.pressure.text =
                    when (SettingConfig.instance.pressureUnit) {
                        // Pressure is parsed to an int, 0 if it cannot be parsed, then converted.
                        // 1013 hPa gives about 29.91 inHg at 0.02953 per hPa, or about 759.8 mmHg
                        // at 0.7500617. The last three or four characters are shrunk.
                        Units.Pressure.HPa -> {
                            App.instance.getString(
                                R.string.hPa,
                                WeatherUtils.parseIntOrZero(it.pressure)
                            ).let { str1 ->
                                SpannableString(str1).apply {
                                    setSpan(
                                        RelativeSizeSpan(0.6f),
                                        str1.lastIndex - 2,
                                        str1.lastIndex + 1,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                    )
                                }
                            }
                        }
                        Units.Pressure.InHg -> {
                            App.instance.getString(
                                R.string.inHg,
                                WeatherUtils.parseIntOrZero(it.pressure) * 0.02953
                            ).let { str1 ->
                                SpannableString(str1).apply {
                                    setSpan(
                                        RelativeSizeSpan(0.6f),
                                        str1.lastIndex - 3,
                                        str1.lastIndex + 1,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                    )
                                }
                            }
                        }
                        Units.Pressure.MmHg -> {
                            App.instance.getString(
                                R.string.mmHg,
                                WeatherUtils.parseIntOrZero(it.pressure) * 0.7500617
                            ).let { str1 ->
                                SpannableString(str1).apply {
                                    setSpan(
                                        RelativeSizeSpan(0.6f),
                                        str1.lastIndex - 3,
                                        str1.lastIndex + 1,
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE,
                                    )
                                }
                            }
                        }
                    }
                it.humidity.let { str1 ->
                    App.instance.getString(R.string.string_percent, str1).let { str2 ->
                        SpannableString(str2).apply {
                            // Humidity is put into the percent string as given, with no scaling,
                            // unlike rainPop.
                            setSpan(
                                RelativeSizeSpan(0.6f),
                                str2.lastIndex,
                                str2.lastIndex + 1,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    }
                }.also { fragment.binding.humidity.text = it }
                if (SettingConfig.instance.notificationSwitch) {
                    // The detail alerts all sit behind notificationSwitch: UV index above 5,
                    // visibility under 3000 in the response's raw unit, and air quality level 3 or
                    // more. An empty UV or visibility string skips its check instead of being
                    // parsed.
                    fragment.context?.also { context: Context ->
                        if (it.ultraviolet.isNotEmpty() && it.ultraviolet.toDouble() > 5) {
                            NotificationHelper.sendNotification(
                                context,
                                App.instance.getString(R.string.alert_uv),
                                R.drawable.ic_main_uv
                            )
                        }

                        if (it.visibility.isNotEmpty() && it.visibility.toDouble() < 3000) {
                            NotificationHelper.sendNotification(
                                context,
                                App.instance.getString(R.string.alert_visibility),
                                R.drawable.ic_main_visibility
                            )
                        }

                        if (it.aqLevel >= 3) {
                            NotificationHelper.sendNotification(
                                context,
                                App.instance.getString(R.string.alert_aqi),
                                R.drawable.ic_main_aqi
                            )
                        }
                    }
                }
            }
            // Details have no draw-then-fetch path. needLoadData true reads only the cache;
            // otherwise the cache is read only when needDetailsUpdate reports it fresh, and a
            // request is made when it does not.
            if (needLoadData) {
                onDetails.invoke(
                    Gson().fromJson(
                        App.preferences
                            .getString(
                                city + "_weather_details_cache",
                                "{}"
                            ), TypeToken.get(WeatherDetails::class.java).type
                    )
                )
            } else {
                if (ForecastManager.needDetailsUpdate(city)) {
                    WeatherDetailsCall(
                        cityKey,
                        coordinate,
                        language,
                        Units.Temperature.Metric
                    ).invoke(
                        RequestEntity(
                            DetailsCacheCallback(onDetails, city),
                            5,
                            3000
                        )
                    )
                } else {
                    onDetails.invoke(
                        Gson().fromJson(
                            App.preferences
                                .getString(
                                    city + "_weather_details_cache",
                                    "{}"
                                ), TypeToken.get(WeatherDetails::class.java).type
                        )
                    )
                }
            }
            // The daily lambda only marks itself done and fills the three day slots; it raises no
            // notifications.
            val onDaily: (List<WeatherDaily>) -> Unit = {
                dailyFinished = true
                fragment.updateDailyForecast(it)
            }
            if (needLoadData) {
                onDaily.invoke(
                    Gson().fromJson(
                        App.preferences
                            .getString(
                                city + "_weather_daily_cache",
                                "[]"
                            ), TypeToken.getParameterized(List::class.java, WeatherDaily::class.java).type
                    )
                )
            }
            // Same pattern as hourly: stale data is fetched in both modes, and the cache is read
            // here only if the needLoadData branch above has not drawn it.
            if (ForecastManager.needDailyForecastUpdate(city)) {
                WeatherDailyCall(
                    cityKey,
                    coordinate,
                    language,
                    Units.Temperature.Metric
                )
                    .invoke(
                        RequestEntity(
                            DailyCacheCallback(
                                onDaily,
                                city
                            ),
                            5,
                            3000
                        )
                    )
            } else if (!needLoadData) {
                onDaily.invoke(
                    Gson().fromJson(
                        App.preferences
                            .getString(
                                city + "_weather_daily_cache",
                                "[]"
                            ), TypeToken.getParameterized(List::class.java, WeatherDaily::class.java).type
                    )
                )
            }
            // Looks only at the first alert. It acts when extremeWeather is on and that alert
            // differs from the one last remembered in AppUtils in event, description or origin.
            val onAlerts: (List<WeatherAlerts>) -> Unit = {
                alertsFinished = true
                // A response that comes after the page has left its activity shows nothing.
                if (it.isNotEmpty() && fragment.isAdded) {
                    if (SettingConfig.instance.extremeWeather
                        && (it[0].event != AppUtils.alertEvent
                        || it[0].describe != AppUtils.alertDescribe
                        || it[0].originName != AppUtils.alertOriginName)
                    ) {
                        // A complete alert is remembered first, so the same alert on a later load
                        // does nothing; it is then shown as an alarm notification and as
                        // AlarmAlertActivity. An incomplete alert only gets an event notice and is
                        // not remembered, so it is noticed again on each load for as long as it
                        // stays different.
                        if (it[0].event.isNotEmpty()
                            && it[0].describe.isNotEmpty()
                            && it[0].originName.isNotEmpty()
                        ) {
                            AppUtils.alertEvent = it[0].event
                            AppUtils.alertDescribe = it[0].describe
                            AppUtils.alertOriginName = it[0].originName
                            NotificationHelper.showAlarm(
                                fragment.requireContext(),
                                AppUtils.alertEvent,
                                AppUtils.alertDescribe
                            )
                            fragment.startActivity(
                                Intent(
                                    fragment.context,
                                    AlarmAlertActivity::class.java
                                )
                            )
                        } else {
                            NotificationHelper.showEventNotice(
                                fragment.requireContext(),
                                it[0].event
                            )
                        }
                    }
                }
            }

            // Alerts are requested on every load whatever needLoadData is, and they have no cache
            // path.
            WeatherAlertsCall(
                cityKey,
                coordinate,
                language,
                Units.Temperature.Metric
            ).invoke(
                RequestEntity(
                    WeatherAlertsCallback(
                        onAlerts
                    ),
                    5,
                    3000
                )
            )
            // Invokes the callback once all five requests have reported back
            val whenAllDone: Runnable = object : Runnable {
                // Runs every 500 ms. Once all five flags are true it calls callback, if there is
                // one, and stops re-posting itself; until then it posts itself again.
                override fun run() {
                    if (weatherFinished && hourlyFinished && detailsFinished && dailyFinished && alertsFinished) {
                        if (callback != null) {
                            callback.invoke()
                        }
                    } else {
                        handler.postDelayed(this, 500)
                    }
                }
            }
            handler.postDelayed(whenAllDone, 500)
            // Ends the launching job, if there is one, now that every request and poll has been
            // posted. The handlers and requests are not tied to that job and keep running.
            fragment.locationJob?.cancel()
        }
    }

    /**
     * Saves all arguments under temp_data_* keys synchronously, then runs loadCityWeather with
     * force passed as needLoadData. The first call launches it in lifecycleScope inside
     * whenStarted, so it waits until the fragment is at least started.
     */
    fun initData(
        force: Boolean,
        city: String,
        cityName: String,
        regionName: String?,
        countryCode: String,
        language: String,
        coordinate: String,
        cityKey: String,
        callback: (() -> Unit)?
    ) {
        App.preferences
            .edit()
            .putString("temp_data_city", city)
            .putString("temp_data_cityName", cityName)
            .putString("temp_data_regionName", regionName)
            .putString("temp_data_countryCode", countryCode)
            .putString("temp_data_language", language)
            .putString("temp_data_coordinate", coordinate)
            .putString("temp_data_cityKey", cityKey)
            .commit()
        // After the first launch locationJob stays non-null, so later calls cancel the old job and
        // run loadCityWeather at once on the calling thread, even if the fragment is not started.
        locationJob?.cancel()
        if (locationJob == null) {
            locationJob = lifecycleScope.launch {
                lifecycle.whenStarted {
                    loadCityWeather(
                        regionName, cityName, this@WeatherFragment, city,
                        force, cityKey, coordinate, language,
                        callback
                    )
                }
            }
        } else {
            loadCityWeather(
                regionName, cityName, this, city,
                force, cityKey, coordinate, language,
                callback
            )
        }
    }

    /**
     * Fills the today, tomorrow and day-after slots from the first three entries. With fewer than
     * three entries, or a detached fragment, nothing changes.
     */
    fun updateDailyForecast(daily: List<WeatherDaily>) {
        val textViewList: List<TextView> = mutableListOf(
            binding.forecastTodayTemp, binding.forecastTomorrowTemp,
            binding.forecastAfterTomorrowTemp
        )
        val dateTextViewList: List<TextView> = mutableListOf(
            binding.forecastTodayDate, binding.forecastTomorrowDate,
            binding.forecastAfterTomorrowDate
        )
        val iconImageViewList: List<ImageView> = mutableListOf(
            binding.forecastTodayIcon, binding.forecastTomorrowIcon,
            binding.forecastAfterTomorrowIcon
        )
        val nameTextViewList: List<TextView> = mutableListOf(
            binding.forecastToday, binding.forecastTomorrow,
            binding.forecastAfterTomorrow
        )
        // This calendar uses the device's default time zone; the city offset is added to the epoch
        // time before DAY_OF_WEEK is read.
        val calendar: Calendar = Calendar.getInstance()
        if (daily.size < 3 || !isAdded || context == null) {
            return
        }
        for (entry in daily.subList(0, 3).withIndex()) {
            val startTime: Long = entry.value.dataTime.toLong()
            // dataTime and timezoneOffset are both in seconds and are turned into milliseconds
            // before adding, e.g. 1700000000 and 3600 give 1700003600000.
            calendar.timeInMillis =
                startTime * 1000L + entry.value.timezoneOffset * 1000L
            nameTextViewList[entry.index].text = if (entry.index == 0) {
                App.instance.getString(R.string.Today)
            } else {
                // Calendar numbers Sunday 1 through Saturday 7. The shift makes Monday 1 and
                // Sunday 7, so the Week array is indexed from Monday at 0 to Sunday at 6. For
                // Sunday, 1 becomes 0, then 7, giving index 6.
                var dayOfWeek: Int = calendar.get(Calendar.DAY_OF_WEEK)
                dayOfWeek -= 1
                if (dayOfWeek == 0) dayOfWeek = 7

                resources.getStringArray(R.array.Week)[dayOfWeek - 1]
            }

            // Formatting in UTC lets the offset already added show the city's local date; 23:30
            // UTC with an offset of +3600 prints the next day.
            dateTextViewList[entry.index].text =
                SimpleDateFormat(
                    "MM/dd",
                    Locale.getDefault()
                ).apply {
                    this.timeZone = TimeZone.getTimeZone("UTC")
                }.format(calendar.timeInMillis)
            textViewList[entry.index].text = when (SettingConfig.instance.temperatureUnit) {
                Units.Temperature.Metric -> {
                    App.instance.getString(
                        R.string.temperature_range_metric,
                        WeatherUtils.parseTemperature(
                            entry.value.tempMax
                        ).toString(),
                        WeatherUtils.parseTemperature(
                            entry.value.tempMin
                        ).toString()
                    )
                }
                Units.Temperature.Imperial -> {
                    App.instance.getString(
                        R.string.temperature_range_imperial,
                        WeatherUtils.celsiusToFahrenheitInt(
                            entry.value.tempMax
                        ).toString(),
                        WeatherUtils.celsiusToFahrenheitInt(
                            entry.value.tempMin
                        ).toString()
                    )
                }
                else -> "--"
            }

            // Daily icons use the current day period, not the period of the forecast day.
            iconImageViewList[entry.index].setImageResource(
                WeatherUtils.weatherIconRes(
                    entry.value.weather.id,
                    WeatherUtils.currentDayPeriod()
                )
            )
        }
    }

    /**
     * Picks five entries in a row, starting at the one for the city's current hour, and fills the
     * five slots, labelling the first Now.
     */
    fun updateHourlyForecast(hourly: List<WeatherHourly>) {
        val hourlyTemperatureList: List<TextView> = mutableListOf(
            binding.hourlyTemperature0,
            binding.hourlyTemperature1,
            binding.hourlyTemperature2,
            binding.hourlyTemperature3,
            binding.hourlyTemperature4
        )
        val hourlyWeatherRainList: List<TextView> = mutableListOf(
            binding.hourlyWeatherRain0,
            binding.hourlyWeatherRain1,
            binding.hourlyWeatherRain2,
            binding.hourlyWeatherRain3,
            binding.hourlyWeatherRain4
        )
        val hourlyTimeList: List<TextView> = mutableListOf(
            binding.hourlyTime0, binding.hourlyTime1, binding.hourlyTime2, binding.hourlyTime3,
            binding.hourlyTime4
        )
        val imageViewList: List<ImageView> = mutableListOf(
            binding.hourlyWeatherIcon0,
            binding.hourlyWeatherIcon1,
            binding.hourlyWeatherIcon2,
            binding.hourlyWeatherIcon3,
            binding.hourlyWeatherIcon4
        )
        var index: Int = 0
        // Both calendars are in UTC and get the city's offset added, so their fields read as the
        // city's wall clock. now takes the first entry's offset, or 0 when the list is empty.
        val calendar = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now: Calendar = (calendar.clone() as Calendar).apply {
            timeInMillis = System.currentTimeMillis() + (hourly.firstOrNull()?.timezoneOffset ?: 0) * 1000L
        }
        // Find the entry for the current hour of today
        for (entry in hourly.withIndex()) {
            calendar.timeInMillis = entry.value.dataTime.toLong() * 1000L +
                    entry.value.timezoneOffset * 1000L
            LogUtils.d(
                entry.value.dataTime.toLong(),
                calendar[Calendar.HOUR_OF_DAY],
                now[Calendar.HOUR_OF_DAY],
                calendar[Calendar.DAY_OF_YEAR],
                now[Calendar.DAY_OF_YEAR],
                calendar[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY],
                calendar[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH]
            )

            // A match needs the same hour and the same day of month. If no entry matches, index
            // stays 0.
            if (calendar[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY] && calendar[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH]) {
                index = entry.index
                break
            }
        }
        // If fewer than five entries remain after the match, display starts from the first entry
        // instead: with 8 entries, a match at 5 is above 3 and resets to 0.
        if (index > hourly.size - 5) {
            index = 0
        }
        // Five entries are still needed from index. A list of 4 gives index 0 and returns here,
        // leaving the slots unchanged.
        if (hourly.size < index + 5 || !isAdded || context == null) {
            return
        }

        for (entry in hourly.subList(index, index + 5).withIndex()) {
            hourlyTemperatureList[entry.index].text = when (SettingConfig.instance.temperatureUnit) {
                Units.Temperature.Metric -> {
                    App.instance.getString(
                        R.string.temp_metric,
                        WeatherUtils.parseTemperature(
                            entry.value.temp
                        ).toString()
                    )
                }
                Units.Temperature.Imperial -> {
                    App.instance.getString(
                        R.string.temp_imperial,
                        WeatherUtils.celsiusToFahrenheitInt(
                            entry.value.temp
                        ).toString()
                    )
                }
                else -> ""
            }

            // Rain chance is truncated to a whole percent, e.g. 0.62 gives 62.
            hourlyWeatherRainList[entry.index].text =
                App.instance.getString(
                    R.string.string_percent,
                    ((entry.value.rainPop.toDouble() * 100).toInt()).toString()
                )
            hourlyTimeList[entry.index].isSelected = true
            // The elvis applies to the whole if: slot 0 reads Now, and the other slots fall
            // through to a time formatted with the user's pattern.
            hourlyTimeList[entry.index].text = if (entry.index == 0) {
                App.instance.getString(R.string.Now)
            } else {
                null
            } ?: SimpleDateFormat(
                SettingConfig.instance.time.value,
                Locale.getDefault()
            ).apply { timeZone = TimeZone.getTimeZone("UTC") }
                .run {
                    format(
                        Calendar.getInstance().apply {
                            // The entry time plus offset is set on a default-zone calendar, and
                            // its minutes, seconds and milliseconds are cleared. The result is
                            // formatted in UTC, so labels show whole hours.
                            time = Calendar.getInstance().run {
                                timeInMillis =
                                    entry.value.dataTime.toLong() * 1000L +
                                            entry.value.timezoneOffset * 1000L
                                set(Calendar.MINUTE, 0)
                                set(Calendar.SECOND, 0)
                                set(Calendar.MILLISECOND, 0)
                                this.time
                            }
                        }.timeInMillis
                    )
                }

            imageViewList[entry.index].setImageResource(
                WeatherUtils.weatherIconRes(
                    entry.value.weather.id,
                    WeatherUtils.currentDayPeriod()
                )
            )
        }
    }

    /**
     * Redraws current conditions from Weather.instance and SettingConfig, first on this fragment
     * and then on MainActivity.instance. Returns with nothing changed when detached.
     */
    fun updateUi() {
        if (!isAdded || context == null) {
            return
        }

        if (SettingConfig.instance.notificationSwitch) NotificationHelper.refreshNotification(requireContext())

        val dayPeriod: Int =
            WeatherUtils.currentDayPeriod()
        // Ids in the first list always get the rain-snow image. For the second list and for
        // 800..803 the image depends on the day period: 0, 1 and 2 each have their own, and any
        // other value gets the sun image. 731, 751 and 761 give dust, and any other id gives the
        // sun image. For example, 804 at period 0 gives the rain image and 800 at period 1 the
        // night image.
        val statusBackground: Int = run {
            when (Weather.instance.weather.id) {
                in intArrayOf(
                    200, 201, 202, 210, 211, 212, 221, 230,
                    231, 232,
                    300, 301, 302, 310, 311, 312, 500,
                    501, 502, 503, 511, 600,
                    601, 602, 611, 612, 613, 615, 616, 620,
                    701, 711, 721, 741, 771
                ) -> R.drawable.bg_rain_snow
                in intArrayOf(
                    313, 314, 321, 520,
                    521, 522, 531, 621, 622, 804
                ) -> {
                    when (dayPeriod) {
                        0 -> R.drawable.bg_rain
                        1 -> R.drawable.bg_night
                        2 -> R.drawable.bg_before_dawn
                        else -> R.drawable.bg_sun
                    }
                }
                in intArrayOf(
                    731, 751, 761
                ) -> R.drawable.bg_dust
                in intArrayOf(
                    800, 801, 802,
                    803
                ) -> {
                    when (dayPeriod) {
                        0 -> R.drawable.bg_sun
                        1 -> R.drawable.bg_night
                        2 -> R.drawable.bg_before_dawn
                        else -> R.drawable.bg_sun
                    }
                }
                else -> R.drawable.bg_sun
            }
        }
        binding.rootLayout.setBackgroundResource(statusBackground)
        // The icon is chosen by id. Where a day and a night image exist, period 0 picks day and
        // every other period picks night. Unlisted ids fall back to weather_801_d.
        binding.weatherIcon.setImageResource(
            when (Weather.instance.weather.id) {
                200, 201, 202, 211, 771 -> {
                    R.drawable.weather_200
                }
                210, 212, 221 -> {
                    R.drawable.weather_210
                }
                230, 231, 232 -> {
                    if (dayPeriod == 0) R.drawable.weather_230_d else R.drawable.weather_230_n
                }
                300, 301, 302, 310, 311, 312, 500 -> {
                    R.drawable.weather_500
                }
                313, 314, 321 -> {
                    if (dayPeriod == 0) R.drawable.weather_520_d else R.drawable.weather_520_n
                }
                501 -> {
                    R.drawable.weather_501
                }
                502, 503, 504 -> {
                    R.drawable.weather_504
                }
                511, 612, 613, 615, 616, 620 -> {
                    R.drawable.weather_613
                }
                520, 521, 522, 531 -> {
                    if (dayPeriod == 0) R.drawable.weather_520_d else R.drawable.weather_520_n
                }
                600, 611 -> {
                    R.drawable.weather_600
                }
                601 -> {
                    R.drawable.weather_601
                }
                602 -> {
                    R.drawable.weather_602
                }
                621, 622 -> {
                    if (dayPeriod == 0) R.drawable.weather_621_d else R.drawable.weather_621_n
                }
                701, 711, 741 -> {
                    R.drawable.weather_701
                }
                721 -> {
                    R.drawable.weather_721
                }
                731, 751, 761, 762 -> {
                    R.drawable.weather_751
                }
                781 -> {
                    R.drawable.weather_781
                }
                800 -> {
                    if (dayPeriod == 0) R.drawable.weather_800_d else R.drawable.weather_800_n
                }
                801, 802, 803 -> {
                    if (dayPeriod == 0) R.drawable.weather_801_d else R.drawable.weather_801_n
                }
                804 -> {
                    R.drawable.weather_804_d
                }
                else -> R.drawable.weather_801_d
            }
        )
        // unit is cleared on every redraw, so the formatted temperature text stands alone.
        binding.unit.text = ""
        binding.temperature.text =
            when (SettingConfig.instance.temperatureUnit) {
                Units.Temperature.Metric -> {
                    WeatherUtils.formatTemperature(
                        Weather.instance.temp()
                    )
                }
                Units.Temperature.Imperial -> {
                    WeatherUtils.celsiusToFahrenheitString(
                        Weather.instance.temp()
                    )
                }
                else -> "-"
            }

        // The range needs both max and min; if either is empty it shows NotApplicable, and an
        // unknown unit gives an empty string.
        run {
            val dailyTempMax: String = Weather.instance.data.tempMax
            val dailyTempMin: String = Weather.instance.data.tempMin
            if (dailyTempMax.isNotEmpty() && dailyTempMin.isNotEmpty()) {
                when (SettingConfig.instance.temperatureUnit) {
                    Units.Temperature.Metric -> {
                        App.instance.getString(
                            R.string.temperature_range_metric,
                            WeatherUtils.parseTemperature(
                                dailyTempMax
                            ).toString(),
                            WeatherUtils.parseTemperature(dailyTempMin)
                                .toString()
                        )
                    }
                    Units.Temperature.Imperial -> {
                        App.instance.getString(
                            R.string.temperature_range_imperial,
                            WeatherUtils.celsiusToFahrenheitInt(
                                dailyTempMax
                            ).toString(),
                            WeatherUtils.celsiusToFahrenheitInt(dailyTempMin)
                                .toString()
                        )
                    }
                    else -> ""
                }
            } else {
                App.instance.getString(R.string.NotApplicable)
            }
        }.also { binding.temperatureRange.text = it }

        binding.temperatureName.text = Weather.instance.weather.describe.ifEmpty { App.instance.getString(R.string.NotApplicable) }

        binding.wind.text = Weather.instance.wind.direction.ifEmpty { App.instance.getString(R.string.NotApplicable) }

        // A speed of exactly 0.0 is treated as missing and shown as NotApplicable rather than a
        // number.
        binding.windSpeed.text =
            if (Weather.instance.wind.speed == 0.0) {
                App.instance.getString(R.string.NotApplicable)
            } else {
                when (SettingConfig.instance.windSpeedUnit) {
                    Units.WindSpeed.MeterPerSecond -> {
                        App.instance.getString(
                            R.string.wind_speed_m_per_s,
                            Weather.instance.wind.speed
                        )
                    }
                    Units.WindSpeed.MilePerHour -> {
                        App.instance.getString(
                            R.string.wind_speed_mile_per_h,
                            WeatherUtils.msToMph(
                                Weather.instance.wind
                                    .speed
                            )
                        )
                    }
                    Units.WindSpeed.KilometerPerHour -> {
                        App.instance.getString(
                            R.string.wind_speed_km_per_h,
                            WeatherUtils.msToKmh(
                                Weather.instance.wind
                                    .speed
                            )
                        )
                    }
                }
            }

        // Rain text is blank when there is no rain object, the value is empty, or it is the string
        // 0. The !! calls are reached only after that check has passed. Inches use 0.0393701 per
        // mm, so 2.5 mm gives 0.10.
        binding.rain.text = if (Weather.instance.rain?.oneHour.isNullOrEmpty() || Weather.instance.rain!!.oneHour == "0") {
            ""
        } else {
            when (SettingConfig.instance.rainUnit) {
                Units.Rain.Mm -> {
                    App.instance.getString(R.string.rain_mm, Weather.instance.rain!!.oneHour)
                }
                Units.Rain.In -> {
                    App.instance.getString(
                        R.string.rain_in,
                        "%.2f".format(Weather.instance.rain!!.oneHour!!.toDouble() * 0.0393701)
                    )
                }
            }
        }

        // Example: sunrise 21600 s, sunset 64800 s and now 43200000 ms give (43200000 − 21600000)
        // / (64800000 − 21600000) = 0.50 after two-decimal DOWN rounding, so progress is 50. A
        // zero sunrise or sunset gives 0, and any result above 100 is capped at 100.
        binding.sunRiseSet.apply {
            // Share of the daylight span already elapsed, in percent
            progress = if (Weather.instance.sunRise.toLong() == 0L
                || Weather.instance.sunSet.toLong() == 0L
            ) {
                0
            } else {
                (((System.currentTimeMillis().toBigDecimal() - Weather.instance.sunRise
                    .toLong()
                    .times(1000)
                    .toBigDecimal())
                    .divide(
                        ((Weather.instance.sunSet.toLong().times(1000)
                            .toBigDecimal() - Weather.instance.sunRise
                            .toLong()
                            .times(1000)
                            .toBigDecimal())),
                        2,
                        RoundingMode.DOWN
                    )).toDouble() * 100).toInt()
            }

            if (progress > 100) {
                progress = 100
            }
            invalidate()
        }
        // Times are shifted by currentTimezoneOffset and formatted in UTC, so they read as the
        // city's local clock: sunrise 21600 with offset 7200 prints 08:00 in a 24-hour pattern.
        binding.sunRise.text =
            App.instance.getString(
                R.string.Sunrise,
                SimpleDateFormat(
                    SettingConfig.instance.time.value,
                    Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.run {
                    format(
                        1000 * Weather.instance.sunRise.toLong() + 1000 * Weather.instance.currentTimezoneOffset
                    )
                }
            )
        binding.sunSet.text = App.instance.getString(
            R.string.Sunset,
            SimpleDateFormat(
                SettingConfig.instance.time.value,
                Locale.getDefault()
            ).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.run {
                format(
                    1000 * Weather.instance.sunSet.toLong() + 1000 * Weather.instance.currentTimezoneOffset
                )
            }
        )
        // region update main ui
        MainActivity.instance.run {
            // Inside this run block Kotlin resolves binding and getString against
            // MainActivity.instance before the fragment. The background is one fixed colour for
            // day period 0 and another for every other period.
            binding.background.apply {
                setBackgroundColor(
                    if (WeatherUtils.currentDayPeriod() == 0) {
                        Color.parseColor("#4A90E2")
                    } else {
                        Color.parseColor("#1B2A49")
                    }
                )
            }
            binding.icon.setImageResource(
                WeatherUtils.weatherIconRes(
                    Weather.instance.weather.id,
                    WeatherUtils.currentDayPeriod()
                )
            )
            binding.description.text = Weather.instance.weather.describe.ifEmpty { getString(R.string.NotApplicable) }
            // The activity shows direction and speed in one string; a speed of 0.0 again gives
            // NotApplicable.
            binding.wind.text =
                if (Weather.instance.wind.speed == 0.0) {
                    getString(R.string.NotApplicable)
                } else {
                    when (SettingConfig.instance.windSpeedUnit) {
                        Units.WindSpeed.MeterPerSecond -> {
                            getString(
                                R.string.wind_direction_speed_m_per_s,
                                Weather.instance.wind.direction,
                                Weather.instance.wind.speed
                            )
                        }
                        Units.WindSpeed.MilePerHour -> {
                            getString(
                                R.string.wind_direction_speed_mile_per_h,
                                Weather.instance.wind.direction,
                                WeatherUtils.msToMph(
                                    Weather.instance.wind.speed
                                )
                            )
                        }
                        Units.WindSpeed.KilometerPerHour -> {
                            getString(
                                R.string.wind_direction_speed_km_per_h,
                                Weather.instance.wind.direction,
                                WeatherUtils.msToKmh(
                                    Weather.instance.wind.speed
                                )
                            )
                        }
                    }
                }

            val weather = Weather.instance

            // Same range rule as above, except an unknown unit shows -- here.
            binding.temperatureRange.text =
                if (weather.data.tempMax.isNotEmpty()
                    && weather.data.tempMin.isNotEmpty()
                ) {
                    when (SettingConfig.instance.temperatureUnit) {
                        Units.Temperature.Metric -> {
                            getString(
                                R.string.temperature_range_metric,
                                WeatherUtils.parseTemperature(
                                    weather.data.tempMax
                                ).toString(),
                                WeatherUtils.parseTemperature(
                                    weather.data.tempMin
                                ).toString()
                            )
                        }
                        Units.Temperature.Imperial -> {
                            getString(
                                R.string.temperature_range_imperial,
                                WeatherUtils.celsiusToFahrenheitInt(
                                    weather.data.tempMax
                                ).toString(),
                                WeatherUtils.celsiusToFahrenheitInt(
                                    weather.data.tempMin
                                ).toString()
                            )
                        }
                        else -> "--"
                    }
                } else {
                    getString(R.string.NotApplicable)
                }

            binding.unit.text = ""
            binding.temperature.text =
                when (SettingConfig.instance.temperatureUnit) {
                    Units.Temperature.Metric -> {
                        WeatherUtils.formatTemperature(
                            weather.temp()
                        )
                    }
                    Units.Temperature.Imperial -> {
                        WeatherUtils.celsiusToFahrenheitString(
                            weather.temp()
                        )
                    }
                    else -> "-"
                }
            // endregion
        }
    }

    /**
     * Registers the receiver as not exported, so only broadcasts from this app reach it. It then
     * inflates the layout with no parent and registers the result launcher.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.also { context: Context ->
            ContextCompat.registerReceiver(
                context,
                weatherReceiver,
                IntentFilter().apply {
                    this.addAction("com.weather.forecast.daily.tools.OutputData")
                    this.addAction("com.weather.forecast.daily.tools.InjectData")
                    this.addAction("com.weather.forecast.daily.tools.RefreshUI")
                    this.addAction("com.weather.forecast.daily.tools.OpenIBU")
                    this.addAction("com.weather.forecast.daily.tools.CloseIBU")
                },
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
        // Inflated only here, so onCreateView hands back this same view each time it is asked.
        binding = WeatherBinding.bind(layoutInflater.inflate(R.layout.fragment_weather, null))
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 4))
    }

    /**
     * Drops pending ad retries and unregisters the receiver, undoing what onCreate and
     * loadCityWeather set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        adHandler.removeCallbacksAndMessages(null)
        context?.unregisterReceiver(weatherReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Sets up the status bar controller and click listeners, draws whatever is cached, then starts
     * a load.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentHelper: FragmentHelper = FragmentHelper.instance
        // Throws if no activity is attached when the view is created.
        if (activity == null) {
            throw NullPointerException("fragment.getActivity() is null")
        }
        val fragment: Fragment = this
        if (fragment is DialogFragment && fragment.dialog == null) {
            throw NullPointerException("fragment.getDialog() is null")
        }
        // The provider is looked up by the helper's tag plus this fragment's identity hash, so
        // each fragment instance gets its own entry. A delegate is created only when none is
        // stored yet.
        val controllerWrapper: ControllerProvider = fragmentHelper.findProvider(
            childFragmentManager,
            StringBuilder(fragmentHelper.tag).append(System.identityHashCode(this)).toString()
        )
        if (controllerWrapper.delegate == null) {
            controllerWrapper.delegate = ControllerDelegate(this)
        }
        val controller: Controller = controllerWrapper.delegate!!.controller
        controller.params.color = 0
        controller.enable(false)
        controller.load()
        binding.drawer.setOnClickListener(DrawerClickListener.instance)
        binding.status.apply {
            layoutParams = layoutParams.also {
                // The status spacer's height is set to the activity's status bar height, or 0
                // without an activity.
                it.height = activity?.let { StatusBarHeight(it).height } ?: 0
            }
        }
        binding.search.setOnClickListener(NavigationClickListener(this, 2))
        binding.hourlyForecast.setOnClickListener(CardClickListener(this, 2))
        binding.dailyForecast.setOnClickListener(MainCardClickListener(this, 2))

        binding.refresh.apply {
            setOnRefreshListener(RefreshListener(this@WeatherFragment, 6))
        }
        // Labels come from the last saved city. With nothing saved, both default to -- and compare
        // equal, so -- is shown alone.
        val cityCache: String? = App.preferences.getString("city_cache", "--")
        val regionCache: String? = App.preferences.getString("region_cache", "--")
        if (!regionCache.isNullOrEmpty() && regionCache != cityCache) {
            binding.city.text =
                App.instance.getString(
                    R.string.location_address,
                    cityCache,
                    regionCache
                )
        } else {
            binding.city.text = cityCache
        }
        // Asks this package's widgets to update; setPackage keeps the broadcast within the app.
        context?.also { context: Context ->
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(
                    requireContext().packageName
                )
            )
        }
        // Draws from the Weather.instance already in memory, before any new load starts.
        updateUi()
        // The cached lists are keyed by the saved city_id and drawn before the load, so old data
        // stays on screen until responses arrive.
        val fullHourlyList: List<WeatherHourly> =
            Gson().fromJson(
                App.preferences
                    .getString(
                        App.preferences.getString("city_id", "") + "_weather_hourly_cache",
                        "[]"
                    ),
                TypeToken.getParameterized(List::class.java, WeatherHourly::class.java).type
            )

        updateHourlyForecast(fullHourlyList)
        val fullDailyList: List<WeatherDaily> =
            Gson().fromJson(
                App.preferences
                    .getString(
                        App.preferences.getString("city_id", "") + "_weather_daily_cache",
                        "[]"
                    ),
                TypeToken.getParameterized(List::class.java, WeatherDaily::class.java).type
            )

        updateDailyForecast(fullDailyList)
        // A saved city is reloaded (from its caches while they are fresh); on the first start the city is
        // located by IP, then its entry and weather load.
        if (AppUtils.cityKey.isNotEmpty()) {
            refresh(
                this, false, AppUtils.city, AppUtils.cityName, AppUtils.regionName,
                AppUtils.countryCode, AppUtils.language, AppUtils.coordinate, AppUtils.cityKey
            )
        } else {
            // GeoCallback receives the IP lookup for this fragment; the argument is the device
            // locale's language code.
            IPCall(Locale.getDefault().language).invoke(RequestEntity(GeoCallback(this), 5, 3000))
        }
    }
}
