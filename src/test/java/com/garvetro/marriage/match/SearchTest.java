package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.GlobalSearchActivity;
import com.garvetro.marriage.activity.HistorySearchActivity;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.SearchResultActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

/** Search: the global search finds a friend and stored messages; the history search of one chat finds only that chat's, and its text tab lists them. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
        NimServer.reset(); // the friends, messages and teams put in here
    }

    static void receive(String from, String text) {
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        message.fromAccount = from;
        NimServer.get().deliver(message);
    }

    @Test
    public void searchFindsFriendAndMessages() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.login(backend, "13800000051", "Ann", "1");
        String bob = backend.accounts.account("13800000052", null).beanId, carol = backend.accounts.account("13800000053", null).beanId;
        NimServer.get().users.put(bob, new NimUserInfo(bob, "Bob", null));
        NimServer.get().friends.computeIfAbsent(ann.beanId, k -> new HashSet<>()).add(bob);
        receive(bob, "周末去爬山");
        receive(carol, "爬山吗");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(1));
        click(main.fragments.get(1).getView().findViewById(R.id.search));
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, Backend.next()).setup().get();
        search.search_txt.setText("Bob");
        assertEquals(2, search.adapter.getCount()); // the 好友 label and Bob
        assertEquals("Bob", ((ContactItem) search.adapter.getItem(1)).getContact().getDisplayName());
        search.search_txt.setText("爬山");
        assertEquals(3, search.adapter.getCount()); // the 聊天记录 label and both messages
        assertEquals(4, ((AbsContactItem) search.adapter.getItem(2)).getItemType());

        HistorySearchActivity.start(main, bob, "Bob", SessionTypeEnum.P2P.getValue());
        HistorySearchActivity history = Robolectric.buildActivity(HistorySearchActivity.class, Backend.next()).setup().get();
        history.searchEditText.setText("爬山");
        assertEquals(2, history.contactAdapter.getCount()); // the label and Bob's message only
        history.searchEditText.setText("");
        history.typeGridView.performItemClick(null, 0, 0); // 文本
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, Backend.next()).setup().get();
        Backend.await(() -> result.messages.size() == 1);
        assertEquals("周末去爬山", result.messages.get(0).getContent());
    }
}
