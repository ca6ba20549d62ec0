// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;

/** A found message: "session: text", two lines at most. */
public class MsgHolder extends AbsContactViewHolder {
    @Override
    public View create(Context context) {
        View view = super.create(context);
        text.setMaxLines(2);
        return view;
    }
}
