// Stand-in for a Pangle (ByteDance) SDK class, not served: it follows an ad's state; here it keeps the ads whose event label
// matched and those about to be reported shown.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public final class AdStateTracker {
    public static final List<AdModel> matched = new ArrayList<>();
    public static final List<AdModel> showing = new ArrayList<>();

    private AdStateTracker() {
    }

    public static synchronized void onLabelMatched(AdModel ad) {
        matched.add(ad);
    }

    public static synchronized void beforeShowReport(AdModel ad) {
        showing.add(ad);
    }
}
