package com.garvetro.marriage.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.HtmlUrlActivity;
import com.garvetro.marriage.activity.PwdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The agreement pages, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AgreementPageTest {

    @Test
    public void privacyLinkShowsThePrivacyPage() {
        PwdLoginActivity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.findViewById(R.id.privacy_policy).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        HtmlUrlActivity page = Robolectric.buildActivity(HtmlUrlActivity.class, intent).setup().get();
        assertEquals("https://www.webapp.example/privacy.html", shadowOf(page.webView).getLastLoadedUrl());
    }
}
