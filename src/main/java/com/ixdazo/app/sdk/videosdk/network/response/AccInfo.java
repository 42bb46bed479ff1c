/*
 * Read-only account record. It has private fields, no setters and no constructor, so only
 * reflection-based deserialization such as Gson can fill it; an absent sex stays null rather than
 * 0.
 */
package com.ixdazo.app.sdk.videosdk.network.response;

public class AccInfo {
    private String channel;
    private String nickname;
    private String portrait;
    private Integer sex;
    private String token;
    private String uid;

    public String getChannel() {
        return channel;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public Integer getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }
}
