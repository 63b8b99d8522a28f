/*
 * Declares a table of 1329 named int constants and nothing else: no methods of its own and no
 * instance state. Each value is a hexadecimal literal whose upper 16 bits are 0x7f0c and whose
 * lower 16 bits rise by one with each declaration, from 0x0000 on the first field to 0x0530 on the
 * last, so no two fields share a value. Each field is public, static, final and set from a
 * literal, which makes it a compile-time constant in Java. Other classes therefore copy the number
 * into their own compiled code instead of reading it from here at run time. Code elsewhere names
 * an entry as R$layout.name and gets that int back.
 */
package com.app;

/**
 * Because the class is final it cannot be subclassed. It declares no constructor, so Java supplies
 * a public no-argument one, but an instance would hold nothing, since every member is static. The
 * dollar sign is an ordinary identifier character in Java source, so this is a top-level class
 * with exactly this name, and callers must spell it that way.
 */
public final class R$layout {
  /**
   * First entry, position 0. Its low half is 0x0000, so it equals the shared base 0x7f0c0000,
   * which is 2131492864 in decimal. Any other field's position is its value minus this one. For
   * example, a decimal 2131493120 found in a log, minus 2131492864, leaves 256, which is the field
   * declared with 0x7f0c0100.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  /**
   * Every later value is exactly one more than the one before it. An entry's position, counted
   * from zero, can therefore be read straight from its low 16 bits: 0x0001 here means one field
   * comes before it. The expression value & 0xFFFF yields 0 to 1328 across the whole class.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0c0001;

  public static final int _xpopup_attach_impl_list = 0x7f0c0002;

  public static final int _xpopup_attach_popup_view = 0x7f0c0003;

  /**
   * Identifiers that begin with an underscore, like these, are legal Java as long as the name is
   * not a lone underscore. They are referenced as written, including the leading underscore, for
   * example R$layout._xpopup_bottom_impl_list, which gives 0x7f0c0004.
   */
  public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0006;

  public static final int _xpopup_center_impl_list = 0x7f0c0007;

  /**
   * For all 1329 fields, (value >>> 16) == 0x7f0c holds, because every literal starts with those
   * four hex digits. The unsigned shift and the signed shift >> give the same result here, since
   * the top bit of 0x7f0c is clear.
   */
  public static final int _xpopup_center_impl_loading = 0x7f0c0008;

  public static final int _xpopup_center_popup_view = 0x7f0c0009;

  public static final int _xpopup_divider = 0x7f0c000a;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000b;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000c;

  public static final int _xpopup_part_shadow_popup_view = 0x7f0c000d;

  /**
   * Position 14, or 0x0e. The fourteen _xpopup_ fields above take 0x00 through 0x0d, and the run
   * of abc_ names begins with this entry.
   */
  public static final int abc_action_bar_title_item = 0x7f0c000e;

  public static final int abc_action_bar_up_container = 0x7f0c000f;

  /**
   * Here the low half steps from 0x0f to 0x10, a carry into the second hex digit. Nothing special
   * happens at such boundaries, because the whole low half is a single counter: position 16 is
   * simply 0x10.
   */
  public static final int abc_action_menu_item_layout = 0x7f0c0010;

  public static final int abc_action_menu_layout = 0x7f0c0011;

  public static final int abc_action_mode_bar = 0x7f0c0012;

  public static final int abc_action_mode_close_item_material = 0x7f0c0013;

  public static final int abc_activity_chooser_view = 0x7f0c0014;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0015;

  /**
   * Two fields can be compared by subtracting them, which gives how many declarations apart they
   * are. This entry (0x16) minus abc_action_bar_title_item (0x0e) is 8, and the two are indeed
   * eight declarations apart.
   */
  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0016;

  public static final int abc_alert_dialog_material = 0x7f0c0017;

  public static final int abc_alert_dialog_title_material = 0x7f0c0018;

  public static final int abc_cascading_menu_item_layout = 0x7f0c0019;

  public static final int abc_dialog_title_material = 0x7f0c001a;

  public static final int abc_expanded_menu_layout = 0x7f0c001b;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001c;

  public static final int abc_list_menu_item_icon = 0x7f0c001d;

  public static final int abc_list_menu_item_layout = 0x7f0c001e;

  public static final int abc_list_menu_item_radio = 0x7f0c001f;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c0020;

  public static final int abc_popup_menu_item_layout = 0x7f0c0021;

  public static final int abc_screen_content_include = 0x7f0c0022;

  public static final int abc_screen_simple = 0x7f0c0023;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0024;

  public static final int abc_screen_toolbar = 0x7f0c0025;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0026;

  public static final int abc_search_view = 0x7f0c0027;

  public static final int abc_select_dialog_material = 0x7f0c0028;

  public static final int abc_tooltip = 0x7f0c0029;

  /**
   * Position 42, or 0x2a. The abc_ names fill 0x0e through 0x29, which is 0x29 − 0x0e + 1 = 28
   * constants, and this is the first entry after them.
   */
  public static final int abs_base_publish_layout = 0x7f0c002a;

  public static final int abs_base_publish_layout_images = 0x7f0c002b;

  public static final int act_adv_detail = 0x7f0c002c;

  public static final int act_adv_detail_item = 0x7f0c002d;

  public static final int act_adv_good = 0x7f0c002e;

  /**
   * act_adv_good and act_adv_good2 are separate fields with separate values, 0x2e and 0x2f. Adding
   * or dropping a trailing digit still compiles, but it picks the neighbouring entry, so check the
   * exact name when changing a reference.
   */
  public static final int act_adv_good2 = 0x7f0c002f;

  public static final int act_adv_reward = 0x7f0c0030;

  public static final int act_adv_reward_apply = 0x7f0c0031;

  public static final int act_ahout_us = 0x7f0c0032;

  public static final int act_app_update = 0x7f0c0033;

  /**
   * The act_fenberel_ fields hold 0x34 through 0x3e and come before act_business at 0x3f, so the
   * fields are not in strict alphabetical order. Find an entry by searching for its exact name,
   * not by where the alphabet would put it.
   */
  public static final int act_fenberel_notify = 0x7f0c0034;

  public static final int act_fenberel_notify_apply = 0x7f0c0035;

  public static final int act_fenberel_notify_apply_delete_item = 0x7f0c0036;

  public static final int act_fenberel_notify_apply_item = 0x7f0c0037;

  public static final int act_fenberel_notify_delete_shopping_apply = 0x7f0c0038;

  public static final int act_fenberel_notify_info_item = 0x7f0c0039;

  public static final int act_fenberel_notify_info_item2 = 0x7f0c003a;

  public static final int act_fenberel_notify_info_item3 = 0x7f0c003b;

  public static final int act_fenberel_notify_info_item5 = 0x7f0c003c;

  public static final int act_fenberel_notify_info_recahnge_item = 0x7f0c003d;

  public static final int act_fenberel_notify_rechange_apply = 0x7f0c003e;

  /**
   * Position 63, or 0x3f, the last value with a zero in the third hex digit. The next field,
   * act_busy, moves to 0x40.
   */
  public static final int act_business = 0x7f0c003f;

  public static final int act_busy = 0x7f0c0040;

  public static final int act_busy_adv_descendants = 0x7f0c0041;

  public static final int act_busy_adv_detail = 0x7f0c0042;

  public static final int act_busy_adv_detail_0 = 0x7f0c0043;

  public static final int act_busy_task_descendants = 0x7f0c0044;

  public static final int act_busy_task_detail = 0x7f0c0045;

  public static final int act_busy_task_dispatch_detail = 0x7f0c0046;

  public static final int act_busy_task_receive_detail = 0x7f0c0047;

  public static final int act_busy_task_report = 0x7f0c0048;

  public static final int act_busy_task_reports = 0x7f0c0049;

  public static final int act_busy_task_user = 0x7f0c004a;

  /**
   * Names are case-sensitive Java identifiers, and every field here is lower case with
   * underscores. A reference written as R$layout.Act_cash_bank_site would not resolve to this
   * field, which holds 0x4b.
   */
  public static final int act_cash_bank_site = 0x7f0c004b;

  public static final int act_cash_bill = 0x7f0c004c;

  public static final int act_cash_card_add = 0x7f0c004d;

  public static final int act_cash_card_del = 0x7f0c004e;

  public static final int act_cash_card_of_alipay = 0x7f0c004f;

  public static final int act_cash_card_of_bank = 0x7f0c0050;

  public static final int act_cash_cards = 0x7f0c0051;

  public static final int act_cash_log = 0x7f0c0052;

  public static final int act_cash_out = 0x7f0c0053;

  public static final int act_collection_video = 0x7f0c0054;

  /**
   * These are constant variables, so javac folds expressions built from them at compile time. For
   * example, R$layout.act_comment + 1 compiles to the literal 0x7f0c0056, which is also the value
   * of the next field.
   */
  public static final int act_comment = 0x7f0c0055;

  public static final int act_contact_apply_list = 0x7f0c0056;

  public static final int act_contact_list = 0x7f0c0057;

  public static final int act_contact_profile = 0x7f0c0058;

  public static final int act_contact_search = 0x7f0c0059;

  public static final int act_contact_search2 = 0x7f0c005a;

  public static final int act_contact_secret = 0x7f0c005b;

  public static final int act_contact_secret_list = 0x7f0c005c;

  public static final int act_discover_video = 0x7f0c005d;

  public static final int act_discover_world = 0x7f0c005e;

  public static final int act_download = 0x7f0c005f;

  public static final int act_drafts = 0x7f0c0060;

  /**
   * act_drafts and act_drafts_item are distinct fields, 0x60 and 0x61. A longer name that begins
   * with a shorter field's name is a separate entry with a separate value, not a part of the
   * shorter one.
   */
  public static final int act_drafts_item = 0x7f0c0061;

  public static final int act_edit_alipay = 0x7f0c0062;

  public static final int act_edit_text = 0x7f0c0063;

  public static final int act_feedback = 0x7f0c0064;

  public static final int act_feedback_2 = 0x7f0c0065;

  public static final int act_hall_task = 0x7f0c0066;

  public static final int act_hall_task_detail = 0x7f0c0067;

  /**
   * Position 104, or 0x68. Because these are constant expressions, case R$layout.act_home: is a
   * legal label in a switch on an int. Two case labels in one switch that came to the same number
   * would fail to compile, and the distinct literals in this class rule that out.
   */
  public static final int act_home = 0x7f0c0068;

  public static final int act_home_tabs = 0x7f0c0069;

  public static final int act_image_preview = 0x7f0c006a;

  public static final int act_interest = 0x7f0c006b;

  public static final int act_interest_2_home = 0x7f0c006c;

  public static final int act_interest_dialog = 0x7f0c006d;

  public static final int act_launch = 0x7f0c006e;

  /**
   * Position 111, or 0x6f, which is 2131492975 in decimal (2131492864 + 111). Subtracting act_home
   * from this field gives 111 − 104 = 7, the number of declarations between the two.
   */
  public static final int act_login = 0x7f0c006f;

  public static final int act_login_f1 = 0x7f0c0070;

  /**
   * act_login_f1 and act_login_f1_x are two entries, 0x70 and 0x71. The _x suffix makes a separate
   * constant, so a reference with the suffix and one without it select different numbers.
   */
  public static final int act_login_f1_x = 0x7f0c0071;

  public static final int act_login_f2 = 0x7f0c0072;

  public static final int act_login_f3 = 0x7f0c0073;

  public static final int act_login_f3_x = 0x7f0c0074;

  public static final int act_login_f4 = 0x7f0c0075;

  public static final int act_login_row_agree = 0x7f0c0076;

  public static final int act_login_row_other = 0x7f0c0077;

  public static final int act_login_row_title = 0x7f0c0078;

  public static final int act_login_secret = 0x7f0c0079;

  public static final int act_login_secret2 = 0x7f0c007a;

  public static final int act_login_secret_reset = 0x7f0c007b;

  public static final int act_login_set_phone = 0x7f0c007c;

  public static final int act_login_set_pwd = 0x7f0c007d;

  public static final int act_login_test_phone = 0x7f0c007e;

  /**
   * Every value is below 0x80000000, so all of them are positive as signed ints. Ordering them
   * with <, Integer.compare or a sorted collection therefore matches declaration order: this field
   * (0x7f) sorts after act_login_test_phone (0x7e) and before act_map_locate (0x80).
   */
  public static final int act_map_display = 0x7f0c007f;

  public static final int act_map_locate = 0x7f0c0080;

  public static final int act_map_search = 0x7f0c0081;

  public static final int act_my_avatar = 0x7f0c0082;

  public static final int act_my_backdrop = 0x7f0c0083;

  public static final int act_my_profile = 0x7f0c0084;

