package com.garvetro.marriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;
import com.garvetro.marriage.activity.WelcomeActivity;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the privacy pop-up, the password login, the
 * three tabs. Each control that the screen's code listens to is shown, has a size, lies on the screen with
 * its word on one line, and is what a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void fromTheStartEveryControlIsReachedByTouch() throws Exception {
        Backend backend = new Backend();
        Account a = backend.accounts.account("13900000001", null);
        a.password = "secret1";
        a.sex = "1";
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        reached(privacy.findViewById(R.id.agree));
        tap(privacy.findViewById(R.id.agree2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        reached(login, R.id.sms_login, R.id.back, R.id.text_aggrement, R.id.user_agreement, R.id.privacy_policy,
                R.id.verify_phone, R.id.register);
        tap(login.et_phone);
        login.et_phone.setText(a.phone);
        tap(login.et_pwd);
        login.et_pwd.setText(a.password);
        tap(login.findViewById(R.id.aggrement));
        tap(login.findViewById(R.id.login));
        Intent next = Backend.next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[][] controls = {
                {R.id.condition, R.id.layoutType1, R.id.layoutType2, R.id.layout_edit_info},
                {R.id.add, R.id.search},
                {R.id.myGift, R.id.mySweetBuds, R.id.shareBenefit, R.id.bindShareCode, R.id.inviteFriend, R.id.setting,
                        R.id.myCollection, R.id.accountSafe, R.id.userAvater, R.id.editDetail}};
        for (int tab = 2; tab >= 0; tab--) {
            tap(main.mBottomBar.itemContainer.getChildAt(tab));
            assertEquals(tab, main.mMainViewPager.getCurrentItem());
            View page = main.fragments.get(tab).getView();
            for (int id : controls[tab]) {
                reached(page.findViewById(id));
            }
            tap(page.findViewById(controls[tab][0]));
        }
        backend.server.stop();
    }

    static void reached(Activity screen, int... ids) {
        for (int id : ids) {
            reached(screen.findViewById(id));
        }
    }

    /** Shown, of a size, on the screen, its word on one line, and the view that a touch at its middle finds. */
    static void reached(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            float room = text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight();
            assertTrue(name + " shows its word", Layout.getDesiredWidth(text.getText(), text.getPaint()) <= room);
        }
        View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        while (hit != null && hit != view) {
            hit = hit.getParent() instanceof View ? (View) hit.getParent() : null;
        }
        assertTrue(name + " is not covered", hit == view);
    }

    /** The topmost shown view at a point of the window, as a touch finds it: the last child drawn first. */
    static View hit(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    return hit(child, x, y);
                }
            }
        }
        return view;
    }

    /** A finger's tap at the middle of a reached view, then the main looper's turn. */
    static void tap(View view) {
        reached(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
