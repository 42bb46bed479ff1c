package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls g0() on the listener. obj must be an n0_2 or the cast throws.
 */
public final class AudioSessionEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int sessionId;

    public AudioSessionEventCall(n0_2.a_2 eventTime, int sessionId) {
        this.eventTime = eventTime;
        this.sessionId = sessionId;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).g0();
    }
}
