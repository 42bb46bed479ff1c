/*
 * Mutable holder that pairs a platform string with a list of joins strings. Both are null until
 * they are set or deserialized.
 */
package com.ixdazo.app.sdk.videosdk.network.response;

import java.util.List;

public class TokenRegisterBean {

    private List<String> joins;
    private String platform;

    public List<String> getJoins() {
        return joins;
    }

    public String getPlatform() {
        return platform;
    }

    public void setJoins(List<String> joins) {
        this.joins = joins;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
