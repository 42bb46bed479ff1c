package com.weather.forecast.daily.tools.activity

import ads.FeedAdCallbacks
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.listener.ActivityClickListener
import app.listener.MainCardClickListener
import app.listener.MainPagerAdapter
import app.listener.NavTabClickListener
import app.listener.SceneActivity
import app.listener.WeatherTabClickListener
import app.media.MediaSdk
import app.media.VideoFragment
import app.weather.callbacks.WeatherFragment
import databinding.ActivityMainBinding

/**
 * The launcher screen: a drawer around a pager with the weather page and the video feed, switched
 * by the bottom tabs.
 */
class MainActivity : SceneActivity() {
    companion object {
        lateinit var instance: MainActivity
    }

    lateinit var binding: ActivityMainBinding

    @JvmField
    val videoFragment = VideoFragment()

    val pages: List<Fragment> = listOf(WeatherFragment(), videoFragment)

    /** Opens Settings; a result of 1234 (settings changed) redraws the weather page in the new units. */
    @JvmField
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 1234) {
                sendBroadcast(Intent("com.weather.forecast.daily.tools.RefreshUI").setPackage(packageName))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        // The video feed's ad pages, overlays and interstitial slots come from the app's ad pools.
        MediaSdk.adListener = FeedAdCallbacks(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val main = binding.content
        main.viewPager.adapter = MainPagerAdapter(this, supportFragmentManager)
        main.weatherTab.setOnClickListener(WeatherTabClickListener(main, this))
        main.videoTab.setOnClickListener(NavTabClickListener(main, this))
        binding.about.setOnClickListener(ActivityClickListener(this, 2))
        binding.settings.setOnClickListener(MainCardClickListener(this, 1))
    }
}
