package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MainActivity;
import com.garvetro.marriage.activity.MyCollectionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Collection (job 21): a message collected in the chat is listed on MyCollectionActivity, opened from the Mine tab, and deleted there. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    @Test
    public void collectedMessageIsListedAndDeleted() throws Exception {
        backend = new Backend();
        PublishTest.login(backend, "13800000041", "Ann", "1");
        // what the chat screen's collect action does with a text message
        NIMClient.getService(MsgService.class).addCollect(0, "明天见", null);
        Thread.sleep(5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.mBottomBar.itemContainer.getChildAt(2));
        click(main.fragments.get(2).getView().findViewById(R.id.myCollection));
        MyCollectionActivity screen = Robolectric.buildActivity(MyCollectionActivity.class, Backend.next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation
        await(() -> screen.collectInfos.size() == 1);
        screen.collectList.measure(0, 0);
        screen.collectList.layout(0, 0, 1000, 2000);
        ViewGroup row = (ViewGroup) screen.collectList.getLayoutManager().findViewByPosition(0);
        assertEquals("明天见", ((TextView) row.getChildAt(0)).getText().toString());

        click(((ViewGroup) row.getChildAt(1)).getChildAt(1));
        assertEquals(0, screen.collectInfos.size());
        assertEquals(View.VISIBLE, screen.empty.getVisibility());
    }
}
