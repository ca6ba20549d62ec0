package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ReportItemBean {
    private int id;
    private String content;
}
