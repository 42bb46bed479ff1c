/*
 * Keeps a small pool of preloaded native ad views from the MAX SDK and hands them out one at a
 * time. loadAd starts a request. On success it chains further requests until the pool reaches
 * maxPoolSize, while each failure schedules a retry with a growing delay. getNativeAd takes the
 * oldest view and schedules a refill when half or fewer remain, and preload starts loading unless
 * the pool is full or a recent load is still running. The loading flag, lastLoadTime and
 * consecutiveFailures are shared by these paths, and each step logs an analytics event and
 * notifies registered listeners.
 */
package app.applovin.nativeads;

import app.helpers.StringUtils;

import app.revenue.RevenueListener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.tasks.DelayedAdLoad;
import app.tasks.DelayedAdShow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import tracker.EventTracker;
import logging.Logger;

public abstract class NativeAdController {

    /**
     * Upper bound on pooled views; zero makes getNativeAd return null without scheduling a refill.
     */
    public int maxPoolSize = 3;
    /**
     * Counts load failures since the last success and sets the exponent of the retry delay;
     * onNativeAdLoaded resets it to zero.
     */
    public int consecutiveFailures = 0;

    /**
     * FIFO queue: loads append at the tail and getNativeAd removes from the head, and each view's
     * tag holds its MaxAd.
     */
    public final LinkedList<View> adPool;

    public final HashSet<NativeAdController.AdEventListener> listeners;
    /**
     * True from the start of loadAd until a failure or a full pool; preload combines it with
     * lastLoadTime to skip duplicate requests.
     */
    public boolean loading;
    /**
     * Time of the latest loadAd call in epoch milliseconds, which preload compares against a 30000
     * ms window.
     */
    public long lastLoadTime;

    public NativeAdController() {
        adPool = new LinkedList<>();
        listeners = new HashSet<>();
        this.loading = false;
        this.lastLoadTime = System.currentTimeMillis();
    }

    public abstract MaxNativeAdView createNativeAdView(Context context);

    public abstract void onBeforeRequest();

    public abstract String getAdSourceName();

