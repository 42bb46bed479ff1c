// Stand-in for a Pangle (ByteDance) SDK class, not served: its UI unit helper (obfuscated q3.a_2): a() turns dp into px,
// b() px into dp, by the display density.
package q3;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static float a(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int b(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
