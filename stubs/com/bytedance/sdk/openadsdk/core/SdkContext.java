// Stand-in for a Pangle (ByteDance) SDK class, not served: the SDK's context: the app context (utilcodex's application), the
// event logger that keeps every record logged, the settings and the sender of tracking URLs, which keeps the
// batches it is given.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.openadsdk.analytics.EventRecord;
import com.bytedance.sdk.openadsdk.tracking.UrlBatch;

import java.util.ArrayList;
import java.util.List;

public final class SdkContext {
    private static final EventLogger eventLogger = new EventLogger();
    private static final Settings settings = new Settings();
    private static final UrlSender urlSender = new UrlSender();

    private SdkContext() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static UrlSender getUrlSender() {
        return urlSender;
    }

    public static final class EventLogger {
        public final List<EventRecord> records = new ArrayList<>();

        public synchronized void log(EventRecord record) {
            records.add(record);
        }
    }

    public static final class Settings {
        public boolean timingEnabled;

        public boolean isTimingEnabled() {
            return timingEnabled;
        }
    }

    public static final class UrlSender {
        public final List<UrlBatch> sent = new ArrayList<>();

        public synchronized void send(UrlBatch batch) {
            sent.add(batch);
        }
    }
}
