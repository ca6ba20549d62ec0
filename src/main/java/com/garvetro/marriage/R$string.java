/*
 * Declares 712 public int constants on a final class that cannot be instantiated, one for each
 * named string entry. Names are ordered by character code: digits before capitals, capitals before
 * '_', and '_' before lowercase letters. Values are handed out in that order. The upper 16 bits
 * are 0x7f12 for every field, and the lower 16 bits climb by one per name from 0x0000 to 0x02c8,
 * skipping a single value. Each initializer is a constant expression, so Java copies the number
 * into every class that reads it. No state is shared, no call order applies, and a changed value
 * reaches a caller only when that caller is recompiled.
 */
package com.garvetro.marriage;

public final class R$string {
  /**
   * LOADING gets the lowest value, 0x7f120000, because capital L sorts before every lowercase
   * first letter. It is a separate field from loading (0x7f120147) because Java names are case
   * sensitive. Using one in place of the other still compiles but selects the other entry, so
   * check the case when editing references. Every value here has 0x7f as its top byte, which
   * leaves the int sign bit clear. As a result, no field is zero or negative.
   */
  public static final int LOADING=0x7f120000;

  /**
   * The low 16 bits give the name's place in the sorted order. This is the second name, so its low
   * half is 0x0001. The abc_ names that follow take every value up to
   * abc_toolbar_collapse_description at 0x001b, which makes 27 consecutive fields.
   */
  public static final int abc_action_bar_home_description=0x7f120001;

  public static final int abc_action_bar_up_description=0x7f120002;

  public static final int abc_action_menu_overflow_description=0x7f120003;

  public static final int abc_action_mode_done=0x7f120004;

  public static final int abc_activity_chooser_view_see_all=0x7f120005;

  public static final int abc_activitychooserview_choose_application=0x7f120006;

  public static final int abc_capital_off=0x7f120007;

  public static final int abc_capital_on=0x7f120008;

  /**
   * When two names share a prefix, the first differing character decides their order.
   * abc_menu_alt_shortcut_label (0x0009) comes before abc_menu_ctrl_shortcut_label (0x000a)
   * because 'a' sorts before 'c'. The later menu labels follow the same rule, ending with sym at
   * 0x0011.
   */
  public static final int abc_menu_alt_shortcut_label=0x7f120009;

  public static final int abc_menu_ctrl_shortcut_label=0x7f12000a;

  public static final int abc_menu_delete_shortcut_label=0x7f12000b;

  public static final int abc_menu_enter_shortcut_label=0x7f12000c;

  public static final int abc_menu_function_shortcut_label=0x7f12000d;

  public static final int abc_menu_meta_shortcut_label=0x7f12000e;

  public static final int abc_menu_shift_shortcut_label=0x7f12000f;

  public static final int abc_menu_space_shortcut_label=0x7f120010;

  public static final int abc_menu_sym_shortcut_label=0x7f120011;

  public static final int abc_prepend_shortcut_label=0x7f120012;

  public static final int abc_search_hint=0x7f120013;

  public static final int abc_searchview_description_clear=0x7f120014;

  public static final int abc_searchview_description_query=0x7f120015;

  public static final int abc_searchview_description_search=0x7f120016;

  public static final int abc_searchview_description_submit=0x7f120017;

  public static final int abc_searchview_description_voice=0x7f120018;

  public static final int abc_shareactionprovider_share_with=0x7f120019;

  public static final int abc_shareactionprovider_share_with_application=0x7f12001a;

  public static final int abc_toolbar_collapse_description=0x7f12001b;

  /**
   * action_settings follows the whole abc_ run because, at the second character, 'c' sorts after
   * 'b'. It therefore takes 0x001c, one past abc_toolbar_collapse_description.
   */
  public static final int action_settings=0x7f12001c;

  public static final int add=0x7f12001d;

  public static final int advanced_team=0x7f12001e;

  /**
   * These 41 names differ only in the hex digits after agc_. Those digits are compared as
   * characters, so suffixes that start with a digit come before those that start with a letter.
   * agc_039... gets 0x001f, agc_943... gets 0x003a, agc_B1D... gets 0x003b, and agc_F56... closes
   * the run at 0x0047. The class gives the suffixes no readable meaning, so copy them whole when
   * referring to one. A mistyped suffix fails to compile.
   */
  public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470=0x7f12001f;

  public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9=0x7f120020;

  public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F=0x7f120021;

  public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8=0x7f120022;

  public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA=0x7f120023;

  public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E=0x7f120024;

  public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3=0x7f120025;

  public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934=0x7f120026;

  public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536=0x7f120027;

  public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3=0x7f120028;

  public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136=0x7f120029;

  public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB=0x7f12002a;

  public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38=0x7f12002b;

  public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5=0x7f12002c;

  public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B=0x7f12002d;

  public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E=0x7f12002e;

  public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544=0x7f12002f;

  public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4=0x7f120030;

  public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890=0x7f120031;

  public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6=0x7f120032;

  public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98=0x7f120033;

  public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0=0x7f120034;

  public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151=0x7f120035;

  public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB=0x7f120036;

  public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F=0x7f120037;

  public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68=0x7f120038;

  public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA=0x7f120039;

  public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B=0x7f12003a;

  public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0=0x7f12003b;

  public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B=0x7f12003c;

  public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E=0x7f12003d;

  public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC=0x7f12003e;

  public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004=0x7f12003f;

  public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666=0x7f120040;

  public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5=0x7f120041;

  public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB=0x7f120042;

  public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19=0x7f120043;

  public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F=0x7f120044;

  public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168=0x7f120045;

  public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633=0x7f120046;

  public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767=0x7f120047;

  /**
   * all_images directly follows the agc_ run at 0x0048. The class offers no reverse lookup, so a
   * bare 0x7f120048 in other code cannot be traced back to this name from here.
   */
  public static final int all_images=0x7f120048;

  /**
   * Worked example: app_name is 0x7f120049. Masking with 0xFFFF leaves 0x49, which is 73, and
   * exactly 73 names sort before it, from LOADING at 0 to all_images at 72. The same arithmetic
   * gives the position of every field up to umcsdk_capaids_text.
   */
  public static final int app_name=0x7f120049;

  public static final int appbar_scrolling_view_behavior=0x7f12004a;

  /**
   * The avchat_ names fill 0x004b through 0x0075, 43 consecutive values with nothing from another
   * prefix mixed in. Their spellings are part of the field names and must be written exactly as
   * they appear.
   */
  public static final int avchat_audio_call_request=0x7f12004b;

