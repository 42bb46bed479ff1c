// Stand-in for Pangle's TNC config manager (obfuscated i5.h_2; Pangle SDK not served): f() makes sure the
// manager is set up, e(i) gives the config holder of process slot i, whose saver d (null until one is set)
// stores a map of values for a context.
package i5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    private static final Map<Integer, h_2> slots = new HashMap<>();

    public b_2 d;

    private h_2() {
    }

    public static synchronized void f() {
        if (!slots.containsKey(0)) {
            slots.put(0, new h_2());
        }
    }

    public static synchronized h_2 e(int slot) {
        h_2 holder = slots.get(slot);
        if (holder == null) {
            holder = new h_2();
            slots.put(slot, holder);
        }
        return holder;
    }

    /** Stores a map of values for a context. */
    public interface b_2 {
        void a(Context context, Map<String, String> values);
    }
}
