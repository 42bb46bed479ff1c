// Stand-in for a Pangle utility (com.bytedance.sdk.openadsdk.l.s_2, Pangle SDK not served): l(context) tells
// whether the device can show the web-based ad view, that is whether it has a WebView.
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;
import android.content.pm.PackageManager;

public final class s_2 {
    private s_2() {
    }

    public static boolean l(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
    }
}
