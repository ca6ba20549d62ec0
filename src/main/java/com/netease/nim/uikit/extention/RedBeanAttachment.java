/*
 * Carries a red bean message whose "data" payload holds beanId, exclusive, exclusiveName,
 * targetId, orderId, packetType, teamMsg, amount, createTime and remark. CustomAttachParser
 * creates it for type 1 and fills it through fromJson. Packet type and the team flag are boxed, so
 * an absent key leaves them null instead of failing, unlike the primitive fields in PayAttachment
 * and NotifyAttachment. Amount and createTime are kept as strings.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class RedBeanAttachment extends CustomAttachment {

    private static final String TAG = "RedPacketAttachment";
    private static final String TAG_BEAN_ID = "beanId";
    private static final String TAG_EXCLUSIVE_ID = "exclusive";
    private static final String TAG_ORDER_ID = "orderId";
    private static final String TAG_PACKET_TYPE = "packetType";
    private static final String TAG_TEAM_MSG = "teamMsg";
    private static final String TAG_AMOUNT = "amount";
    private static final String TAG_CREATE_TIME = "createTime";
    private static final String TAG_REMARK = "remark";
    private static final String TAG_EXCLUSIVE_NAME = "exclusiveName";
    private static final String TAG_TARGET_ID = "targetId";


    //名称、个数、头像、创建时间、红豆id、专属名称、订单id、红豆类型、是否群消息、（如果是专属的用户id）

    private String beanId;
    private String exclusive;
    private String orderId;
    /**
     * Null when the payload has no packetType; read it through getPacketType, which substitutes 0.
     */
    private Integer packetType;
    /**
     * Null when the payload has no teamMsg. getTeamMsg returns it as is, so callers that unbox it
     * must handle null.
     */
    private Boolean teamMsg;


    private String amount;
    private String avatar;
    private String createTime;
    private String remark;
    private String exclusiveName;
    private String targetId;

    public RedBeanAttachment() {
        super(CustomAttachmentType.RedBean);
    }

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBeanId() {
        return beanId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getExclusiveName() {
        return exclusiveName;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPacketType() {
        // Maps a null packet type to 0: a payload without packetType reads as 0, while a stored 2
        // stays 2.
        return packetType == null ? 0:packetType;
    }

    public String getRemark() {
        return remark;
    }

    public String getTargetId() {
        return targetId;
    }

    public Boolean getTeamMsg() {
        return teamMsg;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(TAG_BEAN_ID, beanId);
        data.put(TAG_ORDER_ID, orderId);
        data.put(TAG_PACKET_TYPE, packetType);
        data.put(TAG_TEAM_MSG, teamMsg);


        data.put(TAG_AMOUNT, amount);
        data.put(TAG_CREATE_TIME, createTime);
        data.put(TAG_REMARK, remark);
        data.put(TAG_EXCLUSIVE_NAME, exclusiveName);
        data.put(TAG_TARGET_ID, targetId);
        // The exclusive field goes out under the key "exclusive", which is the same key parseData
        // reads.
        data.put(TAG_EXCLUSIVE_ID, exclusive);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        this.beanId = data.getString(TAG_BEAN_ID);
        this.exclusive = data.getString(TAG_EXCLUSIVE_ID);
        this.orderId = data.getString(TAG_ORDER_ID);
        // getInteger and getBoolean return null for absent keys, and the boxed fields hold that
        // null without unboxing.
        this.packetType = data.getInteger(TAG_PACKET_TYPE);
        this.teamMsg = data.getBoolean(TAG_TEAM_MSG);

        // getString turns a numeric value into its text, so "amount":5 is stored as "5"; the same
        // holds for createTime.
        this.amount = data.getString(TAG_AMOUNT);
        this.createTime = data.getString(TAG_CREATE_TIME);
        this.remark = data.getString(TAG_REMARK);
        this.exclusiveName = data.getString(TAG_EXCLUSIVE_NAME);
        this.targetId = data.getString(TAG_TARGET_ID);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExclusive(String exclusive) {
        this.exclusive = exclusive;
    }

    public void setExclusiveName(String exclusiveName) {
        this.exclusiveName = exclusiveName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPacketType(Integer packetType) {
        this.packetType = packetType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTeamMsg(Boolean teamMsg) {
        this.teamMsg = teamMsg;
    }
}
