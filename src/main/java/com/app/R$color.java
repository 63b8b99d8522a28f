/*
 * Holds a flat table of named int constants and nothing else: 700 public static final fields, with
 * no methods and no state that changes. The values start at 0x7f060000 and rise by one per field
 * in the order listed, ending at 0x7f0602bb. Each name therefore maps to its own distinct int, and
 * the low 16 bits of a value give its zero-based position in the list. Other code reads the
 * constants by name. Because each one is a compile-time constant, its value is copied into the
 * calling code when that code is compiled, not looked up here at run time.
 */
package com.app;

/**
 * The class is final and has only static members, so it cannot be subclassed. An instance made
 * through the implicit default constructor carries no data. Names are listed in ascending
 * character-code order. For example, the leading underscore of the first six names sorts before
 * any lowercase letter, because '_' is 0x5F and 'a' is 0x61.
 */
public final class R$color {
  /**
   * This is the lowest value, 0x7f060000, which is 2131099648 in decimal. Subtracting this base
   * from any constant in the class gives its index, so this one is index 0. The top bit is clear,
   * because 0x7f is below 0x80. This and every later value is therefore a positive int, and
   * comparing or sorting them needs no unsigned handling.
   */
  public static final int _xpopup_content_color = 0x7f060000;

  /**
   * The value is exactly one above the line before. Since all the fields are constant variables,
   * any of them may be used as a case label in a switch, and each label stays distinct because no
   * two values are equal.
   */
  public static final int _xpopup_dark_color = 0x7f060001;

  public static final int _xpopup_list_dark_divider = 0x7f060002;

  public static final int _xpopup_list_divider = 0x7f060003;

  public static final int _xpopup_title_color = 0x7f060004;

  /**
   * Last of the six names that share the leading-underscore prefix, at index 5. The next line
   * continues at 0x7f060006, so there is no gap in the numbering between groups of names.
   */
  public static final int _xpopup_white_color = 0x7f060005;

  /**
   * A run of 24 constants sharing one prefix begins here and spans 0x7f060006 through 0x7f06001d.
   * Count check: 0x1d minus 0x06 is 0x17, or 23, and adding one for the inclusive end gives 24.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060008;

  public static final int abc_btn_colored_text_material = 0x7f060009;

  public static final int abc_color_highlight_material = 0x7f06000a;

  public static final int abc_hint_foreground_material_dark = 0x7f06000b;

  public static final int abc_hint_foreground_material_light = 0x7f06000c;

  public static final int abc_input_method_navigation_guard = 0x7f06000d;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000e;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000f;

  public static final int abc_primary_text_material_dark = 0x7f060010;

  public static final int abc_primary_text_material_light = 0x7f060011;

  /**
   * A name that is a strict prefix of another sorts first. So this name, at 0x12, precedes the
   * three longer names below that extend it with an underscore suffix, at 0x13, 0x14 and 0x15.
   */
  public static final int abc_search_url_text = 0x7f060012;

  public static final int abc_search_url_text_normal = 0x7f060013;

  public static final int abc_search_url_text_pressed = 0x7f060014;

  public static final int abc_search_url_text_selected = 0x7f060015;

  public static final int abc_secondary_text_material_dark = 0x7f060016;

  public static final int abc_secondary_text_material_light = 0x7f060017;

  public static final int abc_tint_btn_checkable = 0x7f060018;

  public static final int abc_tint_default = 0x7f060019;

  public static final int abc_tint_edittext = 0x7f06001a;

  public static final int abc_tint_seek_thumb = 0x7f06001b;

  public static final int abc_tint_spinner = 0x7f06001c;

  /**
   * This closes the 24-constant run at index 0x1d, or 29. A value outside 0x7f060006..0x7f06001d
   * cannot belong to this prefix.
   */
  public static final int abc_tint_switch_track = 0x7f06001d;

  /**
   * Three names beginning with the same six letters sit at 0x1e, 0x1f and 0x20, the shortest
   * first. Giving a new name a hand-picked value inside the range 0x7f060000..0x7f0602bb would
   * make it equal to an existing constant, because every int in that range is already taken.
   */
  public static final int accent = 0x7f06001e;

  public static final int accent_material_dark = 0x7f06001f;

  public static final int accent_material_light = 0x7f060020;

  /**
   * Index 0x21, which is 33 in decimal. Its longer variant on the next line is 0x22, again because
   * the shorter name sorts first.
   */
  public static final int action_bar_bg = 0x7f060021;

  public static final int action_bar_bg_50pct = 0x7f060022;

  public static final int add_download_info_background = 0x7f060023;

  /**
   * A 52-constant group begins here, running from 0x7f060024 to 0x7f060057. The low-16-bit indices
   * are 36 through 87.
   */
  public static final int alivc_333 = 0x7f060024;

  public static final int alivc_base_white = 0x7f060025;

  public static final int alivc_beauty_level_height = 0x7f060026;

  public static final int alivc_beauty_level_normal = 0x7f060027;

  public static final int alivc_beauty_level_text_selector = 0x7f060028;

  public static final int alivc_bg_download = 0x7f060029;

  public static final int alivc_bg_next = 0x7f06002a;

  public static final int alivc_bg_rate_bar = 0x7f06002b;

  public static final int alivc_bg_rate_selected = 0x7f06002c;

  public static final int alivc_bg_record_time = 0x7f06002d;

  public static final int alivc_blue = 0x7f06002e;

  public static final int alivc_chooser_bg = 0x7f06002f;

  public static final int alivc_chooser_indicator_bg = 0x7f060030;

  public static final int alivc_chooser_pager_bg = 0x7f060031;

  public static final int alivc_color_action_list_dialog_background = 0x7f060032;

  public static final int alivc_color_gray = 0x7f060033;

  public static final int alivc_color_player_background = 0x7f060034;

  public static final int alivc_color_player_clear_logs = 0x7f060035;

  public static final int alivc_color_player_colorAccent = 0x7f060036;

  public static final int alivc_color_player_list_item_press = 0x7f060037;

  public static final int alivc_color_player_manager_background = 0x7f060038;

  public static final int alivc_color_player_setting = 0x7f060039;

  public static final int alivc_color_player_setting_background = 0x7f06003a;

  public static final int alivc_color_player_tab_defaut = 0x7f06003b;

  public static final int alivc_color_pusher_colorAccent = 0x7f06003c;

  public static final int alivc_color_rate_item = 0x7f06003d;

  public static final int alivc_common_line_gray = 0x7f06003e;

  public static final int alivc_common_white = 0x7f06003f;

  public static final int alivc_crop_media_control_activated_color = 0x7f060040;

  public static final int alivc_crop_seek_bar_padding = 0x7f060041;

  public static final int alivc_dialog_bg_translucent = 0x7f060042;

  public static final int alivc_dialog_error_bg = 0x7f060043;

  public static final int alivc_dialog_gesture_bg = 0x7f060044;

  public static final int alivc_gesture_text_color = 0x7f060045;

  public static final int alivc_green = 0x7f060046;

  public static final int alivc_info_text_duration = 0x7f060047;

  public static final int alivc_line_gray_light = 0x7f060048;

