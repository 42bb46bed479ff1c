/*
 * Delivers one DRM session acquisition to each AnalyticsListener in an ExoPlayer ListenerSet;
 * eventTime and state are fixed at construction, so every listener receives the same values.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DrmSessionAcquiredCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Passed only to the two-argument callback.
     */
    public final int state;

    public DrmSessionAcquiredCall(AnalyticsListener.EventTime eventTime, int state) {
        this.eventTime = eventTime;
        this.state = state;
    }

    /**
     * For every state, calls both forms of onDrmSessionAcquired, in that order.
     */
    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmSessionAcquired(eventTime);
        ((AnalyticsListener) obj).onDrmSessionAcquired(eventTime, state);
    }
}