  public static final int act_my_profit = 0x7f0c0085;

  public static final int act_my_qrcode = 0x7f0c0086;

  public static final int act_my_qrcode_x = 0x7f0c0087;

  public static final int act_my_setting = 0x7f0c0088;

  public static final int act_my_wallet_new = 0x7f0c0089;

  public static final int act_news_notice = 0x7f0c008a;

  /**
   * A class compiled against this field stores 0x7f0c008b in its own bytecode. If this literal is
   * changed without recompiling that class, it keeps using the old number, so both sides must be
   * rebuilt together.
   */
  public static final int act_pay = 0x7f0c008b;

  public static final int act_pay_pwd = 0x7f0c008c;

  public static final int act_pick_avatar = 0x7f0c008d;

  public static final int act_pick_backdrop = 0x7f0c008e;

  public static final int act_play_video = 0x7f0c008f;

  public static final int act_publish_adv = 0x7f0c0090;

  public static final int act_publish_adv_goods = 0x7f0c0091;

  public static final int act_publish_adv_precise = 0x7f0c0092;

  public static final int act_publish_agree = 0x7f0c0093;

  public static final int act_publish_media = 0x7f0c0094;

  public static final int act_publish_task = 0x7f0c0095;

  public static final int act_publish_task_helper = 0x7f0c0096;

  public static final int act_publish_task_source = 0x7f0c0097;

  public static final int act_publish_task_success = 0x7f0c0098;

  /**
   * act_publish_world (0x99) and act_publish_world_privacy (0x9a) sit next to each other. Their
   * numbers carry no meaning beyond which declaration they are; any grouping by name shows up only
   * in the identifiers.
   */
  public static final int act_publish_world = 0x7f0c0099;

  public static final int act_publish_world_privacy = 0x7f0c009a;

  public static final int act_real_name_auth = 0x7f0c009b;

  public static final int act_real_name_auth_success = 0x7f0c009c;

  public static final int act_region = 0x7f0c009d;

  public static final int act_search_chat = 0x7f0c009e;

  public static final int act_search_chat_item = 0x7f0c009f;

  public static final int act_task_require = 0x7f0c00a0;

  public static final int act_test = 0x7f0c00a1;

  public static final int act_topic_detail = 0x7f0c00a2;

  public static final int act_topics = 0x7f0c00a3;

  public static final int act_user_center = 0x7f0c00a4;

  public static final int act_user_center2 = 0x7f0c00a5;

  public static final int act_web = 0x7f0c00a6;

  public static final int act_world_image_crop = 0x7f0c00a7;

  public static final int act_world_image_crop2 = 0x7f0c00a8;

  public static final int act_world_image_crop_ratio_item = 0x7f0c00a9;

  public static final int act_world_image_crop_viewpager = 0x7f0c00aa;

  public static final int act_world_image_crop_viewpager2 = 0x7f0c00ab;

  public static final int act_zero_qrcode = 0x7f0c00ac;

  /**
   * Position 173, or 0xad. Names that differ by one or two letters, such as acticity_, actvity_
   * and activity_, are unrelated fields. They must be used exactly as spelled here, and a
   * corrected spelling would not compile against this class.
   */
  public static final int acticity_my_visit = 0x7f0c00ad;

  public static final int action_top_bar = 0x7f0c00ae;

  /**
   * Position 175, or 0xaf. The activity_ names run from here and are interrupted by nothing else
   * until activity_word_photo_preview at 0x129.
   */
  public static final int activity_add_adress = 0x7f0c00af;

  public static final int activity_add_b2c_address = 0x7f0c00b0;

  public static final int activity_add_manager = 0x7f0c00b1;

  public static final int activity_addcoupon = 0x7f0c00b2;

  public static final int activity_address_list = 0x7f0c00b3;

  public static final int activity_alivc_svideo_record = 0x7f0c00b4;

  public static final int activity_all_category = 0x7f0c00b5;

  public static final int activity_app_update_item = 0x7f0c00b6;

  public static final int activity_apply_group_profile = 0x7f0c00b7;

  public static final int activity_apply_join_group = 0x7f0c00b8;

  public static final int activity_apply_merchant_qr_code_result = 0x7f0c00b9;

  public static final int activity_apply_merchant_recode = 0x7f0c00ba;

  public static final int activity_b2c_act = 0x7f0c00bb;

  public static final int activity_b2c_all_category = 0x7f0c00bc;

  public static final int activity_b2c_category_detail = 0x7f0c00bd;

  public static final int activity_b2c_search = 0x7f0c00be;

  public static final int activity_b2c_shopping_detail = 0x7f0c00bf;

  /**
   * Boxing any of these values makes a new Integer object, because Integer.valueOf caches only
   * −128 to 127 by default and these values are about 2.1 billion. Two boxed copies of this field
   * can therefore be different objects, and comparing them with == can be false. Use equals or
   * compare the unboxed ints.
   */
  public static final int activity_bg_rectangle = 0x7f0c00c0;

  public static final int activity_bh_activity = 0x7f0c00c1;

  public static final int activity_business_home = 0x7f0c00c2;

  public static final int activity_call_select_member2 = 0x7f0c00c3;

  public static final int activity_camera_view = 0x7f0c00c4;

  public static final int activity_card_pay = 0x7f0c00c5;

  public static final int activity_category_detail = 0x7f0c00c6;

  public static final int activity_choose_map = 0x7f0c00c7;

  public static final int activity_choose_search_map = 0x7f0c00c8;

  public static final int activity_copyright_web = 0x7f0c00c9;

  public static final int activity_coupon_detail = 0x7f0c00ca;

  public static final int activity_edit_address = 0x7f0c00cb;

  public static final int activity_edit_b2c_address = 0x7f0c00cc;

  public static final int activity_edit_group_name = 0x7f0c00cd;

  public static final int activity_edit_group_profile = 0x7f0c00ce;

  public static final int activity_edit_head_bg = 0x7f0c00cf;

  public static final int activity_edit_mygroup_name = 0x7f0c00d0;

  public static final int activity_edit_personal_display = 0x7f0c00d1;

  public static final int activity_edit_personal_infomation = 0x7f0c00d2;

  /**
   * The fields can serve as annotation element values or as initializers of other static final
   * constants, since Java accepts compile-time constants in both places. A constant defined as
   * R$layout.activity_good_shopping in another class itself becomes the constant 0x7f0c00d3.
   */
  public static final int activity_good_shopping = 0x7f0c00d3;

  public static final int activity_good_store = 0x7f0c00d4;

  public static final int activity_group_apply_merchant = 0x7f0c00d5;

  public static final int activity_group_apply_merchant_result = 0x7f0c00d6;

  public static final int activity_group_apply_merchant_type = 0x7f0c00d7;

  public static final int activity_group_manager = 0x7f0c00d8;

  public static final int activity_group_number = 0x7f0c00d9;

  public static final int activity_group_profile = 0x7f0c00da;

  public static final int activity_group_profile_manage = 0x7f0c00db;

  public static final int activity_group_qr_code = 0x7f0c00dc;

  public static final int activity_home_postion = 0x7f0c00dd;

  public static final int activity_image_crop = 0x7f0c00de;

  public static final int activity_image_pick = 0x7f0c00df;

  public static final int activity_image_pre_pick = 0x7f0c00e0;

  public static final int activity_image_preview = 0x7f0c00e1;

  public static final int activity_image_preview_word = 0x7f0c00e2;

  /**
   * Adding two of these values overflows an int. For example, act_home (2131492968) plus act_login
   * (2131492975) is 4262985943, which wraps to −31981353. Code that takes a midpoint should use a
   * + (b − a) / 2 rather than (a + b) / 2.
   */
  public static final int activity_mall_pay = 0x7f0c00e3;

  public static final int activity_mall_search = 0x7f0c00e4;

  public static final int activity_mall_sub = 0x7f0c00e5;

  public static final int activity_member_reword = 0x7f0c00e6;

  public static final int activity_merchant_coupon_detail = 0x7f0c00e7;

  public static final int activity_merchant_coupon_detail_detail = 0x7f0c00e8;

  public static final int activity_merchant_coupon_scan_detail = 0x7f0c00e9;

  public static final int activity_merchant_coupon_scan_fail = 0x7f0c00ea;

  public static final int activity_merchant_coupon_scan_success = 0x7f0c00eb;

  public static final int activity_merchant_coupon_user_recoder = 0x7f0c00ec;

  public static final int activity_my_address = 0x7f0c00ed;

  public static final int activity_my_ads_wallet = 0x7f0c00ee;

  public static final int activity_my_bill_main = 0x7f0c00ef;

  public static final int activity_my_comment = 0x7f0c00f0;

  public static final int activity_my_friend = 0x7f0c00f1;

  public static final int activity_my_group = 0x7f0c00f2;

  public static final int activity_my_group_coupon = 0x7f0c00f3;

  public static final int activity_my_store = 0x7f0c00f4;

  public static final int activity_my_store_collect = 0x7f0c00f5;

  public static final int activity_my_sup_wallet_detail = 0x7f0c00f6;

  public static final int activity_my_task_home = 0x7f0c00f7;

  public static final int activity_my_wallet_detail = 0x7f0c00f8;

  public static final int activity_mycoupon = 0x7f0c00f9;

  public static final int activity_nearby_choose_city = 0x7f0c00fa;

  public static final int activity_nearby_coupon = 0x7f0c00fb;

  public static final int activity_nearby_coupon_location = 0x7f0c00fc;

  public static final int activity_nearby_coupon_search = 0x7f0c00fd;

  public static final int activity_nearby_people = 0x7f0c00fe;

  /**
   * Position 255, or 0xff, the largest value that fits in the low byte. The next field crosses
   * into 0x0100.
   */
  public static final int activity_nearby_search_coupon_result = 0x7f0c00ff;

  /**
   * Position 256, or 0x0100, which is 2131493120 in decimal. At this carry the second byte of the
   * low half becomes non-zero, but the upper 16 bits stay 0x7f0c, and they do so for every
   * remaining field.
   */
  public static final int activity_new_visit = 0x7f0c0100;

  public static final int activity_office_task_detail = 0x7f0c0101;

  public static final int activity_order_apply_refund = 0x7f0c0102;

  public static final int activity_order_detail = 0x7f0c0103;

  public static final int activity_order_evaluate = 0x7f0c0104;

  public static final int activity_order_my_main = 0x7f0c0105;

  public static final int activity_order_refund_detail = 0x7f0c0106;

  public static final int activity_order_search = 0x7f0c0107;

  public static final int activity_other_friend = 0x7f0c0108;

  public static final int activity_other_visit = 0x7f0c0109;

  public static final int activity_oto_home = 0x7f0c010a;

  public static final int activity_otomain = 0x7f0c010b;

  public static final int activity_pay_web_view = 0x7f0c010c;

  public static final int activity_photo_preview = 0x7f0c010d;

  public static final int activity_public_edit_userinfo = 0x7f0c010e;

  /**
   * activity_public_share (0x10f) and activity_public_share_group (0x110) are adjacent but
   * separate. Swapping one for the other compiles without complaint, so a wrong choice shows up
   * only in behaviour.
   */
  public static final int activity_public_share = 0x7f0c010f;

  public static final int activity_public_share_group = 0x7f0c0110;

  public static final int activity_qr_code_mail = 0x7f0c0111;

  public static final int activity_recharge_free = 0x7f0c0112;

  public static final int activity_scanner = 0x7f0c0113;

  public static final int activity_sdk_version = 0x7f0c0114;

  public static final int activity_search_chat_historty = 0x7f0c0115;

  public static final int activity_share_album = 0x7f0c0116;

  public static final int activity_share_contact = 0x7f0c0117;

  public static final int activity_share_qr_code = 0x7f0c0118;

  public static final int activity_soulmatch = 0x7f0c0119;

  public static final int activity_staore_coupon = 0x7f0c011a;

  public static final int activity_store_home = 0x7f0c011b;

  public static final int activity_store_qualification = 0x7f0c011c;

  public static final int activity_store_report = 0x7f0c011d;

  public static final int activity_store_search = 0x7f0c011e;

  public static final int activity_sub_add_remarkes = 0x7f0c011f;

  public static final int activity_sub_select_address = 0x7f0c0120;

  /**
   * activity_test (0x121) and activity_test_new (0x122) are separate from act_test (0xa1) and from
   * test further down (0x506). Each is its own constant with no link to the others in this class.
   */
  public static final int activity_test = 0x7f0c0121;

  public static final int activity_test_new = 0x7f0c0122;

  public static final int activity_video = 0x7f0c0123;

  public static final int activity_video_player = 0x7f0c0124;

  public static final int activity_visit_detail = 0x7f0c0125;

