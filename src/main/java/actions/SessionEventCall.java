/*
 * Reports a DRM keys event to an AnalyticsListener, with kind deciding between restored and
 * removed, and the stored time passed unchanged.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 calls onDrmKeysRestored. Every other kind calls onDrmKeysRemoved. obj must be an AnalyticsListener.
 */
public final class SessionEventCall implements ListenerSet.Event {
    /**
     * Only 0 means restored; any other number, such as 1 or 2, means removed.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public SessionEventCall(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onDrmKeysRestored(eventTime);
                return;
            default:
                ((AnalyticsListener) obj).onDrmKeysRemoved(eventTime);
                return;
        }
    }
}
