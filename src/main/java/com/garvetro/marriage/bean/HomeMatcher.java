/*
 * Plain data holder for one matcher profile entry with identity, age, birthday, city, group count
 * and matchmaker info. Unlike BankBean or GiftBean, it does not implement Serializable.
 */
package com.garvetro.marriage.bean;

public class HomeMatcher {
    private String aesId;
    /**
     * age and birthday are both stored. Nothing here derives one from the other, so they can
     * disagree.
     */
    private Integer age;
    private String avatar;
    private Integer beanId;
    private String birthday;
    private String city;
    /**
     * groupCount is a plain number with no list behind it in this class.
     */
    private Integer groupCount;
    private String matchmakerInfo;
    private String nickName;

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

    public Integer getGroupCount() {
        return groupCount;
    }

    public String getMatchmakerInfo() {
        return matchmakerInfo;
    }

    public String getNickName() {
        return nickName;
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

    public void setGroupCount(Integer groupCount) {
        this.groupCount = groupCount;
    }

    public void setMatchmakerInfo(String matchmakerInfo) {
        this.matchmakerInfo = matchmakerInfo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
