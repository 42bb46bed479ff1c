package handlers;

import ads.applovin.RewardedController;

import callback.RewardedCallback;

import callbacks.NextCallback;

import tracker.EventTracker;

/**
 * The fallback rewarded ad was clicked: msdk_ad_click is logged.
 */
public final class ClickedHandler implements NextCallback {
    public final RewardedController controller;
    public final RewardedCallback listener;
    public final int kind;

    public ClickedHandler(RewardedController controller, RewardedCallback listener, int kind) {
        this.controller = controller;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void next() {
        if (listener != null) {
            EventTracker.getInstance().services.analytics.logEvent(
                    "msdk_ad_click", listener.buildClickParams(controller.adUnitId, true, null));
        }
    }
}
