/*
 * Groups requests under one date string. NewFriend holds the date and a list of NewFriendEx
 * entries, and each entry carries one request's applicant, message, status and display fields plus
 * optional team fields. Both classes are plain mutable holders. The outer toString prints the list
 * through ArrayList.toString, which in turn calls each entry's own toString.
 */
package com.garvetro.marriage.bean;

import java.util.ArrayList;

public class NewFriend {
    private String date;
    /**
     * Stays null until setApplyList is called; while it is null, toString prints applyList=null.
     */
    private ArrayList<NewFriendEx> applyList;

    public ArrayList<NewFriendEx> getApplyList() {
        return applyList;
    }

    public String getDate() {
        return date;
    }

    public void setApplyList(ArrayList<NewFriendEx> applyList) {
        this.applyList = applyList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "NewFriend{" +
                "date='" + date + '\'' +
                ", applyList=" + applyList +
                '}';
    }

    /**
     * Static nested class, so entries can be built without an enclosing NewFriend instance.
     */
    public static class NewFriendEx {
        private String id;//申请列表id
        private String applicant;
        private String msg;
        private String applyStatus;
        private String avatar;
        private String nickName;
        /**
         * Both are declared on one line; together with type, beanId and auth they are left out of
         * the toString output.
         */
        private String teamId, teamName;
        /**
         * Primitive, so an unset type reads as 0 and cannot be told apart from an explicit 0.
         */
        private int type;//群内通知


        /**
         * Kept as a String here, while MatrimonalBean stores beanId as a Long, so moving values
         * between them needs a conversion.
         */
        private String beanId;
        /**
         * Primitive, so it reads as false until setAuth is called.
         */
        private boolean auth;//是否真实用户

        /**
         * Prints only id, applicant, msg, applyStatus, avatar and nickName, with applyStatus shown
         * under the label applyType.
         */
        @Override
        public String toString() {
            return "NewFriendEx{" +
                    "id=" + id +
                    ", applicant=" + applicant +
                    ", msg='" + msg + '\'' +
                    ", applyType='" + applyStatus + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }

        public String getApplicant() {
            return applicant;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBeanId() {
            return beanId;
        }

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getType() {
            return type;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setApplicant(String applicant) {
            this.applicant = applicant;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBeanId(String beanId) {
            this.beanId = beanId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
