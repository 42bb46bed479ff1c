// Stand-in for a Pangle (ByteDance) SDK class, not served: an ad's extra data, as JSON.
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

public class AdExtras {
    public final JSONObject values = new JSONObject();

    public JSONObject toJson() {
        return values;
    }
}
