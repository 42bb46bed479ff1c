/*
 * Drives MainActivity from launch, with the remote config read from a temporary JSON file named
 * through a system property. The first class sets tabSwitch and back to 100 and waits until App's
 * fetch has applied them. It then checks that a switch to the video tab shows an interstitial
 * dialog and logs the request, load and show events, and that backing out of Settings shows a
 * second, different dialog. The second class runs without the file and expects the shipped chance
 * of 0 to show no dialog.
 */
package ads

import android.content.Intent
import android.os.Looper
import com.applovin.mediation.MaxStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.weather.forecast.daily.tools.activity.MainActivity
import com.weather.forecast.daily.tools.activity.SettingActivity
import com.weather.forecast.daily.tools.manager.Remote
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Ads from the program's start: App fetches a remote config whose tab-switch chance is
 * 100, then a switch to the video tab shows the interstitial and its msdk events reach analytics.
 * With a back chance of 100, leaving Settings shows the next one over the weather page.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFromStartTest {
    companion object {
        /**
         * Runs once before any test builds MainActivity, so the fetch handler already finds the
         * property when App starts its fetch.
         */
        @BeforeClass @JvmStatic
        fun remoteConfig() {
            val config = File.createTempFile("remote", ".json")
            config.writeText("""{"ad_config": {"interstitial": {"tabSwitch": 100, "back": 100, "scene": 0}}}""")
            System.setProperty(ConfigFetchHandler.SOURCE_PROPERTY, config.path)
        }

        /**
         * Clears the property so test classes that run later fetch the shipped config.
         */
        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty(ConfigFetchHandler.SOURCE_PROPERTY)
        }
    }

    @Test
    fun remoteChancesOf100ShowTheInterstitialOnTabSwitchAndBack() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The fetch reads the file on a worker thread; its listener runs on the main thread.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The loop polls up to 200 times, 10 ms apart (about 2 s), because the file is read
            // off the main thread. If the value never arrives, the assertion after the loop fails.
            if (Remote.instance.adConfig.interstitial.tabSwitch == 100) break
            Thread.sleep(10)
        }
        assertEquals(100, Remote.instance.adConfig.interstitial.tabSwitch)
        // The fetched JSON is also kept in the "Weather" preferences under the key "remote".
        assertTrue(activity.getSharedPreferences("Weather", 0).getString("remote", "")!!.contains("\"tabSwitch\":100"))

        activity.binding.content.videoTab.performClick()
        // Advancing the main looper by MaxStandIn.DELAY_MS lets the load finish and the dialog
        // appear within this one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MaxStandIn.DELAY_MS))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Keeps only the event name, the text before the first space, of each analytics log line.
        val logged = ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).map { it.msg.substringBefore(' ') }
        assertTrue(logged.containsAll(listOf("msdk_ad_request", "msdk_ad_load_success", "msdk_ad_show_success")))

        val tabAd = ShadowDialog.getLatestDialog()
        tabAd.dismiss()
        // Idling one more DELAY_MS after the dismiss gives the next interstitial's load time to
        // finish before the back press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MaxStandIn.DELAY_MS))
        activity.binding.settings.performClick()
        // Settings is built directly, because the click only starts an intent and Robolectric does
        // not launch it.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        // assertNotSame shows that the back press opened a new dialog, not the earlier tab-switch
        // one.
        assertNotSame(tabAd, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Exactly two shows are logged: one for the tab switch and one for the back press.
        assertEquals(2, ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).count { it.msg.startsWith("msdk_ad_show_success") })
    }
}

/** The interstitial with the config the app ships (tab-switch chance 0): a switch to the video tab shows no ad. */
@RunWith(RobolectricTestRunner::class)
class AdsDefaultConfigTest {
    @Test
    fun shippedConfigShowsNoInterstitial() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // No config file is set here, so the value may already be 0 on the first pass and the
            // loop ends at once.
            if (Remote.instance.adConfig.interstitial.tabSwitch == 0) break
            Thread.sleep(10)
        }
        activity.binding.content.videoTab.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MaxStandIn.DELAY_MS))
        assertEquals(0, Remote.instance.adConfig.interstitial.tabSwitch)
        // getLatestDialog returns null because no dialog was created during this test.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}
