/*
 * Serves three callback roles through one object whose first and second fields are cast per role.
 * The iteration-finished invoke builds an AnalyticsListener.Events from the FlagSet and delivers
 * onEvents, with second as the Player. The single-argument invoke delivers onPlayerReleased, with
 * first as the EventTime. next() clears a controller's loader and reports the ad as hidden. Only
 * next() reads kind; the two invoke methods ignore it.
 */
package actions;

import android.util.SparseArray;

import callback.InterstitialCallback;
import callback.RewardedCallback;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import ads.applovin.InterstitialController;
import ads.applovin.RewardedController;
import callbacks.NextCallback;

/**
 * Each callback role casts first differently. The iteration-finished role needs an m0_2 and a Player, next() needs interstitial or
 * rewarded objects depending on kind.
 */
public final class AdClosedAction implements ListenerSet.IterationFinishedEvent, ListenerSet.Event, NextCallback {
    /**
     * Chooses the next() branch: 2 means interstitial, any other value means rewarded.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public AdClosedAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flags) {
        m0_2 collector = (m0_2) this.first;
        AnalyticsListener listener = (AnalyticsListener) obj;
        // Each flag's EventTime is looked up in the field d of first; the array is only read here,
        // never changed.
        SparseArray<AnalyticsListener.EventTime> eventTimes = collector.d;
        // Sized to flags.size() up front, so the appends never grow the array.
        SparseArray<AnalyticsListener.EventTime> selected = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int flag = flags.get(i);
            AnalyticsListener.EventTime eventTime = eventTimes.get(flag);
            // Throws NullPointerException when d has no entry for a flag, which stops delivery
            // before onEvents. For flags {3, 7}, both d.get(3) and d.get(7) must be set.
            eventTime.getClass();
            selected.append(flag, eventTime);
        }
        // onEvents is called only after every flag has been looked up.
        listener.onEvents((Player) this.second, new AnalyticsListener.Events(flags, selected));
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlayerReleased((AnalyticsListener.EventTime) this.first);
    }

    @Override // callbacks.NextCallback
    public final void next() {
        switch (this.kind) {
            case 2:
                InterstitialController interstitial = (InterstitialController) this.first;
                InterstitialCallback interstitialEvents = (InterstitialCallback) this.second;
                // The loader is cleared before the callback runs, and it is cleared even when no
                // callback was given.
                interstitial.loader = null;
                if (interstitialEvents != null) {
                    // The interstitial callback gets the ad unit id and two fixed arguments, while
                    // the rewarded branch below calls onHidden with none.
                    interstitialEvents.onHidden(interstitial.adUnitId, true, null);
                    return;
                }
                return;
            default:
                RewardedController rewarded = (RewardedController) this.first;
                RewardedCallback rewardedEvents = (RewardedCallback) this.second;
                rewarded.loader = null;
                if (rewardedEvents != null) {
                    rewardedEvents.onHidden();
                    return;
                }
                return;
        }
    }
}