  public static final int alivc_line_gray_white = 0x7f060049;

  public static final int alivc_music_gray = 0x7f06004a;

  public static final int alivc_orange = 0x7f06004b;

  public static final int alivc_rate_text = 0x7f06004c;

  public static final int alivc_record_music_singer_text = 0x7f06004d;

  public static final int alivc_record_music_titile_text = 0x7f06004e;

  public static final int alivc_red = 0x7f06004f;

  public static final int alivc_speed_text_color_blue = 0x7f060050;

  public static final int alivc_svideo_gray_alpha = 0x7f060051;

  public static final int alivc_svideo_tab_indicator_color = 0x7f060052;

  public static final int alivc_svideo_text_gray_light = 0x7f060053;

  public static final int alivc_text_333 = 0x7f060054;

  public static final int alivc_text_confirm = 0x7f060055;

  public static final int alivc_transparent = 0x7f060056;

  public static final int alivc_white = 0x7f060057;

  /**
   * These two names and the group before them differ at their fifth character: 'c' (0x63) comes
   * before 'i' (0x69). That places this pair after the 52-constant group, at 0x58 and 0x59.
   */
  public static final int alivic_crop_effect_bg_color = 0x7f060058;

  public static final int alivic_record_effect_bg_color = 0x7f060059;

  /**
   * The next group begins here and holds 33 constants, from 0x7f06005a through 0x7f06007a. The
   * five names ending in digits 1 to 5 take consecutive values 0x5a to 0x5e, but those digits do
   * not determine the values; position in the list does.
   */
  public static final int aliyun_animation_filter_color1 = 0x7f06005a;

  public static final int aliyun_animation_filter_color2 = 0x7f06005b;

  public static final int aliyun_animation_filter_color3 = 0x7f06005c;

  public static final int aliyun_animation_filter_color4 = 0x7f06005d;

  public static final int aliyun_animation_filter_color5 = 0x7f06005e;

  public static final int aliyun_base_color_bg = 0x7f06005f;

  public static final int aliyun_black = 0x7f060060;

  /**
   * The percentage in the name has no bearing on the value. The constant is simply index 0x61, or
   * 97.
   */
  public static final int aliyun_black_opacity_30pct = 0x7f060061;

  public static final int aliyun_color_record_duraton = 0x7f060062;

  public static final int aliyun_defalut_primary_color_alpha30 = 0x7f060063;

  public static final int aliyun_download_progress = 0x7f060064;

  public static final int aliyun_editor_overlay_line = 0x7f060065;

  public static final int aliyun_halftransparent = 0x7f060066;

  public static final int aliyun_music_colorPrimary = 0x7f060067;

  public static final int aliyun_music_select_actionbar_bg = 0x7f060068;

  public static final int aliyun_qupai_transparent = 0x7f060069;

  public static final int aliyun_rate_item_select_bg = 0x7f06006a;

  public static final int aliyun_record_fill_progress = 0x7f06006b;

  public static final int aliyun_red = 0x7f06006c;

  public static final int aliyun_svideo_tab_text_color_selector = 0x7f06006d;

  public static final int aliyun_timeline_backgound_color = 0x7f06006e;

  public static final int aliyun_timeline_background_del_color = 0x7f06006f;

  public static final int aliyun_tint_color = 0x7f060070;

  public static final int aliyun_tools_bar_color = 0x7f060071;

  public static final int aliyun_transparent = 0x7f060072;

  public static final int aliyun_video_color_action_bar_bg = 0x7f060073;

  public static final int aliyun_video_color_effect_bg_color = 0x7f060074;

  public static final int aliyun_video_color_effect_item_bg = 0x7f060075;

  public static final int aliyun_white = 0x7f060076;

  public static final int aliyun_white_alpha_50 = 0x7f060077;

  public static final int aliyun_white_opacity_30pct = 0x7f060078;

  public static final int aliyun_white_opacity_50pct = 0x7f060079;

  public static final int aliyun_white_opacity_60pct = 0x7f06007a;

  /**
   * This single name sits at index 0x7b, or 123, between two prefix groups. Its value is
   * 2131099648 + 123 = 2131099771 in decimal.
   */
  public static final int app_base_theme_color = 0x7f06007b;

  /**
   * Six constants sharing a prefix occupy 0x7c through 0x81. Their decimal values run from
   * 2131099772 to 2131099777.
   */
  public static final int aweme_loading_view_background = 0x7f06007c;

  public static final int aweme_loading_view_text_color = 0x7f06007d;

  public static final int aweme_network_error_button_color = 0x7f06007e;

  public static final int aweme_network_error_content_color = 0x7f06007f;

  public static final int aweme_network_error_dialog_bg = 0x7f060080;

  public static final int aweme_network_error_title_color = 0x7f060081;

  /**
   * Three names with a shared prefix sit at 0x82, 0x83 and 0x84. The base name is followed by its
   * two longer variants.
   */
  public static final int b2c_main_bg = 0x7f060082;

  public static final int b2c_sale_price_color = 0x7f060083;

  public static final int b2c_sale_price_origin_color = 0x7f060084;

  /**
   * Paired names ending in dark and light are adjacent, with dark first, because 'd' (0x64)
   * precedes 'l' (0x6C). Here the light value is the dark value plus one: 0x85 and 0x86. The same
   * holds for the pair on the next two lines, 0x87 and 0x88.
   */
  public static final int background_floating_material_dark = 0x7f060085;

  public static final int background_floating_material_light = 0x7f060086;

  public static final int background_material_dark = 0x7f060087;

  public static final int background_material_light = 0x7f060088;

  /**
   * Three names with a two-letter prefix take 0x89, 0x8a and 0x8b. They are followed by a
   * three-name group at 0x8c through 0x8e.
   */
  public static final int bg_black = 0x7f060089;

  public static final int bg_color = 0x7f06008a;

  public static final int bg_effect_manager = 0x7f06008b;

  public static final int biz_audio_progress_bg = 0x7f06008c;

  public static final int biz_audio_progress_first = 0x7f06008d;

  public static final int biz_audio_progress_second = 0x7f06008e;

  /**
   * Worked decoding example: a log showing 2131099791 minus the base 2131099648 leaves 143, which
   * is 0x8f and the index of this line. The reverse also holds: 0x7f06008f & 0xFFFF gives 143.
   */
  public static final int black = 0x7f06008f;

  /**
   * The names with suffixes on this line and the next come after the bare name above, at 0x90 and
   * 0x91, following the shorter-name-first order.
   */
  public static final int black_a10_color = 0x7f060090;

  public static final int black_alpha_50 = 0x7f060091;

  /**
   * The 50-constant group that starts here spans 0x7f060092 to 0x7f0600c3. Count check: 0xc3 minus
   * 0x92 is 0x31, or 49, plus one is 50.
   */
  public static final int bqmm_background_tab_pressed = 0x7f060092;

  public static final int bqmm_delete_button_background_color = 0x7f060093;

  public static final int bqmm_delete_button_border_color = 0x7f060094;

  public static final int bqmm_delete_button_text_color = 0x7f060095;

  public static final int bqmm_download_button_background_color_download = 0x7f060096;

