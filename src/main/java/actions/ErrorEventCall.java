/*
 * Delivers a codec error to an AnalyticsListener, choosing audio or video by kind and passing the
 * stored time and exception unchanged.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 calls onAudioCodecError and any other kind calls onVideoCodecError. obj must be an AnalyticsListener.
 */
public final class ErrorEventCall implements ListenerSet.Event {
    /**
     * Only 0 selects the audio callback; 1, -1 or any other value goes to the video one.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception error;

    public ErrorEventCall(AnalyticsListener.EventTime eventTime, Exception error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onAudioCodecError(eventTime, error);
                return;
            default:
                ((AnalyticsListener) obj).onVideoCodecError(eventTime, error);
                return;
        }
    }
}
