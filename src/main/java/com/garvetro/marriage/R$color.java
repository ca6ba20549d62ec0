/*
 * Maps each color resource name to the integer ID that the Android resource table gives it, so
 * Java code can pass a checked name such as colorPrimary to calls like ContextCompat.getColor or
 * View.setBackgroundResource instead of a raw number. Every constant uses the packed resource ID
 * layout 0xPPTTEEEE: the package byte is 0x7f, the type byte is 0x06 for all of them, and the low
 * 16 bits are the entry index. Fields are listed in character-code name order, and the entry index
 * rises by one per field from 0x0000 to 0x01ca, which gives 459 IDs. No state is held beyond these
 * constants.
 */
package com.garvetro.marriage;

/**
 * The final modifier and the private constructor mean the class is used only through its static
 * fields. Each value must match the compiled resource table. Because these are static final ints
 * with literal initializers, they are compile-time constants, and javac copies them into the
 * bytecode of every class that reads them. Editing one here without rebuilding every reader leaves
 * stale IDs behind. A mismatched ID makes a Resources lookup throw Resources.NotFoundException or
 * return some other color.
 */
public final class R$color {
  /**
   * GreyWhite sits at entry 0 (0x7f060000) because names are ordered by character code. Uppercase
   * 'G' (71) comes before '_' (95) and before every lowercase letter. Renaming it in lowercase
   * would move it to a later slot and renumber the entries it passes.
   */
  public static final int GreyWhite = 0x7f060000;

  /**
   * _1e000000 is entry 0x0001. The underscore-led names form a block from entry 1 to entry 12
   * (0x000c), ahead of all lowercase names, since '_' sorts before 'a'.
   */
  public static final int _1e000000 = 0x7f060001;

  public static final int _26000000 = 0x7f060002;

  public static final int _30000000 = 0x7f060003;

  public static final int _4d000000 = 0x7f060004;

  public static final int _80000000 = 0x7f060005;

  public static final int _99000000 = 0x7f060006;

  public static final int _b2000000 = 0x7f060007;

  public static final int _c0000000 = 0x7f060008;

  public static final int _cc000000 = 0x7f060009;

  public static final int _ccffffff = 0x7f06000a;

  /**
   * The order is decided character by character, so the '0' in the fourth position puts this name
   * at entry 11 (0x000b), just before _ff141623 at entry 12 (0x000c). Letter case later in the
   * name plays no part for this pair.
   */
  public static final int _ff00E8F8 = 0x7f06000b;

  public static final int _ff141623 = 0x7f06000c;

  /**
   * This field opens the lowercase run at entry 13 (0x000d). An ID alone does not say whether the
   * resource is a single color or a ColorStateList. Resources.getColor on a state list returns
   * only its default color, so a state-dependent resource should be read with getColorStateList.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000d;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f06000e;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06000f;

  public static final int abc_btn_colored_text_material = 0x7f060010;

  public static final int abc_color_highlight_material = 0x7f060011;

  public static final int abc_decor_view_status_guard = 0x7f060012;

  public static final int abc_decor_view_status_guard_light = 0x7f060013;

  public static final int abc_hint_foreground_material_dark = 0x7f060014;

  public static final int abc_hint_foreground_material_light = 0x7f060015;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060016;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060017;

  public static final int abc_primary_text_material_dark = 0x7f060018;

  public static final int abc_primary_text_material_light = 0x7f060019;

  public static final int abc_search_url_text = 0x7f06001a;

  public static final int abc_search_url_text_normal = 0x7f06001b;

  public static final int abc_search_url_text_pressed = 0x7f06001c;

  public static final int abc_search_url_text_selected = 0x7f06001d;

  public static final int abc_secondary_text_material_dark = 0x7f06001e;

  public static final int abc_secondary_text_material_light = 0x7f06001f;

  public static final int abc_tint_btn_checkable = 0x7f060020;

  public static final int abc_tint_default = 0x7f060021;

  public static final int abc_tint_edittext = 0x7f060022;

  public static final int abc_tint_seek_thumb = 0x7f060023;

  public static final int abc_tint_spinner = 0x7f060024;

  public static final int abc_tint_switch_track = 0x7f060025;

  /**
   * accent_material_dark is entry 38 (0x0026) and its light twin is entry 39. Dark comes first
   * only because 'd' sorts before 'l'. Code that picks a theme variant should name both fields
   * rather than add 1 to one ID, since the gap comes from sorting alone.
   */
  public static final int accent_material_dark = 0x7f060026;

