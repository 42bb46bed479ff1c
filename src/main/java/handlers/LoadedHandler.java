package handlers;

import ads.applovin.RewardedController;

import callback.RewardedCallback;

import callbacks.NextCallback;

/**
 * The fallback rewarded ad is used up (dismissed): the controller drops its loader and the
 * callback hears the close.
 */
public final class LoadedHandler implements NextCallback {
    public final RewardedController controller;
    public final RewardedCallback listener;
    public final int kind;

    public LoadedHandler(RewardedController controller, RewardedCallback listener, int kind) {
        this.controller = controller;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void next() {
        controller.loader = null;
        if (listener != null) {
            listener.onHidden();
        }
    }
}
