package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls y() on the listener. obj must be an n0_2, or the cast throws.
 */
public final class RepeatModeEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int repeatMode;

    public RepeatModeEventCall(n0_2.a_2 eventTime, int repeatMode) {
        this.eventTime = eventTime;
        this.repeatMode = repeatMode;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).y();
    }
}
