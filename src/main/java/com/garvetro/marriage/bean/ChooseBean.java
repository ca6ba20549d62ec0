package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** A dictionary option (marriage, education, income ...) from getDictData. */
@Getter
@Setter
public class ChooseBean {
    private String dictLabel;
    private String dictValue;
}