  public static final int bqmm_download_button_background_color_downloaded = 0x7f060097;

  public static final int bqmm_download_button_border_color_download = 0x7f060098;

  public static final int bqmm_download_button_border_color_downloaded = 0x7f060099;

  public static final int bqmm_download_button_progress_background_color = 0x7f06009a;

  public static final int bqmm_download_button_progress_color = 0x7f06009b;

  public static final int bqmm_download_button_text_color_download = 0x7f06009c;

  public static final int bqmm_download_button_text_color_downloaded = 0x7f06009d;

  public static final int bqmm_download_button_text_color_downloading = 0x7f06009e;

  public static final int bqmm_emoji_detail_download_button_progress_background_color = 0x7f06009f;

  public static final int bqmm_emoji_detail_download_button_progress_color = 0x7f0600a0;

  public static final int bqmm_emoji_package_detail_download_button_progress_background_color = 0x7f0600a1;

  public static final int bqmm_emoji_package_detail_download_button_progress_color = 0x7f0600a2;

  public static final int bqmm_failed_get_package_text_color = 0x7f0600a3;

  public static final int bqmm_keyboard_background_color = 0x7f0600a4;

  public static final int bqmm_keyboard_network_error_text_color = 0x7f0600a5;

  public static final int bqmm_keyboard_shop_button_background_color = 0x7f0600a6;

  public static final int bqmm_keyboard_shop_button_color = 0x7f0600a7;

  public static final int bqmm_message_tip_background_color = 0x7f0600a8;

  public static final int bqmm_message_tip_text_color_1 = 0x7f0600a9;

  public static final int bqmm_message_tip_text_color_2 = 0x7f0600aa;

  public static final int bqmm_pop_bg = 0x7f0600ab;

  public static final int bqmm_preload_button_background_color = 0x7f0600ac;

  public static final int bqmm_preload_button_border_color = 0x7f0600ad;

  public static final int bqmm_preload_button_progress_background_color = 0x7f0600ae;

  public static final int bqmm_preload_button_progress_color = 0x7f0600af;

  public static final int bqmm_preload_button_text_color_download = 0x7f0600b0;

  public static final int bqmm_preload_button_text_color_downloading = 0x7f0600b1;

  public static final int bqmm_preload_covered_layout_background_color = 0x7f0600b2;

  public static final int bqmm_preload_package_name_text_color = 0x7f0600b3;

  public static final int bqmm_recommend_download_button_progress_background_color = 0x7f0600b4;

  public static final int bqmm_recommend_download_button_progress_color = 0x7f0600b5;

  public static final int bqmm_refresh_button_background_color = 0x7f0600b6;

  public static final int bqmm_refresh_button_text_color = 0x7f0600b7;

  public static final int bqmm_reload_button_background_color = 0x7f0600b8;

  public static final int bqmm_reload_button_border_color = 0x7f0600b9;

  public static final int bqmm_reload_button_text_color = 0x7f0600ba;

  public static final int bqmm_shop_network_error_text_color = 0x7f0600bb;

  public static final int bqmm_sort_button_color = 0x7f0600bc;

  public static final int bqmm_sort_finish_button_color = 0x7f0600bd;

  public static final int bqmm_tab_background_color = 0x7f0600be;

  public static final int bqmm_tab_selected_color = 0x7f0600bf;

  public static final int bqmm_titlebar_bg = 0x7f0600c0;

  public static final int bqmm_titletext_tc = 0x7f0600c1;

  public static final int bqmm_transparent = 0x7f0600c2;

  /**
   * Last entry of the 50-constant group, at index 0xc3, or 195. The following line moves on to a
   * new prefix at 0xc4.
   */
  public static final int bqmm_ui_image_bg = 0x7f0600c3;

  /**
   * Six names arranged as three dark/light pairs take 0xc4 through 0xc9. In each pair the light
   * value is one above the dark value.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f0600c4;

  public static final int bright_foreground_disabled_material_light = 0x7f0600c5;

  public static final int bright_foreground_inverse_material_dark = 0x7f0600c6;

  public static final int bright_foreground_inverse_material_light = 0x7f0600c7;

  public static final int bright_foreground_material_dark = 0x7f0600c8;

  public static final int bright_foreground_material_light = 0x7f0600c9;

  public static final int button_material_dark = 0x7f0600ca;

  public static final int button_material_light = 0x7f0600cb;

  /**
   * A 20-constant group runs from 0x7f0600cc to 0x7f0600df. Its indices run from 204 to 223.
   */
  public static final int callkit_black = 0x7f0600cc;

  public static final int callkit_color_90mask = 0x7f0600cd;

  public static final int callkit_color_actionbar_bg = 0x7f0600ce;

  public static final int callkit_color_bar_bg = 0x7f0600cf;

  public static final int callkit_color_normal_text = 0x7f0600d0;

  public static final int callkit_color_primary = 0x7f0600d1;

  public static final int callkit_color_text_operation_disable = 0x7f0600d2;

  public static final int callkit_conference_call_list_divider = 0x7f0600d3;

  public static final int callkit_conference_select_member_bottom_color = 0x7f0600d4;

  public static final int callkit_divider = 0x7f0600d5;

  public static final int callkit_groupchatmembers = 0x7f0600d6;

  public static final int callkit_mutlaudiouserinfobackgroud = 0x7f0600d7;

  public static final int callkit_normal_text = 0x7f0600d8;

  public static final int callkit_search_edit_text_underline = 0x7f0600d9;

  public static final int callkit_search_edit_text_underline_focused = 0x7f0600da;

  public static final int callkit_search_highlight = 0x7f0600db;

  public static final int callkit_search_more_items = 0x7f0600dc;

  public static final int callkit_search_text_color = 0x7f0600dd;

  public static final int callkit_search_text_color_hint = 0x7f0600de;

  public static final int callkit_shadowcolor = 0x7f0600df;

  /**
   * Four names sharing one prefix occupy 0xe0 through 0xe3, or 224 to 227.
   */
  public static final int cardview_dark_background = 0x7f0600e0;

  public static final int cardview_light_background = 0x7f0600e1;

  public static final int cardview_shadow_end_color = 0x7f0600e2;

  public static final int cardview_shadow_start_color = 0x7f0600e3;

  public static final int checkbox_themeable_attribute_color = 0x7f0600e4;

  /**
   * Nine constants sharing a prefix take 0xe5 through 0xed. The three-digit numbers inside some of
   * the names are part of the names only, not of the values.
   */
  public static final int chuck_colorAccent = 0x7f0600e5;

  public static final int chuck_colorPrimary = 0x7f0600e6;

  public static final int chuck_colorPrimaryDark = 0x7f0600e7;

  public static final int chuck_status_300 = 0x7f0600e8;

  public static final int chuck_status_400 = 0x7f0600e9;

  public static final int chuck_status_500 = 0x7f0600ea;

  public static final int chuck_status_default = 0x7f0600eb;

  public static final int chuck_status_error = 0x7f0600ec;

  public static final int chuck_status_requested = 0x7f0600ed;

  /**
   * Names written in camel case start here. Letters are compared by character code, so
   * "colorAccent" (second 'o' at position 2) follows the group above, which has 'h' at that
   * position.
   */
  public static final int colorAccent = 0x7f0600ee;

