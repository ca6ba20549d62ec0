package com.garvetro.marriage.chat;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BroadcastMsgDetailActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.match.PublishTest;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chat.ChatNavigator;

/** Broadcast messages: a system notice shows through the app's notify holder in the chat screen and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void noticeInTheChatOpensItsDetail() throws Exception {
        backend = new Backend();
        Account ann = backend.accounts.account("13800000051", null);
        backend.chat.broadcast(ann, "春节活动", "活动摘要", "<p>活动详情</p>");
        PublishTest.login(backend, "13800000051", "Ann", "1");
        ChatNavigator.startP2PSession(Robolectric.buildActivity(MainActivity.class).setup().get(), "800749");
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        chat.list.measure(0, 0);
        chat.list.layout(0, 0, 1000, 2000);
        ViewGroup content = (ViewGroup) ((ViewGroup) chat.list.getLayoutManager().findViewByPosition(0)).getChildAt(1);
        assertEquals("春节活动", ((TextView) content.findViewById(R.id.title)).getText().toString());
        click(content);
        BroadcastMsgDetailActivity detail = Robolectric.buildActivity(BroadcastMsgDetailActivity.class, Backend.next()).setup().get();
        await(() -> "春节活动".equals(((TextView) detail.titleBar.findViewById(R.id.title)).getText().toString()));
    }
}
