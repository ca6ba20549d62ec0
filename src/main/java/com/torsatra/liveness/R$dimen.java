/*
 * Holds the integer IDs of dimension resources, such as margins, image sizes and text sizes, for
 * lookups like getDimensionPixelSize. The numbers are resource IDs, not pixel or dp values, so
 * arithmetic on them gives nothing useful; the real size comes from the resource table.
 */
package com.torsatra.liveness;

public final class R$dimen {
    public static final int htjc_activity_horizontal_margin = 2131165486;
    public static final int htjc_activity_vertical_margin = 2131165487;
    public static final int htjc_btn_back = 2131165488;
    public static final int htjc_btn_start = 2131165489;
    public static final int htjc_img_marginleft = 2131165490;
    public static final int htjc_img_range_bg_layout_height = 2131165491;
    public static final int htjc_img_range_bg_layout_margin_bottom = 2131165492;
    public static final int htjc_img_range_bg_layout_margin_left = 2131165493;
    public static final int htjc_img_range_bg_layout_margin_right = 2131165494;
    public static final int htjc_img_range_bg_layout_margin_top = 2131165495;
    public static final int htjc_img_range_bg_layout_width = 2131165496;
    public static final int htjc_img_start_margintop = 2131165497;
    public static final int htjc_img_start_size = 2131165498;
    public static final int htjc_img_success_size = 2131165499;
    public static final int htjc_live_detect_main_title_height = 2131165500;
    public static final int htjc_ll_margintop = 2131165501;
    public static final int htjc_remind_textsize = 2131165502;
    public static final int htjc_title_margintop = 2131165503;
    public static final int htjc_title_textsize = 2131165504;

    /**
     * Private, so the class serves only as a namespace for these constants.
     */
    private R$dimen() {}

}
