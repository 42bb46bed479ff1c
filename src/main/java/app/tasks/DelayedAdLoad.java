/*
 * Wraps controller.loadAd(context) as a Runnable so a load can be posted or scheduled to run
 * later; the controller and context stay referenced as long as the task does.
 */
package app.tasks;

import android.content.Context;

import app.applovin.nativeads.NativeAdController;

/**
 * Retries a failed native load of the controller.
 */
public final class DelayedAdLoad implements Runnable {
    public final NativeAdController controller;
    public final Context context;

    public DelayedAdLoad(NativeAdController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void run() {
        controller.loadAd(context);
    }
}
