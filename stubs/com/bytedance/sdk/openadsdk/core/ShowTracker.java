// Stand-in for a Pangle (ByteDance) SDK class, not served: it counts the shows reported.
package com.bytedance.sdk.openadsdk.core;

public final class ShowTracker {
    public static int shown;

    private ShowTracker() {
    }

    public static synchronized void onShowReported() {
        shown++;
    }
}
