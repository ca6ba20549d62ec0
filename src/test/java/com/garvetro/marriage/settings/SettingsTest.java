package com.garvetro.marriage.settings;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.AccountSafeActivity;
import com.garvetro.marriage.activity.ChangePwdActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.MessageNotifyActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.activity.SettingActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import util.UserSession;

/** Settings and account safety, notifications and privacy. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** A user with a password and a filled-in first profile, logged in through the login screen. */
    static Account login(Backend backend, String phone, String name) throws Exception {
        Account a = backend.accounts.account(phone, null);
        a.password = "pw" + phone;
        a.nickName = name;
        a.sex = "1";
        Backend.logIn(phone, a.password);
        return a;
    }

    /** The screen the app started next, created from its intent. */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent next = Backend.next();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Settings, account safety, login password: the old one and the new one twice. */
    static ChangePwdActivity changePassword(String old, String password) throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.account_safe));
        click(open(AccountSafeActivity.class).findViewById(R.id.change_pwd));
        ChangePwdActivity change = open(ChangePwdActivity.class);
        change.oldPwd.setText(old);
        change.newPwd.setText(password);
        change.newPwd2.setText(password);
        click(change.findViewById(R.id.submit_button));
        return change;
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann");
        ChangePwdActivity change = changePassword(ann.password, "newpass88");
        await(change::isFinishing);
        assertEquals("✓ 密码修改成功", Backend.toast());
        assertEquals(MainActivity.class.getName(), Backend.logIn("13800000011", "newpass88").getComponent().getClassName());
        assertEquals("account 13800000011", backend.accounts.logins.get(backend.accounts.logins.size() - 1));
    }

    /** The user submits a new password and leaves the screen before the server answers: the answer still comes through. */
    @Test
    public void leavingBeforeTheAnswerKeepsTheChange() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.account_safe));
        click(open(AccountSafeActivity.class).findViewById(R.id.change_pwd));
        ActivityController<ChangePwdActivity> screen = Robolectric.buildActivity(ChangePwdActivity.class, Backend.next()).setup();
        ChangePwdActivity change = screen.get();
        change.oldPwd.setText(ann.password);
        change.newPwd.setText("newpass88");
        change.newPwd2.setText("newpass88");
        change.findViewById(R.id.submit_button).performClick();
        change.onBackPressed();
        screen.pause().stop().destroy();
        await(() -> "✓ 密码修改成功".equals(Backend.toast()));
        assertEquals("newpass88", ann.password);
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann");
        ChangePwdActivity change = changePassword("wrong-old", "newpass88");
        await(() -> !change.progressDialog.isShowing());
        assertEquals("✕ 原密码错误", Backend.toast());
        assertFalse(change.isFinishing());
        assertEquals("pw13800000011", ann.password);
    }

    @Test
    public void deletedAccountIsLoggedOutToTheLoginScreen() throws Exception {
        backend = new Backend();
        login(backend, "13800000011", "Ann");
        assertEquals(StatusCode.LOGINED, NimServer.get().status);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.account_safe));
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        click(safe.findViewById(R.id.cancellation));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        assertEquals(PwdLoginActivity.class.getName(), Backend.next().getComponent().getClassName());
        assertTrue(safe.isFinishing());
        assertFalse(backend.accounts.byPhone.containsKey("13800000011"));
        assertEquals("", UserSession.getToken());
        assertTrue(NimServer.get().status != StatusCode.LOGINED);
    }

    @Test
    public void notificationSwitchIsReadBackAfterReopening() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.set_message_notify));
        MessageNotifyActivity notify = open(MessageNotifyActivity.class);
        await(() -> notify.message_notify.isChecked());
        Switch toggle = notify.message_notify;
        toggle.setPressed(true); // a finger on it: the screen sends only user changes
        click(toggle);
        await(() -> !backend.settings.configs.get(ann.beanId).getBooleanValue("newsNotice"));
        await(() -> "✓ 设置成功".equals(Backend.toast())); // the reply shown here, not after the test
        assertFalse(NimServer.get().notificationEnabled);

        click(settings.findViewById(R.id.set_message_notify));
        MessageNotifyActivity again = open(MessageNotifyActivity.class);
        await(() -> again.hey_notify.isChecked());
        assertFalse(again.message_notify.isChecked());
    }
}
