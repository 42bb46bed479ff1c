package actions;

import a8.o_2;
import actions.n0_2;

/**
 * Calls T() on the listener. obj must be an n0_2, or ClassCastException is thrown.
 */
public final class LoadEventCall implements o_2.a_2 {
    public final n0_2.a_2 eventTime;
    public final c7.m_2 loadInfo;
    public final c7.p mediaData;

    public LoadEventCall(n0_2.a_2 eventTime, c7.m_2 loadInfo, c7.p mediaData) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        ((n0_2) obj).T();
    }
}
