/*
 * Sets up the NIM audio/video call UI and logs into NIM. Both init methods build the same
 * CallKitUI options and differ only in where the account comes from: UserSession or the caller.
 * Each wires in a notification-icon supplier and a token service that fetches an RTC token from
 * the server through HttpClient. login2 logs in and, on success, initialises CallKitUI with that
 * account before notifying its own callback. getAppKey supplies the manifest app key to both the
 * login and the call options.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.nim.uikit.business.session.video.CustomP2PCallActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.nertc.nertcvideocall.bean.InvitedInfo;
import com.netease.yunxin.nertc.ui.CallKitNotificationConfig;
import com.netease.yunxin.nertc.ui.CallKitUI;
import com.netease.yunxin.nertc.ui.CallKitUIOptions;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;

import util.UserSession;
import com.garvetro.marriage.R;

public class NimSessionHelper {

    /**
     * Must run before any incoming call request arrives. It uses the account stored in
     * UserSession, so that must already be set. Invitations time out after 30000 ms, background
     * invitations are not resumed, and CallKitUI gets the application context, so no activity is
     * held.
     */
    public static void initCallKit(Context context){
        // 被叫初始化：在收到在线或离线音视频通话请求前调用
        // 初始化CallKitUI
        CallKitUIOptions options = new CallKitUIOptions.Builder()
                .rtcAppKey(getAppKey(context))
                .currentUserAccId(UserSession.getAccount())
                .timeOutMillisecond(30000L)
                .notificationConfigFetcher((data)->{return buildNotificationConfig(data);})
                .resumeBGInvitation(false)
                .rtcTokenService((account,requestCallback)->{requestNertcToken(account,requestCallback);})
                .rtcSdkOption(new NERtcOption())
                .rtcInitScope(true)
                .supportAutoJoinWhenCalled(true)
                .p2pVideoActivity(CustomP2PCallActivity.class)
                .build();

        CallKitUI.init(context.getApplicationContext(), options);
    }

    /**
     * Same options as initCallKit except that the account comes from the argument; login2 calls
     * this with the account it just logged in with.
     */
    public static void initCallKitWithAccount(Context context,String account){
        // 被叫初始化：在收到在线或离线音视频通话请求前调用
        // 初始化CallKitUI
        CallKitUIOptions options = new CallKitUIOptions.Builder()
                .rtcAppKey(getAppKey(context))
                .currentUserAccId(account)
                .timeOutMillisecond(30000L)
                .notificationConfigFetcher((data)->{return buildInvitedNotificationConfig(data);})
                .resumeBGInvitation(false)
                .rtcTokenService((accountId ,callback)->{fetchNertcToken(accountId,callback);})
                .rtcSdkOption(new NERtcOption())
                .rtcInitScope(true)
                .supportAutoJoinWhenCalled(true)
                .p2pVideoActivity(CustomP2PCallActivity.class)
                .build();

        CallKitUI.init(context.getApplicationContext(), options);
    }

    /**
     * 来电通知配置（通知图标资源）
     */
    public static CallKitNotificationConfig buildNotificationConfig(InvitedInfo data){
        // Every incoming call notification uses the app logo as its icon; the invitation data is
        // not read.
        return new CallKitNotificationConfig(Integer.valueOf(R.mipmap.app_logo));
    }

    /**
     * CallKitUI calls this with the id it needs a token for; the result goes back through
     * requestCallback on success or failure.
     */
    public static void requestNertcToken(long channelId, RequestCallback requestCallback) {
        HttpClient.createNertcToken(channelId, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                if (requestCallback != null) {
                    // Transport failures are reported as code 100, whatever the server message or
                    // code.
                    requestCallback.onFailed(100);
                }
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                if (requestCallback != null) {
                    // data.getData() has no fixed type here, so it is serialised back to JSON and
                    // reparsed to read the "code" and "token" fields.
                    String dataJson = JSON.toJSONString(data.getData());
                    JSONObject jsonObject =  JSON.parseObject(dataJson);
                    Integer code =  jsonObject.getInteger("code");
                    String rtcToken =  jsonObject.getString("token");

                    // Only code 200 counts as success. Any other code is passed on, and a missing
                    // code becomes 100: {"code":403} gives onFailed(403), and {} gives
                    // onFailed(100).
                    if(code != null && code == 200) {
                        requestCallback.onSuccess(rtcToken);
                    } else {
                        requestCallback.onFailed(code != null ? code : 100);
                    }
                }
            }
        });
    }

    /**
     * 来电通知配置（通知图标资源）
     */
    public static CallKitNotificationConfig buildInvitedNotificationConfig(InvitedInfo data){
        // Same logo-only config as buildNotificationConfig, used by initCallKitWithAccount.
        return new CallKitNotificationConfig(Integer.valueOf(R.mipmap.app_logo));
    }

    /**
     * NERTC RTCToken
     */
    public static void fetchNertcToken(long channelId,RequestCallback requestCallback){
        // Same request and result handling as requestNertcToken: a transport failure gives 100,
        // code 200 gives the token, and other codes pass through.
        HttpClient.createNertcToken(channelId, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                if(requestCallback!=null){
                    requestCallback.onFailed(100);
                }
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                if(requestCallback!=null) {
                    String dataJson = JSON.toJSONString(data.getData());
                    JSONObject jsonObject =  JSON.parseObject(dataJson);
                    Integer code =  jsonObject.getInteger("code");
                    String rtcToken =  jsonObject.getString("token");

                    if(code != null && code == 200) {
                        requestCallback.onSuccess(rtcToken);
                    } else {
                        requestCallback.onFailed(code != null ? code : 100);
                    }
                }
            }
        });
    }

    /**
     * Mirrors the three outcomes of the NIM login callback; onSuccess2 receives the LoginInfo that
     * NIM returns.
     */
    public interface LoginCallback {
        void onSuccess2(LoginInfo data);

        void onException(Throwable throwable);

        void onFailed(int errorCode);
    }

    public static void login2(Context context,String appId,String account, String token, LoginCallback callback){
        // getAppKey may return null, and that value is passed into LoginInfo as is.
        LoginInfo loginInfo = new LoginInfo(account, token, getAppKey(context));

        RequestCallback<LoginInfo> callbackWrapper = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                ALog.d("NimUtils", "doLogin: NIM onSuccess");
                // CallKitUI is re-initialised with this account before the caller is told, so code
                // reacting to onSuccess2 can rely on it.
                NimSessionHelper.initCallKitWithAccount(context,account);
                if (callback != null) {
                    callback.onSuccess2(param);
                }
            }

            @Override
            public void onFailed(int code) {
                ALog.d("NimUtils", "doLogin: NIM onFailed code = " + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ALog.d("NimUtils", "doLogin: NIM onException throwable = " + exception.toString());
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        };

        NIMClient.getService(AuthService.class).login(loginInfo).setCallback(callbackWrapper);
    }

    public static String getAppKey(Context context) {
        String mAppKey = null;
        try {
            //在AndroidManifest.xml中查找com.netease.nim.appKey的值
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // Reads "com.netease.nim.appKey" from the application meta-data. Any exception,
                // such as a missing meta-data bundle, leaves the result null.
                mAppKey = appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAppKey;
    }

}
