/*
 * Captures one audio underrun and passes its size and two durations, with the stored time, to each
 * AnalyticsListener it is invoked on.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onAudioUnderrun on the listener. obj must be an AnalyticsListener, or ClassCastException is thrown.
 */
public final class UnderrunEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * size is the only int; durationMs and elapsedMs are longs, passed in this same order.
     */
    public final int size;
    public final long durationMs;
    public final long elapsedMs;

    public UnderrunEventCall(AnalyticsListener.EventTime eventTime, int size, long durationMs, long elapsedMs) {
        this.eventTime = eventTime;
        this.size = size;
        this.durationMs = durationMs;
        this.elapsedMs = elapsedMs;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioUnderrun(eventTime, size, durationMs, elapsedMs);
    }
}
