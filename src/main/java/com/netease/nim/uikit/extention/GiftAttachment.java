/*
 * Carries a gift message's receiver name, gift key and bean id, stored in the "data" payload under
 * receiverName, giftKey and beanId. CustomAttachParser builds it empty for type 8 and fills it
 * with fromJson. All fields are strings, so missing keys become null without an exception.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class GiftAttachment extends CustomAttachment {

    private final String KEY_RECEIVER_NAME = "receiverName";
    private final String KEY_GIFT_KEY = "giftKey";
    private final String KEY_BEAN_ID = "beanId";

    private String receiverName;
    private String giftKey;
    private String beanId;

    public GiftAttachment() {
        super(CustomAttachmentType.Gift);
    }

    public String getBeanId() {
        return beanId;
    }

    public String getGiftKey() {
        return giftKey;
    }

    public String getReceiverName() {
        return receiverName;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_RECEIVER_NAME, receiverName);
        data.put(KEY_GIFT_KEY,giftKey);
        data.put(KEY_BEAN_ID, beanId);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        this.receiverName = data.getString(KEY_RECEIVER_NAME);
        this.giftKey = data.getString(KEY_GIFT_KEY);
        this.beanId = data.getString(KEY_BEAN_ID);
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public void setGiftKey(String giftKey) {
        this.giftKey = giftKey;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public GiftAttachment(int type, String receiverName, String giftKey, String beanId) {
        // Unlike the no-argument constructor, this passes the caller's type to the base class, so
        // toJson writes that value as the outer type. Pass CustomAttachmentType.Gift if
        // CustomAttachParser must read it back as a gift.
        super(type);
        this.receiverName = receiverName;
        this.giftKey = giftKey;
        this.beanId = beanId;
    }
}
