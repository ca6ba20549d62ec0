/*
 * Serializable holder for one exchange record: amount, creation time, gift amount, gift key and
 * gift name.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class GiftExchangeBean implements Serializable {
    /**
     * amount is a Double, unlike giftAmount, which is an Integer. Neither is computed from the
     * other in this class.
     */
    private Double amount;
    private String createTime;
    private Integer giftAmount;
    private Integer giftKey;
    private String giftName;

    public Double getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getGiftAmount() {
        return giftAmount;
    }

    public Integer getGiftKey() {
        return giftKey;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiftAmount(Integer giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftKey(Integer giftKey) {
        this.giftKey = giftKey;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
