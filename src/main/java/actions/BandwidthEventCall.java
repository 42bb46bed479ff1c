package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls k0() on the listener. obj must be an n0_2, or ClassCastException is thrown.
 */
public final class BandwidthEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final int elapsedMs;
    public final long bytes;
    public final long bitrate;

    public BandwidthEventCall(n0_2.a_2 eventTime, int elapsedMs, long bytes, long bitrate) {
        this.eventTime = eventTime;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).k0();
    }
}