  public static final int accent_material_light = 0x7f060027;

  public static final int action_bar_black_title_1f1f1f = 0x7f060028;

  public static final int action_bar_black_title_color = 0x7f060029;

  public static final int activity_bg = 0x7f06002a;

  public static final int androidx_core_ripple_material_light = 0x7f06002b;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06002c;

  public static final int background_floating_material_dark = 0x7f06002d;

  public static final int background_floating_material_light = 0x7f06002e;

  public static final int background_material_dark = 0x7f06002f;

  public static final int background_material_light = 0x7f060030;

  public static final int bank_FF6C6C6C = 0x7f060031;

  public static final int bank_bg01 = 0x7f060032;

  public static final int bank_bg02 = 0x7f060033;

  /**
   * black is entry 52 (0x0034). Every ID here is built the same way: 0x7f000000 for the package,
   * plus 0x06 shifted left 16 bits (0x00060000), plus the entry index, so 0x7f000000 + 0x00060000
   * + 52 = 0x7f060034.
   */
  public static final int black = 0x7f060034;

  public static final int black_alpha_60 = 0x7f060035;

  /**
   * The black_opacity_ suffixes fall in numeric order from 15 to 80 only because each one has
   * exactly two digits. A one-digit suffix such as 5 would sort between 30 and 50, not first.
   */
  public static final int black_opacity_15 = 0x7f060036;

  public static final int black_opacity_20 = 0x7f060037;

  public static final int black_opacity_30 = 0x7f060038;

  public static final int black_opacity_50 = 0x7f060039;

  public static final int black_opacity_60 = 0x7f06003a;

  public static final int black_opacity_70 = 0x7f06003b;

  public static final int black_opacity_75 = 0x7f06003c;

  public static final int black_opacity_80 = 0x7f06003d;

  public static final int blue_btn_bg_color = 0x7f06003e;

  public static final int blue_btn_bg_pressed_color = 0x7f06003f;

  public static final int bright_foreground_disabled_material_dark = 0x7f060040;

  public static final int bright_foreground_disabled_material_light = 0x7f060041;

  public static final int bright_foreground_inverse_material_dark = 0x7f060042;

  public static final int bright_foreground_inverse_material_light = 0x7f060043;

  public static final int bright_foreground_material_dark = 0x7f060044;

  public static final int bright_foreground_material_light = 0x7f060045;

  public static final int button_material_dark = 0x7f060046;

  public static final int button_material_light = 0x7f060047;

  public static final int button_text_color = 0x7f060048;

  public static final int cardview_dark_background = 0x7f060049;

  public static final int cardview_light_background = 0x7f06004a;

  public static final int cardview_shadow_end_color = 0x7f06004b;

  public static final int cardview_shadow_start_color = 0x7f06004c;

  public static final int checkbox_themeable_attribute_color = 0x7f06004d;

  /**
   * colorAccent (entry 78, 0x004e), colorAccentDark and colorAccentLight are consecutive because a
   * name sorts before every longer name it is a prefix of.
   */
  public static final int colorAccent = 0x7f06004e;

  public static final int colorAccentDark = 0x7f06004f;

  public static final int colorAccentLight = 0x7f060050;

  public static final int colorActivityBackground = 0x7f060051;

  /**
   * colorPrimary is entry 82 (0x0052). It is a different resource from color_Primary (entry 118).
   * The whole colorX family comes before the color_ family because 'A', 'P' and 'T' (65 to 84) are
   * all below '_' (95).
   */
  public static final int colorPrimary = 0x7f060052;

  public static final int colorPrimaryDark = 0x7f060053;

  public static final int colorTextBlack = 0x7f060054;

  public static final int colorTextBlackLight = 0x7f060055;

  public static final int colorTextGold = 0x7f060056;

  public static final int colorTextGray = 0x7f060057;

  public static final int colorTextGrayDark = 0x7f060058;

  public static final int colorTextGrayLight = 0x7f060059;

  public static final int colorTextGreen = 0x7f06005a;

  public static final int colorTextHint = 0x7f06005b;

