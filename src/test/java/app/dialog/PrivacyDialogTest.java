package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.netease.nim.uikit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The privacy pop-up of the start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private final List<String> calls = new ArrayList<>();

    private PrivacyDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void agreeingTellsTheListenerAndCloses() {
        PrivacyDialog dialog = show();
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
        // back does not close it
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree2).performClick();
        assertEquals("[agree]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusingTellsTheListenerAndTheCloseButtonOnlyCloses() {
        PrivacyDialog dialog = show();
        dialog.findViewById(R.id.agree).performClick();
        assertEquals("[cancel]", calls.toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.garvetro.marriage.R.id.closeButton).performClick();
        assertEquals("[cancel]", calls.toString());
        assertFalse(dialog.isShowing());
    }
}