  public static final int activity_wallet_ads = 0x7f0c0126;

  public static final int activity_wallet_setting = 0x7f0c0127;

  public static final int activity_word_detail = 0x7f0c0128;

  public static final int activity_word_photo_preview = 0x7f0c0129;

  /**
   * Position 298, or 0x12a, the last field of the activity_-style run above. The next field moves
   * on to ads_dialog at 0x12b.
   */
  public static final int actvity_my_album = 0x7f0c012a;

  public static final int ads_dialog = 0x7f0c012b;

  public static final int album_act_all_images = 0x7f0c012c;

  public static final int album_act_cloud_disk_capatity = 0x7f0c012d;

  public static final int album_act_create = 0x7f0c012e;

  public static final int album_act_create_privacy = 0x7f0c012f;

  public static final int album_act_details = 0x7f0c0130;

  public static final int album_act_details_bat_popup = 0x7f0c0131;

  public static final int album_act_details_bat_popup_item = 0x7f0c0132;

  public static final int album_act_details_item = 0x7f0c0133;

  public static final int album_act_details_item_image = 0x7f0c0134;

  public static final int album_act_edit = 0x7f0c0135;

  public static final int album_act_image_details2 = 0x7f0c0136;

  public static final int album_act_image_details2_viewpager = 0x7f0c0137;

  public static final int album_act_image_details_label = 0x7f0c0138;

  public static final int album_act_image_details_more = 0x7f0c0139;

  public static final int album_act_image_pick = 0x7f0c013a;

  /**
   * Formatting a field with Integer.toHexString gives the literal written here without the 0x
   * prefix: this field prints as 7f0c013b. A decimal print of the same field gives 2131493179,
   * which is 2131492864 + 315.
   */
  public static final int album_act_label_manager = 0x7f0c013b;

  public static final int album_act_question = 0x7f0c013c;

  public static final int album_act_recycle = 0x7f0c013d;

  public static final int album_act_recycle_item = 0x7f0c013e;

  public static final int album_act_recycle_item_label = 0x7f0c013f;

  public static final int album_act_upload_preview = 0x7f0c0140;

  public static final int album_act_upload_preview_item = 0x7f0c0141;

  public static final int album_act_upload_preview_viewpager = 0x7f0c0142;

  public static final int album_capacity_run_out_dialog = 0x7f0c0143;

  public static final int album_drop_down_popup_album = 0x7f0c0144;

  public static final int album_drop_down_popup_album_item = 0x7f0c0145;

  public static final int album_drop_down_popup_label = 0x7f0c0146;

  public static final int album_drop_down_popup_label_item = 0x7f0c0147;

  public static final int album_drop_down_popup_search = 0x7f0c0148;

  public static final int album_fragment_images_all = 0x7f0c0149;

  public static final int album_fragment_images_item_all = 0x7f0c014a;

  public static final int album_fragment_images_item_month = 0x7f0c014b;

  public static final int album_fragment_images_item_month_item = 0x7f0c014c;

  public static final int album_fragment_images_item_year = 0x7f0c014d;

  public static final int album_image_upload_dialog = 0x7f0c014e;

  public static final int album_label_delete_success_toast = 0x7f0c014f;

  public static final int album_label_edit_dialog = 0x7f0c0150;

  public static final int album_label_long_click_dialog = 0x7f0c0151;

  public static final int album_my_list_item = 0x7f0c0152;

  public static final int album_my_list_item2 = 0x7f0c0153;

  /**
   * Position 340, or 0x154, where the alivc_ names start. They end with alivc_view_speed at 0x17d,
   * so the run holds 0x17d − 0x154 + 1 = 42 fields.
   */
  public static final int alivc_beauty_default = 0x7f0c0154;

  public static final int alivc_beauty_detail = 0x7f0c0155;

  public static final int alivc_beauty_face_layout = 0x7f0c0156;

  public static final int alivc_beauty_seekbar = 0x7f0c0157;

  public static final int alivc_beauty_skin_layout = 0x7f0c0158;

  public static final int alivc_check_list_item = 0x7f0c0159;

  public static final int alivc_check_list_view_layout = 0x7f0c015a;

  public static final int alivc_dialog_delete = 0x7f0c015b;

  public static final int alivc_dialog_download_video = 0x7f0c015c;

  public static final int alivc_dialog_error = 0x7f0c015d;

  public static final int alivc_dialog_gesture = 0x7f0c015e;

  public static final int alivc_dialog_loading = 0x7f0c015f;

  public static final int alivc_dialog_more = 0x7f0c0160;

  public static final int alivc_dialog_netchange = 0x7f0c0161;

  public static final int alivc_dialog_replay = 0x7f0c0162;

  public static final int alivc_download_item = 0x7f0c0163;

  public static final int alivc_download_section_item = 0x7f0c0164;

  public static final int alivc_download_view_layout = 0x7f0c0165;

  public static final int alivc_layout_empty_view = 0x7f0c0166;

  public static final int alivc_mv_choose_view = 0x7f0c0167;

  public static final int alivc_play_list_item = 0x7f0c0168;

  public static final int alivc_player_view_vid_sts = 0x7f0c0169;

  public static final int alivc_popup_layout = 0x7f0c016a;

  public static final int alivc_svideo_activity_crop_setting = 0x7f0c016b;

  public static final int alivc_svideo_crop_view_action_bar = 0x7f0c016c;

  public static final int alivc_svideo_dialog_pager = 0x7f0c016d;

  public static final int alivc_svideo_effect_sound_view = 0x7f0c016e;

  public static final int alivc_svideo_effect_title = 0x7f0c016f;

  public static final int alivc_svideo_filter_view_layout = 0x7f0c0170;

  public static final int alivc_svideo_import_layout_selected_video_item = 0x7f0c0171;

  public static final int alivc_svideo_item_effect_filter = 0x7f0c0172;

  public static final int alivc_svideo_item_effect_mv = 0x7f0c0173;

  public static final int alivc_svideo_layout_cover = 0x7f0c0174;

  public static final int alivc_svideo_layout_download_progress = 0x7f0c0175;

  public static final int alivc_svideo_layout_music_item = 0x7f0c0176;

  public static final int alivc_svideo_music_chooser = 0x7f0c0177;

  public static final int alivc_svideo_tip = 0x7f0c0178;

  public static final int alivc_svideo_view_count_down = 0x7f0c0179;

  public static final int alivc_view_control = 0x7f0c017a;

  public static final int alivc_view_guide = 0x7f0c017b;

  public static final int alivc_view_quality = 0x7f0c017c;

  public static final int alivc_view_speed = 0x7f0c017d;

  /**
   * Position 382, or 0x17e, the first of the aliyun_ names, which continue to
   * aliyun_video_layout_effect_list at 0x1c5. That is 0x1c5 − 0x17e + 1 = 72 fields.
   */
  public static final int aliyun_isb_indicator = 0x7f0c017e;

  public static final int aliyun_svideo_action_bar_profile = 0x7f0c017f;

  public static final int aliyun_svideo_activity_action_bar = 0x7f0c0180;

  public static final int aliyun_svideo_activity_camera_demo = 0x7f0c0181;

  public static final int aliyun_svideo_activity_cover_edit = 0x7f0c0182;

  public static final int aliyun_svideo_activity_crop = 0x7f0c0183;

  public static final int aliyun_svideo_activity_editor = 0x7f0c0184;

  public static final int aliyun_svideo_activity_editor_bottom = 0x7f0c0185;

  public static final int aliyun_svideo_activity_effect_fragment = 0x7f0c0186;

  public static final int aliyun_svideo_activity_effect_manager = 0x7f0c0187;

  public static final int aliyun_svideo_activity_image_crop = 0x7f0c0188;

  public static final int aliyun_svideo_activity_media = 0x7f0c0189;

  public static final int aliyun_svideo_activity_more_paster = 0x7f0c018a;

  public static final int aliyun_svideo_activity_music = 0x7f0c018b;

  public static final int aliyun_svideo_activity_publish = 0x7f0c018c;

  public static final int aliyun_svideo_activity_recorder_demo = 0x7f0c018d;

  public static final int aliyun_svideo_activity_recorder_setting = 0x7f0c018e;

  public static final int aliyun_svideo_activity_setting = 0x7f0c018f;

  public static final int aliyun_svideo_activity_upload = 0x7f0c0190;

  public static final int aliyun_svideo_activity_video_play = 0x7f0c0191;

  public static final int aliyun_svideo_caption_view = 0x7f0c0192;

  public static final int aliyun_svideo_category_item_view = 0x7f0c0193;

  public static final int aliyun_svideo_dialog_circle_progress = 0x7f0c0194;

  public static final int aliyun_svideo_filter_view = 0x7f0c0195;

  public static final int aliyun_svideo_import_activity_crop_demo = 0x7f0c0196;

  public static final int aliyun_svideo_import_activity_media = 0x7f0c0197;

  /**
   * Fields such as aliyun_svideo_import_item_qupai_gallery_dir (0x198) and
   * aliyun_svideo_item_qupai_gallery_dir (0x1a1) differ only by a middle segment. They still hold
   * different numbers, so each reference must carry its full name.
   */
  public static final int aliyun_svideo_import_item_qupai_gallery_dir = 0x7f0c0198;

  public static final int aliyun_svideo_import_item_qupai_gallery_media = 0x7f0c0199;

  public static final int aliyun_svideo_import_item_qupai_trim_video_thumbnail = 0x7f0c019a;

  public static final int aliyun_svideo_import_layout_qupai_effect_container_normal = 0x7f0c019b;

  public static final int aliyun_svideo_import_view_action_bar = 0x7f0c019c;

  public static final int aliyun_svideo_imv_preview_dialog_layout = 0x7f0c019d;

  public static final int aliyun_svideo_item_asset = 0x7f0c019e;

  public static final int aliyun_svideo_item_effcet_sound_view = 0x7f0c019f;

  public static final int aliyun_svideo_item_qupai_font_effect = 0x7f0c01a0;

  public static final int aliyun_svideo_item_qupai_gallery_dir = 0x7f0c01a1;

  public static final int aliyun_svideo_item_qupai_gallery_media = 0x7f0c01a2;

  public static final int aliyun_svideo_item_qupai_textcolor = 0x7f0c01a3;

  public static final int aliyun_svideo_item_qupai_trim_video_thumbnail = 0x7f0c01a4;

  public static final int aliyun_svideo_layout_color_tab_content = 0x7f0c01a5;

  public static final int aliyun_svideo_layout_effect_caption_list_item = 0x7f0c01a6;

  public static final int aliyun_svideo_layout_effect_manager_list_item = 0x7f0c01a7;

  public static final int aliyun_svideo_layout_effect_title = 0x7f0c01a8;

  public static final int aliyun_svideo_layout_filter_container = 0x7f0c01a9;

  public static final int aliyun_svideo_layout_item_timeline_thumbnail = 0x7f0c01aa;

  public static final int aliyun_svideo_layout_music_item = 0x7f0c01ab;

  public static final int aliyun_svideo_layout_paster_preview = 0x7f0c01ac;

  public static final int aliyun_svideo_layout_qupai_effect_container_normal = 0x7f0c01ad;

  public static final int aliyun_svideo_layout_split_line = 0x7f0c01ae;

  public static final int aliyun_svideo_layout_tab_top = 0x7f0c01af;

  public static final int aliyun_svideo_layout_timeline_invert_overlay = 0x7f0c01b0;

  public static final int aliyun_svideo_layout_timeline_overlay = 0x7f0c01b1;

  public static final int aliyun_svideo_music_item_view = 0x7f0c01b2;

  public static final int aliyun_svideo_overlay_view = 0x7f0c01b3;

  public static final int aliyun_svideo_paint_item_view = 0x7f0c01b4;

  public static final int aliyun_svideo_paint_view = 0x7f0c01b5;

  public static final int aliyun_svideo_paster_item_view = 0x7f0c01b6;

  public static final int aliyun_svideo_progress_dialog = 0x7f0c01b7;

  public static final int aliyun_svideo_qupai_paster_caption = 0x7f0c01b8;

  public static final int aliyun_svideo_qupai_paster_gif = 0x7f0c01b9;

  public static final int aliyun_svideo_qupai_paster_text = 0x7f0c01ba;

  public static final int aliyun_svideo_qupai_row_text_bottom = 0x7f0c01bb;

  public static final int aliyun_svideo_resources_item_view = 0x7f0c01bc;

  public static final int aliyun_svideo_row_text_bottom_item = 0x7f0c01bd;

  public static final int aliyun_svideo_time_view = 0x7f0c01be;

  public static final int aliyun_svideo_transition_effect_item_view = 0x7f0c01bf;

  public static final int aliyun_svideo_transition_item_view = 0x7f0c01c0;

