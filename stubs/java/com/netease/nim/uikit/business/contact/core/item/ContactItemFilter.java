// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.item;

/** Picks the items a query leaves out: true drops the item. */
public interface ContactItemFilter {
    boolean filter(AbsContactItem item);
}
