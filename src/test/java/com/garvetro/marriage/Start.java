package com.garvetro.marriage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetro.marriage.activity.WelcomeActivity;
import com.garvetro.marriage.server.AccountApi;
import com.garvetro.marriage.server.ImApi;
import com.garvetro.marriage.server.MainApi;
import com.garvetro.marriage.server.MatchApi;
import com.garvetro.marriage.server.MarriageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: `mvn -q test -Dtest=Start`. Runs the backend stand-in on 127.0.0.1, points the app at
 * it, lets Robolectric create the Application from the manifest, launches the launcher Activity and
 * prints the visible texts of its screen (and of a dialog it shows).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MarriageServer server = new MarriageServer(0);
        AccountApi accounts = new AccountApi(server);
        new ImApi(server, accounts);
        new com.garvetro.marriage.server.RealNameApi(server, accounts);
        new com.garvetro.marriage.server.CallApi(server, accounts);
        com.garvetro.marriage.server.SettingsApi settings = new com.garvetro.marriage.server.SettingsApi(server, accounts);
        MatchApi match = new MatchApi(server, accounts);
        new MainApi(server, accounts, match);
        com.garvetro.marriage.server.TeamApi teams = new com.garvetro.marriage.server.TeamApi(server, accounts, settings, new com.garvetro.marriage.server.ChatApi(server, accounts));
        new com.garvetro.marriage.server.WalletApi(server, accounts);
        com.garvetro.marriage.server.PacketApi packets = new com.garvetro.marriage.server.PacketApi(server, accounts, teams);
        new com.garvetro.marriage.server.PaidApi(server, accounts, teams, packets);
        new com.garvetro.marriage.server.MatchmakerApi(server, accounts, match, packets);
        server.start();
        System.setProperty("api.base.url", server.url());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    /** Texts of the shown views, in tree order. */
    public static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
