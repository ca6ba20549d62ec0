package com.garvetro.marriage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.netease.nim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.dialog.PrivacyDialog;
import com.garvetro.marriage.app.MarriageApplication;
import util.UserSession;

/** The start: the app from the manifest, the privacy pop-up for a new user, then the password login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void newUserAgreesToPrivacyAndGetsThePasswordLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MarriageApplication);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.agree2).performClick();
        assertTrue(UserSession.isPrivacyAgreed());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PwdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(PwdLoginActivity.class, next).setup();
    }
}
