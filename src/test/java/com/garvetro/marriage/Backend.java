package com.garvetro.marriage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.api.HttpServiceManager;
import com.garvetro.marriage.app.MarriageApplication;
import com.garvetro.marriage.fragment.ChatFragment;
import com.garvetro.marriage.nim_fragment.SessionListFragment;
import com.garvetro.marriage.server.AccountApi;
import com.garvetro.marriage.server.ImApi;
import com.garvetro.marriage.server.CallApi;
import com.garvetro.marriage.server.MarriageServer;
import com.garvetro.marriage.server.MainApi;
import com.garvetro.marriage.server.MatchApi;
import com.garvetro.marriage.server.RealNameApi;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.dialog.VerifyCodeDialog;
import java.util.function.BooleanSupplier;

/** For a test: the backend stand-in on port 0 with the app pointed at it, and the main looper run until an answer arrives. */
public class Backend {
    public final MarriageServer server = new MarriageServer(0);
    public final AccountApi accounts = new AccountApi(server);
    public final MatchApi match = new MatchApi(server, accounts);
    public final MainApi main = new MainApi(server, accounts, match);
    public final ImApi im = new ImApi(server, accounts);
    public final RealNameApi realName = new RealNameApi(server, accounts);
    public final CallApi calls = new CallApi(server, accounts);
    public final com.garvetro.marriage.server.SettingsApi settings = new com.garvetro.marriage.server.SettingsApi(server, accounts);
    public final com.garvetro.marriage.server.ChatApi chat = new com.garvetro.marriage.server.ChatApi(server, accounts);
    public final com.garvetro.marriage.server.TeamApi teams = new com.garvetro.marriage.server.TeamApi(server, accounts, settings, chat);
    public final com.garvetro.marriage.server.WalletApi wallet = new com.garvetro.marriage.server.WalletApi(server, accounts);
    public final com.garvetro.marriage.server.PacketApi packets = new com.garvetro.marriage.server.PacketApi(server, accounts, teams);
    public final com.garvetro.marriage.server.PaidApi paid = new com.garvetro.marriage.server.PaidApi(server, accounts, teams, packets);
    public final com.garvetro.marriage.server.MatchmakerApi matchmakers = new com.garvetro.marriage.server.MatchmakerApi(server, accounts, match, packets);

    public Backend() throws Exception {
        server.start();
        System.setProperty("api.base.url", server.url());
        reset();
        // the Application initialises HttpClient and the database on its executor
        ((MarriageApplication) RuntimeEnvironment.getApplication()).executor.submit(() -> {}).get();
    }

    /** HttpServiceManager keeps its Retrofit in a static: forget it so the next call reads api.base.url. */
    public static void reset() throws Exception {
        Field retrofit = HttpServiceManager.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a view and runs the main looper (ButterKnife's listeners take one click per turn of it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types phone and password into the login screen, ticks the agreement and logs in; returns the next screen. */
    public static Intent logIn(String phone, String password) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the next screen is the login's own
        com.garvetro.marriage.activity.PwdLoginActivity screen = org.robolectric.Robolectric.buildActivity(com.garvetro.marriage.activity.PwdLoginActivity.class).setup().get();
        screen.et_phone.setText(phone);
        screen.et_pwd.setText(password);
        click(screen.findViewById(R.id.aggrement));
        click(screen.findViewById(R.id.login));
        return next();
    }

    /** The next Activity the app starts, waited for. */
    public static Intent next() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** On the chat tab of the main screen, taps the recent session with the contact, once it shows. */
    public static void session(String contactId) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(1));
        ChatFragment chats = (ChatFragment) main.fragments.get(1);
        ListView recents = (ListView) ((SessionListFragment) ((FragmentPagerAdapter) chats.nimViewpager.getAdapter()).getItem(0)).recentContactsFragment.getView();
        await(() -> position(recents, contactId) >= 0);
        recents.performItemClick(null, position(recents, contactId), 0);
    }

    /** The row of the contact's session in a recent-sessions list, or -1. */
    public static int position(ListView recents, String contactId) {
        for (int i = 0; i < recents.getCount(); i++) {
            if (contactId.equals(((RecentContact) recents.getItemAtPosition(i)).getContactId())) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the picture-captcha dialog and types the captcha the server issued. */
    public void solveCaptcha() throws InterruptedException {
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialog && ShadowDialog.getLatestDialog().isShowing() && accounts.captcha != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.captcha_input)).setText(accounts.captcha);
        accounts.captcha = null;
        click(dialog.findViewById(R.id.confirm));
    }

    /** The text of the latest toast of the app's ToastUtils. */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
