/*
 * A settings screen with two switches whose starting states come from the server. initView
 * registers this activity as the switches' listener and requests the user config, and onSuccess
 * sets each switch from the reply. A user toggle sends an update request with a numeric code for
 * that switch. The message switch also turns NIM notifications on or off and records the choice in
 * UserSession. Both the load and the update report back through onSuccess, which tells them apart
 * by tag.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import util.UserSession;

import toast.ToastUtils;

public class MessageNotifyActivity extends BaseActivity implements Switch.OnCheckedChangeListener, HttpInterface {

    @BindView(R.id.message_notify)
    public Switch message_notify;
    @BindView(R.id.hey_notify)
    public Switch hey_notify;

    public static void start(Context context) {
        Intent intent = new Intent(context, MessageNotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public final void initView() {
        // Listeners are attached before the config request, so the setChecked calls in onSuccess
        // do reach onCheckedChanged. The isPressed check there is what stops them from sending
        // updates.
        hey_notify.setOnCheckedChangeListener(this);
        message_notify.setOnCheckedChangeListener(this);
        HttpClient.getUserConfig(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isPin) {
        // Calling setChecked from code fires this listener too. isPressed is true only while the
        // user is touching the switch, so changes driven by the server response return here
        // without sending a request.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (compoundButton.getId() == R.id.message_notify) {
            // Code 4 belongs to the message switch and code 5 to the hey switch. Only the message
            // switch also changes local notification state.
            HttpClient.updateUserConfig(4, this);
            //设置通知栏提醒
            NIMClient.toggleNotification(isPin);
            UserSession.setNotificationToggle(isPin);
        } else if (compoundButton.getId() == R.id.hey_notify) {
            HttpClient.updateUserConfig(5, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/set/updateUserConfig":
                ToastUtils.success(this, "设置成功").show();
                break;

            case "im/app/set/getUserConfig":
                JSONObject jsonData = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(data.getData()));

                // getBoolean yields null when the key is absent from the response.
                Boolean newsNotice = jsonData.getBoolean("newsNotice");
                Boolean strangerNotice = jsonData.getBoolean("strangerNotice");

                // A null value counts as off; for example, a response without newsNotice leaves
                // the message switch unchecked.
                message_notify.setChecked(newsNotice == null ? false : newsNotice);
                hey_notify.setChecked(strangerNotice == null ? false : strangerNotice);
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        if ("im/app/set/updateUserConfig".equals(url)) {
            HttpClient.getUserConfig(this);
        }
        ToastUtils.error(this, msg).show();
    }
}
