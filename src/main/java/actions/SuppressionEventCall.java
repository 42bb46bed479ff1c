package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onPlaybackSuppressionReasonChanged on the listener. obj must be an AnalyticsListener or the cast throws.
 */
public final class SuppressionEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int reason;

    public SuppressionEventCall(AnalyticsListener.EventTime eventTime, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPlaybackSuppressionReasonChanged(eventTime, reason);
    }
}
