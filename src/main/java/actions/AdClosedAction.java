package actions;

import android.util.SparseArray;

import a8.j_2;
import a8.o_2;
import adevents.InterstitialEvents;
import adevents.RewardedEvents;
import ads.applovin.InterstitialController;
import ads.applovin.RewardedController;
import actions.m0_2;
import actions.n0_2;
import callbacks.NextCallback;

/**
 * Each callback role casts first differently. a() needs an m0_2, next() needs interstitial or
 * rewarded objects depending on kind.
 */
public final class AdClosedAction implements o_2.b_2, o_2.a_2, NextCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public AdClosedAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // a8.o_2.b_2
    public final void a(Object obj, j_2 flags) {
        m0_2 collector = (m0_2) this.first;
        n0_2 listener = (n0_2) obj;
        SparseArray<n0_2.a_2> eventTimes = collector.d;
        // Sized to flags.b() up front, so the appends never grow the array.
        SparseArray<n0_2.a_2> selected = new SparseArray<>(flags.b());
        for (int i = 0; i < flags.b(); i++) {
            int flag = flags.a(i);
            n0_2.a_2 eventTime = eventTimes.get(flag);
            // Every flag must have an entry in collector.d. A missing one makes getClass() throw
            // NullPointerException.
            eventTime.getClass();
            selected.append(flag, eventTime);
        }
        // L() is called only after every flag has been looked up.
        listener.L();
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).Z();
    }

    @Override // callbacks.NextCallback
    public final void next() {
        // Kind 2 treats first and second as interstitial objects. Every other kind treats them as
        // rewarded.
        switch (this.kind) {
            case 2:
                InterstitialController interstitial = (InterstitialController) this.first;
                InterstitialEvents interstitialEvents = (InterstitialEvents) this.second;
                // The loader is cleared whether or not events exist.
                interstitial.loader = null;
                if (interstitialEvents != null) {
                    interstitialEvents.trackClosed(interstitial.adUnitId, true, null);
                    return;
                }
                return;
            default:
                RewardedController rewarded = (RewardedController) this.first;
                RewardedEvents rewardedEvents = (RewardedEvents) this.second;
                // The loader is cleared whether or not events exist.
                rewarded.loader = null;
                if (rewardedEvents != null) {
                    rewardedEvents.notifyClosed();
                    return;
                }
                return;
        }
    }
}
