package app.tasks;

import android.content.Context;

import app.applovin.nativeads.NativeAdController;

/**
 * Retries a failed native load of the controller.
 */
public final class DelayedAdLoad implements Runnable {
    public final NativeAdController controller;
    public final Context context;
    public final int kind;

    public DelayedAdLoad(NativeAdController controller, Context context, int kind) {
        this.controller = controller;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.loadAd(context);
    }
}