  public static final int colorAccent2 = 0x7f0600ef;

  public static final int colorBackground = 0x7f0600f0;

  public static final int colorBackground2 = 0x7f0600f1;

  public static final int colorFloating = 0x7f0600f2;

  public static final int colorGray4 = 0x7f0600f3;

  public static final int colorHighlight = 0x7f0600f4;

  public static final int colorPrimary = 0x7f0600f5;

  public static final int colorPrimaryDark = 0x7f0600f6;

  public static final int colorPrimary_alpha_five = 0x7f0600f7;

  public static final int colorTintRed = 0x7f0600f8;

  /**
   * Uppercase 'T' (0x54) sorts before '_' (0x5F), so the camel-case name above precedes this one.
   * The eight zero digits in this name have no relation to its value, 0x7f0600f9, which is index
   * 249 like any other entry there.
   */
  public static final int color_00000000 = 0x7f0600f9;

  public static final int color_bg = 0x7f0600fa;

  public static final int color_list_item_hover = 0x7f0600fb;

  public static final int color_sight_black = 0x7f0600fc;

  public static final int color_sight_capture_button_circle_outer = 0x7f0600fd;

  public static final int color_sight_divider_line = 0x7f0600fe;

  public static final int color_sight_primary = 0x7f0600ff;

  /**
   * The low byte carries over here. The entry before this is 0x7f0600ff, and this one is
   * 0x7f060100, index 256. Recovering an index needs the mask 0xFFFF, not 0xFF: 0x100 & 0xFF would
   * give 0 and collide with the first constant.
   */
  public static final int color_sight_record_reminder_shadow = 0x7f060100;

  public static final int color_sight_white = 0x7f060101;

  public static final int color_visti_end = 0x7f060102;

  public static final int color_visti_start = 0x7f060103;

  public static final int color_xieyi = 0x7f060104;

  public static final int comoon_colorPrimary_alpha_five = 0x7f060105;

  public static final int compose_edit_text = 0x7f060106;

  public static final int compose_tip = 0x7f060107;

  public static final int corner_color = 0x7f060108;

  /**
   * This name sorts before the ones below that begin with the same three letters, because at the
   * fifth character 'l' (0x6C) comes before 'u' (0x75).
   */
  public static final int defalut_primary_color = 0x7f060109;

  public static final int defalut_primary_color_alpha30 = 0x7f06010a;

  public static final int default_bg = 0x7f06010b;

  public static final int default_progress_background_color = 0x7f06010c;

  public static final int default_progress_color = 0x7f06010d;

  public static final int delete_download_info_background = 0x7f06010e;

  /**
   * A 38-constant group with the "design_" prefix runs from 0x7f06010f to 0x7f060134. Count check:
   * 0x134 minus 0x10f is 0x25, or 37, plus one is 38.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f06010f;

  public static final int design_box_stroke_color = 0x7f060110;

  /**
   * The 13 names from here to 0x11d mirror the 13 suffixes that follow from 0x11e, in the same
   * order. Matching entries therefore differ by 13. For example, this line is 0x111, and the same
   * suffix without "dark" is 0x11e. The offset comes from list position alone, so adding a name
   * inside either block would break it.
   */
  public static final int design_dark_default_color_background = 0x7f060111;

  public static final int design_dark_default_color_error = 0x7f060112;

  public static final int design_dark_default_color_on_background = 0x7f060113;

  public static final int design_dark_default_color_on_error = 0x7f060114;

  public static final int design_dark_default_color_on_primary = 0x7f060115;

  public static final int design_dark_default_color_on_secondary = 0x7f060116;

  public static final int design_dark_default_color_on_surface = 0x7f060117;

  public static final int design_dark_default_color_primary = 0x7f060118;

  public static final int design_dark_default_color_primary_dark = 0x7f060119;

  public static final int design_dark_default_color_primary_variant = 0x7f06011a;

  public static final int design_dark_default_color_secondary = 0x7f06011b;

  public static final int design_dark_default_color_secondary_variant = 0x7f06011c;

  public static final int design_dark_default_color_surface = 0x7f06011d;

  /**
   * Start of the second block of 13 described above, at 0x11e. Its last entry is 0x12a, which is
   * 0x11d + 13.
   */
  public static final int design_default_color_background = 0x7f06011e;

  public static final int design_default_color_error = 0x7f06011f;

  public static final int design_default_color_on_background = 0x7f060120;

  public static final int design_default_color_on_error = 0x7f060121;

  public static final int design_default_color_on_primary = 0x7f060122;

  public static final int design_default_color_on_secondary = 0x7f060123;

  public static final int design_default_color_on_surface = 0x7f060124;

  public static final int design_default_color_primary = 0x7f060125;

  public static final int design_default_color_primary_dark = 0x7f060126;

  public static final int design_default_color_primary_variant = 0x7f060127;

  public static final int design_default_color_secondary = 0x7f060128;

  public static final int design_default_color_secondary_variant = 0x7f060129;

  public static final int design_default_color_surface = 0x7f06012a;

  public static final int design_error = 0x7f06012b;

  /**
   * Seven related names, 0x12c through 0x132, close out the "design_" group together with the two
   * entries after them at 0x133 and 0x134.
   */
  public static final int design_fab_shadow_end_color = 0x7f06012c;

  public static final int design_fab_shadow_mid_color = 0x7f06012d;

  public static final int design_fab_shadow_start_color = 0x7f06012e;

  public static final int design_fab_stroke_end_inner_color = 0x7f06012f;

  public static final int design_fab_stroke_end_outer_color = 0x7f060130;

  public static final int design_fab_stroke_top_inner_color = 0x7f060131;

  public static final int design_fab_stroke_top_outer_color = 0x7f060132;

  public static final int design_icon_tint = 0x7f060133;

  public static final int design_snackbar_background_color = 0x7f060134;

  /**
   * Two more dark/light pairs at 0x135 to 0x138. Each light value is again its dark partner plus
   * one.
   */
  public static final int dim_foreground_disabled_material_dark = 0x7f060135;

  public static final int dim_foreground_disabled_material_light = 0x7f060136;

  public static final int dim_foreground_material_dark = 0x7f060137;

  public static final int dim_foreground_material_light = 0x7f060138;

  public static final int effect_bg_color = 0x7f060139;

  public static final int effect_font_bottom_tab_indicator = 0x7f06013a;

  public static final int error_color_material_dark = 0x7f06013b;

  public static final int error_color_material_light = 0x7f06013c;

  /**
   * Three similar names follow in this order: this one, the one with an underscore suffix, and
   * then the one ending in 's'. That is because '_' (0x5F) sorts before 's' (0x73). Their values
   * are 0x13d, 0x13e and 0x13f.
   */
  public static final int foreground_color = 0x7f06013d;

  public static final int foreground_color_word = 0x7f06013e;

  public static final int foreground_colors = 0x7f06013f;

  public static final int foreground_material_dark = 0x7f060140;

  public static final int foreground_material_light = 0x7f060141;

  public static final int gray_light = 0x7f060142;

