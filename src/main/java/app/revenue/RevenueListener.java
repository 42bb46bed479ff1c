package app.revenue;

import app.applovin.nativeads.NativeAdController;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashSet;

import logging.Logger;

/**
 * A native ad of the controller earned (the stand-in: 0): logged, and the controller's listeners
 * hear it as an ad event.
 */
public final class RevenueListener implements MaxAdRevenueListener {
    public final NativeAdController controller;

    public RevenueListener(NativeAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        Logger.log(controller.getAdSourceName(), "MaxAdSdk IAdController onAdRevenuePaid " + ad.getRevenue());
        for (NativeAdController.AdEventListener listener : new HashSet<>(controller.listeners)) {
            listener.onAdEvent();
        }
    }
}
