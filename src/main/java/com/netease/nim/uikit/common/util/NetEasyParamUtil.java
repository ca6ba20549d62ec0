/*
 * Builds custom request messages that carry a numeric type code, the session token and a JSON
 * payload in a NetEasyParamAttachment. Each public factory fixes the type code, the session type
 * and whether the payload is encrypted, then delegates to generateNetEasyParam. That method turns
 * off unread counting, push, roaming, history, persistence, routing and self-sync, and sets env
 * "packet". Nothing is sent here; NetEasyInterfaceManager.sendmsg sends such messages, and its
 * observer reads results by the same type codes.
 */
package com.netease.nim.uikit.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.extention.NetEasyParamAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import util.UserSession;

import app.core.RsaUtils;
import app.core.ApkFileUtils;

public class NetEasyParamUtil {

    /**
     * Type 0 is sent to a fixed P2P account with an empty payload; its result is what
     * NetEasyInterfaceManager stores as the UserSession flag.
     */
    public static IMMessage checkNetEasy(Context context) {
        JSONObject object = new JSONObject();
        IMMessage msg = generateNetEasyParam(context, 0, "800749", SessionTypeEnum.P2P, false, object); //普通消息
        return msg;
    }


    public static IMMessage generateAliRechargeParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 10, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * Type 12 is encrypted, and its result comes back as a String.
     */
    public static IMMessage generateAliWithdrawConfirmParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 12, account, SessionTypeEnum.P2P, true, object);
    }

    public static IMMessage generateAliWithdrawParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 11, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateAliWithdrawResultParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 13, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateCardListParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 15, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateCardRechargeConfirmParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 7, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateCardRechargeParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 6, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * Type 9 is encrypted, and like 8 its result comes back as a String.
     */
    public static IMMessage generateCardWithdrawConfirmParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 9, account, SessionTypeEnum.P2P, true, object);
    }

    public static IMMessage generateCardWithdrawParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 8, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateDefaultCardParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 14, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * Type 4 results are delivered to the listener as a Double.
     */
    public static IMMessage generateGrapRebBeanParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 4, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * The single and group variants share code 1, and the pay variants share code 2; only the
     * session type differs.
     */
    public static IMMessage generateGroupRedBeanParamMsg(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 1, account, SessionTypeEnum.Team, false, object);
    }

    public static IMMessage generateGroupRedBeanPayMsg(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 2, account, SessionTypeEnum.Team, true, object);
    }

    /**
     * When isEncrypt is false, the attachment holds data itself. When it is true, it holds the
     * string that RsaUtils.encryptWithCertFile returns for data's JSON text, given the installed
     * APK path. data must be non-null on the encrypted path because toString is called on it.
     */
    private static IMMessage generateNetEasyParam(Context context, int type, String account, SessionTypeEnum typeEnum, boolean isEncrypt, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("data", data);
        IMMessage msg = MessageBuilder.createCustomMessage(
                account,
                typeEnum,
                !isEncrypt ? new NetEasyParamAttachment(String.valueOf(type), UserSession.getToken(), data) //普通消息
                        : new NetEasyParamAttachment(String.valueOf(type), UserSession.getToken(), RsaUtils.encryptWithCertFile(ApkFileUtils.getApkPath(context), data.toString()))); //加密消息
        //设置 NO PUSH
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false; //未读计数
        config.enablePush = false;   //推送
        config.enableRoaming = false;  //漫游
        config.enableHistory = false;   //本地存储
        config.enablePersist = false;   //离线存储
        config.enablePushNick = false;   //推送时消息通知显示昵称
        config.enableRoute = false;       //路由
        config.enableSelfSync = false;  //同步至自己的多点登录
        msg.setConfig(config);
        // "packet" is the env that NetEasyInterfaceManager's filter matches, and a non-empty env
        // keeps its observer from skipping the result.
        msg.setEnv("packet");
        return msg;
    }

    /**
     * This is the only factory where the caller picks the session type; type 3 results come back
     * as a Boolean.
     */
    public static IMMessage generateRedBeanCheckMsg(Context context, String account, SessionTypeEnum typeEnum, JSONObject data) {
        return generateNetEasyParam(context, 3, account, typeEnum, false, data);
    }

    public static IMMessage generateRedBeanDetailParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 5, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * Type 17, like 15, returns its result as a JSONArray.
     */
    public static IMMessage generateRedBeanReceiverParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 17, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateSingleRedBeanParamMsg(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 1, account, SessionTypeEnum.P2P, false, object);
    }

    /**
     * Type 2 is encrypted in both its single and group forms.
     */
    public static IMMessage generateSingleRedBeanPayMsg(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 2, account, SessionTypeEnum.P2P, true, object);
    }

    /**
     * Types 18 and 16, like 1, 2, 5, 6, 7, 10 and 14, fall into the observer's default branch and
     * return a JSONObject.
     */
    public static IMMessage generateUserInfoParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 18, account, SessionTypeEnum.P2P, false, object);
    }

    public static IMMessage generateWalletInfoParam(Context context, String account, JSONObject object) {
        return generateNetEasyParam(context, 16, account, SessionTypeEnum.P2P, false, object);
    }


}
