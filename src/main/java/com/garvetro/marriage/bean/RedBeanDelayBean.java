/*
 * Plain mutable holder for one record that pairs a send-side party (sendAvatar, sendBeanId,
 * sendNickName) with a second set of unprefixed avatar, nickName and beanId fields, plus an
 * amount, a creation time and an id.
 */
package com.garvetro.marriage.bean;

public class RedBeanDelayBean {

    /**
     * Kept as a string and returned exactly as stored, without any numeric parsing.
     */
    private String amount;
    private String avatar;
    /**
     * Primitive longs, like the int id, default to 0 when never set, so a zero beanId or
     * sendBeanId cannot be told apart from a missing one.
     */
    private long beanId;
    private String createTime;
    private int id;
    private String nickName;
    private String sendAvatar;
    private long sendBeanId;
    private String sendNickName;

    /**
     * 收款金额
     */
    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBeanId() {
        return beanId;
    }

    /**
     * 收款时间
     */
    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * 发送方头像
     */
    public String getSendAvatar() {
        return sendAvatar;
    }

    /**
     * 发送方id
     */
    public long getSendBeanId() {
        return sendBeanId;
    }

    /**
     * 发送方昵称
     */
    public String getSendNickName() {
        return sendNickName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSendAvatar(String sendAvatar) {
        this.sendAvatar = sendAvatar;
    }

    public void setSendBeanId(long sendBeanId) {
        this.sendBeanId = sendBeanId;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }
}
