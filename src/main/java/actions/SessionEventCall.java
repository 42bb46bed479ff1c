package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Kind 0 calls j0(). Every other kind calls a0(). obj must be an n0_2.
 */
public final class SessionEventCall implements o_2.a_2 {
    public final int kind;
    public final n0_2.a_2 eventTime;

    public SessionEventCall(n0_2.a_2 eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n0_2) obj).j0();
                return;
            default:
                ((n0_2) obj).a0();
                return;
        }
    }
}
