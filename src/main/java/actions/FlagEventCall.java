package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Kind 0 calls p() and any other kind calls D(). obj must be an n0_2.
 */
public final class FlagEventCall implements o_2.a_2 {
    public final int kind;
    public final n0_2.a_2 eventTime;
    public final boolean flag;

    public FlagEventCall(n0_2.a_2 eventTime, boolean flag, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n0_2) obj).p();
                return;
            default:
                ((n0_2) obj).D();
                return;
        }
    }
}
