/*
 * Holds the details of one target user as mutable fields with plain getters and setters. It
 * combines personal fields such as avatar, nickName and alias with team-related ones such as
 * teamAlias, teamMute and teamMuteTime. It extends BaseBean and adds no logic of its own.
 */
package com.garvetro.marriage.bean;

import com.garvetro.marriage.api.BaseBean;

public class TargetUserBean extends BaseBean {
    private String avatar;
    private String nickName;
    /**
     * searchId and aesId are separate string identifiers kept alongside the numeric beanId;
     * nothing here keeps them in step.
     */
    private String searchId;
    private String relation;

    /**
     * Boxed, so addType is null rather than 0 when the data leaves it out.
     */
    private Integer addType;
    private String aesId;
    private String alias;
    /**
     * Flags such as beanForbid, giftForbid, mute and teamMute are boxed Booleans, so null means
     * the value was not supplied, and unboxing one in a condition throws NullPointerException.
     */
    private Boolean beanForbid;

    /**
     * The only primitive id, so an unset beanId reads as 0, whereas inviter is a boxed Long that
     * reads as null when absent.
     */
    private long beanId;
    private Boolean giftForbid;
    private Long inviter;
    private String inviterName;
    private Boolean mute;
    private String teamAlias;
    private Boolean teamMute;
    /**
     * Kept as a raw string; nothing here parses it or relates it to teamMute.
     */
    private String teamMuteTime;

    public Integer getAddType() {
        return addType;
    }

    public String getAesId() {
        return aesId;
    }

    public String getAlias() {
        return alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public Boolean getBeanForbid() {
        return beanForbid;
    }

    public long getBeanId() {
        return beanId;
    }

    public Boolean getGiftForbid() {
        return giftForbid;
    }

    public Long getInviter() {
        return inviter;
    }

    public String getInviterName() {
        return inviterName;
    }

    public Boolean getMute() {
        return mute;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRelation() {
        return relation;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getTeamAlias() {
        return teamAlias;
    }

    public Boolean getTeamMute() {
        return teamMute;
    }

    public String getTeamMuteTime() {
        return teamMuteTime;
    }

    public void setAddType(Integer addType) {
        this.addType = addType;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanForbid(Boolean beanForbid) {
        this.beanForbid = beanForbid;
    }

    public void setBeanId(long beanId) {
        this.beanId = beanId;
    }

    public void setGiftForbid(Boolean giftForbid) {
        this.giftForbid = giftForbid;
    }

    public void setInviter(Long inviter) {
        this.inviter = inviter;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setTeamAlias(String teamAlias) {
        this.teamAlias = teamAlias;
    }

    public void setTeamMute(Boolean teamMute) {
        this.teamMute = teamMute;
    }

    public void setTeamMuteTime(String teamMuteTime) {
        this.teamMuteTime = teamMuteTime;
    }
}
