// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EUNKNOWN = 404;
    int RES_ENONEXIST = 404;
    int RES_EXCEPTION = 1000;
}
