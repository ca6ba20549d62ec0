/*
 * Data holder for a matcher profile with the same identity fields as HomeMatcher, plus giftCount,
 * profitAmount and a list of groups. Each group is a GroupListDTO with its own ids, name, icon,
 * intro and member count. Like HomeMatcher, it is not Serializable, and every numeric field is
 * boxed, so each is null until set.
 */
package com.garvetro.marriage.bean;

import java.util.List;

public class MatcherMarkerBean{
    private String aesId;
    private Integer age;
    private String avatar;
    private Integer beanId;
    private String birthday;
    private String city;
    private Integer giftCount;
    private Integer groupCount;
    /**
     * May be null when unset. groupCount is stored independently, so code should not assume
     * groupCount equals groupList.size().
     */
    private List<GroupListDTO> groupList;
    private String matchmakerInfo;
    private String nickName;
    /**
     * Boxed like the other numbers, so it is null rather than 0 when absent.
     */
    private Integer profitAmount;

    /**
     * Static nested type for one group entry. teamId is a Long, while the other ids and counts are
     * Integer.
     */
    public static class GroupListDTO {
        private Integer beanId;
        /**
         * existsGroup is an Integer rather than a boolean, and this class gives its values no
         * meaning.
         */
        private Integer existsGroup;
        private String icon;
        private String intro;
        private String name;
        private Long teamId;
        /**
         * usersNumber is stored as given, with no check against any list of members.
         */
        private Integer usersNumber;

        public Integer getBeanId() {
            return beanId;
        }

        public Integer getExistsGroup() {
            return existsGroup;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntro() {
            return intro;
        }

        public String getName() {
            return name;
        }

        public Long getTeamId() {
            return teamId;
        }

        public Integer getUsersNumber() {
            return usersNumber;
        }

        public void setBeanId(Integer beanId) {
            this.beanId = beanId;
        }

        public void setExistsGroup(Integer existsGroup) {
            this.existsGroup = existsGroup;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTeamId(Long teamId) {
            this.teamId = teamId;
        }

        public void setUsersNumber(Integer usersNumber) {
            this.usersNumber = usersNumber;
        }
    }

    public String getAesId() {
        return aesId;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getBeanId() {
        return beanId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public Integer getGiftCount() {
        return giftCount;
    }

    public Integer getGroupCount() {
        return groupCount;
    }

    public List<GroupListDTO> getGroupList() {
        return groupList;
    }

    public String getMatchmakerInfo() {
        return matchmakerInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getProfitAmount() {
        return profitAmount;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeanId(Integer beanId) {
        this.beanId = beanId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGiftCount(Integer giftCount) {
        this.giftCount = giftCount;
    }

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    public void setGroupList(List<GroupListDTO> groupList) {
        this.groupList = groupList;
    }

    public void setMatchmakerInfo(String matchmakerInfo) {
        this.matchmakerInfo = matchmakerInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfitAmount(Integer profitAmount) {
        this.profitAmount = profitAmount;
    }
}
