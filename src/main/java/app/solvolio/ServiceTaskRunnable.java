/*
 * Runnable that calls b_2.a with the stored context and hands the result to callback.a; any
 * exception from either call is printed and swallowed, so run never rethrows it.
 */
package app.solvolio;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class ServiceTaskRunnable implements Runnable {
    public d_2 callback;
    public Context context;

    public ServiceTaskRunnable(d_2 callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            this.callback.a(b_2.a(this.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
