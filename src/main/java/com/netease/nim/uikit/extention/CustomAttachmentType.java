/*
 * Integer codes written under "type" and switched on by CustomAttachParser.parse; NetEasyParam has
 * no case there, so parsing it yields null.
 */
package com.netease.nim.uikit.extention;

public interface CustomAttachmentType {
    public static final int RedBean = 1;
    public static final int Rose = 2;
    public static final int Notify = 3;
    public static final int Pay = 4;
    public static final int Card = 5;
    public static final int Receiver = 6;
    public static final int MultiRetweet = 7;
    public static final int Gift = 8;
    public static final int NetEasyParam = 100;//网易通用自定义消息格式
}
