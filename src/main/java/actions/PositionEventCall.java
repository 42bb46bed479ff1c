package actions;

import a6.d1;
import a8.o_2;
import actions.n0_2;

/**
 * Calls U() then f0() on the same listener, in that order. obj must be an n0_2.
 */
public final class PositionEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int reason;
    public final d1.e oldPosition;
    public final d1.e newPosition;

    public PositionEventCall(n0_2.a_2 eventTime, int reason, d1.e oldPosition, d1.e newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        n0_2 listener = (n0_2) obj;
        listener.U();
        listener.f0();
    }
}
