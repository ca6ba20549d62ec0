/*
 * Holds a notification's numeric id, cover, summary and title, mapped to the "data" payload keys
 * id, msgCover, summary and title. CustomAttachParser creates it for type 3 and fills it through
 * fromJson; toJson sends it out again with the same keys.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class NotifyAttachment extends CustomAttachment {

    private static final String KEY_ID = "id";
    private static final String KEY_MSGCOVER = "msgCover";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TITLE = "title";
    //唯一id,图标，内容总结，标题
    private int id;
    private String msgCover;
    private String summary;
    private String title;

    public NotifyAttachment() {
        super(CustomAttachmentType.Notify);
    }

    public int getId() {
        return id;
    }

    public String getMsgCover() {
        return msgCover;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_ID, id);
        data.put(KEY_MSGCOVER, msgCover);
        data.put(KEY_SUMMARY, summary);
        data.put(KEY_TITLE, title);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // getInteger returns an Integer that is unboxed into the int field. A missing or null id
        // therefore throws NullPointerException here and leaves the three string fields unset. A
        // numeric string such as "7" is converted to 7.
        this.id = data.getInteger(KEY_ID);
        this.msgCover = data.getString(KEY_MSGCOVER);
        this.summary = data.getString(KEY_SUMMARY);
        this.title = data.getString(KEY_TITLE);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgCover(String msgCover) {
        this.msgCover = msgCover;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
