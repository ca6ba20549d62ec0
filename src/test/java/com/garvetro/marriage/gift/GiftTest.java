package com.garvetro.marriage.gift;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static com.garvetro.marriage.gift.RedBeanPacketTest.lastMessage;
import static com.garvetro.marriage.gift.RedBeanPacketTest.login;
import static com.garvetro.marriage.gift.RedBeanPacketTest.team;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.AllGiftRecordActivity;
import com.garvetro.marriage.activity.Gift2RedBeanActivity;
import com.garvetro.marriage.activity.MotrimonialDetailActivity;
import com.garvetro.marriage.activity.GiftDescActivity;
import com.garvetro.marriage.activity.MyGiftActivity;
import com.garvetro.marriage.activity.OtherGiftActivity;
import com.garvetro.marriage.activity.RedBeanExchangeRecordActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.team.TeamTest;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extention.GiftAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import app.dialog.GiftDialog;

/** Gifts: given in a team chat (a received one opens the dialog for its giver), counted and listed, shown on the receiver's gift wall (from the profile page), exchanged for red beans. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** The gift dialog as the chat's gift holder opens it in a team, a gift chosen and confirmed. */
    static GiftDialog give(String teamId, Account receiver, int gift) {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        GiftDialog dialog = new GiftDialog(chat, teamId, receiver.beanId, SessionTypeEnum.Team, null, receiver.nickName);
        dialog.show();
        click(dialog.findViewById(gift));
        click(dialog.findViewById(R.id.confirm));
        return dialog;
    }

    @Test
    public void giveAndExchangeGift() throws Exception {
        backend = new Backend();
        Account b = backend.accounts.account("13900000002", null);
        b.nickName = "收礼人";
        Account a = login(backend, "13900000001", "送礼人");
        a.balance = new BigDecimal("100");
        String teamId = team(a, b);

        give(teamId, b, R.id.horse); // 599 red beans, above the balance
        await(() -> ShadowDialog.getLatestDialog() instanceof alert.ConfirmDialog);
        assertEquals(0, new BigDecimal("100").compareTo(a.balance));

        GiftDialog roses = give(teamId, b, R.id.flower);
        await(() -> !roses.isShowing());
        assertEquals(0, new BigDecimal("81").compareTo(a.balance));
        GiftAttachment gift = (GiftAttachment) lastMessage().getAttachment();
        assertEquals(teamId, lastMessage().getSessionId());
        assertEquals("2", gift.getGiftKey());
        assertEquals(b.beanId, gift.getBeanId());
        MyGiftActivity mine = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        await(() -> "1".equals(mine.send_count.getText().toString()));
        assertEquals("0", mine.receive_count.getText().toString());

        login(backend, "13900000002", "收礼人");
        Backend.session(teamId);
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        click(((ViewGroup) TeamTest.row(chat.list, chat.messages.size() - 1)).getChildAt(1)); // the received gift
        assertEquals("送礼人", ((GiftDialog) ShadowDialog.getLatestDialog()).receiverName.getText().toString());
        MyGiftActivity received = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
        await(() -> "1".equals(received.receive_count.getText().toString()));
        click(received.findViewById(R.id.all_gift_record));
        AllGiftRecordActivity records = Robolectric.buildActivity(AllGiftRecordActivity.class, Backend.next()).setup().get();
        await(() -> records.gifts.size() == 1);
        assertTrue(records.gifts.get(0).getMark());

        Intent profile = new Intent(received, MotrimonialDetailActivity.class).putExtra("targetAesId", "aes" + b.beanId).putExtra("beanId", Long.parseLong(b.beanId)); // as a listed profile opens
        MotrimonialDetailActivity page = Robolectric.buildActivity(MotrimonialDetailActivity.class, profile).setup().get();
        await(() -> page.userDetail != null);
        click(page.findViewById(R.id.gift_layout));
        OtherGiftActivity other = Robolectric.buildActivity(OtherGiftActivity.class, Backend.next()).setup().get();
        await(() -> other.gift_count.getText().toString().equals("总共收到1个礼物"));
        click(other.findViewById(R.id.gift_desc));
        GiftDescActivity desc = Robolectric.buildActivity(GiftDescActivity.class, Backend.next()).setup().get();
        await(() -> ((TextView) desc.findViewById(R.id.gift_desc_text)).getText().toString().contains("玫瑰花19红豆"));

        click(received.findViewById(R.id.gift_to_red_bean));
        Gift2RedBeanActivity exchange = Robolectric.buildActivity(Gift2RedBeanActivity.class, Backend.next()).setup().get();
        await(() -> exchange.redBeans.size() == 1);
        click(exchange.findViewById(R.id.exchange_all));
        await(() -> b.balance.compareTo(new BigDecimal("19")) == 0);
        assertTrue(backend.packets.gifts.get(b.beanId).isEmpty());
        click(exchange.findViewById(R.id.record));
        RedBeanExchangeRecordActivity done = Robolectric.buildActivity(RedBeanExchangeRecordActivity.class, Backend.next()).setup().get();
        await(() -> done.exchangeRecords.size() == 1 && done.total_amount.getText().toString().equals("累计兑换：19红豆"));
    }
}
