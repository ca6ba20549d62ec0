package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** One row of the global search: -1/-2 section headers, 0 a message, 1 a friend, 2 and up a team. */
@Getter
@Setter
public class GlobalMsg {
    private int type;
    private Object data;
}