  public static final int avchat_audio_call_wifi_unavailable_tip=0x7f12004c;

  public static final int avchat_audio_to_video_invitation=0x7f12004d;

  public static final int avchat_audio_to_video_wait=0x7f12004e;

  public static final int avchat_be_rejected=0x7f12004f;

  public static final int avchat_call=0x7f120050;

  public static final int avchat_call_failed=0x7f120051;

  public static final int avchat_call_finish=0x7f120052;

  public static final int avchat_call_reject=0x7f120053;

  public static final int avchat_cancel=0x7f120054;

  public static final int avchat_connecting=0x7f120055;

  public static final int avchat_hangup=0x7f120056;

  public static final int avchat_has_hangup=0x7f120057;

  public static final int avchat_has_reject=0x7f120058;

  public static final int avchat_in_switch=0x7f120059;

  public static final int avchat_incoming_call=0x7f12005a;

  public static final int avchat_invalid_channel_id=0x7f12005b;

  public static final int avchat_is_busy_opposite=0x7f12005c;

  public static final int avchat_is_busy_self=0x7f12005d;

  public static final int avchat_local_call_busy=0x7f12005e;

  public static final int avchat_local_close_camera=0x7f12005f;

  public static final int avchat_local_protocol_low_version=0x7f120060;

  public static final int avchat_net_error_then_quit=0x7f120061;

  /**
   * The four grade fields take 0x0062 through 0x0065. They are adjacent only because no other name
   * sorts between them. Code that adds an offset to avchat_network_grade_0 relies on that
   * ordering, not on any rule in this class.
   */
  public static final int avchat_network_grade_0=0x7f120062;

  public static final int avchat_network_grade_1=0x7f120063;

  public static final int avchat_network_grade_2=0x7f120064;

  public static final int avchat_network_grade_3=0x7f120065;

  public static final int avchat_network_unstable_notificaton=0x7f120066;

  public static final int avchat_no_permission=0x7f120067;

  public static final int avchat_no_pick_up=0x7f120068;

  /**
   * avchat_no_pick_up (0x0068) comes before avchat_no_pickup_call (0x0069). After "pick", '_'
   * (0x5F) sorts before 'u' (0x75), so the underscore form wins even though the other name is
   * longer.
   */
  public static final int avchat_no_pickup_call=0x7f120069;

  public static final int avchat_notification=0x7f12006a;

  public static final int avchat_peer_busy=0x7f12006b;

  public static final int avchat_peer_close_camera=0x7f12006c;

  public static final int avchat_peer_protocol_low_version=0x7f12006d;

  public static final int avchat_pickup=0x7f12006e;

  public static final int avchat_receive=0x7f12006f;

  public static final int avchat_refuse=0x7f120070;

  public static final int avchat_switch_to_audio=0x7f120071;

  public static final int avchat_switch_to_video=0x7f120072;

  public static final int avchat_switch_video_reject=0x7f120073;

  public static final int avchat_video_call_request=0x7f120074;

  public static final int avchat_wait_recieve=0x7f120075;

  public static final int back=0x7f120076;

  public static final int black_list_send_tip=0x7f120077;

  public static final int bottom_sheet_behavior=0x7f120078;

  public static final int bottomsheet_action_expand_halfway=0x7f120079;

  /**
   * The four brvah_ names run from 0x007a to 0x007d. brvah_loading is last because, after "load",
   * '_' sorts lower than 'i', which places every brvah_load_ name ahead of it.
   */
  public static final int brvah_load_complete=0x7f12007a;

  public static final int brvah_load_end=0x7f12007b;

  public static final int brvah_load_failed=0x7f12007c;

  public static final int brvah_loading=0x7f12007d;

  /**
   * A name that is a prefix of another sorts first. cancel (0x007e) comes before cancel_team_admin
   * (0x007f), and choose (0x0087) comes before choose_all (0x0088). The shorter name always has
   * the smaller value in such a pair here.
   */
  public static final int cancel=0x7f12007e;

  public static final int cancel_team_admin=0x7f12007f;

  /**
   * The kb and mb forms take 0x0080 and 0x0081 because 'k' sorts before 'm'. The low byte passes
   * 0x7f here without affecting anything else, since the count uses all 16 low bits.
   */
  public static final int capture_video_size_in_kb=0x7f120080;

  public static final int capture_video_size_in_mb=0x7f120081;

  public static final int character_counter_content_description=0x7f120082;

  public static final int character_counter_overflowed_content_description=0x7f120083;

  public static final int character_counter_pattern=0x7f120084;

  public static final int chat_setting=0x7f120085;

  public static final int chip_text=0x7f120086;

  public static final int choose=0x7f120087;

  public static final int choose_all=0x7f120088;

  public static final int choose_from_photo_album=0x7f120089;

  public static final int choose_max_num=0x7f12008a;

  public static final int choose_max_num_video=0x7f12008b;

  public static final int choose_min_num=0x7f12008c;

  public static final int choose_video_duration_max_tip=0x7f12008d;

  public static final int choose_video_duration_min_tip=0x7f12008e;

  public static final int choose_video_photo=0x7f12008f;

  public static final int clear_empty=0x7f120090;

  public static final int clear_text_end_icon_content_description=0x7f120091;

  public static final int click_set=0x7f120092;

  public static final int client_aos=0x7f120093;

  public static final int client_ios=0x7f120094;

  /**
   * Each field is a constant expression, so it can be used as a case label in a switch. No two
   * fields share a value, so any mix of them in one switch compiles without duplicate-label
   * errors. Comparing them with == is a plain int comparison.
   */
  public static final int close=0x7f120095;

  public static final int complete=0x7f120096;

  public static final int computer_version=0x7f120097;

  public static final int confirm_forwarded=0x7f120098;

  public static final int confirm_forwarded_to=0x7f120099;

  public static final int connect_vedio_device_fail=0x7f12009a;

  public static final int contact_selector=0x7f12009b;

  public static final int copy_has_blank=0x7f12009c;

  public static final int create=0x7f12009d;

  public static final int create_advanced_team=0x7f12009e;

  public static final int create_team=0x7f12009f;

  public static final int create_team_failed=0x7f1200a0;

  public static final int create_team_success=0x7f1200a1;

  public static final int crop=0x7f1200a2;

  public static final int delete=0x7f1200a3;

