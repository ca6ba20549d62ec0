package com.garvetro.marriage.gift;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MySweetBudsActivity;
import com.garvetro.marriage.activity.RedBeanDetailActivity;
import com.garvetro.marriage.activity.RedBeanReceiveDetailActivity;
import com.garvetro.marriage.activity.RoseDetailActivity;
import com.garvetro.marriage.activity.SendGroupRoseActivity;
import com.garvetro.marriage.api.BaseResponseData;
import com.garvetro.marriage.activity.SendGroupRedBeanActivity;
import com.garvetro.marriage.api.CertificateDownInterface;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.api.HttpInterface;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.PacketApi;
import com.garvetro.marriage.team.TeamTest;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.extention.RoseAttachment;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.core.ApkFileUtils;
import util.UserSession;
import app.dialog.RedBeanDialog;
import app.dialog.RosePacketDialog;

/** Send a red-bean packet in a team, open it, the moves in the balance and records; the same with a rose packet. */
@RunWith(RobolectricTestRunner.class)
public class RedBeanPacketTest {
    Backend backend;
    Account a, b, c, d;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** A real-name verified user, logged in through the login screen. */
    public static Account login(Backend backend, String phone, String name) throws Exception {
        Account a = backend.accounts.account(phone, null);
        a.password = "pw" + phone;
        a.nickName = name;
        a.sex = "1";
        a.isAccount = true;
        Backend.logIn(phone, a.password);
        return a;
    }

    /** The user's certificate, downloaded to where the app keeps it, as the certificate screen does. */
    public static void certificate() throws Exception {
        boolean[] done = {false};
        HttpClient.downloadCertificate("cert", ApkFileUtils.getApkPath(RuntimeEnvironment.getApplication()), new CertificateDownInterface() {
            public void onSuccess() {
                done[0] = true;
            }

            public void onFailure(String msg) {
            }
        });
        await(() -> done[0]);
    }

    /** A team of the given members, as the IM cloud holds it. */
    static String team(Account... members) {
        Team team = new Team();
        team.id = "7001";
        team.name = "相亲群";
        team.creator = members[0].beanId;
        team.memberCount = members.length;
        Map<String, TeamMember> map = new HashMap<>();
        for (Account a : members) {
            TeamMember m = new TeamMember();
            m.tid = team.id;
            m.account = a.beanId;
            map.put(a.beanId, m);
        }
        NimServer.get().teams.put(team.id, team);
        NimServer.get().members.put(team.id, map);
        return team.id;
    }

    /** Types six digits on the pay keypad (cells 0-8 are 1-9). */
    public static void typePassword(com.garvetro.marriage.view.pay.PayPassView view, String digits) {
        for (char c : digits.toCharArray()) {
            view.gridView.performItemClick(null, c - '1', 0);
        }
    }

    static IMMessage lastMessage() {
        IMMessage last = null;
        for (IMMessage m : NimServer.get().messages.values()) {
            last = m;
        }
        return last;
    }

    /** The sender, logged in with a pay password, 100 red beans and the certificate, in a team with b, c and d; the team. */
    String senderInTeam() throws Exception {
        backend = new Backend();
        b = backend.accounts.account("13900000002", null);
        c = backend.accounts.account("13900000003", null);
        d = backend.accounts.account("13900000004", null);
        a = login(backend, "13900000001", "发包人");
        a.payPassword = "123456";
        a.balance = new BigDecimal("100");
        String teamId = team(a, b, c, d);
        certificate();
        return teamId;
    }

