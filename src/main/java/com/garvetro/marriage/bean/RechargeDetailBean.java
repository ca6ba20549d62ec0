/*
 * Holds one transaction record as mutable string and integer fields with plain getters and
 * setters, and implements Serializable so it can go through Java object serialization. No field is
 * parsed or checked here.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class RechargeDetailBean implements Serializable {

    /**
     * Amounts are kept as strings, so any arithmetic on amount, serviceAmount or tranAmount needs
     * the caller to parse them first; nothing here validates their format.
     */
    private String amount;
    /**
     * The only boxed numeric field. It reads as null when never set, so unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer cashStatus;
    private String cashTarget;
    /**
     * Times are stored as raw strings; nothing here parses them or enforces any order between
     * createTime and finishTime.
     */
    private String createTime;
    private String finishTime;
    private String orderId;
    private String payType;
    private String serviceAmount;
    private String status;
    private String title;
    private String tranAmount;

    public String getAmount() {
        return amount;
    }

    public Integer getCashStatus() {
        return cashStatus;
    }

    public String getCashTarget() {
        return cashTarget;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTranAmount() {
        return tranAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashStatus(Integer cashStatus) {
        this.cashStatus = cashStatus;
    }

    public void setCashTarget(String cashTarget) {
        this.cashTarget = cashTarget;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranAmount(String tranAmount) {
        this.tranAmount = tranAmount;
    }
}
