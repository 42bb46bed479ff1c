// Stand-in for a Pangle (ByteDance) SDK class, not served: a value the SDK keeps for the app (empty until one is set), read
// from the app's "pangle" preferences.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public final class ContextValue {
    private ContextValue() {
    }

    public static String read(Context context) {
        return context.getSharedPreferences("pangle", Context.MODE_PRIVATE).getString("context_value", "");
    }
}