    /**
     * Starts one native ad request; the listener below continues the chain, either reloading until
     * the pool is full or posting a delayed retry after a failure.
     */
    public final void loadAd(Context context) {
        this.loading = true;
        this.lastLoadTime = System.currentTimeMillis();
        Logger.log(getAdSourceName(), "MaxAdSdk IAdController doLoad ");
        Bundle bundle = createRequestBundle();
        EventTracker.getInstance().services.analytics.logEvent("msdk_ad_request", bundle);

        if (listeners.size() > 0) {
            // Iterating over a copy lets a listener add or remove listeners during its callback
            // without a ConcurrentModificationException.
            for (Iterator<AdEventListener> iterator = new HashSet<>(listeners).iterator(); iterator.hasNext(); ) {
                AdEventListener listener = iterator.next();
                listener.onAdRequest();
            }
        }

        // onBeforeRequest has already run once inside createRequestBundle above, so each loadAd
        // invokes it twice.
        this.onBeforeRequest();
        // A fresh loader is built on every call, and the controller itself is passed to the
        // revenue listener.
        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader("YOUR_AD_UNIT_ID", context);
        nativeAdLoader.setRevenueListener(new RevenueListener(this));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public final void onNativeAdClicked(MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
                EventTracker.getInstance().services.analytics.logEvent("msdk_ad_click", createRevenueBundle(maxAd));
                if (listeners.size() > 0) {
                    for (Iterator<AdEventListener> iterator = new HashSet<>(listeners).iterator();
                         iterator.hasNext(); ) {
                        AdEventListener listener = iterator.next();
                        listener.onAdClicked();
                    }
                }
            }

            @Override
            public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                super.onNativeAdLoadFailed(adUnitId, maxError);
                Logger.log(
                        getAdSourceName(),
                        StringUtils.newBuilderFrom("MaxAdSdk IAdController onAdLoadFailed ")
                                .append(maxError.getMessage())
                                .toString());
                loading = false;
                Bundle b = createRequestBundle();
                b.putString("error_code", "" + maxError.getCode());
                b.putString("error_msg", maxError.getMessage());
                EventTracker.getInstance().services.analytics.logEvent("msdk_ad_load_failed", b);
                if (listeners.size() > 0) {
                    for (Iterator<AdEventListener> iterator = new HashSet<>(listeners).iterator();
                         iterator.hasNext(); ) {
                        AdEventListener listener = iterator.next();
                        listener.onAdLoadFailed();
                    }
                }

                // Retry with exponential backoff, capped at 64 seconds
                consecutiveFailures++;
                // The delay is 2 to the power min(6, failures) seconds: the first failure waits 2
                // s, the third 8 s, and the sixth and later 64 s.
                long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0,
                        Math.min(6, consecutiveFailures)));
                // new Handler() binds to the looper of the thread running this callback; the
                // DelayedAdLoad task is built from this controller and the same context.
                new Handler().postDelayed(new DelayedAdLoad(NativeAdController.this, context), delay);
            }

            @Override
            public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                consecutiveFailures = 0;
                EventTracker.getInstance()
                        .services.analytics.logEvent("msdk_ad_load_success", createRevenueBundle(maxAd));
                // The tag is required: getNativeAd casts it back to MaxAd to build its analytics
                // bundle.
                maxNativeAdView.setTag(maxAd);
                adPool.add(maxNativeAdView);
                if (listeners.size() > 0) {
                    for (Iterator<AdEventListener> iterator = new HashSet<>(listeners).iterator();
                         iterator.hasNext(); ) {
                        AdEventListener listener = iterator.next();

                        listener.onAdLoaded();
                    }
                }

                int size = adPool.size();
                // With maxPoolSize 3, the first and second successes (sizes 1 and 2) chain another
                // loadAd with loading still true; the third (size 3) ends the chain and clears
                // loading.
                if (size < maxPoolSize) {
                    Logger.log(
                            getAdSourceName(),
                            "MaxAdSdk IAdController onAdLoaded not full , pool size = " + size);
                    loadAd(context);
                } else {
                    Logger.log(
                            getAdSourceName(),
                            "MaxAdSdk IAdController onAdLoaded full , pool size = " + size);
                    loading = false;
                }
            }
        });

        nativeAdLoader.loadAd(createNativeAdView(context));
    }

    /**
     * Supplies the base analytics fields used by every event; it also invokes onBeforeRequest, so
     * each bundle creation triggers that hook.
     */
    public final Bundle createRequestBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("ad_type", "native");
        this.onBeforeRequest();
        bundle.putString("sid", "YOUR_AD_UNIT_ID");
        bundle.putString("from", this.getAdSourceName());
        return bundle;
    }

    /**
     * Each value goes through string concatenation, so a null becomes the text null. aid and
     * platform repeat the network placement and name, and ecpm scales revenue by 1000, so revenue
     * 0.5 gives 500.0.
     */
    public final Bundle createRevenueBundle(MaxAd maxAd) {
        Bundle bundle = this.createRequestBundle();
        bundle.putString("revenue", "" + maxAd.getRevenue());
        bundle.putString("network_name", "" + maxAd.getNetworkName());
        bundle.putString("network_placement", "" + maxAd.getNetworkPlacement());
        bundle.putString("placement", "" + maxAd.getPlacement());
        bundle.putString("creative_id", "" + maxAd.getCreativeId());
        bundle.putString("aid", "" + maxAd.getNetworkPlacement());
        bundle.putString("platform", "" + maxAd.getNetworkName());
        bundle.putString("ecpm", "" + maxAd.getRevenue() * 1000.0);
        return bundle;
    }

    /**
     * Returns the oldest pooled view, already removed from the pool, or null when the pool is
     * empty or maxPoolSize is zero.
     */
    public final View getNativeAd(Activity activity) {
        if (maxPoolSize == 0) return null;
        View result = null;
        if (!adPool.isEmpty()) {

            View adView = adPool.remove(0);
            MaxAd ad = (MaxAd) adView.getTag();
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_show_success", createRevenueBundle(ad));
            if (listeners.size() > 0) {
                for (Iterator<AdEventListener> iterator = new HashSet<>(listeners).iterator();
                     iterator.hasNext(); ) {
                    iterator.next().show();
                }
            }

            result = adView;
        }

        // Uses integer division: with maxPoolSize 3 the threshold is 1, so a DelayedAdShow task is
        // posted after 1500 ms once 0 or 1 views remain, even when nothing was returned.
        if (adPool.size() <= maxPoolSize / 2) {
            new Handler().postDelayed(new DelayedAdShow(this, activity), 1500);
        }

        Logger.log(
                getAdSourceName(),
                "MaxAdSdk IAdController getNativeAd , pool size = " + adPool.size());
        return result;
    }

    /**
     * Requests more ads unless the pool is full or a load started less than 30 seconds ago is
     * still marked in progress.
     */
    public final void preload(Context context) {
        if (adPool.size() >= maxPoolSize) {
            Logger.log(
                    getAdSourceName(), "MaxAdSdk IAdController preload return because full");
            return;
        }

        // An empty pool with a load older than 30 s counts as stalled; clearing loading lets the
        // check below fall through to a new request.
        if (adPool.isEmpty()
                && System.currentTimeMillis() - lastLoadTime > 30000) {
            Logger.log(
                    getAdSourceName(), "MaxAdSdk IAdController preload poll is empty, force loading");
            loading = false;
        }

        // A load that is still flagged but at least 30 s old also falls through, so a load started
        // 45 s ago is restarted even when the pool holds views.
        if (loading && System.currentTimeMillis() - lastLoadTime < 30000) {
            Logger.log(
                    getAdSourceName(), "MaxAdSdk IAdController preload return because isLoading");
            return;
        }

        loadAd(context);

    }

    /**
     * The controller fires these callbacks, each on a snapshot of the listener set; show fires
     * when getNativeAd hands out a view.
     */
    public interface AdEventListener {
        void onAdClicked();

        void onAdLoadFailed();

        void onAdLoaded();

        void onAdRequest();

        void onAdEvent();

        void show();
    }
}