  public static final int gray_tabtext = 0x7f060143;

  public static final int grey = 0x7f060144;

  public static final int grey_divider = 0x7f060145;

  public static final int highlighted_text_material_dark = 0x7f060146;

  public static final int highlighted_text_material_light = 0x7f060147;

  public static final int home_tab_selector_check = 0x7f060148;

  public static final int image_accent = 0x7f060149;

  public static final int image_primary = 0x7f06014a;

  public static final int image_primary_dark = 0x7f06014b;

  public static final int interest_tag = 0x7f06014c;

  public static final int laser_color = 0x7f06014d;

  public static final int main_activity_bg_color = 0x7f06014e;

  public static final int main_text_color = 0x7f06014f;

  public static final int main_text_sub_color = 0x7f060150;

  public static final int main_text_sub_color2 = 0x7f060151;

  public static final int main_theme_color = 0x7f060152;

  /**
   * The "material_" group runs from 0x7f060153 to 0x7f060167, 21 constants in all.
   */
  public static final int material_blue_grey_800 = 0x7f060153;

  public static final int material_blue_grey_900 = 0x7f060154;

  public static final int material_blue_grey_950 = 0x7f060155;

  public static final int material_deep_teal_200 = 0x7f060156;

  public static final int material_deep_teal_500 = 0x7f060157;

  public static final int material_grey_100 = 0x7f060158;

  public static final int material_grey_300 = 0x7f060159;

  /**
   * Digits are compared as characters, not as numbers. So the name ending in 50 follows the one
   * ending in 300 ('5' is above '3') and comes before the one ending in 600. Its value is 0x15a.
   */
  public static final int material_grey_50 = 0x7f06015a;

  public static final int material_grey_600 = 0x7f06015b;

  public static final int material_grey_800 = 0x7f06015c;

  public static final int material_grey_850 = 0x7f06015d;

  public static final int material_grey_900 = 0x7f06015e;

  /**
   * Nine names from here to 0x167 follow a fixed pattern of three prefixes, each with three
   * suffixes. The suffixes sort in the order disabled, emphasis_high_type, emphasis_medium.
   */
  public static final int material_on_background_disabled = 0x7f06015f;

  public static final int material_on_background_emphasis_high_type = 0x7f060160;

  public static final int material_on_background_emphasis_medium = 0x7f060161;

  public static final int material_on_primary_disabled = 0x7f060162;

  public static final int material_on_primary_emphasis_high_type = 0x7f060163;

  public static final int material_on_primary_emphasis_medium = 0x7f060164;

  public static final int material_on_surface_disabled = 0x7f060165;

  public static final int material_on_surface_emphasis_high_type = 0x7f060166;

  public static final int material_on_surface_emphasis_medium = 0x7f060167;

  public static final int media_control_activated_color = 0x7f060168;

  /**
   * The "mtrl_" group starts here and covers 0x7f060169 to 0x7f06019c. That is 52 constants (0x33
   * + 1), the second-largest run with a shared prefix.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060169;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f06016a;

  public static final int mtrl_bottom_nav_item_tint = 0x7f06016b;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f06016c;

  public static final int mtrl_btn_bg_color_selector = 0x7f06016d;

  public static final int mtrl_btn_ripple_color = 0x7f06016e;

  public static final int mtrl_btn_stroke_color_selector = 0x7f06016f;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060170;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060171;

  public static final int mtrl_btn_text_color_disabled = 0x7f060172;

  public static final int mtrl_btn_text_color_selector = 0x7f060173;

  public static final int mtrl_btn_transparent_bg_color = 0x7f060174;

  public static final int mtrl_calendar_item_stroke_color = 0x7f060175;

  public static final int mtrl_calendar_selected_range = 0x7f060176;

  public static final int mtrl_card_view_foreground = 0x7f060177;

  public static final int mtrl_card_view_ripple = 0x7f060178;

  public static final int mtrl_chip_background_color = 0x7f060179;

  public static final int mtrl_chip_close_icon_tint = 0x7f06017a;

  public static final int mtrl_chip_ripple_color = 0x7f06017b;

  public static final int mtrl_chip_surface_color = 0x7f06017c;

  public static final int mtrl_chip_text_color = 0x7f06017d;

  public static final int mtrl_choice_chip_background_color = 0x7f06017e;

  public static final int mtrl_choice_chip_ripple_color = 0x7f06017f;

  public static final int mtrl_choice_chip_text_color = 0x7f060180;

  public static final int mtrl_error = 0x7f060181;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f060182;

  public static final int mtrl_extended_fab_ripple_color = 0x7f060183;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f060184;

  public static final int mtrl_fab_ripple_color = 0x7f060185;

  public static final int mtrl_filled_background_color = 0x7f060186;

  public static final int mtrl_filled_icon_tint = 0x7f060187;

  public static final int mtrl_filled_stroke_color = 0x7f060188;

  public static final int mtrl_indicator_text_color = 0x7f060189;

  public static final int mtrl_navigation_item_background_color = 0x7f06018a;

  public static final int mtrl_navigation_item_icon_tint = 0x7f06018b;

  public static final int mtrl_navigation_item_text_color = 0x7f06018c;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06018d;

  public static final int mtrl_outlined_icon_tint = 0x7f06018e;

  public static final int mtrl_outlined_stroke_color = 0x7f06018f;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060190;

  public static final int mtrl_scrim_color = 0x7f060191;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060192;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060193;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060194;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060195;

  public static final int mtrl_tabs_ripple_color = 0x7f060196;

  public static final int mtrl_text_btn_text_color_selector = 0x7f060197;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060198;

  public static final int mtrl_textinput_disabled_color = 0x7f060199;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06019a;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f06019b;

  /**
   * Last of the 52 "mtrl_" constants, at index 0x19c, or 412.
   */
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06019c;

  /**
   * Three names at 0x19d, 0x19e and 0x19f. The next value, 0x1a0, begins a new name.
   */
  public static final int notification_action_color_filter = 0x7f06019d;

  public static final int notification_icon_bg_color = 0x7f06019e;

  public static final int notification_material_background_media_default_color = 0x7f06019f;

  public static final int oto_main_bg = 0x7f0601a0;

  public static final int overlay_color = 0x7f0601a1;

  /**
   * Eight names from here to 0x1a9 form four dark/light pairs. In each pair the light value is the
   * dark value plus one.
   */
  public static final int primary_dark_material_dark = 0x7f0601a2;

  public static final int primary_dark_material_light = 0x7f0601a3;

  public static final int primary_material_dark = 0x7f0601a4;

  public static final int primary_material_light = 0x7f0601a5;

  public static final int primary_text_default_material_dark = 0x7f0601a6;

  public static final int primary_text_default_material_light = 0x7f0601a7;

  public static final int primary_text_disabled_material_dark = 0x7f0601a8;

  public static final int primary_text_disabled_material_light = 0x7f0601a9;

  public static final int progress_bar_bg_color = 0x7f0601aa;

  /**
   * A ten-constant group spans 0x7f0601ab to 0x7f0601b4. The percentages in some names do not
   * match their values, which are consecutive indices 427 to 436.
   */
  public static final int qupai_balloon_tip_bg_cyan = 0x7f0601ab;