  public static final int delete_chat_only_server=0x7f1200a4;

  public static final int delete_has_blank=0x7f1200a5;

  public static final int delete_msg_self=0x7f1200a6;

  public static final int delete_msg_self_failed=0x7f1200a7;

  public static final int delete_msg_self_success=0x7f1200a8;

  public static final int dialog_cancel=0x7f1200a9;

  public static final int dialog_default_title=0x7f1200aa;

  public static final int dialog_ok=0x7f1200ab;

  public static final int dismiss_team=0x7f1200ac;

  public static final int dismiss_team_failed=0x7f1200ad;

  public static final int dismiss_team_success=0x7f1200ae;

  public static final int download_picture_fail=0x7f1200af;

  public static final int download_progress_description=0x7f1200b0;

  public static final int download_video=0x7f1200b1;

  public static final int download_video_fail=0x7f1200b2;

  public static final int edit=0x7f1200b3;

  public static final int empty=0x7f1200b4;

  public static final int error=0x7f1200b5;

  public static final int error_icon_content_description=0x7f1200b6;

  public static final int exposed_dropdown_menu_content_description=0x7f1200b7;

  public static final int fab_transformation_scrim_behavior=0x7f1200b8;

  public static final int fab_transformation_sheet_behavior=0x7f1200b9;

  /**
   * fail takes 0x00ba, between fab_transformation_sheet_behavior and
   * file_transfer_state_downloaded. Here 'a' against 'i' at the second character decides the
   * order, not the length of the names.
   */
  public static final int fail=0x7f1200ba;

  public static final int file_transfer_state_downloaded=0x7f1200bb;

  public static final int file_transfer_state_undownload=0x7f1200bc;

  public static final int folder_image_count=0x7f1200bd;

  public static final int format_mylocation=0x7f1200be;

  public static final int forward=0x7f1200bf;

  public static final int forward_to_collect=0x7f1200c0;

  public static final int forward_to_person=0x7f1200c1;

  public static final int forward_to_recent=0x7f1200c2;

  public static final int forward_to_team=0x7f1200c3;

  public static final int friends_map_navigation_web=0x7f1200c4;

  public static final int fts_enable=0x7f1200c5;

  public static final int fts_prefix_hit=0x7f1200c6;

  public static final int gallery_invalid=0x7f1200c7;

  public static final int hide_bottom_view_on_scroll_behavior=0x7f1200c8;

  /**
   * The hms_ names take the 26 values from 0x00c9 to 0x00e2. hms_update (0x00dd) comes before
   * hms_update_continue and the other hms_update_ names because it is their prefix.
   */
  public static final int hms_abort=0x7f1200c9;

  public static final int hms_abort_message=0x7f1200ca;

  public static final int hms_bindfaildlg_message=0x7f1200cb;

  public static final int hms_bindfaildlg_title=0x7f1200cc;

  public static final int hms_cancel=0x7f1200cd;

  public static final int hms_check_failure=0x7f1200ce;

  public static final int hms_checking=0x7f1200cf;

  public static final int hms_confirm=0x7f1200d0;

  public static final int hms_download_failure=0x7f1200d1;

  public static final int hms_download_no_space=0x7f1200d2;

  public static final int hms_download_retry=0x7f1200d3;

  public static final int hms_downloading_loading=0x7f1200d4;

  public static final int hms_install=0x7f1200d5;

  public static final int hms_install_message=0x7f1200d6;

  public static final int hms_is_spoof=0x7f1200d7;

  public static final int hms_push_channel=0x7f1200d8;

  public static final int hms_push_google=0x7f1200d9;

  public static final int hms_push_vmall=0x7f1200da;

  public static final int hms_retry=0x7f1200db;

  public static final int hms_spoof_hints=0x7f1200dc;

  public static final int hms_update=0x7f1200dd;

  public static final int hms_update_continue=0x7f1200de;

  public static final int hms_update_message=0x7f1200df;

  public static final int hms_update_message_new=0x7f1200e0;

  public static final int hms_update_nettype=0x7f1200e1;

  public static final int hms_update_title=0x7f1200e2;

  /**
   * The htjc_ names form the longest single-prefix run, 75 values from 0x00e3 to 0x012d. Their
   * order is purely by character, so related fields such as htjc_fail_remind_ and
   * htjc_no_pass_reason_ are grouped only by their shared prefix text.
   */
  public static final int htjc_app_name=0x7f1200e3;

  public static final int htjc_app_name_overlight=0x7f1200e4;

  public static final int htjc_app_name_picquality=0x7f1200e5;

  public static final int htjc_attention_not_shake=0x7f1200e6;

  public static final int htjc_blink=0x7f1200e7;

  public static final int htjc_btn_dec=0x7f1200e8;

  public static final int htjc_btn_inc=0x7f1200e9;

  public static final int htjc_btn_resume=0x7f1200ea;

  public static final int htjc_btn_return=0x7f1200eb;

  public static final int htjc_camera_not_start=0x7f1200ec;

  public static final int htjc_face_in_box=0x7f1200ed;

  public static final int htjc_fail_camera_quanxian=0x7f1200ee;

  public static final int htjc_fail_reason=0x7f1200ef;

  public static final int htjc_fail_remind_3d=0x7f1200f0;

  public static final int htjc_fail_remind_abnormality=0x7f1200f1;

  public static final int htjc_fail_remind_abnormality_com=0x7f1200f2;

  public static final int htjc_fail_remind_badcolor=0x7f1200f3;

  public static final int htjc_fail_remind_badcontinuity=0x7f1200f4;

  public static final int htjc_fail_remind_badmovementtype=0x7f1200f5;

  public static final int htjc_fail_remind_default=0x7f1200f6;

  public static final int htjc_fail_remind_moreface=0x7f1200f7;

  public static final int htjc_fail_remind_noface=0x7f1200f8;

  public static final int htjc_fail_remind_notlive=0x7f1200f9;

  public static final int htjc_fail_remind_pgp_fail=0x7f1200fa;

  public static final int htjc_fail_remind_timeout=0x7f1200fb;

  public static final int htjc_fail_result=0x7f1200fc;

  public static final int htjc_fail_title=0x7f1200fd;

  /**
   * The friendly_tip fields run from 0x00fe to 0x0101 and cross the 0x00ff to 0x0100 boundary. The
   * count carries into the next byte like any integer, so only the full value identifies a field,
   * never a single byte of it.
   */
  public static final int htjc_friendly_tip_0=0x7f1200fe;

