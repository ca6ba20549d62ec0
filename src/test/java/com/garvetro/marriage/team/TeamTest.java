package com.garvetro.marriage.team;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.NewFriendActivity;
import com.garvetro.marriage.match.PublishTest;
import com.garvetro.marriage.activity.CreateTeamTypeActivity;
import com.garvetro.marriage.activity.AddTeamAnnouncementActivity;
import com.garvetro.marriage.activity.TeamAnnouncementListActivity;
import com.garvetro.marriage.activity.GroupAssistantActivity;
import com.garvetro.marriage.activity.TeamContributeActivity;
import com.garvetro.marriage.activity.TeamBriefInfoActivity;
import com.garvetro.marriage.activity.TeamHYActivity;
import com.garvetro.marriage.activity.TeamInfoActivity;
import com.garvetro.marriage.activity.TeamMemberOperationActivity;
import com.garvetro.marriage.activity.TeamNormalMemberActivity;
import com.garvetro.marriage.activity.TeamRulerActivity;
import com.garvetro.marriage.activity.TeamInviteConfirmActivity;
import com.garvetro.marriage.activity.TeamManageActivity;
import com.garvetro.marriage.activity.TeamMemberListActivity;
import com.garvetro.marriage.fragment.TeamListFragment;
import com.garvetro.marriage.gift.RedBeanPacketTest;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.TeamApi;
import com.garvetro.marriage.view.pay.PayPassView;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