  public static final int colorTextOrange = 0x7f06005c;

  public static final int colorTextPink = 0x7f06005d;

  public static final int colorTextRed = 0x7f06005e;

  public static final int colorTextWhite = 0x7f06005f;

  public static final int colorWhite = 0x7f060060;

  /**
   * color_08000000 is entry 97 (0x0061). After the shared "color_" prefix, names sort digits
   * first, then uppercase, then lowercase. That is why color_AAffa4ac and color_Primary come
   * before color_aaaaaa_content_text.
   */
  public static final int color_08000000 = 0x7f060061;

  public static final int color_1a1a1a = 0x7f060062;

  public static final int color_222222 = 0x7f060063;

  public static final int color_27AE60 = 0x7f060064;

  public static final int color_333333 = 0x7f060065;

  public static final int color_55E5E5E5 = 0x7f060066;

  /**
   * color_5F83F6 (entry 103, 0x0067) and color_5f83f6 (entry 106, 0x006a) differ only in letter
   * case, yet they are separate resources with separate IDs. Resource names are case-sensitive, so
   * editing one leaves the other as it is, and a case-blind search of callers finds both.
   */
  public static final int color_5F83F6 = 0x7f060067;

  public static final int color_5F83F6_alpha_80 = 0x7f060068;

  public static final int color_5c88ef = 0x7f060069;

  public static final int color_5f83f6 = 0x7f06006a;

  public static final int color_7ed321 = 0x7f06006b;

  public static final int color_7f111111 = 0x7f06006c;

  public static final int color_828282 = 0x7f06006d;

  public static final int color_999999 = 0x7f06006e;

  /**
   * color_AAffa4ac is entry 111 (0x006f) and color_aaffa4ac is entry 120 (0x0078). They form
   * another pair that differs only in case, nine entries apart, and each needs its own lookup.
   */
  public static final int color_AAffa4ac = 0x7f06006f;

  public static final int color_BDBDBD = 0x7f060070;

  public static final int color_E6E6E6 = 0x7f060071;

  public static final int color_F2F2F2 = 0x7f060072;

  public static final int color_F37F89 = 0x7f060073;

  public static final int color_F8675E = 0x7f060074;

  public static final int color_FAB43D = 0x7f060075;

  /**
   * color_Primary is entry 118 (0x0076). It lands after color_FAB43D because 'P' (80) follows 'F'
   * (70), and before color_aaaaaa_content_text because uppercase sorts below lowercase.
   */
  public static final int color_Primary = 0x7f060076;

  public static final int color_aaaaaa_content_text = 0x7f060077;

  public static final int color_aaffa4ac = 0x7f060078;

  public static final int color_activity_blue_bg = 0x7f060079;

  public static final int color_b3b3b3 = 0x7f06007a;

  public static final int color_background = 0x7f06007b;

  public static final int color_black_000000_88_transparent = 0x7f06007c;

  public static final int color_black_333333 = 0x7f06007d;

  public static final int color_black_333333_90_transparent = 0x7f06007e;

  public static final int color_black_b3000000 = 0x7f06007f;

  public static final int color_black_ff333333 = 0x7f060080;

  public static final int color_black_ff666666 = 0x7f060081;

  public static final int color_black_ff999999 = 0x7f060082;

  public static final int color_blue_0888ff = 0x7f060083;

  public static final int color_c2364b = 0x7f060084;

  public static final int color_cccccc = 0x7f060085;

  public static final int color_d5d5d5 = 0x7f060086;

  public static final int color_ededed = 0x7f060087;

  public static final int color_eeeeee = 0x7f060088;

  public static final int color_f1f1f2 = 0x7f060089;

  public static final int color_f2f7fc = 0x7f06008a;

  public static final int color_f5455e = 0x7f06008b;

  public static final int color_f8f8f8 = 0x7f06008c;

  public static final int color_ff333333 = 0x7f06008d;

  public static final int color_ff4f4f4f = 0x7f06008e;

  public static final int color_ff828282 = 0x7f06008f;

  public static final int color_ffbdbdbd = 0x7f060090;

  public static final int color_ffffa4ac = 0x7f060091;

  public static final int color_gray_alpha40 = 0x7f060092;

  public static final int color_gray_bfc2c5 = 0x7f060093;

