/*
 * Request body for reporting a video, serialized by Gson as a numeric vid and a reason string,
 * both set by the constructor.
 */
package com.ixdazo.app.sdk.videosdk.network.request;

import com.google.gson.annotations.SerializedName;

public class ReportVideoRequest extends BaseRequest {

    @SerializedName("vid")
    public int vid;

    @SerializedName("reason")
    public String reason;

    public ReportVideoRequest(int vid, String reason) {
        this.vid = vid;
        this.reason = reason;
    }
}
