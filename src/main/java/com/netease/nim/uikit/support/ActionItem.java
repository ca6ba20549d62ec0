/*
 * Describes one row of a TitlePopup: its title text, an icon drawable resource and a text color
 * resource. The value -1 in mDrawableId or mTextColor means "none" to TitlePopup.
 */
package com.netease.nim.uikit.support;

import android.content.Context;

public class ActionItem {

    public CharSequence mTitle;
    public int mDrawableId;
    /**
     * Holds a color resource id, which TitlePopup resolves with getColor. It is not an ARGB value.
     */
    public int mTextColor;

    public ActionItem(Context context, int titleId, int drawableId) {
        // This is the only constructor that uses the Context, which it needs to load the title
        // from a string resource.
        this.mTitle = context.getResources().getText(titleId);
        this.mDrawableId = drawableId;
        this.mTextColor = -1;
    }

    public ActionItem(Context context, CharSequence title, int drawableId, int textColor) {
        this.mTitle = title;
        this.mDrawableId = drawableId;
        this.mTextColor = textColor;
    }

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawableId = drawableId;
        this.mTextColor = -1;
    }

    public ActionItem(Context context, CharSequence title) {
        this.mTitle = title;
        this.mDrawableId = -1;
        this.mTextColor = -1;
    }

    public ActionItem(CharSequence title) {
        this.mTitle = title;
        this.mDrawableId = -1;
        this.mTextColor = -1;
    }

}
