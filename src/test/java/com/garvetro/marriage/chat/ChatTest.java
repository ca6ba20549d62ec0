package com.garvetro.marriage.chat;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.fragment.ChatFragment;
import com.garvetro.marriage.match.PublishTest;
import com.garvetro.marriage.nim_fragment.SessionListFragment;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import chat.ChatNavigator;

/** Chat: messages and a contact card sent in the chat screen reach the other user's recent sessions, under the sender's nickname. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void textAndCardSentInTheChatScreenReachTheOthersRecentSessions() throws Exception {
        backend = new Backend();
        Account bob = PublishTest.login(backend, "13800000032", "Bob", "0");
        Account ann = PublishTest.login(backend, "13800000031", "Ann", "1");
        backend.chat.befriend(ann, bob);

        ChatNavigator.startP2PSession(Robolectric.buildActivity(MainActivity.class).setup().get(), bob.beanId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        ViewGroup input = (ViewGroup) ((ViewGroup) chat.list.getParent()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("你好，Bob");
        click(input.getChildAt(1));
        click(input.getChildAt(2)); // "+": the more panel with the app's actions
        click(chat.morePanel.getChildAt(1)); // CardAction
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContactSelectActivity selector = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        ViewGroup picker = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) picker.getChildAt(1)).setItemChecked(0, true); // Bob, the one friend
        click(picker.getChildAt(2));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        await(() -> chat.messages.size() == 2);

        PublishTest.login(backend, "13800000032", "Bob", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(1));
        ChatFragment chats = (ChatFragment) main.fragments.get(1);
        SessionListFragment sessions = (SessionListFragment) ((FragmentPagerAdapter) chats.nimViewpager.getAdapter()).getItem(0);
        ListView recents = (ListView) sessions.recentContactsFragment.getView();
        await(() -> recents.getAdapter().getCount() == 1);
        View row = recents.getAdapter().getView(0, null, recents);
        assertEquals("Ann (2)", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("[个人名片] Bob", ((TextView) row.findViewById(android.R.id.text2)).getText().toString().split("  ")[0]);
        recents.performItemClick(row, 0, 0);
        MessageActivity opened = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        assertEquals("Ann", opened.getTitle().toString());
    }
}
