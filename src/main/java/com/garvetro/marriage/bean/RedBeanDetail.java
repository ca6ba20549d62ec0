/*
 * Holds one bill entry as plain fields with getters and setters, and implements Serializable for
 * Java object serialization. Amounts and times are kept as strings and are never parsed here.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class RedBeanDetail implements Serializable {

    /**
     * afterAmount and amount are both strings, so any check that the balance follows from the
     * amount must parse them in the caller.
     */
    private String afterAmount;
    private String amount;
    private String billName;
    /**
     * A free string; no set of allowed values is enforced here.
     */
    private String billType;
    private String createTime;
    /**
     * Primitive, so an unset id reads as 0.
     */
    private int id;
    private String orderId;

    /**
     * 余额
     */
    public String getAfterAmount() {
        return afterAmount;
    }

    /**
     * 金额
     */
    public String getAmount() {
        return amount;
    }

    /**
     * 账单名
     */
    public String getBillName() {
        return billName;
    }

    public String getBillType() {
        return billType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setAfterAmount(String afterAmount) {
        this.afterAmount = afterAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
