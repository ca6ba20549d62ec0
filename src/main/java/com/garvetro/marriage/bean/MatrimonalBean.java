/*
 * Carries one profile record as plain mutable fields, each with a getter and setter, and
 * implements Serializable so instances can go through Java object serialization. Equality compares
 * every field, while the hash uses only the two identifier fields, aesId and beanId, so equal
 * objects always get equal hash codes.
 */
package com.garvetro.marriage.bean;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

public class MatrimonalBean implements Serializable {
    private String nickName;
    private String avatar;
    private String city;
    private Integer age;
    private String birthday;
    private String tag;
    private String label;
    private Integer sex;
    /**
     * Primitive, so an unset distance reads as 0.0 rather than null, unlike the boxed Integer and
     * Long fields around it.
     */
    private double distance;
    private Long beanId;
    private String aesId;
    private Integer realName;

    public String getAesId() {
        return aesId;
    }

    public Integer getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getBeanId() {
        return beanId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public double getDistance() {
        return distance;
    }

    public String getLabel() {
        return label;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getRealName() {
        return realName;
    }

    public Integer getSex() {
        return sex;
    }

    public String getTag() {
        return tag;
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

    public void setBeanId(Long beanId) {
        this.beanId = beanId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(Integer realName) {
        this.realName = realName;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a MatrimonalBean,
     * and then compares all twelve fields with Objects.equals, which handles nulls. Double.compare
     * is used for distance, so two NaN values count as equal while 0.0 and -0.0 do not.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MatrimonalBean that = (MatrimonalBean) obj;
        return Double.compare(that.distance, distance) == 0 && Objects.equals(nickName, that.nickName) && Objects.equals(avatar, that.avatar) && Objects.equals(city, that.city) && Objects.equals(age, that.age) && Objects.equals(birthday, that.birthday) && Objects.equals(aesId, that.aesId) && Objects.equals(beanId, that.beanId) && Objects.equals(realName, that.realName) && Objects.equals(label, that.label) && Objects.equals(tag, that.tag) && Objects.equals(sex, that.sex);
    }

    /**
     * Hashes only aesId and beanId. Because equals already demands that both match, equal beans
     * always share a hash; beans that differ only in other fields collide but stay unequal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(aesId, beanId);
    }
}
