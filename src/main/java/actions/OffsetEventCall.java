package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onVideoFrameProcessingOffset on the listener. obj must be an AnalyticsListener, or the cast throws.
 */
public final class OffsetEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final long offset;
    public final int count;

    public OffsetEventCall(AnalyticsListener.EventTime eventTime, long offset, int count) {
        this.eventTime = eventTime;
        this.offset = offset;
        this.count = count;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onVideoFrameProcessingOffset(eventTime, offset, count);
    }
}
