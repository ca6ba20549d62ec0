/*
 * Holds the fields of a custom chat attachment and converts them to and from a fastjson
 * JSONObject. packData writes each field under its key constant and parseData reads each one back
 * under the same key, so the two methods must list the same keys. The superclass constructor
 * receives 2, while getType reports the stored type field, or 0 when no type has been set or
 * parsed.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class RoseAttachment extends CustomAttachment {

    private static final String TAG_TYPE = "type";
    private static final String TAG_AMOUNT = "amount";
    private static final String TAG_ORDER_ID = "orderId";
    private static final String TAG_BEAN_ID = "beanId";
    private static final String TAG_TEAM_ID = "teamId";
    private static final String TAG_CREATE_TIME = "createTime";
    private static final String TAG = "RedPacketAttachment";

    /**
     * Kept as a nullable Integer so that a payload missing "type" parses to null, which getType
     * then reports as 0.
     */
    private Integer type;
    private String amount;

    private String orderId;

    private String beanId;

    private String teamId;

    private String createTime;


    public RoseAttachment() {
        super(2);
    }

    public String getAmount() {
        return amount;
    }

    public String getBeanId() {
        return beanId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public int getType() {
        // Mapping null to 0 avoids an unboxing NullPointerException when no type has been set or
        // parsed.
        return type == null ? 0 : type;
    }

    @Override
    public JSONObject packData() {
        //在这里提供要发送的附加数据内容
        JSONObject data = new JSONObject();
        data.put(TAG_BEAN_ID, beanId);
        data.put(TAG_ORDER_ID, orderId);
        data.put(TAG_TEAM_ID, teamId);
        data.put(TAG_TYPE, type);
        data.put(TAG_AMOUNT, amount);
        data.put(TAG_CREATE_TIME, createTime);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // 在这里提供如何解析附加数据的方法
        beanId = data.getString(TAG_BEAN_ID);
        orderId = data.getString(TAG_ORDER_ID);
        teamId = data.getString(TAG_TEAM_ID);
        // getInteger gives null when the key is absent, so getType returns 0 after such a parse.
        type = data.getInteger(TAG_TYPE);
        amount = data.getString(TAG_AMOUNT);
        createTime = data.getString(TAG_CREATE_TIME);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
