/*
 * Represents a payment record with an amount, bill type, creation time, order id, remark, title
 * and a status kept in its own private type field. The outer message type stays Pay (4), held by
 * CustomAttachment, while the status travels inside the payload under "type". A sent message
 * therefore carries two different type values at two levels.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class PayAttachment extends CustomAttachment {

    private static final String TAG_AMOUNT = "amount";
    private static final String TAG_BILLTYPE = "billType";
    private static final String TAG_CREATETIME = "createTime";
    private static final String TAG_ORDER_ID = "orderId";
    private static final String TAG_REMARK = "remark";
    private static final String TAG_TITLE = "title";
    private static final String TAG_TYPE = "type";
    //交易金额、类型 (付款 退款)、时间戳、订单号、备注、标题、交易状态 (成功，已收款，已退款)
    private double amount; //金额
    private int billType; //交易类型，付款
    private long createTime; //创建时间
    private String orderId;
    private String remark;
    private String title;
    /**
     * This field hides the inherited type field: code in this class that names type reaches this
     * field, while CustomAttachment.toJson still reads its own field.
     */
    private int type;//交易状态

    public PayAttachment() {
        super(CustomAttachmentType.Pay);
    }

    public double getAmount() {
        return amount;
    }

    public int getBillType() {
        return billType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        // Returns the inherited attachment type, Pay, not the status field that setType writes and
        // packData sends.
        return super.getType();
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(TAG_AMOUNT, amount);
        data.put(TAG_BILLTYPE, billType);
        data.put(TAG_CREATETIME, createTime);
        data.put(TAG_ORDER_ID, orderId);
        data.put(TAG_REMARK, remark);
        data.put(TAG_TITLE, title);
        data.put(TAG_TYPE, type);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // The four numeric values are unboxed into primitives, so a missing or null amount,
        // billType, createTime or type throws NullPointerException inside parseData. The string
        // keys simply become null.
        this.amount = data.getDouble(TAG_AMOUNT);
        this.billType = data.getInteger(TAG_BILLTYPE);
        this.createTime = data.getLong(TAG_CREATETIME);
        this.orderId = data.getString(TAG_ORDER_ID);
        this.remark = data.getString(TAG_REMARK);
        this.title = data.getString(TAG_TITLE);
        this.type = data.getInteger(TAG_TYPE);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
