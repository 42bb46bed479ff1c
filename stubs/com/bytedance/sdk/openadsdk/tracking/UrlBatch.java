// Stand-in for a Pangle (ByteDance) SDK class, not served: a batch of tracking URLs to send, and whether to retry them.
package com.bytedance.sdk.openadsdk.tracking;

import java.util.List;

public final class UrlBatch {
    public final List<String> urls;
    public final boolean retry;

    private UrlBatch(List<String> urls, boolean retry) {
        this.urls = urls;
        this.retry = retry;
    }

    public static UrlBatch of(List<String> urls, boolean retry) {
        return new UrlBatch(urls, retry);
    }
}
