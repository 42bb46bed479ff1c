/*
 * Forwards one boolean change to an AnalyticsListener, using kind to pick which of two unrelated
 * callbacks receives it.
 */
package actions;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Kind 0 calls onIsPlayingChanged and any other kind calls onSkipSilenceEnabledChanged. obj must be an AnalyticsListener.
 */
public final class FlagEventCall implements ListenerSet.Event {
    /**
     * 0 picks the playing callback; every other value, such as 1 or 5, picks the skip-silence
     * callback.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    /**
     * The same value goes to whichever callback kind selects.
     */
    public final boolean flag;

    public FlagEventCall(AnalyticsListener.EventTime eventTime, boolean flag, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).onIsPlayingChanged(eventTime, flag);
                return;
            default:
                ((AnalyticsListener) obj).onSkipSilenceEnabledChanged(eventTime, flag);
                return;
        }
    }
}
