/*
 * Launches MainActivity through Robolectric as the launcher would and drives it through its view
 * binding. One test clicks the bottom tabs and checks the pager page and which label carries an
 * active color. The other opens the drawer and checks which activity each entry starts.
 */
package com.weather.forecast.daily.tools.activity

import android.content.Intent
import android.os.Looper
import androidx.core.content.ContextCompat
import com.weather.forecast.daily.tools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup() takes the activity through create, start and resume, so the first page fragment
        // can already be resumed when the test reads it.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    @Test
    fun startShowsWeatherPageAndTabsSwitchPages() {
        val activity = launch()
        val main = activity.binding.content
        assertEquals(0, main.viewPager.currentItem)
        assertTrue(activity.pages[0].isResumed)

        main.videoTab.performClick()
        // Runs the work the click posted to the main looper; until then the page and the label
        // colors can still show the old tab.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, main.viewPager.currentItem)
        assertEquals(ContextCompat.getColor(activity, R.color.nav_video_active), main.videoLabel.currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.nav_default), main.weatherLabel.currentTextColor)

        main.weatherTab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, main.viewPager.currentItem)
        assertEquals(ContextCompat.getColor(activity, R.color.nav_weather_active), main.weatherLabel.currentTextColor)
    }

    @Test
    fun drawerLeadsToAboutAndSettings() {
        val activity = launch()
        activity.binding.drawer.open()
        activity.binding.about.performClick()
        // nextStartedActivity takes the oldest recorded start off the queue. No looper idle runs
        // here, so each check sees the intent that its own click started right away.
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.settings.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
