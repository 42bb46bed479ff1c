package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onPlaybackStateChanged on the listener whatever the state value. obj must be an AnalyticsListener.
 */
public final class StateEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int state;

    public StateEventCall(AnalyticsListener.EventTime eventTime, int state) {
        this.eventTime = eventTime;
        this.state = state;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaybackStateChanged(eventTime, state);
    }
}
