/*
 * Singleton that receives the results of request messages and forwards them to one registered
 * listener. init must run first: it observes message status changes with msgObserver and registers
 * a filter that returns true for messages whose env is "packet". sendmsg sends a request and
 * removes it from local chat history however the send ends. msgObserver parses the callback
 * extension's JSON and calls onSuccess with a payload whose type depends on the result type, or
 * onFail. Type 0 sets the UserSession flag instead of notifying.
 */
package com.netease.nim.uikit.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.yunxin.kit.alog.ALog;

import util.UserSession;

public class NetEasyInterfaceManager {

    private final static String TAG = "NetEasyInterfaceManager";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile NetEasyInterfaceManager instance;

    private NetEasyInterfaceManager() {

    }

    public static NetEasyInterfaceManager getInstance() {
        if (instance == null) {
            synchronized (NetEasyInterfaceManager.class) {
                if (instance == null) {
                    instance = new NetEasyInterfaceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is held, and each set call replaces it. It may be null, so every callback
     * below checks it first.
     */
    private OnNetEasyResultCompleteListsner onNetEasyResultCompleteListsner ;

    public void init() {
        //自定义消息回执
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgObserver, true);
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage imMessage) {
                if ("packet".equals(imMessage.getEnv())) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs for status changes of any message; one with an empty env returns after logging, without
     * notifying anyone.
     */
    private final Observer<IMMessage> msgObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            ALog.d(TAG, "msgObserver() resultMsg = " + message.getCallbackExtension());
            try {
                String resultMsg = message.getCallbackExtension();
                if (TextUtils.isEmpty(message.getEnv())) {
                    return;
                }
                // A request with an env but no callback extension is reported as a failure with
                // type -1.
                if (TextUtils.isEmpty(resultMsg)) {
                    if (onNetEasyResultCompleteListsner != null) {
                        onNetEasyResultCompleteListsner.onFail(message.getUuid(),-1, "-1",  "操作失败");
                    }
                    return;
                }
                // Expects {"type": n, "data": {"code": c, "msg": ..., "data": payload}}. A missing
                // type, data or code throws NullPointerException on unboxing or dereference, and
                // the catch below reports it.
                JSONObject resultObj = JSON.parseObject(message.getCallbackExtension());
                Integer type = resultObj.getInteger("type");
                JSONObject data = resultObj.getJSONObject("data");
                Integer code = data.getInteger("code");
                String msg = data.getString("msg");
                // On code 200 the payload is read by type: 3 as Boolean; 8, 9, 11, 12 and 13 as
                // String; 15 and 17 as JSONArray; 4 as Double; everything else as JSONObject. Type
                // 0 stores whether the payload equals "1", but only while a listener is set, since
                // it sits inside that check.
                if (code == 200) {
                    if (onNetEasyResultCompleteListsner != null) {
                        if (type == 3) {
                            onNetEasyResultCompleteListsner.onSuccess(message.getUuid(),type, data.getBoolean("data"));
                        } else if (type == 8
                                || type == 9
                                || type == 11
                                || type == 12
                                || type == 13) {
                            onNetEasyResultCompleteListsner.onSuccess(message.getUuid(), type, data.getString("data"));
                        } else if (type == 15
                                || type == 17) {
                            onNetEasyResultCompleteListsner.onSuccess(message.getUuid(), type, data.getJSONArray("data"));
                        } else if (type == 4) {
                            onNetEasyResultCompleteListsner.onSuccess(message.getUuid(), type, data.getDouble("data"));
                        } else if (type == 0) {
                            UserSession.setFlag("1".equals(data.getString("data")));
                        } else {
                            onNetEasyResultCompleteListsner.onSuccess(message.getUuid(), type, data.getJSONObject("data"));
                        }

                    } else {
                        ALog.d("NetEasyInterfaceManager onNetEasyResultCompleteListsner1 == null");
                    }
                } else {
                    // A failed type 0 result is only logged and never reaches the listener.
                    if (onNetEasyResultCompleteListsner != null && type != 0) {
                        onNetEasyResultCompleteListsner.onFail(message.getUuid(), type, String.valueOf(code), msg);
                    } else {
                        ALog.d("NetEasyInterfaceManager onNetEasyResultCompleteListsner2 == null");
                    }
                }
            } catch (Exception e) {
                ALog.d("NetEasyInterfaceManager " + e);
                // Parse errors and missing fields arrive here and are reported with type -1, code
                // "-1".
                if (onNetEasyResultCompleteListsner != null) {
                    onNetEasyResultCompleteListsner.onFail(message.getUuid(), -1, "-1", "操作失败");
                }
            }
        }
    };

    /**
     * Every callback deletes the message from local chat history, so a request does not stay in
     * the conversation. Send failures pass a null uuid and type -1, with the SDK's code or
     * exception message appended to the text.
     */
    public void sendmsg(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(msg, true);
            }

            @Override
            public void onFailed(int code) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(msg, true);
                if (onNetEasyResultCompleteListsner != null) {
                    onNetEasyResultCompleteListsner.onFail(null,-1, "-1", "操作失败 " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                NIMClient.getService(MsgService.class).deleteChattingHistory(msg, true);
                if (onNetEasyResultCompleteListsner != null) {
                    onNetEasyResultCompleteListsner.onFail(null, -1, "-1", "操作失败 " + exception.getMessage());
                }
            }
        });
    }

    public void setOnNetEasyResultCompleteListsner(OnNetEasyResultCompleteListsner onNetEasyResultCompleteListsner) {
        this.onNetEasyResultCompleteListsner = onNetEasyResultCompleteListsner;
    }

    /**
     * uuid is the request message's uuid when the result comes through msgObserver, and null when
     * the send itself failed.
     */
    public interface OnNetEasyResultCompleteListsner{
        void onSuccess(String uuid , int type , Object data) ;
        void onFail(String uuid ,int type, String code, String msg);
    }


}
