/*
 * Drives the weather page inside a real MainActivity under Robolectric, against a local
 * WeatherServer whose request log records which endpoints were asked. Each test resets the shared
 * singletons and the stored base URL, and it may save a city to the preferences before calling
 * launch. It then polls with waitUntil until the page shows that city. The tests cover first start
 * by IP lookup, per-city caches and their 30-minute freshness, UI text and city-local times,
 * pull-to-refresh, the search round trip, broadcast actions, late alert answers, and failure and
 * retry handling.
 */
package app.weather.callbacks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Process
import android.view.View
import app.media.MediaSdk
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.weather.forecast.daily.tools.App
import com.weather.forecast.daily.tools.R
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.activity.SearchActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.api.response.WeatherDaily
import com.weather.forecast.daily.tools.api.response.WeatherDetails
import com.weather.forecast.daily.tools.api.response.WeatherHourly
import com.weather.forecast.daily.tools.manager.ForecastManager
import com.weather.forecast.daily.tools.manager.SettingConfig
import common.AppUtils
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import local.WeatherServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast

/** The weather page as MainActivity hosts it, against the stand-in weather server (stubs/local). */
@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {
    companion object {
        /**
         * The server starts on the first read of port, on a system-chosen free port, and is then
         * shared by every test in the class.
         */
        val port: Int by lazy { WeatherServer.start(0) }
    }

    private val prefs get() = App.preferences

    @Before
    fun setUp() {
        // Written with commit before any launch so the page's first requests already go to the
        // local server.
        prefs.edit().putString("api_base_url", "http://127.0.0.1:$port/").commit()
        // Weather, SettingConfig and the AppUtils alert fields are process-wide, so each one is
        // reset here; otherwise one test's city or alert would satisfy another test's waits.
        Weather.instance = Weather()
        SettingConfig.instance = SettingConfig()
        AppUtils.alertEvent = ""
        AppUtils.alertDescribe = ""
        AppUtils.alertOriginName = ""
        // Clearing the log lets each test assert on only the requests it caused.
        WeatherServer.requests.clear()
    }

    /** A city chosen before (what initData saves), so the start reloads it instead of locating by IP. */
    private fun saveCity(name: String, state: String, country: String, key: String, lat: String, lon: String) {
        // The keys use the temp_data_ prefix, and the coordinate is stored as a small JSON object
        // with lat and lon strings.
        prefs.edit().putString("temp_data_city", name).putString("temp_data_cityName", name)
            .putString("temp_data_regionName", state).putString("temp_data_countryCode", country)
            .putString("temp_data_language", "en").putString("temp_data_cityKey", key)
            .putString("temp_data_coordinate", "{\"lat\":\"$lat\",\"lon\":\"$lon\"}").commit()
    }

    private lateinit var controller: ActivityController<MainActivity>

    private fun launch(): WeatherFragment {
        // A launcher intent makes MainActivity start as it would from the home screen.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // setup drives the activity through create, start and resume, so the fragment is already
        // attached when it is taken from the fragment manager.
        return controller.get().supportFragmentManager.fragments.filterIsInstance<WeatherFragment>().first()
    }

    /**
     * Fails with "timed out" after 15 s of real time. Each pass advances main-looper time by 50 ms
     * and sleeps 20 ms so background HTTP threads can post their results.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * One field from each part of the page (details, the fifth hourly slot, the day after
     * tomorrow) must be filled, so this holds only once all the responses have been shown.
     */
    private fun loaded(fragment: WeatherFragment, city: String): Boolean =
        Weather.instance.cityName == city && fragment.binding.humidity.text.isNotEmpty() &&
            fragment.binding.hourlyTemperature4.text.isNotEmpty() && fragment.binding.forecastAfterTomorrowTemp.text.isNotEmpty()

    private fun text(view: android.widget.TextView) = view.text.toString()

    @Test
    fun firstStartLocatesTheCityByIpThenLoadsItsWeather() {
        val fragment = launch()
        waitUntil { loaded(fragment, "Jakarta") }
        // The IP lookup must come before the entry request, so the order of the first two requests
        // is checked, not just their presence.
        assertEquals(listOf("ip", "entry"), WeatherServer.requests.take(2))
        assertEquals("jakarta", AppUtils.cityKey)
        assertEquals("Jakarta", AppUtils.currentCity)
        assertEquals("Jakarta", text(fragment.binding.city))
        // 500 is the condition id saved for the located city's current weather.
        assertEquals(500, prefs.getInt("current_weather_id", 0))
    }

    @Test
    fun cityWeatherLoadsThroughTheApiAndStaysCachedPerCity() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        val fragment = launch()
        waitUntil { loaded(fragment, "Tokyo") }
        // Converting to a set ignores order and repeats; a first load of a saved city must ask all
        // five endpoints and nothing else, including no IP lookup.
        assertEquals(setOf("current", "hourly", "details", "daily", "alerts"), WeatherServer.requests.toSet())
        // The cache keys start with the city name, such as Tokyo_weather_hourly_cache, and hold 24
        // hourly entries and 7 daily ones.
        assertEquals(24, Gson().fromJson(prefs.getString("Tokyo_weather_hourly_cache", "[]"), Array<WeatherHourly>::class.java).size)
        assertEquals(7, Gson().fromJson(prefs.getString("Tokyo_weather_daily_cache", "[]"), Array<WeatherDaily>::class.java).size)
        assertEquals("71", Gson().fromJson(prefs.getString("Tokyo_weather_details_cache", "{}"), WeatherDetails::class.java).aqi)
        // The precipitation chance 0.05 is what the page later shows as 5%.
        assertEquals("0.05", Weather.instance.rain!!.rainPop)

        // Within 30 minutes the same city comes from its caches; only the alerts are asked again. The
        // hourly cache counts from its first hour, which is on the hour, so past half past it is asked too.
        val expected = if (ForecastManager.needHourlyForecastUpdate("Tokyo")) setOf("hourly", "alerts") else setOf("alerts")
        WeatherServer.requests.clear()
        WeatherFragment.refresh(fragment, false, "Tokyo", "Tokyo", "Tokyo", "JP", "en", AppUtils.coordinate, "tokyo")
        waitUntil { WeatherServer.requests.containsAll(expected) }
        // One more full idle lets any late extra request reach the log before the exact set
        // comparison.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expected, WeatherServer.requests.toSet())
    }

    @Test
    fun pageShowsTheCityWeather() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        val fragment = launch()
        waitUntil { loaded(fragment, "Tokyo") }
        val b = fragment.binding
        val w = Weather.instance
        assertEquals("Tokyo", text(b.city))
        assertEquals(w.temp(), text(b.temperature))
        // Each bound is parsed as a double and truncated toward zero, so a maximum of 12.7 shows
        // as 12 and a minimum of -0.5 as 0.
        assertEquals("${w.data.tempMax.toDouble().toInt()}℃ / ${w.data.tempMin.toDouble().toInt()}℃", text(b.temperatureRange))
        assertEquals("clear sky", text(b.temperatureName))
        assertEquals("N", text(b.wind))
        assertEquals("2.4 m/s", text(b.windSpeed))
        // An empty rain label is expected for this city.
        assertEquals("", text(b.rain))
        assertEquals("2.9", text(b.ultraviolet))
        assertEquals("10 km", text(b.visibility))
        assertEquals("71", text(b.aqi))
        assertEquals("-1℃", text(b.dewPoint))
        assertEquals("5%", text(b.precipitation))
        assertEquals("1020 hPa", text(b.pressure))
        assertEquals("45%", text(b.humidity))
        assertTrue(text(b.feelsLike).matches(Regex("-?\\d+℃")))
        assertTrue(text(b.sunRise).startsWith("Sunrise "))
        // The width is exactly 400 px, and the raw height spec 0 is the unspecified mode, so the
        // view picks its own height.
        b.sunRiseSet.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0)
        // The height is half of what remains after 76 dp, plus 24 dp; at a density of 1 that gives
        // (400 − 76) / 2 + 24 = 186.
        assertEquals(((400 - WeatherUtils.dpToPx(76)) / 2f + WeatherUtils.dpToPx(24)).toInt(), b.sunRiseSet.measuredHeight)
        assertEquals("Now", text(b.hourlyTime0))
        assertTrue(text(b.hourlyTemperature2).matches(Regex("-?\\d+℃")))
        assertEquals("5%", text(b.hourlyWeatherRain0))
        assertEquals("Today", text(b.forecastToday))
        assertTrue(text(b.forecastTomorrowDate).matches(Regex("\\d\\d/\\d\\d")))
        assertTrue(text(b.forecastAfterTomorrowTemp).matches(Regex("-?\\d+℃ / -?\\d+℃")))
        val icon = shadowOf(b.weatherIcon.drawable).createdFromResId
        // Either the day or the night icon may appear, because which one depends on the real time
        // of the run against the city's sunrise and sunset.
        assertTrue(icon == R.drawable.weather_800_d || icon == R.drawable.weather_800_n)
        // The activity header repeats the same temperature and description and joins wind
        // direction and speed into one string.
        val header = MainActivity.instance.binding
        assertEquals(w.temp(), text(header.temperature))
        assertEquals("clear sky", text(header.description))
        assertEquals("N 2.4 m/s", text(header.wind))
    }

    /** New York with the device in UTC and an en_GB locale: hours, day period and day names follow the city. */
    @Test
    fun pageTakesTheCityTimeForHoursDayPeriodAndDayNames() {
        // The device zone and locale are saved so the finally block can restore them for the later
        // tests.
        val zone = TimeZone.getDefault()
        val locale = Locale.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Locale.setDefault(Locale.UK)
        try {
            saveCity("New York", "New York", "US", "new-york", "40.7143", "-74.006")
            val fragment = launch()
            waitUntil { loaded(fragment, "New York") }
            val b = fragment.binding
            // Adds the city's offset in seconds to the epoch seconds and formats the sum in UTC,
            // which gives the city's wall clock; an offset of -18000 turns 17:00 UTC into 12:00.
            fun cityTime(pattern: String, time: String, offset: Long) = SimpleDateFormat(pattern, Locale.UK)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }.format((time.toLong() + offset) * 1000)
            val hourly = Gson().fromJson(prefs.getString("New York_weather_hourly_cache", "[]"), Array<WeatherHourly>::class.java)
            // The hour label must use the pattern chosen in SettingConfig, applied to the city's
            // time rather than the device's.
            assertEquals(cityTime(SettingConfig.instance.time.value, hourly[1].dataTime, hourly[1].timezoneOffset), text(b.hourlyTime1))
            val daily = Gson().fromJson(prefs.getString("New York_weather_daily_cache", "[]"), Array<WeatherDaily>::class.java)
            assertEquals(cityTime("EEE", daily[1].dataTime, daily[1].timezoneOffset), text(b.forecastTomorrow))

            // An hour after New York's sunset, while the same clock reading in UTC would still be before it.
            val now = System.currentTimeMillis() / 1000
            // Sunrise ten hours ago and sunset one hour ago put the city in its night period.
            Weather.instance = Weather.instance.copy(sunRise = (now - 36000).toString(), sunSet = (now - 3600).toString())
            // updateUi is called directly so the night check runs on the changed Weather without a
            // new request.
            fragment.updateUi()
            assertEquals(R.drawable.weather_801_n, shadowOf(b.weatherIcon.drawable).createdFromResId)
            assertEquals(R.drawable.bg_night, shadowOf(b.rootLayout.background).createdFromResId)
        } finally {
            TimeZone.setDefault(zone)
            Locale.setDefault(locale)
        }
    }

    @Test
    fun pullToRefreshReloadsTheCityAndClosesTheHeader() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        val fragment = launch()
        waitUntil { loaded(fragment, "Tokyo") }
        // A data time of 0 makes the stored weather look stale, so the refresh must fetch current
        // data again.
        Weather.instance = Weather.instance.copy(dataTime = "0")
        WeatherServer.requests.clear()
        fragment.binding.refresh.autoRefresh()
        // Both conditions are needed: the request proves the reload happened, and the None state
        // proves the header closed afterwards.
        waitUntil { WeatherServer.requests.contains("current") && fragment.binding.refresh.state == RefreshState.None }
        assertEquals("Tokyo", Weather.instance.cityName)
        assertTrue(Weather.instance.dataTime.toLong() > 0)
    }

    @Test
    fun cityChosenInSearchComesBackAndLoads() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        val fragment = launch()
        waitUntil { loaded(fragment, "Tokyo") }
        val activity = fragment.requireActivity()
        fragment.activityLauncher.launch(Intent(activity, SearchActivity::class.java))
        // The launch is captured by the shadow activity instead of starting SearchActivity, so the
        // test can answer it by hand.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, started.intent.component!!.className)
        val result = Intent().putExtra("city", "London").putExtra("cityName", "London").putExtra("state", "England")
            .putExtra("country", "GB").putExtra("lat", "51.5085").putExtra("lon", "-0.1257")
        // The result goes to the callback registered with activityLauncher, as if the user picked
        // London in search.
        shadowOf(activity).receiveResult(started.intent, 1234, result)
        waitUntil { loaded(fragment, "London") }
        // City and state are joined with a comma once the chosen city has loaded.
        assertEquals("London, England", text(fragment.binding.city))
        assertEquals("london", AppUtils.cityKey)
        assertEquals("London", prefs.getString("city_id", ""))
    }

    @Test
    fun broadcastActionsExportInjectAndRedraw() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        val fragment = launch()
        waitUntil { loaded(fragment, "Tokyo") }
        val context = fragment.requireContext()
        fun send(action: String, extras: Intent.() -> Unit) {
            // Setting the package keeps the broadcast inside the app, and idling afterwards lets
            // the receiver run before the assertions.
            context.sendBroadcast(Intent("com.weather.forecast.daily.tools.$action").setPackage(context.packageName).apply(extras))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Type 4 exports the daily cache, so the file must match the stored string byte for byte.
        send("OutputData") { putExtra("type", 4) }
        val exported = File(context.getExternalFilesDir(null), "data_weather_daily.json")
        assertEquals(prefs.getString("Tokyo_weather_daily_cache", ""), exported.readText())

        val injected = File(context.getExternalFilesDir(null), "inject.json")
        injected.writeText(Gson().toJson(Weather.instance.copy(cityName = "Injected")))
        // Type 1 reads a Weather JSON from the given path, makes it the current Weather and saves
        // it under weather_cache.
        send("InjectData") { putExtra("type", 1).putExtra("data", injected.path) }
        assertEquals("Injected", Weather.instance.cityName)
        assertTrue(prefs.getString("weather_cache", "")!!.contains("Injected"))

        // OpenIBU sets forceIBU in both preference stores, stores forceITC as 62 and kills the
        // process, which ShadowProcess records instead of doing.
        send("OpenIBU") {}
        assertTrue(prefs.getBoolean("forceIBU", false) && MediaSdk.preferences.getBoolean("forceIBU", false))
        assertEquals("62", MediaSdk.preferences.getString("forceITC", ""))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // CloseIBU removes the keys that OpenIBU wrote.
        send("CloseIBU") {}
        assertFalse(prefs.contains("forceIBU") || MediaSdk.preferences.contains("forceITC"))

        // A page that is gone hears no more broadcasts.
        controller.destroy()
        // Destroying the activity must unregister the fragment's receiver from the application.
        assertTrue(shadowOf(App.instance).registeredReceivers.none { it.broadcastReceiver === fragment.weatherReceiver })
    }

    @Test
    fun alertsAnsweredAfterThePageIsGoneShowNothing() {
        saveCity("Jakarta", "Jakarta", "ID", "jakarta", "-6.2146", "106.8451")
        val fragment = launch()
        // Waiting for a non-empty alert proves Jakarta's first alert answer arrived before the
        // page is destroyed.
        waitUntil { loaded(fragment, "Jakarta") && AppUtils.alertEvent.isNotEmpty() }
        controller.destroy()
        AppUtils.alertEvent = ""
        WeatherServer.requests.clear()
        WeatherFragment.refresh(fragment, false, "Jakarta", "Jakarta", "Jakarta", "ID", "en", AppUtils.coordinate, "jakarta")
        waitUntil { WeatherServer.requests.contains("alerts") }
        // About one second of real time and looper time lets a late alert answer arrive; it must
        // leave alertEvent empty because the page is gone.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        assertEquals("", AppUtils.alertEvent)
    }

    @Test
    fun cachesStayFreshForThirtyMinutes() {
        val now = System.currentTimeMillis() / 1000
        // Writes all three caches for one key with a data time that is age seconds in the past.
        fun cache(key: String, age: Long) {
            val time = (now - age).toString()
            prefs.edit().putString("${key}_weather_daily_cache", Gson().toJson(listOf(WeatherDaily(dataTime = time))))
                .putString("${key}_weather_hourly_cache", Gson().toJson(listOf(WeatherHourly(dataTime = time))))
                .putString("${key}_weather_details_cache", Gson().toJson(WeatherDetails(dataTime = time))).commit()
        }
        // 29 and 31 minutes sit on either side of the 30-minute limit, so only the Stale key needs
        // updating.
        cache("Fresh", 29 * 60)
        cache("Stale", 31 * 60)
        for (key in listOf("Fresh", "Stale")) {
            val stale = key == "Stale"
            assertEquals(stale, ForecastManager.needDailyForecastUpdate(key))
            assertEquals(stale, ForecastManager.needHourlyForecastUpdate(key))
            assertEquals(stale, ForecastManager.needDetailsUpdate(key))
        }
        // A key with no cache at all always needs an update.
        assertTrue(ForecastManager.needDailyForecastUpdate("Never"))
        Weather.instance = Weather(cityName = "Fresh", dataTime = (now - 29 * 60).toString())
        // Weather.needUpdate is false only for the same city within 30 minutes; any other city
        // name, or an older data time, needs an update.
        assertFalse(Weather.needUpdate("Fresh"))
        assertTrue(Weather.needUpdate("Other"))
        Weather.instance = Weather(cityName = "Fresh", dataTime = (now - 31 * 60).toString())
        assertTrue(Weather.needUpdate("Fresh"))
    }

    @Test
    fun failedRequestShowsTheMessageOrNetworkDisconnected() {
        // Coordinates of 0, 0 for an unknown city make the request fail, and the test expects its
        // message, unknown, as a toast.
        saveCity("Atlantis", "", "", "atlantis", "0", "0")
        launch()
        waitUntil { ShadowToast.getTextOfLatestToast() == "unknown" }

        val connectivity = App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the next launch must show the network_disconnected string instead
        // of a server message.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch()
        waitUntil { ShadowToast.getTextOfLatestToast() == App.instance.getString(R.string.network_disconnected) }
    }

    @Test
    fun failedRequestIsTriedAgain() {
        saveCity("Tokyo", "Tokyo", "JP", "tokyo", "35.6895", "139.6917")
        // Port 1 makes the first attempts fail before the real URL is restored.
        prefs.edit().putString("api_base_url", "http://127.0.0.1:1/").commit()
        val fragment = launch()
        // One second of real time lets at least one attempt fail before the working URL is written
        // back.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        prefs.edit().putString("api_base_url", "http://127.0.0.1:$port/").commit()
        waitUntil { loaded(fragment, "Tokyo") }
        // No toast at all means the failures were retried quietly and never reported.
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
