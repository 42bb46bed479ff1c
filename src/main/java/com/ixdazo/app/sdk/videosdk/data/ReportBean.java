/*
 * Carries one entry for a list built with a multi-item adapter. getItemType returns either
 * ITEM_TYPE (2) or ITEM_CONTENT (1), so the adapter can pick a layout per row, and isCheck holds
 * whether the entry is selected. Only the three-argument constructor sets serverKey and type; the
 * other constructors leave them null and 0.
 */
package com.ixdazo.app.sdk.videosdk.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReportBean implements MultiItemEntity {
    /**
     * These are itemType values. VIDEO and USER below are a separate scale stored in type, so the
     * equal numbers 1 and 2 are not interchangeable between the two.
     */
    public static final int ITEM_TYPE = 2;
    public static final int ITEM_CONTENT = 1;
    public static final int VIDEO = 1;
    public static final int USER = 2;

    private String serverKey;
    private String title;
    private int itemType;
    private int type;

    private boolean isCheck;

    public ReportBean(){}

    public ReportBean(String key, String title, int type) {
        this.serverKey = key;
        this.title = title;
        this.type = type;
        this.itemType = ITEM_CONTENT;
    }

    /**
     * Lets the caller choose the row kind, for example ITEM_TYPE for an entry that carries only a
     * title.
     */
    public ReportBean(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public ReportBean(String title) {
        this.title = title;
        this.itemType = ITEM_CONTENT;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getServerKey() {
        return serverKey;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setServerKey(String serverKey) {
        this.serverKey = serverKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
