package com.garvetro.marriage.chat;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BlackListActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.P2pMessageDetailActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.garvetro.marriage.match.PublishTest;
import com.garvetro.marriage.nim_activity.UserProfileActivity;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Friend profile and black list: Ann sets an alias for her friend Bob, mutes him, then puts him on her black list. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {
    Backend backend;
    Account ann, bob;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Ann, a friend of Bob's, opens his profile. */
    UserProfileActivity bobsProfile() throws Exception {
        backend = new Backend();
        bob = PublishTest.login(backend, "13800000042", "Bob", "0");
        ann = PublishTest.login(backend, "13800000041", "Ann", "1");
        backend.chat.befriend(ann, bob);
        UserProfileActivity.startWithAccount(Robolectric.buildActivity(MainActivity.class).setup().get(), Long.valueOf(bob.beanId), "aes" + bob.beanId);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, Backend.next()).setup().get();
        await(() -> profile.targetUser != null);
        return profile;
    }

    @Test
    public void aliasSetOnTheProfileBecomesTheShownName() throws Exception {
        UserProfileActivity profile = bobsProfile();
        assertEquals("Bob", profile.nameText.getText().toString());
        click(profile.findViewById(R.id.ryt_friend_settings));
        profile.aliasDialog.inputView.setText("老同学");
        click(profile.aliasDialog.findViewById(R.id.confirm));
        await(() -> "老同学".equals(profile.nameText.getText().toString()));
        assertEquals("昵称：Bob", profile.nickNameText.getText().toString());
    }

    @Test
    public void blacklistedFriendIsOnTheBlackListUntilRemoved() throws Exception {
        UserProfileActivity profile = bobsProfile();
        click(profile.findViewById(R.id.ryt_set_blacklist));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        await(() -> profile.blockLayout.getVisibility() == View.VISIBLE);

        BlackListActivity blacks = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        await(() -> blacks.blackBeans.size() == 1);
        blacks.blackList.measure(0, 0);
        blacks.blackList.layout(0, 0, 1000, 2000);
        View row = blacks.blackList.getLayoutManager().findViewByPosition(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.blacklist_name)).getText().toString());
        click(row.findViewById(R.id.blacklist_remove));
        await(() -> backend.chat.blacks.get(ann.beanId).isEmpty() && blacks.blackBeans.isEmpty());
    }

    @Test
    public void mutedFriendStaysMutedOnTheChatDetails() throws Exception {
        click(bobsProfile().startChatLayout);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        click(chat.optionButtons.getChildAt(0)); // the chat's settings
        Intent details = Backend.next();
        P2pMessageDetailActivity screen = Robolectric.buildActivity(P2pMessageDetailActivity.class, details).setup().get();
        await(() -> screen.targetUser != null);
        screen.user_msg_switch.setPressed(true);
        click(screen.user_msg_switch);
        await(() -> backend.chat.mutes.getOrDefault(ann.beanId, java.util.Set.of()).contains(bob.beanId) && "✓ 设置成功".equals(Backend.toast()));
        P2pMessageDetailActivity again = Robolectric.buildActivity(P2pMessageDetailActivity.class, details).setup().get();
        await(() -> again.targetUser != null);
        assertTrue(again.user_msg_switch.isChecked());
    }
}
