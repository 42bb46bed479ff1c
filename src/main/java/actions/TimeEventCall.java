/*
 * Replays one audio-position-advancing event, made of the stored time and the long value, to each
 * AnalyticsListener it is invoked on.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onAudioPositionAdvancing on the listener. obj must be an AnalyticsListener.
 */
public final class TimeEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Passed as is; no conversion happens between construction and the callback.
     */
    public final long time;

    public TimeEventCall(AnalyticsListener.EventTime eventTime, long time) {
        this.eventTime = eventTime;
        this.time = time;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioPositionAdvancing(eventTime, time);
    }
}
