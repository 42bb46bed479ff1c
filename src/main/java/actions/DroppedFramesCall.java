package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onDroppedVideoFrames on the listener. obj must be an AnalyticsListener, or the cast throws.
 */
public final class DroppedFramesCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int count;
    public final long elapsedMs;

    public DroppedFramesCall(AnalyticsListener.EventTime eventTime, int count, long elapsedMs) {
        this.eventTime = eventTime;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDroppedVideoFrames(eventTime, count, elapsedMs);
    }
}
