package com.garvetro.marriage.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvetro.marriage.R;
import com.garvetro.marriage.adapter.CollectAdapter;
import com.netease.nimlib.sdk.msg.model.CollectInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's own widgets: a settings row, the age-range slider, the collection list. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void settingRowShowsLayoutTitleAndValue() {
        SettingItem item = new SettingItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.settingTitle, "昵称").build());
        item.setRightText("小明");
        assertEquals("昵称", ((TextView) item.getChildAt(0)).getText().toString());
        assertEquals("小明", item.getRightText());
    }

    @Test
    public void sliderMovesTheNearerThumbAndReportsTheRange() {
        DoubleSlideSeekBar bar = new DoubleSlideSeekBar(activity, Robolectric.buildAttributeSet().build());
        int[] range = new int[2];
        bar.setOnRangeListener((start, end) -> {
            range[0] = start;
            range[1] = end;
        });
        bar.layout(0, 0, 490, 30); // 10px a year between the thumb radii at mdpi
        bar.setSelectedRange(20, 40);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10 + 35 * 10, 15, 0));
        assertEquals(Arrays.asList(20, 53), Arrays.asList(range[0], range[1]));
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 15, 0));
        assertEquals(Arrays.asList(20, 20), Arrays.asList(range[0], range[1]));
    }

    @Test
    public void collectionRowsDescribeTheItemAndDeleteIt() {
        ArrayList<CollectInfo> infos = new ArrayList<>(Arrays.asList(
                new CollectInfo(1, 0, "明天见", "", 0), new CollectInfo(2, 2, "{}", "", 0)));
        List<CollectInfo> deleted = new ArrayList<>();
        CollectAdapter adapter = new CollectAdapter(activity, infos);
        adapter.setOnCollectListener(new CollectAdapter.OnCollectListener() {
            @Override
            public void onDelete(CollectInfo collectInfo) {
                deleted.add(collectInfo);
            }

            @Override
            public void onItemClick(CollectInfo collectInfo) {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(1000, 2000);
        list.layout(0, 0, 1000, 2000);
        ViewGroup second = (ViewGroup) list.getChildAt(1);
        assertEquals("明天见", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("[语音]", ((TextView) second.getChildAt(0)).getText().toString());
        ((ViewGroup) second.getChildAt(1)).getChildAt(1).performClick();
        assertEquals(infos.get(1), deleted.get(0));
    }
}