  public static final int htjc_friendly_tip_1=0x7f1200ff;

  public static final int htjc_friendly_tip_2=0x7f120100;

  public static final int htjc_friendly_tip_3=0x7f120101;

  public static final int htjc_gaze=0x7f120102;

  public static final int htjc_guide_remind_bright=0x7f120103;

  public static final int htjc_guide_remind_dark=0x7f120104;

  public static final int htjc_guide_time_out=0x7f120105;

  public static final int htjc_hello_world=0x7f120106;

  public static final int htjc_left=0x7f120107;

  public static final int htjc_look_at_me=0x7f120108;

  public static final int htjc_main_remind1=0x7f120109;

  public static final int htjc_main_remind2=0x7f12010a;

  public static final int htjc_main_title=0x7f12010b;

  public static final int htjc_memory_not_enough=0x7f12010c;

  public static final int htjc_multi_face=0x7f12010d;

  /**
   * htjc_no_SDCard (0x010e) comes before htjc_no_best_pic (0x010f) and htjc_no_face (0x0110).
   * Capital S is 0x53, which is lower than every lowercase letter. A name with capitals can
   * therefore appear far from where an alphabetical reading would expect it.
   */
  public static final int htjc_no_SDCard=0x7f12010e;

  public static final int htjc_no_best_pic=0x7f12010f;

  public static final int htjc_no_face=0x7f120110;

  public static final int htjc_no_facing_front_camera=0x7f120111;

  public static final int htjc_no_pass_reason_blur=0x7f120112;

  public static final int htjc_no_pass_reason_mouthclosed=0x7f120113;

  public static final int htjc_no_pass_reason_multi_face=0x7f120114;

  public static final int htjc_no_pass_reason_no_face=0x7f120115;

  public static final int htjc_no_pass_reason_picangle=0x7f120116;

  public static final int htjc_no_pass_reason_skew_face=0x7f120117;

  public static final int htjc_no_pass_reason_too_bright=0x7f120118;

  public static final int htjc_no_pass_reason_too_dark=0x7f120119;

  public static final int htjc_no_pass_reason_too_far=0x7f12011a;

  public static final int htjc_no_pass_reason_yawangle=0x7f12011b;

  public static final int htjc_nod=0x7f12011c;

  public static final int htjc_openmouth=0x7f12011d;

  public static final int htjc_pic_decting=0x7f12011e;

  public static final int htjc_right=0x7f12011f;

  public static final int htjc_shake=0x7f120120;

  public static final int htjc_shake_head=0x7f120121;

  public static final int htjc_str_exit=0x7f120122;

  public static final int htjc_str_live_txt_title=0x7f120123;

  public static final int htjc_str_look_left_right=0x7f120124;

  public static final int htjc_str_main=0x7f120125;

  public static final int htjc_str_main_btn_quality_judge=0x7f120126;

  public static final int htjc_str_main_btn_setting=0x7f120127;

  public static final int htjc_str_main_btn_start_check=0x7f120128;

  public static final int htjc_str_main_btn_tip=0x7f120129;

  public static final int htjc_success_result=0x7f12012a;

  public static final int htjc_success_title=0x7f12012b;

  public static final int htjc_timerdialog_recheck=0x7f12012c;

  public static final int htjc_timerdialog_return=0x7f12012d;

  public static final int icon_content_description=0x7f12012e;

  public static final int iknow=0x7f12012f;

  public static final int im_choose_pic=0x7f120130;

  public static final int im_choose_video=0x7f120131;

  public static final int im_choose_video_file_size_too_large=0x7f120132;

  public static final int image_compressed_size=0x7f120133;

  public static final int image_show_error=0x7f120134;

  /**
   * The eight input_panel_ names take 0x0135 through 0x013c in character order. card and collect
   * come first, and video comes last.
   */
  public static final int input_panel_card=0x7f120135;

  public static final int input_panel_collect=0x7f120136;

  public static final int input_panel_location=0x7f120137;

  public static final int input_panel_photo=0x7f120138;

  public static final int input_panel_reawrd=0x7f120139;

  public static final int input_panel_rose=0x7f12013a;

  public static final int input_panel_take=0x7f12013b;

  public static final int input_panel_video=0x7f12013c;

  public static final int invite_member=0x7f12013d;

  public static final int invite_member_failed=0x7f12013e;

  public static final int invite_member_success=0x7f12013f;

  public static final int is_send_image=0x7f120140;

  public static final int is_send_multi_image=0x7f120141;

  public static final int is_send_video=0x7f120142;

  public static final int item_view_role_description=0x7f120143;

  public static final int load_end=0x7f120144;

  public static final int load_failed=0x7f120145;

  public static final int load_more=0x7f120146;

  /**
   * loading (0x0147) and LOADING (0x0000) differ only in case but are 327 positions apart. Search
   * for both spellings before assuming either is unused.
   */
  public static final int loading=0x7f120147;

  public static final int location_address_fail=0x7f120148;

  public static final int location_address_unkown=0x7f120149;

  public static final int location_map=0x7f12014a;

  public static final int location_navigate=0x7f12014b;

  public static final int location_open_map_error=0x7f12014c;

  public static final int login_btn_login=0x7f12014d;

  public static final int look_up_original_photo_format=0x7f12014e;

  public static final int look_video_fail=0x7f12014f;

  public static final int look_video_fail_try_again=0x7f120150;

  public static final int main_msg_list_clear_sticky_on_top=0x7f120151;

  public static final int main_msg_list_delete_chatting=0x7f120152;

  public static final int main_msg_list_sticky_on_top=0x7f120153;

  /**
   * The material_ names take the 15 values from 0x0154 to 0x0162. The material_timepicker_ fields
   * close the run because 't' sorts after 'c', 'h', 'm' and 's'.
   */
  public static final int material_clock_display_divider=0x7f120154;

  public static final int material_clock_toggle_content_description=0x7f120155;

  public static final int material_hour_selection=0x7f120156;

  public static final int material_hour_suffix=0x7f120157;

  public static final int material_minute_selection=0x7f120158;

  public static final int material_minute_suffix=0x7f120159;

  public static final int material_slider_range_end=0x7f12015a;

  public static final int material_slider_range_start=0x7f12015b;

  public static final int material_timepicker_am=0x7f12015c;

  public static final int material_timepicker_clock_mode_description=0x7f12015d;

