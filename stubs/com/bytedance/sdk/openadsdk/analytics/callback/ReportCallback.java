// Stand-in for a Pangle (ByteDance) SDK class, not served: told whether a submitted event record was stored.
package com.bytedance.sdk.openadsdk.analytics.callback;

public interface ReportCallback {
    void onResult(boolean stored);
}