  public static final int color_gray_cbd0d8 = 0x7f060094;

  public static final int color_gray_d9d9d9 = 0x7f060095;

  public static final int color_green_00d3a9 = 0x7f060096;

  public static final int color_green_01d9ae = 0x7f060097;

  public static final int color_green_disable = 0x7f060098;

  public static final int color_green_text_view_selector = 0x7f060099;

  public static final int color_grey_555555 = 0x7f06009a;

  public static final int color_grey_999999 = 0x7f06009b;

  public static final int color_grey_ababab = 0x7f06009c;

  public static final int color_grey_d0d0d0 = 0x7f06009d;

  public static final int color_grey_eaeaea = 0x7f06009e;

  public static final int color_message_default_bg = 0x7f06009f;

  public static final int color_network_bar_bg_ee4b62 = 0x7f0600a0;

  public static final int color_picker_preview_selector = 0x7f0600a1;

  public static final int color_red = 0x7f0600a2;

  public static final int color_red_ccfa3c55 = 0x7f0600a3;

  public static final int color_red_f04c62 = 0x7f0600a4;

  public static final int color_split_line_cccccc = 0x7f0600a5;

  public static final int color_split_line_d9d9d9 = 0x7f0600a6;

  public static final int color_text_01 = 0x7f0600a7;

  public static final int color_text_02 = 0x7f0600a8;

  public static final int color_text_03 = 0x7f0600a9;

  /**
   * color_transpant (entry 170, 0x00aa) is not the same resource as transparent (entry 439),
   * float_transparent or htjc_transparent. The spelling must stay as it is, because the field name
   * has to equal the resource name for the two to stay linked when the class is regenerated.
   */
  public static final int color_transpant = 0x7f0600aa;

  public static final int color_yellow_796413 = 0x7f0600ab;

  public static final int color_yellow_b39729 = 0x7f0600ac;

  public static final int common_bg = 0x7f0600ad;

  public static final int contact_letter_idx_bg = 0x7f0600ae;

  public static final int contact_list_hover = 0x7f0600af;

  public static final int contact_search_hit = 0x7f0600b0;

  public static final int contacts_letters_color = 0x7f0600b1;

  public static final int corner_color = 0x7f0600b2;

  public static final int custom_float_bg = 0x7f0600b3;

  public static final int design_bottom_navigation_shadow_color = 0x7f0600b4;

  public static final int design_box_stroke_color = 0x7f0600b5;

  public static final int design_dark_default_color_background = 0x7f0600b6;

  public static final int design_dark_default_color_error = 0x7f0600b7;

  public static final int design_dark_default_color_on_background = 0x7f0600b8;

  public static final int design_dark_default_color_on_error = 0x7f0600b9;

  public static final int design_dark_default_color_on_primary = 0x7f0600ba;

  public static final int design_dark_default_color_on_secondary = 0x7f0600bb;

  public static final int design_dark_default_color_on_surface = 0x7f0600bc;

  public static final int design_dark_default_color_primary = 0x7f0600bd;

  public static final int design_dark_default_color_primary_dark = 0x7f0600be;

  public static final int design_dark_default_color_primary_variant = 0x7f0600bf;

  public static final int design_dark_default_color_secondary = 0x7f0600c0;

  public static final int design_dark_default_color_secondary_variant = 0x7f0600c1;

  public static final int design_dark_default_color_surface = 0x7f0600c2;

  /**
   * design_default_color_background is entry 195 (0x00c3). The design_dark_default_color_ block
   * (entries 182 to 194) comes before it because, after "design_d", 'a' sorts before 'e'.
   */
  public static final int design_default_color_background = 0x7f0600c3;

  public static final int design_default_color_error = 0x7f0600c4;

  public static final int design_default_color_on_background = 0x7f0600c5;

  public static final int design_default_color_on_error = 0x7f0600c6;

  public static final int design_default_color_on_primary = 0x7f0600c7;

  public static final int design_default_color_on_secondary = 0x7f0600c8;

  public static final int design_default_color_on_surface = 0x7f0600c9;

  public static final int design_default_color_primary = 0x7f0600ca;

  public static final int design_default_color_primary_dark = 0x7f0600cb;

  public static final int design_default_color_primary_variant = 0x7f0600cc;

  public static final int design_default_color_secondary = 0x7f0600cd;