  public static final int material_timepicker_hour=0x7f12015e;

  public static final int material_timepicker_minute=0x7f12015f;

  public static final int material_timepicker_pm=0x7f120160;

  public static final int material_timepicker_select_time=0x7f120161;

  public static final int material_timepicker_text_input_mode_description=0x7f120162;

  public static final int member_invitor=0x7f120163;

  public static final int memory_out=0x7f120164;

  public static final int menu=0x7f120165;

  public static final int message_history=0x7f120166;

  public static final int message_search_no_result=0x7f120167;

  public static final int message_search_title=0x7f120168;

  public static final int msg_search=0x7f120169;

  public static final int msg_search_limit=0x7f12016a;

  public static final int msg_type_audio=0x7f12016b;

  public static final int msg_type_image=0x7f12016c;

  public static final int msg_type_multi_retweet=0x7f12016d;

  /**
   * The mtrl_ names take 35 consecutive values, 0x016e to 0x0190. Digits inside a name, as in
   * a11y, sort below every letter. This places mtrl_picker_a11y_next_month (0x0172) ahead of
   * mtrl_picker_announce_current_selection (0x0174).
   */
  public static final int mtrl_badge_numberless_content_description=0x7f12016e;

  public static final int mtrl_chip_close_icon_content_description=0x7f12016f;

  public static final int mtrl_exceed_max_badge_number_content_description=0x7f120170;

  public static final int mtrl_exceed_max_badge_number_suffix=0x7f120171;

  public static final int mtrl_picker_a11y_next_month=0x7f120172;

  public static final int mtrl_picker_a11y_prev_month=0x7f120173;

  public static final int mtrl_picker_announce_current_selection=0x7f120174;

  public static final int mtrl_picker_cancel=0x7f120175;

  public static final int mtrl_picker_confirm=0x7f120176;

  public static final int mtrl_picker_date_header_selected=0x7f120177;

  public static final int mtrl_picker_date_header_title=0x7f120178;

  public static final int mtrl_picker_date_header_unselected=0x7f120179;

  public static final int mtrl_picker_day_of_week_column_header=0x7f12017a;

  public static final int mtrl_picker_invalid_format=0x7f12017b;

  public static final int mtrl_picker_invalid_format_example=0x7f12017c;

  public static final int mtrl_picker_invalid_format_use=0x7f12017d;

  public static final int mtrl_picker_invalid_range=0x7f12017e;

  public static final int mtrl_picker_navigate_to_year_description=0x7f12017f;

  public static final int mtrl_picker_out_of_range=0x7f120180;

  public static final int mtrl_picker_range_header_only_end_selected=0x7f120181;

  public static final int mtrl_picker_range_header_only_start_selected=0x7f120182;

  public static final int mtrl_picker_range_header_selected=0x7f120183;

  public static final int mtrl_picker_range_header_title=0x7f120184;

  public static final int mtrl_picker_range_header_unselected=0x7f120185;

  public static final int mtrl_picker_save=0x7f120186;

  public static final int mtrl_picker_text_input_date_hint=0x7f120187;

  public static final int mtrl_picker_text_input_date_range_end_hint=0x7f120188;

  public static final int mtrl_picker_text_input_date_range_start_hint=0x7f120189;

  public static final int mtrl_picker_text_input_day_abbr=0x7f12018a;

  public static final int mtrl_picker_text_input_month_abbr=0x7f12018b;

  public static final int mtrl_picker_text_input_year_abbr=0x7f12018c;

  public static final int mtrl_picker_toggle_to_calendar_input_mode=0x7f12018d;

  public static final int mtrl_picker_toggle_to_day_selection=0x7f12018e;

  public static final int mtrl_picker_toggle_to_text_input_mode=0x7f12018f;

  public static final int mtrl_picker_toggle_to_year_selection=0x7f120190;

  public static final int multi_image_compressed_size=0x7f120191;

  public static final int multiple_selection=0x7f120192;

  public static final int multiport_logging=0x7f120193;

  public static final int mute_msg=0x7f120194;

  public static final int my_team_card=0x7f120195;

  public static final int net_broken=0x7f120196;

  public static final int network_is_not_available=0x7f120197;

  public static final int network_unavailable=0x7f120198;

  public static final int no_invitor=0x7f120199;

  public static final int no_more_session=0x7f12019a;

  public static final int no_permission=0x7f12019b;

  public static final int normal_team=0x7f12019c;

  public static final int normal_team_invalid_tip=0x7f12019d;

  public static final int normal_team_name=0x7f12019e;

  public static final int normal_team_not_exist=0x7f12019f;

  public static final int not_allow_empty=0x7f1201a0;

  public static final int now_allow_space=0x7f1201a1;

  /**
   * The nrtc_ names take 36 values, 0x01a2 to 0x01c5. nrtc_settings comes last because 's' after
   * "setting" sorts above '_', which ends every other nrtc_setting name.
   */
  public static final int nrtc_setting_other=0x7f1201a2;

  public static final int nrtc_setting_other_device_default_rotation=0x7f1201a3;

  /**
   * In this class, each name ending in _key directly follows the same name without it. For
   * example, 0x01a3 is followed by 0x01a4. The two still have distinct values, so passing one
   * where the other is expected selects a different entry and raises no compile error.
   */
  public static final int nrtc_setting_other_device_default_rotation_key=0x7f1201a4;

  public static final int nrtc_setting_other_device_rotation_fixed_offset=0x7f1201a5;

  public static final int nrtc_setting_other_device_rotation_fixed_offset_key=0x7f1201a6;

  public static final int nrtc_setting_other_server_record_audio=0x7f1201a7;

  public static final int nrtc_setting_other_server_record_audio_key=0x7f1201a8;

  public static final int nrtc_setting_other_server_record_video=0x7f1201a9;

  public static final int nrtc_setting_other_server_record_video_key=0x7f1201aa;

  public static final int nrtc_setting_vie=0x7f1201ab;

  public static final int nrtc_setting_vie_crop_ratio=0x7f1201ac;

  public static final int nrtc_setting_vie_crop_ratio_key=0x7f1201ad;

  public static final int nrtc_setting_vie_default_front_camera=0x7f1201ae;

  public static final int nrtc_setting_vie_default_front_camera_key=0x7f1201af;

  public static final int nrtc_setting_vie_fps_reported=0x7f1201b0;

  public static final int nrtc_setting_vie_fps_reported_key=0x7f1201b1;

