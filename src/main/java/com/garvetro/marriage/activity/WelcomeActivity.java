/*
 * Shows a full-screen splash, then opens the main screen if an account is stored or the password
 * login screen if not. If the launch intent carries a list of notification messages, the first one
 * is kept and passed on to the main screen, and the delay is shortened. The timer starts at once
 * only when privacy consent is already recorded. Otherwise a privacy dialog is shown: agreeing
 * records consent and starts the same timer, and cancelling closes the screen.
 */
package com.garvetro.marriage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.garvetro.marriage.R;
import com.garvetro.marriage.base.BaseActivity;

import util.UserSession;

import java.util.ArrayList;

import app.dialog.PrivacyDialog;

public class WelcomeActivity extends BaseActivity implements PrivacyDialog.PrivacyListener {

    /**
     * Built in onCreate before either start path, so onAgree can rely on it being non-null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Stays null unless the launch intent holds a non-empty message list, which picks the 800 ms
     * delay over 100 ms.
     */
    public IMMessage pendingMessage;
    public PrivacyDialog privacyDialog;

    private void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog(this);
        privacyDialog.setListener(this);
        privacyDialog.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            if (messages != null && messages.size() > 0) {
                pendingMessage = messages.get(0);
            }
        }
        // Shorter splash delay when launched from a message notification
        countDownTimer = new CountDownTimer(pendingMessage == null ? 800L : 100L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Only the logged-in branch forwards the pending message, possibly null, as the
                // "msg" extra.
                if (!TextUtils.isEmpty(UserSession.getAccount())) {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("msg", pendingMessage);
                    WelcomeActivity.this.startActivity(intent);
                    WelcomeActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Intent intent = new Intent(WelcomeActivity.this, PwdLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    WelcomeActivity.this.startActivity(intent);
                    WelcomeActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                // Finishing keeps the splash off the back stack, so Back does not return to it.
                WelcomeActivity.this.finish();
            }
        };

        if (UserSession.isPrivacyAgreed()) {
            countDownTimer.start();
        } else {
            showPrivacyDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks matter because the dialog exists only when consent was missing at
        // launch.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Dialog privacyDialog = this.privacyDialog;
        if (privacyDialog != null) {
            privacyDialog.cancel();
        }
    }

    @Override
    public void onAgree() {
        // Consent is saved before the timer starts, so later launches skip the dialog.
        UserSession.setPrivacyAgreed();
        countDownTimer.start();
    }

    @Override
    public void onCancel() {
        WelcomeActivity.this.finish();
    }
}
