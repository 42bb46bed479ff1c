package actions;

import android.os.Bundle;

import a8.o_2;
import adevents.InterstitialEvents;
import adevents.RewardedEvents;
import ads.applovin.InterstitialController;
import ads.applovin.RewardedController;
import analytics.EventTracker;
import actions.n0_2;
import callbacks.AdError;
import callbacks.ErrorCallback;
import callbacks.NextCallback;

/**
 * Each callback role casts first and second differently. onError needs InterstitialController and
 * InterstitialEvents. next needs RewardedController and RewardedEvents.
 */
public final class AdShowFailedAction implements o_2.a_2, ErrorCallback, NextCallback {
    public final Object first;
    public final Object second;

    public AdShowFailedAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override // callbacks.ErrorCallback
    public final void onError(Object obj) {
        InterstitialController controller = (InterstitialController) this.first;
        InterstitialEvents events = (InterstitialEvents) this.second;
        AdError error = (AdError) obj;
        // The loader is cleared before logging, so it is dropped even when events is null.
        controller.loader = null;
        if (events != null) {
            String str = controller.adUnitId;
            // The error message fills both error_code and error_msg.
            String message = error.getMessage();
            String message2 = error.getMessage();
            Bundle params = events.buildParams(str, true);
            params.putString("error_code", message);
            params.putString("error_msg", message2);
            EventTracker.getInstance().analytics.logger.logEvent("msdk_ad_show_failed", params);
        }
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        n0_2 listener = (n0_2) obj;
        // Calls n() then i(), in that order.
        listener.n();
        listener.i();
    }

    @Override // callbacks.NextCallback
    public final void next() {
        RewardedController controller = (RewardedController) this.first;
        RewardedEvents events = (RewardedEvents) this.second;
        // Nothing is logged when events is null.
        if (events != null) {
            Bundle params = events.buildClickParams(controller.adUnitId, true, null);
            EventTracker.getInstance().analytics.logger.logEvent("msdk_ad_click", params);
        } else {
            int unset = RewardedController.UNSET;
            controller.getClass();
        }
    }
}
