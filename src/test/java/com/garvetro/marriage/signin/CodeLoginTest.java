package com.garvetro.marriage.signin;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BasicInfoActivity;
import com.garvetro.marriage.activity.DirectLoginActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.activity.RegisterActivity;
import com.garvetro.marriage.activity.SetPwdActivity;
import com.garvetro.marriage.activity.SmsCodeLoginActivity;
import com.garvetro.marriage.activity.VerifyPhoneActivity;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.UserSession;

/** SMS-code login and register, one-click login, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        backend.server.stop();
        System.clearProperty("openinstall.data");
        System.clearProperty("quicklogin.mobile");
    }

    private String smsCode(String phone) throws Exception {
        await(() -> backend.accounts.smsCodes.containsKey(phone));
        return backend.accounts.smsCodes.get(phone);
    }

    @Test
    public void smsLoginAndRegisterTakeTheIssuedCode() throws Exception {
        Account ann = backend.accounts.account("13800000003", null);
        ann.sex = "1";
        SmsCodeLoginActivity sms = Robolectric.buildActivity(SmsCodeLoginActivity.class).setup().get();
        sms.etPhone.setText("13800000003");
        click(sms.btnLogin);
        backend.solveCaptcha();
        sms.etVerifyCode.setText(smsCode("13800000003"));
        await(() -> "登录".equals(sms.btnLogin.getText().toString()));
        click(sms.aggrement);
        click(sms.btnLogin);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(ann.token, UserSession.getToken());

        System.setProperty("openinstall.data", "{\"invitationCode\":\"INV7\"}");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.etPhone.setText("13800000013");
        click(register.getCode);
        backend.solveCaptcha();
        register.etCode.setText(smsCode("13800000013"));
        click(register.aggrement);
        click(register.findViewById(R.id.btnLogin));
        assertEquals(BasicInfoActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("INV7", backend.accounts.byPhone.get("13800000013").invitationCode);
        assertEquals("[phoneNumber 13800000003, phoneNumber 13800000013]", backend.accounts.logins.toString());
    }

    @Test
    public void oneClickLoginTakesTheOperatorNumber() throws Exception {
        System.setProperty("quicklogin.mobile", "13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DirectLoginActivity direct = Robolectric.buildActivity(DirectLoginActivity.class).setup().get();
        click(direct.findViewById(R.id.aggrement));
        click(direct.findViewById(R.id.oneKeyButton));
        assertEquals(BasicInfoActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("[oneClick 13800000004]", backend.accounts.logins.toString());
        assertEquals(backend.accounts.byPhone.get("13800000004").token, UserSession.getToken());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        Account ann = backend.accounts.account("13800000005", null);
        ann.password = "oldpass1";
        ann.sex = "1";
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        verify.etPhone.setText("13800000005");
        click(verify.getCode);
        backend.solveCaptcha();
        verify.etCode.setText(smsCode("13800000005"));
        click(verify.findViewById(R.id.verify));
        Intent intent = next();
        assertEquals(SetPwdActivity.class.getName(), intent.getComponent().getClassName());

        SetPwdActivity set = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.etNewPwd)).setText("newpass1");
        ((EditText) set.findViewById(R.id.etConfirmPwd)).setText("newpass1");
        click(set.findViewById(R.id.tvSubmit));
        assertEquals(PwdLoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), Backend.logIn("13800000005", "newpass1").getComponent().getClassName());
    }
}
