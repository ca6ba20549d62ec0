package com.garvetro.marriage.call;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MotrimonialDetailActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.CallApi;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MessageListRecord;
import com.netease.nim.uikit.business.session.video.CustomP2PCallActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;

/** Video call: Ann calls Bob from his profile; the call screen, the peer's side through the call-kit stand-in, the record in the chat. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    Backend backend;
    Account ann, bob;
    CustomP2PCallActivity call;

    @Before
    public void start() throws Exception {
        backend = new Backend();
        bob = backend.accounts.account("13600000002", null);
        ann = backend.accounts.account("13600000001", null);
        ann.password = "secret1";
        ann.sex = "1";
        ann.balance = new BigDecimal("100");
        Backend.logIn(ann.phone, ann.password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stop() {
        backend.server.stop();
    }

    private static void confirm(Dialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(found.size() - 1)); // the button, after the question that holds the word
    }

    /** The call screen that the app opens next. */
    private void opened() throws Exception {
        Intent intent = Backend.next();
        assertEquals(CustomP2PCallActivity.class.getName(), intent.getComponent().getClassName());
        call = Robolectric.buildActivity(CustomP2PCallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ann opens Bob's profile, taps video chat and confirms. */
    private MotrimonialDetailActivity dial() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotrimonialDetailActivity.class)
                .putExtra("targetAesId", "aes" + bob.beanId).putExtra("beanId", Long.parseLong(bob.beanId));
        MotrimonialDetailActivity detail = Robolectric.buildActivity(MotrimonialDetailActivity.class, intent).setup().get();
        await(() -> detail.userDetail != null);
        click(detail.findViewById(R.id.video_chat));
        confirm(detail.videoChatDialog);
        return detail;
    }

    /** The call, paid from Ann's balance, rings at Bob's. */
    private void callBob() throws Exception {
        BigDecimal before = ann.balance;
        dial();
        opened();
        assertEquals(before.subtract(CallApi.CALL_PRICE), ann.balance);
        assertTrue(backend.calls.applications.get(bob.beanId).contains(call.getCallParam().getCallerAccId()));
        assertEquals(View.VISIBLE, call.findViewById(com.netease.nim.uikit.R.id.callerOperationGroup).getVisibility());
        assertEquals(1, call.getVideoCall().getCurrentState()); // calling
    }

    /** The chat with Bob around the latest call record, as its message list draws it. */
    private View record() {
        IMMessage last = null;
        for (IMMessage m : NimServer.get().messages.values()) {
            if (m.getMsgType() == MsgTypeEnum.nrtc_netcall && bob.beanId.equals(m.getSessionId())) last = m;
        }
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(chat);
        chat.setContentView(root);
        new MessageListRecord(new Container(chat, bob.beanId, SessionTypeEnum.P2P, null), root, last);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(1);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(com.netease.nim.uikit.R.id.nim_message_item_text_body)).getText().toString();
    }

    @Test
    public void peerAcceptsThenHangsUpAndTheRecordIsInTheChat() throws Exception {
        callBob();
        call.peerAccepted();
        assertEquals(View.VISIBLE, call.findViewById(com.netease.nim.uikit.R.id.llOnTheCallOperation).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertEquals("01:05", ((TextView) call.findViewById(com.netease.nim.uikit.R.id.tvCountdown)).getText().toString());
        call.peerHungUp();
        assertTrue(call.isFinishing());
        assertEquals("01:05", text(record()));
    }

    @Test
    public void callAboveTheBalanceIsRefusedWithATopUpOffer() throws Exception {
        ann.balance = CallApi.CALL_PRICE.subtract(BigDecimal.ONE);
        MotrimonialDetailActivity detail = dial();
        await(() -> detail.balanceDialog != null && detail.balanceDialog.isShowing());
        assertEquals(" 余额不足, 无法进行视频通话 ", ((TextView) detail.balanceDialog.findViewById(R.id.alert_content)).getText().toString());
        assertEquals(CallApi.CALL_PRICE.subtract(BigDecimal.ONE), ann.balance);
        assertNull(backend.calls.applications.get(bob.beanId));
    }

    @Test
    public void cancelledCallClosesItsScreen() throws Exception {
        callBob();
        click(call.findViewById(com.netease.nim.uikit.R.id.ivCancel));
        assertTrue(call.isFinishing());
    }

    @Test
    public void unansweredCallTimesOutAndItsRecordCallsAgain() throws Exception {
        callBob();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(call.isFinishing());
        assertEquals(0, call.getVideoCall().getCurrentState());
        View row = record();
        assertEquals("未接听", text(row));
        click(row);
        confirm(ShadowDialog.getLatestDialog());
        opened();
    }
}
