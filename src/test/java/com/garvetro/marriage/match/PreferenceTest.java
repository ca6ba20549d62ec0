package com.garvetro.marriage.match;

import static com.garvetro.marriage.Backend.await;
import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.MotrimonialPreferenceActivity;
import com.garvetro.marriage.server.AccountApi.Account;
import com.garvetro.marriage.view.DoubleSlideSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.ImageLoader;

/** Partner preference: sex and an age range dragged on the slider, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
    }

    /** Touches the slider where the given age lies. */
    static void touch(DoubleSlideSeekBar bar, int age) {
        float r = ImageLoader.dpToPx(bar.getContext(), 10);
        float x = r + (bar.getWidth() - 2 * r) * (age - 18) / 47f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void preferenceIsSavedAndReadBack() throws Exception {
        backend = new Backend();
        Account ann = PublishTest.login(backend, "13800000031", "Ann", "1");
        MotrimonialPreferenceActivity screen = Robolectric.buildActivity(MotrimonialPreferenceActivity.class).setup().get();
        click(screen.findViewById(R.id.layout_male));
        touch(screen.ageSelector, 45);
        touch(screen.ageSelector, 25);
        assertEquals("25 ~ 45", screen.ageResult.getText().toString());
        click(screen.findViewById(R.id.btn_save));
        await(() -> backend.match.profile(ann).preference != null);
        assertEquals("0 25 45", backend.match.profile(ann).preference.values().stream().map(String::valueOf).sorted().reduce((a, b) -> a + " " + b).get());
        await(screen::isFinishing);

        MotrimonialPreferenceActivity again = Robolectric.buildActivity(MotrimonialPreferenceActivity.class).setup().get();
        await(() -> "25 ~ 45".equals(again.ageResult.getText().toString()));
        assertEquals(0, again.sex);
    }
}