  public static final int nrtc_setting_vie_hw_decoder=0x7f1201b2;

  public static final int nrtc_setting_vie_hw_decoder_key=0x7f1201b3;

  public static final int nrtc_setting_vie_hw_encoder=0x7f1201b4;

  public static final int nrtc_setting_vie_hw_encoder_key=0x7f1201b5;

  public static final int nrtc_setting_vie_max_bitrate=0x7f1201b6;

  public static final int nrtc_setting_vie_max_bitrate_key=0x7f1201b7;

  public static final int nrtc_setting_vie_quality=0x7f1201b8;

  public static final int nrtc_setting_vie_quality_key=0x7f1201b9;

  public static final int nrtc_setting_vie_rotation=0x7f1201ba;

  public static final int nrtc_setting_vie_rotation_key=0x7f1201bb;

  public static final int nrtc_setting_voe=0x7f1201bc;

  public static final int nrtc_setting_voe_audio_aec=0x7f1201bd;

  public static final int nrtc_setting_voe_audio_aec_key=0x7f1201be;

  public static final int nrtc_setting_voe_audio_ns=0x7f1201bf;

  public static final int nrtc_setting_voe_audio_ns_key=0x7f1201c0;

  public static final int nrtc_setting_voe_call_proximity=0x7f1201c1;

  public static final int nrtc_setting_voe_call_proximity_key=0x7f1201c2;

  public static final int nrtc_setting_voe_high_quality=0x7f1201c3;

  public static final int nrtc_setting_voe_high_quality_key=0x7f1201c4;

  public static final int nrtc_settings=0x7f1201c5;

  public static final int off_line=0x7f1201c6;

  public static final int ok=0x7f1201c7;

  public static final int on_line=0x7f1201c8;

  public static final int on_line_busy=0x7f1201c9;

  public static final int on_line_mac=0x7f1201ca;

  public static final int on_line_pc=0x7f1201cb;

  public static final int on_line_web=0x7f1201cc;

  /**
   * online (0x01cd) comes after every on_line name, ending with on_line_web at 0x01cc. At the
   * third character, '_' sorts before 'l'. The two spellings are unrelated fields.
   */
  public static final int online=0x7f1201cd;

  public static final int open=0x7f1201ce;

  public static final int origin=0x7f1201cf;

  public static final int origin_size=0x7f1201d0;

  public static final int over_team_capacity=0x7f1201d1;

  public static final int over_team_member_capacity=0x7f1201d2;

  public static final int password_toggle_content_description=0x7f1201d3;

  /**
   * The four path_password_ names take 0x01d4 to 0x01d7. path_password_eye precedes its two longer
   * forms because it is their prefix. The mask_ forms follow it in character order.
   */
  public static final int path_password_eye=0x7f1201d4;

  public static final int path_password_eye_mask_strike_through=0x7f1201d5;

  public static final int path_password_eye_mask_visible=0x7f1201d6;

  public static final int path_password_strike_through=0x7f1201d7;

  public static final int permission=0x7f1201d8;

  public static final int permission_request=0x7f1201d9;

  public static final int photo_crop=0x7f1201da;

  public static final int pic_and_video=0x7f1201db;

  public static final int pick_album=0x7f1201dc;

  public static final int pick_image=0x7f1201dd;

  public static final int pick_video=0x7f1201de;

  public static final int picker_image_album_empty=0x7f1201df;

  public static final int picker_image_album_loading=0x7f1201e0;

  public static final int picker_image_error=0x7f1201e1;

  public static final int picker_image_exceed_max_image_select=0x7f1201e2;

  public static final int picker_image_folder=0x7f1201e3;

  public static final int picker_image_folder_info=0x7f1201e4;

  public static final int picker_image_preview=0x7f1201e5;

  public static final int picker_image_preview_original=0x7f1201e6;

  public static final int picker_image_preview_original_select=0x7f1201e7;

  public static final int picker_image_send=0x7f1201e8;

  public static final int picker_image_send_select=0x7f1201e9;

  public static final int picture=0x7f1201ea;

  public static final int picture_save_fail=0x7f1201eb;

  public static final int picture_save_to=0x7f1201ec;

  public static final int play_complete=0x7f1201ed;

  public static final int play_ready=0x7f1201ee;

  public static final int playing=0x7f1201ef;

  public static final int preview_count=0x7f1201f0;

  public static final int preview_image_count=0x7f1201f1;

  public static final int push_cat_body=0x7f1201f2;

  public static final int push_cat_head=0x7f1201f3;

  /**
   * The six quit_ names run from 0x01f4 to 0x01f9. quit_normal_team and its variants come before
   * quit_team and its variants because 'n' sorts before 't'.
   */
  public static final int quit_normal_team=0x7f1201f4;

  public static final int quit_normal_team_failed=0x7f1201f5;

  public static final int quit_normal_team_success=0x7f1201f6;

  public static final int quit_team=0x7f1201f7;

  public static final int quit_team_failed=0x7f1201f8;

  public static final int quit_team_success=0x7f1201f9;

  public static final int reach_capacity=0x7f1201fa;

  public static final int reach_team_member_capacity=0x7f1201fb;

  public static final int readed=0x7f1201fc;

  public static final int recapture=0x7f1201fd;

  public static final int record_audio=0x7f1201fe;

  public static final int record_audio_end=0x7f1201ff;

  public static final int recording_cancel=0x7f120200;

  public static final int recording_cancel_tip=0x7f120201;

  public static final int recording_error=0x7f120202;

  public static final int recording_init_failed=0x7f120203;

  public static final int recording_max_time=0x7f120204;

  public static final int remove=0x7f120205;

  public static final int remove_member=0x7f120206;

  public static final int remove_member_failed=0x7f120207;

  public static final int remove_member_success=0x7f120208;

  public static final int repeat_download_message=0x7f120209;

  public static final int repeat_send_has_blank=0x7f12020a;

  public static final int repeat_send_message=0x7f12020b;

  public static final int reply_has_blank=0x7f12020c;

  public static final int reply_with_amount=0x7f12020d;

  public static final int reply_with_message=0x7f12020e;

  public static final int revoke_failed=0x7f12020f;

  public static final int save=0x7f120210;

  public static final int save_to_device=0x7f120211;

  public static final int sdcard_not_enough_error=0x7f120212;

  public static final int sdcard_not_enough_head_error=0x7f120213;

  public static final int sdcard_not_exist_error=0x7f120214;

