// Stand-in for Pangle's TNC config manager (obfuscated i5.h_2; Pangle SDK not served): f() makes sure the
// manager is set up, e(i) gives the config holder of process slot i, whose saver d (null until one is set)
// stores a map of values for a context; here the values go to that slot's shared preferences.
package i5;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    private static final Map<Integer, h_2> slots = new HashMap<>();

    public final int slot;
    public b_2 d;

    private h_2(int slot) {
        this.slot = slot;
    }

    public static synchronized void f() {
        if (!slots.containsKey(0)) {
            slots.put(0, new h_2(0));
        }
    }

    public static synchronized h_2 e(int slot) {
        h_2 holder = slots.get(slot);
        if (holder == null) {
            holder = new h_2(slot);
            slots.put(slot, holder);
        }
        return holder;
    }

    /** Stores a map of values for a context. */
    public static class b_2 {
        private final String name;

        public b_2(String name) {
            this.name = name;
        }

        public void a(Context context, Map<String, String> values) {
            SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }
}
