package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls m() on the listener. obj must be an n0_2.
 */
public final class SizeEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int width;
    public final int height;

    public SizeEventCall(n0_2.a_2 eventTime, int width, int height) {
        this.eventTime = eventTime;
        this.width = width;
        this.height = height;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).m();
    }
}
