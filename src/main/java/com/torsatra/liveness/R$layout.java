/*
 * Holds layout resource IDs for setContentView or inflation; htjc_activity_success matches the
 * layout name SuccessActivity sets as its content.
 */
package com.torsatra.liveness;

public final class R$layout {
    public static final int activity_liveness_main = 2131558466;
    public static final int dialog = 2131558558;
    public static final int htjc_activity_fail = 2131558577;
    public static final int htjc_activity_success = 2131558578;
    public static final int htjc_loading_alert = 2131558579;
    public static final int htjc_view_null = 2131558580;

    private R$layout() {}

}
