/*
 * Generic envelope that wraps a payload of type T with a numeric code, info and msg texts, and a
 * Long time that stays null when absent. Only info can be changed after parsing.
 */
package com.ixdazo.app.sdk.videosdk.network.response;

public class Response<T> {
    private int code;
    private T data;
    private String info;
    private String msg;
    private Long time;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public Long getTime() {
        return time;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
