package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.MyCollectionActivity;
import com.garvetro.marriage.activity.RecentContactListActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.team.TeamTest;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.activity.WatchMultiRetweetActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import chat.ChatNavigator;

/** Collection and forwarding: a message long-pressed in the chat is collected for its user, forwarded alone or merged with others to a recent contact. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** The logged-in user's chat with the friend, with the text sent in it. */
    static MessageActivity chat(String friend, String text) throws Exception {
        ChatNavigator.startP2PSession(Robolectric.buildActivity(MainActivity.class).setup().get(), friend);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        ViewGroup input = (ViewGroup) ((ViewGroup) chat.list.getParent()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText(text);
        click(input.getChildAt(1));
        return chat;
    }

    /** Long-presses the chat's first message and picks the menu item. */
    static void menu(MessageActivity chat, int item) {
        ((ViewGroup) TeamTest.row(chat.list, 0)).getChildAt(1).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** On the forward screen that opened, taps the recent contact. */
    static void forwardTo(String contact) throws Exception {
        RecentContactListActivity forward = Robolectric.buildActivity(RecentContactListActivity.class, Backend.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView recents = (ListView) forward.contactsFragment.getView();
        recents.performItemClick(null, Backend.position(recents, contact), 0);
        await(forward::isFinishing);
    }

    /** The user's collection, opened from the Mine tab. */
    static MyCollectionActivity collection() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(2));
        click(main.fragments.get(2).getView().findViewById(R.id.myCollection));
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, Backend.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        return screen;
    }

    @Test
    public void longPressedMessageIsCollectedForItsUserAndForwardedAloneAndMerged() throws Exception {
        backend = new Backend();
        Account cid = PublishTest.login(backend, "13800000043", "Cid", "0");
        Account bob = PublishTest.login(backend, "13800000042", "Bob", "0");
        Account ann = PublishTest.login(backend, "13800000041", "Ann", "1");
        backend.chat.befriend(ann, bob);
        backend.chat.befriend(ann, cid);
        chat(cid.beanId, "在吗");
        MessageActivity chat = chat(bob.beanId, "明天见");
        menu(chat, 0); // 收藏
        menu(chat, 1); // 转发
        forwardTo(cid.beanId);
        menu(chat, 2); // 多选转发: the pressed message ticked
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        forwardTo(cid.beanId);

        MyCollectionActivity screen = collection();
        await(() -> screen.collectInfos.size() == 1);
        screen.collectList.measure(0, 0);
        screen.collectList.layout(0, 0, 1000, 2000);
        ViewGroup row = (ViewGroup) screen.collectList.getLayoutManager().findViewByPosition(0);
        assertEquals("明天见", ((TextView) row.getChildAt(0)).getText().toString());
        click(((ViewGroup) row.getChildAt(1)).getChildAt(1));
        assertEquals(0, screen.collectInfos.size());
        assertEquals(View.VISIBLE, screen.empty.getVisibility());

        PublishTest.login(backend, "13800000043", "Cid", "0");
        MessageActivity cids = chat(ann.beanId, "收到");
        assertEquals("明天见", cids.messages.get(1).getContent());
        View merged = ((ViewGroup) TeamTest.row(cids.list, 2)).getChildAt(1);
        click(merged);
        WatchMultiRetweetActivity messages = Robolectric.buildActivity(WatchMultiRetweetActivity.class, Backend.next()).setup().get();
        assertEquals(1, messages.messages.size());
        assertEquals("明天见", ((TextView) TeamTest.row(messages.list, 0).findViewById(android.R.id.text1)).getText().toString());
        MyCollectionActivity cidsCollection = collection();
        await(() -> cidsCollection.empty.getVisibility() == View.VISIBLE);
        assertEquals(0, cidsCollection.collectInfos.size());
        cidsCollection.smartRefreshLayout.autoLoadMore(); // pulled up on the empty list: the footer closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, cidsCollection.smartRefreshLayout.getState());
    }
}
