// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.viewholder;

/** A friend or team row: its name. */
public class ContactHolder extends AbsContactViewHolder {
}
