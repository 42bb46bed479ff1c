package actions;

import a8.o_2;
import actions.n0_2;

public final class ModeEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int mode;

    public ModeEventCall(n0_2.a_2 eventTime, int mode) {
        this.eventTime = eventTime;
        this.mode = mode;
    }

    /**
     * For every mode, calls d() then B(), in that order.
     */
    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).d();
        ((n0_2) obj).B();
    }
}
