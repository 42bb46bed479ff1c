// Stand-in for Google Mobile Ads 19.x (the legacy com.google.android.gms.ads.InterstitialAd): the
// members the code calls, with the plain behaviour of the AppLovin stand-in (MaxStandIn): a load
// answers loaded or failed (no fill) after a short delay, show() opens the placeholder.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxStandIn;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MaxStandIn.later(() -> {
            loaded = MaxStandIn.fill;
            if (listener == null) return;
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError(MaxStandIn.NO_FILL, "No fill"));
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) return;
        loaded = false;
        AdListener l = listener != null ? listener : new AdListener() { };
        if (MaxStandIn.showPlaceholder((Activity) context, "Interstitial ad (stand-in)", l::onAdClicked, l::onAdClosed)) {
            l.onAdOpened();
        }
    }
}
