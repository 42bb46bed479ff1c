/*
 * Holds the state for one MAX interstitial ad unit: the ad is built at construction from the ad
 * unit id and activity. The optional callback and fallback loader stay null until set from
 * outside, and the listeners read them.
 */
package ads.applovin;

import android.app.Activity;

import base.BaseAd;

import callback.InterstitialCallback;

import com.applovin.mediation.ads.MaxInterstitialAd;

import fallback.FallbackInterstitialAd;

public final class InterstitialController extends BaseAd {
    public static final int UNSET = 0;
    public final MaxInterstitialAd interstitialAd;
    public InterstitialCallback listener = null;
    public FallbackInterstitialAd loader = null;
    public String adUnitId;
    public final Activity activity;

    public InterstitialController(Activity activity) {
        this.activity = activity;
        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
    }
}
