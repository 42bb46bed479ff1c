package ads;

import android.app.Activity;

import ads.applovin.InterstitialController;
import ads.applovin.InterstitialListener;

import callback.InterstitialCallback;

import com.applovin.mediation.MaxAd;

import tracker.EventTracker;

/**
 * The app's one interstitial: show(activity) shows a loaded ad at once, else loads one and shows it
 * when it arrives. After an ad closes the next one is loaded.
 */
public final class InterstitialAdManager {
    public static InterstitialAdManager instance;

    public InterstitialController controller;
    public boolean loading;
    public boolean showWhenLoaded;

    public void show(Activity activity) {
        // A back press hands in the screen that is closing: the ad then shows over the screen that it
        // was loaded for, while that one stays.
        boolean keep = controller != null && (controller.activity == activity
                || activity.isFinishing() && !controller.activity.isFinishing());
        if (!keep) {
            controller = new InterstitialController(activity);
            controller.listener = new Callback();
            controller.interstitialAd.setListener(new InterstitialListener(controller, controller.listener));
            loading = false;
        }
        if (controller.interstitialAd.isReady()) {
            showWhenLoaded = false;
            controller.interstitialAd.showAd();
            return;
        }
        showWhenLoaded = true;
        load();
    }

    public void load() {
        if (loading) return;
        loading = true;
        EventTracker.getInstance().services.analytics.logEvent(
                "msdk_ad_request", controller.listener.buildParams(controller.adUnitId, false));
        controller.interstitialAd.loadAd();
    }

    final class Callback extends InterstitialCallback {
        @Override
        public void onLoaded(String adUnitId, boolean fallback, MaxAd ad) {
            super.onLoaded(adUnitId, fallback, ad);
            loading = false;
            if (showWhenLoaded && !controller.activity.isFinishing()) {
                show(controller.activity);
            }
        }

        @Override
        public void onLoadFailed(String adUnitId, boolean fallback, String code, String msg) {
            super.onLoadFailed(adUnitId, fallback, code, msg);
            loading = false;
            showWhenLoaded = false;
        }

        @Override
        public void onHidden(String adUnitId, boolean fallback, MaxAd ad) {
            super.onHidden(adUnitId, fallback, ad);
            showWhenLoaded = false;
            load();
        }
    }
}
