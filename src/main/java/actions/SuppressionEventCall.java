package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls e0() on the listener. obj must be an n0_2 or the cast throws.
 */
public final class SuppressionEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int reason;

    public SuppressionEventCall(n0_2.a_2 eventTime, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).e0();
    }
}
