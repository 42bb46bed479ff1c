package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls g() on the listener. obj must be an n0_2, or the cast throws.
 */
public final class DroppedFramesCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int count;
    public final long elapsedMs;

    public DroppedFramesCall(n0_2.a_2 eventTime, int count, long elapsedMs) {
        this.eventTime = eventTime;
        this.count = count;
        this.elapsedMs = elapsedMs;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).g();
    }
}
