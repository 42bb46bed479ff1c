package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls d0() on the listener. obj must be an n0_2.
 */
public final class VolumeEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final float volume;

    public VolumeEventCall(n0_2.a_2 eventTime, float volume) {
        this.eventTime = eventTime;
        this.volume = volume;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).d0();
    }
}