  public static final int aliyun_svideo_transition_view = 0x7f0c01c1;

  public static final int aliyun_svideo_view_action_bar = 0x7f0c01c2;

  public static final int aliyun_svideo_view_control = 0x7f0c01c3;

  public static final int aliyun_video_alert_dialog_progress = 0x7f0c01c4;

  public static final int aliyun_video_layout_effect_list = 0x7f0c01c5;

  /**
   * Position 454, or 0x1c6. Widening any of these values to long keeps the same positive number,
   * with no sign extension. (long) R$layout.audio_record_activity is 2131493318.
   */
  public static final int audio_record_activity = 0x7f0c01c6;

  /**
   * Position 455, or 0x1c7, the first of the b2c_ names. They run to b2c_zero_item at 0x1ec, which
   * makes 38 fields.
   */
  public static final int b2c_activity_sahre = 0x7f0c01c7;

  public static final int b2c_activity_sahre_zero = 0x7f0c01c8;

  public static final int b2c_list_select_dialog = 0x7f0c01c9;

  public static final int b2c_list_select_dialog_item = 0x7f0c01ca;

  public static final int b2c_manage_activity = 0x7f0c01cb;

  public static final int b2c_manage_item = 0x7f0c01cc;

  public static final int b2c_order_confirm_activity = 0x7f0c01cd;

  public static final int b2c_order_confirm_product_item = 0x7f0c01ce;

  public static final int b2c_order_detail_activity = 0x7f0c01cf;

  public static final int b2c_order_detail_product_item = 0x7f0c01d0;

  public static final int b2c_order_kf_detail_activity = 0x7f0c01d1;

  public static final int b2c_order_list_activity = 0x7f0c01d2;

  public static final int b2c_order_list_pager = 0x7f0c01d3;

  public static final int b2c_order_list_pager_item = 0x7f0c01d4;

  public static final int b2c_order_list_pager_service_item = 0x7f0c01d5;

  public static final int b2c_order_logistics_info_activity = 0x7f0c01d6;

  public static final int b2c_order_logistics_info_item = 0x7f0c01d7;

  public static final int b2c_order_pay_result_activity = 0x7f0c01d8;

  public static final int b2c_order_pay_type_item = 0x7f0c01d9;

  public static final int b2c_order_refund_activity = 0x7f0c01da;

  public static final int b2c_order_refund_detail_activity = 0x7f0c01db;

  public static final int b2c_order_refund_detail_img_item = 0x7f0c01dc;

  public static final int b2c_order_search_activity = 0x7f0c01dd;

  public static final int b2c_product_chat_item = 0x7f0c01de;

  public static final int b2c_product_detail_activity = 0x7f0c01df;

  /**
   * b2c_product_detail_buy_dialog_attr_item (0x1e1) and the same name ending in 2 (0x1e2) are two
   * entries, following the same pattern as the other numbered pairs in this class.
   */
  public static final int b2c_product_detail_buy_dialog = 0x7f0c01e0;

  public static final int b2c_product_detail_buy_dialog_attr_item = 0x7f0c01e1;

  public static final int b2c_product_detail_buy_dialog_attr_item2 = 0x7f0c01e2;

  public static final int b2c_product_detail_image_item = 0x7f0c01e3;

  public static final int b2c_product_detail_service_dialog = 0x7f0c01e4;

  public static final int b2c_product_detail_service_item = 0x7f0c01e5;

  public static final int b2c_product_detail_service_item2 = 0x7f0c01e6;

  public static final int b2c_product_detail_sy_dialog = 0x7f0c01e7;

  public static final int b2c_product_order_chat_item = 0x7f0c01e8;

  public static final int b2c_select_payment_type_dialog = 0x7f0c01e9;

  public static final int b2c_select_payment_type_dialog_item = 0x7f0c01ea;

  public static final int b2c_share_dialog = 0x7f0c01eb;

  public static final int b2c_zero_item = 0x7f0c01ec;

  public static final int banner = 0x7f0c01ed;

  public static final int base_picker_layout = 0x7f0c01ee;

  public static final int bh_dialog_alert_confirm = 0x7f0c01ef;

  public static final int bottom_dialog_base_content = 0x7f0c01f0;

  public static final int bottom_dialog_base_frame = 0x7f0c01f1;

  public static final int callkit_actionbar_option_text_layout = 0x7f0c01f2;

  public static final int callkit_conference_search_top_layout = 0x7f0c01f3;

  public static final int callkit_multivideo_gaussianblur = 0x7f0c01f4;

  public static final int callkit_rc_voip_activity_select_member = 0x7f0c01f5;

  public static final int callkit_rc_voip_activity_select_member_layout = 0x7f0c01f6;

  public static final int callkit_view_search_bar_layout = 0x7f0c01f7;

  public static final int camera_view = 0x7f0c01f8;

  public static final int chat_act_create_group_chat = 0x7f0c01f9;

  public static final int chat_act_create_group_chat_user_item = 0x7f0c01fa;

  public static final int chat_act_group = 0x7f0c01fb;

  public static final int chat_act_group_add_goods = 0x7f0c01fc;

  public static final int chat_act_group_goods_detail = 0x7f0c01fd;

  public static final int chat_act_group_goods_detail_comment_dialog = 0x7f0c01fe;

  public static final int chat_act_group_goods_detail_item = 0x7f0c01ff;

  public static final int chat_act_group_notice = 0x7f0c0200;

  public static final int chat_act_group_notice_publish = 0x7f0c0201;

  public static final int chat_act_group_select_goods_category = 0x7f0c0202;

  public static final int chat_act_open_merchant_group = 0x7f0c0203;

  public static final int chat_act_open_merchant_group_item = 0x7f0c0204;

  public static final int chat_act_open_merchant_group_success = 0x7f0c0205;

  public static final int chat_act_private = 0x7f0c0206;

  public static final int chat_scan_act_add_friends = 0x7f0c0207;

  public static final int chat_scan_act_friends_apply = 0x7f0c0208;

  public static final int chat_scan_act_join_group_chat = 0x7f0c0209;

  public static final int chat_scan_act_qr_code_scan = 0x7f0c020a;

  public static final int chat_single_user_head_item = 0x7f0c020b;

  /**
   * Position 524, or 0x20c. If code elsewhere reads these fields by reflection, Class.getFields
   * makes no promise about the order of the fields it returns. Rank entries by their values, which
   * rise with declaration order, not by the order of the reflected fields.
   */
  public static final int chuck_activity_main = 0x7f0c020c;

  public static final int chuck_activity_transaction = 0x7f0c020d;

  public static final int chuck_fragment_transaction_list = 0x7f0c020e;

  public static final int chuck_fragment_transaction_overview = 0x7f0c020f;

  public static final int chuck_fragment_transaction_payload = 0x7f0c0210;

  public static final int chuck_list_item_transaction = 0x7f0c0211;

  public static final int comment_list_new_item = 0x7f0c0212;

  public static final int comment_list_new_item_image = 0x7f0c0213;

  public static final int comment_list_new_item_reply_item = 0x7f0c0214;

  public static final int common_comment = 0x7f0c0215;

  public static final int common_popup_window = 0x7f0c0216;

  public static final int coupon_act_receive_share_coupon = 0x7f0c0217;

  public static final int coupon_act_select = 0x7f0c0218;

  public static final int coupon_act_select_item = 0x7f0c0219;

  public static final int coupon_act_select_item2 = 0x7f0c021a;

  public static final int coupon_public_rv = 0x7f0c021b;

  public static final int custom_dialog = 0x7f0c021c;

  public static final int date_time_picker_layout = 0x7f0c021d;

  public static final int default_action_dialog = 0x7f0c021e;

  /**
   * Position 543, or 0x21f. Subtracting the base 0x7f0c0000 from any field gives an index from 0
   * to 1328, so an array of length 1329 has one slot for each field. Here the index is 543.
   */
  public static final int design_bottom_navigation_item = 0x7f0c021f;

  public static final int design_bottom_sheet_dialog = 0x7f0c0220;

  public static final int design_layout_snackbar = 0x7f0c0221;

  public static final int design_layout_snackbar_include = 0x7f0c0222;

  public static final int design_layout_tab_icon = 0x7f0c0223;

  public static final int design_layout_tab_text = 0x7f0c0224;

  public static final int design_menu_item_action_area = 0x7f0c0225;

  public static final int design_navigation_item = 0x7f0c0226;

  public static final int design_navigation_item_header = 0x7f0c0227;

  public static final int design_navigation_item_separator = 0x7f0c0228;

  public static final int design_navigation_item_subheader = 0x7f0c0229;

  public static final int design_navigation_menu = 0x7f0c022a;

  public static final int design_navigation_menu_item = 0x7f0c022b;

  public static final int design_text_input_end_icon = 0x7f0c022c;

  public static final int design_text_input_start_icon = 0x7f0c022d;

  public static final int detail_title = 0x7f0c022e;

  /**
   * Position 559, or 0x22f, where the dialog_ names begin. They run without interruption to
   * dialog_xiaomi at 0x269, so there are 0x269 − 0x22f + 1 = 59 fields.
   */
  public static final int dialog_act_time = 0x7f0c022f;

  public static final int dialog_add_coupon_result = 0x7f0c0230;

  public static final int dialog_ads_popup = 0x7f0c0231;

  public static final int dialog_adv_reword = 0x7f0c0232;

  public static final int dialog_advgoods_custom = 0x7f0c0233;

  public static final int dialog_alert = 0x7f0c0234;

  public static final int dialog_alert_confirm = 0x7f0c0235;

  public static final int dialog_alert_custom = 0x7f0c0236;

  public static final int dialog_alipay = 0x7f0c0237;

  public static final int dialog_apply_join_group = 0x7f0c0238;

  public static final int dialog_audit_rating = 0x7f0c0239;

  public static final int dialog_base_content = 0x7f0c023a;

  public static final int dialog_base_frame = 0x7f0c023b;

  public static final int dialog_bill_select = 0x7f0c023c;

  public static final int dialog_cash = 0x7f0c023d;

  public static final int dialog_comment_status = 0x7f0c023e;

  public static final int dialog_coupon_on_self = 0x7f0c023f;

  public static final int dialog_coupon_open_vip = 0x7f0c0240;

  public static final int dialog_date_pick = 0x7f0c0241;

  /**
   * dialog_dv_long_press (0x242) is followed by dialog_hb (0x243) and dialog_hb_top (0x244). A
   * name that is a prefix of another still has its own value, one less in this case.
   */
  public static final int dialog_dv_long_press = 0x7f0c0242;

  public static final int dialog_hb = 0x7f0c0243;

  public static final int dialog_hb_top = 0x7f0c0244;

  public static final int dialog_image_code = 0x7f0c0245;

  public static final int dialog_interest = 0x7f0c0246;

  public static final int dialog_login_agree = 0x7f0c0247;

  public static final int dialog_login_agreement = 0x7f0c0248;

  public static final int dialog_maintain_notify = 0x7f0c0249;

  public static final int dialog_mall_bottom = 0x7f0c024a;

  public static final int dialog_mall_car_cancer = 0x7f0c024b;

  public static final int dialog_mall_multiple_specification = 0x7f0c024c;

  public static final int dialog_mall_not_sub = 0x7f0c024d;

  public static final int dialog_mall_shopping_detail = 0x7f0c024e;

  public static final int dialog_one_sub = 0x7f0c024f;

  public static final int dialog_open_vip = 0x7f0c0250;

  public static final int dialog_open_vip_popup = 0x7f0c0251;

  public static final int dialog_pay_pwd = 0x7f0c0252;

  public static final int dialog_progress = 0x7f0c0253;

  public static final int dialog_public_one_sub = 0x7f0c0254;

  public static final int dialog_public_share = 0x7f0c0255;

  public static final int dialog_publish_task_custom = 0x7f0c0256;

  /**
   * The four dialog_reciver_ fields take 0x257 through 0x25a, one value each, and are used by
   * their exact names as written here.
   */
  public static final int dialog_reciver_channel_hb = 0x7f0c0257;

  public static final int dialog_reciver_general_hb = 0x7f0c0258;

  public static final int dialog_reciver_supreme_hb = 0x7f0c0259;

  public static final int dialog_reciver_vip_hb = 0x7f0c025a;

  public static final int dialog_recommend_friend = 0x7f0c025b;

  public static final int dialog_recommend_friend_item = 0x7f0c025c;

  public static final int dialog_red_pack = 0x7f0c025d;

  public static final int dialog_send_phone = 0x7f0c025e;

  public static final int dialog_share = 0x7f0c025f;

  public static final int dialog_share_album = 0x7f0c0260;

  public static final int dialog_share_qrcode = 0x7f0c0261;

