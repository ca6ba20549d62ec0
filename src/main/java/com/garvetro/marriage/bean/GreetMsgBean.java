/*
 * Serializable holder for one greeting message row: sender identity fields (aesId, avatar, beanId,
 * nickName, sex), content, dateFormat and id.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

public class GreetMsgBean implements Serializable {
    private String aesId;
    private String avatar;
    private Integer beanId;
    private String content;
    /**
     * dateFormat holds text exactly as set; this class does no date formatting or parsing.
     */
    private String dateFormat;
    private Integer id;
    private String nickName;
    /**
     * sex is stored as a String, so callers compare text rather than an enum or number.
     */
    private String sex;

    public String getAesId() {
        return aesId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBeanId() {
        return beanId;
    }

    public String getContent() {
        return content;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(Integer beanId) {
        this.beanId = beanId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
