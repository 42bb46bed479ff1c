/*
 * Builds analytics event payloads for an ad and hands them to the SDK's event pipeline. Most
 * public methods copy caller data into a JSONObject, often turning a nested properties object into
 * a string under one key. They then route it through sendEventInternal or sendNamedEvent, which
 * add the ad's time info and extra value and submit an EventRecord built from the device state,
 * tag, label, event tag and report data. Some methods skip that path: toggle and native-type
 * events log a record directly, sendAdEventWithListener and sendVideoEvent build their own
 * records, and sendEvent saves to EventStore. Show and label-matched paths also send tracking URL
 * batches and notify AdStateTracker or ShowTracker.
 */
package com.bytedance.sdk.openadsdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.analytics.callback.ReportCallback;
import com.bytedance.sdk.openadsdk.core.AdStateTracker;
import com.bytedance.sdk.openadsdk.core.ContextValue;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.ShowTracker;
import com.bytedance.sdk.openadsdk.core.data.EventStore;
import com.bytedance.sdk.openadsdk.core.model.AdExtras;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.dislike.DislikeReporter;
import com.bytedance.sdk.openadsdk.tracking.UrlBatch;
import com.bytedance.sdk.openadsdk.utils.AdNetworkChecker;
import com.bytedance.sdk.openadsdk.utils.DeviceSnapshot;

import java.util.List;
import java.util.Map;
import java.util.Set;

import codec.TextDecoder;
import device.DeviceState;
import app.helpers.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields, so every call works alone and gets its context either from
 * the caller or from SdkContext.getContext().
 */
public class AdEventReporter {

    /**
     * Shortcut that fixes the action string and reuses the basic payload built by sendBasicEvent.
     */
    public static void sendDefaultEvent(Context ctx, AdModel ad) {
        sendBasicEvent(ctx, ad, androidx.navigation.c_2.a(""));
    }

    /**
     * The properties object is nested as a JSONObject here rather than turned into a string,
     * unlike the map-based senders further down.
     */
    public static void sendBasicEvent(Context ctx, AdModel ad, String action) {
        JSONObject result = new JSONObject();
        try {
            JSONObject properties = new JSONObject();
            // A failing put is swallowed, so the event is still sent with whatever entries were
            // added before the failure.
            properties.putOpt(cipher.FieldDecoder.decode(""), cipher.FieldDecoder.decode(""));
            properties.putOpt(cipher.FieldDecoder.decode(""), 0);
            result.putOpt(cipher.FieldDecoder.decode(""), properties);
        } catch (Exception ignored) {
        }

        // Goes through sendJsonEventPublic, which turns a null payload into an empty object before
        // sendEventInternal adds the ad's time info.
        sendJsonEventPublic(ctx, ad, action, cipher.FieldDecoder.decode(""), result);
    }

