// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.ui.base;

import java.io.Serializable;

/** Who calls whom, and how (ChannelType value); handed to the call screen as an Intent extra. */
public class CallParam implements Serializable {
    public static final String KEY = "callParam";
    private final boolean called;
    private int channelType;
    private final String callerAccId;
    private final String calledAccId;
    private final String currentAccId;

    private CallParam(boolean called, int channelType, String callerAccId, String calledAccId, String currentAccId) {
        this.called = called;
        this.channelType = channelType;
        this.callerAccId = callerAccId;
        this.calledAccId = calledAccId;
        this.currentAccId = currentAccId;
    }

    /** This account (callerAccId) calls calledAccId. */
    public static CallParam createSingleCallParam(int channelType, String callerAccId, String calledAccId) {
        return new CallParam(false, channelType, callerAccId, calledAccId, callerAccId);
    }

    public boolean isCalled() {
        return called;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getCallerAccId() {
        return callerAccId;
    }

    public String getP2pCalledAccId() {
        return calledAccId;
    }

    public String getCurrentAccId() {
        return currentAccId;
    }

    @Override
    public String toString() {
        return "CallParam{called=" + called + ", channelType=" + channelType + ", caller=" + callerAccId
                + ", called=" + calledAccId + ", current=" + currentAccId + "}";
    }
}
