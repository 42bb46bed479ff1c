/*
 * Records one volume change and gives it, with the stored time, to each AnalyticsListener it is
 * invoked on.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onVolumeChanged on the listener. obj must be an AnalyticsListener.
 */
public final class VolumeEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Passed through as a float, with no clamping or scaling.
     */
    public final float volume;

    public VolumeEventCall(AnalyticsListener.EventTime eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onVolumeChanged(eventTime, volume);
    }
}
