/*
 * Carries one team's settings, counters and member list as mutable fields with plain getters and
 * setters. It implements Serializable so that it and its MemberListDTO entries can go through Java
 * object serialization. Only getApplyCount adds logic, replacing a missing count with 0; every
 * other getter returns its field as stored, including null.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;
import java.util.List;

public class TeamInfo implements Serializable {


    private String alias;
    private String announcement;

    private String icon;
    /**
     * Boxed Double, so fee is null when absent; feeSwitch is a separate flag, and nothing here
     * ties the two together.
     */
    private Double fee;
    private String identity;
    private String intro;
    /**
     * memberLimit and count are independent Integers; nothing here checks that count stays within
     * memberLimit or matches the size of memberList.
     */
    private Integer memberLimit;


    private String muteTime;
    private String name;
    private Integer remind;


    private String teamStatus;
    private String teamType;


    private Boolean vipSwitch;
    private Integer count;
    private Integer applyCount;
    /**
     * All the switch fields are boxed Booleans, so null means not supplied, and unboxing one in a
     * condition throws NullPointerException.
     */
    private Boolean feeSwitch;
    private Boolean friendSwitch;
    private Boolean inviteSwitch;
    private Boolean showName;

    /**
     * Boxed Long, so teamId reads as null until it is set.
     */
    private Long teamId;
    private List<MemberListDTO> memberList;

    public String getAlias() {
        return alias;
    }

    public String getAnnouncement() {
        return announcement;
    }

    /**
     * Never returns null. A null applyCount, for example when the data left it out, comes back as
     * 0, while a stored 5 comes back as 5. As a result, getApplyCount() > 0 can be evaluated
     * without a null check, unlike the same test on getCount().
     */
    public Integer getApplyCount() {
        if(applyCount!=null){
            return applyCount;
        }
        return 0;
    }

    public Integer getCount() {
        return count;
    }

    public Double getFee() {
        return fee;
    }

    public Boolean getFeeSwitch() {
        return feeSwitch;
    }

    public Boolean getFriendSwitch() {
        return friendSwitch;
    }

    public String getIcon() {
        return icon;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIntro() {
        return intro;
    }

    public Boolean getInviteSwitch() {
        return inviteSwitch;
    }

    public Integer getMemberLimit() {
        return memberLimit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; it is null until set.
     */
    public List<MemberListDTO> getMemberList() {
        return memberList;
    }

    public Boolean getMute() {
        return mute;
    }

    public Boolean getMuteSwitch() {
        return muteSwitch;
    }

    public String getMuteTime() {
        return muteTime;
    }

    public String getName() {
        return name;
    }

    public Integer getRemind() {
        return remind;
    }

    public Boolean getShowName() {
        return showName;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamStatus() {
        return teamStatus;
    }

    public String getTeamType() {
        return teamType;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public String getVipLv() {
        return vipLv;
    }

    public Boolean getVipSwitch() {
        return vipSwitch;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setApplyCount(Integer applyCount) {
        this.applyCount = applyCount;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public void setFeeSwitch(Boolean feeSwitch) {
        this.feeSwitch = feeSwitch;
    }

    public void setFriendSwitch(Boolean friendSwitch) {
        this.friendSwitch = friendSwitch;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setInviteSwitch(Boolean inviteSwitch) {
        this.inviteSwitch = inviteSwitch;
    }

    public void setMemberLimit(Integer memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setMemberList(List<MemberListDTO> memberList) {
        this.memberList = memberList;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public void setMuteSwitch(Boolean muteSwitch) {
        this.muteSwitch = muteSwitch;
    }

    public void setMuteTime(String muteTime) {
        this.muteTime = muteTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public void setShowName(Boolean showName) {
        this.showName = showName;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamStatus(String teamStatus) {
        this.teamStatus = teamStatus;
    }

    public void setTeamType(String teamType) {
        this.teamType = teamType;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public void setVipSwitch(Boolean vipSwitch) {
        this.vipSwitch = vipSwitch;
    }

    /**
     * Declared after the methods but still ordinary instance fields, backing getMute,
     * getMuteSwitch, getVipExpireTime, getVipLv and their setters.
     */
    private Boolean mute;
    private Boolean muteSwitch;
    private String vipExpireTime;
    private String vipLv;


    /**
     * Static nested and Serializable, which TeamInfo needs for its memberList elements to
     * serialize.
     */
    public static class MemberListDTO implements Serializable {
        private String nickName;
        private String identity;
        /**
         * Integer here, unlike the Long or long beanId in other beans of this package.
         */
        private Integer beanId;
        private String aesId;
        private String vipLv;
        private String avatar;

        public String getAesId() {
            return aesId;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBeanId() {
            return beanId;
        }

        public String getIdentity() {
            return identity;
        }

        public String getNickName() {
            return nickName;
        }

        public String getVipLv() {
            return vipLv;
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

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setVipLv(String vipLv) {
            this.vipLv = vipLv;
        }

        /**
         * Prints only nickName and identity in braces. The leading char '{' is followed by a
         * String, so the whole expression is string concatenation. For example, nickName A and
         * identity owner give {nickName='A', identity='owner}.
         */
        @Override
        public String toString() {
            return '{' +
                    "nickName='" + nickName + '\'' +
                    ", identity='" + identity + '}';
        }
    }
}
