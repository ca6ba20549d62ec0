/*
 * Serializable holder for one gift record: avatar, ids, creation time and gift details, plus a
 * mark flag.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class GiftBean implements Serializable {
    private Integer amount;
    private String avatar;
    private Integer beanId;
    /**
     * createTime is kept as a String and is never parsed here.
     */
    private String createTime;
    private Integer giftKey;
    private String giftName;
    private String orderId;

    /**
     * A primitive boolean, false until set. It is read through getMark rather than isMark.
     */
    private boolean mark;

    public Integer getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBeanId() {
        return beanId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getGiftKey() {
        return giftKey;
    }

    public String getGiftName() {
        return giftName;
    }

    public boolean getMark() {
        return mark;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(Integer beanId) {
        this.beanId = beanId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftKey(Integer giftKey) {
        this.giftKey = giftKey;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
