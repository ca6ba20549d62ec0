/*
 * Holds a contact card made of a name, head image URL, accid and aesId, and converts it to and
 * from the JSON object found under "data" in a custom message. CustomAttachParser creates it empty
 * for type 5 (Card), then calls fromJson, which fills the fields through parseData. For sending,
 * CustomAttachment.toJson wraps the output of packData together with the Card type.
 */
package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

public class CardAttachment extends CustomAttachment {

    private final String KEY_NAME = "name";
    private final String KEY_HEADURL = "headUrl";
    private final String KEY_ACCID = "accid";
    private final String KEY_AESID = "aesId";
    //名称、头像、账户、企业号
    private String name;
    private String headUrl;
    private String accid;
    private String aesId;

    public CardAttachment() {
        super(CustomAttachmentType.Card);
    }

    public String getAccid() {
        return accid;
    }

    public String getAesid() {
        return aesId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_NAME, name);
        data.put(KEY_HEADURL, headUrl);
        data.put(KEY_ACCID, accid);
        data.put(KEY_AESID, aesId);
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        // All four fields are strings read with getString, so a missing key leaves its field null
        // instead of throwing.
        this.name = data.getString(KEY_NAME);
        this.headUrl = data.getString(KEY_HEADURL);
        this.accid = data.getString(KEY_ACCID);
        this.aesId = data.getString(KEY_AESID);
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAesid(String aesid) {
        this.aesId = aesid;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CardAttachment(int type, String name, String headUrl, String accid, String aesId) {
        // Chains to the no-argument constructor, which sets the Card type on the base class before
        // the four fields are assigned.
        this();
        this.name = name;
        this.headUrl = headUrl;
        this.accid = accid;

        this.aesId = aesId;
    }
}
