package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls C() on the listener. obj must be an n0_2, or ClassCastException is thrown.
 */
public final class UnderrunEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int size;
    public final long durationMs;
    public final long elapsedMs;

    public UnderrunEventCall(n0_2.a_2 eventTime, int size, long durationMs, long elapsedMs) {
        this.eventTime = eventTime;
        this.size = size;
        this.durationMs = durationMs;
        this.elapsedMs = elapsedMs;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).C();
    }
}
