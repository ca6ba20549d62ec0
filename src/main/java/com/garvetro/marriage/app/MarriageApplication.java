/*
 * Starts the app's process-wide services when the process is created. onCreate first sets the
 * shared context and preferences. It then initialises NIMClient with whatever stored login
 * getLoginInfo finds. Only in the main process does it go on to bring up the UI kit, the call kit,
 * push, install tracking and the notification setting. The rest of the setup (ApiInitializer,
 * HttpClient with its timeout hook, PinYin, the map privacy flags and CrashReport) is queued on
 * the one-thread executor. That work runs off the main thread, in the order written, and may still
 * be running after onCreate returns.
 */
package com.garvetro.marriage.app;

import app.im.NimSdkConfig;

import android.app.Application;
import android.text.TextUtils;

import com.amap.api.maps.MapsInitializer;
import com.fm.openinstall.OpenInstall;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.NetEasyInterfaceManager;
import com.netease.nim.uikit.common.util.NetEasyParamUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.OnTimeOutListener;
import com.tencent.bugly.crashreport.CrashReport;

import app.db.ApiInitializer;

import util.PrefsHelper;
import util.UserSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.im.NimInitManager;
import app.core.NimSessionHelper;

public class MarriageApplication extends Application {

    /**
     * A fixed pool of one thread, so tasks given to it run one at a time in submission order.
     * Because the field is public, other code can queue work behind the setup task that onCreate
     * submits here.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);
    @Override
    public void onCreate() {
        super.onCreate();
        DemoCache.setContext(this);
        PrefsHelper.init(this);
        // Runs in every process, before the main-process check. getLoginInfo is evaluated first
        // and passes null when no account or no token is stored.
        NIMClient.init(this, getLoginInfo(), NimSdkConfig.buildSdkOptions(this));

        // 以下逻辑只在主进程初始化时执行
        if (NIMUtil.isMainProcess(this)) {
            // 初始化UIKit模块
            NimUIKitImpl.init(this, buildUIKitOptions());
            NimInitManager.getInstance().init(this);
            // The call kit is set up whenever an account is stored. This checks the account alone,
            // whereas getLoginInfo also needs a token.
            if (!TextUtils.isEmpty(UserSession.getAccount())) {
                NimSessionHelper.initCallKit(this);
            }
            HeytapPushManager.init(this, true);
            ActivityMgr.INST.init(this);
            OpenInstall.init(this);
            // Reapplies the stored notification preference each time the main process starts.
            NIMClient.toggleNotification(UserSession.isNotificationEnabled());
            NetEasyInterfaceManager.getInstance().init();
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Everything in this task runs on the executor thread, so main-thread code cannot
                // assume HttpClient or PinYin are ready as soon as onCreate returns.
                // ApiInitializer always runs before HttpClient within the task.
                ApiInitializer.init(MarriageApplication.this);
                HttpClient.init(MarriageApplication.this);
                // On a timeout, builds a message with NetEasyParamUtil.checkNetEasy and passes it
                // to NetEasyInterfaceManager, whose init call in onCreate is made only in the main
                // process.
                HttpClient.setOnTimeOutListener(new OnTimeOutListener() {
                    @Override
                    public void onTimeout() {
                        IMMessage msg = NetEasyParamUtil.checkNetEasy(MarriageApplication.this);
                        NetEasyInterfaceManager.getInstance().sendmsg(msg);
                    }
                });
                PinYin.init(MarriageApplication.this);
                // validate is called after init, on the same thread.
                PinYin.validate();
                // 地图
                MapsInitializer.updatePrivacyShow(MarriageApplication.this, true, true);
                MapsInitializer.updatePrivacyAgree(MarriageApplication.this, true);
                //异常捕获器
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
                strategy.setAppVersion("2.4.1");
                strategy.setAppPackageName("com.garvetro.marriage");
                strategy.setBuglyLogUpload(true);


                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
            }
        });



    }

    /**
     * Sets only the cache directory: the SDK cache path from NimSdkConfig with "/app" appended.
     * Every other UIKitOptions field keeps its default.
     */
    public final UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSdkConfig.getCacheDirPath(this) + "/app";
        return options;
    }



    /**
     * Returns login info only when both the stored account and the IM token are non-empty, and in
     * that case also registers the account with NimUIKit. Otherwise it returns null and leaves
     * NimUIKit untouched. Example: an account with an empty token gives null.
     */
    public final LoginInfo getLoginInfo() {
        String account = UserSession.getAccount();
        String token = UserSession.getImToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimUIKit.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }
}