  public static final int search=0x7f120215;

  public static final int search_join_team=0x7f120216;

  public static final int search_menu_title=0x7f120217;

  /**
   * The 13 selector_ names take 0x0218 to 0x0224. The three selector_this_ names end the run in
   * the order month, today, week, as 'm', 't' and 'w' dictate.
   */
  public static final int selector_all_image=0x7f120218;

  public static final int selector_cancel=0x7f120219;

  public static final int selector_confirm=0x7f12021a;

  public static final int selector_hint=0x7f12021b;

  public static final int selector_image=0x7f12021c;

  public static final int selector_image_num=0x7f12021d;

  public static final int selector_permissions_hint=0x7f12021e;

  public static final int selector_preview=0x7f12021f;

  public static final int selector_select=0x7f120220;

  public static final int selector_send=0x7f120221;

  public static final int selector_this_month=0x7f120222;

  public static final int selector_this_today=0x7f120223;

  public static final int selector_this_week=0x7f120224;

  /**
   * send (0x0225), send_d (0x0226) and send_with_blank (0x0227) show the prefix rule and the
   * character rule together. Each of the longer names starts with send_. Among those two, 'd'
   * sorts before 'w'.
   */
  public static final int send=0x7f120225;

  public static final int send_d=0x7f120226;

  public static final int send_with_blank=0x7f120227;

  public static final int set_head_image=0x7f120228;

  public static final int set_team_admin=0x7f120229;

  public static final int start_camera_to_record_failed=0x7f12022a;

  public static final int status_bar_notification_info_overflow=0x7f12022b;

  public static final int stop_fail_maybe_stopped=0x7f12022c;

  public static final int succeed=0x7f12022d;

  public static final int super_team_impl_by_self=0x7f12022e;

  public static final int sure=0x7f12022f;

  public static final int surface_created=0x7f120230;

  public static final int surface_has_not_been_created=0x7f120231;

  public static final int system_default_channel=0x7f120232;

  /**
   * The t_avchat_ names (0x0233 to 0x0237) sit between system_default_channel and team_admin. At
   * the second character, '_' (0x5F) sorts below 'e' (0x65), so all of them come before every
   * team_ name.
   */
  public static final int t_avchat_create_room_fail=0x7f120233;

  public static final int t_avchat_join_fail_not_exist=0x7f120234;

  public static final int t_avchat_not_start_with_less_member=0x7f120235;

  public static final int t_avchat_push_content=0x7f120236;

  public static final int t_avchat_start=0x7f120237;

  /**
   * The team_ names take 50 consecutive values, 0x0238 to 0x0269. team_invite comes before
   * team_invite_members_failed, and both come before team_invitee_authentication, because '_'
   * sorts before 'e' at the first differing character.
   */
  public static final int team_admin=0x7f120238;

  public static final int team_admin_invite=0x7f120239;

  public static final int team_admin_update=0x7f12023a;

  public static final int team_allow_anyone_join=0x7f12023b;

  public static final int team_announce_content=0x7f12023c;

  public static final int team_announce_hint=0x7f12023d;

  public static final int team_announce_notice=0x7f12023e;

  public static final int team_announce_title=0x7f12023f;

  public static final int team_annourcement=0x7f120240;

  public static final int team_apply_to_join=0x7f120241;

  public static final int team_authentication=0x7f120242;

  public static final int team_create_notice=0x7f120243;

  public static final int team_creator=0x7f120244;

  public static final int team_everyone_invite=0x7f120245;

  public static final int team_everyone_update=0x7f120246;

  public static final int team_extension=0x7f120247;

  public static final int team_extension_hint=0x7f120248;

  public static final int team_identity=0x7f120249;

  public static final int team_info_update=0x7f12024a;

  public static final int team_introduce=0x7f12024b;

  public static final int team_introduce_hint=0x7f12024c;

  public static final int team_invalid_tip=0x7f12024d;

  public static final int team_invite=0x7f12024e;

  public static final int team_invite_members_failed=0x7f12024f;

  public static final int team_invite_members_success=0x7f120250;

  public static final int team_invitee_authentication=0x7f120251;

  public static final int team_invitee_need_authen=0x7f120252;

  public static final int team_invitee_not_need_authen=0x7f120253;

  public static final int team_member=0x7f120254;

  public static final int team_member_info=0x7f120255;

  public static final int team_member_remove_confirm=0x7f120256;

  public static final int team_name=0x7f120257;

  public static final int team_name_toast=0x7f120258;

  public static final int team_need_authentication=0x7f120259;

  public static final int team_nickname=0x7f12025a;

  public static final int team_nickname_none=0x7f12025b;

  public static final int team_not_allow_anyone_join=0x7f12025c;

  public static final int team_not_exist=0x7f12025d;

  public static final int team_notification_config=0x7f12025e;

  public static final int team_notify_all=0x7f12025f;

  public static final int team_notify_manager=0x7f120260;

  public static final int team_notify_mute=0x7f120261;

  public static final int team_send_message_not_allow=0x7f120262;

  public static final int team_settings_name=0x7f120263;

  public static final int team_settings_set_name=0x7f120264;

  public static final int team_transfer_failed=0x7f120265;

  public static final int team_transfer_success=0x7f120266;

  public static final int team_transfer_without_member=0x7f120267;

  public static final int team_update_cancel=0x7f120268;

  public static final int team_update_failed=0x7f120269;

  public static final int timer_default=0x7f12026a;

  public static final int toast_message=0x7f12026b;

  public static final int tools_selected=0x7f12026c;

  public static final int trans_voice_failed=0x7f12026d;

  public static final int transfer_team=0x7f12026e;

  public static final int umcsdk_account_login=0x7f12026f;

  public static final int umcsdk_account_name=0x7f120270;

  public static final int umcsdk_auto_login=0x7f120271;

  public static final int umcsdk_auto_login_ing=0x7f120272;

  public static final int umcsdk_capability=0x7f120273;

  /**
   * umcsdk_capaids_text is the last field whose low 16 bits equal its position. No field in this
   * class holds 0x7f120275. From the next field on, each low half is one more than the number of
   * names sorted before it.
   */
  public static final int umcsdk_capaids_text=0x7f120274;

  /**
   * Worked example after the skipped value: 629 names come before umcsdk_cmcc_wap, yet its low
   * half is 0x276, which is 630. Any position computed from these values must subtract one for
   * every field from here to the end.
   */
  public static final int umcsdk_cmcc_wap=0x7f120276;

