package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Question {
    private String question;
    private String answer;
    private boolean expand;
}
