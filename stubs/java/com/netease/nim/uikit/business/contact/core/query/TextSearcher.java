// Stand-in for the NetEase IM UIKit (its source module is not part of this project): plain, over the IM SDK stand-in.
package com.netease.nim.uikit.business.contact.core.query;

import java.util.Locale;

/** Whether a text holds the query, ignoring case; an empty query matches nothing (the member search adds all itself then). T9 keypad matching is not done here: isT9 is not read. */
public class TextSearcher {
    public static boolean contains(boolean isT9, String text, String query) {
        return text != null && query != null && !query.isEmpty() && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }
}
