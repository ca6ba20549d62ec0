/*
 * Describes one opened red packet together with its receipts. The outer class holds the
 * packet-level amounts, counts and remark, and receiveList carries one ReceiveListDTO per receipt.
 * Both classes are mutable holders that implement Serializable, so the whole graph, nested list
 * elements included, can go through Java object serialization.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;
import java.util.List;

public class RedBeanOpended implements Serializable {

    private String amount;
    private String avatar;
    /**
     * Integer here, while other beans in this package use Long or long for beanId, so values
     * copied between them need a conversion.
     */
    private Integer beanId;
    /**
     * Boxed Boolean, so it is null when absent; unboxing it in a condition without a null check
     * throws NullPointerException.
     */
    private Boolean cache;
    private String myAmount;
    private String nickName;
    private String orderId;
    /**
     * packetCount and receivedCount are boxed Integers and read as null when the data leaves them
     * out, so arithmetic on them needs a null check first.
     */
    private Integer packetCount;
    /**
     * Null until set. getReceiveList returns the stored list itself rather than a copy, so changes
     * made through it show up in this object.
     */
    private List<ReceiveListDTO> receiveList;
    private String receivedAmount;

    private Integer receivedCount;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBeanId() {
        return beanId;
    }

    public Boolean getCache() {
        return cache;
    }

    public String getMyAmount() {
        return myAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getPacketCount() {
        return packetCount;
    }

    public List<ReceiveListDTO> getReceiveList() {
        return receiveList;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }

    public Integer getReceivedCount() {
        return receivedCount;
    }

    public String getRemark() {
        return remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(Integer beanId) {
        this.beanId = beanId;
    }

    public void setCache(Boolean cache) {
        this.cache = cache;
    }

    public void setMyAmount(String myAmount) {
        this.myAmount = myAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPacketCount(Integer packetCount) {
        this.packetCount = packetCount;
    }

    public void setReceiveList(List<ReceiveListDTO> receiveList) {
        this.receiveList = receiveList;
    }

    public void setReceivedAmount(String receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public void setReceivedCount(Integer receivedCount) {
        this.receivedCount = receivedCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * Static nested and Serializable, which the outer class needs for its receiveList elements to
     * serialize.
     */
    public static class ReceiveListDTO implements Serializable {
        private String amount;

        private String avatar;
        private Integer beanId;
        private String createTime;
        /**
         * Primitive, so an unset delayType reads as 0.
         */
        private int delayType;
        /**
         * A String here, whereas MatrimonalBean keeps sex as an Integer.
         */
        private String sex;

        private Boolean luck;
        private String nickName;

        public String getAmount() {
            return amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBeanId() {
            return beanId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDelayType() {
            return delayType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        /**
         * Named like a boolean getter but returns a boxed Boolean that may be null, so compare it
         * with Boolean.TRUE or null-check it before unboxing.
         */
        public Boolean isLuck() {
            return luck;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeanId(Integer beanId) {
            this.beanId = beanId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDelayType(int delayType) {
            this.delayType = delayType;
        }

        public void setLuck(Boolean luck) {
            this.luck = luck;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
