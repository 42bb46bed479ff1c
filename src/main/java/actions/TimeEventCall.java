package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls k() on the listener. obj must be an n0_2.
 */
public final class TimeEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final long time;

    public TimeEventCall(n0_2.a_2 eventTime, long time) {
        this.eventTime = eventTime;
        this.time = time;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).k();
    }
}
