/*
 * Request body for reporting an author. Gson serializes its public fields under the keys blocked,
 * aid and reason, and the constructor sets all three.
 */
package com.ixdazo.app.sdk.videosdk.network.request;

import com.google.gson.annotations.SerializedName;

public class ReportAuthorRequest extends BaseRequest {

    @SerializedName("blocked")
    public boolean blocked;

    @SerializedName("aid")
    public String aid;

    @SerializedName("reason")
    public String reason;

    public ReportAuthorRequest(boolean blocked, String aid, String reason) {
        this.blocked = blocked;
        this.aid = aid;
        this.reason = reason;
    }
}
