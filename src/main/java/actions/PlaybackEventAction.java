package actions;

import a8.o_2;
import ads.applovin.RewardedController;
import actions.n0_2;
import callbacks.NextCallback;

/**
 * Kind 0 calls o0() and kind 1 calls R(). Any other kind calls f() then i().
 */
public final class PlaybackEventAction implements o_2.a_2, NextCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public PlaybackEventAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // a8.o_2.a_2
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n0_2) obj).o0();
                return;
            case 1:
                ((n0_2) obj).R();
                return;
            default:
                n0_2 listener = (n0_2) obj;
                listener.f();
                listener.i();
                return;
        }
    }

    @Override // callbacks.NextCallback
    public final void next() {
        // next() casts first to RewardedController, so any other type throws ClassCastException.
        RewardedController controller = (RewardedController) this.first;
        int unset = RewardedController.UNSET;
        controller.getClass();
    }
}
