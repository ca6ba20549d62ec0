// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    /** Bubble backgrounds of received and sent messages (resource ids; 0 = none). */
    public int messageLeftBackground;
    public int messageRightBackground;
}