  public static final int qupai_black_opacity_30pct = 0x7f0601ac;

  public static final int qupai_black_opacity_50pct = 0x7f0601ad;

  public static final int qupai_black_opacity_60pct = 0x7f0601ae;

  public static final int qupai_black_opacity_70pct = 0x7f0601af;

  public static final int qupai_black_opacity_80pct = 0x7f0601b0;

  public static final int qupai_line_gray_75 = 0x7f0601b1;

  public static final int qupai_text_dialog_nickname = 0x7f0601b2;

  public static final int qupai_text_dialog_vcode = 0x7f0601b3;

  public static final int qupai_white_opacity_30pct = 0x7f0601b4;

  /**
   * The largest group starts here: 135 constants from 0x7f0601b5 to 0x7f06023b. This first name
   * has an uppercase 'E' (0x45), which sorts before the lowercase 'a' (0x61) of the next name.
   */
  public static final int rc_EmoticonTab_bg_select_color = 0x7f0601b5;

  public static final int rc_ad_file_list_no_select_file_text_state = 0x7f0601b6;

  public static final int rc_ad_file_list_select_file_text_state = 0x7f0601b7;

  public static final int rc_app_color_black = 0x7f0601b8;

  public static final int rc_app_color_blue = 0x7f0601b9;

  public static final int rc_app_color_burn = 0x7f0601ba;

  public static final int rc_app_color_grey = 0x7f0601bb;

  public static final int rc_app_color_white = 0x7f0601bc;

  public static final int rc_background_main_color = 0x7f0601bd;

  public static final int rc_btn_file_list_send = 0x7f0601be;

  public static final int rc_common_phrases_bg_color = 0x7f0601bf;

  public static final int rc_common_phrases_divider_color = 0x7f0601c0;

  public static final int rc_common_phrases_list_item_color = 0x7f0601c1;

  public static final int rc_common_phrases_stroke_color = 0x7f0601c2;

  public static final int rc_common_phrases_title_color = 0x7f0601c3;

  public static final int rc_conversation_list_divider_color = 0x7f0601c4;

  public static final int rc_conversation_top_bg = 0x7f0601c5;

  public static final int rc_destruct_voice_color = 0x7f0601c6;

  public static final int rc_disable_white_color = 0x7f0601c7;

  public static final int rc_divider_color = 0x7f0601c8;

  public static final int rc_divider_line = 0x7f0601c9;

  public static final int rc_draft_color = 0x7f0601ca;

  public static final int rc_emoji_grid_item_bg = 0x7f0601cb;

  public static final int rc_ext_root_menu_item_text_color = 0x7f0601cc;

  public static final int rc_ext_sub_menu_item_text_color = 0x7f0601cd;

  public static final int rc_extension_normal = 0x7f0601ce;

  public static final int rc_input_bg = 0x7f0601cf;

  public static final int rc_input_gap_color = 0x7f0601d0;

  public static final int rc_location_text = 0x7f0601d1;

  public static final int rc_main_theme = 0x7f0601d2;

  public static final int rc_main_theme_lucency = 0x7f0601d3;

  public static final int rc_map_list_divider_color = 0x7f0601d4;

  public static final int rc_map_list_text_color = 0x7f0601d5;

  public static final int rc_map_list_text_grey_color = 0x7f0601d6;

  public static final int rc_map_search_highlight_color = 0x7f0601d7;

  public static final int rc_map_send_enabled = 0x7f0601d8;

  public static final int rc_map_send_not_enabled = 0x7f0601d9;

  public static final int rc_mentioned_color = 0x7f0601da;

  public static final int rc_message_user_name = 0x7f0601db;

  public static final int rc_new_message_divider_text_color = 0x7f0601dc;

  public static final int rc_normal_bg = 0x7f0601dd;

  public static final int rc_notice_normal = 0x7f0601de;

  public static final int rc_notice_text = 0x7f0601df;

  public static final int rc_notice_warning = 0x7f0601e0;

  public static final int rc_notification_bg = 0x7f0601e1;

  public static final int rc_picprev_toolbar_transparent = 0x7f0601e2;

  public static final int rc_picsel_catalog_shadow = 0x7f0601e3;

  public static final int rc_picsel_grid_mask = 0x7f0601e4;

  public static final int rc_picsel_grid_mask_pressed = 0x7f0601e5;

  public static final int rc_picsel_toolbar = 0x7f0601e6;

  public static final int rc_picsel_toolbar_send_disable = 0x7f0601e7;

  public static final int rc_picsel_toolbar_send_normal = 0x7f0601e8;

  public static final int rc_picsel_toolbar_send_pressed = 0x7f0601e9;

  public static final int rc_picsel_toolbar_send_text_disable = 0x7f0601ea;

  public static final int rc_picsel_toolbar_send_text_normal = 0x7f0601eb;

  public static final int rc_picsel_toolbar_transparent = 0x7f0601ec;

  /**
   * Thirty-six names from here to 0x210 carry digit and letter suffixes. Shorter suffixes come
   * first when one extends another, as with "_20" at 0x1ed before "_20c064" at 0x1ee. The
   * characters in a suffix never feed into the value.
   */
  public static final int rc_picture_color_20 = 0x7f0601ed;

  public static final int rc_picture_color_20c064 = 0x7f0601ee;

  public static final int rc_picture_color_394a3e = 0x7f0601ef;

  public static final int rc_picture_color_4d = 0x7f0601f0;

  public static final int rc_picture_color_4e4d4e = 0x7f0601f1;

  public static final int rc_picture_color_53575e = 0x7f0601f2;

  public static final int rc_picture_color_70 = 0x7f0601f3;

  public static final int rc_picture_color_80 = 0x7f0601f4;

  public static final int rc_picture_color_9b = 0x7f0601f5;

  public static final int rc_picture_color_a83 = 0x7f0601f6;

  public static final int rc_picture_color_aab2bd = 0x7f0601f7;

  public static final int rc_picture_color_ba3 = 0x7f0601f8;

  public static final int rc_picture_color_bfe85d = 0x7f0601f9;

  public static final int rc_picture_color_black = 0x7f0601fa;

  public static final int rc_picture_color_blue = 0x7f0601fb;

  public static final int rc_picture_color_db = 0x7f0601fc;

  public static final int rc_picture_color_e = 0x7f0601fd;

  /**
   * This name ends in eight characters, but the value is the ordinary next index, 0x7f0601fe, or
   * 510. Nothing in the name is parsed to produce it.
   */
  public static final int rc_picture_color_e0ff6100 = 0x7f0601fe;

  public static final int rc_picture_color_eb = 0x7f0601ff;

  /**
   * The third hex digit carries over again. The line above is 0x1ff and this is 0x200, index 512,
   * which is why index arithmetic must keep all 16 low bits.
   */
  public static final int rc_picture_color_ec = 0x7f060200;

  public static final int rc_picture_color_f0 = 0x7f060201;

  public static final int rc_picture_color_f2 = 0x7f060202;

  public static final int rc_picture_color_fa = 0x7f060203;

  public static final int rc_picture_color_fa632d = 0x7f060204;

