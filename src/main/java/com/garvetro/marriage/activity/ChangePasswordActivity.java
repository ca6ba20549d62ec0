/*
 * Runs a two-step reset of the payment password through HttpClient calls whose replies come back
 * to onSuccess and onFailure, keyed by request path. Step one shows the account's mobile number
 * from the real-name lookup started in initView. It sends an SMS code with a 60-second resend
 * countdown and verifies the typed code, which yields verifyToken and swaps pwd_step1 for
 * pwd_step2. Step two is a 12-key grid on which a six-digit password is entered twice; matching
 * entries go to confirmPwd with verifyToken, and a successful update finishes the activity.
 * inputPwd, firstPwd and the six pwdCells hold the entry state shared by the key handler,
 * clearInput and the failure path.
 */
package com.garvetro.marriage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ui.dialog.EasyProgressDialog;
import com.garvetro.marriage.R;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.base.BaseActivity;

import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

public class ChangePasswordActivity extends BaseActivity implements HttpInterface {
    @BindView(R.id.get_code)
    public TextView get_code;

    @BindView(R.id.pwd_step1)
    public LinearLayout pwd_step1;
    @BindView(R.id.pwd_step2)
    public LinearLayout pwd_step2;
    /**
     * Six display cells, one per password digit; the cell at index inputPwd.length() - 1 shows the
     * mask for the newest digit typed.
     */
    public TextView[] pwdCells;
    public GridView gridView;
    /**
     * Digits typed so far in the current entry, from zero to six characters. firstPwd holds the
     * completed first entry and stays empty until one has been accepted.
     */
    public String inputPwd = "";
    public String firstPwd = "";
    /**
     * Key values by grid position: positions 0-8 hold 1-9, position 9 holds the placeholder 10 for
     * a blank cell, position 10 holds 0, and position 11 holds the delete icon's drawable id
     * rather than a digit.
     */
    public List<Integer> keys;
    public BaseAdapter keyAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Reuses a recycled cell's holder when one is present. Each cell first shows its key value
        // as text, then positions 9 and 11 overwrite that: 9 becomes an empty grey-backed cell,
        // and 11 uses its stored value as a background drawable, so the resource id is not left as
        // text.
        @Override
        public View getView(int i, View convertView, ViewGroup viewgroup) {
            PwdKeyViewHolder vh = null;
            if (convertView == null) {
                convertView = View.inflate(ChangePasswordActivity.this, R.layout.pwd_key_item_layout, null);
                vh = new PwdKeyViewHolder();
                vh.label = convertView.findViewById(R.id.label);
                convertView.setTag(vh);
            } else {
                vh = (PwdKeyViewHolder) convertView.getTag();
            }
            vh.label.setText(keys.get(i) + "");
            if (i == 9) {
                vh.label.setText("");
                vh.label.setBackgroundColor(getResources().getColor(R.color.color_ebedf0));
            }
            if (i == 11) {
                vh.label.setText("");
                vh.label.setBackgroundResource(keys.get(i));
            }
            return convertView;
        }
    };
    public TextView tipView;
    public EasyProgressDialog progressDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_change_password;
    }

    /**
     * Opens the screen for a result with request code 1000; CLEAR_TOP with SINGLE_TOP reuses an
     * instance already in the task instead of stacking another.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.addFlags(flags);
        context.startActivityForResult(intent, 1000);
    }

    /**
     * Builds the key list and attaches the adapter and click handler. gridView must already be
     * found, so initView has to have assigned it first.
     */
    public final void initData() {
        keys = new ArrayList<>();
        keys.clear();
        //1-9，空白键(10)，0，删除键
        for (int index = 1; index <= 9; index++) {
            keys.add(index);
        }
        keys.add(10);
        keys.add(0);
        keys.add(R.drawable.bank_keyboard_delete);
        gridView.setAdapter(keyAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0-8 and 10 are digits, 9 is the blank key and does nothing, and 11 is
                // delete. A seventh digit is ignored. Example: tapping position 10 appends
                // keys.get(10), which is 0, so "12345" becomes "123450" and pwdCells[5] shows the
                // mask.
                if (i < 11 && i != 9) {
                    if (inputPwd.length() == 6) {
                        return;
                    }
                    inputPwd += keys.get(i);
                    pwdCells[inputPwd.length() - 1].setText("*");

                    if (inputPwd.length() == 6) {//输完6位密码
                        // An empty firstPwd cannot equal a six-digit inputPwd, so the first
                        // completed entry falls to the else branch, and only a matching second
                        // entry reaches confirmPwd.
                        if (firstPwd.equals(inputPwd)) {//第一次与第二次 输入密码一致
                            confirmPwd(firstPwd);
                        } else {
                            if (TextUtils.isEmpty(firstPwd)) {//输入第一次密码
                                // The entry is captured now because the timer fires 500 ms later,
                                // and a delete tap in that gap could shorten inputPwd. Digit taps
                                // are already blocked by the length check while inputPwd stays at
                                // six.
                                final String entered = inputPwd;
                                new CountDownTimer(500, 500) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        firstPwd = entered;
                                        inputPwd = "";
                                        tipView.setText("再次输入支付密码");
                                        clearInput();
                                    }
                                }.start();
                            } else {
                                // A mismatched second entry discards both entries and restarts
                                // from the first prompt.
                                ToastUtils.warning(ChangePasswordActivity.this, "2次输入的密码不一致").show();
                                firstPwd = "";
                                inputPwd = "";
                                tipView.setText("输入支付密码");
                                clearInput();
                            }
                        }
                    }
                } else if (i == 11) {
                    // Delete clears the newest masked cell and drops the last digit; with nothing
                    // typed it does nothing. Example: "123" clears pwdCells[2] and becomes "12".
                    if (inputPwd.length() > 0) {
                        pwdCells[inputPwd.length() - 1].setText("");
                        inputPwd = inputPwd.substring(0, inputPwd.length() - 1);
                    }
                }
            }
        });
    }

    /**
     * Resets the current entry and blanks all six cells. Callers reset firstPwd themselves when
     * the whole sequence should restart.
     */
    public void clearInput() {
        inputPwd = "";
        for (int i = 0; i < 6; i++) {
            pwdCells[i].setText("");
        }
    }

    /**
     * Looks up the keypad views before initData wires the grid, then requests the real-name info
     * whose mobile number fills phone in onSuccess.
     */
    public final void initView() {
        progressDialog = new EasyProgressDialog(this, "请稍等");
        tipView = findViewById(R.id.tv_tip);
        pwdCells = new TextView[6];
        pwdCells[0] = findViewById(R.id.pwd_cell_1);
        pwdCells[1] = findViewById(R.id.pwd_cell_2);
        pwdCells[2] = findViewById(R.id.pwd_cell_3);
        pwdCells[3] = findViewById(R.id.pwd_cell_4);
        pwdCells[4] = findViewById(R.id.pwd_cell_5);
        pwdCells[5] = findViewById(R.id.pwd_cell_6);
        gridView = findViewById(R.id.gridView);
        initData();
        HttpClient.getRealNameInfo(ChangePasswordActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onSuccess(String url, BaseResponseData data) {
        // Each case matches the request path HttpClient reports, and paths without a case are
        // ignored. The real-name case leaves the progress dialog alone because initView does not
        // show it for that request.
        switch (url) {
            case "pay/app/account/verifyUpdatePayPwdByCode":
                progressDialog.dismiss();
                // verifyToken is set only here, and confirmPwd passes it along with the new
                // password.
                verifyToken = (String) data.getData();//验证成功获取verify_code
                pwd_step1.setVisibility(View.GONE);
                pwd_step2.setVisibility(View.VISIBLE);
                break;
            case "pay/app/account/updatePayPwdConfirm":
                progressDialog.dismiss();
                ToastUtils.success(ChangePasswordActivity.this, "支付密码设置成功").show();
                this.finish();
                break;
            case "pay/app/account/getRealInfo":
                if (data.getData() != null) {
                    // The payload is serialized and reparsed so that its mobile field can be read
                    // whatever object type getData returns.
                    JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data.getData()));
                    String mobile = jsonObject.getString("mobile");
                    phone.setText(mobile);
                }
                break;
            case "pay/app/account/sendCodeNotPhone":
                progressDialog.dismiss();
                ToastUtils.success(ChangePasswordActivity.this, "验证码已发送").show();
                // Counts down 60 s in 1 s ticks and writes whole seconds to the button; for
                // example, 59999 ms left shows "59s". While that label shows, onClick ignores taps
                // on get_code, and onFinish restores the resend label that lets taps through
                // again.
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        get_code.setText(l / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        get_code.setText("重新发送");
                    }
                };
                countDownTimer.start();
                break;
        }
    }


    public static class PwdKeyViewHolder {
        public TextView label;
    }

    @OnClick({R.id.get_code, R.id.confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code:
                // Only the initial label or the resend label triggers a send, so taps during the
                // countdown are ignored.
                if ("获取验证码".equals(get_code.getText().toString()) || "重新发送".equals(get_code.getText().toString())) {
                    progressDialog.show();
                    HttpClient.send_code_without_phone(ChangePasswordActivity.this);
                }
                break;
            case R.id.confirm:
                // An empty code stops here with a warning, and no request is sent.
                String code = verify_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.warning(ChangePasswordActivity.this, "请先输入验证码").show();
                    return;
                }
                ImageLoader.hideKeyboard(ChangePasswordActivity.this);
                progressDialog.show();
                HttpClient.verifySmsCode(code, ChangePasswordActivity.this);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.phone)
    public TextView phone;
    @BindView(R.id.verify_code)
    public EditText verify_code;
    public CountDownTimer countDownTimer;
    public String verifyToken;

    /**
     * Submits the new password with the token from the SMS verification; the reply arrives in
     * onSuccess or onFailure under the update path.
     */
    public final void confirmPwd(String pwd) {
        progressDialog.show();
        HttpClient.update_paypwd_confirm(verifyToken, pwd, ChangePasswordActivity.this);
    }


    @Override
    public void onFailure(String url, String msg, String code) {
        switch (url) {
            // A rejected update goes back to the first password prompt with both entries cleared,
            // while the second step stays visible.
            case "pay/app/account/updatePayPwdConfirm":
                progressDialog.dismiss();
                ToastUtils.error(ChangePasswordActivity.this, msg).show();
                clearInput();
                firstPwd = "";
                inputPwd = "";
                tipView.setText("输入支付密码");
                break;
            default:
                progressDialog.dismiss();
                ToastUtils.error(ChangePasswordActivity.this, msg).show();
                break;
        }
    }
}
