package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.GreetListActivity;
import com.garvetro.marriage.activity.MotrimonialDetailActivity;
import com.garvetro.marriage.fragment.MatrimonialFragment;
import com.garvetro.marriage.server.AccountApi.Account;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Profile detail and greeting: Bob opens Ann's posting from the list and greets her; her greeting list shows it. */
@RunWith(RobolectricTestRunner.class)
public class GreetTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void greetingFromTheProfileReachesTheOtherUsersGreetList() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.posted(backend, "13800000021", "Ann", "1");

        Account bob = PublishTest.login(backend, "13800000022", "Bob", "0");
        MatrimonialFragment list = PublishTest.list();
        click(list.list.getLayoutManager().findViewByPosition(0));
        Intent intent = Backend.next();
        MotrimonialDetailActivity detail = Robolectric.buildActivity(MotrimonialDetailActivity.class, intent).setup().get();
        await(() -> detail.userDetail != null);
        assertEquals("Ann", detail.user_name.getText().toString());
        assertTrue(detail.distance.getText().toString().matches(".* \\d+")); // the location line ends with the age, a whole number
        click(detail.findViewById(R.id.say_hello));
        detail.greetingEdit.setText("你好，Ann");
        click(detail.greetingPopup.getContentView().findViewById(R.id.send_btn));
        await(() -> backend.match.greetings.containsKey(ann.beanId));

        PublishTest.login(backend, "13800000021", "Ann", "1");
        Backend.session("269465");
        GreetListActivity greets = Robolectric.buildActivity(GreetListActivity.class, Backend.next()).setup().get();
        await(() -> greets.messages.size() == 1);
        greets.greetList.measure(0, 0);
        greets.greetList.layout(0, 0, 1000, 2000);
        View row = greets.greetList.getLayoutManager().findViewByPosition(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.greet_user_name)).getText().toString());
        assertEquals("你好，Ann", ((TextView) row.findViewById(R.id.greet_content)).getText().toString());

        // Ann replies; the chat with Bob, not a friend, opens again from her sessions as he greeted her, but not his with her
        click(row.findViewById(R.id.tv_reply));
        MessageActivity reply = Robolectric.buildActivity(MessageActivity.class, Backend.next()).setup().get();
        ViewGroup input = (ViewGroup) ((ViewGroup) reply.list.getParent()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("你好，Bob");
        click(input.getChildAt(1));
        Backend.session(bob.beanId);
        assertTrue(Backend.next().getBooleanExtra("greeting", false));
        PublishTest.login(backend, "13800000022", "Bob", "0");
        Backend.session(ann.beanId);
        await(() -> ShadowDialog.getLatestDialog() instanceof alert.ConfirmDialog && "【非好友】无法发送消息".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_content)).getText().toString()));
    }
}
