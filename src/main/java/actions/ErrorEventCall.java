package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Kind 0 calls o() and any other kind calls w(). obj must be an n0_2.
 */
public final class ErrorEventCall implements o_2.a_2 {
    public final int kind;
    public final n0_2.a_2 eventTime;
    public final Exception error;

    public ErrorEventCall(n0_2.a_2 eventTime, Exception error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n0_2) obj).o();
                return;
            default:
                ((n0_2) obj).w();
                return;
        }
    }
}
