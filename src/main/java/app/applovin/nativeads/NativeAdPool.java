/*
 * Keeps one NativeAdPool per placement string in a static map, created on the first get for that
 * string; the placement doubles as the ad source name, and the inherited NativeAdController does
 * the loading and serving.
 */
package app.applovin.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's native ad pools, one per placement (its name is the events' "from").
 */
public final class NativeAdPool extends NativeAdController {
    public static final String FEED = "feed";
    public static final String VIDEO = "video";
    public static final String NATIVE = "native";
    private static final Map<String, NativeAdPool> POOLS = new HashMap<>();
    public final String placement;

    public NativeAdPool(String placement) {
        this.placement = placement;
    }

    /**
     * Synchronized on the class, so two threads asking for the same placement get the same
     * instance; any string, not only the three constants, creates and keeps a pool.
     */
    public static synchronized NativeAdPool get(String placement) {
        NativeAdPool pool = POOLS.get(placement);
        if (pool == null) {
            pool = new NativeAdPool(placement);
            POOLS.put(placement, pool);
        }
        return pool;
    }

    @Override
    public MaxNativeAdView createNativeAdView(Context context) {
        return new MaxNativeAdView(context);
    }

    @Override
    public void onBeforeRequest() {
    }

    @Override
    public String getAdSourceName() {
        return placement;
    }

    /** Puts the oldest pooled ad into the frame; false when the pool had none (a refill follows). */
    public boolean bind(FrameLayout frame, Activity activity) {
        View ad = getNativeAd(activity);
        if (ad == null) return false;
        // Clears the frame first so it holds only the new ad, which is sized to fill it.
        frame.removeAllViews();
        frame.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return true;
    }
}
