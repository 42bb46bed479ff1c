package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls c0() on the listener. obj must be an n0_2, or the cast throws.
 */
public final class OffsetEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final long offset;
    public final int count;

    public OffsetEventCall(n0_2.a_2 eventTime, long offset, int count) {
        this.eventTime = eventTime;
        this.offset = offset;
        this.count = count;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).c0();
    }
}
