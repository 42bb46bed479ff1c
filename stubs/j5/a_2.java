// Stand-in for Pangle's logger (obfuscated j5.a_2; Pangle SDK not served): a() writes a debug line under a tag.
package j5;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
