/*
 * Replays one position discontinuity to an AnalyticsListener through both forms of
 * onPositionDiscontinuity, giving the same reason to each, so listeners that use either form see
 * it.
 */
package actions;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Calls the old then the new onPositionDiscontinuity on the same listener, in that order. obj must be an AnalyticsListener.
 */
public final class PositionEventCall implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    /**
     * The reason is passed last in the second call, after the two positions.
     */
    public final int reason;
    /**
     * Used only by the four-argument form; the two-argument call receives just the time and the
     * reason.
     */
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    public PositionEventCall(AnalyticsListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.onPositionDiscontinuity(eventTime, reason);
        listener.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }
}
