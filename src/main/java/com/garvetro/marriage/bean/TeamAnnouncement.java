package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class TeamAnnouncement {
    private String id;
    private String content;
    private String avatar;
    private String nickName;
    private String createTime;
    private Boolean topNotice;
    private Integer sex;
    private Integer age;
}
