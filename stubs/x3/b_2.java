// Stand-in for a Pangle (ByteDance) SDK class, not served: its global context holder (obfuscated x3.b_2), handed on to
// utilcodex's application.
package x3;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class b_2 {
    private b_2() {
    }

    public static Context a() {
        return Utils.getApp();
    }
}
