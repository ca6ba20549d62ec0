package com.garvetro.marriage.signin;

import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BasicInfoActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nimlib.NimServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.UserSession;

/** Password login and the first profile. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void passwordLoginOpensMainWithTheSession() throws Exception {
        backend = new Backend();
        Account ann = backend.accounts.account("13800000001", null);
        ann.password = "secret1";
        ann.sex = "1";
        assertEquals(MainActivity.class.getName(), Backend.logIn("138 0000 0001", "secret1").getComponent().getClassName());
        assertEquals("[account 13800000001]", backend.accounts.logins.toString());
        assertEquals(ann.beanId, UserSession.getAccount());
        assertEquals(ann.token, UserSession.getToken());
        assertEquals(ann.imToken, UserSession.getImToken());
        assertEquals(ann.beanId, NimServer.get().account);
    }

    @Test
    public void emptyPhoneWarnsAndSendsNothing() throws Exception {
        backend = new Backend();
        PwdLoginActivity screen = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        click(screen.findViewById(R.id.aggrement));
        click(screen.findViewById(R.id.login));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("! 请输入手机号", Backend.toast());
        assertTrue(backend.accounts.logins.isEmpty());
    }

    @Test
    public void newProfileIsFilledInAndSavedOnTheServer() throws Exception {
        backend = new Backend();
        Account bob = backend.accounts.account("13800000002", null);
        bob.password = "secret2";
        Intent intent = Backend.logIn("13800000002", "secret2");
        assertEquals(BasicInfoActivity.class.getName(), intent.getComponent().getClassName());

        BasicInfoActivity info = Robolectric.buildActivity(BasicInfoActivity.class, intent).setup().get();
        info.user_name.setText("Bob");
        info.etPwd.setText("newpass2");
        click(info.findViewById(R.id.layout_male));
        click(info.findViewById(R.id.btnSave));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Bob 0 newpass2", bob.nickName + " " + bob.sex + " " + bob.password);
        assertEquals(bob.beanId, UserSession.getAccount());
        assertEquals(bob.token, UserSession.getToken());
    }
}
