package com.garvetro.marriage.main;

import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.fragment.ChatFragment;
import com.garvetro.marriage.fragment.MineFragment;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nim.uikit.utils.OfficeServiceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main tabs: after a login the bottom bar switches the page; the service accounts come from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Logs a new account with a filled profile in through the password screen. */
    static Account login(Backend backend) throws Exception {
        Account a = backend.accounts.account("13900000001", null);
        a.password = "secret1";
        a.sex = "1";
        assertEquals(MainActivity.class.getName(), Backend.logIn(a.phone, a.password).getComponent().getClassName());
        return a;
    }

    @Test
    public void bottomBarSwitchesTheFragment() throws Exception {
        backend = new Backend();
        backend.main.services.set(0, "700001");
        login(backend);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> "700001".equals(OfficeServiceUtil.getRealService1()));
        ViewGroup items = main.mBottomBar.itemContainer;
        click(items.getChildAt(2));
        assertEquals(2, main.mMainViewPager.getCurrentItem());
        assertTrue(main.fragments.get(2) instanceof MineFragment);
        assertTrue(main.fragments.get(2).isResumed());
        click(items.getChildAt(1));
        assertTrue(main.fragments.get(1) instanceof ChatFragment);
        assertTrue(main.fragments.get(1).isResumed() && !main.fragments.get(2).isResumed());
    }
}
