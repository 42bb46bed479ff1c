/*
 * Reports that the fallback rewarded ad is shown by calling listener.onDisplayed with the
 * controller's adUnitId, true and null. A null listener makes it do nothing.
 */
package handlers;

import ads.applovin.RewardedController;

import callback.RewardedCallback;

import callbacks.NextCallback;

/**
 * The fallback rewarded ad is on screen.
 */
public final class ShownHandler implements NextCallback {
    public final RewardedController controller;
    public final RewardedCallback listener;

    public ShownHandler(RewardedController controller, RewardedCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void next() {
        if (listener != null) {
            listener.onDisplayed(controller.adUnitId, true, null);
        }
    }
}
