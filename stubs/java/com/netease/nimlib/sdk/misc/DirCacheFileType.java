// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER, LOG;
}
