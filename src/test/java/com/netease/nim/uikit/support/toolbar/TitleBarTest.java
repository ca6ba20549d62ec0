package com.netease.nim.uikit.support.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title bar that the app's screens put on top: its title comes from the layout, back closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {
    @Test
    public void showsTheLayoutTitleAndBackFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBar bar = new TitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleStr, "我的礼物").build());
        TextView title = bar.findViewById(R.id.title);
        assertEquals("我的礼物", title.getText().toString());
        bar.setTitle("红豆明细");
        assertEquals("红豆明细", title.getText().toString());
        bar.findViewById(R.id.backIcon).performClick();
        assertTrue(activity.isFinishing());
    }
}
