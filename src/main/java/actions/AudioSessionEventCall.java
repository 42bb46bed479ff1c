package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onAudioSessionIdChanged on the listener. obj must be an AnalyticsListener or the cast throws.
 */
public final class AudioSessionEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int sessionId;

    public AudioSessionEventCall(AnalyticsListener.EventTime eventTime, int sessionId) {
        this.eventTime = eventTime;
        this.sessionId = sessionId;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioSessionIdChanged(eventTime, sessionId);
    }
}
