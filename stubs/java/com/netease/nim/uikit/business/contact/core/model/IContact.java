// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.model;

/** A friend or a team as a contact row holds it. */
public interface IContact {
    String getContactId();

    String getDisplayName();
}
