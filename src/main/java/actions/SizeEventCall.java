/*
 * Holds a surface width and height and passes both, with the stored time, to each
 * AnalyticsListener it is invoked on.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onSurfaceSizeChanged on the listener. obj must be an AnalyticsListener.
 */
public final class SizeEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * Width comes before height, both here and in the callback.
     */
    public final int width;
    public final int height;

    public SizeEventCall(AnalyticsListener.EventTime eventTime, int width, int height) {
        this.eventTime = eventTime;
        this.width = width;
        this.height = height;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSurfaceSizeChanged(eventTime, width, height);
    }
}
