// Stand-in for the NetEase IM SDK (not served by any registry): in-process, see NimServer.
package com.netease.nimlib.sdk;

import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.nos.NosService;

public class NIMSDK {
    public static NosService getNosService() {
        return NimServer.get().service(NosService.class);
    }
}
