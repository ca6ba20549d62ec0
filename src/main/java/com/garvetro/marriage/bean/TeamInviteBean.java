package com.garvetro.marriage.bean;

import lombok.Getter;
import lombok.Setter;

/** A request to join a team: applyType 1 search, 2 invite, else QR scan; applyStatus 0 pending, 1 agreed, 2 rejected. */
@Getter
@Setter
public class TeamInviteBean {
    private Integer id;
    private int applyType;
    private int applyStatus;
    private String inviteAvatar;
    private String avatar;
    private String inviteName;
    private String nickName;
}
