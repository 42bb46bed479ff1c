/*
 * Bundles the time, load details and media data of a started load, and hands all three, unchanged,
 * to each AnalyticsListener it is invoked on.
 */
package actions;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls onLoadStarted on the listener. obj must be an AnalyticsListener, or ClassCastException is thrown.
 */
public final class LoadEventCall implements ListenerSet.Event {
    /**
     * The fields are final and set once, so every invocation reports the same load to each
     * listener.
     */
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaData;

    public LoadEventCall(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaData) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onLoadStarted(eventTime, loadInfo, mediaData);
    }
}
