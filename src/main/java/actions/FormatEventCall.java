package actions;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 tells of a new video input format, the old callback first; any other kind of a new audio one. obj must be an AnalyticsListener.
 */
public final class FormatEventCall implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Object first;
    public final Object second;

    public FormatEventCall(AnalyticsListener.EventTime eventTime, Object first, Object second, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.first = first;
        this.second = second;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onVideoInputFormatChanged(eventTime, (Format) first);
                ((AnalyticsListener) obj).onVideoInputFormatChanged(eventTime, (Format) first, (DecoderReuseEvaluation) second);
                return;
            default:
                ((AnalyticsListener) obj).onAudioInputFormatChanged(eventTime, (Format) first, (DecoderReuseEvaluation) second);
                return;
        }
    }
}
