/*
 * Maps a sorted list of names to fixed int values and does nothing else. There is no method, no
 * mutable state and no call order to respect: a caller reads a field and passes the number on.
 * Each field is a static final int with a literal initializer, so Java treats it as a compile-time
 * constant and copies the number into any class that names it. The values rise in the same order
 * as the names, compared character by character. They skip numbers in places, so neighbouring
 * fields are not reliably one apart.
 */
package com.lib.rc;

/**
 * Declared final with only a private constructor, so no code outside this class can create an
 * instance or extend it. Every member is static and is reached through the class name, as in
 * R$drawable.rc_loading. Because the fields hold compile-time constants, a caller compiled against
 * one set of values keeps those numbers even if this class changes. It only picks up new values
 * when it is compiled again.
 */
public final class R$drawable
{
  /**
   * First and smallest value in the class, 2131230732. Being a constant expression, it can appear
   * as a case label in a switch over an int, and that holds for every field here. Since the values
   * rise with each entry, no two fields share a number, so using any of them as labels of one
   * switch never causes a duplicate-label error. The fields are primitives, so reading one never
   * yields null. Every value is positive, so a caller that uses 0 to mean none cannot collide with
   * a field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230732;
  public static final int abc_action_bar_item_background_material = 2131230733;
  public static final int abc_btn_borderless_material = 2131230734;
  public static final int abc_btn_check_material = 2131230735;
  public static final int abc_btn_check_material_anim = 2131230736;
  /**
   * The numeric suffix in a name does not give an offset. abc_btn_check_to_on_mtrl_000 is
   * 2131230737 and the _015 entry below is 2131230738, one apart rather than fifteen, so a caller
   * cannot build a value from the suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230737;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230738;
  public static final int abc_btn_colored_material = 2131230739;
  public static final int abc_btn_default_mtrl_shape = 2131230740;
  public static final int abc_btn_radio_material = 2131230741;
  public static final int abc_btn_radio_material_anim = 2131230742;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230743;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230744;
  /**
   * The same holds for the five-digit suffixes: _00001 holds 2131230745 and _00012 holds
   * 2131230746, again consecutive. Only the ordering of the names decides where an entry falls in
   * the numeric sequence.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230745;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230746;
  public static final int abc_cab_background_internal_bg = 2131230747;
  public static final int abc_cab_background_top_material = 2131230748;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230749;
  public static final int abc_control_background_material = 2131230750;
  public static final int abc_dialog_material_background = 2131230751;
  public static final int abc_edit_text_material = 2131230752;
  public static final int abc_ic_ab_back_material = 2131230753;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230754;
  public static final int abc_ic_clear_material = 2131230755;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230756;
  public static final int abc_ic_go_search_api_material = 2131230757;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230758;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230759;
  public static final int abc_ic_menu_overflow_material = 2131230760;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230761;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230762;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230763;
  public static final int abc_ic_search_api_material = 2131230764;
  public static final int abc_ic_star_black_16dp = 2131230765;
  public static final int abc_ic_star_black_36dp = 2131230766;
  public static final int abc_ic_star_black_48dp = 2131230767;
  public static final int abc_ic_star_half_black_16dp = 2131230768;
  public static final int abc_ic_star_half_black_36dp = 2131230769;
  public static final int abc_ic_star_half_black_48dp = 2131230770;
  public static final int abc_ic_voice_search_api_material = 2131230771;
  public static final int abc_item_background_holo_dark = 2131230772;
  public static final int abc_item_background_holo_light = 2131230773;
  /**
   * Names are compared character by character, not word by word. abc_list_divider_material
   * (2131230774) comes before abc_list_divider_mtrl_alpha (2131230775) because, after the shared
   * m, 'a' sorts before 't'.
   */
  public static final int abc_list_divider_material = 2131230774;
  public static final int abc_list_divider_mtrl_alpha = 2131230775;
  public static final int abc_list_focused_holo = 2131230776;
  public static final int abc_list_longpressed_holo = 2131230777;
  public static final int abc_list_pressed_holo_dark = 2131230778;
  public static final int abc_list_pressed_holo_light = 2131230779;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230780;
  public static final int abc_list_selector_background_transition_holo_light = 2131230781;
  public static final int abc_list_selector_disabled_holo_dark = 2131230782;
  public static final int abc_list_selector_disabled_holo_light = 2131230783;
  public static final int abc_list_selector_holo_dark = 2131230784;
  public static final int abc_list_selector_holo_light = 2131230785;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;
  public static final int abc_popup_background_mtrl_mult = 2131230787;
  public static final int abc_ratingbar_indicator_material = 2131230788;
  public static final int abc_ratingbar_material = 2131230789;
  public static final int abc_ratingbar_small_material = 2131230790;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230795;
  public static final int abc_seekbar_thumb_material = 2131230796;
  public static final int abc_seekbar_tick_mark_material = 2131230797;
  public static final int abc_seekbar_track_material = 2131230798;
  public static final int abc_spinner_mtrl_am_alpha = 2131230799;
  public static final int abc_spinner_textfield_background_material = 2131230800;
  public static final int abc_switch_thumb_material = 2131230801;
  public static final int abc_switch_track_mtrl_alpha = 2131230802;
  public static final int abc_tab_indicator_material = 2131230803;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230804;
  public static final int abc_text_cursor_material = 2131230805;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230806;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230807;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230808;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230809;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230810;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230811;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230812;
  public static final int abc_textfield_default_mtrl_alpha = 2131230813;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;
  public static final int abc_textfield_search_material = 2131230816;
  /**
   * Last entry with the abc_ prefix, at 2131230817. The next field, bg_search, holds 2131231037, a
   * jump of 220, so the values are not a dense range. Code that walks from one field to the next
   * by adding 1 lands on numbers that no field here holds.
   */
  public static final int abc_vector_test = 2131230817;
  public static final int bg_search = 2131231037;
  /**
   * The eight btn_ entries from here through btn_radio_on_to_off_mtrl_animation run without a gap,
   * from 2131231048 to 2131231055. That adjacency belongs to the current values only; nothing in
   * the class keeps it if the list changes.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231048;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231049;
  public static final int btn_checkbox_unchecked_mtrl = 2131231050;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231051;
  public static final int btn_radio_off_mtrl = 2131231052;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231053;
  public static final int btn_radio_on_mtrl = 2131231054;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231055;
  /**
   * The callkit_ entries start at 2131231074, nineteen above btn_radio_on_to_off_mtrl_animation
   * (2131231055). They then run consecutively through callkit_voip_iphone at 2131231086.
   */
  public static final int callkit_ic_nav_back_x = 2131231074;
  public static final int callkit_ic_search = 2131231075;
  public static final int callkit_ic_search_delete_x = 2131231076;
  public static final int callkit_ic_search_focused_x = 2131231077;
  public static final int callkit_ic_search_x = 2131231078;
  public static final int callkit_mult_video_user_clo_camera = 2131231079;
  public static final int callkit_mult_video_user_mute = 2131231080;
  public static final int callkit_mult_video_user_status = 2131231081;
  public static final int callkit_multiaudiouesrinfocontners = 2131231082;
  public static final int callkit_mute_unavailable = 2131231083;
  public static final int callkit_select_ic_nav_back_x = 2131231084;
  public static final int callkit_selector_icon_search = 2131231085;
  public static final int callkit_voip_iphone = 2131231086;
  /**
   * Lone entries separated by gaps follow. def_gif_bg at 2131231128 is 42 above 2131231086, and
   * download_btn_bg at 2131231141 is 13 above that. Names that sit next to each other in the
   * sorted list can still be far apart in value.
   */
  public static final int def_gif_bg = 2131231128;
  public static final int download_btn_bg = 2131231141;
  /**
   * The dt_ group runs from 2131231143 to 2131231150 with no holes. 2131231142, between
   * download_btn_bg and dt_back, belongs to no field in this class.
   */
  public static final int dt_back = 2131231143;
  public static final int dt_load_failure = 2131231144;
  public static final int dt_loading = 2131231145;
  public static final int dt_store_back = 2131231146;
  public static final int dt_store_emoji_fail = 2131231147;
  public static final int dt_store_setting2x = 2131231148;
  public static final int dt_store_sticker_fail = 2131231149;
  public static final int dt_video_progress = 2131231150;
  /**
   * A name with no underscore prefix sorts like any other. fire falls between dt_video_progress
   * and indicator_dot, at 2131231172.
   */
  public static final int fire = 2131231172;
  /**
   * indicator_dot, indicator_dot_normal and indicator_dot_selected hold 2131231265, 2131231266 and
   * 2131231267. A name always precedes its longer extensions, so the bare name takes the lowest of
   * the three values.
   */
  public static final int indicator_dot = 2131231265;
  public static final int indicator_dot_normal = 2131231266;
  public static final int indicator_dot_selected = 2131231267;
  /**
   * The notification_ block and notify_panel_notification_icon_bg form one unbroken run from
   * 2131231335 to 2131231346. notification_ sorts before notify_ because, after the shared
   * "notif", 'i' precedes 'y'.
   */
  public static final int notification_action_background = 2131231335;
  public static final int notification_bg = 2131231336;
  public static final int notification_bg_low = 2131231337;
  public static final int notification_bg_low_normal = 2131231338;
  public static final int notification_bg_low_pressed = 2131231339;
  public static final int notification_bg_normal = 2131231340;
  public static final int notification_bg_normal_pressed = 2131231341;
  public static final int notification_icon_background = 2131231342;
  public static final int notification_template_icon_bg = 2131231343;
  public static final int notification_template_icon_low_bg = 2131231344;
  public static final int notification_tile_bg = 2131231345;
  public static final int notify_panel_notification_icon_bg = 2131231346;
  /**
   * Start of the rc_ names, which make up most of the class. The first 152 of them hold the
   * consecutive values 2131231392 to 2131231543. An underscore sorts before lowercase letters, so
   * rc_ad_list_video_icon (2131231414) comes before rc_add_people (2131231415).
   */
  public static final int rc_ac_audio_file_icon = 2131231392;
  public static final int rc_ac_btn_file_download_open_button = 2131231393;
  public static final int rc_ac_file_preview = 2131231394;
  public static final int rc_ac_other_file_icon = 2131231395;
  public static final int rc_ac_ram_icon = 2131231396;
  public static final int rc_ac_sd_card_icon = 2131231397;
  public static final int rc_ac_text_file_icon = 2131231398;
  public static final int rc_ac_video_file_icon = 2131231399;
  public static final int rc_ad_list_audio_icon = 2131231400;
  public static final int rc_ad_list_file_checked = 2131231401;
  public static final int rc_ad_list_file_icon = 2131231402;
  public static final int rc_ad_list_file_unchecked = 2131231403;
  public static final int rc_ad_list_folder_icon = 2131231404;
  public static final int rc_ad_list_key_disable_icon = 2131231405;
  public static final int rc_ad_list_key_icon = 2131231406;
  public static final int rc_ad_list_numbers_disable_icon = 2131231407;
  public static final int rc_ad_list_numbers_icon = 2131231408;
  public static final int rc_ad_list_other_icon = 2131231409;
  public static final int rc_ad_list_pages_diable_icon = 2131231410;
  public static final int rc_ad_list_pages_icon = 2131231411;
  public static final int rc_ad_list_pdf_icon = 2131231412;
  public static final int rc_ad_list_ppt_icon = 2131231413;
  public static final int rc_ad_list_video_icon = 2131231414;
  public static final int rc_add_people = 2131231415;
  public static final int rc_an_voice_receive = 2131231416;
  public static final int rc_an_voice_sent = 2131231417;
  public static final int rc_audio_toggle = 2131231418;
  public static final int rc_audio_toggle_hover = 2131231419;
  public static final int rc_back_icon = 2131231420;
  public static final int rc_bg_black_cover = 2131231421;
  public static final int rc_bg_item = 2131231422;
  public static final int rc_bg_mentionlist_item = 2131231423;
  public static final int rc_bg_menu = 2131231424;
  public static final int rc_bg_sidebar = 2131231425;
  public static final int rc_bg_toast = 2131231426;
  public static final int rc_bg_voice_popup = 2131231427;
  public static final int rc_bottom_menu_dialog_style = 2131231428;
  public static final int rc_btn_download_cancel = 2131231429;
  public static final int rc_btn_input = 2131231430;
  public static final int rc_btn_open_file_normal = 2131231431;
  public static final int rc_btn_open_file_selected = 2131231432;
  public static final int rc_btn_pub_service_enter_hover = 2131231433;
  public static final int rc_btn_pub_service_enter_normal = 2131231434;
  public static final int rc_btn_pub_service_follow_hover = 2131231435;
  public static final int rc_btn_pub_service_follow_normal = 2131231436;
  public static final int rc_btn_public_service_enter_selector = 2131231437;
  public static final int rc_btn_public_service_unfollow_selector = 2131231438;
  /**
   * rc_btn_send (2131231439) precedes rc_btn_send_hover and rc_btn_send_normal (2131231440 and
   * 2131231441). The bare name is a prefix of both, and _hover comes before _normal because 'h'
   * sorts before 'n'.
   */
  public static final int rc_btn_send = 2131231439;
  public static final int rc_btn_send_hover = 2131231440;
  public static final int rc_btn_send_normal = 2131231441;
  public static final int rc_btn_voice = 2131231442;
  public static final int rc_btn_voice_hover = 2131231443;
  public static final int rc_btn_voice_normal = 2131231444;
  public static final int rc_complete = 2131231445;
  public static final int rc_complete_hover = 2131231446;
  public static final int rc_conner_gray_shape = 2131231447;
  public static final int rc_conversation_list_empty = 2131231448;
  public static final int rc_conversation_list_msg_send_failure = 2131231449;
  public static final int rc_conversation_list_msg_sending = 2131231450;
  public static final int rc_conversation_newmsg = 2131231451;
  public static final int rc_corner_location_style = 2131231452;
  public static final int rc_corner_popup_dialog_style = 2131231453;
  public static final int rc_corner_style = 2131231454;
  public static final int rc_corner_voice_style = 2131231455;
  public static final int rc_count_down_message_bubble = 2131231456;
  public static final int rc_count_down_preview_count = 2131231457;
  public static final int rc_count_down_preview_no_count = 2131231458;
  public static final int rc_cover_failed = 2131231459;
  public static final int rc_cover_loading = 2131231460;
  public static final int rc_cs_admin = 2131231461;
  public static final int rc_cs_admin_hover = 2131231462;
  public static final int rc_cs_admin_selector = 2131231463;
  public static final int rc_cs_back_icon = 2131231464;
  public static final int rc_cs_back_press = 2131231465;
  public static final int rc_cs_back_selector = 2131231466;
  public static final int rc_cs_button_bg = 2131231467;
  public static final int rc_cs_button_bg_hover = 2131231468;
  public static final int rc_cs_close = 2131231469;
  public static final int rc_cs_comment_bg = 2131231470;
  public static final int rc_cs_corner_single_check_style = 2131231471;
  public static final int rc_cs_default_portrait = 2131231472;
  public static final int rc_cs_delete = 2131231473;
  public static final int rc_cs_evaluate_plugin = 2131231474;
  public static final int rc_cs_evaluate_plugin_hover = 2131231475;
  public static final int rc_cs_evaluate_selector = 2131231476;
  public static final int rc_cs_follow = 2131231477;
  public static final int rc_cs_follow_hover = 2131231478;
  public static final int rc_cs_group_cancel_normal = 2131231479;
  public static final int rc_cs_group_cancel_pressed = 2131231480;
  public static final int rc_cs_group_check = 2131231481;
  public static final int rc_cs_group_checkbox_selector = 2131231482;
  public static final int rc_cs_group_dialog_cancel_selector = 2131231483;
  public static final int rc_cs_group_dialog_ok_selector = 2131231484;
  public static final int rc_cs_group_list_divide_line = 2131231485;
  public static final int rc_cs_group_ok_disabled = 2131231486;
  public static final int rc_cs_group_ok_normal = 2131231487;
  public static final int rc_cs_group_ok_pressed = 2131231488;
  public static final int rc_cs_group_ok_text_selector = 2131231489;
  public static final int rc_cs_group_uncheck = 2131231490;
  public static final int rc_cs_leave_message_bg = 2131231491;
  public static final int rc_cs_leave_message_bg_hover = 2131231492;
  public static final int rc_cs_leave_message_btn = 2131231493;
  public static final int rc_cs_list_divider_style = 2131231494;
  public static final int rc_cs_ratingbar = 2131231495;
  public static final int rc_cs_resolved = 2131231496;
  public static final int rc_cs_resolved_hover = 2131231497;
  public static final int rc_cs_star = 2131231498;
  public static final int rc_cs_star_hover = 2131231499;
  public static final int rc_cs_submit_comment = 2131231500;
  public static final int rc_cs_unresolved = 2131231501;
  public static final int rc_cs_unresolved_hover = 2131231502;
  public static final int rc_default_discussion_portrait = 2131231503;
  public static final int rc_default_group_portrait = 2131231504;
  /**
   * rc_default_discussion_portrait, rc_default_group_portrait and rc_default_portrait hold
   * 2131231503 to 2131231505. The plain portrait name is last because, right after rc_default_,
   * 'p' follows both 'd' and 'g'.
   */
  public static final int rc_default_portrait = 2131231505;
  public static final int rc_destruct_edit_text_background_selector = 2131231506;
  public static final int rc_destruct_emotion_toggle_selector = 2131231507;
  public static final int rc_destruct_keyboard_selector = 2131231508;
  public static final int rc_destruct_plugin_toggle_selector = 2131231509;
  public static final int rc_destruct_video_play = 2131231510;
  public static final int rc_destruct_voice_toggle_selector = 2131231511;
  public static final int rc_ed_pub_service_search_hover = 2131231512;
  public static final int rc_ed_pub_service_search_normal = 2131231513;
  public static final int rc_ed_public_service_search_selector = 2131231514;
  public static final int rc_edit_text_background = 2131231515;
  public static final int rc_edit_text_background_hover = 2131231516;
  public static final int rc_edit_text_background_selector = 2131231517;
  public static final int rc_emoji_grid_item_selector = 2131231518;
  public static final int rc_emotion_toggle = 2131231519;
  public static final int rc_emotion_toggle_hover = 2131231520;
  public static final int rc_emotion_toggle_selector = 2131231521;
  public static final int rc_encrypted_conversation_portrait = 2131231522;
  public static final int rc_ext_back = 2131231523;
  public static final int rc_ext_bg_edit_text_white = 2131231524;
  public static final int rc_ext_fire_img = 2131231525;
  public static final int rc_ext_fire_img_hover = 2131231526;
  public static final int rc_ext_fire_plugin_toggle = 2131231527;
  public static final int rc_ext_fire_plugin_toggle_hover = 2131231528;
  public static final int rc_ext_indicator = 2131231529;
  public static final int rc_ext_indicator_hover = 2131231530;
  public static final int rc_ext_location_marker = 2131231531;
  public static final int rc_ext_location_tip = 2131231532;
  public static final int rc_ext_locator = 2131231533;
  public static final int rc_ext_my_locator = 2131231534;
  public static final int rc_ext_plugin_fire = 2131231535;
  public static final int rc_ext_plugin_fire_pressed = 2131231536;
  public static final int rc_ext_plugin_fire_selector = 2131231537;
  public static final int rc_ext_plugin_image = 2131231538;
  public static final int rc_ext_plugin_image_pressed = 2131231539;
  public static final int rc_ext_plugin_image_selector = 2131231540;
  public static final int rc_ext_plugin_location = 2131231541;
  public static final int rc_ext_plugin_location_pressed = 2131231542;
  public static final int rc_ext_plugin_location_selector = 2131231543;
  /**
   * A gap of three: rc_ext_plugin_location_selector above is 2131231543 and this entry is
   * 2131231547, so no field here holds 2131231544 to 2131231546. A lookup keyed by these ints has
   * to treat such numbers as absent rather than assume every value in a range is defined.
   */
  public static final int rc_ext_plugin_toggle = 2131231547;
  public static final int rc_ext_plugin_toggle_hover = 2131231548;
  public static final int rc_ext_realtime_default_avatar = 2131231549;
  public static final int rc_ext_search_cancel = 2131231550;
  public static final int rc_ext_search_loading = 2131231551;
  public static final int rc_ext_tab_add = 2131231552;
  public static final int rc_ext_tab_setting = 2131231553;
  public static final int rc_ext_voice_btn_hover = 2131231554;
  public static final int rc_ext_voice_btn_normal = 2131231555;
  public static final int rc_file_disable_icon_key = 2131231556;
  public static final int rc_file_disable_icon_numbers = 2131231557;
  public static final int rc_file_disable_icon_pages = 2131231558;
  public static final int rc_file_icon_apk = 2131231559;
  public static final int rc_file_icon_audio = 2131231560;
  public static final int rc_file_icon_cancel = 2131231561;
  public static final int rc_file_icon_else = 2131231562;
  public static final int rc_file_icon_excel = 2131231563;
  public static final int rc_file_icon_file = 2131231564;
  public static final int rc_file_icon_key = 2131231565;
  public static final int rc_file_icon_numbers = 2131231566;
  public static final int rc_file_icon_pages = 2131231567;
  public static final int rc_file_icon_pdf = 2131231568;
  public static final int rc_file_icon_picture = 2131231569;
  public static final int rc_file_icon_ppt = 2131231570;
  public static final int rc_file_icon_video = 2131231571;
  public static final int rc_file_icon_word = 2131231572;
  public static final int rc_fire_audio_toggle = 2131231573;
  public static final int rc_fire_audio_toggle_hover = 2131231574;
  public static final int rc_fire_bg = 2131231575;
  public static final int rc_fire_edit_text_background_hover = 2131231576;
  public static final int rc_fire_keyboard = 2131231577;
  public static final int rc_fire_keyboard_hover = 2131231578;
  public static final int rc_fire_receiver_album = 2131231579;
  public static final int rc_fire_sender_album = 2131231580;
  public static final int rc_fr_file_list_ad_icon_file = 2131231581;
  public static final int rc_fr_file_list_ad_icon_folder = 2131231582;
  public static final int rc_grid_camera = 2131231583;
  public static final int rc_grid_image_default = 2131231584;
  public static final int rc_hq_loading = 2131231585;
  public static final int rc_hq_voice_message_download_error = 2131231586;
  public static final int rc_hq_voice_message_downloading_style = 2131231587;
  public static final int rc_ic_bubble_left = 2131231588;
  /**
   * rc_ic_bubble_left is 2131231588 and this entry is 2131231590, so 2131231589 is skipped. The
   * same one-number hole appears at rc_ic_bubble_right_file, which is 2131231595 after 2131231593.
   */
  public static final int rc_ic_bubble_left_file = 2131231590;
  public static final int rc_ic_bubble_no_left = 2131231591;
  public static final int rc_ic_bubble_no_right = 2131231592;
  public static final int rc_ic_bubble_right = 2131231593;
  public static final int rc_ic_bubble_right_file = 2131231595;
  public static final int rc_ic_bubble_video_left = 2131231596;
  public static final int rc_ic_bubble_white = 2131231597;
  public static final int rc_ic_checkbox_full = 2131231598;
  public static final int rc_ic_checkbox_none = 2131231599;
  /**
   * Jumps from 2131231599 to 2131231602, skipping two values after rc_ic_checkbox_none.
   */
  public static final int rc_ic_def_coversation_portrait = 2131231602;
  public static final int rc_ic_def_msg_portrait = 2131231603;
  public static final int rc_ic_def_rich_content = 2131231604;
  public static final int rc_ic_emoji_block = 2131231605;
  public static final int rc_ic_files_normal = 2131231606;
  public static final int rc_ic_files_pressed = 2131231607;
  public static final int rc_ic_files_selector = 2131231608;
  public static final int rc_ic_location = 2131231609;
  public static final int rc_ic_location_item_default = 2131231610;
  public static final int rc_ic_location_normal = 2131231611;
  public static final int rc_ic_location_pressed = 2131231612;
  public static final int rc_ic_message_block = 2131231613;
  public static final int rc_ic_multi_delete = 2131231614;
  public static final int rc_ic_multi_delete_enable = 2131231615;
  public static final int rc_ic_no = 2131231616;
  public static final int rc_ic_no_hover = 2131231617;
  public static final int rc_ic_no_selector = 2131231618;
  public static final int rc_ic_notice_loading = 2131231619;
  public static final int rc_ic_notice_point = 2131231620;
  public static final int rc_ic_notice_wraning = 2131231621;
  public static final int rc_ic_phone_normal = 2131231622;
  public static final int rc_ic_phone_pressed = 2131231623;
  public static final int rc_ic_phone_selector = 2131231624;
  public static final int rc_ic_reference_delete = 2131231625;
  /**
   * After rc_ic_reference_delete at 2131231625 this entry is 2131231629. rc_ic_star below jumps
   * further, from 2131231630 to 2131231645, leaving fourteen numbers unused.
   */
  public static final int rc_ic_setting_friends_add = 2131231629;
  public static final int rc_ic_setting_friends_delete = 2131231630;
  public static final int rc_ic_star = 2131231645;
  public static final int rc_ic_star_hover = 2131231646;
  public static final int rc_ic_star_selector = 2131231647;
  /**
   * Holds 2131231651, four above rc_ic_star_selector at 2131231647.
   */
  public static final int rc_ic_video_selector = 2131231651;
  public static final int rc_ic_voice_receive = 2131231652;
  /**
   * The three receive play entries are consecutive, 2131231653 to 2131231655, and so are the three
   * sent play entries, 2131231657 to 2131231659. Stepping through either trio by adding 1 to the
   * play1 field works only while those runs stay unbroken, which this class does not guarantee.
   */
  public static final int rc_ic_voice_receive_play1 = 2131231653;
  public static final int rc_ic_voice_receive_play2 = 2131231654;
  public static final int rc_ic_voice_receive_play3 = 2131231655;
  public static final int rc_ic_voice_sent = 2131231656;
  public static final int rc_ic_voice_sent_play1 = 2131231657;
  public static final int rc_ic_voice_sent_play2 = 2131231658;
  public static final int rc_ic_voice_sent_play3 = 2131231659;
  /**
   * rc_ic_volume_0 through rc_ic_volume_8 hold 2131231660 through 2131231668. Today rc_ic_volume_0
   * + 5 equals 2131231665, the value of rc_ic_volume_5. That arithmetic rests on the current
   * numbers only; listing the nine fields in an int array keeps the mapping correct whatever
   * values they take.
   */
  public static final int rc_ic_volume_0 = 2131231660;
  public static final int rc_ic_volume_1 = 2131231661;
  public static final int rc_ic_volume_2 = 2131231662;
  public static final int rc_ic_volume_3 = 2131231663;
  public static final int rc_ic_volume_4 = 2131231664;
  public static final int rc_ic_volume_5 = 2131231665;
  public static final int rc_ic_volume_6 = 2131231666;
  public static final int rc_ic_volume_7 = 2131231667;
  public static final int rc_ic_volume_8 = 2131231668;
  /**
   * rc_ic_volume_cancel (2131231669) directly follows rc_ic_volume_8. An offset of 9 from
   * rc_ic_volume_0 therefore lands on this field, not on a tenth level, so any index used that way
   * has to be bounded to 0 through 8.
   */
  public static final int rc_ic_volume_cancel = 2131231669;
  public static final int rc_ic_volume_wraning = 2131231670;
  public static final int rc_ic_warning = 2131231671;
  public static final int rc_ic_yes = 2131231672;
  public static final int rc_ic_yes_hover = 2131231673;
  public static final int rc_ic_yes_selector = 2131231674;
  public static final int rc_icon_admin = 2131231675;
  public static final int rc_icon_admin_hover = 2131231676;
  public static final int rc_icon_emoji_delete = 2131231677;
  public static final int rc_icon_fire_video_play = 2131231678;
  public static final int rc_icon_recommend = 2131231679;
  public static final int rc_icon_rt_message_left = 2131231680;
  public static final int rc_icon_rt_message_right = 2131231681;
  public static final int rc_icon_video_play = 2131231682;
  public static final int rc_icon_video_tag = 2131231683;
  public static final int rc_image_default = 2131231684;
  public static final int rc_image_download = 2131231685;
  public static final int rc_image_download_failed = 2131231686;
  public static final int rc_image_error = 2131231687;
  public static final int rc_img_camera = 2131231688;
  public static final int rc_input_sub_menu_bg = 2131231689;
  public static final int rc_item_fire_t = 2131231690;
  public static final int rc_item_list_selector = 2131231691;
  /**
   * Skips 2131231692 and 2131231693, since the field above holds 2131231691. From here, 139 fields
   * run without a hole up to rc_shape_bg_vertical_bar at 2131231832.
   */
  public static final int rc_item_top_list_selector = 2131231694;
  public static final int rc_keyboard = 2131231695;
  public static final int rc_keyboard_hover = 2131231696;
  public static final int rc_keyboard_selector = 2131231697;
  public static final int rc_loading = 2131231698;
  public static final int rc_location_bubble = 2131231699;
  public static final int rc_location_marker = 2131231700;
  public static final int rc_mebmer_delete = 2131231701;
  public static final int rc_menu_background_selector = 2131231702;
  public static final int rc_menu_keyboard = 2131231703;
  public static final int rc_menu_keyboard_hover = 2131231704;
  public static final int rc_menu_keyboard_selector = 2131231705;
  public static final int rc_menu_text = 2131231706;
  public static final int rc_menu_text_hover = 2131231707;
  public static final int rc_menu_text_selector = 2131231708;
  public static final int rc_menu_trangle = 2131231709;
  public static final int rc_message_checkbox = 2131231710;
  public static final int rc_multi_forward = 2131231711;
  public static final int rc_multi_forward_enable = 2131231712;
  public static final int rc_nearby_checked = 2131231713;
  public static final int rc_no = 2131231714;
  public static final int rc_no_hover = 2131231715;
  public static final int rc_no_sticker = 2131231716;
  public static final int rc_notification_connecting = 2131231717;
  public static final int rc_notification_connecting_animated = 2131231718;
  public static final int rc_notification_network_available = 2131231719;
  public static final int rc_origin_check_nor = 2131231720;
  public static final int rc_origin_check_sel = 2131231721;
  public static final int rc_pb_file_download_progress = 2131231722;
  public static final int rc_pb_file_download_progress_background = 2131231723;
  public static final int rc_pb_file_download_progress_progress = 2131231724;
  public static final int rc_picsel_back_normal = 2131231725;
  public static final int rc_picsel_back_pressed = 2131231726;
  public static final int rc_picsel_catalog_pic_shadow = 2131231727;
  public static final int rc_picsel_catalog_selected = 2131231728;
  public static final int rc_picsel_empty_pic = 2131231729;
  public static final int rc_picsel_pictype_normal = 2131231730;
  public static final int rc_picture_album_bg = 2131231731;
  public static final int rc_picture_anim_progress = 2131231732;
  public static final int rc_picture_btn_left_bottom_selector = 2131231733;
  public static final int rc_picture_btn_left_false = 2131231734;
  public static final int rc_picture_btn_left_true = 2131231735;
  public static final int rc_picture_btn_music_shape = 2131231736;
  public static final int rc_picture_btn_right_bottom_selector = 2131231737;
  public static final int rc_picture_btn_right_false = 2131231738;
  public static final int rc_picture_btn_right_true = 2131231739;
  public static final int rc_picture_check_green = 2131231740;
  public static final int rc_picture_check_normal = 2131231741;
  public static final int rc_picture_check_selected = 2131231742;
  public static final int rc_picture_check_selector = 2131231743;
  public static final int rc_picture_checkbox_selector = 2131231744;
  public static final int rc_picture_dialog_custom_bg = 2131231745;
  public static final int rc_picture_dialog_shadow = 2131231746;
  public static final int rc_picture_gif_tag = 2131231747;
  public static final int rc_picture_icon_back = 2131231748;
  public static final int rc_picture_icon_black_delete = 2131231749;
  public static final int rc_picture_icon_blue_org_normal = 2131231750;
  public static final int rc_picture_icon_camera = 2131231751;
  public static final int rc_picture_icon_checked = 2131231752;
  public static final int rc_picture_icon_close = 2131231753;
  public static final int rc_picture_icon_data_error = 2131231754;
  public static final int rc_picture_icon_def = 2131231755;
  public static final int rc_picture_icon_def_qq = 2131231756;
  public static final int rc_picture_icon_delete = 2131231757;
  public static final int rc_picture_icon_delete_photo = 2131231758;
  public static final int rc_picture_icon_grey_org_normal = 2131231759;
  public static final int rc_picture_icon_no_data = 2131231760;
  public static final int rc_picture_icon_placeholder = 2131231761;
  public static final int rc_picture_icon_progress = 2131231762;
  public static final int rc_picture_icon_sel = 2131231763;
  public static final int rc_picture_icon_sel_qq = 2131231764;
  public static final int rc_picture_icon_shadow_bg = 2131231765;
  public static final int rc_picture_icon_video = 2131231766;
  public static final int rc_picture_icon_video_play = 2131231767;
  public static final int rc_picture_icon_wechat_check = 2131231768;
  public static final int rc_picture_icon_wechat_down = 2131231769;
  public static final int rc_picture_icon_wechat_up = 2131231770;
  public static final int rc_picture_image_placeholder = 2131231771;
  public static final int rc_picture_item_select_bg = 2131231772;
  public static final int rc_picture_layer_progress = 2131231773;
  public static final int rc_picture_num_oval = 2131231774;
  public static final int rc_picture_num_oval_blue = 2131231775;
  public static final int rc_picture_orange_oval = 2131231776;
  public static final int rc_picture_original_blue_checkbox = 2131231777;
  public static final int rc_picture_original_checkbox = 2131231778;
  public static final int rc_picture_original_normal = 2131231779;
  public static final int rc_picture_original_selected = 2131231780;
  public static final int rc_picture_original_wechat_checkbox = 2131231781;
  public static final int rc_picture_original_wechat_normal = 2131231782;
  public static final int rc_picture_original_wechat_selected = 2131231783;
  public static final int rc_picture_preview_gallery_border_bg = 2131231784;
  public static final int rc_picture_sb_thumb = 2131231785;
  public static final int rc_picture_seek_bar_thumb_normal = 2131231786;
  public static final int rc_picture_seek_bar_thumb_pressed = 2131231787;
  public static final int rc_picture_send_button_bg = 2131231788;
  public static final int rc_picture_send_button_default_bg = 2131231789;
  public static final int rc_picture_wechat_select_cb = 2131231790;
  public static final int rc_plugin_default = 2131231791;
  public static final int rc_plugin_toggle_selector = 2131231792;
  public static final int rc_praise = 2131231793;
  public static final int rc_praise_hover = 2131231794;
  public static final int rc_progress_sending_style = 2131231795;
  public static final int rc_public_service_menu_bg = 2131231796;
  public static final int rc_radio_button_off = 2131231797;
  public static final int rc_radio_button_on = 2131231798;
  public static final int rc_read_receipt = 2131231799;
  public static final int rc_read_receipt_request = 2131231800;
  public static final int rc_read_receipt_request_button = 2131231801;
  public static final int rc_read_receipt_request_hover = 2131231802;
  public static final int rc_real_time_location_exit = 2131231803;
  public static final int rc_real_time_location_hide = 2131231804;
  public static final int rc_receive_voice_one = 2131231805;
  public static final int rc_receive_voice_three = 2131231806;
  public static final int rc_receive_voice_two = 2131231807;
  public static final int rc_rt_loc_myself = 2131231808;
  public static final int rc_rt_loc_other = 2131231809;
  public static final int rc_rt_location_arrow = 2131231810;
  public static final int rc_rt_location_bar = 2131231811;
  public static final int rc_search_icon = 2131231812;
  public static final int rc_sel_picsel_toolbar_back = 2131231813;
  public static final int rc_sel_picsel_toolbar_send = 2131231814;
  public static final int rc_select_check_nor = 2131231815;
  public static final int rc_select_check_sel = 2131231816;
  public static final int rc_select_conversation_checkbox = 2131231817;
  public static final int rc_select_multi_delete = 2131231818;
  public static final int rc_selector_grid_camera_mask = 2131231819;
  public static final int rc_selector_item_hover = 2131231820;
  public static final int rc_selector_item_hover_bottom = 2131231821;
  public static final int rc_selector_item_hover_top = 2131231822;
  public static final int rc_selector_multi_forward = 2131231823;
  public static final int rc_selector_title_back_press = 2131231824;
  public static final int rc_selector_title_pic_back_press = 2131231825;
  public static final int rc_send_toggle = 2131231826;
  public static final int rc_send_toggle_hover = 2131231827;
  public static final int rc_send_toggle_selector = 2131231828;
  public static final int rc_send_voice_one = 2131231829;
  public static final int rc_send_voice_three = 2131231830;
  public static final int rc_send_voice_two = 2131231831;
  public static final int rc_shape_bg_vertical_bar = 2131231832;
  /**
   * rc_shape_bg_vertical_bar above is 2131231832 and this entry is 2131231834, so 2131231833 is
   * unused here.
   */
  public static final int rc_sp_grid_mask = 2131231834;
  public static final int rc_sticker_bg = 2131231835;
  public static final int rc_sticker_bg_pressed = 2131231836;
  public static final int rc_sticker_load_fail = 2131231837;
  public static final int rc_sticker_load_fail_bg = 2131231838;
  public static final int rc_sticker_loading = 2131231839;
  public static final int rc_switch_btn = 2131231840;
  public static final int rc_tab_emoji = 2131231841;
  public static final int rc_unread_count_bg = 2131231842;
  public static final int rc_unread_msg_arrow = 2131231843;
  /**
   * 2131231844 is skipped between rc_unread_msg_arrow and this field. The next 81 fields are
   * consecutive, up to rce_staff_unvisible_background at 2131231925.
   */
  public static final int rc_unread_msg_bg_style = 2131231845;
  public static final int rc_unread_remind_list_count = 2131231846;
  public static final int rc_unread_remind_without_count = 2131231847;
  public static final int rc_voice_icon_left = 2131231848;
  public static final int rc_voice_icon_right = 2131231849;
  public static final int rc_voice_input_selector = 2131231850;
  public static final int rc_voice_input_toggle = 2131231851;
  public static final int rc_voice_input_toggle_hover = 2131231852;
  public static final int rc_voice_toggle_selector = 2131231853;
  public static final int rc_voice_unread = 2131231854;
  public static final int rc_voide_message_unread = 2131231855;
  /**
   * The rc_voip_ entries begin at 2131231856 and continue without a hole to rc_voip_whiteboard at
   * 2131231917, 62 fields in all.
   */
  public static final int rc_voip_add = 2131231856;
  public static final int rc_voip_audio_answer = 2131231857;
  public static final int rc_voip_audio_answer_hover = 2131231858;
  public static final int rc_voip_audio_answer_selector = 2131231859;
  public static final int rc_voip_audio_answer_selector_new = 2131231860;
  public static final int rc_voip_audio_left_cancel = 2131231861;
  public static final int rc_voip_audio_left_connected = 2131231862;
  public static final int rc_voip_audio_right_cancel = 2131231863;
  public static final int rc_voip_audio_right_connected = 2131231864;
  public static final int rc_voip_camera = 2131231865;
  public static final int rc_voip_camera_hover = 2131231866;
  public static final int rc_voip_camera_selector = 2131231867;
  public static final int rc_voip_checkbox = 2131231868;
  public static final int rc_voip_dialog_bg = 2131231869;
  public static final int rc_voip_disable_camera = 2131231870;
  public static final int rc_voip_disable_camera_hover = 2131231871;
  public static final int rc_voip_disable_camera_selector = 2131231872;
  public static final int rc_voip_float_audio = 2131231873;
  public static final int rc_voip_float_bg = 2131231874;
  public static final int rc_voip_float_video = 2131231875;
  public static final int rc_voip_handfree = 2131231876;
  public static final int rc_voip_handfree_hover = 2131231877;
  public static final int rc_voip_handup = 2131231878;
  public static final int rc_voip_hang_up = 2131231879;
  public static final int rc_voip_hang_up_hover = 2131231880;
  public static final int rc_voip_hangup_selector = 2131231881;
  public static final int rc_voip_icon_add = 2131231882;
  public static final int rc_voip_icon_camera = 2131231883;
  public static final int rc_voip_icon_checkbox_checked = 2131231884;
  public static final int rc_voip_icon_checkbox_hover = 2131231885;
  public static final int rc_voip_icon_checkbox_normal = 2131231886;
  public static final int rc_voip_icon_input_video = 2131231887;
  public static final int rc_voip_icon_input_video_pressed = 2131231888;
  public static final int rc_voip_iphone = 2131231889;
  public static final int rc_voip_iphone_hover = 2131231890;
  public static final int rc_voip_item_selector = 2131231891;
  public static final int rc_voip_menu_bg = 2131231892;
  public static final int rc_voip_minimize = 2131231893;
  public static final int rc_voip_more = 2131231894;
  public static final int rc_voip_mute = 2131231895;
  public static final int rc_voip_mute_hover = 2131231896;
  public static final int rc_voip_mute_selector = 2131231897;
  public static final int rc_voip_phone = 2131231898;
  /**
   * rc_voip_signal_1 to rc_voip_signal_6 sit at 2131231899 to 2131231904. Mapping a level n in 1
   * to 6 as rc_voip_signal_1 + (n - 1) gives 2131231901 for n = 3, which matches rc_voip_signal_3.
   * For n = 7 it gives 2131231905, which is rc_voip_single_audio_answer, so n must stay within 1
   * to 6.
   */
  public static final int rc_voip_signal_1 = 2131231899;
  public static final int rc_voip_signal_2 = 2131231900;
  public static final int rc_voip_signal_3 = 2131231901;
  public static final int rc_voip_signal_4 = 2131231902;
  public static final int rc_voip_signal_5 = 2131231903;
  public static final int rc_voip_signal_6 = 2131231904;
  public static final int rc_voip_single_audio_answer = 2131231905;
  public static final int rc_voip_single_audio_answer_hover = 2131231906;
  public static final int rc_voip_speaker_selector = 2131231907;
  public static final int rc_voip_switch_camera = 2131231908;
  public static final int rc_voip_vedio_answer_selector = 2131231909;
  public static final int rc_voip_vedio_answer_selector_new = 2131231910;
  public static final int rc_voip_video_answer = 2131231911;
  public static final int rc_voip_video_answer_hover = 2131231912;
  public static final int rc_voip_video_answer_hover_new = 2131231913;
  public static final int rc_voip_video_answer_new = 2131231914;
  public static final int rc_voip_video_left = 2131231915;
  public static final int rc_voip_video_right = 2131231916;
  public static final int rc_voip_whiteboard = 2131231917;
  public static final int rc_web_load_fail = 2131231918;
  public static final int rc_web_loading = 2131231919;
  public static final int rc_web_loading_style = 2131231920;
  public static final int rc_white_bg_shape = 2131231921;
  public static final int rc_youyulan = 2131231922;
  public static final int rc_zhongyulan = 2131231923;
  public static final int rc_zuoyulan = 2131231924;
  public static final int rce_staff_unvisible_background = 2131231925;
  /**
   * remove_btn_bg at 2131231929 follows rce_staff_unvisible_background at 2131231925. rce_ sorts
   * after every rc_ name because 'e' comes after the underscore.
   */
  public static final int remove_btn_bg = 2131231929;
  /**
   * A gap of 87, from 2131231929 to 2131232016.
   */
  public static final int stat_sys_third_app_notify = 2131232016;
  /**
   * The two tooltip_ entries are adjacent at 2131232042 and 2131232043, with dark before light.
   */
  public static final int tooltip_frame_dark = 2131232042;
  public static final int tooltip_frame_light = 2131232043;
  /**
   * From here to u2b50, 133 fields hold the consecutive values 2131232047 to 2131232179 with no
   * hole.
   */
  public static final int u1f004 = 2131232047;
  /**
   * Ordering is by characters, not length. u1f12 (2131232048) is shorter than its neighbours yet
   * falls between u1f004 and u1f30f, because at the fourth character '1' follows '0' and precedes
   * '3'.
   */
  public static final int u1f12 = 2131232048;
  public static final int u1f30f = 2131232049;
  public static final int u1f319 = 2131232050;
  public static final int u1f332 = 2131232051;
  public static final int u1f339 = 2131232052;
  public static final int u1f33b = 2131232053;
  public static final int u1f349 = 2131232054;
  public static final int u1f356 = 2131232055;
  public static final int u1f35a = 2131232056;
  public static final int u1f366 = 2131232057;
  public static final int u1f36b = 2131232058;
  public static final int u1f377 = 2131232059;
  public static final int u1f37b = 2131232060;
  public static final int u1f381 = 2131232061;
  public static final int u1f382 = 2131232062;
  public static final int u1f384 = 2131232063;
  public static final int u1f389 = 2131232064;
  public static final int u1f393 = 2131232065;
  public static final int u1f3a4 = 2131232066;
  public static final int u1f3b2 = 2131232067;
  public static final int u1f3b5 = 2131232068;
  public static final int u1f3c0 = 2131232069;
  public static final int u1f3c2 = 2131232070;
  public static final int u1f3e1 = 2131232071;
  public static final int u1f434 = 2131232072;
  public static final int u1f436 = 2131232073;
  public static final int u1f437 = 2131232074;
  public static final int u1f44a = 2131232075;
  public static final int u1f44c = 2131232076;
  public static final int u1f44d = 2131232077;
  public static final int u1f44e = 2131232078;
  public static final int u1f44f = 2131232079;
  public static final int u1f451 = 2131232080;
  public static final int u1f46a = 2131232081;
  public static final int u1f46b = 2131232082;
  public static final int u1f47b = 2131232083;
  public static final int u1f47c = 2131232084;
  public static final int u1f47d = 2131232085;
  public static final int u1f47f = 2131232086;
  public static final int u1f484 = 2131232087;
  public static final int u1f48a = 2131232088;
  public static final int u1f48b = 2131232089;
  public static final int u1f48d = 2131232090;
  public static final int u1f494 = 2131232091;
  public static final int u1f4a1 = 2131232092;
  public static final int u1f4a2 = 2131232093;
  public static final int u1f4a3 = 2131232094;
  public static final int u1f4a4 = 2131232095;
  public static final int u1f4a9 = 2131232096;
  public static final int u1f4aa = 2131232097;
  public static final int u1f4b0 = 2131232098;
  public static final int u1f4da = 2131232099;
  public static final int u1f4de = 2131232100;
  public static final int u1f4e2 = 2131232101;
  public static final int u1f525 = 2131232102;
  public static final int u1f52b = 2131232103;
  public static final int u1f556 = 2131232104;
  public static final int u1f600 = 2131232105;
  public static final int u1f601 = 2131232106;
  public static final int u1f602 = 2131232107;
  public static final int u1f603 = 2131232108;
  public static final int u1f605 = 2131232109;
  public static final int u1f606 = 2131232110;
  public static final int u1f607 = 2131232111;
  public static final int u1f608 = 2131232112;
  public static final int u1f609 = 2131232113;
  public static final int u1f60a = 2131232114;
  public static final int u1f60b = 2131232115;
  public static final int u1f60c = 2131232116;
  public static final int u1f60d = 2131232117;
  public static final int u1f60e = 2131232118;
  public static final int u1f60f = 2131232119;
  public static final int u1f611 = 2131232120;
  public static final int u1f612 = 2131232121;
  public static final int u1f613 = 2131232122;
  public static final int u1f614 = 2131232123;
  public static final int u1f615 = 2131232124;
  public static final int u1f616 = 2131232125;
  public static final int u1f618 = 2131232126;
  public static final int u1f61a = 2131232127;
  public static final int u1f61c = 2131232128;
  public static final int u1f61d = 2131232129;
  public static final int u1f61e = 2131232130;
  public static final int u1f61f = 2131232131;
  public static final int u1f621 = 2131232132;
  public static final int u1f622 = 2131232133;
  public static final int u1f623 = 2131232134;
  public static final int u1f624 = 2131232135;
  public static final int u1f628 = 2131232136;
  public static final int u1f629 = 2131232137;
  public static final int u1f62a = 2131232138;
  public static final int u1f62b = 2131232139;
  public static final int u1f62c = 2131232140;
  public static final int u1f62d = 2131232141;
  public static final int u1f62e = 2131232142;
  public static final int u1f62f = 2131232143;
  public static final int u1f630 = 2131232144;
  public static final int u1f631 = 2131232145;
  public static final int u1f632 = 2131232146;
  public static final int u1f633 = 2131232147;
  public static final int u1f634 = 2131232148;
  public static final int u1f635 = 2131232149;
  public static final int u1f636 = 2131232150;
  public static final int u1f637 = 2131232151;
  public static final int u1f648 = 2131232152;
  public static final int u1f649 = 2131232153;
  public static final int u1f64a = 2131232154;
  public static final int u1f64f = 2131232155;
  public static final int u1f680 = 2131232156;
  public static final int u1f6ab = 2131232157;
  public static final int u1f6b2 = 2131232158;
  public static final int u1f6bf = 2131232159;
  public static final int u1f91d = 2131232160;
  /**
   * u23f0 (2131232161) comes after u1f91d (2131232160) because the second character, '2', follows
   * '1'. The u2 names then run consecutively to u2b50.
   */
  public static final int u23f0 = 2131232161;
  public static final int u23f3 = 2131232162;
  public static final int u2600 = 2131232163;
  public static final int u2601 = 2131232164;
  public static final int u2614 = 2131232165;
  public static final int u2615 = 2131232166;
  public static final int u261d = 2131232167;
  public static final int u263a = 2131232168;
  public static final int u26a1 = 2131232169;
  public static final int u26bd = 2131232170;
  public static final int u26c4 = 2131232171;
  public static final int u26c5 = 2131232172;
  public static final int u270a = 2131232173;
  public static final int u270b = 2131232174;
  public static final int u270c = 2131232175;
  public static final int u270f = 2131232176;
  public static final int u2744 = 2131232177;
  public static final int u2764 = 2131232178;
  public static final int u2b50 = 2131232179;
  /**
   * upsdk_ names sort after every u followed by a digit, since 'p' comes after all digits. Their
   * values start at 2131232220, 41 above u2b50.
   */
  public static final int upsdk_btn_emphasis_normal_layer = 2131232220;
  public static final int upsdk_cancel_normal = 2131232221;
  /**
   * 2131232222 is skipped between upsdk_cancel_normal and this entry.
   */
  public static final int upsdk_third_download_bg = 2131232223;
  /**
   * Largest value in the class, 2131232224. It sits 16251423 below Integer.MAX_VALUE (2147483647),
   * so adding a small offset to any field here cannot overflow an int. The span from the first
   * field, 2131232224 - 2131230732 = 1492, also fits easily in an int.
   */
  public static final int upsdk_update_all_button = 2131232224;

  /**
   * The only constructor, private and never called within the class, so no instance is ever made
   * here. Apart from reflection, callers can only read the static fields.
   */
  private R$drawable() {}
}
