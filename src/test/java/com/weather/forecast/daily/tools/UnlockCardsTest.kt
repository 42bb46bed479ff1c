/*
 * Tests of what happens when the device is unlocked and a weather alert is raised. An
 * ACTION_USER_PRESENT broadcast opens a card for the current time of day at most once a day; if
 * that card is off, a weather alert shows instead, either as a card screen or as a notification.
 * The default time zone is moved so the device clock reads a chosen hour, and restoreZone puts it
 * back after each test. Further tests check where each card's buttons lead, and how an alert from
 * the local server opens the alarm and extreme screens.
 */
package com.weather.forecast.daily.tools

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import app.weather.util.WeatherUtils
import com.google.gson.Gson
import com.weather.forecast.daily.tools.activity.AlarmActivity
import com.weather.forecast.daily.tools.activity.AlarmAlert2Activity
import com.weather.forecast.daily.tools.activity.AlarmAlertActivity
import com.weather.forecast.daily.tools.activity.ExtremeActivity
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.activity.SettingActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import common.AppUtils
import local.WeatherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class UnlockCardsTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Taken when the test instance is created, so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun calmWeather() {
        SettingConfig.instance = SettingConfig()
        Weather.instance = Gson().fromJson("""{"cityName":"Oslo","visibility":10000}""", Weather::class.java)
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /** Moves the default time zone so that the device's hour is now [hour]. */
    private fun atHour(hour: Int) {
        // The offset is the target hour minus the UTC hour, moved by 24 into -12..14. At 23 UTC a
        // target of 8 gives -15, which becomes 9, and 23 + 9 wraps to 8.
        var offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        if (offset > 14) offset -= 24
        if (offset < -12) offset += 24
        // "%+d" always writes a sign, giving names such as "GMT+9" or "GMT-6".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)))
    }

    private fun unlock(): Intent? {
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        // Null when the unlock started no screen.
        return shadowOf(app).nextStartedActivity
    }

    private fun notificationTexts(): List<String> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    @Test
    fun unlockShowsTheCardOfTheHourOncePerDay() {
        // 8, 14 and 21 o'clock give card types 0, 1 and 2. Once a card is built, a second unlock
        // at the same hour starts nothing.
        for ((hour, type) in listOf(8 to 0, 14 to 1, 21 to 2)) {
            atHour(hour)
            val card = unlock()!!
            assertEquals(AlarmActivity::class.java.name, card.component!!.className)
            assertEquals(type, card.getIntExtra("type", -1))
            Robolectric.buildActivity(AlarmActivity::class.java, card).setup()
            assertEquals(null, unlock())
        }
    }

    @Test
    fun tipOffFallsBackToTheWeatherAlert() {
        // With the morning card off, an unlock at 8 with wind speed 20 raises the wind alert. The
        // test accepts it either as the alert screen or as the stormy notification.
        SettingConfig.instance = SettingConfig(tipMorning = false)
        Weather.instance = Gson().fromJson("""{"wind":{"speed":20},"visibility":10000}""", Weather::class.java)
        atHour(8)
        val started = unlock()
        if (started == null) assertTrue(notificationTexts().contains(app.getString(R.string.alert_stormy)))
        else assertEquals(AlarmAlert2Activity::class.java.name, started.component!!.className)
    }

    @Test
    fun weatherAlertForWindUvAndVisibility() {
        // Each case is a reading, the card type expected if a screen opens, and the notification
        // text expected if not.
        val cases = listOf(
            Triple("""{"wind":{"speed":20},"visibility":10000}""", 2, R.string.alert_stormy),
            Triple("""{"uvi":"7","visibility":10000}""", 0, R.string.alert_uv),
            Triple("""{"visibility":1000}""", 1, R.string.alert_visibility)
        )
        for ((json, type, text) in cases) {
            Weather.instance = Gson().fromJson(json, Weather::class.java)
            // Called directly, so no unlock or hour is involved.
            App.sendWeatherAlert(app)
            val card = shadowOf(app).nextStartedActivity
            if (card == null) assertTrue(notificationTexts().contains(app.getString(text)))
            else assertEquals(type, card.getIntExtra("type", -1))
        }
        // With notificationSwitch off, the same call starts no screen.
        SettingConfig.instance = SettingConfig(notificationSwitch = false)
        App.sendWeatherAlert(app)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    private fun click(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        // Null if the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Cards tag what they start with from = "scene" and an src naming the card and the button.
     */
    private fun assertScene(intent: Intent?, target: Class<*>, src: String) {
        assertEquals(target.name, intent!!.component!!.className)
        assertEquals("scene", intent.getStringExtra("from"))
        assertEquals(src, intent.getStringExtra("src"))
    }

    @Test
    fun cardButtonsLeadWhereTheirListenersSay() {
        // A type 1 common card; after "more" it is finishing.
        val common = Robolectric.buildActivity(AlarmActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        assertScene(click(common, R.id.settings), SettingActivity::class.java, "common_card_settings")
        assertScene(click(common, R.id.more), MainActivity::class.java, "common_card_more")
        assertTrue(common.isFinishing)

        // Type 2 is the wind card, the same type the wind case above expects.
        val weatherCard = Robolectric.buildActivity(AlarmAlert2Activity::class.java, Intent().putExtra("type", 2)).setup().get()
        assertEquals(app.getString(R.string.card_wind), weatherCard.binding.title.text)
        assertScene(click(weatherCard, R.id.settings), SettingActivity::class.java, "weather_card_settings")
        assertEquals(MainActivity::class.java.name, click(weatherCard, R.id.more)!!.component!!.className)
        assertTrue(weatherCard.isFinishing)

        // With no type extra, close still finishes the card.
        val closed = Robolectric.buildActivity(AlarmActivity::class.java).setup().get()
        click(closed, R.id.close)
        assertTrue(closed.isFinishing)
    }

    @Test
    fun serverAlertShowsTheAlarmAndTheAlertScreenThatLeadsToExtreme() {
        // The last alert came from the same office as this one.
        AppUtils.alertEvent = ""
        AppUtils.alertDescribe = ""
        AppUtils.alertOriginName = "BMKG"
        // The alert comes from the local server that the main screen fetches from.
        App.preferences.edit().putString("api_base_url", "http://127.0.0.1:${WeatherServer.start(0)}/").commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var opened: Intent? = null
        val end = System.currentTimeMillis() + 15_000
        // Other screens may start first; each one is taken off the queue and skipped until the
        // alert screen appears or 15 s pass.
        while (opened == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            opened = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == AlarmAlertActivity::class.java.name }
            Thread.sleep(50)
        }
        // By now AppUtils holds the fetched alert, and exactly one notification is titled with its
        // event.
        val alarm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == AppUtils.alertEvent }
        assertEquals(AppUtils.alertDescribe, alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        val alert = Robolectric.buildActivity(AlarmAlertActivity::class.java, opened).setup().get()
        assertEquals(AppUtils.alertEvent, alert.binding.event.text.toString())
        assertEquals(AppUtils.alertOriginName, alert.binding.origin.text.toString())
        // A card 300 px high; the global layout pass sizes the background to the card plus 32 dp.
        alert.binding.card.layout(0, 0, 400, 300)
        alert.binding.root.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(300 + WeatherUtils.dpToPx(32).toInt(), alert.binding.background.layoutParams.height)
        assertScene(click(alert, R.id.settings), SettingActivity::class.java, "weather_card_settings")
        // On the alert screen, "more" leads to the extreme-weather screen, which shows the alert's
        // description.
        val extreme = click(alert, R.id.more)
        assertScene(extreme, ExtremeActivity::class.java, "weather_card_more")
        val screen = Robolectric.buildActivity(ExtremeActivity::class.java, extreme).setup().get()
        assertEquals(AppUtils.alertDescribe, screen.findViewById<android.widget.TextView>(R.id.describe).text.toString())
    }
}
