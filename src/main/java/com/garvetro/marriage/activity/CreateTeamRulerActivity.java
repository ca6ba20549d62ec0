/*
 * Collects an optional entry fee and then creates a group chat from chosen contacts. The confirm
 * button checks that a fee was typed when the fee switch is on, then opens contact selection
 * through ChatNavigator. The chosen ids come back in onActivityResult, which sends them as JSON to
 * HttpClient.createTeam along with the switch state, the fee and type "2". On success the returned
 * data is used as the team id, the screens registered with ActivityCollector are finished and the
 * team session is opened. The switch handler enables the fee field or clears it.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import chat.ChatNavigator;

import util.ImageLoader;

import util.JsonUtil;

import java.util.ArrayList;

import app.core.ActivityCollector;

import app.dialog.LoadingDialog;

import toast.ToastUtils;

public class CreateTeamRulerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{

    @BindView(R.id.team_fee)
    public EditText teamFee;
    @BindView(R.id.fee_switch)
    public Switch feeSwitch;
    /**
     * Built in initView and shown while the create request is in flight.
     */
    public LoadingDialog progressDialog;

    @OnClick({R.id.confirm_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                startContactSelection();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes this screen one of those closed by ActivityCollector.finishAll
        // after a team is created.
        ActivityCollector.addActivity(this);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The fee check is enforced only when the switch is on; with it off, an empty field passes and
     * no fee is sent.
     */
    public final void startContactSelection() {
        ImageLoader.hideKeyboard(this);
        String fee=teamFee.getText().toString();
        if(feeSwitch.isChecked()&& TextUtils.isEmpty(fee)){
            ToastUtils.warning(this, "请输入入群费用").show();
            return;
        }
        ChatNavigator.startContactSelect(this,null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_create_team_ruler;
    }

    public final void initView(){
        progressDialog = new LoadingDialog(this, "请稍等");
        feeSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed selection leaves the screen as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // result of the contact selection
        if (requestCode == 2) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            // An empty selection is refused before any request is made.
            if (selected.size() == 0) {
                ToastUtils.warning(CreateTeamRulerActivity.this, "至少选择一个联系人").show();
                return;
            }
            progressDialog.show();
            // fee stays 0 unless the switch is on, so a free team is requested with fee 0 and
            // isChecked false. Example: with the switch on and "25" typed, fee becomes 25.0.
            double fee=0f;
            if(feeSwitch.isChecked()){
                fee=Double.parseDouble( teamFee.getText().toString());
            }
            HttpClient.createTeam(JsonUtil.toJson(selected),feeSwitch.isChecked(),fee,"2", new HttpInterface() {
                @Override
                public void onFailure(String url, String msg, String code) {
                    ToastUtils.error(CreateTeamRulerActivity.this, msg).show();
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(String url, BaseResponseData data) {
                    // Whatever object the response data holds is turned into its string form and
                    // used as the team id.
                    String tid= String.valueOf(data.getData());
                    // The registered screens are finished before the session opens, so the
                    // creation flow does not remain behind the team chat.
                    ActivityCollector.finishAll();
                    NimUIKitImpl.startTeamSession(CreateTeamRulerActivity.this, tid);
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // isPressed is true only for a touch by the user, so programmatic setChecked calls leave
        // the fee field untouched.
        if (!compoundButton.isPressed()) {
            return;
        }
        if (b) {
            teamFee.setHint("请输入红豆数量");
            teamFee.setEnabled(true);
        } else {
            // Turning the fee off empties the field, so switching it back on starts blank and the
            // confirm check requires a new value.
            teamFee.setText("");
            teamFee.setHint("");
            teamFee.setEnabled(false);
        }
    }
}
