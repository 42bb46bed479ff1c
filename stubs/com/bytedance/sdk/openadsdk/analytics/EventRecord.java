// Stand-in for a Pangle (ByteDance) SDK class, not served: an ad event (category, tag, label, value, extra value, device
// state, timing, report data and extra JSON). A record is made directly (create) or with a Builder, whose
// submit() hands it to SdkContext's event logger and tells the callback.
package com.bytedance.sdk.openadsdk.analytics;

import android.content.Context;

import com.bytedance.sdk.openadsdk.analytics.callback.ReportCallback;
import com.bytedance.sdk.openadsdk.core.SdkContext;

import org.json.JSONObject;

public class EventRecord {
    public String category;
    public String tag;
    public String label;
    public String value;
    public String extValue;
    public String deviceState;
    public String timeInfo;
    public JSONObject reportData;
    public JSONObject extra;

    public static EventRecord create(Context context, String tag, String label, String value, JSONObject extra) {
        return new Builder().setTag(tag).setLabel(label).setValue(value).setExtra(extra).record;
    }

    public static class Builder {
        final EventRecord record = new EventRecord();

        public Builder setCategory(String category) {
            record.category = category;
            return this;
        }

        public Builder setTag(String tag) {
            record.tag = tag;
            return this;
        }

        public Builder setLabel(String label) {
            record.label = label;
            return this;
        }

        public Builder setValue(String value) {
            record.value = value;
            return this;
        }

        public Builder setExtValue(String extValue) {
            record.extValue = extValue;
            return this;
        }

        public Builder setDeviceState(String deviceState) {
            record.deviceState = deviceState;
            return this;
        }

        public Builder setTimeInfo(String timeInfo) {
            record.timeInfo = timeInfo;
            return this;
        }

        public Builder setReportData(JSONObject reportData) {
            record.reportData = reportData;
            return this;
        }

        public Builder setExtra(JSONObject extra) {
            record.extra = extra;
            return this;
        }

        public void submit(ReportCallback callback) {
            SdkContext.getEventLogger().log(record);
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }
}