  public static final int design_default_color_secondary_variant = 0x7f0600ce;

  public static final int design_default_color_surface = 0x7f0600cf;

  public static final int design_error = 0x7f0600d0;

  public static final int design_fab_shadow_end_color = 0x7f0600d1;

  public static final int design_fab_shadow_mid_color = 0x7f0600d2;

  public static final int design_fab_shadow_start_color = 0x7f0600d3;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600d4;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600d5;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600d6;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600d7;

  public static final int design_icon_tint = 0x7f0600d8;

  public static final int design_snackbar_background_color = 0x7f0600d9;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600da;

  public static final int dim_foreground_disabled_material_light = 0x7f0600db;

  public static final int dim_foreground_material_dark = 0x7f0600dc;

  public static final int dim_foreground_material_light = 0x7f0600dd;

  /**
   * emui_color_gray_1 is entry 222 (0x00de), _10 is entry 223 and _7 is entry 224, because "1" <
   * "10" < "7" in character order. The upsdk_color_gray_ trio repeats the same order at entries
   * 440 to 442.
   */
  public static final int emui_color_gray_1 = 0x7f0600de;

  public static final int emui_color_gray_10 = 0x7f0600df;

  public static final int emui_color_gray_7 = 0x7f0600e0;

  public static final int error_color_material_dark = 0x7f0600e1;

  public static final int error_color_material_light = 0x7f0600e2;

  public static final int error_stroke_color = 0x7f0600e3;

  public static final int float_transparent = 0x7f0600e4;

  public static final int foreground_material_dark = 0x7f0600e5;

  public static final int foreground_material_light = 0x7f0600e6;

  public static final int global_bg = 0x7f0600e7;

  public static final int gray7 = 0x7f0600e8;

  public static final int gray_btn_bg_color = 0x7f0600e9;

  public static final int gray_btn_bg_pressed_color = 0x7f0600ea;

  public static final int gray_e5 = 0x7f0600eb;

  public static final int gray_gb = 0x7f0600ec;

  public static final int grayc4 = 0x7f0600ed;

  public static final int graye3 = 0x7f0600ee;

  public static final int grayf9 = 0x7f0600ef;

  public static final int green_4DC0A4 = 0x7f0600f0;

  public static final int grey = 0x7f0600f1;

  public static final int highlighted_text_material_dark = 0x7f0600f2;

  public static final int highlighted_text_material_light = 0x7f0600f3;

  /**
   * htjc_bg_blue is entry 244 (0x00f4) and starts a run of 16 htjc_ entries that ends at
   * htjc_white, entry 259 (0x0103). The run crosses from 0x7f0600ff to 0x7f060100 with an ordinary
   * carry, since the entry index is a 16-bit field, not a single byte.
   */
  public static final int htjc_bg_blue = 0x7f0600f4;

  public static final int htjc_bg_green = 0x7f0600f5;

  public static final int htjc_black = 0x7f0600f6;

  public static final int htjc_blue = 0x7f0600f7;

  public static final int htjc_green = 0x7f0600f8;

  public static final int htjc_live_bg = 0x7f0600f9;

  public static final int htjc_main_bg = 0x7f0600fa;

  public static final int htjc_orange = 0x7f0600fb;

  public static final int htjc_progress_color = 0x7f0600fc;

  public static final int htjc_red = 0x7f0600fd;

  public static final int htjc_round_color = 0x7f0600fe;

  public static final int htjc_title_bg = 0x7f0600ff;

  public static final int htjc_transparent = 0x7f060100;

  public static final int htjc_txt_black = 0x7f060101;

  public static final int htjc_txt_blue = 0x7f060102;

  public static final int htjc_white = 0x7f060103;

  public static final int im_list_select_hover = 0x7f060104;

  public static final int image_checked_color_selector = 0x7f060105;

  public static final int indicator_color = 0x7f060106;

  public static final int input_panel_text_color_757572 = 0x7f060107;

  public static final int input_stock = 0x7f060108;

  public static final int item_hover = 0x7f060109;

  public static final int laser_color = 0x7f06010a;

  public static final int left_ball_color = 0x7f06010b;

  public static final int light = 0x7f06010c;

  public static final int liji_c_blue = 0x7f06010d;

