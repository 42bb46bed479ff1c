/*
 * A Runnable that, when run, calls b() on each element of manager.f in that collection's iteration
 * order.
 */
package lifecycle.notify;

import com.ironsource.lifecycle.c_2;
import com.ironsource.lifecycle.d_2;

public final class LifecycleNotifier implements Runnable {

    public d_2 manager;

    public LifecycleNotifier(d_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (c_2 listener : manager.f) {
            listener.b();
        }
    }
}
