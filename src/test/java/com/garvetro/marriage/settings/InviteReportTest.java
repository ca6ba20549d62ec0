package com.garvetro.marriage.settings;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.settings.SettingsTest.login;
import static com.garvetro.marriage.settings.SettingsTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BindShareCodeActivity;
import com.garvetro.marriage.activity.FeedbackActivity;
import com.garvetro.marriage.activity.InviteFriendActivity;
import com.garvetro.marriage.activity.InviteUserListActivity;
import com.garvetro.marriage.activity.MyShareBenefitActivity;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Feedback and report, invite and share benefit. */
@RunWith(RobolectricTestRunner.class)
public class InviteReportTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Picks the item with this text in the latest list dialog. */
    static void choose(String text) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(items.getAdapter().getItem(i))) {
                items.performItemClick(null, i, i);
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void reportWithReasonAndPickedImageIsStored() throws Exception {
        backend = new Backend();
        login(backend, "13800000012", "Bob");
        Account ann = login(backend, "13800000011", "Ann");
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "chat.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // a user's chat settings report the peer this way
        FeedbackActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "1", "100001", null);
        FeedbackActivity report = open(FeedbackActivity.class);
        await(() -> report.reportItems != null);
        click(report.reasonLayout);
        choose("骚扰谩骂");
        click(report.nameTypeLayout);
        choose("匿名");
        report.contentEdit.setText("he keeps sending insults");
        click(report.evidenceImage);
        Intent pick = Backend.next();
        ImageSelectorActivity selector = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).performItemClick(null, 0, 0); // tick the picture
        click(root.getChildAt(1)); // 确定
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        click(report.submitButton);
        await(() -> backend.settings.reports.size() == 1);
        JSONObject sent = backend.settings.reports.get(0);
        assertEquals("100001", sent.getString("targetId"));
        assertEquals("骚扰谩骂", sent.getString("reason"));
        assertEquals(ann.beanId, sent.getString("reporter"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(URI.create(sent.getString("images"))).toPath()));
    }

    @Test
    public void inviteLinkCarriesTheCodeTheBoundUserIsListedAndEarningsBecomeRedBeans() throws Exception {
        backend = new Backend();
        login(backend, "13800000011", "Ann");
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        await(() -> invite.shareCode != null);
        click(invite.findViewById(R.id.invite));
        GridView targets = invite.sharePopup.getContentView().findViewById(R.id.grid);
        targets.performItemClick(null, 4, 4); // 复制链接
        String link = ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("https://www.app.example/?invitationCode=" + invite.shareCode, link);

        login(backend, "13800000012", "Bob");
        BindShareCodeActivity bind = Robolectric.buildActivity(BindShareCodeActivity.class).setup().get();
        ((android.widget.TextView) bind.findViewById(R.id.share_code)).setText(link.substring(link.indexOf('=') + 1));
        click(bind.findViewById(R.id.bind));
        await(bind::isFinishing);

        Account ann = login(backend, "13800000011", "Ann");
        MyShareBenefitActivity benefit = Robolectric.buildActivity(MyShareBenefitActivity.class).setup().get();
        click(benefit.findViewById(R.id.share_user_list));
        InviteUserListActivity invited = open(InviteUserListActivity.class);
        await(() -> invited.inviteList.size() == 1);
        assertEquals("Bob", invited.inviteList.get(0).getNickName());

        // an earning from Bob, exchanged on the invite screen
        backend.settings.earnings.put(ann.beanId, new ArrayList<>(Arrays.asList(new JSONObject().fluentPut("id", "1").fluentPut("amount", 12.5).fluentPut("createTime", "2026-01-01 10:00:00"))));
        InviteFriendActivity earned = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        TextView amount = earned.findViewById(R.id.amount);
        await(() -> "12.5".equals(amount.getText().toString()));
        click(earned.findViewById(R.id.exchange_bean));
        await(() -> "0.0".equals(amount.getText().toString()));
        assertEquals(0, new BigDecimal("12.5").compareTo(ann.balance));
    }

    @Test
    public void loadMoreAddsTheNextInvitedUsersBelowTheFirstPage() throws Exception {
        backend = new Backend();
        Account ann = login(backend, "13800000011", "Ann");
        for (int i = 0; i < 12; i++) {
            backend.accounts.account("138000001" + (10 + i), com.garvetro.marriage.server.SettingsApi.code(ann)).nickName = "u" + i;
        }
        InviteUserListActivity invited = Robolectric.buildActivity(InviteUserListActivity.class).setup().get();
        await(() -> invited.inviteList.size() == 10);
        invited.refreshLayout.autoLoadMore(); // pulled up at the end of the list
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await(() -> invited.inviteList.size() == 12);
    }
}
