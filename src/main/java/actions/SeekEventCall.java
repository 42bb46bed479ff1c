package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 tells of a seek (ExoPlayer 2.19 keeps only onSeekStarted) and every other kind of a released DRM session. obj must be an AnalyticsListener.
 */
public final class SeekEventCall implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public SeekEventCall(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onSeekStarted(eventTime);
                return;
            default:
                ((AnalyticsListener) obj).onDrmSessionReleased(eventTime);
                return;
        }
    }
}
