// Stand-in for an IronSource SDK class, not served: its device data service (obfuscated b_2): a() collects what
// it reports about the device and app, here the package name and the Android version.
package com.ironsource.sdk.service;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    public static JSONObject a(Context context) throws JSONException {
        return new JSONObject().put("packageName", context.getPackageName()).put("sdkInt", Build.VERSION.SDK_INT);
    }
}
