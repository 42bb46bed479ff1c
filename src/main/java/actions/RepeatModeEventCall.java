package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onRepeatModeChanged on the listener. obj must be an AnalyticsListener, or the cast throws.
 */
public final class RepeatModeEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int repeatMode;

    public RepeatModeEventCall(AnalyticsListener.EventTime eventTime, int repeatMode) {
        this.eventTime = eventTime;
        this.repeatMode = repeatMode;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onRepeatModeChanged(eventTime, repeatMode);
    }
}
