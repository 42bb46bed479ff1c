/*
 * Holds one bandwidth sample and replays it to each AnalyticsListener it is invoked on, passing
 * all four fields unchanged.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onBandwidthEstimate on the listener. obj must be an AnalyticsListener, or ClassCastException is thrown.
 */
public final class BandwidthEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * elapsedMs is an int while bytes and bitrate are longs, matching the order in which
     * onBandwidthEstimate takes them.
     */
    public final int elapsedMs;
    public final long bytes;
    public final long bitrate;

    public BandwidthEventCall(AnalyticsListener.EventTime eventTime, int elapsedMs, long bytes, long bitrate) {
        this.eventTime = eventTime;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onBandwidthEstimate(eventTime, elapsedMs, bytes, bitrate);
    }
}