  public static final int liji_material_blue_500 = 0x7f06010e;

  public static final int liji_material_blue_700 = 0x7f06010f;

  public static final int liji_material_red_500 = 0x7f060110;

  public static final int liji_material_red_700 = 0x7f060111;

  public static final int location_circle_bg = 0x7f060112;

  public static final int login_color_btn_disable = 0x7f060113;

  public static final int login_color_btn_enable = 0x7f060114;

  public static final int main_bg_color = 0x7f060115;

  public static final int main_blue_color = 0x7f060116;

  public static final int main_blue_stroke_color = 0x7f060117;

  public static final int main_cyan_color = 0x7f060118;

  public static final int main_cyan_stroke_color = 0x7f060119;

  public static final int main_disabled_color = 0x7f06011a;

  public static final int main_disabled_stroke_color = 0x7f06011b;

  public static final int main_green_color = 0x7f06011c;

  public static final int main_green_stroke_color = 0x7f06011d;

  public static final int main_orange_color = 0x7f06011e;

  public static final int main_orange_light_color = 0x7f06011f;

  public static final int main_orange_light_stroke_color = 0x7f060120;

  public static final int main_orange_stroke_color = 0x7f060121;

  /**
   * material_blue_grey_80 (entry 290, 0x0122), _800 (291) and _90 (292) show the character
   * ordering again: "80" < "800" < "90".
   */
  public static final int material_blue_grey_80 = 0x7f060122;

  public static final int material_blue_grey_800 = 0x7f060123;

  public static final int material_blue_grey_90 = 0x7f060124;

  public static final int material_blue_grey_900 = 0x7f060125;

  public static final int material_blue_grey_95 = 0x7f060126;

  public static final int material_blue_grey_950 = 0x7f060127;

  public static final int material_cursor_color = 0x7f060128;

  public static final int material_deep_teal_20 = 0x7f060129;

  public static final int material_deep_teal_200 = 0x7f06012a;

  public static final int material_deep_teal_50 = 0x7f06012b;

  public static final int material_deep_teal_500 = 0x7f06012c;

  public static final int material_grey_100 = 0x7f06012d;

  public static final int material_grey_300 = 0x7f06012e;

  public static final int material_grey_50 = 0x7f06012f;

  public static final int material_grey_600 = 0x7f060130;

  public static final int material_grey_800 = 0x7f060131;

  public static final int material_grey_850 = 0x7f060132;

  public static final int material_grey_900 = 0x7f060133;

  public static final int material_on_background_disabled = 0x7f060134;

  public static final int material_on_background_emphasis_high_type = 0x7f060135;

  public static final int material_on_background_emphasis_medium = 0x7f060136;

  public static final int material_on_primary_disabled = 0x7f060137;

  public static final int material_on_primary_emphasis_high_type = 0x7f060138;

  public static final int material_on_primary_emphasis_medium = 0x7f060139;

  public static final int material_on_surface_disabled = 0x7f06013a;

  public static final int material_on_surface_emphasis_high_type = 0x7f06013b;

  public static final int material_on_surface_emphasis_medium = 0x7f06013c;

  public static final int material_on_surface_stroke = 0x7f06013d;

  public static final int material_slider_active_tick_marks_color = 0x7f06013e;

  public static final int material_slider_active_track_color = 0x7f06013f;

  public static final int material_slider_halo_color = 0x7f060140;

  public static final int material_slider_inactive_tick_marks_color = 0x7f060141;

  public static final int material_slider_inactive_track_color = 0x7f060142;

  public static final int material_slider_thumb_color = 0x7f060143;

  public static final int material_timepicker_button_background = 0x7f060144;

  public static final int material_timepicker_button_stroke = 0x7f060145;

  public static final int material_timepicker_clock_text_color = 0x7f060146;

  public static final int material_timepicker_clockface = 0x7f060147;

  public static final int material_timepicker_modebutton_tint = 0x7f060148;

  public static final int message_color = 0x7f060149;

  public static final int message_color_dark = 0x7f06014a;