  public static final int dialog_sms_code = 0x7f0c0262;

  public static final int dialog_tax = 0x7f0c0263;

  public static final int dialog_update = 0x7f0c0264;

  public static final int dialog_visit_open_vip = 0x7f0c0265;

  public static final int dialog_wallet_ad_bm = 0x7f0c0266;

  public static final int dialog_wallet_bm = 0x7f0c0267;

  public static final int dialog_wallet_tax_money = 0x7f0c0268;

  public static final int dialog_xiaomi = 0x7f0c0269;

  public static final int drag_item = 0x7f0c026a;

  public static final int dt_keyboard = 0x7f0c026b;

  public static final int dt_message = 0x7f0c026c;

  public static final int empty_content_view = 0x7f0c026d;

  public static final int extend_footer = 0x7f0c026e;

  public static final int extend_header = 0x7f0c026f;

  /**
   * Position 624, or 0x270. Identifiers may contain digits after the first character, so names
   * such as f1_discover_worlds are valid, and f1_discover_worlds2 at 0x271 is a separate field.
   */
  public static final int f1_discover_worlds = 0x7f0c0270;

  public static final int f1_discover_worlds2 = 0x7f0c0271;

  public static final int f1_discover_worlds_viewpager = 0x7f0c0272;

  public static final int f2_discover_videos = 0x7f0c0273;

  public static final int f2_tab_wallet = 0x7f0c0274;

  public static final int f3_publish = 0x7f0c0275;

  public static final int f4_friends = 0x7f0c0276;

  public static final int f4_friends_add_popup_menu = 0x7f0c0277;

  public static final int f4_friends_add_popup_menu_item = 0x7f0c0278;

  public static final int f4_friends_search_item = 0x7f0c0279;

  public static final int f5_user_center = 0x7f0c027a;

  public static final int f_adv_map = 0x7f0c027b;

  public static final int f_busy_list = 0x7f0c027c;

  public static final int f_busy_task_audit = 0x7f0c027d;

  public static final int f_collection = 0x7f0c027e;

  public static final int f_collection_with_refresh = 0x7f0c027f;

  public static final int f_discover_video = 0x7f0c0280;

  public static final int f_discover_video_comments = 0x7f0c0281;

  public static final int f_discover_world_comments = 0x7f0c0282;

  public static final int f_my_collect = 0x7f0c0283;

  public static final int f_user_collection = 0x7f0c0284;

  public static final int face_video_layout = 0x7f0c0285;

  /**
   * fragement_ (0x286 to 0x292) and fragment_ (0x293 to 0x295) are two differently spelled
   * families of fields. A reference must use the spelling declared here, or it will not compile.
   */
  public static final int fragement_b2c_main = 0x7f0c0286;

  public static final int fragement_comment = 0x7f0c0287;

  public static final int fragement_mall_store_info = 0x7f0c0288;

  public static final int fragement_me = 0x7f0c0289;

  public static final int fragement_my_friend = 0x7f0c028a;

  public static final int fragement_my_userinfo = 0x7f0c028b;

  public static final int fragement_my_word_main = 0x7f0c028c;

  public static final int fragement_order = 0x7f0c028d;

  public static final int fragement_order_main = 0x7f0c028e;

  public static final int fragement_oto_mian_shopping = 0x7f0c028f;

  public static final int fragement_store = 0x7f0c0290;

  public static final int fragement_store_info = 0x7f0c0291;

  public static final int fragement_wallet_ad_detail = 0x7f0c0292;

  public static final int fragment_oto_main_store = 0x7f0c0293;

  public static final int fragment_public_visit = 0x7f0c0294;

  public static final int fragment_wallet_ad_gt = 0x7f0c0295;

  public static final int friend_headview = 0x7f0c0296;

  public static final int friends_act_add = 0x7f0c0297;

  public static final int friends_act_add_view_pager = 0x7f0c0298;

  public static final int friends_act_add_view_pager_item = 0x7f0c0299;

  public static final int give_vip_dialog = 0x7f0c029a;

  public static final int group_classificat_dialog = 0x7f0c029b;

  public static final int group_coupon_rv = 0x7f0c029c;

  public static final int group_public_rv = 0x7f0c029d;

  public static final int group_public_task = 0x7f0c029e;

  public static final int group_sub_dialog = 0x7f0c029f;

  public static final int hb_reward_adv = 0x7f0c02a0;

  public static final int head_view = 0x7f0c02a1;

  public static final int hms_download_progress = 0x7f0c02a2;

  public static final int hwpush_buttons_layout = 0x7f0c02a3;

  public static final int hwpush_icons_layout = 0x7f0c02a4;

  public static final int hwpush_layout2 = 0x7f0c02a5;

  public static final int hwpush_layout4 = 0x7f0c02a6;

  public static final int hwpush_layout7 = 0x7f0c02a7;

  public static final int hwpush_layout8 = 0x7f0c02a8;

  public static final int id_card_scan_layout = 0x7f0c02a9;

  public static final int image_folders = 0x7f0c02aa;

  public static final int image_top_bar = 0x7f0c02ab;

  /**
   * Position 684, or 0x2ac, where the item_ names begin. They continue to
   * item_zero_activity_detail at 0x39d, which is 925 − 684 + 1 = 242 fields, the longest unbroken
   * run with one prefix in this class.
   */
  public static final int item_add_remarkes = 0x7f0c02ac;

  public static final int item_address = 0x7f0c02ad;

  public static final int item_address_dv = 0x7f0c02ae;

  public static final int item_adv = 0x7f0c02af;

  public static final int item_adv_area = 0x7f0c02b0;

  public static final int item_adv_reward = 0x7f0c02b1;

  public static final int item_all_category_right_one = 0x7f0c02b2;

  public static final int item_all_item_left = 0x7f0c02b3;

  public static final int item_all_item_right = 0x7f0c02b4;

  public static final int item_apply_group = 0x7f0c02b5;

  public static final int item_apply_recoder = 0x7f0c02b6;

  public static final int item_b2c_main_adv = 0x7f0c02b7;

  public static final int item_b2c_two_rv = 0x7f0c02b8;

  public static final int item_bank = 0x7f0c02b9;

  public static final int item_bank_site = 0x7f0c02ba;

  public static final int item_bh_activity = 0x7f0c02bb;

  public static final int item_bh_activity_detail = 0x7f0c02bc;

  public static final int item_binding = 0x7f0c02bd;

  public static final int item_business_home = 0x7f0c02be;

  public static final int item_busy_adv = 0x7f0c02bf;

  public static final int item_busy_adv_descendant = 0x7f0c02c0;

  public static final int item_busy_nav = 0x7f0c02c1;

  public static final int item_busy_task = 0x7f0c02c2;

  public static final int item_busy_task_descendant = 0x7f0c02c3;

  public static final int item_busy_task_dispatch = 0x7f0c02c4;

  public static final int item_busy_task_receipt = 0x7f0c02c5;

  public static final int item_busy_task_report = 0x7f0c02c6;

  public static final int item_busy_task_report2 = 0x7f0c02c7;

  public static final int item_busy_user = 0x7f0c02c8;

  public static final int item_car_not_sub_a = 0x7f0c02c9;

  public static final int item_car_not_sub_b = 0x7f0c02ca;

  public static final int item_cash_account = 0x7f0c02cb;

  public static final int item_cash_card = 0x7f0c02cc;

  public static final int item_cash_log = 0x7f0c02cd;

  public static final int item_category_head = 0x7f0c02ce;

  public static final int item_category_history = 0x7f0c02cf;

  public static final int item_category_history1 = 0x7f0c02d0;

  public static final int item_category_left = 0x7f0c02d1;

  public static final int item_category_meau = 0x7f0c02d2;

  public static final int item_category_right = 0x7f0c02d3;

  public static final int item_category_right_one_view = 0x7f0c02d4;

  public static final int item_chat_search = 0x7f0c02d5;

  public static final int item_choose_pic = 0x7f0c02d6;

  public static final int item_choose_sort = 0x7f0c02d7;

  public static final int item_choose_sort_contact = 0x7f0c02d8;

  public static final int item_comment = 0x7f0c02d9;

  /**
   * item_comment__detail_view has a double underscore and holds 0x2da. The next field,
   * item_comment_detail at 0x2db, has a single one. The two are distinct identifiers, so a slip in
   * the number of underscores selects a different constant.
   */
  public static final int item_comment__detail_view = 0x7f0c02da;

  public static final int item_comment_detail = 0x7f0c02db;

  public static final int item_comment_detail_reply = 0x7f0c02dc;

  public static final int item_comment_origin = 0x7f0c02dd;

  public static final int item_comment_pic = 0x7f0c02de;

  public static final int item_comment_view = 0x7f0c02df;

  public static final int item_commint_photo = 0x7f0c02e0;

  public static final int item_contact_friend = 0x7f0c02e1;

  public static final int item_contact_nav = 0x7f0c02e2;

  public static final int item_contact_news = 0x7f0c02e3;

  public static final int item_contact_search = 0x7f0c02e4;

  public static final int item_contact_user = 0x7f0c02e5;

  public static final int item_contact_user2 = 0x7f0c02e6;

  public static final int item_contact_user_apply = 0x7f0c02e7;

  public static final int item_coupon = 0x7f0c02e8;

  public static final int item_coupon_gray = 0x7f0c02e9;

  public static final int item_coupon_search = 0x7f0c02ea;

  public static final int item_coupon_share_serch = 0x7f0c02eb;

  public static final int item_coupon_type = 0x7f0c02ec;

  public static final int item_crown_set = 0x7f0c02ed;

  public static final int item_delete_dialog = 0x7f0c02ee;

  public static final int item_detail_comment = 0x7f0c02ef;

  public static final int item_dialog_attr = 0x7f0c02f0;

  public static final int item_dialog_car_erro = 0x7f0c02f1;

  public static final int item_dialog_new_hb = 0x7f0c02f2;

  public static final int item_dialog_report = 0x7f0c02f3;

  public static final int item_dialog_sku = 0x7f0c02f4;

  public static final int item_edit_personal_voice = 0x7f0c02f5;

  public static final int item_emoji = 0x7f0c02f6;

  public static final int item_fans_user = 0x7f0c02f7;

  public static final int item_favorite = 0x7f0c02f8;

  public static final int item_friend = 0x7f0c02f9;

  public static final int item_friend_inter = 0x7f0c02fa;

  public static final int item_friend_nav = 0x7f0c02fb;

  public static final int item_friend_vist = 0x7f0c02fc;

  public static final int item_good_shopping = 0x7f0c02fd;

  public static final int item_good_user = 0x7f0c02fe;

  public static final int item_group_coupon = 0x7f0c02ff;

  public static final int item_group_number = 0x7f0c0300;

  public static final int item_group_shopping = 0x7f0c0301;

  public static final int item_group_task = 0x7f0c0302;

  public static final int item_group_video = 0x7f0c0303;

  public static final int item_hall_task = 0x7f0c0304;

  public static final int item_home_tab = 0x7f0c0305;

  public static final int item_image_grid = 0x7f0c0306;

  public static final int item_image_pick = 0x7f0c0307;

  public static final int item_imageview = 0x7f0c0308;

  public static final int item_interest = 0x7f0c0309;

  public static final int item_interest_group = 0x7f0c030a;

  /**
   * Short names such as item_iv (0x30b) follow the same rule as long ones: one field, one literal,
   * one more than the previous declaration.
   */
  public static final int item_iv = 0x7f0c030b;

  public static final int item_label = 0x7f0c030c;

  public static final int item_location_map = 0x7f0c030d;

  public static final int item_location_search = 0x7f0c030e;

  public static final int item_main_activity = 0x7f0c030f;

  public static final int item_main_activity_product = 0x7f0c0310;

  public static final int item_main_adv = 0x7f0c0311;

  public static final int item_main_preferred = 0x7f0c0312;

  public static final int item_main_store = 0x7f0c0313;

  public static final int item_mall_home_address = 0x7f0c0314;

  public static final int item_mall_pay = 0x7f0c0315;

  public static final int item_map = 0x7f0c0316;

  public static final int item_member_buy_record = 0x7f0c0317;

  public static final int item_member_center_func = 0x7f0c0318;

  public static final int item_merchant_coupon_detail = 0x7f0c0319;

  public static final int item_meue_list = 0x7f0c031a;

  public static final int item_meun = 0x7f0c031b;

  public static final int item_mian_good_store = 0x7f0c031c;

  public static final int item_mtstore_coupon_status = 0x7f0c031d;

  public static final int item_my_address = 0x7f0c031e;

  public static final int item_my_album = 0x7f0c031f;

  public static final int item_my_b2c_address = 0x7f0c0320;

