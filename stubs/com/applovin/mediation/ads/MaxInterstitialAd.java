// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxInterstitialAd): the members the app
// calls, with the plain behaviour of MaxStandIn (no network, revenue 0).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxStandIn;

public class MaxInterstitialAd {
    final String adUnitId;
    final Activity activity;
    String label = "Interstitial ad (stand-in)";
    private MaxAdListener listener;
    private MaxAd loaded;
    private boolean loading;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (loading || loaded != null) return;
        loading = true;
        MaxStandIn.later(() -> {
            loading = false;
            if (MaxStandIn.fill) {
                loaded = MaxStandIn.ad(adUnitId);
                if (listener != null) listener.onAdLoaded(loaded);
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxStandIn.error(MaxStandIn.NO_FILL, "No fill"));
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        // Opens a local placeholder in the activity instead of a real ad; tapping it reports a
        // click and closing it reports the ad hidden.
        if (ad == null || !MaxStandIn.showPlaceholder(activity, label,
                () -> { if (listener != null) listener.onAdClicked(ad); },
                () -> { if (listener != null) listener.onAdHidden(ad); })) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, MaxStandIn.error(-23, "Ad not ready"));
            }
            return;
        }
        if (listener != null) listener.onAdDisplayed(ad);
    }
}
