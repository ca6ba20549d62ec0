package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.list.MessageListRecord;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Contact search, the contact picker and the recent list, over the in-process IM server. */
@RunWith(RobolectricTestRunner.class)
public class ContactStandInsTest {
    private NimServer server;

    @Before
    public void setUp() {
        NimServer.reset();
        server = NimServer.get();
        server.account = "me";
        server.users.put("a1", new NimUserInfo("a1", "Alice", null));
        server.users.put("b2", new NimUserInfo("b2", "Bob", null));
        server.friends.put("me", new HashSet<>(Arrays.asList("a1", "b2")));
        Team team = new Team();
        team.id = "t1";
        team.name = "Alpine club";
        server.teams.put("t1", team);
        server.members.put("t1", new HashMap<>());
        for (String account : new String[]{"me", "b2"}) {
            TeamMember member = new TeamMember();
            member.tid = "t1";
            member.account = account;
            server.members.get("t1").put(account, member);
        }
    }

    @Test
    public void searchFindsFriendsTeamsAndMessagesInGroups() {
        server.deliver(MessageBuilder.createTextMessage("b2", SessionTypeEnum.P2P, "all set"));
        ContactDataAdapter adapter = new ContactDataAdapter(Robolectric.setupActivity(Activity.class), new ContactGroupStrategy() {
            {
                add("TEAM", 1, "群组");
                add("FRIEND", 2, "好友");
                add("MSG", 3, "聊天记录");
            }

            @Override
            public String belongs(AbsContactItem item) {
                return item.getItemType() == 1 ? "FRIEND" : item.getItemType() == 2 ? "TEAM" : "MSG";
            }
        }, new ContactDataProvider(1, 2, 4));
        adapter.query("AL");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((AbsContactItem) adapter.getItem(i)).getText());
        }
        assertEquals(Arrays.asList("群组", "Alpine club", "好友", "Alice", "聊天记录", "Bob: all set"), rows);
        assertEquals("0_b2", ((MsgItem) adapter.getItem(5)).getRecord().getRecord().id);
        adapter.setFilter(item -> item.getItemType() != 4);
        adapter.query("al");
        assertEquals(2, adapter.getCount());
    }

    @Test
    public void pickerReturnsTheCheckedTeamMembers() {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.teamId = "t1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactSelectActivity.class).putExtra("option", option);
        ContactSelectActivity activity = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup().get();
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) content.getChildAt(1);
        assertEquals(2, list.getCount());
        list.setItemChecked("Bob".equals(list.getItemAtPosition(0)) ? 0 : 1, true);
        ((Button) content.getChildAt(2)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("b2"), shadowOf(activity).getResultIntent().getStringArrayListExtra("RESULT_DATA"));
    }

    @Test
    public void recentListFollowsNewMessagesAndCountsUnread() {
        server.deliver(MessageBuilder.createTextMessage("a1", SessionTypeEnum.P2P, "hi"));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        RecentContactsFragment fragment = new RecentContactsFragment();
        int[] unread = {-1};
        fragment.setCallback(new RecentContactsCallback() {
            public void onRecentContactsLoaded() {
            }

            public void onUnreadCountChange(int count) {
                unread[0] = count;
            }

            public void onItemClick(RecentContact recent) {
            }

            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                return null;
            }

            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, unread[0]);
        server.deliver(MessageBuilder.createTextMessage("b2", SessionTypeEnum.P2P, "hello"));
        ListView list = (ListView) fragment.getView();
        shadowOf(list).populateItems();
        assertEquals(2, unread[0]);
        TextView first = list.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("Bob (1)", first.getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString().startsWith("hello"));
    }

    @Test
    public void messageRecordListsTheAnchorSession() {
        server.deliver(MessageBuilder.createTextMessage("a1", SessionTypeEnum.P2P, "first"));
        IMMessage image = MessageBuilder.createCustomMessage("a1", SessionTypeEnum.P2P, new ImageAttachment());
        image.msgType = MsgTypeEnum.image;
        server.deliver(image);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        IMMessage anchor = server.messages.values().iterator().next();
        MessageListRecord record = new MessageListRecord(new Container(activity, "a1", SessionTypeEnum.P2P, null), root, anchor, true, true, true);
        RecyclerView list = (RecyclerView) root.getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView body = list.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("first", body.getText().toString());
        assertTrue(((ViewGroup) list.getChildAt(1)).getChildAt(1).findViewById(android.R.id.icon) instanceof ImageView);
        record.onDestroy();
    }
}
