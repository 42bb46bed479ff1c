// Stand-in for a Pangle (ByteDance) SDK class, not served: a snapshot of the device's screen (size and density), as JSON.
package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceSnapshot {
    private DeviceSnapshot() {
    }

    public static JSONObject capture(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        try {
            return new JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels).put("density", metrics.density);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
