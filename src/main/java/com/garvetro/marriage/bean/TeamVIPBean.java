package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** A team membership plan. */
@Getter
@Setter
public class TeamVIPBean {
    private String type;
    private String name;
    private String everyMonthPrice;
    private String month;
    private String price;
}
