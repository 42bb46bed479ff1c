/*
 * Carries a pair of objects into three callbacks. onError clears an interstitial controller's
 * loader and logs msdk_ad_show_failed with the error's code and message. invoke reports the
 * loading flag to an AnalyticsListener. next logs msdk_ad_click for a rewarded ad. There is no
 * kind field, so each method always uses the same casts and the same path, and neither ad path
 * logs anything when second is null.
 */
package actions;

import android.os.Bundle;

import callback.InterstitialCallback;
import callback.RewardedCallback;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import ads.applovin.InterstitialController;
import ads.applovin.RewardedController;
import callbacks.AdError;
import callbacks.ErrorCallback;
import callbacks.NextCallback;
import tracker.EventTracker;

/**
 * Each callback role casts first and second differently. onError needs InterstitialController and
 * InterstitialCallback. next needs RewardedController and RewardedCallback.
 */
public final class AdShowFailedAction implements ListenerSet.Event, ErrorCallback, NextCallback {
    public final Object first;
    public final Object second;

    public AdShowFailedAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // callbacks.ErrorCallback
    public final void onError(Object obj) {
        InterstitialController controller = (InterstitialController) this.first;
        InterstitialCallback events = (InterstitialCallback) this.second;
        AdError error = (AdError) obj;
        // Cleared before the null check, so a missing callback still releases the loader.
        controller.loader = null;
        if (events != null) {
            String adUnitId = controller.adUnitId;
            // error_code carries the code, as on the MAX paths.
            String code = error.getCode() + "";
            String message = error.getMessage();
            Bundle params = events.buildParams(adUnitId, true);
            params.putString("error_code", code);
            params.putString("error_msg", message);
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_show_failed", params);
        }
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
        // The old loading callback first, then the new one.
        listener.onLoadingChanged(eventTime, (Boolean) this.second);
        listener.onIsLoadingChanged(eventTime, (Boolean) this.second);
    }

    @Override // callbacks.NextCallback
    public final void next() {
        RewardedController controller = (RewardedController) this.first;
        RewardedCallback events = (RewardedCallback) this.second;
        if (events != null) {
            Bundle params = events.buildClickParams(controller.adUnitId, true, null);
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_click", params);
        } else {
            // No click is logged without a callback; getClass() throws only when first is null.
            controller.getClass();
        }
    }
}
