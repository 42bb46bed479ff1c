package ads;

import android.view.ViewGroup;

import app.applovin.nativeads.NativeAdPool;
import app.media.MediaSdk;
import app.report.AdActivityContainer;
import app.report.AdViewContainer;
import app.report.FeedAdFrame;

import com.weather.forecast.daily.tools.activity.MainActivity;
import com.weather.forecast.daily.tools.view.AdSlotView;

/**
 * The ads the video feed asks MediaSdk.adListener for: its ad pages and the overlay on a video come
 * from the native pools, its interstitial slots from InterstitialAdManager.
 */
public final class FeedAdCallbacks implements MediaSdk.AdCallbacks {
    public final MainActivity activity;

    public FeedAdCallbacks(MainActivity activity) {
        this.activity = activity;
        NativeAdPool.get(NativeAdPool.FEED).preload(activity);
        NativeAdPool.get(NativeAdPool.VIDEO).preload(activity);
    }

    @Override
    public void showInterstitial() {
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.instance = new InterstitialAdManager();
        }
        InterstitialAdManager.instance.show(activity);
    }

    @Override
    public AdViewContainer getAdBanner() {
        return new FeedAdFrame(activity);
    }

    @Override
    public AdActivityContainer getAdNative() {
        AdSlotView view = new AdSlotView(activity, null);
        view.setTag(NativeAdPool.VIDEO);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onAdLoaded() {
    }

    /** A failed ad page left the feed: the pool tries again. */
    @Override
    public void onAdRemoved() {
        NativeAdPool.get(NativeAdPool.FEED).preload(activity);
    }
}
