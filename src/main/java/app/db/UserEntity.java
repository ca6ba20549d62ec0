/*
 * Entity for a user row kept through UserDao, registered in DaoSession against UserEntity. It
 * holds a Long id, the httpToken and userToken strings, accid, and two extra strings, extraInfo
 * and extraData. It has a full constructor and plain getters and setters.
 */
package app.db;

public class UserEntity {

    public String httpToken;
    public String accid;
    public String userToken;

    public String extraInfo;
    public String extraData;

    /**
     * Boxed so it can be null; declared after the strings, although the constructor takes it
     * first.
     */
    public Long id;
    @Override
    public String toString() {
        // Prints only httpToken, accid and userToken, each quoted; id, extraInfo and extraData are
        // left out.
        return "httpToken='" + httpToken + '\'' +
                ", accid='" + accid + '\'' +
                ", userToken='" + userToken + '\'';
    }

    /**
     * The argument order is id, httpToken, accid, userToken, extraInfo, extraData, which differs
     * from the field order, so positional callers must follow this list.
     */
    public UserEntity(Long id, String httpToken, String accid, String userToken, String extraInfo,
            String extraData) {
        this.id = id;
        this.httpToken = httpToken;
        this.accid = accid;
        this.userToken = userToken;
        this.extraInfo = extraInfo;
        this.extraData = extraData;
    }

    public UserEntity() {
    }

    public String getAccid() {
        return this.accid;
    }

    public String getExtraData() {
        return this.extraData;
    }

    public String getHttpToken() {
        return this.httpToken;
    }

    public Long getId() {
        return this.id;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public String getUserToken() {
        return this.userToken;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setHttpToken(String httpToken) {
        this.httpToken = httpToken;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }



}
