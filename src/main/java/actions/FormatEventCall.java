package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Kind 0 calls b(), Q() and x() in that order. Any other kind calls q(). obj must be an n0_2.
 */
public final class FormatEventCall implements o_2.a_2 {
    public final int kind;
    public final n0_2.a_2 eventTime;
    public final Object first;
    public final Object second;

    public FormatEventCall(n0_2.a_2 eventTime, Object first, Object second, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.first = first;
        this.second = second;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n0_2) obj).b();
                ((n0_2) obj).Q();
                ((n0_2) obj).x();
                return;
            default:
                ((n0_2) obj).q();
                return;
        }
    }
}
