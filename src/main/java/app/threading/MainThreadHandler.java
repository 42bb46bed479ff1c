/*
 * Builds a Handler bound to the main looper whose callback consumes messages with what 0 and
 * passes all others on. For what 0 it casts obj to PendingMessage, then, while holding lock,
 * throws NullPointerException on a null payload or returns true. The static instance field starts
 * out null.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for the main thread
 */
public final class MainThreadHandler {
    public static final class PendingMessage {


    }

    public static MainThreadHandler instance = null;
    public final Object lock = new Object();



    public MainThreadHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        PendingMessage pending = (PendingMessage) msg.obj;
                        synchronized (lock) {
                            // a message with what 0 must carry a PendingMessage
                            if (pending == null) {
                                throw new NullPointerException();
                            }
                            return true;
                        }
                    }
                    default:
                        // Returning false lets the Handler fall back to its own handleMessage for
                        // every other what value.
                        return false;
                }
            }
        });
    }

}
