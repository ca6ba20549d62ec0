package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** A team of the list; teamType "-1" and "-2" mark header rows. */
@Getter
@Setter
public class TeamBean {
    private String teamId;
    private String icon;
    private String name;
    private String intro;
    private String teamType;
    private int count;
}
