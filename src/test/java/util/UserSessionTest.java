package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Values as the login and settings screens write them, read back as the rest of the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void writtenValuesComeBackUnderTheReadersNames() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        assertEquals("", UserSession.getAccount());
        assertTrue(UserSession.isNotificationEnabled());
        assertEquals(1, UserSession.getFontSizeLevel());

        UserSession.setAccount("100234");
        UserSession.setToken("http-token");
        UserSession.setImToken("im-token");
        UserSession.setRealNameVerified(null);
        UserSession.setFlag(true);
        UserSession.setFontIndex(2);
        UserSession.saveLocation(30.25, 120.16, "0571");
        UserSession.setNotificationToggle(false);

        assertEquals("100234", UserSession.getAccount());
        assertEquals("http-token", UserSession.getToken());
        assertEquals("im-token", UserSession.getImToken());
        assertFalse(UserSession.isRealNameVerified());
        assertTrue(UserSession.isNetEaseEnabled());
        // BaseActivity scales by 1 + 0.1 * (level - 1): the preview's index 2 is level 3
        assertEquals(3, UserSession.getFontSizeLevel());
        assertEquals("0571", UserSession.getAreaCode());
        assertEquals(120.16, UserSession.getLongitude(), 1e-4);
        assertFalse(UserSession.isNotificationEnabled());

        UserSession.setRealNameVerified(true);
        assertTrue(UserSession.isRealNameVerified());
    }
}
