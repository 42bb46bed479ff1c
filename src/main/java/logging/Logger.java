package logging;

import android.util.Log;

/**
 * Debug log of the ad code.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
