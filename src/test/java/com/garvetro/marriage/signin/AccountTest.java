package com.garvetro.marriage.signin;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.AccountManageActivity;
import com.garvetro.marriage.activity.BindPhoneStep1Activity;
import com.garvetro.marriage.activity.BindPhoneStep2Activity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.common.db.DaoHelper;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nimlib.NimServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.UserSession;

/** Change the bound phone and switch between saved accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = new Backend();
    }

    @After
    public void stop() {
        backend.server.stop();
    }

    private Account user(String phone) throws Exception {
        Account a = backend.accounts.account(phone, null);
        a.password = "secret1";
        a.sex = "1";
        a.nickName = "N" + phone.substring(9);
        Backend.logIn(phone, "secret1");
        return a;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void changesTheBoundPhone() throws Exception {
        Account ann = user("13800000006");
        BindPhoneStep1Activity step1 = Robolectric.buildActivity(BindPhoneStep1Activity.class).setup().get();
        await(() -> "13800000006".equals(step1.current_phone.getText().toString()));
        click(step1.findViewById(R.id.btn_next));
        BindPhoneStep2Activity step2 = Robolectric.buildActivity(BindPhoneStep2Activity.class, next()).setup().get();
        click(step2.findViewById(R.id.get_old_code));
        backend.solveCaptcha();
        await(() -> backend.accounts.smsCodes.containsKey("13800000006"));
        ((TextView) step2.findViewById(R.id.old_code)).setText(backend.accounts.smsCodes.get("13800000006"));
        click(step2.findViewById(R.id.btn_next));
        await(() -> step2.findViewById(R.id.step2).getVisibility() == View.VISIBLE);
        ((TextView) step2.findViewById(R.id.new_phone)).setText("13900000006");
        click(step2.findViewById(R.id.get_new_code));
        backend.solveCaptcha();
        await(() -> backend.accounts.smsCodes.containsKey("13900000006"));
        ((TextView) step2.findViewById(R.id.new_code)).setText(backend.accounts.smsCodes.get("13900000006"));
        click(step2.findViewById(R.id.btn_confirm));
        await(step2::isFinishing);
        assertEquals("13900000006", ann.phone);
        assertEquals(ann, backend.accounts.byPhone.get("13900000006"));
    }

    @Test
    public void switchesBetweenSavedAccountsAndDeletesOne() throws Exception {
        DaoHelper.userDao.deleteAll(); // the database outlives a test in this JVM
        Account bea = user("13800000008");
        Account ann = user("13800000007");
        assertEquals(ann.beanId, UserSession.getAccount());

        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getChildCount());
        View beaRow = text(list.getChildAt(0), R.id.account_name).equals("N08") ? list.getChildAt(0) : list.getChildAt(1);
        click(beaRow);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(bea.beanId + " " + bea.token + " " + bea.imToken, UserSession.getAccount() + " " + UserSession.getToken() + " " + UserSession.getImToken());
        assertEquals(bea.beanId, NimServer.get().account);

        manage = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        list = manage.findViewById(R.id.account_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        click(manage.findViewById(R.id.manage));
        View annRow = text(list.getChildAt(0), R.id.account_name).equals("N07") ? list.getChildAt(0) : list.getChildAt(1);
        click(annRow);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, DaoHelper.queryAllUsers().size());
        assertTrue(DaoHelper.queryAllUsers().get(0).getAccid().equals(bea.beanId));
    }
}
