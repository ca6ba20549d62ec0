/*
 * Holds IDs of style and theme resources, applied to activities or dialogs.
 */
package com.torsatra.liveness;

public final class R$style {
    public static final int CustomDialog = 2131951854;
    public static final int NoTitleFullScreen = 2131951871;
    public static final int YMTNoActionBar = 2131952375;

    private R$style() {}

}
