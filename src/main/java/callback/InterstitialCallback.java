/*
 * Turns ad load and display results into analytics events logged through EventTracker's analytics
 * service. Load success and display share the detailed bundle from buildClickParams, a load
 * failure adds the error code and message to the base bundle, and hiding logs nothing. Subclasses
 * change only the ad_type value, through the protected constructor.
 */
package callback;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;

import tracker.EventTracker;

/**
 * Turns an ad's load and show results into msdk_* events. The boolean says whether the fallback
 * network served the ad.
 */
public class InterstitialCallback {
    public final String adType;

    public InterstitialCallback() {
        this("interstitial");
    }

    protected InterstitialCallback(String adType) {
        this.adType = adType;
    }

    /**
     * Every event carries ad_type, the ad unit id as sid, and from set to fallback or max.
     */
    public Bundle buildParams(String adUnitId, boolean fallback) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", adType);
        bundle.putString("sid", adUnitId);
        bundle.putString("from", fallback ? "fallback" : "max");
        return bundle;
    }

    /**
     * With a null ad, only the base keys are present. Each field is turned into text by
     * concatenation, so a null field becomes the text "null". aid repeats network_placement, and
     * platform repeats network_name. ecpm is revenue times 1000; for example, revenue 0.0025 gives
     * 2.5.
     */
    public Bundle buildClickParams(String adUnitId, boolean fallback, MaxAd ad) {
        Bundle bundle = buildParams(adUnitId, fallback);
        if (ad != null) {
            bundle.putString("revenue", "" + ad.getRevenue());
            bundle.putString("network_name", "" + ad.getNetworkName());
            bundle.putString("network_placement", "" + ad.getNetworkPlacement());
            bundle.putString("placement", "" + ad.getPlacement());
            bundle.putString("creative_id", "" + ad.getCreativeId());
            bundle.putString("aid", "" + ad.getNetworkPlacement());
            bundle.putString("platform", "" + ad.getNetworkName());
            bundle.putString("ecpm", "" + ad.getRevenue() * 1000.0);
        }
        return bundle;
    }

    public void onLoaded(String adUnitId, boolean fallback, MaxAd ad) {
        log("msdk_ad_load_success", buildClickParams(adUnitId, fallback, ad));
    }

    public void onLoadFailed(String adUnitId, boolean fallback, String code, String msg) {
        Bundle bundle = buildParams(adUnitId, fallback);
        bundle.putString("error_code", code);
        bundle.putString("error_msg", msg);
        log("msdk_ad_load_failed", bundle);
    }

    public void onDisplayed(String adUnitId, boolean fallback, MaxAd ad) {
        log("msdk_ad_show_success", buildClickParams(adUnitId, fallback, ad));
    }

    /**
     * Empty, so closing an ad records no event.
     */
    public void onHidden(String adUnitId, boolean fallback, MaxAd ad) {
    }

    /**
     * Static, so subclasses log through the same tracker.
     */
    protected static void log(String name, Bundle params) {
        EventTracker.getInstance().services.analytics.logEvent(name, params);
    }
}
