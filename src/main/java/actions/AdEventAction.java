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
 * Each callback role casts differently. onError needs RewardedController and RewardedEvents. Kind
 * 0 of invoke needs second to be b8.s_2. next needs InterstitialController and InterstitialEvents.
 */
public final class AdEventAction implements o_2.a_2, NextCallback, ErrorCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdEventAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // callbacks.ErrorCallback
    public final void onError(Object obj) {
        RewardedController controller = (RewardedController) this.first;
        RewardedEvents events = (RewardedEvents) this.second;
        AdError error = (AdError) obj;
        // The loader is cleared first, even when there are no events to log.
        controller.loader = null;
        if (events != null) {
            String str = controller.adUnitId;
            // The same message fills both error_code and error_msg.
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
        switch (this.kind) {
            case 0:
                // In this branch second must be a b8.s_2, or the cast throws.
                b8.s_2 videoData = (b8.s_2) this.second;
                n0_2 listener = (n0_2) obj;
                // Calls m0() before V().
                listener.m0();
                int value = videoData.a;
                listener.V();
                return;
            default:
                ((n0_2) obj).Y();
                return;
        }
    }

    @Override // callbacks.NextCallback
    public final void next() {
        InterstitialController controller = (InterstitialController) this.first;
        InterstitialEvents events = (InterstitialEvents) this.second;
        // A click is tracked only when events is present.
        if (events != null) {
            events.trackClick(controller.adUnitId, true, null);
        } else {
            int unset = InterstitialController.UNSET;
            controller.getClass();
        }
    }
}
