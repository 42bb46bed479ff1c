/*
 * Switches the main screen to its second page when the video tab is clicked. It gives the video
 * icon and label their active look, resets the weather ones to default, and moves the view pager
 * to item 1. It may then show an interstitial ad, and it logs the click afterward whether or not
 * an ad was shown.
 */
package app.listener;

import android.view.View;

import ads.InterstitialAdManager;
import app.weather.util.WeatherUtils;
import com.weather.forecast.daily.tools.R;
import com.weather.forecast.daily.tools.activity.MainActivity;
import com.weather.forecast.daily.tools.manager.Remote;
import databinding.MainContentBinding;

public final class NavTabClickListener implements View.OnClickListener {
    public final MainContentBinding binding;
    public final MainActivity activity;
    public NavTabClickListener(MainContentBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        binding.weatherIcon.setImageResource(R.drawable.ic_nav_weather);
        binding.videoIcon.setImageResource(R.drawable.ic_nav_video_active);
        binding.weatherLabel.setTextColor(activity.getResources().getColor(R.color.nav_default));
        binding.videoLabel.setTextColor(activity.getResources().getColor(R.color.nav_video_active));
        // false switches pages without the smooth-scroll animation; item 1 pairs with the
        // video-tab styling set just above.
        binding.viewPager.setCurrentItem(1, false);
        // The remote ad config's tab-switch value is handed to WeatherUtils.randomChance, and the
        // ad path runs only when that call returns true.
        if (WeatherUtils.randomChance(Remote.Companion.getInstance().getAdConfig().getInterstitial().getTabSwitch())) {
            // Lazily create the shared ad manager (double-checked locking).
            if (InterstitialAdManager.instance == null) {
                synchronized (InterstitialAdManager.class) {
                    if (InterstitialAdManager.instance == null) {
                        InterstitialAdManager.instance = new InterstitialAdManager();
                    }
                }
            }
            InterstitialAdManager adManager = InterstitialAdManager.instance;
            if (adManager != null) {
                adManager.show(activity);
            }
        }
        // This event is logged on every click, after any ad attempt has finished.
        WeatherUtils.logEvent("Weather_main_video_click", null);
    }
}
