/*
 * Holds one bank card entry as plain fields with getters and setters. Because it is Serializable,
 * it can be carried in an Intent or a Bundle.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    private String bankCardId;
    private String bankCode;
    private String bankName;
    /**
     * cardType and defaultBank are boxed, so they are null when unset. Unboxing them directly, as
     * in if (getDefaultBank()), would then throw NullPointerException.
     */
    private Integer cardType;
    private Boolean defaultBank;
    private String id;

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public Integer getCardType() {
        return cardType;
    }

    public Boolean getDefaultBank() {
        return defaultBank;
    }

    public String getId() {
        return id;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public void setDefaultBank(Boolean defaultBank) {
        this.defaultBank = defaultBank;
    }

    public void setId(String id) {
        this.id = id;
    }
}
