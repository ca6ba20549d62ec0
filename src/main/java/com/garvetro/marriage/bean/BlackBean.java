/*
 * Plain data holder for one entry keyed by blackId, with avatar and nickname fields.
 */
package com.garvetro.marriage.bean;

public class BlackBean {
    private String blackAvatar;
    /**
     * A primitive long, so it reads 0 rather than null when never set.
     */
    private long blackId;
    private String blackNickName;

    public String getBlackAvatar() {
        return blackAvatar;
    }

    public long getBlackId() {
        return blackId;
    }

    public String getBlackNickName() {
        return blackNickName;
    }

    public void setBlackAvatar(String blackAvatar) {
        this.blackAvatar = blackAvatar;
    }

    public void setBlackId(long blackId) {
        this.blackId = blackId;
    }

    public void setBlackNickName(String blackNickName) {
        this.blackNickName = blackNickName;
    }
}