  public static final int item_my_bill_head_view = 0x7f0c0321;

  public static final int item_my_collect = 0x7f0c0322;

  public static final int item_my_commint = 0x7f0c0323;

  public static final int item_my_group = 0x7f0c0324;

  public static final int item_my_group_coupon = 0x7f0c0325;

  public static final int item_my_invalide_coupon = 0x7f0c0326;

  public static final int item_my_store_chat = 0x7f0c0327;

  public static final int item_my_store_coupon = 0x7f0c0328;

  public static final int item_my_store_coupon_user_recoder = 0x7f0c0329;

  public static final int item_my_wallet_other = 0x7f0c032a;

  public static final int item_mybill = 0x7f0c032b;

  public static final int item_mystore_coupon = 0x7f0c032c;

  public static final int item_nearby_choose_city = 0x7f0c032d;

  public static final int item_nearby_city = 0x7f0c032e;

  public static final int item_nearby_people = 0x7f0c032f;

  public static final int item_nearby_people_topic = 0x7f0c0330;

  public static final int item_new_vod = 0x7f0c0331;

  public static final int item_notice = 0x7f0c0332;

  public static final int item_offical_detail = 0x7f0c0333;

  public static final int item_on_self = 0x7f0c0334;

  public static final int item_order = 0x7f0c0335;

  public static final int item_order_childer = 0x7f0c0336;

  public static final int item_other_album = 0x7f0c0337;

  public static final int item_other_friend = 0x7f0c0338;

  public static final int item_other_lincese = 0x7f0c0339;

  public static final int item_other_nearby_city = 0x7f0c033a;

  /**
   * Equality between an int and one of these fields is exact, with no tolerance. 2131493691 equals
   * item_other_visit, because 2131492864 + 827 = 2131493691 and 827 is 0x33b.
   */
  public static final int item_other_visit = 0x7f0c033b;

  public static final int item_oto_main_public_shopping = 0x7f0c033c;

  public static final int item_oto_mian_public_bottom = 0x7f0c033d;

  public static final int item_oto_search_addres = 0x7f0c033e;

  public static final int item_oto_store_meun = 0x7f0c033f;

  public static final int item_pager_indicator = 0x7f0c0340;

  public static final int item_pay_type = 0x7f0c0341;

  public static final int item_pop_car = 0x7f0c0342;

  public static final int item_pop_task = 0x7f0c0343;

  public static final int item_privacy = 0x7f0c0344;

  public static final int item_profit_log = 0x7f0c0345;

  public static final int item_public_bottom_dialog = 0x7f0c0346;

  public static final int item_public_group_video = 0x7f0c0347;

  public static final int item_public_share_iv = 0x7f0c0348;

  public static final int item_public_share_more_iv = 0x7f0c0349;

  public static final int item_public_tost = 0x7f0c034a;

  public static final int item_publish_image = 0x7f0c034b;

  public static final int item_publish_video = 0x7f0c034c;

  public static final int item_publish_voice = 0x7f0c034d;

  public static final int item_radio_button_list = 0x7f0c034e;

  public static final int item_recommend_pic = 0x7f0c034f;

  public static final int item_recyclerview_camera = 0x7f0c0350;

  public static final int item_recyclerview_folder = 0x7f0c0351;

  public static final int item_recyclerview_image = 0x7f0c0352;

  public static final int item_recyclerview_image2 = 0x7f0c0353;

  public static final int item_recyclerview_video = 0x7f0c0354;

  public static final int item_recyclerview_video2 = 0x7f0c0355;

  public static final int item_region = 0x7f0c0356;

  public static final int item_report_photo = 0x7f0c0357;

  public static final int item_require_history = 0x7f0c0358;

  public static final int item_searh_coupon = 0x7f0c0359;

  public static final int item_setting = 0x7f0c035a;

  public static final int item_share = 0x7f0c035b;

  public static final int item_share_app = 0x7f0c035c;

  public static final int item_share_group = 0x7f0c035d;

  public static final int item_share_message = 0x7f0c035e;

  public static final int item_share_public = 0x7f0c035f;

  public static final int item_share_video = 0x7f0c0360;

  public static final int item_shopping_detail = 0x7f0c0361;

  public static final int item_shopping_detail_pic = 0x7f0c0362;

  public static final int item_sort_tab = 0x7f0c0363;

  public static final int item_soulmatch = 0x7f0c0364;

  public static final int item_spinner = 0x7f0c0365;

  public static final int item_spinner_drop = 0x7f0c0366;

  public static final int item_state = 0x7f0c0367;

  public static final int item_store_attribute = 0x7f0c0368;

  public static final int item_store_commint = 0x7f0c0369;

  public static final int item_store_info_photo = 0x7f0c036a;

  public static final int item_store_left = 0x7f0c036b;

  public static final int item_store_right = 0x7f0c036c;

  public static final int item_store_right_child = 0x7f0c036d;

  public static final int item_store_search = 0x7f0c036e;

  public static final int item_store_tab = 0x7f0c036f;

  public static final int item_sub_car = 0x7f0c0370;

  public static final int item_sub_dialog = 0x7f0c0371;

  public static final int item_tab_main = 0x7f0c0372;

  public static final int item_task_adv = 0x7f0c0373;

  public static final int item_task_news = 0x7f0c0374;

  public static final int item_text_1 = 0x7f0c0375;

  public static final int item_text_2 = 0x7f0c0376;

  public static final int item_text_check = 0x7f0c0377;

  public static final int item_text_nav = 0x7f0c0378;

  public static final int item_topic = 0x7f0c0379;

  public static final int item_topic_check = 0x7f0c037a;

  public static final int item_topic_dv = 0x7f0c037b;

  public static final int item_topic_edit = 0x7f0c037c;

  public static final int item_topic_float = 0x7f0c037d;

  public static final int item_topic_src = 0x7f0c037e;

  public static final int item_topic_tab = 0x7f0c037f;

  public static final int item_uc_entry = 0x7f0c0380;

  public static final int item_uc_tab = 0x7f0c0381;

  public static final int item_uc_tab2 = 0x7f0c0382;

  public static final int item_user_avatar = 0x7f0c0383;

  public static final int item_user_backdrop = 0x7f0c0384;

  public static final int item_user_center = 0x7f0c0385;

  public static final int item_vip_set = 0x7f0c0386;

  public static final int item_visit_detail = 0x7f0c0387;

  public static final int item_word_bottom_view = 0x7f0c0388;

  public static final int item_word_comment = 0x7f0c0389;

  public static final int item_word_forward = 0x7f0c038a;

  public static final int item_word_head_view = 0x7f0c038b;

  public static final int item_word_labe = 0x7f0c038c;

  public static final int item_word_photo_view = 0x7f0c038d;

  public static final int item_word_pic_view = 0x7f0c038e;

  public static final int item_word_prise = 0x7f0c038f;

  public static final int item_word_public_bottom_dialog = 0x7f0c0390;

  public static final int item_word_samll_word = 0x7f0c0391;

  public static final int item_word_samll_word_other = 0x7f0c0392;

  public static final int item_word_samll_word_photo = 0x7f0c0393;

  public static final int item_word_view = 0x7f0c0394;

  public static final int item_world = 0x7f0c0395;

  public static final int item_world2 = 0x7f0c0396;

  public static final int item_world2_date = 0x7f0c0397;

  public static final int item_world_album = 0x7f0c0398;

  public static final int item_world_coupon = 0x7f0c0399;

  public static final int item_world_coupon_item = 0x7f0c039a;

  public static final int item_world_my_photo = 0x7f0c039b;

  public static final int item_z_item = 0x7f0c039c;

  public static final int item_zero_activity_detail = 0x7f0c039d;

  /**
   * ityem_dialog_attr_one (0x39e) comes right after the item_ run ends and is not part of it. It
   * is referenced by this spelling only.
   */
  public static final int ityem_dialog_attr_one = 0x7f0c039e;

  public static final int jpush_inapp_banner = 0x7f0c039f;

  public static final int jpush_popwin_layout = 0x7f0c03a0;

  public static final int jpush_webview_layout = 0x7f0c03a1;

  public static final int lanch_adv_activity = 0x7f0c03a2;

  /**
   * A field named layout exists inside this class and holds 0x3a3, position 931. R$layout.layout
   * is therefore a valid reference that yields 0x7f0c03a3.
   */
  public static final int layout = 0x7f0c03a3;

  public static final int layout_mv_item = 0x7f0c03a4;

  public static final int layout_new_vod_snap = 0x7f0c03a5;

  public static final int layout_open_loading_view = 0x7f0c03a6;

  public static final int layout_open_network_error_dialog = 0x7f0c03a7;

  public static final int layout_open_web_authorize = 0x7f0c03a8;

  public static final int layout_tab = 0x7f0c03a9;

  public static final int layout_tab_bottom = 0x7f0c03aa;

  public static final int layout_tab_left = 0x7f0c03ab;

  public static final int layout_tab_right = 0x7f0c03ac;

  public static final int layout_tab_segment = 0x7f0c03ad;

  public static final int layout_tab_top = 0x7f0c03ae;

  public static final int match_bottom_dialog = 0x7f0c03af;

  public static final int match_top_dialog = 0x7f0c03b0;

  public static final int match_topic = 0x7f0c03b1;

  /**
   * Position 946, or 0x3b2, where the merchant_ names begin. They run to merchant_not_ca_activity
   * at 0x3cd, which makes 28 fields.
   */
  public static final int merchant_ca_apply_records_activity = 0x7f0c03b2;

  public static final int merchant_ca_apply_records_item = 0x7f0c03b3;

  public static final int merchant_ca_apply_records_tab = 0x7f0c03b4;

  public static final int merchant_ca_category_activity = 0x7f0c03b5;

  public static final int merchant_ca_category_item1 = 0x7f0c03b6;

  public static final int merchant_ca_complete_activity = 0x7f0c03b7;

  public static final int merchant_ca_pullup_activity = 0x7f0c03b8;

  public static final int merchant_ca_pullup_activity2 = 0x7f0c03b9;

  public static final int merchant_ca_reject_activity = 0x7f0c03ba;

  public static final int merchant_ca_step1_info_activity = 0x7f0c03bb;

  public static final int merchant_ca_step2_cer_dialog = 0x7f0c03bc;

  public static final int merchant_ca_step2_cer_dialog2 = 0x7f0c03bd;

  public static final int merchant_ca_step2_cer_dialog3 = 0x7f0c03be;

  public static final int merchant_ca_step2_qa_activity = 0x7f0c03bf;

  public static final int merchant_ca_step2_qa_cer1_activity = 0x7f0c03c0;

  public static final int merchant_ca_step2_qa_cer2_activity = 0x7f0c03c1;

  public static final int merchant_ca_step3_sfz_activity = 0x7f0c03c2;

  public static final int merchant_ca_step3_sfz_dialog1 = 0x7f0c03c3;

  public static final int merchant_ca_step3_sfz_dialog2 = 0x7f0c03c4;

  public static final int merchant_ca_step3_sfz_dialog3 = 0x7f0c03c5;

  public static final int merchant_details_activity = 0x7f0c03c6;

  public static final int merchant_details_activity_item_change = 0x7f0c03c7;

  public static final int merchant_details_activity_item_group = 0x7f0c03c8;

  public static final int merchant_edit_introduction_dialog = 0x7f0c03c9;

  public static final int merchant_log_off_activity = 0x7f0c03ca;

  public static final int merchant_manager_activity = 0x7f0c03cb;

  public static final int merchant_manager_activity_item = 0x7f0c03cc;

  public static final int merchant_not_ca_activity = 0x7f0c03cd;

  public static final int mian_product = 0x7f0c03ce;

  public static final int mine_act_face_to_face_qr_code = 0x7f0c03cf;

  public static final int mine_act_member_buy_record = 0x7f0c03d0;

  public static final int mine_act_member_center = 0x7f0c03d1;

  public static final int mine_act_member_center_item = 0x7f0c03d2;

  public static final int mine_act_member_center_item_grid = 0x7f0c03d3;

  public static final int mine_act_member_center_rights_explain = 0x7f0c03d4;

  public static final int mine_act_member_center_success = 0x7f0c03d5;

  /**
   * Position 982, or 0x3d6, the first of the mtrl_ names. They continue to
   * mtrl_picker_text_input_date_range at 0x3f1, a run of 28 fields.
   */
  public static final int mtrl_alert_dialog = 0x7f0c03d6;

  public static final int mtrl_alert_dialog_actions = 0x7f0c03d7;

  public static final int mtrl_alert_dialog_title = 0x7f0c03d8;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c03d9;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c03da;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c03db;

  public static final int mtrl_calendar_day = 0x7f0c03dc;

