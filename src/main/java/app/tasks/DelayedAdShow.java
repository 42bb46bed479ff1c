/*
 * Wraps controller.preload(activity) as a Runnable for posting or scheduling; it holds the
 * Activity, which stays reachable until the task itself is dropped.
 */
package app.tasks;

import android.app.Activity;

import app.applovin.nativeads.NativeAdController;

/**
 * Refills the controller's pool after an ad was served.
 */
public final class DelayedAdShow implements Runnable {
    public final NativeAdController controller;
    public final Activity activity;

    public DelayedAdShow(NativeAdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void run() {
        controller.preload(activity);
    }
}
