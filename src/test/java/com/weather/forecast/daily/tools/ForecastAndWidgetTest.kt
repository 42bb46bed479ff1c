/*
 * Robolectric tests that drive the main screen, the hourly and daily detail screens, the weather
 * notifications and the size-4 widget from one cached city and a fixed current reading. The
 * @Before step replaces the SettingConfig and Weather singletons and writes the "oslo" caches into
 * preferences, so each test starts from the same data. Tests then swap SettingConfig.instance or
 * Weather.instance partway through and check how the output changes. Started screens are read
 * through shadowOf(...).nextStartedActivity, and notifications through the shadow
 * NotificationManager.
 */
package com.weather.forecast.daily.tools

import android.app.Notification
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import app.weather.callbacks.WeatherFragment
import com.google.gson.Gson
import com.weather.forecast.daily.tools.activity.DailyWeatherActivity
import com.weather.forecast.daily.tools.activity.HourlyWeatherActivity
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import com.weather.forecast.daily.tools.scene.Widget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ForecastAndWidgetTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * One hour in seconds, because dataTime in the caches is epoch seconds (currentTimeMillis /
     * 1000).
     */
    private val hour = 3600L

    /**
     * Builds an hourly cache with one entry per code, starting now and one hour apart, with temp
     * 20 + index; hourly(800, 321, 800) gives temps 20, 21 and 22.
     */
    private fun hourly(vararg codes: Int) = Gson().toJson(codes.mapIndexed { i, code ->
        mapOf("dataTime" to (System.currentTimeMillis() / 1000 + i * hour).toString(), "temp" to (20 + i).toString(),
            "rainPop" to "0.5", "weather" to mapOf("id" to code))
    })

    @Before
    fun cachedCity() {
        // A fresh default config, since tests leave their own SettingConfig.instance behind.
        SettingConfig.instance = SettingConfig()
        // The cache keys are prefixed with the city id "oslo". commit() writes synchronously, so
        // the data is there before any activity reads it.
        App.preferences.edit().putString("city_id", "oslo")
            .putString("temp_data_city", "oslo").putString("temp_data_cityName", "Oslo")
            .putString("oslo_weather_hourly_cache", hourly(800, 321, 800))
            .putString("oslo_weather_daily_cache", "[]")
            .putString("oslo_weather_details_cache", """{"ultraviolet":"1","visibility":"10000","aqLevel":1}""")
            .commit()
        // The current reading is 20 degrees with a max of 22 and a min of 18, and there is no
        // wind.
        Weather.instance = Gson().fromJson("""{"cityName":"Oslo","main":{"temp":"20","feelLikeTemp":"20","tempMax":"22","tempMin":"18"},"visibility":10000}""", Weather::class.java)
    }

    @Test
    fun detailScreensOpenFromTheirCardsWithTheCachedList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first page is the weather fragment that holds the forecast cards.
        val page = (main.pages[0] as WeatherFragment).binding
        page.hourlyForecast.performClick()
        val hourly = shadowOf(main).nextStartedActivity
        assertEquals(HourlyWeatherActivity::class.java.name, hourly.component!!.className)
        // Switched to Fahrenheit before the hourly screen is built, so that screen draws in the
        // new unit.
        SettingConfig.instance = SettingConfig(temperatureUnit = Units.Temperature.Imperial)
        // Built from the intent the card started, so the screen gets the same extras as in the
        // app.
        val screen = Robolectric.buildActivity(HourlyWeatherActivity::class.java, hourly).setup().get()
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
        assertEquals(3, list.adapter!!.itemCount)
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Position 1 is the second hour, at 21 °C.
        val column = list.findViewHolderForAdapterPosition(1)!!.itemView
        val node = column.findViewById<com.weather.forecast.daily.tools.view.TempPolylineNode>(R.id.high)
        // 21 °C is 69.8 °F, which the node holds as 69; the hour before is 20 °C, exactly 68 °F.
        assertEquals(69, node.value)
        assertEquals(68, node.previousValue)
        // Shower drizzle (321) has its own icon; the dot sits at its share of the height between max and min.
        val icon = shadowOf(column.findViewById<android.widget.ImageView>(R.id.icon).drawable).createdFromResId
        // Either icon passes, because the day or night variant depends on the time the test runs.
        assertTrue(icon == R.drawable.icon_321_d || icon == R.drawable.icon_321_n)
        // Starts at -1 so the assertion fails if drawCircle is never called.
        var dotY = -1f
        node.draw(object : android.graphics.Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: android.graphics.Paint) { dotY = cy }
        })
        // Y grows downward, so the max sits at the top and the min at the bottom; with max 72, min
        // 68 and height 100 the dot is at (72 - 69) * 100 / 4 = 75.
        assertEquals((node.maxValue - 69) * node.height.toFloat() / (node.maxValue - node.minValue), dotY, 0.01f)

        page.dailyForecast.performClick()
        val daily = shadowOf(main).nextStartedActivity
        // The daily card passes the cached daily list as the "data" extra, here the empty "[]".
        assertEquals("[]", daily.getStringExtra("data"))
        val empty = Robolectric.buildActivity(DailyWeatherActivity::class.java, daily).setup().get()
        assertEquals(0, empty.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list).adapter!!.itemCount)
    }

    /**
     * Cancels every notification first, so the returned texts come only from this refresh.
     */
    private fun refreshPage(): List<String> {
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        (RuntimeEnvironment.getApplication()).sendBroadcast(
            Intent("com.weather.forecast.daily.tools.RefreshUI").setPackage(app.packageName)
        )
        // The broadcast is only delivered once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        return notifications.allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
    }

    @Test
    fun weatherNotificationsFollowTheirThresholdsAndSettings() {
        // The main activity is running while the refresh broadcasts go out.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Hot and windy: 36 degrees, a max and min 20 apart, and wind speed 20.
        Weather.instance = Gson().fromJson(
            """{"cityName":"Oslo","main":{"temp":"36","feelLikeTemp":"31","tempMax":"40","tempMin":"20"},"wind":{"speed":20},"visibility":10000}""",
            Weather::class.java
        )
        // Thirteen hours of condition codes plus details with UV 7, visibility 1000 and
        // air-quality level 3; together they must raise every alert in the list below.
        App.preferences.edit()
            .putString("oslo_weather_hourly_cache", hourly(500, 800, 800, 501, 200, 210, 502, 602, 731, 701, 800, 800, 800))
            .putString("oslo_weather_details_cache", """{"ultraviolet":"7","visibility":"1000","aqLevel":3}""")
            .commit()
        // Compared as text, because a notification only carries the resolved string.
        val alerts = listOf(
            R.string.alert_stormy, R.string.alert_high_temp, R.string.alert_temp_difference_large, R.string.alert_rain_2,
            R.string.alert_rain_24, R.string.alert_thunderstorm, R.string.alert_thunder, R.string.alert_heavy_rain,
            R.string.alert_blizzard, R.string.alert_sandy_dusty, R.string.alert_uv, R.string.alert_visibility, R.string.alert_aqi
        ).map { app.getString(it) }
        val texts = refreshPage()
        // Subtracting the shown texts leaves only the missing alerts, so a failure names them;
        // extra notifications are allowed.
        assertEquals(emptyList<String>(), alerts - texts.toSet())
        // Tapping the stormy alert opens its target tagged from = "scene" and src = "weather".
        val tap = shadowOf(notifications.allNotifications.first { it.extras.getCharSequence(Notification.EXTRA_TEXT) == alerts[0] }.contentIntent).savedIntent
        assertEquals("scene", tap.getStringExtra("from"))
        assertEquals("weather", tap.getStringExtra("src"))

        // With all five switches off, none of the alert texts appear.
        SettingConfig.instance = SettingConfig(
            notificationSwitch = false, highTemp = false, lowTemp = false, rainSnowReminder = false, extremeWeather = false
        )
        assertTrue(refreshPage().none { it in alerts })

        // With only notificationSwitch off and the other switches at their defaults, a reading of
        // 3 degrees still raises the low-temperature alert.
        SettingConfig.instance = SettingConfig(notificationSwitch = false)
        Weather.instance = Gson().fromJson("""{"cityName":"Oslo","main":{"temp":"3","feelLikeTemp":"2"},"visibility":10000}""", Weather::class.java)
        assertTrue(refreshPage().contains(app.getString(R.string.alert_low_temp)))

        // An empty day range, and rain only in the last of four hours ahead.
        SettingConfig.instance = SettingConfig()
        // tempMax is empty, so no temperature-difference alert. The rain code sits at index 3,
        // three hours ahead: this gives the 24-hour rain alert but not the 2-hour one.
        Weather.instance = Gson().fromJson("""{"cityName":"Oslo","main":{"temp":"20","feelLikeTemp":"20","tempMax":"","tempMin":"18"},"visibility":10000}""", Weather::class.java)
        App.preferences.edit().putString("oslo_weather_hourly_cache", hourly(800, 800, 800, 500))
            .putString("oslo_weather_details_cache", """{"ultraviolet":"1","visibility":"10000","aqLevel":1}""").commit()
        // Filtered to the alert texts, so other notifications don't affect the result.
        assertEquals(setOf(app.getString(R.string.alert_rain_24)), refreshPage().filter { it in alerts }.toSet())
    }

    @Test
    fun widgetDrawsByWidthInTheChosenUnitsAndOpensTheApp() {
        val manager = AppWidgetManager.getInstance(app)
        // Registers a widget instance of this provider and layout with the shadow manager and
        // returns its id.
        val id = shadowOf(manager).createWidget(Widget.Widget4::class.java, R.layout.widget_4)
        val provider = Widget.Widget4()
        // Redraws the widget through the options callback, with only the minimum width set.
        fun draw(minWidth: Int) = provider.onAppWidgetOptionsChanged(
            app, manager, id, Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minWidth) }
        )
        // At width 300 the widget shows the temperature, the unit and the feels-like line in
        // Celsius.
        draw(300)
        var view = shadowOf(manager).getViewFor(id)
        assertEquals("20", view.findViewById<TextView>(R.id.temp).text.toString())
        assertEquals("℃", view.findViewById<TextView>(R.id.unit).text.toString())
        assertEquals(app.getString(R.string.Feels_like_metric, "20"), view.findViewById<TextView>(R.id.feels_like).text.toString())

        SettingConfig.instance = SettingConfig(temperatureUnit = Units.Temperature.Imperial)
        // At width 120 in Fahrenheit, 20 °C shows as 68 and the inflated view has no feels-like
        // field.
        draw(120)
        view = shadowOf(manager).getViewFor(id)
        assertEquals("68", view.findViewById<TextView>(R.id.temp).text.toString())
        assertEquals("℉", view.findViewById<TextView>(R.id.unit).text.toString())
        assertEquals(null, view.findViewById<TextView>(R.id.feels_like))

        view.findViewById<android.view.View>(R.id.content).performClick()
        // The widget's click is started from the application context, so it is read from the app's
        // shadow.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("widget", open.getStringExtra("src"))

        // Adding and removing the widget each log an analytics event tagged with the widget size
        // 4.
        provider.onEnabled(app)
        provider.onDeleted(app, intArrayOf(id))
        val logged = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        assertTrue(logged.contains("Weather_widget_add size=4"))
        assertTrue(logged.contains("Weather_widget_remove size=4"))
    }
}
