package com.garvetro.marriage.wallet;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.BindcardActivity;
import com.garvetro.marriage.activity.MyBankCardActivity;
import com.garvetro.marriage.activity.SupportCardActivity;
import com.garvetro.marriage.activity.SweetBuyActivity;
import com.garvetro.marriage.activity.WithdrawActivity;
import com.garvetro.marriage.activity.WithdrawDetailActivity;
import com.garvetro.marriage.api.HttpClient;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.server.WalletApi.Card;
import com.garvetro.marriage.team.TeamTest;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import chat.ChatNavigator;
import util.UserSession;

/** Bank cards and the supported banks, withdraw with its pay message and bill detail, and recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** The add button of the card list, the bind screen: card number, phone, a wrong SMS code, then the one the server issued. */
    static void bind(Backend backend, MyBankCardActivity list, String number, String phone) throws Exception {
        click(list.findViewById(R.id.add));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        BindcardActivity bind = Robolectric.buildActivity(BindcardActivity.class, intent).setup().get();
        bind.bank_num.setText(number);
        bind.phone.setText(phone);
        click(bind.send_code);
        await(() -> bind.contractNo != null);
        bind.sms_code.setText("000000"); // never issued
        click(bind.findViewById(R.id.confirm));
        await(() -> Backend.toast().endsWith("验证码错误"));
        bind.sms_code.setText(backend.accounts.smsCodes.get(phone));
        click(bind.findViewById(R.id.confirm));
        await(bind::isFinishing);
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
    }

    static RecyclerView shown(MyBankCardActivity list, int count) throws Exception {
        await(() -> list.bankCards.size() == count && list.cards.getAdapter().getItemCount() == count);
        list.cards.measure(0, 0);
        list.cards.layout(0, 0, 1080, 4000);
        return list.cards;
    }

    /** A bound default card, as signing a contract leaves it. */
    static void card(Backend backend, Account a) {
        Card card = new Card();
        card.id = "7";
        card.bankCardId = "6222000000000007";
        card.mobile = "13800000007";
        card.defaultBank = true;
        backend.wallet.list(a).add(card);
    }

    @Test
    public void bindTwoSetDefaultUnbindOne() throws Exception {
        backend = new Backend();
        Account a = PayPasswordTest.login(backend, "13900000043");
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class).setup().get();
        click(list.findViewById(R.id.add));
        BindcardActivity form = Robolectric.buildActivity(BindcardActivity.class, shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        click(form.findViewById(R.id.support_card));
        SupportCardActivity banks = Robolectric.buildActivity(SupportCardActivity.class, Backend.next()).setup().get();
        assertEquals("工商银行", ((TextView) TeamTest.row(banks.cardList, 0).findViewById(R.id.bank_name)).getText().toString());
        click(banks.credit_card);
        assertEquals("招商银行", ((TextView) TeamTest.row(banks.cardList, 0).findViewById(R.id.bank_name)).getText().toString());

        bind(backend, list, "6222020000000001", "13800000001");
        bind(backend, list, "6222000000000002", "13800000002");
        RecyclerView cards = shown(list, 2);
        assertEquals("默认银行卡", ((TextView) cards.getChildAt(0).findViewById(R.id.item_bank_card_default_text)).getText().toString());
        assertEquals("工商银行", ((TextView) cards.getChildAt(0).findViewById(R.id.item_bank_card_type)).getText().toString());

        click(cards.getChildAt(1).findViewById(R.id.item_bank_card_default_layout));
        List<Card> stored = backend.wallet.list(a);
        await(() -> stored.get(1).defaultBank && !stored.get(0).defaultBank);

        click(list.unbind);
        cards = shown(list, 2);
        click(cards.getChildAt(0).findViewById(R.id.item_bank_card_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.alert_confirm));
        shown(list, 1);
        assertEquals("6222000000000002", list.bankCards.get(0).getBankCardId());
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).defaultBank);
    }

    /** A verified user with a certificate, 100 red beans, pay password 135790 and a default card ending 0007, on the withdraw screen by card. */
    public static WithdrawActivity withdrawScreen(Backend backend, String phone) throws Exception {
        Account a = PayPasswordTest.login(backend, phone);
        PayPasswordTest.installCertificate(backend, a);
        a.payPassword = "135790";
        a.balance = new BigDecimal("100");
        card(backend, a);

        Intent intent = new Intent().putExtra("amount", "100");
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), WithdrawActivity.class)).setup().get();
        await(() -> screen.select_card.getText().toString().endsWith("0007"));
        click(screen.findViewById(R.id.bank_card));
        return screen;
    }

    /** Refused above the balance, by Alipay while unbound (binding goes through the Alipay SDK, which refuses here) and with a wrong pay password; then to the card, whose pay message opens the withdrawal's detail from the chat. */
    @Test
    public void withdrawRefusalsThenToCardDetailFromItsPayMessage() throws Exception {
        backend = new Backend();
        WithdrawActivity screen = withdrawScreen(backend, "13900000044");
        Account a = backend.accounts.byPhone.get("13900000044");
        screen.withdraw_count.setText("150");
        click(screen.findViewById(R.id.customize_withdraw));
        assertTrue(Backend.toast().endsWith("最多可兑换100"));
        assertEquals(0, backend.wallet.withdrawals.size());

        click(screen.findViewById(R.id.alipay));
        screen.withdraw_count.setText("30");
        click(screen.findViewById(R.id.customize_withdraw));
        await(() -> screen.tipDialog != null && screen.tipDialog.isShowing());
        assertEquals(" 未绑定支付宝, 无法兑换 ", ((TextView) screen.tipDialog.findViewById(R.id.alert_content)).getText().toString());
        int toasts = ShadowToast.shownToastCount();
        click(screen.tipDialog.findViewById(R.id.alert_confirm)); // 去绑定
        await(() -> ShadowToast.shownToastCount() > toasts && !screen.loadingDialog.isShowing());
        assertTrue(backend.wallet.alipay.isEmpty());
        assertEquals(0, a.balance.compareTo(new BigDecimal("100")));

        click(screen.findViewById(R.id.bank_card));
        click(screen.findViewById(R.id.customize_withdraw));
        await(() -> screen.payPassDialog != null);
        PayPasswordTest.type(screen.payPassDialog.getPayPassView().gridView, "111111");
        await(() -> Backend.toast().endsWith("支付密码错误"));
        assertEquals("", screen.payPassDialog.getPayPassView().password);
        PayPasswordTest.type(screen.payPassDialog.getPayPassView().gridView, "135790");
        await(() -> "70.0".equals(screen.amount.getText().toString()));
        assertEquals(0, a.balance.compareTo(new BigDecimal("70")));
        JSONObject withdrawal = backend.wallet.withdrawals.get(a.beanId).get(0);
        assertEquals(30, withdrawal.getIntValue("amount"));

        ChatNavigator.startP2PSession(screen, "800749"); // as the session list opens the service account
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        await(() -> chat.messages.size() == 1);
        click(((ViewGroup) TeamTest.row(chat.list, 0)).getChildAt(1));
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, Backend.next()).setup().get();
        await(() -> detail.detailBean != null);
        assertEquals("30.0", detail.withdraw_amount.getText().toString());
        assertEquals("银行卡(0007)", detail.withdraw_type.getText().toString());
        assertEquals(withdrawal.getString("orderId"), detail.orderId.getText().toString());
    }

    /** With the IM channel on (after an HTTP timeout), a withdraw to the bound Alipay: the screen shows the balance left. */
    @Test
    public void withdrawToAlipayOverIm() throws Exception {
        backend = new Backend();
        WithdrawActivity screen = withdrawScreen(backend, "13900000045");
        Account a = backend.accounts.byPhone.get("13900000045");
        backend.wallet.alipay.put(a.beanId, "alipay45");
        HttpClient.onTimeOutListener.onTimeout();
        await(UserSession::isNetEaseEnabled);
        click(screen.findViewById(R.id.alipay));
        screen.withdraw_count.setText("30");
        click(screen.findViewById(R.id.customize_withdraw));
        await(() -> screen.payPassDialog != null);
        PayPasswordTest.type(screen.payPassDialog.getPayPassView().gridView, "135790");
        await(() -> "70.0".equals(screen.amount.getText().toString()));
        assertEquals("支付宝(alipay45)", backend.wallet.withdrawals.get(a.beanId).get(0).getString("cashTarget"));
    }

    /** A card other than the default, picked from the card list, stays shown when the screen resumes and asks for the default card again. */
    @Test
    public void cardPickedFromTheListStaysShownOnReturn() throws Exception {
        backend = new Backend();
        Account a = PayPasswordTest.login(backend, "13900000046");
        card(backend, a);
        Card other = new Card();
        other.id = "8";
        other.bankCardId = "6222000000000008";
        other.mobile = "13800000008";
        backend.wallet.list(a).add(other);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("amount", "100");
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class, intent).setup();
        WithdrawActivity screen = controller.get();
        await(() -> screen.select_card.getText().toString().endsWith("0007"));
        click(screen.findViewById(R.id.add_bank_card));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        controller.pause();
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, request).setup().get();
        click(shown(list, 2).getChildAt(1).findViewById(R.id.item_bank_card_layout));
        shadowOf(screen).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        screen.defaultCardId = null; // set again by the default card's reply
        controller.resume();
        await(() -> screen.defaultCardId != null);
        assertTrue(screen.select_card.getText().toString().endsWith("0008"));
        assertEquals("8", screen.selectedCardId);
    }

    /** Alipay (the Alipay SDK answers), then the default card with the SMS code: each order is kept unpaid. */
    @Test
    public void rechargeStaysUnpaid() throws Exception {
        backend = new Backend();
        Account a = PayPasswordTest.login(backend, "13900000042");
        PayPasswordTest.installCertificate(backend, a);
        a.balance = new BigDecimal("100");
        card(backend, a);

        SweetBuyActivity screen = Robolectric.buildActivity(SweetBuyActivity.class).setup().get();
        screen.other_amount.setText("50");
        click(screen.findViewById(R.id.buy_sweet_coin_btn_other));
        await(() -> screen.bankCardText.getText().toString().endsWith("0007"));
        View pop = screen.popupWindow.getContentView();
        click(pop.findViewById(R.id.wallet_balance_view));
        int toasts = ShadowToast.shownToastCount();
        click(pop.findViewById(R.id.go_buy));
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(Backend.toast().endsWith("充值成功"));

        click(screen.findViewById(R.id.buy_sweet_coin_btn_other));
        click(pop.findViewById(R.id.bank_card_view));
        click(pop.findViewById(R.id.go_buy));
        await(() -> screen.beanDialog != null);
        ((TextView) screen.beanDialog.findViewById(R.id.input_code)).setText(backend.accounts.smsCodes.get("13800000007"));
        click(screen.beanDialog.findViewById(R.id.confirm));
        await(() -> Backend.toast().endsWith("支付未完成"));
        assertTrue(screen.beanDialog.isShowing());
        assertEquals(0, a.balance.compareTo(new BigDecimal("100")));
        assertEquals(2, backend.wallet.orders.size());
        for (JSONObject order : backend.wallet.orders.values()) {
            assertEquals("1", order.getString("status"));
            assertEquals(50, order.getIntValue("amount"));
        }
    }

    /** Over the IM channel: the card recharge's code dialog is cancelled, and a second card recharge asks for a code again. */
    @Test
    public void cardRechargeAgainAfterCancelOverIm() throws Exception {
        backend = new Backend();
        Account a = PayPasswordTest.login(backend, "13900000046");
        PayPasswordTest.installCertificate(backend, a);
        card(backend, a);
        SweetBuyActivity screen = Robolectric.buildActivity(SweetBuyActivity.class).setup().get();
        HttpClient.onTimeOutListener.onTimeout();
        await(UserSession::isNetEaseEnabled);
        screen.other_amount.setText("50");
        click(screen.findViewById(R.id.buy_sweet_coin_btn_other));
        await(() -> screen.bankCardText.getText().toString().endsWith("0007"));
        View pop = screen.popupWindow.getContentView();
        click(pop.findViewById(R.id.go_buy));
        await(() -> screen.beanDialog != null);
        Dialog first = screen.beanDialog;
        click(first.findViewById(R.id.cancel));

        click(screen.findViewById(R.id.buy_sweet_coin_btn_other));
        click(pop.findViewById(R.id.go_buy));
        await(() -> screen.beanDialog != first);
        assertTrue(screen.beanDialog.isShowing());
    }
}
