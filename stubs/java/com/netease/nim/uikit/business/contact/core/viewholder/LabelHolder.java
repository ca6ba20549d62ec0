// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A group label row: small grey text. */
public class LabelHolder extends AbsContactViewHolder {
    @Override
    public View create(Context context) {
        View view = super.create(context);
        text.setTextSize(12);
        text.setTextColor(Color.GRAY);
        return view;
    }
}
