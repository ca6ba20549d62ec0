// Stand-in for NetEase YiDun quick login (not served). There is no SIM or operator network here, so
// prefetchMobileNumber fails, unless the system property "quicklogin.mobile" names the number the operator
// would report: then prefetch succeeds (masked number) and onePass hands out that number as the access code
// with a random YDToken. Callbacks come on the main thread; there is no authorization page to quit.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.UUID;

public class QuickLogin {
    private static QuickLogin instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifyUiConfig uiConfig;
    private String ydToken;
    private String mobile;

    private QuickLogin() {}

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) instance = new QuickLogin();
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        uiConfig = config;
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String token = UUID.randomUUID().toString();
        String number = System.getProperty("quicklogin.mobile");
        main.post(() -> {
            ydToken = token;
            mobile = TextUtils.isEmpty(number) ? null : number;
            if (mobile == null) {
                listener.onGetMobileNumberError(token, "no SIM card or operator network");
            } else {
                int n = mobile.length();
                listener.onGetMobileNumberSuccess(token, n < 8 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(n - 4));
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        main.post(() -> {
            if (mobile == null) listener.onGetTokenError(ydToken, "no mobile number prefetched");
            else listener.onGetTokenSuccess(ydToken, mobile);
        });
    }

    public void quitActivity() {}
}
