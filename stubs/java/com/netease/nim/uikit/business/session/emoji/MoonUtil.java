// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows message text in a TextView. No emoji images are held here, so emoji codes stay as written. */
public class MoonUtil {
    public static void identifyFaceExpression(Context context, View view, String value, int align) {
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }
}
