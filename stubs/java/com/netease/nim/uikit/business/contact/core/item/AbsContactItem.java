// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.item;

/** One row of a contact list: its type (1 friend, 2 team, 4 message, -1 group label) and its text. */
public abstract class AbsContactItem {
    private final int type;
    private final String text;

    public AbsContactItem(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getItemType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
