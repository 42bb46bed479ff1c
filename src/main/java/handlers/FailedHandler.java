package handlers;

import android.os.Bundle;

import ads.applovin.RewardedController;

import callback.RewardedCallback;

import callbacks.AdError;
import callbacks.ErrorCallback;

import tracker.EventTracker;

/**
 * The fallback rewarded ad could not be shown: the controller drops its loader and
 * msdk_ad_show_failed is logged.
 */
public final class FailedHandler implements ErrorCallback {
    public final RewardedController controller;
    public final RewardedCallback listener;
    public final int kind;

    public FailedHandler(RewardedController controller, RewardedCallback listener, int kind) {
        this.controller = controller;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onError(Object obj) {
        AdError error = (AdError) obj;
        controller.loader = null;
        if (listener != null) {
            Bundle params = listener.buildParams(controller.adUnitId, true);
            params.putString("error_code", error.getCode() + "");
            params.putString("error_msg", error.getMessage());
            EventTracker.getInstance().services.analytics.logEvent("msdk_ad_show_failed", params);
        }
    }
}
