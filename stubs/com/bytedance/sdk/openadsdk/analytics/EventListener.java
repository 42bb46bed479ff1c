// Stand-in for a Pangle (ByteDance) SDK class, not served: a listener of an ad's events, with the payload it adds to them.
package com.bytedance.sdk.openadsdk.analytics;

import org.json.JSONObject;

public interface EventListener {
    void onData(JSONObject data);

    boolean isActive();

    Object getPayload();
}
