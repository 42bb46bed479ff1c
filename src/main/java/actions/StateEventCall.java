package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls e() on the listener whatever the state value. obj must be an n0_2.
 */
public final class StateEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int state;

    public StateEventCall(n0_2.a_2 eventTime, int state) {
        this.eventTime = eventTime;
        this.state = state;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).e();
    }
}
