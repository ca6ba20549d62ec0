/*
 * Records who received a red bean: the receiver's name, bean id, sender id, team id and receiver
 * type, all as strings. CustomAttachParser builds it for type 6, and fromJson fills it. toJson
 * writes the same five keys under "data", so a sent attachment parses back to equal field values.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class ReceiverAttachment extends CustomAttachment {

    private final String KEY_NAME = "name";
    private final String KEY_BEAN_ID = "beanId";
    private final String KEY_SEND_ID = "sendId";
    private final String KEY_TEAM_ID = "teamId";
    private final String KEY_RECEIVE_TYPE = "receiverType";

    //接收者姓名、红豆id、发送方ID、群id、接收类型
    private String name;
    private String beanId;
    private String sendId;
    private String teamId;
    private String receiverType;

    public ReceiverAttachment() {
        super(CustomAttachmentType.Receiver);
    }

    public String getBeanId() {
        return beanId;
    }

    public String getName() {
        return name;
    }

    public String getReceiverType() {
        return receiverType;
    }

    public String getSendId() {
        return sendId;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, name);
        data.put(KEY_BEAN_ID, beanId);
        data.put(KEY_SEND_ID, sendId);
        data.put(KEY_TEAM_ID, teamId);
        data.put(KEY_RECEIVE_TYPE, receiverType);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // Each missing key leaves its field null without throwing. For example,
        // {"name":"A","teamId":"t1"} yields name A, teamId t1 and null for the other three.
        this.name = data.getString(KEY_NAME);
        this.beanId = data.getString(KEY_BEAN_ID);
        this.sendId = data.getString(KEY_SEND_ID);
        this.teamId = data.getString(KEY_TEAM_ID);
        this.receiverType = data.getString(KEY_RECEIVE_TYPE);
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public ReceiverAttachment(String name, String beanId, String sendId, String teamId, String receiverType) {
        // Chains to the no-argument constructor so that toJson writes the Receiver type. None of
        // the five arguments is checked, so any of them may be null.
        this();
        this.name = name;
        this.beanId = beanId;
        this.sendId = sendId;
        this.teamId = teamId;
        this.receiverType = receiverType;
    }
}
