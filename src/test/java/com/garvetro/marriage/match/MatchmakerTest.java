package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MatchMarkerActivity;
import com.garvetro.marriage.fragment.HomeFragment;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.PacketApi;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** Matchmaker: a matchmaker from the home list opens MatchMarkerActivity, which shows the server's matchmaker info, the matchmaker's groups and the gifts received. */
@RunWith(RobolectricTestRunner.class)
public class MatchmakerTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
        NimServer.reset(); // the friends, messages and teams put in here
    }

    @Test
    public void matchmakerPageShowsInfoAndGroups() throws Exception {
        backend = new Backend();
        Account ann = backend.accounts.account("13800000061", null);
        ann.nickName = "Ann";
        backend.match.profile(ann).matchmaker = "十年红娘，诚信牵线";
        PacketApi.GiftRecord roses = new PacketApi.GiftRecord();
        roses.giftKey = PacketApi.ROSE;
        roses.amount = 3;
        roses.mark = true; // received
        backend.packets.giftRecords.put(ann.beanId, List.of(roses));
        Team team = new Team();
        team.id = "3001";
        team.name = "杭州相亲群";
        team.creator = ann.beanId;
        team.memberCount = 12;
        NimServer.get().teams.put(team.id, team);
        PublishTest.login(backend, "13800000062", "Bob", "0");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        await(() -> home.matchers.size() == 1);
        home.list.measure(0, 0);
        home.list.layout(0, 0, 1000, 2000);
        assertEquals("拥有群组：1", ((TextView) home.list.getLayoutManager().findViewByPosition(0).findViewById(R.id.group_count)).getText().toString());
        click(home.list.getLayoutManager().findViewByPosition(0));
        MatchMarkerActivity page = Robolectric.buildActivity(MatchMarkerActivity.class, Backend.next()).setup().get();
        await(() -> page.marker != null);
        assertEquals("Ann", page.user_name.getText().toString());
        assertEquals("十年红娘，诚信牵线", page.matchmakerInfo.getText().toString());
        assertEquals("拥有群组：1", page.group_count.getText().toString());
        assertEquals("3 57", page.gift_count.getText() + " " + page.benefit_count.getText()); // three roses, worth 19 red beans each
        page.chatGroups.measure(0, 0);
        page.chatGroups.layout(0, 0, 1000, 2000);
        View row = page.chatGroups.getLayoutManager().findViewByPosition(0);
        assertEquals("杭州相亲群", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("12人", ((TextView) row.findViewById(R.id.number)).getText().toString());
        assertEquals("加入", ((TextView) row.findViewById(R.id.join)).getText().toString());
    }
}
