// Stand-in for the NetEase call kit (not served by any registry): keeps the call state, no RTC or signalling; see CommonCallActivity.
package com.netease.yunxin.nertc.nertcvideocall.bean;

import java.io.Serializable;

/** An incoming call invitation. */
public class InvitedInfo implements Serializable {
}
