package com.netease.nim.uikit.extention;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发消息：会话、转发内容地址和摘要，原样保存收发
 */
public class MultiRetweetAttachment extends CustomAttachment {

    private JSONObject data = new JSONObject();

    public MultiRetweetAttachment() {
        super(CustomAttachmentType.MultiRetweet);
    }

    @Override
    public JSONObject packData() {
        return data;
    }

    @Override
    public void parseData(JSONObject data) {
        this.data = data;
    }
}
