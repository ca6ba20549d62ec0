// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;

/** A contact-list row: a text view showing the item's text. */
public class AbsContactViewHolder {
    protected TextView text;

    public View create(Context context) {
        text = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(16);
        return text;
    }

    public void refresh(AbsContactItem item) {
        text.setText(item.getText());
    }
}