  /**
   * mtrl_bottom_nav_colored_item_tint is entry 331 (0x014b) and opens the mtrl_ run. That run ends
   * at mtrl_textinput_hovered_box_stroke_color, entry 381 (0x017d), so it holds 51 consecutive
   * IDs.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06014b;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06014c;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06014d;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f06014e;

  public static final int mtrl_btn_bg_color_selector = 0x7f06014f;

  public static final int mtrl_btn_ripple_color = 0x7f060150;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060151;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060152;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060153;

  public static final int mtrl_btn_text_color_disabled = 0x7f060154;

  public static final int mtrl_btn_text_color_selector = 0x7f060155;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060156;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060157;

  public static final int mtrl_calendar_selected_range = 0x7f060158;

  public static final int mtrl_card_view_foreground = 0x7f060159;

  public static final int mtrl_card_view_ripple = 0x7f06015a;

  public static final int mtrl_chip_background_color = 0x7f06015b;

  public static final int mtrl_chip_close_icon_tint = 0x7f06015c;

  public static final int mtrl_chip_surface_color = 0x7f06015d;

  public static final int mtrl_chip_text_color = 0x7f06015e;

  public static final int mtrl_choice_chip_background_color = 0x7f06015f;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060160;

  public static final int mtrl_choice_chip_text_color = 0x7f060161;

  public static final int mtrl_error = 0x7f060162;

  public static final int mtrl_fab_bg_color_selector = 0x7f060163;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060164;

  public static final int mtrl_fab_ripple_color = 0x7f060165;

  public static final int mtrl_filled_background_color = 0x7f060166;

  public static final int mtrl_filled_icon_tint = 0x7f060167;

  public static final int mtrl_filled_stroke_color = 0x7f060168;

  public static final int mtrl_indicator_text_color = 0x7f060169;

  public static final int mtrl_navigation_item_background_color = 0x7f06016a;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06016b;

  public static final int mtrl_navigation_item_text_color = 0x7f06016c;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06016d;

  public static final int mtrl_on_surface_ripple_color = 0x7f06016e;

  public static final int mtrl_outlined_icon_tint = 0x7f06016f;

  public static final int mtrl_outlined_stroke_color = 0x7f060170;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060171;

  public static final int mtrl_scrim_color = 0x7f060172;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060173;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060174;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060175;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060176;

  public static final int mtrl_tabs_ripple_color = 0x7f060177;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060178;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060179;

  public static final int mtrl_textinput_disabled_color = 0x7f06017a;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06017b;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06017c;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06017d;

  /**
   * notification_action_color_filter is entry 382 (0x017e). It follows the mtrl_ run directly
   * because 'n' is the next initial letter in use after 'm'.
   */
  public static final int notification_action_color_filter = 0x7f06017e;

  public static final int notification_icon_bg_color = 0x7f06017f;

  public static final int notification_material_background_media_default_color = 0x7f060180;

  public static final int press_mask = 0x7f060181;

  public static final int primary_dark_material_dark = 0x7f060182;

  public static final int primary_dark_material_light = 0x7f060183;

  public static final int primary_material_dark = 0x7f060184;

  public static final int primary_material_light = 0x7f060185;

  public static final int primary_text_default_material_dark = 0x7f060186;

  public static final int primary_text_default_material_light = 0x7f060187;

  public static final int primary_text_disabled_material_dark = 0x7f060188;

  public static final int primary_text_disabled_material_light = 0x7f060189;

  public static final int province_line_border = 0x7f06018a;

  public static final int purple_500 = 0x7f06018b;

  public static final int purple_700 = 0x7f06018c;

  public static final int radiobutton_themeable_attribute_color = 0x7f06018d;

  public static final int red_btn_bg_color = 0x7f06018e;

  public static final int red_btn_bg_pressed_color = 0x7f06018f;

  public static final int result_point_color = 0x7f060190;

  public static final int result_view = 0x7f060191;

  public static final int right_ball_color = 0x7f060192;

  public static final int ripple_material_dark = 0x7f060193;

  public static final int ripple_material_light = 0x7f060194;

  public static final int robot_link_element_text_blue = 0x7f060195;

  public static final int search_input_bg = 0x7f060196;

  public static final int secondary_text_default_material_dark = 0x7f060197;

  public static final int secondary_text_default_material_light = 0x7f060198;

  public static final int secondary_text_disabled_material_dark = 0x7f060199;

  public static final int secondary_text_disabled_material_light = 0x7f06019a;

  public static final int selector_text_color_tab = 0x7f06019b;

