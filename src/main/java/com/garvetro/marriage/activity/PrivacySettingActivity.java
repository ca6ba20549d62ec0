/*
 * Shows five privacy switches and a blacklist entry, loads their state from the server and sends
 * each user toggle back. initView makes this activity the listener of every switch and then
 * requests the current config. onSuccess fills the switches from that reply, and onCheckedChanged
 * turns each user tap into a request. Replies and errors both come back through the HttpInterface
 * callbacks, keyed by request path; failures revert or reload switch state, and one error code
 * opens a recharge prompt. The set_top switch is enabled only while the dismiss switch is off.
 */
package com.garvetro.marriage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import alert.ConfirmDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import toast.ToastUtils;

public class PrivacySettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, HttpInterface {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.disable_contact)
    public Switch disableContact;
    @BindView(R.id.dismiss)
    public Switch dismiss;
    @BindView(R.id.set_top)
    public Switch setTop;
    @BindView(R.id.add_friend_check)
    public Switch addFriendCheck;

    @BindView(R.id.team_invited_confirm)
    public Switch teamInvitedConfirm;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_privacy_setting;
    }

    public final void initView() {
        // Listeners are attached before the config request goes out, so the setChecked calls in
        // onSuccess also reach onCheckedChanged; the isPressed guard there is what stops those
        // calls from sending requests.
        this.disableContact.setOnCheckedChangeListener(this);
        this.dismiss.setOnCheckedChangeListener(this);
        this.setTop.setOnCheckedChangeListener(this);
        this.addFriendCheck.setOnCheckedChangeListener(this);
        this.teamInvitedConfirm.setOnCheckedChangeListener(this);

        // The switches are dereferenced above, so they must already be bound by the time
        // super.onCreate returns.
        HttpClient.getUserConfig(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only react to changes made by the user, not to programmatic setChecked calls
        if (!buttonView.isPressed()) return;

        if (buttonView.getId() == R.id.disable_contact) {
            // Four switches send only a fixed option number to updateUserConfig, not isChecked;
            // only set_top passes its new state, through a separate request.
            HttpClient.updateUserConfig(6, this);
        } else if (buttonView.getId() == R.id.dismiss) {
            HttpClient.updateUserConfig(7, this);
        } else if (buttonView.getId() == R.id.set_top) {
            HttpClient.setMarriageTop(isChecked, this);
        } else if (buttonView.getId() == R.id.add_friend_check) {
            HttpClient.updateUserConfig(2, this);
        } else if (buttonView.getId() == R.id.team_invited_confirm) {
            HttpClient.updateUserConfig(8, this);
        }
    }

    @OnClick({R.id.black_list})
    public void onClick(View v) {
        if (v.getId() == R.id.black_list) {
            BlackListActivity.start(this);
        }
    }

    /**
     * Holds the latest balance prompt so onDestroy can dismiss it; each code 555 failure replaces
     * it with a new one.
     */
    public ConfirmDialog dialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        switch (url) {
            case "im/app/set/updateUserConfig":
                ToastUtils.success(this, "设置成功").show();
                // Re-evaluated after every config update, because toggling dismiss changes whether
                // pinning is allowed: with dismiss on, set_top is disabled.
                setTop.setEnabled(!dismiss.isChecked());
                break;

            case "im/app/set/getUserConfig":
                // Serializing and re-parsing the payload yields a JSONObject whatever type getData
                // returns; a missing key gives null, which every switch below treats as off.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                Boolean phoneContacts = jsonObject.getBoolean("phoneContacts");
                Boolean marriageSolicitation = jsonObject.getBoolean("marriageSolicitation");
                Boolean marriageTop = jsonObject.getBoolean("marriageTop");
                Boolean friendCheck = jsonObject.getBoolean("friendCheck");
                Boolean joinTeamCheck = jsonObject.getBoolean("joinTeamCheck");

                disableContact.setChecked(phoneContacts != null && phoneContacts);
                dismiss.setChecked(marriageSolicitation != null && marriageSolicitation);
                setTop.setChecked(marriageTop != null && marriageTop);
                addFriendCheck.setChecked(friendCheck != null && friendCheck);
                teamInvitedConfirm.setChecked(joinTeamCheck != null && joinTeamCheck);
                // Same rule as in the update branch: set_top stays enabled when
                // marriageSolicitation is false or absent.
                setTop.setEnabled(marriageSolicitation == null || !marriageSolicitation);
                break;
            case "pay/app/account/updateMarriageTop":
                ToastUtils.success(this, "设置成功").show();
                break;
        }
    }

    @Override
    public void onFailure(String url, String msg, String code) {
        if ("pay/app/account/updateMarriageTop".equals(url)) {
            // Flips set_top back to undo the user's tap, since the switch had already moved before
            // the request failed; the other settings are restored by reloading the whole config
            // instead.
            setTop.setChecked(!setTop.isChecked());
        } else if ("im/app/set/updateUserConfig".equals(url)) {
            HttpClient.getUserConfig(this);
        }
        // Code 555 replaces the error toast with a dialog whose confirm button opens
        // SweetBuyActivity to top up; every other failure shows the server message as a toast.
        if ("555".equals(code)) {
            dialog = new ConfirmDialog(this, 3)
                    .setTitleText("提示")
                    .setContentText(" 余额不足, 无法置顶 ")
                    .setConfirmText("去充值")
                    .setCancelText("取消")
                    .setConfirmClickListener(new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog) {
                            SweetBuyActivity.start(PrivacySettingActivity.this);
                            dialog.dismiss();
                        }
                    });
            dialog.show();

        } else {
            ToastUtils.error(this, msg).show();
        }
    }
}
