package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** A phone contact; type "0" registered, "1" not registered, "2" already a friend. */
@Getter
@Setter
public class LocalContactBean {
    private String name;
    private String phone;
    private String type;
    private Long beanId;
    private String aesId;
}