  public static final int umcsdk_cmcc_wifi=0x7f120277;

  public static final int umcsdk_get=0x7f120278;

  public static final int umcsdk_get_sms_code=0x7f120279;

  public static final int umcsdk_getphonenumber_timeout=0x7f12027a;

  public static final int umcsdk_getsmscode_failure=0x7f12027b;

  public static final int umcsdk_hint_passwd=0x7f12027c;

  public static final int umcsdk_hint_username=0x7f12027d;

  public static final int umcsdk_local_mobile=0x7f12027e;

  public static final int umcsdk_login=0x7f12027f;

  public static final int umcsdk_login_account_info_expire=0x7f120280;

  public static final int umcsdk_login_failure=0x7f120281;

  public static final int umcsdk_login_ing=0x7f120282;

  public static final int umcsdk_login_limit=0x7f120283;

  public static final int umcsdk_login_other_number=0x7f120284;

  public static final int umcsdk_login_owner_number=0x7f120285;

  public static final int umcsdk_login_success=0x7f120286;

  public static final int umcsdk_network_error=0x7f120287;

  public static final int umcsdk_oauth_version_name=0x7f120288;

  public static final int umcsdk_openapi_error=0x7f120289;

  public static final int umcsdk_other_wap=0x7f12028a;

  public static final int umcsdk_other_wifi=0x7f12028b;

  public static final int umcsdk_permission=0x7f12028c;

  public static final int umcsdk_permission_no=0x7f12028d;

  public static final int umcsdk_permission_ok=0x7f12028e;

  public static final int umcsdk_permission_tips=0x7f12028f;

  public static final int umcsdk_phonenumber_failure=0x7f120290;

  public static final int umcsdk_pref_about=0x7f120291;

  public static final int umcsdk_pref_item1=0x7f120292;

  public static final int umcsdk_pref_item2=0x7f120293;

  public static final int umcsdk_pref_value1=0x7f120294;

  public static final int umcsdk_pref_value2=0x7f120295;

  public static final int umcsdk_sms_login=0x7f120296;

  public static final int umcsdk_smscode_error=0x7f120297;

  public static final int umcsdk_smscode_wait_time=0x7f120298;

  public static final int umcsdk_smslogin_failure=0x7f120299;

  public static final int umcsdk_sure=0x7f12029a;

  public static final int umcsdk_switch_account=0x7f12029b;

  /**
   * The umcsdk_ names span 0x026f to 0x029d, 47 numbers that hold 46 fields because one value
   * inside the range is skipped. umcsdk_version_name closes the run.
   */
  public static final int umcsdk_verify_identity=0x7f12029c;

  public static final int umcsdk_version_name=0x7f12029d;

  public static final int unknow_size=0x7f12029e;

  public static final int unsupport_desc=0x7f12029f;

  public static final int unsupport_title=0x7f1202a0;

  public static final int update_failed=0x7f1202a1;

  public static final int update_success=0x7f1202a2;

  /**
   * The 23 upsdk_ names take 0x02a3 to 0x02b9. The upsdk_ota_ group sits between
   * upsdk_no_available_network_prompt_toast and upsdk_storage_utils, following the plain character
   * order.
   */
  public static final int upsdk_app_download_info_new=0x7f1202a3;

  public static final int upsdk_app_download_installing=0x7f1202a4;

  public static final int upsdk_app_size=0x7f1202a5;

  public static final int upsdk_app_version=0x7f1202a6;

  public static final int upsdk_appstore_install=0x7f1202a7;

  public static final int upsdk_cancel=0x7f1202a8;

  public static final int upsdk_checking_update_prompt=0x7f1202a9;

  public static final int upsdk_choice_update=0x7f1202aa;

  public static final int upsdk_detail=0x7f1202ab;

  public static final int upsdk_getting_message_fail_prompt_toast=0x7f1202ac;

  public static final int upsdk_mobile_dld_warn=0x7f1202ad;

  public static final int upsdk_no_available_network_prompt_toast=0x7f1202ae;

  public static final int upsdk_ota_app_name=0x7f1202af;

  public static final int upsdk_ota_cancel=0x7f1202b0;

  public static final int upsdk_ota_force_cancel_new=0x7f1202b1;

  public static final int upsdk_ota_notify_updatebtn=0x7f1202b2;

  public static final int upsdk_ota_title=0x7f1202b3;

  public static final int upsdk_storage_utils=0x7f1202b4;

  public static final int upsdk_store_url=0x7f1202b5;

  public static final int upsdk_third_app_dl_cancel_download_prompt_ex=0x7f1202b6;

  public static final int upsdk_third_app_dl_install_failed=0x7f1202b7;

  public static final int upsdk_third_app_dl_sure_cancel_download=0x7f1202b8;

  public static final int upsdk_update_check_no_new_version=0x7f1202b9;

  /**
   * The seven video_ names take 0x02ba to 0x02c0. video_record comes before video_record_begin,
   * video_record_short and video_record_symbol because it is their common prefix.
   */
  public static final int video_exception=0x7f1202ba;

  public static final int video_network_not_good=0x7f1202bb;

  public static final int video_play=0x7f1202bc;

  public static final int video_record=0x7f1202bd;

  public static final int video_record_begin=0x7f1202be;

  public static final int video_record_short=0x7f1202bf;

  public static final int video_record_symbol=0x7f1202c0;

  public static final int voice_to_text=0x7f1202c1;

  public static final int waitfor_image_local=0x7f1202c2;

  public static final int web_version=0x7f1202c3;

  /**
   * The three withdrawn_msg names run from 0x02c4 to 0x02c6. The count_notify form comes before
   * the not_count_notify form because 'c' sorts before 'n'.
   */
  public static final int withdrawn_msg=0x7f1202c4;

  public static final int withdrawn_msg_count_notify=0x7f1202c5;

  public static final int withdrawn_msg_not_count_notify=0x7f1202c6;

  public static final int without_content=0x7f1202c7;

  /**
   * yd_privacy_agree holds the highest value, 0x7f1202c8. Its low half, 712, equals the field
   * count only because of the one skipped value. The 713 numbers from 0x7f120000 up to here map to
   * 712 names.
   */
  public static final int yd_privacy_agree=0x7f1202c8;

  /**
   * Because the constructor is private and the class is final, no instance or subclass can exist.
   * All use goes through the static constants, which never change after class initialization.
   */
  private R$string() {}
}
