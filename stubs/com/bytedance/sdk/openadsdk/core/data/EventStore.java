// Stand-in for a Pangle (ByteDance) SDK class, not served: it stores a counter event's value, here in the "pangle" preferences.
package com.bytedance.sdk.openadsdk.core.data;

import android.content.Context;

public final class EventStore {
    private EventStore() {
    }

    public static void save(Context context, String tag, long value) {
        context.getSharedPreferences("pangle", Context.MODE_PRIVATE).edit().putLong(tag, value).apply();
    }
}
