package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ModeEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int mode;

    public ModeEventCall(AnalyticsListener.EventTime eventTime, int mode) {
        this.eventTime = eventTime;
        this.mode = mode;
    }

    /**
     * For every mode, calls both forms of onDrmSessionAcquired, in that order.
     */
    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmSessionAcquired(eventTime);
        ((AnalyticsListener) obj).onDrmSessionAcquired(eventTime, mode);
    }
}
