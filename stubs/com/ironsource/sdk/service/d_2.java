// Stand-in for an IronSource SDK class, not served: the listener (obfuscated d_2) that receives collected device data.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface d_2 {
    void a(JSONObject data);
}