  /**
   * sort_catagory (entry 412, 0x019c) and split_line_bootom_color (entry 413) must keep their
   * spelling. Any rename has to change the resource and this field together, or lookups by the new
   * name fail.
   */
  public static final int sort_catagory = 0x7f06019c;

  public static final int split_line_bootom_color = 0x7f06019d;

  public static final int split_line_color = 0x7f06019e;

  public static final int split_line_grey_color_d9d9d9 = 0x7f06019f;

  public static final int success_stroke_color = 0x7f0601a0;

  public static final int sweet_dialog_bg_color = 0x7f0601a1;

  public static final int sweet_dialog_bg_color_dark = 0x7f0601a2;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601a3;

  public static final int switch_thumb_disabled_material_light = 0x7f0601a4;

  public static final int switch_thumb_material_dark = 0x7f0601a5;

  public static final int switch_thumb_material_light = 0x7f0601a6;

  public static final int switch_thumb_normal_material_dark = 0x7f0601a7;

  public static final int switch_thumb_normal_material_light = 0x7f0601a8;

  public static final int t_av_chat_setting_bar = 0x7f0601a9;

  public static final int tabs_click = 0x7f0601aa;

  public static final int teal_200 = 0x7f0601ab;

  public static final int teal_700 = 0x7f0601ac;

  /**
   * test_mtrl_calendar_day is entry 429 (0x01ad). Fields named test_ get IDs in the same sequence
   * as the rest, and nothing in this class sets them apart.
   */
  public static final int test_mtrl_calendar_day = 0x7f0601ad;

  public static final int test_mtrl_calendar_day_selected = 0x7f0601ae;

  public static final int text_color = 0x7f0601af;

  public static final int text_color_02 = 0x7f0601b0;

  public static final int title_color = 0x7f0601b1;

  public static final int title_color_01d9ae = 0x7f0601b2;

  public static final int title_color_dark = 0x7f0601b3;

  public static final int tooltip_background_dark = 0x7f0601b4;

  public static final int tooltip_background_light = 0x7f0601b5;

  public static final int trans_success_stroke_color = 0x7f0601b6;

  /**
   * transparent is entry 439 (0x01b7). It is the plain name among the several transparent-named
   * fields, each of which is a separate resource with its own ID.
   */
  public static final int transparent = 0x7f0601b7;

  public static final int upsdk_color_gray_1 = 0x7f0601b8;

  public static final int upsdk_color_gray_10 = 0x7f0601b9;

  public static final int upsdk_color_gray_7 = 0x7f0601ba;

  public static final int video_call_peer_close_cameral_text_color = 0x7f0601bb;

  public static final int video_call_peer_close_cameral_text_shadow = 0x7f0601bc;

  public static final int viewfinder_frame = 0x7f0601bd;

  public static final int viewfinder_mask = 0x7f0601be;

  public static final int warning_stroke_color = 0x7f0601bf;

  /**
   * white is entry 448 (0x01c0). It is followed by the white_alpha_ fields, where the one-digit
   * white_alpha_5 lands at entry 455 (0x01c7), between _45 (454) and _50 (456), because names
   * compare by character, not by number.
   */
  public static final int white = 0x7f0601c0;

  public static final int white_alpha_10 = 0x7f0601c1;

  public static final int white_alpha_15 = 0x7f0601c2;

  public static final int white_alpha_20 = 0x7f0601c3;

  public static final int white_alpha_23 = 0x7f0601c4;

  public static final int white_alpha_30 = 0x7f0601c5;

  public static final int white_alpha_45 = 0x7f0601c6;

  public static final int white_alpha_5 = 0x7f0601c7;

  public static final int white_alpha_50 = 0x7f0601c8;

  public static final int white_alpha_60 = 0x7f0601c9;

  /**
   * white_opacity_80 is the last entry, 458 (0x01ca). A new color resource would get 0x7f0601cb
   * only if its name sorted after this one. Otherwise every entry after its sorted slot moves up
   * by one, so IDs from this class should never be written into saved data or copied as literals
   * elsewhere.
   */
  public static final int white_opacity_80 = 0x7f0601ca;

  /**
   * The private constructor blocks new R$color() from outside the class. With the class also
   * final, no subclass exists that could call it, so the constants are reachable only statically.
   */
  private R$color() {}
}
