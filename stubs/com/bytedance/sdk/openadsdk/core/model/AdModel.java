// Stand-in for a Pangle (ByteDance) SDK class, not served: the model of an ad as the event reporter reads it: its event tag,
// show time (epoch seconds, as text), extra value, report data, type and subtype, price text, extra map, the
// primary and secondary tracking URLs and its native info.
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdModel {
    public String eventTag;
    public String timeInfo;
    public String extraValue;
    public JSONObject reportData;
    public int typeValue;
    public int subtypeValue;
    public String amountText;
    public Map<String, Object> extraMap = new HashMap<>();
    public List<String> primaryUrls = new ArrayList<>();
    public List<String> secondaryUrls = new ArrayList<>();
    public NativeInfo nativeInfo = new NativeInfo();

    public String getEventTag() {
        return eventTag;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public JSONObject getReportData() {
        return reportData;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public int getSubtypeValue() {
        return subtypeValue;
    }

    public String getAmountText() {
        return amountText;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public List<String> getPrimaryUrls() {
        return primaryUrls;
    }

    public List<String> getSecondaryUrls() {
        return secondaryUrls;
    }

    public NativeInfo getNativeInfo() {
        return nativeInfo;
    }

    public static class NativeInfo {
        public int nativeAdType;

        public int getNativeAdType() {
            return nativeAdType;
        }
    }
}
