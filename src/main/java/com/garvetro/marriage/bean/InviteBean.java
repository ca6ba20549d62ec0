package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** An invite or share-income record: sourceType 1 an invited user, 2 the daily settlement. */
@Getter
@Setter
public class InviteBean {
    private String id;
    private int sourceType;
    private String avatar;
    private String nickName;
    private String createTime;
    private String sex;
    private String amount;
}
