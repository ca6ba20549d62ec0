/*
 * Edits a team's entry-fee rule: a switch chooses whether joining costs money, and a text field
 * holds the amount. start passes the team ID, the current switch state and the fee. initView
 * copies those into the views and then attaches onCheckedChanged, which enables or clears the
 * field when the user flips the switch. Tapping next runs applyRule, which sends teamApplyReluer.
 * On success it sets RESULT_OK and finishes so the caller's request 1000 can react.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import app.core.ActivityCollector;

import util.ImageLoader;

import toast.ToastUtils;

public class TeamRulerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.teamFee)
    public EditText teamFee;       //群费用

    @BindView(R.id.fee_switch)
    public Switch feeSwitch;       //是否收费

    /**
     * Uses request code 1000 for the caller's onActivityResult. The ID is put as a long and read
     * back with getLongExtra.
     */
    public static void start(Activity activity, long teamId, Boolean switchChecked, Double teamFee) {
        Intent intent = new Intent(activity, TeamRulerActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("feeSwitch", switchChecked);
        intent.putExtra("", teamFee);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        initView();

    }

    /**
     * Hides the keyboard before validating. With the switch on, empty text stops the call with a
     * warning, and otherwise the text must parse as a double. With the switch off, 0 is sent
     * whatever the field holds.
     */
    public final void applyRule() {
        ImageLoader.hideKeyboard(this);
        String fee = teamFee.getText().toString();

        if (feeSwitch.isChecked() && TextUtils.isEmpty(fee)) {
            ToastUtils.warning(this, "请输入入群费用").show();
            return;
        }

        double fm = 0;
        if (feeSwitch.isChecked()) {
            fm = Double.parseDouble(fee);
        }

        // The team ID is read from the Intent and defaults to 0 when absent.
        HttpClient.teamApplyReluer(getIntent().getLongExtra("teamId", 0), feeSwitch.isChecked(), fm, new HttpInterface() {
            @Override
            public void onFailure(String url, String msg, String code) {
                ToastUtils.warning(TeamRulerActivity.this, msg).show();
            }

            @Override
            public void onSuccess(String url, BaseResponseData data) {
                ToastUtils.success(TeamRulerActivity.this, "").show();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * The fee is shown truncated to an integer, so 12.8 becomes "12". The listener is attached
     * only after setChecked, so this setup does not trigger onCheckedChanged.
     */
    public final void initView() {
        Intent intent = getIntent();
        Double value = intent.getDoubleExtra("", 0);
        if (intent.getBooleanExtra("feeSwitch", false)) {
            feeSwitch.setChecked(true);
            teamFee.setHint("");
            teamFee.setEnabled(true);
            teamFee.setText(String.valueOf(value.intValue()));
        } else {
            feeSwitch.setChecked(false);
            teamFee.setText("");
            teamFee.setHint("");
            teamFee.setEnabled(false);
        }

        feeSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_team_ruler;
    }

    @OnClick({R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                applyRule();
                break;
            default:
                break;
        }
    }

    /**
     * isPressed filters out changes made in code, so only a user's flip reacts. Turning the switch
     * off empties the field, and turning it on re-enables it.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (!compoundButton.isPressed()) {
            return;
        }

        if (b) {
            teamFee.setHint("");
            teamFee.setEnabled(true);
        } else {
            teamFee.setText("");
            teamFee.setHint("");
            teamFee.setEnabled(false);
        }
    }
}
