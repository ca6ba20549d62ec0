// Stand-in for Huawei HMS push's ActivityMgr (not served): there is no push service here, so init does nothing.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    public void init(Application application) {}
}