  public static final int mtrl_calendar_day_of_week = 0x7f0c03dd;

  public static final int mtrl_calendar_days_of_week = 0x7f0c03de;

  public static final int mtrl_calendar_horizontal = 0x7f0c03df;

  public static final int mtrl_calendar_month = 0x7f0c03e0;

  public static final int mtrl_calendar_month_labeled = 0x7f0c03e1;

  public static final int mtrl_calendar_month_navigation = 0x7f0c03e2;

  public static final int mtrl_calendar_months = 0x7f0c03e3;

  public static final int mtrl_calendar_vertical = 0x7f0c03e4;

  public static final int mtrl_calendar_year = 0x7f0c03e5;

  public static final int mtrl_layout_snackbar = 0x7f0c03e6;

  public static final int mtrl_layout_snackbar_include = 0x7f0c03e7;

  public static final int mtrl_picker_actions = 0x7f0c03e8;

  public static final int mtrl_picker_dialog = 0x7f0c03e9;

  public static final int mtrl_picker_fullscreen = 0x7f0c03ea;

  public static final int mtrl_picker_header_dialog = 0x7f0c03eb;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c03ec;

  public static final int mtrl_picker_header_selection_text = 0x7f0c03ed;

  public static final int mtrl_picker_header_title_text = 0x7f0c03ee;

  public static final int mtrl_picker_header_toggle = 0x7f0c03ef;

  public static final int mtrl_picker_text_input_date = 0x7f0c03f0;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c03f1;

  public static final int my_action_dialog = 0x7f0c03f2;

  public static final int mystore_coupon_fragemnt = 0x7f0c03f3;

  public static final int nearby_coupon_item = 0x7f0c03f4;

  public static final int new_act_map_search = 0x7f0c03f5;

  public static final int new_activity_mycoupon = 0x7f0c03f6;

  public static final int new_coupon_map_location = 0x7f0c03f7;

  public static final int new_dialog_share = 0x7f0c03f8;

  /**
   * Position 1017, or 0x3f9, where the notification_ names start. They end at
   * notification_template_part_time, 0x407, so the run holds 15 fields.
   */
  public static final int notification_action = 0x7f0c03f9;

  public static final int notification_action_tombstone = 0x7f0c03fa;

  public static final int notification_media_action = 0x7f0c03fb;

  public static final int notification_media_cancel_action = 0x7f0c03fc;

  public static final int notification_template_big_media = 0x7f0c03fd;

  public static final int notification_template_big_media_custom = 0x7f0c03fe;

  /**
   * Position 1023, or 0x3ff, the last value below 0x400. The low half here still fits in ten bits.
   */
  public static final int notification_template_big_media_narrow = 0x7f0c03ff;

  /**
   * Position 1024, or 0x400, which is 2131493888 in decimal. From here the low half needs eleven
   * bits, and it keeps growing by one per field until it reaches 0x530 at the end.
   */
  public static final int notification_template_big_media_narrow_custom = 0x7f0c0400;

  public static final int notification_template_custom_big = 0x7f0c0401;

  public static final int notification_template_icon_group = 0x7f0c0402;

  public static final int notification_template_lines_media = 0x7f0c0403;

  public static final int notification_template_media = 0x7f0c0404;

  public static final int notification_template_media_custom = 0x7f0c0405;

  public static final int notification_template_part_chronometer = 0x7f0c0406;

  public static final int notification_template_part_time = 0x7f0c0407;

  public static final int open_photo_dialog = 0x7f0c0408;

  public static final int order_apply_refund_pop = 0x7f0c0409;

  public static final int order_comm_goods_layout = 0x7f0c040a;

  public static final int order_comm_goods_layout_item = 0x7f0c040b;

  public static final int order_encrypt_tel_call = 0x7f0c040c;

  public static final int order_list_log_item = 0x7f0c040d;

  public static final int order_log_pop = 0x7f0c040e;

  public static final int order_log_pop_item = 0x7f0c040f;

  public static final int order_map_store_marker = 0x7f0c0410;

  public static final int order_refund_reason_list_pop = 0x7f0c0411;

  public static final int order_refund_reason_list_pop_item = 0x7f0c0412;

  public static final int order_refund_select_image_item = 0x7f0c0413;

  public static final int player_more_popup_view = 0x7f0c0414;

  public static final int player_quality_item_view = 0x7f0c0415;

  public static final int player_quality_popup_view = 0x7f0c0416;

  public static final int pop_categroy = 0x7f0c0417;

  public static final int pop_coupon_select_city = 0x7f0c0418;

  public static final int pop_report = 0x7f0c0419;

  public static final int pop_task = 0x7f0c041a;

  public static final int popup_gold_buy = 0x7f0c041b;

  public static final int popwindows_car = 0x7f0c041c;

  public static final int pot_coupon_serch = 0x7f0c041d;

  public static final int public_bottom_dialog = 0x7f0c041e;

  public static final int public_bottom_dialog_word = 0x7f0c041f;

  public static final int public_bottom_more_choose_dialog = 0x7f0c0420;

  public static final int public_group_search = 0x7f0c0421;

  public static final int public_share_contact = 0x7f0c0422;

  public static final int pull_up_menu_dialog = 0x7f0c0423;

  public static final int pull_up_menu_dialog_item = 0x7f0c0424;

  /**
   * Position 1061, or 0x425, the first of the push_ names. They run to
   * push_pure_pic_notification_f9_300 at 0x42e, which makes ten fields.
   */
  public static final int push_expandable_big_image_notification = 0x7f0c0425;

  public static final int push_expandable_big_text_notification = 0x7f0c0426;

  public static final int push_notification = 0x7f0c0427;

  public static final int push_notification_large = 0x7f0c0428;

  public static final int push_notification_middle = 0x7f0c0429;

  public static final int push_pure_pic_notification_f6 = 0x7f0c042a;

  public static final int push_pure_pic_notification_f7 = 0x7f0c042b;

  public static final int push_pure_pic_notification_f8 = 0x7f0c042c;

  public static final int push_pure_pic_notification_f9_275 = 0x7f0c042d;

  public static final int push_pure_pic_notification_f9_300 = 0x7f0c042e;

  public static final int radar_relativelayout = 0x7f0c042f;

  public static final int ratetype_item = 0x7f0c0430;

  /**
   * Position 1073, or 0x431, where the rc_ names begin. They continue to rc_wi_vo_popup at 0x4e9,
   * which is 0x4e9 − 0x431 + 1 = 185 fields, all declared one after another.
   */
  public static final int rc_ac_albums = 0x7f0c0431;

  public static final int rc_ac_camera = 0x7f0c0432;

  public static final int rc_ac_file_download = 0x7f0c0433;

  public static final int rc_ac_file_list = 0x7f0c0434;

  public static final int rc_ac_file_manager = 0x7f0c0435;

  public static final int rc_ac_file_preview_content = 0x7f0c0436;

  public static final int rc_ac_webview = 0x7f0c0437;

  public static final int rc_activity_forward_select = 0x7f0c0438;

  public static final int rc_activity_sight_list = 0x7f0c0439;

  public static final int rc_activity_sight_player = 0x7f0c043a;

  public static final int rc_activity_sight_record = 0x7f0c043b;

  public static final int rc_base_activity_layout = 0x7f0c043c;

  public static final int rc_camera = 0x7f0c043d;

  public static final int rc_combine_webview = 0x7f0c043e;

  public static final int rc_conversation_notification_container = 0x7f0c043f;

  public static final int rc_cs_alert_human_evaluation = 0x7f0c0440;

  public static final int rc_cs_alert_robot_evaluation = 0x7f0c0441;

  public static final int rc_cs_alert_warning = 0x7f0c0442;

  public static final int rc_cs_evaluate = 0x7f0c0443;

  public static final int rc_cs_item_single_choice = 0x7f0c0444;

  public static final int rc_cs_leave_message = 0x7f0c0445;

  public static final int rc_cs_single_choice_layout = 0x7f0c0446;

  public static final int rc_dialog_bottom = 0x7f0c0447;

  public static final int rc_dialog_fire_hint = 0x7f0c0448;

  public static final int rc_dialog_popup_options = 0x7f0c0449;

  public static final int rc_dialog_popup_options_item = 0x7f0c044a;

  public static final int rc_dialog_popup_prompt = 0x7f0c044b;

  public static final int rc_dialog_popup_prompt_warning = 0x7f0c044c;

  public static final int rc_dialog_video_image = 0x7f0c044d;

  public static final int rc_ext_actions_container = 0x7f0c044e;

  public static final int rc_ext_emoji_grid_view = 0x7f0c044f;

  public static final int rc_ext_emoji_item = 0x7f0c0450;

  public static final int rc_ext_emoji_pager = 0x7f0c0451;

  public static final int rc_ext_emoticon_tab_container = 0x7f0c0452;

  public static final int rc_ext_emoticon_tab_item = 0x7f0c0453;

  public static final int rc_ext_extension_bar = 0x7f0c0454;

  public static final int rc_ext_indicator = 0x7f0c0455;

  public static final int rc_ext_input_edit_text = 0x7f0c0456;

  public static final int rc_ext_menu_container = 0x7f0c0457;

  public static final int rc_ext_phrases_list_item = 0x7f0c0458;

  public static final int rc_ext_phrases_pager = 0x7f0c0459;

  public static final int rc_ext_plugin_grid_view = 0x7f0c045a;

  public static final int rc_ext_plugin_item = 0x7f0c045b;

  public static final int rc_ext_plugin_pager = 0x7f0c045c;

  public static final int rc_ext_root_menu_item = 0x7f0c045d;

  public static final int rc_ext_sub_menu_container = 0x7f0c045e;

  public static final int rc_ext_sub_menu_item = 0x7f0c045f;

  public static final int rc_ext_voice_input = 0x7f0c0460;

  public static final int rc_fr_conversation = 0x7f0c0461;

  public static final int rc_fr_conversation_member_list = 0x7f0c0462;

  public static final int rc_fr_conversationlist = 0x7f0c0463;

  public static final int rc_fr_dialog_alter = 0x7f0c0464;

  public static final int rc_fr_file_list = 0x7f0c0465;

  public static final int rc_fr_image = 0x7f0c0466;

  public static final int rc_fr_messagelist = 0x7f0c0467;

  public static final int rc_fr_photo = 0x7f0c0468;

  public static final int rc_fr_public_service_inf = 0x7f0c0469;

  public static final int rc_fr_public_service_search = 0x7f0c046a;

  public static final int rc_fr_public_service_sub_list = 0x7f0c046b;

  public static final int rc_fragment_base_setting = 0x7f0c046c;

  public static final int rc_fragment_sight_palyer = 0x7f0c046d;

  public static final int rc_gif_preview = 0x7f0c046e;

  public static final int rc_icon_rt_location_marker = 0x7f0c046f;

  public static final int rc_input_pager_layout = 0x7f0c0470;

  public static final int rc_item_app_service_conversation = 0x7f0c0471;

  /**
   * rc_item_b2c__order_product_message has a double underscore and holds 0x472.
   * rc_item_b2c_product_message at 0x473 has a single one. They are two fields, and a mistyped
   * underscore count picks the other constant.
   */
  public static final int rc_item_b2c__order_product_message = 0x7f0c0472;

  public static final int rc_item_b2c_product_message = 0x7f0c0473;

  public static final int rc_item_base_conversation = 0x7f0c0474;

  public static final int rc_item_combine_message = 0x7f0c0475;

  public static final int rc_item_conversation = 0x7f0c0476;

  public static final int rc_item_conversation_member = 0x7f0c0477;

  public static final int rc_item_destruct_text_message = 0x7f0c0478;

  public static final int rc_item_discussion_conversation = 0x7f0c0479;

  public static final int rc_item_discussion_notification_message = 0x7f0c047a;

  public static final int rc_item_file_message = 0x7f0c047b;

  public static final int rc_item_gif_message = 0x7f0c047c;

  public static final int rc_item_group_conversation = 0x7f0c047d;

  public static final int rc_item_group_information_notification_message = 0x7f0c047e;

  public static final int rc_item_group_notice_message = 0x7f0c047f;

  public static final int rc_item_hq_voice_message = 0x7f0c0480;

  public static final int rc_item_image_message = 0x7f0c0481;

  public static final int rc_item_information_notification_message = 0x7f0c0482;

  public static final int rc_item_location_message = 0x7f0c0483;

  public static final int rc_item_message = 0x7f0c0484;

  public static final int rc_item_message_with_group = 0x7f0c0485;

  public static final int rc_item_new_message_divider = 0x7f0c0486;

  public static final int rc_item_preview_fragment = 0x7f0c0487;

  public static final int rc_item_progress = 0x7f0c0488;

  public static final int rc_item_public_service_conversation = 0x7f0c0489;

