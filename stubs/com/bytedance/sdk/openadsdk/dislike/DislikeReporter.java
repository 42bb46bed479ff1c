// Stand-in for a Pangle (ByteDance) SDK class, not served: it reports the reasons a user gave for disliking an ad; here it
// keeps each report.
package com.bytedance.sdk.openadsdk.dislike;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public final class DislikeReporter {
    private static final DislikeReporter instance = new DislikeReporter();
    public final List<List<FilterWord>> reports = new ArrayList<>();

    public static DislikeReporter getInstance() {
        return instance;
    }

    public synchronized void report(AdModel ad, List<FilterWord> words) {
        reports.add(words);
    }
}
