/*
 * Switches the main screen to the weather tab by highlighting the weather icon and label, dimming
 * the video ones, moving the pager to page 0 and pausing video playback. Next it may show an
 * interstitial ad, with a chance taken from the remote ad config for tab switches. It logs a click
 * event on every tap.
 */
package app.listener;

import android.view.View;

import ads.InterstitialAdManager;
import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.MainActivity;
import com.weather.forecast.daily.tools.manager.Remote;
import databinding.MainContentBinding;

public final class WeatherTabClickListener implements View.OnClickListener {
    public final MainContentBinding binding;
    public final MainActivity activity;

    public WeatherTabClickListener(MainContentBinding mainBinding, MainActivity mainActivity) {
        this.binding = mainBinding;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        binding.weatherIcon.setImageResource(R.drawable.ic_nav_weather_active);
        binding.videoIcon.setImageResource(R.drawable.ic_nav_video);
        binding.weatherLabel.setTextColor(activity.getResources().getColor(R.color.nav_weather_active));
        binding.videoLabel.setTextColor(activity.getResources().getColor(R.color.nav_default));
        // Passing false changes the page without the scroll animation.
        binding.viewPager.setCurrentItem(0, false);
        // Pausing stops videos on the page being left from playing on while hidden.
        activity.videoFragment.pauseAll();
        if (WeatherUtils.randomChance(Remote.Companion.getInstance().getAdConfig().getInterstitial().getTabSwitch())) {
            // Lazily create the shared interstitial manager
            if (InterstitialAdManager.instance == null) {
                synchronized (InterstitialAdManager.class) {
                    // The second null check, inside the lock, stops two threads that both saw null
                    // from each creating a manager.
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = new InterstitialAdManager();
                    }
                }
            }
            InterstitialAdManager manager = InterstitialAdManager.instance;
            if (manager != null) {
                manager.show(activity);
            }
        }
        WeatherUtils.logEvent("Weather_main_weather_click", null);
    }
}
