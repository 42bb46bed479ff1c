/*
 * Base screen that records where it was opened from and may show an interstitial ad. When it is
 * started or re-delivered with the extra from equal to scene, onCreate and onNewIntent run the
 * same steps. They log an analytics event chosen by the src extra, then show the shared
 * InterstitialAdManager if WeatherUtils.randomChance passes for the scene setting of the remote
 * interstitial config. A back press may also show that manager, using the back setting instead.
 * All three paths create the manager on demand through the same double-checked lock on its class.
 */
package app.listener

import ads.InterstitialAdManager
import android.content.Intent
import android.os.Bundle
import app.weather.util.WeatherUtils
import com.weather.forecast.daily.tools.manager.Remote

open class SceneActivity : FontAppCompatActivity() {
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed has handled the press; whether an ad follows depends on
        // the back chance from the remote ad config.
        if (WeatherUtils.randomChance(Remote.instance.adConfig.interstitial.back)) {
            // lazily create the shared interstitial manager
            if (InterstitialAdManager.instance == null) {
                synchronized(InterstitialAdManager::class.java) {
                    // Checked again under the lock so that a manager created by another thread,
                    // between the first check and entering the lock, is kept and not replaced.
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = InterstitialAdManager()
                    }
                }
            }
            val manager = InterstitialAdManager.instance
            manager?.show(this)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only launches tagged with from=scene are logged or may show an ad; any other launch just
        // runs the normal setup.
        if (intent.getStringExtra("from") == "scene") {
            if (intent.getStringExtra("src") != null) {
                val src = intent.getStringExtra("src")
                // Each known src maps to one event name; an unknown src logs nothing, but the ad
                // chance below still runs.
                when (src) {
                    "weather" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_click", null)
                    }
                    "weather_card_more" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_card_click_more", null)
                    }
                    "weather_card_settings" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_card_click_settings", null)
                    }
                    "common_card_more" -> {
                        WeatherUtils.logEvent("Weather_notification_common_card_click_more", null)
                    }
                    "common_card_settings" -> {
                        WeatherUtils.logEvent("Weather_notification_common_card_click_settings", null)
                    }
                    "permanent" -> {
                        WeatherUtils.logEvent("Weather_notification_permanent_click", null)
                    }
                    "widget" -> {
                        WeatherUtils.logEvent("Weather_widget_click", null)
                    }
                }
            }
            // Uses the scene chance, which is a separate config value from the one used on back
            // presses.
            if (WeatherUtils.randomChance(Remote.instance.adConfig.interstitial.scene)) {
                if (InterstitialAdManager.instance == null) {
                    synchronized(InterstitialAdManager::class.java) {
                        if (InterstitialAdManager.instance == null) {
                            InterstitialAdManager.instance = InterstitialAdManager()
                        }
                    }
                }
                val manager = InterstitialAdManager.instance
                manager?.show(this)
            }
        }
    }

    /**
     * Handles a new intent delivered to an existing instance. It reads the intent parameter
     * because getIntent still returns the original launch intent unless setIntent is called. It is
     * final, so subclasses cannot override it.
     */
    public final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getStringExtra("from") == "scene") {
            if (intent.getStringExtra("src") != null) {
                val src = intent.getStringExtra("src")
                when (src) {
                    "weather" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_click", null)
                    }
                    "weather_card_more" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_card_click_more", null)
                    }
                    "weather_card_settings" -> {
                        WeatherUtils.logEvent("Weather_notification_weather_card_click_settings", null)
                    }
                    "common_card_more" -> {
                        WeatherUtils.logEvent("Weather_notification_common_card_click_more", null)
                    }
                    "common_card_settings" -> {
                        WeatherUtils.logEvent("Weather_notification_common_card_click_settings", null)
                    }
                    "permanent" -> {
                        WeatherUtils.logEvent("Weather_notification_permanent_click", null)
                    }
                    "widget" -> {
                        WeatherUtils.logEvent("Weather_widget_click", null)
                    }
                }
            }
            if (WeatherUtils.randomChance(Remote.instance.adConfig.interstitial.scene)) {
                if (InterstitialAdManager.instance == null) {
                    synchronized(InterstitialAdManager::class.java) {
                        if (InterstitialAdManager.instance == null) {
                            InterstitialAdManager.instance = InterstitialAdManager()
                        }
                    }
                }
                val manager = InterstitialAdManager.instance
                manager?.show(this)
            }
        }
    }
}
