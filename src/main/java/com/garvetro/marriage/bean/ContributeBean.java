/*
 * Plain data holder for a user entry that has an invite count and a nested list of InviteList
 * entries. Besides the data fields, it carries the expend flag, which its getter and setter handle
 * like any other field. It is not Serializable.
 */
package com.garvetro.marriage.bean;

import java.util.List;

public class ContributeBean {
    private String aesId;
    private String avatar;
    private Integer beanId;
    private Integer inviteAmount;
    /**
     * May be null when never set. inviteAmount is kept separately, and nothing here ties it to the
     * list's size.
     */
    private List<InviteList> inviteList;
    private String nickName;
    private String searchId;

    /**
     * A primitive boolean, false by default. It is read through isExpend rather than getExpend.
     */
    private boolean expend;

    public String getAesId() {
        return aesId;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBeanId() {
        return beanId;
    }

    public boolean isExpend() {
        return expend;
    }

    public Integer getInviteAmount() {
        return inviteAmount;
    }

    public List<InviteList> getInviteList() {
        return inviteList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSearchId() {
        return searchId;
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

    public void setExpend(boolean expend) {
        this.expend = expend;
    }

    public void setInviteAmount(Integer inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public void setInviteList(List<InviteList> inviteList) {
        this.inviteList = inviteList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     * Static nested type for one invited entry. It repeats the outer identity fields (aesId,
     * avatar, beanId, nickName, searchId) and adds isGroup.
     */
    public static class InviteList {
        private String aesId;
        private String avatar;
        private Integer beanId;
        /**
         * isGroup is held as a String, not a boolean, so callers must compare text.
         */
        private String isGroup;
        private String nickName;
        private String searchId;

        public String getAesId() {
            return aesId;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBeanId() {
            return beanId;
        }

        public String getIsGroup() {
            return isGroup;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSearchId() {
            return searchId;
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

        public void setIsGroup(String isGroup) {
            this.isGroup = isGroup;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSearchId(String searchId) {
            this.searchId = searchId;
        }
    }
}
