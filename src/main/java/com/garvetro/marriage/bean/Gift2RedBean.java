/*
 * Serializable holder for one gift summary row: amount, giftCount, giftKey, giftName and
 * totalValue, with plain getters and setters.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class Gift2RedBean implements Serializable {
    private Integer amount;
    private Integer giftCount;
    private Integer giftKey;
    private String giftName;
    /**
     * totalValue is a Double while the counts are Integer. All of them are boxed, so they are null
     * when unset, and nothing here computes totalValue from the others.
     */
    private Double totalValue;

    public Integer getAmount() {
        return amount;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public Integer getGiftKey() {
        return giftKey;
    }

    public String getGiftName() {
        return giftName;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftKey(Integer giftKey) {
        this.giftKey = giftKey;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }
}
