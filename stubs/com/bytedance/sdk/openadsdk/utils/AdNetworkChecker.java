// Stand-in for a Pangle (ByteDance) SDK class, not served: reads a time given in epoch seconds as text; 0 if it is no number.
package com.bytedance.sdk.openadsdk.utils;

public final class AdNetworkChecker {
    private AdNetworkChecker() {
    }

    public static long parseSeconds(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
