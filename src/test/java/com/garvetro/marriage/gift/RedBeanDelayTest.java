package com.garvetro.marriage.gift;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.LeftRedBeanActivity;
import com.garvetro.marriage.activity.RedBeanDelayListActivity;
import com.garvetro.marriage.activity.RedBeanReceiveDetailActivity;
import com.garvetro.marriage.activity.SendGroupRedBeanActivity;
import com.garvetro.marriage.activity.TeamManageActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.PacketApi;
import com.garvetro.marriage.server.TeamApi;
import com.garvetro.marriage.team.TeamTest;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nim.uikit.extention.RedBeanAttachment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** A team's red-bean delay and its left packets. */
@RunWith(RobolectricTestRunner.class)
public class RedBeanDelayTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void delayedGrabWaitsForTheOwnerAndTheLeftPacketIsTaken() throws Exception {
        backend = new Backend();
        Account b = backend.accounts.account("13900000002", null);
        Account a = RedBeanPacketTest.login(backend, "13900000001", "群主");
        a.payPassword = "123456";
        a.balance = new BigDecimal("100");
        TeamApi.Team team = new TeamApi.Team();
        team.id = Long.parseLong(RedBeanPacketTest.team(a, b));
        for (Account m : new Account[]{a, b}) {
            TeamApi.Member member = new TeamApi.Member();
            member.beanId = m.beanId;
            member.identity = m == a ? 2 : 0;
            team.members.put(m.beanId, member);
        }
        backend.teams.teams.put(team.id, team);
        RedBeanPacketTest.certificate();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class).putExtra("teamId", String.valueOf(team.id)).putExtra("identity", "2");
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, intent).setup().get();
        await(() -> manage.fee != null);
        TeamTest.press(manage.red_bean_delay_switch);
        click(manage.delay_count);
        manage.presenter.listView.performItemClick(null, 0, 0); // 达10个延迟
        await(() -> "10个".equals(manage.delay_count.getRightText()) && team.delayAmount == 10 && team.config.getOrDefault(9, false));

        SendGroupRedBeanActivity send = Robolectric.buildActivity(SendGroupRedBeanActivity.class, new Intent().putExtra("teamID", String.valueOf(team.id))).setup().get();
        send.input_sweet_buts_count.setText("10");
        send.red_bean_count.setText("2");
        click(send.findViewById(R.id.submit));
        await(() -> send.payPassDialog != null);
        RedBeanPacketTest.typePassword(send.payPassDialog.getPayPassView(), "123456");
        await(send::isFinishing);
        IMMessage packet = RedBeanPacketTest.lastMessage();
        PacketApi.Packet stored = backend.packets.packets.get(((RedBeanAttachment) packet.getAttachment()).getOrderId());

        RedBeanReceiveDetailActivity detail = RedBeanPacketTest.open(backend, b, "13900000002", String.valueOf(team.id));
        await(() -> detail.receiveList.size() == 1);
        assertEquals(1, detail.receiveList.get(0).getDelayType()); // 待入帐
        assertEquals(0, b.balance.signum());

        RedBeanPacketTest.login(backend, "13900000001", "群主");
        click(manage.red_bean_delay_list);
        RedBeanDelayListActivity delays = Robolectric.buildActivity(RedBeanDelayListActivity.class, Backend.next()).setup().get();
        await(() -> delays.beanList.size() == 1);
        click(TeamTest.row(delays.list, 0).findViewById(com.netease.nim.uikit.R.id.im_accept));
        await(() -> b.balance.signum() > 0);
        assertEquals(0, stored.receivers.get(b.beanId).compareTo(b.balance));

        click(manage.findViewById(R.id.left_red_bean));
        LeftRedBeanActivity left = Robolectric.buildActivity(LeftRedBeanActivity.class, Backend.next()).setup().get();
        await(() -> left.redBeans.size() == 1);
        click(left.findViewById(R.id.close));
        await(() -> left.empty.getVisibility() == View.VISIBLE);
        assertEquals(2, stored.receivers.size());
        assertEquals(0, new BigDecimal("90").compareTo(a.balance)); // the owner's share waits too
        assertEquals(1, backend.packets.grants.get(1).state);
    }
}
