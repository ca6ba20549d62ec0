/*
 * Serializable data holder for one team member, carrying who the member is, how they joined and
 * their mute state; handwritten getters and setters cover most fields while Lombok generates
 * accessors for the mute details.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class TeamMemberBean implements Serializable {

    /**
     * Boxed Integer, like age, so it stays null until set and callers must check for null before
     * unboxing.
     */
    private Integer           addType;
    private String            identity;
    private String            inviterName;

    /**
     * Primitive long, so an unset bean id reads as 0 rather than null, unlike the Long bean id in
     * UserBean.
     */
    private long             beanId;
    private String            aesId;
    private String            nickName;
    private String            avatar;
    private String            sex;
    private Integer           age;
    private String            vipLv;
    private String            leaveId;
    private String            city;
    private String            createTime;

    /**
     * Lombok would generate isMute and setMute here, but the handwritten methods below already
     * have those names, so Lombok skips them and the explicit versions are the ones used.
     */
    @Getter
    @Setter
    private boolean           mute;  // 禁言标记 群内禁言
    @Getter
    @Setter
    private String            muteTime;  //禁言时间
    /**
     * The annotations apply to both fields in this declaration, so Lombok generates
     * getBanTypeRose, getBanTypeOs and their setters; being Boolean wrappers, they use the get
     * prefix and may return null.
     */
    @Getter
    @Setter
    private Boolean           banTypeRose,banTypeOs;  //禁言类型

    public Integer getAddType() {
        return addType;
    }

    public void setAddType(Integer addType) {
        this.addType = addType;
    }

    public String getAesId() {
        return aesId;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public long getBeanId() {
        return beanId;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVipLv() {
        return vipLv;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getInviterName() {
        return inviterName;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
	

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}
}