  public static final int rc_item_public_service_input_menu = 0x7f0c048a;

  public static final int rc_item_public_service_input_menu_item = 0x7f0c048b;

  public static final int rc_item_public_service_input_menus = 0x7f0c048c;

  public static final int rc_item_public_service_list = 0x7f0c048d;

  public static final int rc_item_public_service_message = 0x7f0c048e;

  public static final int rc_item_public_service_multi_rich_content_message = 0x7f0c048f;

  public static final int rc_item_public_service_rich_content_message = 0x7f0c0490;

  public static final int rc_item_public_service_search = 0x7f0c0491;

  public static final int rc_item_rich_content_message = 0x7f0c0492;

  public static final int rc_item_share_coupon_message = 0x7f0c0493;

  public static final int rc_item_sight_message = 0x7f0c0494;

  public static final int rc_item_system_conversation = 0x7f0c0495;

  public static final int rc_item_text_message = 0x7f0c0496;

  public static final int rc_item_text_message_evaluate = 0x7f0c0497;

  public static final int rc_item_voice_message = 0x7f0c0498;

  public static final int rc_layout_network_unavailable = 0x7f0c0499;

  /**
   * rc_listitem_forward_select_member (0x49a) and rc_voip_listitem_select_member (0x4d9) share
   * part of their names but are far apart in value. Nothing in the numbers relates entries with
   * similar names.
   */
  public static final int rc_listitem_forward_select_member = 0x7f0c049a;

  public static final int rc_location_marker_info_window = 0x7f0c049b;

  public static final int rc_location_preview_activity = 0x7f0c049c;

  public static final int rc_location_preview_activity_2d = 0x7f0c049d;

  public static final int rc_location_real_time_activity = 0x7f0c049e;

  public static final int rc_location_real_time_activity_2d = 0x7f0c049f;

  public static final int rc_location_search_activity = 0x7f0c04a0;

  public static final int rc_location_search_item = 0x7f0c04a1;

  public static final int rc_location_search_title_bar = 0x7f0c04a2;

  public static final int rc_map_nearby_info_item = 0x7f0c04a3;

  public static final int rc_mention_list_item = 0x7f0c04a4;

  public static final int rc_mention_members = 0x7f0c04a5;

  public static final int rc_message_reference = 0x7f0c04a6;

  public static final int rc_notification_realtime_location = 0x7f0c04a7;

  public static final int rc_pic_popup_window = 0x7f0c04a8;

  public static final int rc_picprev_activity = 0x7f0c04a9;

  public static final int rc_picsel_activity = 0x7f0c04aa;

  public static final int rc_picsel_catalog_listview = 0x7f0c04ab;

  public static final int rc_picsel_grid_camera = 0x7f0c04ac;

  public static final int rc_picsel_grid_item = 0x7f0c04ad;

  public static final int rc_picsel_preview = 0x7f0c04ae;

  public static final int rc_picture_activity_video_play = 0x7f0c04af;

  public static final int rc_picture_album_folder_item = 0x7f0c04b0;

  public static final int rc_picture_alert_dialog = 0x7f0c04b1;

  public static final int rc_picture_camera_pop_layout = 0x7f0c04b2;

  public static final int rc_picture_empty = 0x7f0c04b3;

  public static final int rc_picture_image_grid_item = 0x7f0c04b4;

  public static final int rc_picture_image_preview = 0x7f0c04b5;

  public static final int rc_picture_item_camera = 0x7f0c04b6;

  public static final int rc_picture_preview = 0x7f0c04b7;

  public static final int rc_picture_selector = 0x7f0c04b8;

  public static final int rc_picture_wind_base_dialog_xml = 0x7f0c04b9;

  public static final int rc_picture_window_folder = 0x7f0c04ba;

  public static final int rc_plugin_location_activity = 0x7f0c04bb;

  public static final int rc_plugin_location_activity_2d = 0x7f0c04bc;

  public static final int rc_refresh_list_view = 0x7f0c04bd;

  public static final int rc_share_location_message = 0x7f0c04be;

  public static final int rc_sight_list_item = 0x7f0c04bf;

  public static final int rc_sight_play_control = 0x7f0c04c0;

  public static final int rc_sight_play_progress = 0x7f0c04c1;

  public static final int rc_sticker_activity = 0x7f0c04c2;

  public static final int rc_sticker_download = 0x7f0c04c3;

  public static final int rc_sticker_download_item = 0x7f0c04c4;

  public static final int rc_sticker_download_page = 0x7f0c04c5;

  public static final int rc_sticker_item = 0x7f0c04c6;

  public static final int rc_sticker_messsage_item = 0x7f0c04c7;

  public static final int rc_sticker_page = 0x7f0c04c8;

  public static final int rc_sticker_pages = 0x7f0c04c9;

  public static final int rc_sticker_popup = 0x7f0c04ca;

  public static final int rc_view_reference = 0x7f0c04cb;

  public static final int rc_voip_ac_muti_audio = 0x7f0c04cc;

  public static final int rc_voip_activity_select_member = 0x7f0c04cd;

  public static final int rc_voip_activity_single_call = 0x7f0c04ce;

  public static final int rc_voip_audio_call_user_info = 0x7f0c04cf;

  public static final int rc_voip_audio_call_user_info_incoming = 0x7f0c04d0;

  public static final int rc_voip_call_bottom_connected_button_layout = 0x7f0c04d1;

  public static final int rc_voip_call_bottom_incoming_button_layout = 0x7f0c04d2;

  public static final int rc_voip_call_user_info_incoming = 0x7f0c04d3;

  public static final int rc_voip_contact_container = 0x7f0c04d4;

  public static final int rc_voip_dialog_popup_prompt = 0x7f0c04d5;

  public static final int rc_voip_float_box = 0x7f0c04d6;

  public static final int rc_voip_item_incoming_maudio = 0x7f0c04d7;

  public static final int rc_voip_item_outgoing_maudio = 0x7f0c04d8;

  public static final int rc_voip_listitem_select_member = 0x7f0c04d9;

  public static final int rc_voip_msg_multi_call_end = 0x7f0c04da;

  public static final int rc_voip_multi_video_call = 0x7f0c04db;

  public static final int rc_voip_multi_video_calling_bottom_view = 0x7f0c04dc;

  public static final int rc_voip_multi_video_top_view = 0x7f0c04dd;

  public static final int rc_voip_observer_hint = 0x7f0c04de;

  public static final int rc_voip_pop_menu = 0x7f0c04df;

  public static final int rc_voip_user_info = 0x7f0c04e0;

  public static final int rc_voip_user_info_mutlaudio = 0x7f0c04e1;

  public static final int rc_voip_user_portrait = 0x7f0c04e2;

  public static final int rc_voip_video_call_user_info = 0x7f0c04e3;

  public static final int rc_voip_viewlet_remote_user = 0x7f0c04e4;

  public static final int rc_wi_block = 0x7f0c04e5;

  public static final int rc_wi_block_popup = 0x7f0c04e6;

  public static final int rc_wi_file_list_adapter = 0x7f0c04e7;

  public static final int rc_wi_notice = 0x7f0c04e8;

  public static final int rc_wi_vo_popup = 0x7f0c04e9;

  public static final int rider_evaluation_item = 0x7f0c04ea;

  public static final int scale_menu = 0x7f0c04eb;

  public static final int scanner_toolbar = 0x7f0c04ec;

  /**
   * Position 1261, or 0x4ed, the first of the sec_verify_ names. They run to sec_verify_title_bar
   * at 0x4f4, eight fields in all.
   */
  public static final int sec_verify_common_alert_dialog = 0x7f0c04ed;

  public static final int sec_verify_common_progress_dialog = 0x7f0c04ee;

  public static final int sec_verify_container = 0x7f0c04ef;

  public static final int sec_verify_page_agreement = 0x7f0c04f0;

  public static final int sec_verify_page_one_key_login = 0x7f0c04f1;

  public static final int sec_verify_page_one_key_login_ctcc = 0x7f0c04f2;

  public static final int sec_verify_popup_dialog = 0x7f0c04f3;

  public static final int sec_verify_title_bar = 0x7f0c04f4;

  public static final int select_dialog_item_material = 0x7f0c04f5;

  public static final int select_dialog_multichoice_material = 0x7f0c04f6;

  public static final int select_dialog_singlechoice_material = 0x7f0c04f7;

  public static final int smssdk_authorize_dialog = 0x7f0c04f8;

  public static final int smssdk_avatar_page = 0x7f0c04f9;

  public static final int smssdk_avatar_picker_item = 0x7f0c04fa;

  public static final int smssdk_avatar_picker_page = 0x7f0c04fb;

  public static final int smssdk_personal_info = 0x7f0c04fc;

  public static final int smssdk_popup_dialog = 0x7f0c04fd;

  public static final int smssdk_titlebar = 0x7f0c04fe;

  public static final int spinner_list = 0x7f0c04ff;

  public static final int srl_classics_footer = 0x7f0c0500;

  public static final int srl_classics_header = 0x7f0c0501;

  public static final int store_coupon_tab_item = 0x7f0c0502;

  public static final int super_vod_player_view = 0x7f0c0503;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0504;

  public static final int tab_item_text = 0x7f0c0505;

  /**
   * The field named test holds 0x506, position 1286. It is separate from act_test, activity_test
   * and the test_ fields that follow it.
   */
  public static final int test = 0x7f0c0506;

  public static final int test_action_chip = 0x7f0c0507;

  public static final int test_design_checkbox = 0x7f0c0508;

  public static final int test_reflow_chipgroup = 0x7f0c0509;

  public static final int test_toolbar = 0x7f0c050a;

  public static final int test_toolbar_custom_background = 0x7f0c050b;

  public static final int test_toolbar_elevation = 0x7f0c050c;

  public static final int test_toolbar_surface = 0x7f0c050d;

  public static final int text_view_with_line_height_from_appearance = 0x7f0c050e;

  public static final int text_view_with_line_height_from_layout = 0x7f0c050f;

  public static final int text_view_with_line_height_from_style = 0x7f0c0510;

  public static final int text_view_with_theme_line_height = 0x7f0c0511;

  public static final int text_view_without_line_height = 0x7f0c0512;

  public static final int tip_dialog_layout = 0x7f0c0513;

  public static final int toast_icon = 0x7f0c0514;

  /**
   * Position 1301, or 0x515, where the ucrop_ names begin. They end with ucrop_view at 0x51b, a
   * run of seven fields.
   */
  public static final int ucrop_activity_photobox = 0x7f0c0515;

  public static final int ucrop_aspect_ratio = 0x7f0c0516;

  public static final int ucrop_controls = 0x7f0c0517;

  public static final int ucrop_fragment_photobox = 0x7f0c0518;

  public static final int ucrop_layout_rotate_wheel = 0x7f0c0519;

  public static final int ucrop_layout_scale_wheel = 0x7f0c051a;

  public static final int ucrop_view = 0x7f0c051b;

  public static final int upsdk_app_dl_progress_dialog = 0x7f0c051c;

  public static final int upsdk_ota_update_view = 0x7f0c051d;

  public static final int v_login_secret_pwd = 0x7f0c051e;

  public static final int v_process_node = 0x7f0c051f;

  public static final int v_watermark = 0x7f0c0520;

  public static final int v_watermark_mixer = 0x7f0c0521;

  public static final int video_progress_layout = 0x7f0c0522;

  public static final int video_volume_brightness_progress_layout = 0x7f0c0523;

  public static final int view_add_download = 0x7f0c0524;

  public static final int view_add_download_horizontal = 0x7f0c0525;

  public static final int view_footer = 0x7f0c0526;

  public static final int view_item_quality = 0x7f0c0527;

  public static final int view_marker = 0x7f0c0528;

  public static final int visit_detail_head = 0x7f0c0529;

  public static final int vod_controller_float = 0x7f0c052a;

  public static final int vod_controller_fullscreen = 0x7f0c052b;

  public static final int vod_controller_window = 0x7f0c052c;

  public static final int wallet_relativelayout = 0x7f0c052d;

  public static final int word_item_video = 0x7f0c052e;

  /**
   * Second to last, position 1327, or 0x52f. Subtracting the first field from this one gives 1327,
   * one less than the span of the whole class.
   */
  public static final int zxing_barcode_scanner = 0x7f0c052f;

  /**
   * Last field, position 1328, or 0x530, so the class holds 1329 constants in all. In decimal it
   * is 2131494192, which leaves 2147483647 − 2131494192 = 15989455 below Integer.MAX_VALUE. Any
   * value added after this one must also be new, because a repeated literal would compile here but
   * could clash in a switch elsewhere.
   */
  public static final int zxing_capture = 0x7f0c0530;
}