  public static final int rc_picture_color_ffd042 = 0x7f060205;

  public static final int rc_picture_color_ffe85d = 0x7f060206;

  public static final int rc_picture_color_grey = 0x7f060207;

  public static final int rc_picture_color_grey_3e = 0x7f060208;

  public static final int rc_picture_color_half_grey = 0x7f060209;

  public static final int rc_picture_color_light_grey = 0x7f06020a;

  public static final int rc_picture_color_transparent = 0x7f06020b;

  public static final int rc_picture_color_transparent_e0db = 0x7f06020c;

  public static final int rc_picture_color_transparent_white = 0x7f06020d;

  public static final int rc_picture_color_white = 0x7f06020e;

  public static final int rc_picture_list_text_color = 0x7f06020f;

  public static final int rc_picture_preview_text_color = 0x7f060210;

  public static final int rc_plugins_bg = 0x7f060211;

  public static final int rc_popup_dialog_list_divider_color = 0x7f060212;

  public static final int rc_popup_dialog_prompt_cancel_color = 0x7f060213;

  public static final int rc_popup_dialog_prompt_clear_color = 0x7f060214;

  public static final int rc_popup_dialog_prompt_ok_color = 0x7f060215;

  public static final int rc_popup_dialog_text_color = 0x7f060216;

  public static final int rc_read_receipt_status = 0x7f060217;

  public static final int rc_reference_bar_bg_color = 0x7f060218;

  public static final int rc_reference_color_gray_text = 0x7f060219;

  public static final int rc_reference_color_white = 0x7f06021a;

  public static final int rc_reference_content_color = 0x7f06021b;

  public static final int rc_reference_normal_text_color = 0x7f06021c;

  public static final int rc_reference_received_mark_bg = 0x7f06021d;

  public static final int rc_reference_received_title = 0x7f06021e;

  public static final int rc_reference_sent_mark_bg = 0x7f06021f;

  public static final int rc_reference_sent_title = 0x7f060220;

  public static final int rc_reference_text_link_color = 0x7f060221;

  public static final int rc_rich_content = 0x7f060222;

  public static final int rc_rich_title = 0x7f060223;

  public static final int rc_text_color_primary = 0x7f060224;

  public static final int rc_text_color_primary_inverse = 0x7f060225;

  public static final int rc_text_color_secondary = 0x7f060226;

  public static final int rc_text_color_tertiary = 0x7f060227;

  public static final int rc_text_main_color = 0x7f060228;

  public static final int rc_text_voice = 0x7f060229;

  public static final int rc_voice_cancel = 0x7f06022a;

  public static final int rc_voice_color = 0x7f06022b;

  public static final int rc_voice_color_left = 0x7f06022c;

  public static final int rc_voice_color_right = 0x7f06022d;

  /**
   * Twelve names sharing a longer sub-prefix run from 0x22e to 0x239 inside the large group.
   * Indices 558 to 569.
   */
  public static final int rc_voip_background_color = 0x7f06022e;

  public static final int rc_voip_check_disable = 0x7f06022f;

  public static final int rc_voip_check_enable = 0x7f060230;

  public static final int rc_voip_color_backgroud_text = 0x7f060231;

  public static final int rc_voip_color_divider_line = 0x7f060232;

  public static final int rc_voip_color_left = 0x7f060233;

  public static final int rc_voip_color_normal_text = 0x7f060234;

  public static final int rc_voip_color_primary = 0x7f060235;

  public static final int rc_voip_color_right = 0x7f060236;

  public static final int rc_voip_reminder_shadow = 0x7f060237;

  public static final int rc_voip_transparent = 0x7f060238;

  public static final int rc_voip_white = 0x7f060239;

  public static final int rc_web_progress_bar = 0x7f06023a;

  /**
   * End of the 135-constant group, at index 0x23b, or 571. Count check: 0x23b minus 0x1b5 is 0x86,
   * or 134, plus one.
   */
  public static final int rc_white_color = 0x7f06023b;

  public static final int reads = 0x7f06023c;

  public static final int repaly_color = 0x7f06023d;

  public static final int result_point_color = 0x7f06023e;

  public static final int result_view = 0x7f06023f;

  public static final int ripple_material_dark = 0x7f060240;

  public static final int ripple_material_light = 0x7f060241;

  /**
   * A ten-constant group, 0x242 to 0x24b. The name after it starts with the same three letters and
   * then "ondary", but it sorts later because '_' (0x5F) precedes 'o' (0x6F).
   */
  public static final int sec_verify_background_transparent = 0x7f060242;

  public static final int sec_verify_common_bg = 0x7f060243;

  public static final int sec_verify_gui_text_color_common_gray_lighter = 0x7f060244;

  public static final int sec_verify_main_color = 0x7f060245;

  public static final int sec_verify_text_color_blue = 0x7f060246;

  public static final int sec_verify_text_color_common_black = 0x7f060247;

  public static final int sec_verify_text_color_common_gray = 0x7f060248;

  public static final int sec_verify_text_color_common_gray_light = 0x7f060249;

  public static final int sec_verify_text_color_common_red = 0x7f06024a;

  public static final int sec_verify_text_color_common_white = 0x7f06024b;

  public static final int secondary_text_default_material_dark = 0x7f06024c;

  public static final int secondary_text_default_material_light = 0x7f06024d;

  public static final int secondary_text_disabled_material_dark = 0x7f06024e;

  public static final int secondary_text_disabled_material_light = 0x7f06024f;

  /**
   * This name comes before the one on the next line for the same underscore-versus-letter reason:
   * at the seventh character '_' precedes 'o'. Values 0x250 and 0x251.
   */
  public static final int select_check_video = 0x7f060250;

  public static final int selector_check = 0x7f060251;

  public static final int selector_highlight = 0x7f060252;

  public static final int selector_invert = 0x7f060253;

  public static final int selector_tab_check = 0x7f060254;

  public static final int selector_tag_check = 0x7f060255;

  /**
   * A 23-constant group runs from 0x7f060256 to 0x7f06026c. Names ending in digits come first,
   * because '0' to '9' (0x30 to 0x39) sort below every lowercase letter.
   */
  public static final int smssdk_464646 = 0x7f060256;

  public static final int smssdk_686868 = 0x7f060257;

  public static final int smssdk_999999 = 0x7f060258;

  public static final int smssdk_bg_gray = 0x7f060259;

  public static final int smssdk_black = 0x7f06025a;

  public static final int smssdk_common_black = 0x7f06025b;

  public static final int smssdk_common_line_gray = 0x7f06025c;

  public static final int smssdk_common_main_color = 0x7f06025d;

  public static final int smssdk_common_text_gray = 0x7f06025e;

  public static final int smssdk_common_transparent = 0x7f06025f;

  public static final int smssdk_common_white = 0x7f060260;

  /**
   * Although this suffix looks like hex digits, it sorts as text: 'f' follows 'c', so this name
   * lands after the names with the word suffixes above, at 0x261.
   */
  public static final int smssdk_f6f6f6 = 0x7f060261;

  public static final int smssdk_gray = 0x7f060262;

  public static final int smssdk_gray_press = 0x7f060263;

  public static final int smssdk_line_light_gray = 0x7f060264;