    /**
     * Logs straight to the event logger through EventRecord.create, so unlike sendEventInternal
     * the ad's time info and extra value are not added to the payload.
     */
    public static void sendToggleEvent(Context ctx, AdModel ad, String action, long duration, boolean enabled) {
        JSONObject state = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            // The flag becomes 1 when enabled and 2 when disabled, and the state object is stored
            // as a string.
            state.put(cipher.LabelDecoder.decode(""), enabled ? 1 : 2);
            result.put(cipher.LabelDecoder.decode(""), state.toString());
            result.put(cipher.LabelDecoder.decode(""), duration);
        } catch (Throwable e) {
            // Any failure is only logged, and the record is still created from the partly filled
            // result.
            androidx.navigation.NavigationUtils.INSTANCE.logErrorDefault(e.toString());
        }
        EventRecord record = EventRecord.create(ctx, action, cipher.LabelDecoder.decode(""), ad.getEventTag(), result);
        SdkContext.getEventLogger().log(record);
    }

    /**
     * Copies every map entry into a properties object, then stores that object as a string under
     * one key; a null map yields an empty object string.
     */
    public static void sendMapEventInternal(Context ctx, AdModel ad, String action, String label, Map<String, Object> params) {
        JSONObject result = new JSONObject();
        try {
            JSONObject properties = new JSONObject();

            if (params != null) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    // With org.json, a null value removes the key instead of storing it, so null
                    // entries are dropped from the payload.
                    properties.put(entry.getKey(), entry.getValue());
                }
            }

            result.put(cipher.LabelDecoder.decode(""), properties.toString());
        } catch (Exception ignored) {
        }

        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * Adds duration and count, then copies extraData into a data object that is stored as a
     * string.
     */
    public static void sendValueEvent(Context ctx, AdModel ad, String action, String label, long duration, int count, Map<String, Object> extraData, EventListener listener) {
        JSONObject result = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            result.put(cipher.ValueDecoder.decode(""), duration);
            result.put(cipher.ValueDecoder.decode(""), count);

            if (extraData != null) {
                Set<Map.Entry<String, Object>> entries = extraData.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    dataObj.put(entry.getKey(), entry.getValue());
                }
            }


            // The listener gets the live data object before it is turned into a string, so any
            // change it makes to dataObj shows up in the sent payload.
            if (cipher.ValueDecoder.decode("").equals(label) ||
                    cipher.ValueDecoder.decode("").equals(label)) {
                if (listener != null) {
                    listener.onData(dataObj);
                }
            }

            // If an earlier put throws, this step is skipped and the event is sent without the
            // data string.
            result.put(cipher.ValueDecoder.decode(""), dataObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * Sends nothing when the context, ad or extra is null; the caller gets no signal that the
     * event was dropped.
     */
    public static void sendTimedJsonEvent(Context ctx, AdModel ad, String action, String label, long duration, JSONObject extra) {
        if (ctx != null && ad != null && extra != null) {
            JSONObject result = new JSONObject();
            try {
                result.put(strings.PropertyDecoder.decode(""), duration);
                // The extra object is stored as its string form, so later changes to extra do not
                // alter this event.
                result.put(strings.PropertyDecoder.decode(""), extra.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            sendEventInternal(ctx, ad, action, label, result);
        }
    }

    /**
     * A null extra still produces an event, with an empty payload apart from the fields
     * sendEventInternal adds.
     */
    public static void sendMapEventWithType(Context ctx, AdModel ad, String action, String label, JSONObject extra) {
        JSONObject val = new JSONObject();
        if (extra != null) {
            try {
                val.put(cipher.LabelDecoder.decode(""), extra.toString());
            } catch (Exception ignored) {
            }
        }
        sendEventInternal(ctx, ad, action, label, val);
    }

    /**
     * Unlike the string-based senders, the extra object is nested as a JSONObject, and putOpt
     * skips it when null.
     */
    public static void sendTimeEvent(Context ctx, AdModel ad, String action, String label, long duration, JSONObject extra) {
        JSONObject result = new JSONObject();
        try {
            result.put(text.NameDecoder.decode(""), duration);
            if (extra != null) {
                result.putOpt(text.NameDecoder.decode(""), extra);
            }
        } catch (Exception ignored) {
        }
        // Logged before sendEventInternal adds the ad's time info and extra value, so the debug
        // line shows only duration and extra.
        androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(text.NameDecoder.decode(""), text.NameDecoder.decode("") + result.toString());
        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * A duration of -1 means no duration entry; sendMapEventDefault relies on this by passing -1.
     */
    public static void sendAdEvent(AdModel ad, String action, long duration, Map<String, Object> extraData) {
        JSONObject tag = new JSONObject();
        try {
            if (duration != -1) {
                tag.put(cipher.LabelDecoder.Secondary.decode(""), duration);
            }
            JSONObject extra = new JSONObject();
            if (extraData != null) {
                Set<Map.Entry<String, Object>> entries = extraData.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    extra.put(entry.getKey(), entry.getValue());
                }
            }
            // The extra map is stored as a string even when empty, so the key is present in every
            // event from this method.
            tag.put(cipher.LabelDecoder.Secondary.decode(""), extra.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag argument is a fixed string and the caller's action becomes the label; no
        // listener or callback is passed.
        sendAdEventWithListener(ad, cipher.LabelDecoder.Secondary.decode(""), action, tag, null, null);
    }

    /**
     * Same map-to-string packing as the other map senders, but under a key from a different
     * decoder.
     */
    public static void sendJsonEventWithType(Context ctx, AdModel ad, String action, String label, Map<String, Object> extraData) {
        JSONObject result = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            if (extraData != null) {
                Set<Map.Entry<String, Object>> entries = extraData.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    dataObj.put(entry.getKey(), entry.getValue());
                }
            }

            result.put(androidx.navigation.c_2.a(""), dataObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * Hands the ad and the chosen filter words to DislikeReporter; nothing is sent through
     * sendEventInternal here.
     */
    public static void sendFilterEvent(AdModel ad, List<FilterWord> words) {
        DislikeReporter.getInstance().report(ad, words);

        // Debug logging only; the report above happens whether or not debugging is on.
        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            String input = TextDecoder.decode("");
            String subject = TextDecoder.decode("");
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(input, subject + ad.getEventTag());
        }
    }

    /**
     * Shared sink for most senders; secondaryKey becomes the record tag and primaryKey the label,
     * so callers pass action first and label second.
     */
    @JProtect
    @Keep
    private static void sendEventInternal(Context ctx, AdModel ad, String secondaryKey, String primaryKey, JSONObject params) {
        // A null ad sends nothing, because the event tag and report data below come from it.
        if (ad == null) {
            return;
        }

        try {
            // The time info and extra value are written into the caller's JSONObject itself, so
            // the object passed in is changed by this call.
            if (params != null) {
                params.putOpt(text.NameDecoder.decode(""), ad.getTimeInfo());
                params.putOpt(text.NameDecoder.decode(""), ad.getExtraValue());
            } else {
                // A null params still goes on to submit a record with a null extra; this branch
                // only adds a debug line.
                androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(androidx.navigation.c_2.a(""), androidx.navigation.c_2.a(""));
            }
        } catch (JSONException e) {
        }

        // Device state is read at send time, so it reflects the moment of reporting rather than
        // when the payload was built.
        EventRecord.Builder record = new EventRecord.Builder()
                .setDeviceState(String.valueOf(DeviceState.read(ctx)))
                .setTag(secondaryKey)
                .setLabel(primaryKey)
                .setValue(ad.getEventTag())
                .setReportData(ad.getReportData())
                .setExtra(params);

        // Submitted with no callback, so callers cannot learn whether delivery worked.
        record.submit(null);

        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(androidx.navigation.c_2.a(""), androidx.navigation.c_2.a("")
                    + secondaryKey + text.NameDecoder.decode("") + primaryKey + text.NameDecoder.decode("") + ad.getEventTag());
        }
    }

    /**
     * Unlike sendEventInternal, this builder sets no device state and carries the time info as its
     * own field rather than inside extra.
     */
    public static void sendAdEventWithListener(AdModel adModel, String action, String label, JSONObject extra, EventListener listener, ReportCallback reportCallback) {
        if (adModel == null) {
            return;
        }

        EventRecord.Builder builder = new EventRecord.Builder();

        // The listener argument is not read; only reportCallback is passed on to submit.
        builder.setValue(adModel.getEventTag())
                .setTimeInfo(adModel.getTimeInfo())
                .setReportData(adModel.getReportData())
                .setTag(action)
                .setLabel(label)
                .setExtra(extra)
                .submit(reportCallback);
    }

    /**
     * Sends a payload built from params when the map is non-empty, otherwise falls back to
     * sendNamedEvent with a fixed label.
     */
    @JProtect
    @Keep
    public static void sendMapAdEvent(AdModel ad, String action, Map<String, Object> params) {
        // Always uses the SDK-wide context, since no context parameter is taken.
        Context ctx = SdkContext.getContext();

        JSONObject result = new JSONObject();

        if (params != null && params.size() > 0) {

            try {
                JSONObject adStyle = new JSONObject();

                // The device snapshot goes in first, so a params entry with the same key
                // overwrites it in the loop below.
                adStyle.put(text.NameDecoder.decode(""), DeviceSnapshot.capture(ctx).toString());
                // remove changes the caller's map: that entry is taken out before the loop and is
                // never copied into the style object.
                Object timestampObj = params.remove(text.NameDecoder.decode(""));
                Set<Map.Entry<String, Object>> entries = params.entrySet();

                for (Map.Entry<String, Object> entry : entries) {
                    adStyle.put(entry.getKey(), entry.getValue());
                }

                // Only a Long is kept; an Integer or String timestamp, or a missing one, is sent
                // as 0, e.g. 42 as an Integer gives 0 while 42L gives 42.
                if (timestampObj instanceof Long) {
                    result.put(text.NameDecoder.decode(""), timestampObj);
                } else {
                    result.put(text.NameDecoder.decode(""), 0);
                }

                result.put(text.NameDecoder.decode(""), adStyle.toString());
            } catch (Exception ignored) {
            }

            // Any exception above leaves result partly filled, and it is still sent.
            sendEventInternal(ctx, ad, action, text.NameDecoder.decode(""), result);
        } else {
            sendNamedEvent(ctx, ad, action, text.NameDecoder.decode(""));
        }
    }

    /**
     * Sends only the ad's time info and extra value as payload; used for events that carry no
     * caller data.
     */
    @JProtect
    @Keep
    private static void sendNamedEvent(Context ctx, AdModel ad, String eventType, String primaryKey) {
        JSONObject result = new JSONObject();
        try {
            // putOpt skips null values, so an ad without time info or extra value yields an empty
            // payload.
            result.putOpt(text.NameDecoder.decode(""), ad.getTimeInfo());
            result.putOpt(text.NameDecoder.decode(""), ad.getExtraValue());
        } catch (JSONException ignored) {
        }

        // The record is built the same way as in sendEventInternal, but without a null-ad check,
        // so ad must be non-null here.
        EventRecord.Builder record = new EventRecord.Builder()
                .setDeviceState(String.valueOf(DeviceState.read(ctx)))
                .setTag(eventType)
                .setLabel(primaryKey)
                .setValue(ad.getEventTag())
                .setReportData(ad.getReportData())
                .setExtra(result);

        record.submit(null);

        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(text.NameDecoder.decode(""), text.NameDecoder.decode("") + eventType + text.NameDecoder.decode("") + primaryKey + text.NameDecoder.decode("") + ad.getEventTag());
        }
    }

    /**
     * Reports an ad event labelled by type, with the ad's extras, enabled flag, optional mode and
     * extra params packed into one string; adModel is read without a null check, so callers must
     * pass one.
     */
    @JProtect
    @Keep
    public static void sendFormEvent(Context ctx, String type, AdModel adModel, AdExtras extra, String actionType, boolean enabled, Map<String, Object> extraParams, int mode) {
        // A null context falls back to the SDK context, which is then used for the device state.
        if (ctx == null) {
            ctx = SdkContext.getContext();
        }
        JSONObject result = new JSONObject();

        try {
            if (extra != null) {
                JSONObject extraJson = extra.toJson();
                extraJson.put(strings.PropertyDecoder.decode(""), enabled);
                // Mode is written only for 1 or 2; any other value, such as 0 or 3, leaves the key
                // out.
                if (mode >= 1 && mode <= 2) {
                    extraJson.put(strings.PropertyDecoder.decode(""), mode);
                }

                if (extraParams != null) {
                    Set<Map.Entry<String, Object>> entries = extraParams.entrySet();
                    for (Map.Entry<String, Object> entry : entries) {
                        extraJson.put(entry.getKey(), entry.getValue());
                    }
                }

                // Written after the extra params, so the ad's type value wins over a params entry
                // with the same key.
                extraJson.put(strings.PropertyDecoder.decode(""), adModel.getTypeValue());
                result.put(strings.PropertyDecoder.decode(""), extraJson.toString());
            }

            result.putOpt(codec.KeyDecoder.decode(""), adModel.getTimeInfo());
            // Age of the ad in seconds: current epoch seconds minus the seconds parsed from the
            // time info, e.g. 1,000,100 minus 1,000,040 gives 60.
            float adShowTime = Double.valueOf(System.currentTimeMillis() / 1000L
                    - AdNetworkChecker.parseSeconds(adModel.getTimeInfo())).floatValue();
            // A negative age, as when the parsed time is in the future, is clamped to 0.
            float timeDuration = adShowTime > 0 ? adShowTime : 0;
            result.putOpt(codec.KeyDecoder.decode(""), timeDuration);

            result.putOpt(codec.KeyDecoder.decode(""), adModel.getExtraValue());
        } catch (JSONException ignored) {
        }
        // Here type becomes the label and actionType the tag.
        EventRecord.Builder builder = new EventRecord.Builder().setDeviceState(String.valueOf(DeviceState.read(ctx))).setTag(actionType).setLabel(type).setValue(adModel.getEventTag()).setReportData(adModel.getReportData()).setExtra(result);

        builder.submit(null);

        // Tracking URLs are sent only when ContextValue.read is non-empty and type equals one
        // specific label, using the ad's secondary URL list.
        if (!TextUtils.isEmpty(ContextValue.read(SdkContext.getContext())) && codec.KeyDecoder.decode("").equals(type)) {
            List<String> appTrackUrl = adModel.getSecondaryUrls();
            SdkContext.getUrlSender().send(UrlBatch.of(appTrackUrl, true));
        }

        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            StringBuilder message = StringUtils.newBuilderFrom(type).append(codec.KeyDecoder.decode("")).append(adModel.getEventTag());
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(codec.KeyDecoder.decode(""), message.toString());
        }

        // The AdStateTracker call comes after the record has been submitted.
        if (codec.KeyDecoder.decode("").equals(type)) {
            AdStateTracker.onLabelMatched(adModel);
        }

    }

    /**
     * Stores a tag and value in EventStore instead of building an EventRecord.
     */
    public static void sendEvent(Context ctx, String tag, long value) {
        EventStore.save(ctx, tag, value);
    }

    @JProtect
    @Keep
    public static void sendJsonEventPublic(Context ctx, AdModel ad, String action, String label, JSONObject extra) {
        // A null extra is replaced with an empty object, so sendEventInternal always gets an
        // object to add the ad's time info to.
        JSONObject properties = extra == null ? new JSONObject() : extra;
        sendEventInternal(ctx, ad, action, label, properties);
    }

    /**
     * The value is nested as an object under a fixed key and sent with a fixed label through the
     * SDK context.
     */
    public static void sendStringEvent(AdModel ad, String eventType, String value) {
        JSONObject result = new JSONObject();
        JSONObject properties = new JSONObject();
        try {
            properties.putOpt(androidx.navigation.c_2.a(""), value);
            result.putOpt(androidx.navigation.c_2.a(""), properties);
        } catch (JSONException e) {
        }
        sendEventInternal(SdkContext.getContext(), ad, eventType, androidx.navigation.c_2.a(""), result);
    }

    public static void sendTypedEvent(Context ctx, AdModel ad, String action, String label) {
        sendNamedEvent(ctx, ad, action, label);
    }

    /**
     * Records the current epoch milliseconds at call time, inside a properties object stored as a
     * string.
     */
    public static void sendTimestampEvent(AdModel ad, String eventType) {
        JSONObject result = new JSONObject();
        JSONObject properties = new JSONObject();
        try {
            properties.put(TextDecoder.decode(""), System.currentTimeMillis());
            result.put(TextDecoder.decode(""), properties.toString());
        } catch (Exception ignored) {
        }
        sendEventInternal(SdkContext.getContext(), ad, eventType, TextDecoder.decode(""), result);
    }

    /**
     * Like sendTimedJsonEvent but with the extra string and duration under different keys; it also
     * sends nothing if the context, ad or extra is null.
     */
    public static void sendJsonDurationEvent(Context ctx, AdModel ad, String eventType, String label, JSONObject extra, long duration) {
        if (ctx != null && ad != null && extra != null) {
            JSONObject result = new JSONObject();

            try {
                String dataKey = androidx.navigation.c_2.a("");
                result.put(dataKey, extra.toString());
                String durationKey = androidx.navigation.c_2.a("");
                result.put(durationKey, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }

            sendEventInternal(ctx, ad, eventType, label, result);
        }
    }

    /**
     * The value is stored as is under one key with a fixed label; no current time is read here.
     */
    public static void sendTimestampValueEvent(AdModel ad, String eventType, long value) {
        JSONObject result = new JSONObject();
        try {
            result.put(TextDecoder.decode(""), value);
        } catch (Exception ignored) {
        }
        sendEventInternal(SdkContext.getContext(), ad, eventType, TextDecoder.decode(""), result);
    }

    /**
     * Builds a fixed properties object with the ad's type value and a capped duration.
     */
    public static void sendDurationEvent(Context ctx, AdModel ad, String action, long duration) {
        JSONObject val = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            params.putOpt(androidx.navigation.c_2.a(""), androidx.navigation.c_2.a(""));
            params.putOpt(androidx.navigation.c_2.a(""), 0);
            params.putOpt(androidx.navigation.c_2.a(""), ad.getTypeValue());
            val.putOpt(androidx.navigation.c_2.a(""), params);
            // Duration is capped at 600000 with no lower bound, e.g. 900000 becomes 600000 and -5
            // stays -5.
            val.put(androidx.navigation.c_2.a(""), Math.min(duration, 600000L));
        } catch (Exception ignored) {
        }

        sendJsonEventPublic(ctx, ad, action, androidx.navigation.c_2.a(""), val);
    }

    /**
     * Reports an ad show: builds the payload with price fields, submits it, sends primary tracking
     * URLs, then tells ShowTracker.
     */
    @JProtect
    @Keep
    public static void sendAdInfoEvent(Context ctx, AdModel ad, String action, Map<String, Object> customParams, Double score) {
        // Called before anything else, even before the context fallback, so the tracker hears of
        // the ad before the record is built.
        AdStateTracker.beforeShowReport(ad);
        if (ctx == null) {
            ctx = SdkContext.getContext();
        }

        JSONObject result = new JSONObject();

        try {
            JSONObject properties = new JSONObject();
            if (customParams != null) {
                Set<Map.Entry<String, Object>> entries = customParams.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }

            // Type and subtype are written after the custom params and overwrite any entries with
            // the same keys.
            properties.put(strings.PropertyDecoder.decode(""), ad.getTypeValue());
            properties.put(strings.PropertyDecoder.decode(""), ad.getSubtypeValue());
            result.put(strings.PropertyDecoder.decode(""), properties.toString());

            result.putOpt(strings.PropertyDecoder.decode(""), ad.getTimeInfo());
            // Same age calculation as in sendFormEvent: current epoch seconds minus the parsed
            // time-info seconds, clamped at 0.
            float adShowTime = Double.valueOf(System.currentTimeMillis() / 1000L
                    - AdNetworkChecker.parseSeconds(ad.getTimeInfo())).floatValue();
            float timeDuration = adShowTime > 0 ? adShowTime : 0;
            result.putOpt(strings.PropertyDecoder.decode(""), timeDuration);

            result.putOpt(strings.PropertyDecoder.decode(""), ad.getExtraValue());

            String originalPrice = ad.getAmountText();
            if (!TextUtils.isEmpty(originalPrice)) {
                try {
                    // The amount text is scaled by 100000 and rounded, e.g. "0.0125" gives 1250;
                    // float precision limits how exact large amounts are.
                    int roundedPrice = Math.round(Float.parseFloat(originalPrice) * 100000.0F);
                    result.put(codec.KeyDecoder.decode(""), roundedPrice);
                } catch (Throwable throwable) {
                    // Text that does not parse as a number still writes the key, with 0.
                    result.put(codec.KeyDecoder.decode(""), 0);
                    throwable.printStackTrace();
                }
            }

            if (ad.getExtraMap() != null) {
                try {
                    Object source = ad.getExtraMap().get(codec.KeyDecoder.decode(""));
                    // The extra-map price path runs only when the source entry parses to exactly
                    // 2; a non-numeric entry throws and is swallowed, leaving no price.
                    if (source != null && Integer.parseInt(source.toString()) == 2) {
                        if (score != null) {
                            // A given score takes priority over the extra-map price, e.g. a score
                            // of 0.5 is sent as 50000.
                            result.put(codec.KeyDecoder.decode(""), Math.round(score.doubleValue() * 100000.0));
                        } else {
                            Object priceObj = ad.getExtraMap().get(codec.KeyDecoder.decode(""));
                            if (priceObj != null) {
                                result.put(codec.KeyDecoder.decode(""),
                                        Math.round(Double.parseDouble(priceObj.toString()) * 100000.0));
                            }
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        } catch (JSONException ignored) {
        }

        // Submitted even if building the payload failed part way, with whatever entries were
        // added.
        new EventRecord.Builder()
                .setDeviceState(String.valueOf(DeviceState.read(ctx)))
                .setTag(action)
                .setLabel(strings.PropertyDecoder.decode(""))
                .setValue(ad.getEventTag())
                .setReportData(ad.getReportData())
                .setExtra(result)
                .submit(null);

        // Unlike sendFormEvent, this sends the primary URL list and has no label condition.
        if (!TextUtils.isEmpty(ContextValue.read(SdkContext.getContext()))) {
            List<String> appTrackUrl = ad.getPrimaryUrls();
            SdkContext.getUrlSender().send(UrlBatch.of(appTrackUrl, true));
        }

        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(strings.PropertyDecoder.decode(""), strings.PropertyDecoder.decode("") + ad.getEventTag());
        }
        // Runs last, after the record and the tracking URLs have been sent.
        ShowTracker.onShowReported();
    }

    /**
     * Sends nothing unless there is an ad and an active listener; the label argument is used as
     * the record tag.
     */
    @JProtect
    @Keep
    public static void sendListenerEvent(String eventName, AdModel ad, String label, EventListener listener) {
        if (ad == null || listener == null || !listener.isActive()) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(text.NameDecoder.decode(""), eventName);
            if (listener.getPayload() != null) {
                // The payload is stored in its string form, so it must have a useful toString.
                data.put(text.NameDecoder.decode(""), listener.getPayload().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendEventInternal(SdkContext.getContext(), ad, label, text.NameDecoder.decode(""), data);

    }

    /**
     * Logs directly like sendToggleEvent, without the ad's time info; ad and its native info must
     * be non-null.
     */
    public static void sendNativeAdTypeEvent(Context ctx, AdModel ad, String action) {
        JSONObject properties = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            properties.put(cipher.LabelDecoder.Secondary.decode(""), ad.getNativeInfo().getNativeAdType());
            properties.put(cipher.LabelDecoder.Secondary.decode(""), ad.getTypeValue());
            result.put(cipher.LabelDecoder.Secondary.decode(""), properties.toString());
        } catch (Throwable e) {
            androidx.navigation.NavigationUtils.INSTANCE.logErrorDefault(e.toString());
        }
        EventRecord record = EventRecord.create(ctx, action, cipher.LabelDecoder.Secondary.decode(""), ad.getEventTag(), result);
        SdkContext.getEventLogger().log(record);
    }

    /**
     * A fixed label with no caller data, routed through sendNamedEvent.
     */
    public static void sendNoDataEvent(Context ctx, AdModel ad, String eventType) {
        sendNamedEvent(ctx, ad, eventType, text.NameDecoder.decode(""));
    }

    /**
     * Sends the milliseconds elapsed since startTime, labelled by action type, only when timing is
     * enabled in settings.
     */
    @JProtect
    @Keep
    public static void sendElapsedEvent(Context ctx, AdModel ad, String actionType, long startTime) {
        if (ctx == null) {
            return;
        }

        // With timing disabled nothing is sent, even though the context is valid.
        if (!SdkContext.getSettings().isTimingEnabled()) {
            return;
        }

        JSONObject result = new JSONObject();
        try {
            // startTime must be in epoch milliseconds, e.g. a start at 1,000 ms read at 4,500 ms
            // gives 3500.
            long elapsed = System.currentTimeMillis() - startTime;
            result.put(androidx.navigation.c_2.a(""), elapsed);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Map the action to its label index; unknown actions get an empty label.
        int index = -1;
        // The switch compares actionType.hashCode() first and then confirms with equals, since
        // different strings can share a hash; a null actionType throws here.
        switch (actionType.hashCode()) {
            case -1695837674:
                if (actionType.equals(TextDecoder.decode(""))) {
                    index = 0;
                }
                break;
            case -1364000502:
                if (actionType.equals(TextDecoder.decode(""))) {
                    index = 3;
                }
                break;
            case -764631662:
                if (actionType.equals(TextDecoder.decode(""))) {
                    index = 4;
                }
                break;
            case -712491894:
                if (actionType.equals(TextDecoder.decode(""))) {
                    index = 2;
                }
                break;
            case 1844104722:
                if (actionType.equals(TextDecoder.decode(""))) {
                    index = 1;
                }
                break;
            case 1912999166:
                if (actionType.equals(androidx.navigation.c_2.a(""))) {
                    index = 5;
                }
                break;
            default:
                break;
        }

        // Each matched index picks its label, and an empty label is still sent rather than
        // skipping the event.
        String label = "";
        switch (index) {
            case 0:
                label = TextDecoder.decode("");
                break;
            case 1:
                label = TextDecoder.decode("");
                break;
            case 2:
                label = TextDecoder.decode("");
                break;
            case 3:
                label = TextDecoder.decode("");
                break;
            case 4:
                label = TextDecoder.decode("");
                break;
            case 5:
                label = TextDecoder.decode("");
                break;
            default:
        }

        sendEventInternal(ctx, ad, actionType, label, result);
    }

    /**
     * Builds a video record whose value is startTime and whose ext value is duration, both as
     * strings; extra is changed in place and ad may be null.
     */
    @JProtect
    @Keep
    public static void sendVideoEvent(AdModel ad, String actionType, String primaryKey, String label, long startTime, long duration, JSONObject extra) {
        if (extra != null) {
            JSONObject properties = new JSONObject();

            try {
                // An existing properties string is parsed back into an object so new entries are
                // merged with it; text that is not JSON throws and skips the rest of this block.
                String adExtraProperties = extra.optString(cipher.FieldDecoder.decode(""), null);
                if (adExtraProperties != null) {
                    properties = new JSONObject(adExtraProperties);
                }

                // The device snapshot is added for every label except one, and that same label
                // triggers the show handling below.
                if (!cipher.FieldDecoder.decode("").equals(label)) {
                    properties.put(cipher.LabelDecoder.decode(""), DeviceSnapshot.capture(SdkContext.getContext()).toString());
                }
                extra.put(cipher.FieldDecoder.decode(""), properties.toString());
                extra.put(cipher.FieldDecoder.decode(""), primaryKey);

                if (cipher.FieldDecoder.decode("").equals(label)) {
                    AdStateTracker.onLabelMatched(ad);

                    // The show time comes from extra, not from the ad, and goes through the same
                    // age calculation clamped at 0.
                    String adShowTimeStr = extra.optString(cipher.FieldDecoder.decode(""));
                    float adShowTime = Double.valueOf(System.currentTimeMillis() / 1000L
                            - AdNetworkChecker.parseSeconds(adShowTimeStr)).floatValue();
                    float timeDuration = adShowTime > 0 ? adShowTime : 0;
                    extra.putOpt(cipher.FieldDecoder.decode(""), timeDuration);

                    if (!TextUtils.isEmpty(ContextValue.read(SdkContext.getContext()))) {
                        // Tracking URLs need a non-null ad and a non-empty ContextValue; the
                        // label-matched callback above runs even when ad is null.
                        if (ad != null) {
                            List<String> appTrackUrl = ad.getSecondaryUrls();
                            SdkContext.getUrlSender().send(UrlBatch.of(appTrackUrl, true));

                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }

        // Submitted in every case, even when extra is null or JSON handling failed, because the
        // builder sits outside the extra block.
        new EventRecord.Builder()
                .setCategory(actionType)
                .setTag(primaryKey)
                .setLabel(label)
                .setValue(String.valueOf(startTime))
                .setExtValue(String.valueOf(duration))
                .setReportData(ad != null ? ad.getReportData() : null)
                .setExtra(extra)
                .submit(null);

        if (androidx.navigation.NavigationUtils.INSTANCE.getDebugEnabled()) {
            androidx.navigation.NavigationUtils.INSTANCE.logDebugWithTag(cipher.FieldDecoder.decode(""), cipher.FieldDecoder.decode(""));
        }

    }

    public static void ignore(AdModel ad) {
    }

    /**
     * Passing -1 makes sendAdEvent leave out the duration entry.
     */
    public static void sendMapEventDefault(AdModel ad, String actionType, Map<String, Object> extraData) {
        sendAdEvent(ad, actionType, -1, extraData);
    }

    /**
     * Same packing as sendMapEventInternal, but under a key from ExtraDecoder; a failed put is
     * printed, and the event is still sent.
     */
    public static void sendMapEventWithString(Context ctx, AdModel ad, String action, String label, Map<String, Object> params) {

        JSONObject result = new JSONObject();
        JSONObject properties = new JSONObject();

        try {
            if (params != null) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }

            result.put(strings.ExtraDecoder.decode(""), properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * Same packing under a key from ValueDecoder.
     */
    public static void sendMapEventWithData(Context ctx, AdModel ad, String action, String label, Map<String, Object> params) {
        JSONObject result = new JSONObject();
        try {
            JSONObject properties = new JSONObject();
            if (params != null) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }

            result.put(cipher.ValueDecoder.decode(""), properties.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * Same packing under a key from FieldDecoder; Throwable is caught here, so even runtime errors
     * while copying leave the event sent.
     */
    public static void sendMapEvent(Context ctx, AdModel ad, String action, String label, Map<String, Object> params) {
        JSONObject result = new JSONObject();
        JSONObject properties = new JSONObject();

        try {
            if (params != null) {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }

            result.put(cipher.FieldDecoder.decode(""), properties.toString());
        } catch (Throwable e) {
            androidx.navigation.NavigationUtils.INSTANCE.logErrorDefault(e.toString());
        }
        sendEventInternal(ctx, ad, action, label, result);
    }

    /**
     * A non-null extra is sent as a string under one key; a null extra falls back to
     * sendNamedEvent so an event is still recorded.
     */
    public static void sendJsonEvent(Context ctx, AdModel ad, String actionType, String label, JSONObject extra) {
        if (extra != null) {
            JSONObject properties = new JSONObject();

            try {
                properties.put(codec.KeyDecoder.decode(""), extra.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendEventInternal(ctx, ad, actionType, label, properties);
        } else {
            sendNamedEvent(ctx, ad, actionType, label);
        }

        // The label check runs after sending on both branches, so the tracker sees the ad only
        // after its record was submitted.
        if (codec.KeyDecoder.decode("").equals(label)) {
            AdStateTracker.onLabelMatched(ad);
        }
    }

}
