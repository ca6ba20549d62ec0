// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;

/** A friend (type 1) or team (type 2) row. */
public class ContactItem extends AbsContactItem {
    private final IContact contact;

    public ContactItem(IContact contact, int type) {
        super(type, contact.getDisplayName());
        this.contact = contact;
    }

    public IContact getContact() {
        return contact;
    }
}
