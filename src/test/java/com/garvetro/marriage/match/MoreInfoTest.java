package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.EditDetailInfoActivity;
import com.garvetro.marriage.activity.MoreInfoActivity;
import com.garvetro.marriage.server.AccountApi.Account;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Personal info: chosen on MoreInfoActivity from the server's dictionary, saved, and shown again. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    MoreInfoActivity open() throws Exception {
        EditDetailInfoActivity edit = Robolectric.buildActivity(EditDetailInfoActivity.class).setup().get();
        click(edit.moreInfo);
        MoreInfoActivity more = Robolectric.buildActivity(MoreInfoActivity.class, Backend.next()).setup().get();
        await(() -> more.marriageOptions != null);
        return more;
    }

    @Test
    public void personalInfoIsSavedAndShownAgain() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.login(backend, "13800000031", "Ann", "1");
        MoreInfoActivity more = open();
        click(more.marriage_condition);
        android.widget.ListView items = more.optionDialog.getListView();
        shadowOf(items).performItemClick(1);
        click(more.findViewById(R.id.submit));
        await(() -> backend.match.profile(ann).info.containsKey(6));
        assertEquals("离异", backend.match.profile(ann).info.get(6).getString("marriage"));

        MoreInfoActivity again = open();
        await(() -> !again.marriage_condition.getRightText().isEmpty());
        assertEquals("离异", again.marriage_condition.getRightText());
    }
}
