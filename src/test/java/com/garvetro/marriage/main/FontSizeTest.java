package com.garvetro.marriage.main;

import static com.garvetro.marriage.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvetro.marriage.Backend;
import com.garvetro.marriage.R;
import com.garvetro.marriage.activity.TextSizeShowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** Font size: the level picked on the slider comes back as every Activity's font scale after the restart. */
@RunWith(RobolectricTestRunner.class)
public class FontSizeTest {
    Backend backend;

    @After
    public void stop() {
        backend.server.stop();
        System.setSecurityManager(null);
    }

    @Test
    public void sliderLevelBecomesTheFontScale() throws Exception {
        backend = new Backend();
        MainTabsTest.login(backend);
        TextSizeShowActivity screen = Robolectric.buildActivity(TextSizeShowActivity.class).setup().get();
        assertEquals(1.0f, screen.getResources().getConfiguration().fontScale, 0.001f);
        float before = screen.previewText1.getTextSize();
        screen.fontSliderBar.setCurrentIndex(3);
        assertEquals(before * 1.3f, screen.previewText1.getTextSize(), 1f);
        click(screen.findViewById(R.id.apply));
        // the confirm relaunches the app and ends the process: the exit is stopped here
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        } catch (SecurityException relaunched) {
        }
        System.setSecurityManager(null);
        TextSizeShowActivity again = Robolectric.buildActivity(TextSizeShowActivity.class).setup().get();
        assertEquals(1.3f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertEquals(3, again.fontSliderBar.getCurrentIndex());
        assertTrue(again.previewText1.getTextSize() > before * 1.2f);
    }
}
