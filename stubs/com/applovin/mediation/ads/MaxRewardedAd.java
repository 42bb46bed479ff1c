// Stand-in for AppLovin MAX (com.applovin.mediation.ads.MaxRewardedAd): the members the app calls.
// One instance per ad unit and activity; the placeholder pays no reward (onUserRewarded is never
// called).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final MaxInterstitialAd ad;

    private MaxRewardedAd(String adUnitId, Activity activity) {
        ad = new MaxInterstitialAd(adUnitId, activity);
        ad.label = "Rewarded ad (stand-in)";
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null || instance.ad.activity != activity) {
            instance = new MaxRewardedAd(adUnitId, activity);
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        ad.setListener(listener);
    }

    public void loadAd() {
        ad.loadAd();
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void showAd() {
        ad.showAd();
    }
}
