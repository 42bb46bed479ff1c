/*
 * Forwards one stored event to an AnalyticsListener, with kind choosing the callback and the casts
 * applied to first and second. next() only casts first to RewardedController and checks that it is
 * not null, with no other effect.
 */
package actions;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import ads.applovin.RewardedController;
import callbacks.NextCallback;

/**
 * Kind 0 tells of loaded DRM keys, kind 1 of new playback parameters, any other kind of the shuffle mode and
 * then of loading.
 */
public final class PlaybackEventAction implements ListenerSet.Event, NextCallback {
    /**
     * Read only by invoke; next ignores it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public PlaybackEventAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onDrmKeysLoaded((AnalyticsListener.EventTime) this.first);
                return;
            case 1:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            default:
                // The same Boolean goes to both calls, shuffle first. A null second throws
                // NullPointerException on unboxing before either call runs.
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onShuffleModeChanged((AnalyticsListener.EventTime) this.first, (Boolean) this.second);
                listener.onIsLoadingChanged((AnalyticsListener.EventTime) this.first, (Boolean) this.second);
                return;
        }
    }

    @Override // callbacks.NextCallback
    public final void next() {
        RewardedController controller = (RewardedController) this.first;
        // Throws ClassCastException or NullPointerException on a wrong or null first, and
        // otherwise does nothing.
        controller.getClass();
    }
}