  public static final int smssdk_lv_item_divider = 0x7f060265;

  public static final int smssdk_lv_item_selector = 0x7f060266;

  public static final int smssdk_lv_title_color = 0x7f060267;

  public static final int smssdk_lv_tv_color = 0x7f060268;

  public static final int smssdk_main_color = 0x7f060269;

  public static final int smssdk_transparent = 0x7f06026a;

  public static final int smssdk_tv_light_gray = 0x7f06026b;

  public static final int smssdk_white = 0x7f06026c;

  public static final int store_close = 0x7f06026d;

  public static final int super_vod_vtt_bg = 0x7f06026e;

  /**
   * Six names form three dark/light pairs, 0x26f to 0x274. The light member is one above its dark
   * partner in each pair.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f06026f;

  public static final int switch_thumb_disabled_material_light = 0x7f060270;

  public static final int switch_thumb_material_dark = 0x7f060271;

  public static final int switch_thumb_material_light = 0x7f060272;

  public static final int switch_thumb_normal_material_dark = 0x7f060273;

  public static final int switch_thumb_normal_material_light = 0x7f060274;

  public static final int tab_bg_color = 0x7f060275;

  public static final int tab_indicator_color = 0x7f060276;

  public static final int tab_text_color = 0x7f060277;

  public static final int test_mtrl_calendar_day = 0x7f060278;

  public static final int test_mtrl_calendar_day_selected = 0x7f060279;

  /**
   * The camel-case names from here to 0x280 precede the names using an underscore, because
   * uppercase letters (0x41 to 0x5A) sort below '_' (0x5F).
   */
  public static final int textBlack = 0x7f06027a;

  public static final int textBlackDark = 0x7f06027b;

  public static final int textColor = 0x7f06027c;

  public static final int textColorButton = 0x7f06027d;

  public static final int textColorHint = 0x7f06027e;

  public static final int textColorPrimary = 0x7f06027f;

  public static final int textColorTitle = 0x7f060280;

  public static final int text_bg_gray = 0x7f060281;

  public static final int text_color_666 = 0x7f060282;

  public static final int text_color_white = 0x7f060283;

  public static final int text_radio_color = 0x7f060284;

  public static final int timeline_bar_active_overlay = 0x7f060285;

  public static final int tooltip_background_dark = 0x7f060286;

  public static final int tooltip_background_light = 0x7f060287;

  public static final int total_duration_title = 0x7f060288;

  /**
   * Index 0x289, or 649, which is 2131100297 in decimal. A lookup by value needs the full int,
   * because the low 16 bits alone do not match any name's text.
   */
  public static final int transparent = 0x7f060289;

  /**
   * A 25-constant group, 0x7f06028a to 0x7f0602a2. Count check: 0x2a2 minus 0x28a is 0x18, or 24,
   * plus one.
   */
  public static final int ucrop_color_active_aspect_ratio = 0x7f06028a;

  public static final int ucrop_color_active_controls_color = 0x7f06028b;

  public static final int ucrop_color_black = 0x7f06028c;

  public static final int ucrop_color_blaze_orange = 0x7f06028d;

  public static final int ucrop_color_crop_background = 0x7f06028e;

  public static final int ucrop_color_default_crop_frame = 0x7f06028f;

  public static final int ucrop_color_default_crop_grid = 0x7f060290;

  public static final int ucrop_color_default_dimmed = 0x7f060291;

  public static final int ucrop_color_default_logo = 0x7f060292;

  public static final int ucrop_color_ebony_clay = 0x7f060293;

  public static final int ucrop_color_heather = 0x7f060294;

  public static final int ucrop_color_inactive_aspect_ratio = 0x7f060295;

  public static final int ucrop_color_inactive_controls_color = 0x7f060296;

  public static final int ucrop_color_progress_wheel_line = 0x7f060297;

  public static final int ucrop_color_statusbar = 0x7f060298;

  public static final int ucrop_color_toolbar = 0x7f060299;

  public static final int ucrop_color_toolbar_widget = 0x7f06029a;

  public static final int ucrop_color_white = 0x7f06029b;

  public static final int ucrop_color_widget = 0x7f06029c;

  public static final int ucrop_color_widget_active = 0x7f06029d;

  public static final int ucrop_color_widget_background = 0x7f06029e;

  public static final int ucrop_color_widget_rotate_angle = 0x7f06029f;

  public static final int ucrop_color_widget_rotate_mid_line = 0x7f0602a0;

  public static final int ucrop_color_widget_text = 0x7f0602a1;

  public static final int ucrop_scale_text_view_selector = 0x7f0602a2;

  /**
   * Four names sharing one prefix take 0x2a3 to 0x2a6. One of them carries a six-digit hex-like
   * suffix that has no part in its value, 0x7f0602a4.
   */
  public static final int upsdk_black = 0x7f0602a3;

  public static final int upsdk_blue_text_007dff = 0x7f0602a4;

  public static final int upsdk_category_button_select_pressed = 0x7f0602a5;

  public static final int upsdk_white = 0x7f0602a6;

  public static final int user_center_select = 0x7f0602a7;

  public static final int user_center_unselect = 0x7f0602a8;

  public static final int viewfinder_frame = 0x7f0602a9;

  public static final int viewfinder_mask = 0x7f0602aa;

  public static final int vod_player_text_color = 0x7f0602ab;

  public static final int white = 0x7f0602ac;

  /**
   * The numbers ending these five names are not their values. The one ending in 0 is 0x7f0602ad,
   * not zero, and none of the 700 constants equals 0. Text order puts "_0" before "_10" because
   * '0' precedes '1'.
   */
  public static final int white_alpha_0 = 0x7f0602ad;

  public static final int white_alpha_10 = 0x7f0602ae;

  public static final int white_alpha_20 = 0x7f0602af;

  public static final int white_alpha_30 = 0x7f0602b0;

  public static final int white_alpha_40 = 0x7f0602b1;

  /**
   * The final group of ten spans 0x7f0602b2 to 0x7f0602bb. Four prefixed variants precede six
   * plain ones, because 'c' of the inserted word sorts before 'p', 'r', 's', 't' and 'v'.
   */
  public static final int zxing_custom_possible_result_points = 0x7f0602b2;

  public static final int zxing_custom_result_view = 0x7f0602b3;

  public static final int zxing_custom_viewfinder_laser = 0x7f0602b4;

  public static final int zxing_custom_viewfinder_mask = 0x7f0602b5;

  public static final int zxing_possible_result_points = 0x7f0602b6;

  public static final int zxing_result_view = 0x7f0602b7;

  public static final int zxing_status_text = 0x7f0602b8;

  public static final int zxing_transparent = 0x7f0602b9;

  public static final int zxing_viewfinder_laser = 0x7f0602ba;

  /**
   * Highest value, 0x7f0602bb. Masking with 0xFFFF gives 0x2bb, or 699, and this is the last
   * index, so the class holds 700 constants. In decimal the value is 2131099648 + 699 =
   * 2131100347. Any int above this or below 0x7f060000 matches no name here.
   */
  public static final int zxing_viewfinder_mask = 0x7f0602bb;
}