/** Teams: Ann creates a team with her friend Bob and runs it; Bob, Cid and Dan take part in turn. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {
    Backend backend;
    Account ann, bob, cid;

    @After
    public void stop() {
        backend.server.stop();
    }

    Account login(String phone, String name) throws Exception {
        Account a = backend.accounts.account(phone, null);
        a.password = "pw" + phone;
        a.nickName = name;
        a.sex = "1";
        Backend.logIn(phone, a.password);
        return a;
    }

    /** Bob, Cid and Ann sign up; Ann, logged in now, has the other two as friends. */
    void users() throws Exception {
        backend = new Backend();
        bob = login("13800000032", "Bob");
        cid = login("13800000033", "Cid");
        ann = login("13800000031", "Ann");
        NimServer.get().friends.put(ann.beanId, new TreeSet<>(Arrays.asList(bob.beanId, cid.beanId)));
    }

    static TeamListFragment teamList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamListFragment list = new TeamListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** On the friend picker the screen opened, checks the rows at the positions (friends by account) and hands the pick back. */
    static void pick(Activity screen, int... positions) throws Exception {
        Intent request = next();
        ContactSelectActivity picker = Robolectric.buildActivity(ContactSelectActivity.class, request).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int position : positions) {
            ((ListView) root.getChildAt(1)).setItemChecked(position, true);
        }
        click(root.getChildAt(2));
        ShadowActivity result = shadowOf(picker);
        shadowOf(screen).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    /** From the team list Ann creates a friend team with Bob; the team chat opens. */
    MessageActivity create() throws Exception {
        click(teamList().rootView.findViewById(R.id.create_team));
        CreateTeamTypeActivity type = Robolectric.buildActivity(CreateTeamTypeActivity.class, next()).setup().get();
        click(type.teamFriend);
        click(type.findViewById(R.id.confirm_button));
        pick(type, 0);
        return Robolectric.buildActivity(MessageActivity.class, next()).setup().get();
    }

    /** The team's chat, opened from the logged-in user's team list (one team). */
    static MessageActivity chat(String tid) throws Exception {
        TeamListFragment list = teamList();
        await(() -> list.teamBeans.size() == 2);
        click(row(list.teams, 1));
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, next()).setup().get();
        assertEquals(tid, chat.sessionId);
        return chat;
    }

    /** The team's settings, opened from its chat. */
    static TeamInfoActivity info(MessageActivity chat) throws Exception {
        click(chat.optionButtons.getChildAt(0));
        TeamInfoActivity info = Robolectric.buildActivity(TeamInfoActivity.class, next()).setup().get();
        await(() -> info.teamInfo != null);
        return info;
    }

    TeamApi.Team team() {
        return backend.teams.teams.values().iterator().next();
    }

    @Test
    public void createdTeamIsListedAndItsChatOpens() throws Exception {
        users();
        MessageActivity chat = create();
        assertEquals(String.valueOf(team().id), chat.sessionId);
        assertEquals("[" + ann.beanId + ", " + bob.beanId + "]", NimServer.get().members.get(chat.sessionId).keySet().toString());

        TeamListFragment list = teamList();
        await(() -> list.teamBeans.size() == 2);
        assertEquals("交友群 ( 1 )", ((TextView) row(list.teams, 0).findViewById(com.netease.yunxin.nertc.ui.R.id.tv_group_title)).getText().toString());
        assertEquals("Ann、Bob", ((TextView) row(list.teams, 1).findViewById(com.netease.yunxin.nertc.ui.R.id.tv_team_item_name)).getText().toString());
    }

    @Test
    public void teamNameAliasAndNotifyAreSetAndAnEmptyNameRefused() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        click(info.team_name);
        info.inputDialog.inputView.setText("");
        click(info.inputDialog.findViewById(R.id.confirm));
        assertEquals("! 输入不可为空", Backend.toast());
        info.inputDialog.inputView.setText("周末爬山");
        click(info.inputDialog.findViewById(R.id.confirm));
        await(() -> "周末爬山".equals(NimServer.get().teams.get(info.teamId).getName())); // the IM team, mirrored after the server's
        assertEquals("周末爬山", team().name);
        click(info.team_alias);
        info.inputDialog.inputView.setText("安姐");
        click(info.inputDialog.findViewById(R.id.confirm));
        await(() -> "安姐".equals(NimServer.get().members.get(info.teamId).get(ann.beanId).getTeamNick()));
        assertEquals("安姐", team().members.get(ann.beanId).alias);
        android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
        press(info.message_notify);
        await(() -> team().members.get(ann.beanId).remind == 2 && org.robolectric.shadows.ShadowToast.getLatestToast() != shown); // the answer too, not left to the next test
    }

    @Test
    public void invitedFriendJoinsAndIsInTheMemberList() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        info.teamMember.performItemClick(null, 0, 0); // the "+" cell
        android.widget.Toast shown = org.robolectric.shadows.ShadowToast.getLatestToast();
        pick(info, 1);
        await(() -> team().members.containsKey(cid.beanId) && org.robolectric.shadows.ShadowToast.getLatestToast() != shown);
        assertEquals("✓ 邀请成功", Backend.toast());
        click(info.findViewById(R.id.layout_team_member));
        TeamMemberListActivity members = Robolectric.buildActivity(TeamMemberListActivity.class, next()).setup().get();
        await(() -> members.allMembers.size() == 3);
        members.search.setText("Ci");
        assertEquals(1, members.members.getAdapter().getItemCount());
        members.search.setText("");
        assertEquals(3, members.members.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) row(members.members, 0).findViewById(R.id.nameText)).getText().toString());
        assertEquals("群主", ((TextView) row(members.members, 0).findViewById(R.id.roleText)).getText().toString());
        assertEquals("Cid", ((TextView) row(members.members, 2).findViewById(R.id.nameText)).getText().toString());
    }

    @Test
    public void friendWhoConfirmsInvitationsJoinsFromTheNewFriendsList() throws Exception {
        users();
        login("13800000033", "Cid");
        press(PublishTest.privacy().teamInvitedConfirm);
        await(() -> backend.settings.configs.get(cid.beanId).getBooleanValue("joinTeamCheck"));
        login("13800000031", "Ann");
        TeamInfoActivity info = info(create());
        info.teamMember.performItemClick(null, 0, 0);
        pick(info, 1);
        await(() -> backend.chat.applies.size() == 1);
        assertFalse(team().members.containsKey(cid.beanId));

        login("13800000033", "Cid");
        Backend.session("605467");
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class, next()).setup().get();
        await(() -> requests.newFriendList.size() == 1);
        View invitation = row(requests.newFriends, 0);
        assertEquals("邀请你加入群聊 " + team().name, ((TextView) invitation.findViewById(R.id.new_friend_item_sub_name_tv)).getText().toString());
        click(invitation.findViewById(R.id.agree));
        await(() -> team().members.containsKey(cid.beanId));
    }

    @Test
    public void memberLeavesTheTeam() throws Exception {
        users();
        String tid = create().sessionId;
        login("13800000032", "Bob");
        TeamInfoActivity info = info(chat(tid));
        click(info.findViewById(R.id.team_quit));
        click(info.confirmDialog.findViewById(R.id.alert_confirm));
        await(info::isFinishing);
        assertEquals(false, team().members.containsKey(bob.beanId));
        assertEquals(false, NimServer.get().teams.get(tid).isMyTeam());
    }

    /** Publishes an announcement through the publish screen, which returns to the list. */
    static void post(TeamAnnouncementListActivity list, String text) throws Exception {
        click(list.publish);
        Intent request = next();
        AddTeamAnnouncementActivity add = Robolectric.buildActivity(AddTeamAnnouncementActivity.class, request).setup().get();
        ((TextView) add.findViewById(R.id.announcement_content)).setText(text);
        click(add.findViewById(R.id.publish));
        await(add::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), null);
        await(() -> list.announcements.size() > 0 && text.equals(list.announcements.get(0).getContent()));
    }

    /** The row's action popup, then its item. */
    static void act(TeamAnnouncementListActivity list, int row, String action) {
        click(row(list.announcementList, row).findViewById(R.id.operation));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        list.actionPopup.getContentView().findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
        click((View) found.get(0).getParent()); // the item row
    }

    @Test
    public void announcementsArePostedPinnedAndDeleted() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        click(info.findViewById(R.id.team_announcement_layout));
        TeamAnnouncementListActivity list = Robolectric.buildActivity(TeamAnnouncementListActivity.class, next()).setup().get();
        await(() -> list.empty.getVisibility() == View.VISIBLE);
        post(list, "周六九点集合");
        post(list, "带好水");
        act(list, 1, "置顶");
        await(() -> "周六九点集合".equals(team().announcement) && "周六九点集合".equals(list.announcements.get(0).getContent()));
        assertEquals(true, list.announcements.get(0).getTopNotice());
        act(list, 1, "删除");
        click(list.confirmDialog.findViewById(R.id.alert_confirm));
        await(() -> team().notices.size() == 1 && list.announcements.size() == 1);
        assertEquals("周六九点集合", ((TextView) row(list.announcementList, 0).findViewById(R.id.content)).getText().toString());
    }

    /** A tap on a switch (the screens react to pressed switches only). */
    public static void press(android.widget.Switch button) {
        button.setPressed(true);
        click(button);
        button.setPressed(false);
    }

    /** The owner's management screen, from the team settings. */
    static TeamManageActivity manage(TeamInfoActivity info) throws Exception {
        click(info.team_manage);
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, next()).setup().get();
        await(() -> manage.fee != null);
        return manage;
    }

    @Test
    public void ownerMutesTheTeamSeesContributionsRunsTheHelperAndDismisses() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        String tid = info.teamId;
        TeamManageActivity manage = manage(info);
        press(manage.team_mute_switch);
        await(() -> NimServer.get().members.get(tid).get(bob.beanId).isMute()); // mirrored after the server's own
        assertEquals(true, team().mute);

        click(manage.team_contribute);
        TeamContributeActivity contribute = Robolectric.buildActivity(TeamContributeActivity.class, next()).setup().get();
        await(() -> contribute.contributeList.size() == 1);
        assertEquals("Ann", ((TextView) row(contribute.list, 0).findViewById(R.id.contribute_name)).getText().toString());
        assertEquals("ID：" + ann.beanId, ((TextView) row(contribute.list, 0).findViewById(R.id.search_id)).getText().toString());

        press(manage.team_assistant);
        await(() -> manage.group_assistant.getVisibility() == View.VISIBLE);
        click(manage.group_assistant);
        GroupAssistantActivity helper = Robolectric.buildActivity(GroupAssistantActivity.class, next()).setup().get();
        await(() -> team().helperToken.equals(helper.token.getText().toString()));
        String old = helper.teamToken;
        click(helper.findViewById(R.id.refresh_token));
        await(() -> !old.equals(helper.teamToken) && team().helperToken.equals(helper.token.getText().toString()));

        click(manage.team_dismiss);
        click(manage.dismissDialog.findViewById(R.id.alert_confirm));
        await(manage::isFinishing);
        assertEquals(0, backend.teams.teams.size());
        assertEquals(null, NimServer.get().teams.get(tid));
    }

    @Test
    public void scannedTeamApplicationIsApprovedByTheOwner() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        String tid = info.teamId;
        press(manage(info).team_invite); // joining needs a review
        await(() -> team().config.getOrDefault(2, false));

        login("13800000033", "Cid");
        TeamBriefInfoActivity.startWithBean(info, Long.valueOf(tid), ann.beanId, 3); // as the scanned team QR card opens it
        TeamBriefInfoActivity brief = Robolectric.buildActivity(TeamBriefInfoActivity.class, next()).setup().get();
        await(() -> brief.teamInfo != null);
        assertEquals("Ann、Bob", brief.team_name.getText().toString());
        click(brief.add_buddy);
        await(() -> !brief.add_buddy.isEnabled());
        assertEquals("入群请求已发送，等待群主或管理员审核", brief.add_buddy.getText().toString());
        assertEquals(false, team().members.containsKey(cid.beanId));

        login("13800000031", "Ann");
        TeamManageActivity manage = manage(info(chat(tid)));
        click(manage.team_invite_check);
        TeamInviteConfirmActivity review = Robolectric.buildActivity(TeamInviteConfirmActivity.class, next()).setup().get();
        await(() -> review.invites.size() == 1);
        View row = row(review.inviteList, 0);
        assertEquals("通过扫码申请加入群聊", ((TextView) row.findViewById(R.id.tv_tips_apply)).getText().toString());
        click(row.findViewById(R.id.agree));
        await(() -> team().members.containsKey(cid.beanId) && review.invites.get(0).getApplyStatus() == 1);
        assertEquals(true, NimServer.get().members.get(tid).containsKey(cid.beanId));

        // Another team's settings bring the same management and review screens back, now for that team
        TeamInfoActivity other = info(create());
        click(other.team_manage);
        manage.onNewIntent(next());
        await(() -> !manage.team_invite.isChecked()); // the other team's switches
        press(manage.team_mute_switch);
        await(() -> backend.teams.teams.get(Long.valueOf(other.teamId)).mute);
        assertEquals(false, team().mute);
        click(manage.team_invite_check);
        review.onNewIntent(next());
        await(() -> review.empty.getVisibility() == View.VISIBLE); // no applications to that team
    }

    @Test
    public void joinFeeNeedsAnAmountStopsAJoinerWithoutCertificateAndIsPaidFromTheBalance() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        click(manage(info).findViewById(R.id.team_ruler));
        TeamRulerActivity rule = Robolectric.buildActivity(TeamRulerActivity.class, next()).setup().get();
        press(rule.feeSwitch);
        click(rule.findViewById(R.id.next));
        assertEquals("! 请输入入群费用", Backend.toast());
        rule.teamFee.setText("10");
        click(rule.findViewById(R.id.next));
        await(() -> team().feeSwitch && team().fee == 10);

        login("13800000033", "Cid");
        TeamBriefInfoActivity.startWithBean(info, Long.valueOf(info.teamId), ann.beanId, 3);
        TeamBriefInfoActivity brief = Robolectric.buildActivity(TeamBriefInfoActivity.class, next()).setup().get();
        await(() -> brief.teamInfo != null);
        assertEquals("10.0玫瑰", brief.team_fee.getText().toString());
        click(brief.add_buddy);
        assertEquals(" 没有数字证书 ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).getText().toString());
        assertEquals(0, team().applies.size() + team().members.size() - 2);

        cid.isAccount = true;
        cid.payPassword = "123456";
        cid.balance = new BigDecimal("30");
        RedBeanPacketTest.certificate();
        TeamBriefInfoActivity.startWithBean(info, Long.valueOf(info.teamId), ann.beanId, 3);
        TeamBriefInfoActivity paying = Robolectric.buildActivity(TeamBriefInfoActivity.class, next()).setup().get();
        await(() -> paying.teamInfo != null);
        click(paying.add_buddy);
        await(paying.teamApplyDialog::isShowing);
        click(paying.teamApplyDialog.findViewById(R.id.confirm));
        PayPassView keypad = (PayPassView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("可用余额：30.0 " + View.GONE, keypad.balanceText.getText() + " " + keypad.descText.getVisibility()); // the balance, no fee amount
        RedBeanPacketTest.typePassword(keypad, "123456");
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName()); // the team chat opens
        assertEquals(true, team().members.containsKey(cid.beanId) && NimServer.get().members.get(info.teamId).containsKey(cid.beanId));
        assertEquals(0, new BigDecimal("20").compareTo(cid.balance));
    }

    @Test
    public void memberSeesTheVipTiersNeedsRealNameAndBuysOneFromTheBalance() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        press(manage(info).team_hy);
        await(() -> team().config.getOrDefault(3, false));

        login("13800000032", "Bob");
        info = info(chat(info.teamId));
        click(info.team_hy);
        TeamHYActivity vip = Robolectric.buildActivity(TeamHYActivity.class, next()).setup().get();
        await(() -> vip.vipList != null);
        assertEquals(4, vip.container.getChildCount());
        click(vip.findViewById(R.id.pay));
        assertEquals(" 没有实名认证 ", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).getText().toString());

        bob.isAccount = true;
        bob.payPassword = "123456";
        bob.balance = new BigDecimal("50");
        login("13800000032", "Bob");
        RedBeanPacketTest.certificate();
        click(info.team_hy);
        TeamHYActivity buy = Robolectric.buildActivity(TeamHYActivity.class, next()).setup().get();
        await(() -> buy.vipList != null);
        click(buy.container.getChildAt(0)); // 新人会员, 9红豆
        click(buy.findViewById(R.id.pay));
        await(() -> buy.payDialog != null);
        RedBeanPacketTest.typePassword(buy.payDialog.getPayPassView(), "123456");
        await(() -> bob.balance.compareTo(new BigDecimal("41")) == 0 && "✓ 购买成功".equals(Backend.toast()));
        TeamInfoActivity bought = info(chat(info.teamId));
        assertEquals("已开通 新人会员\n" + java.time.LocalDate.now().plusMonths(1) + "到期", bought.team_hy.getRightText());
    }

    @Test
    public void ownerPagesTheMemberListsSearchesFromTheFirstPageAndAFailedRefreshCloses() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        for (int i = 0; i < 11; i++) { // with Bob 12 members, over a page of 10
            Account a = backend.accounts.account("139000000" + (10 + i), null);
            a.nickName = "M" + i;
            TeamApi.Member m = new TeamApi.Member();
            m.beanId = a.beanId;
            team().members.put(a.beanId, m);
        }
        TeamManageActivity manage = manage(info);
        click(manage.add_manager);
        TeamNormalMemberActivity normal = Robolectric.buildActivity(TeamNormalMemberActivity.class, next()).setup().get();
        await(() -> normal.members.size() == 10);
        normal.onLoadMore(normal.refreshLayout); // the user pulls up for more (the layout has no footer to drag)
        await(() -> normal.members.size() == 12); // the next page added below the first

        click(manage.findViewById(R.id.member_operation));
        TeamMemberOperationActivity members = Robolectric.buildActivity(TeamMemberOperationActivity.class, next()).setup().get();
        await(() -> members.members.size() == 11); // the owner and a page of members
        members.onLoadMore(members.smartRefreshLayout);
        await(() -> members.members.size() == 13);
        members.search.setText("Bob");
        click(members.findViewById(R.id.search_button));
        await(() -> members.members.size() == 1); // the first page of what is found, in place of the list
        assertEquals("Bob", members.members.get(0).getNickName());
        members.search.setText("Zed");
        click(members.findViewById(R.id.search_button));
        await(() -> members.members.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, members.memberList.getChildCount()); // no rows left of the last search

        backend.teams.teams.clear(); // dismissed meanwhile: a pull to refresh fails and the header closes
        members.smartRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> "✕ 群聊不存在或已解散".equals(Backend.toast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, members.smartRefreshLayout.getState());
    }

    @Test
    public void ownerMakesAManagerAndRemovesAMember() throws Exception {
        users();
        TeamInfoActivity info = info(create());
        info.teamMember.performItemClick(null, 0, 0);
        pick(info, 1);
        await(() -> team().members.size() == 3);
        click(manage(info).add_manager);
        TeamNormalMemberActivity normal = Robolectric.buildActivity(TeamNormalMemberActivity.class, next()).setup().get();
        await(() -> normal.members.size() == 2);
        click(row(normal.addManagerList, 0).findViewById(R.id.action_button));
        await(() -> team().members.get(bob.beanId).identity == 1 && normal.members.size() == 1);
        assertEquals(TeamMemberType.Manager, NimServer.get().members.get(info.teamId).get(bob.beanId).getType());

        info = info(chat(info.teamId));
        info.teamMember.performItemClick(null, info.memberList.size() - 1, 0); // the "-" cell
        TeamMemberOperationActivity remove = Robolectric.buildActivity(TeamMemberOperationActivity.class, next()).setup().get();
        await(() -> remove.members.size() == 3);
        assertEquals("Cid", remove.members.get(2).getNickName());
        click(row(remove.memberList, 2).findViewById(R.id.action_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        await(() -> remove.members.size() == 2 && !team().members.containsKey(cid.beanId));
        assertEquals(false, NimServer.get().members.get(info.teamId).containsKey(cid.beanId));
    }
}
