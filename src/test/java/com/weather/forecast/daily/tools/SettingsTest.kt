/*
 * Robolectric tests of the settings and about screens. Choices in SettingActivity are saved as
 * JSON under "setting_config" and set result code 1234. Once that result reaches MainActivity, the
 * weather page redraws in the new units. The about screen's links open browser intents, and its
 * back button finishes it.
 */
package com.weather.forecast.daily.tools

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import app.weather.callbacks.WeatherFragment
import com.google.gson.Gson
import com.weather.forecast.daily.tools.activity.AboutActivity
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.activity.SettingActivity
import com.weather.forecast.daily.tools.api.response.Weather
import com.weather.forecast.daily.tools.manager.SettingConfig
import com.weather.forecast.daily.tools.manager.Units
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun unitsChosenInSettingsRedrawTheWeatherPageAndPersist() {
        // Details cache for the current city "oslo", read by the weather page.
        App.preferences.edit()
            .putString("temp_data_city", "oslo").putString("temp_data_cityName", "Oslo")
            .putString("oslo_weather_details_cache", """{"feelTemp":"20","visibility":"16093","pressure":"1000","humidity":"50","rainPop":"0.5","dewPoint":"10","ultraviolet":"3","aqi":"20"}""")
            .commit()
        // A reading of 20 °C, wind speed 10, rain 10 in the last hour and a sunrise of 21600
        // seconds.
        Weather.instance = Gson().fromJson(
            """{"cityName":"Oslo","main":{"temp":"20","tempMax":"25","tempMin":"15"},"wind":{"speed":10.0,"direction":"N"},"rain":{"oneHour":"10"},"sunRise":"21600","visibility":10000}""",
            Weather::class.java
        )
        SettingConfig.instance = SettingConfig()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.settings.performClick()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        // One radio button in each unit group; each click sets the matching unit in the config.
        for (id in listOf(R.id.rb_temp2, R.id.rb_time2, R.id.rb_ws3, R.id.rb_ps2, R.id.rb_dis1, R.id.rb_rf1)) {
            settings.get().findViewById<RadioButton>(id).performClick()
        }
        assertEquals(1234, shadowOf(settings.get()).resultCode)
        // Takes the settings screen through its teardown, as leaving it would.
        settings.pause().stop().destroy()
        // Hands the settings result to the main screen, as a return from settings would; idle()
        // then runs the redraw.
        shadowOf(main).receiveResult(Intent(main, SettingActivity::class.java), 1234, null)
        idle()

        val page = (main.pages[0] as WeatherFragment).binding
        // 20 °C is 68 °F, both on the page and in the main header.
        assertEquals("68", page.temperature.text.toString())
        assertEquals("68", main.binding.temperature.text.toString())
        // Speed 10 times 3.6 is 36.0 km/h.
        assertEquals(main.getString(R.string.wind_speed_km_per_h, 36.0), page.windSpeed.text.toString())
        // 10 mm divided by 25.4 is 0.3937, shown as 0.39 in.
        assertEquals(main.getString(R.string.rain_in, "0.39"), page.rain.text.toString())
        // 1000 times 0.7500617 is 750.0617 mmHg.
        assertEquals(main.getString(R.string.mmHg, 750.0617), page.pressure.text.toString())
        assertEquals(main.getString(R.string.mile, 9.9420192), page.visibility.text.toString())
        // 21600 seconds is six hours, shown as 06:00.
        assertEquals(main.getString(R.string.Sunrise, "06:00"), page.sunRise.text.toString())

        // Read straight from preferences, to show the choices were saved and not only applied.
        val saved = Gson().fromJson(App.preferences.getString("setting_config", "{}"), SettingConfig::class.java)
        assertEquals(Units.Temperature.Imperial, saved.temperatureUnit)
        assertEquals(Units.Pressure.MmHg, saved.pressureUnit)
        assertEquals(Units.Rain.In, saved.rainUnit)
    }

    @Test
    fun switchesShowTheSavedStateAndPersist() {
        // The high-temperature switch starts off, to show the screen reads the saved config.
        SettingConfig.instance = SettingConfig(highTemp = false)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val high = settings.get().findViewById<CompoundButton>(R.id.sw_high_temp)
        assertFalse(high.isChecked)
        high.performClick()
        settings.get().findViewById<CompoundButton>(R.id.sw_night).performClick()
        // The values are in preferences once the screen is paused.
        settings.pause()
        val saved = Gson().fromJson(App.preferences.getString("setting_config", "{}"), SettingConfig::class.java)
        // One click turns highTemp on, and one click on the night switch leaves tipNight false.
        assertTrue(saved.highTemp)
        assertFalse(saved.tipNight)
    }

    @Test
    fun aboutOpensItsLinksAndGoesBack() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.privacy).performClick()
        val privacy = shadowOf(about).nextStartedActivity
        // Each link opens an ACTION_VIEW intent whose data is the URL from the string resources.
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(about.getString(R.string.privacy_url), privacy.dataString)
        about.findViewById<View>(R.id.terms).performClick()
        assertEquals(about.getString(R.string.service_url), shadowOf(about).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.back).performClick()
        assertTrue(about.isFinishing)
    }
}