    @Test
    public void sendAndOpenInTeam() throws Exception {
        String teamId = senderInTeam();
        NimUIKitImpl.startTeamSession(Robolectric.buildActivity(Activity.class).setup().get(), teamId); // as the team list opens it
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        ViewGroup input = (ViewGroup) ((ViewGroup) chat.list.getParent()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("大家好");
        click(input.getChildAt(1));
        click(input.getChildAt(2)); // "+"
        click(chat.morePanel.getChildAt(0)); // RedBeanAction

        SendGroupRedBeanActivity send = Robolectric.buildActivity(SendGroupRedBeanActivity.class, Backend.next()).setup().get();
        send.input_sweet_buts_count.setText("10");
        send.red_bean_count.setText("2");
        send.remark.setText("恭喜发财");
        click(send.findViewById(R.id.submit));
        await(() -> send.payPassDialog != null);

        typePassword(send.payPassDialog.getPayPassView(), "111111");
        await(() -> Backend.toast().endsWith("支付密码错误"));
        assertEquals(0, new BigDecimal("100").compareTo(a.balance));

        typePassword(send.payPassDialog.getPayPassView(), "123456");
        await(send::isFinishing);
        await(() -> chat.messages.size() == 2);
        assertEquals(0, new BigDecimal("90").compareTo(a.balance));
        IMMessage packet = chat.messages.get(1);
        assertEquals(MsgDirectionEnum.Out, packet.getDirect());
        click(TeamTest.row(chat.list, 1).findViewById(R.id.bri_rev)); // the sender's own packet, its record link
        click(ShadowDialog.getLatestDialog().findViewById(R.id.record));
        assertEquals("-10", packetRecord(Robolectric.buildActivity(RedBeanReceiveDetailActivity.class, Backend.next()).setup().get()).getAmount());

        open(backend, b, "13900000002", teamId);
        RedBeanReceiveDetailActivity detail = open(backend, c, "13900000003", teamId);
        assertEquals("大家好", teamChat.messages.get(0).getContent());
        assertEquals(0, new BigDecimal("10").compareTo(b.balance.add(c.balance)));
        assertTrue(b.balance.signum() > 0 && c.balance.signum() > 0);
        await(() -> detail.receiveList.size() == 2);
        assertEquals("已领取2/2个豆荚，共10.00/10个豆", detail.packet_count.getText().toString());
        assertEquals("+" + c.balance.toPlainString(), packetRecord(detail).getAmount());

        assertEquals(c.balance.toPlainString(), records(c).get(0).getAmount());
        login(backend, "13900000001", "发包人");
        assertEquals("-10", records(a).get(0).getAmount());
    }

    /** On the wallet home an HTTP call times out: the Application's check turns the IM channel on; then a packet is sent (a wrong pay password refused first) and opened, and the wallet shows the balance, all over IM. */
    @Test
    public void sendAndOpenOverIm() throws Exception {
        String teamId = senderInTeam();
        MySweetBudsActivity wallet = Robolectric.buildActivity(MySweetBudsActivity.class).setup().get();
        await(() -> wallet.current_bean_count.getText().length() > 0);
        HttpClient.onTimeOutListener.onTimeout();
        await(UserSession::isNetEaseEnabled);

        NimUIKitImpl.startTeamSession(wallet, teamId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        click(((ViewGroup) ((ViewGroup) chat.list.getParent()).getChildAt(1)).getChildAt(2)); // "+"
        click(chat.morePanel.getChildAt(0)); // RedBeanAction
        SendGroupRedBeanActivity send = Robolectric.buildActivity(SendGroupRedBeanActivity.class, Backend.next()).setup().get();
        send.input_sweet_buts_count.setText("10");
        send.red_bean_count.setText("2");
        click(send.findViewById(R.id.submit));
        await(() -> send.payPassDialog != null);
        typePassword(send.payPassDialog.getPayPassView(), "111111");
        await(() -> Backend.toast().endsWith("支付密码错误"));
        assertEquals(0, new BigDecimal("100").compareTo(a.balance));
        for (int i = 0; i < 6; i++) {
            send.payPassDialog.getPayPassView().gridView.performItemClick(null, 11, 0); // delete
        }
        typePassword(send.payPassDialog.getPayPassView(), "123456");
        await(send::isFinishing);
        MySweetBudsActivity after = Robolectric.buildActivity(MySweetBudsActivity.class).setup().get();
        await(() -> "90.0".equals(after.current_bean_count.getText().toString()));
        assertNotNull(after.message); // asked over IM

        RedBeanReceiveDetailActivity detail = open(backend, b, "13900000002", teamId);
        await(() -> detail.receiveList.size() == 1);
        assertEquals("已领取1/2个豆荚，共" + b.balance.toPlainString() + "/10.0个豆", detail.packet_count.getText().toString());
        assertNotNull(detail.redBeanMessage);
    }

    /** The wallet screen shows the user's balance; its detail row leads to the bills, returned. */
    static java.util.List<com.garvetro.marriage.bean.RedBeanDetail> records(Account user) throws Exception {
        MySweetBudsActivity wallet = Robolectric.buildActivity(MySweetBudsActivity.class).setup().get();
        await(() -> wallet.current_bean_count.getText().length() > 0);
        assertEquals(user.balance.doubleValue(), Double.parseDouble(wallet.current_bean_count.getText().toString()), 0);
        click(wallet.findViewById(2131362579));
        return shown(Backend.next());
    }

    /** The packet records that a packet's detail screen links to: the one row they list. */
    static com.garvetro.marriage.bean.RedBeanDetail packetRecord(RedBeanReceiveDetailActivity detail) throws Exception {
        click(detail.findViewById(R.id.action));
        return shown(Backend.next()).get(0);
    }

    static java.util.List<com.garvetro.marriage.bean.RedBeanDetail> shown(Intent intent) throws Exception {
        RedBeanDetailActivity records = Robolectric.buildActivity(RedBeanDetailActivity.class, intent).setup().get();
        await(() -> records.dataList.size() == 1);
        return records.dataList;
    }

    static MessageActivity teamChat;

    /** A member logs in and opens the team's chat from the recent sessions. */
    static MessageActivity memberChat(Backend backend, String phone, String teamId) throws Exception {
        login(backend, phone, "成员" + phone);
        Backend.session(teamId);
        return Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
    }

    /** A member logs in, opens the team's chat from the recent sessions and the packet in it; returns the detail it leads to. */
    static RedBeanReceiveDetailActivity open(Backend backend, Account member, String phone, String teamId) throws Exception {
        teamChat = memberChat(backend, phone, teamId);
        click(TeamTest.row(teamChat.list, teamChat.messages.size() - 1).findViewById(R.id.bri_rev));
        RedBeanDialog dialog = (RedBeanDialog) ShadowDialog.getLatestDialog();
        await(() -> dialog.grabButton.getVisibility() == View.VISIBLE);
        click(dialog.grabButton);
        Intent next = Backend.next();
        assertEquals(RedBeanReceiveDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RedBeanReceiveDetailActivity.class, next).setup().get();
    }

    @Test
    public void sendAndOpenRosesInTeam() throws Exception {
        String teamId = senderInTeam();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGroupRoseActivity.class).putExtra("teamID", teamId);
        SendGroupRoseActivity send = Robolectric.buildActivity(SendGroupRoseActivity.class, intent).setup().get();
        send.rose_count.setText("5");
        send.person_count.setText("2");
        click(send.findViewById(R.id.send_btn));
        await(() -> send.payDialog != null);
        typePassword(send.payDialog.getPayPassView(), "123456");
        await(send::isFinishing);
        assertEquals(0, new BigDecimal("5").compareTo(a.balance)); // 5 roses at 19 red beans
        IMMessage packet = lastMessage();

        openRoses(b, "13900000002", packet);
        RoseDetailActivity detail = openRoses(c, "13900000003", packet);
        assertEquals(5, backend.packets.gifts.get(b.beanId).get(PacketApi.ROSE) + backend.packets.gifts.get(c.beanId).get(PacketApi.ROSE));
        await(() -> detail.receiveList.size() == 2);
        assertEquals("2/2", detail.packet_count.getText().toString());

        MessageActivity chat = memberChat(backend, "13900000004", teamId); // a member opens the packet the others have taken
        click(TeamTest.row(chat.list, chat.messages.size() - 1).findViewById(R.id.receive_rose));
        TextView result = ShadowDialog.getLatestDialog().findViewById(R.id.result);
        await(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("玫瑰已抢完", result.getText().toString());
    }

    /** A member logs in and opens the rose packet the way the chat's rose holder does; returns the detail it leads to. */
    RoseDetailActivity openRoses(Account member, String phone, IMMessage packet) throws Exception {
        login(backend, phone, "成员" + phone);
        RosePacketDialog dialog = new RosePacketDialog(Robolectric.buildActivity(Activity.class).setup().get(), packet, 2131952383);
        dialog.show();
        HttpClient.checkRose(((RoseAttachment) packet.getAttachment()).getOrderId(), new HttpInterface() {
            public void onFailure(String url, String msg, String code) {
            }

            public void onSuccess(String url, BaseResponseData data) {
                if ((Boolean) data.getData()) {
                    dialog.showGrabButton();
                }
            }
        });
        View grab = dialog.findViewById(R.id.grab_btn);
        await(() -> grab.getVisibility() == View.VISIBLE);
        click(grab);
        Intent next = Backend.next();
        assertEquals(RoseDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RoseDetailActivity.class, next).setup().get();
    }
}
