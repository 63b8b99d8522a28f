/*
 * Maps string resource names to int ids that calls such as Context.getString and TextView.setText
 * accept. The text itself is looked up at run time in the packaged resources for the current
 * locale. Each field is a static final int, so its value is inlined into any class that reads it.
 * The class keeps no state and needs no call order.
 */
package cn.fenberel.library.base;

/**
 * Final, with a private constructor below, so it is used only as a namespace for constants.
 */
public final class R$string {
  /**
   * All ids here share the upper half 0x7f11. For a decimal trace, app_name below is 0x7f110000
   * (2131820544) plus 0x0124 (292), which gives 2131820836.
   */
  public static final int abc_action_bar_home_description = 0x7f110018;

  public static final int abc_action_bar_up_description = 0x7f110019;

  public static final int abc_action_menu_overflow_description = 0x7f11001a;

  public static final int abc_action_mode_done = 0x7f11001b;

  public static final int abc_activity_chooser_view_see_all = 0x7f11001c;

  public static final int abc_activitychooserview_choose_application = 0x7f11001d;

  public static final int abc_capital_off = 0x7f11001e;

  public static final int abc_capital_on = 0x7f11001f;

  public static final int abc_menu_alt_shortcut_label = 0x7f110020;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110021;

  public static final int abc_menu_delete_shortcut_label = 0x7f110022;

  public static final int abc_menu_enter_shortcut_label = 0x7f110023;

  public static final int abc_menu_function_shortcut_label = 0x7f110024;

  public static final int abc_menu_meta_shortcut_label = 0x7f110025;

  public static final int abc_menu_shift_shortcut_label = 0x7f110026;

  public static final int abc_menu_space_shortcut_label = 0x7f110027;

  public static final int abc_menu_sym_shortcut_label = 0x7f110028;

  public static final int abc_prepend_shortcut_label = 0x7f110029;

  public static final int abc_search_hint = 0x7f11002a;

  public static final int abc_searchview_description_clear = 0x7f11002b;

  public static final int abc_searchview_description_query = 0x7f11002c;

  public static final int abc_searchview_description_search = 0x7f11002d;

  public static final int abc_searchview_description_submit = 0x7f11002e;

  public static final int abc_searchview_description_voice = 0x7f11002f;

  public static final int abc_shareactionprovider_share_with = 0x7f110030;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110031;

  public static final int abc_toolbar_collapse_description = 0x7f110032;

  /**
   * The lower half jumps from 0x0032 to 0x0124 here. The ids are sparse, so never compute one from
   * another.
   */
  public static final int app_name = 0x7f110124;

  public static final int appbar_scrolling_view_behavior = 0x7f110125;

  public static final int bottom_sheet_behavior = 0x7f11013e;

  public static final int character_counter_content_description = 0x7f110149;

  public static final int character_counter_overflowed_content_description = 0x7f11014a;

  /**
   * Whether a string contains format placeholders is not visible here. getString(id, args) formats
   * the text with the given arguments, while getString(id) returns the text as stored.
   */
  public static final int character_counter_pattern = 0x7f11014b;

  public static final int chip_text = 0x7f11014c;

  public static final int clear_text_end_icon_content_description = 0x7f11016b;

  public static final int day = 0x7f11017c;

  public static final int error_icon_content_description = 0x7f11019f;

  public static final int exposed_dropdown_menu_content_description = 0x7f1101a1;

  public static final int fab_transformation_scrim_behavior = 0x7f1101a2;

  public static final int fab_transformation_sheet_behavior = 0x7f1101a3;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f1101b1;

  public static final int hour = 0x7f1101ca;

  public static final int icon_content_description = 0x7f1101cb;

  public static final int minute = 0x7f110207;

  public static final int month = 0x7f110251;

  /**
   * Values rise strictly with the names throughout, so no two string ids here are equal.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f110257;

  public static final int mtrl_chip_close_icon_content_description = 0x7f110258;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110259;

  public static final int mtrl_picker_a11y_next_month = 0x7f11025a;

  public static final int mtrl_picker_a11y_prev_month = 0x7f11025b;

  public static final int mtrl_picker_announce_current_selection = 0x7f11025c;

  public static final int mtrl_picker_cancel = 0x7f11025d;

  public static final int mtrl_picker_confirm = 0x7f11025e;

  public static final int mtrl_picker_date_header_selected = 0x7f11025f;

  public static final int mtrl_picker_date_header_title = 0x7f110260;

  public static final int mtrl_picker_date_header_unselected = 0x7f110261;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110262;

  public static final int mtrl_picker_invalid_format = 0x7f110263;

  public static final int mtrl_picker_invalid_format_example = 0x7f110264;

  public static final int mtrl_picker_invalid_format_use = 0x7f110265;

  public static final int mtrl_picker_invalid_range = 0x7f110266;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f110267;

  public static final int mtrl_picker_out_of_range = 0x7f110268;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f110269;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11026a;

  public static final int mtrl_picker_range_header_selected = 0x7f11026b;

  public static final int mtrl_picker_range_header_title = 0x7f11026c;

  public static final int mtrl_picker_range_header_unselected = 0x7f11026d;

  public static final int mtrl_picker_save = 0x7f11026e;

  public static final int mtrl_picker_text_input_date_hint = 0x7f11026f;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110270;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110271;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110272;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110273;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110274;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110275;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110276;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110277;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f110278;

  /**
   * These ids are keys, not text. Comparing two of them compares resource identity, not the
   * strings they resolve to. A TextView given one of these ints through setText(int) shows the
   * resource's text, not the number.
   */
  public static final int password_toggle_content_description = 0x7f110290;

  public static final int path_password_eye = 0x7f110291;

  public static final int path_password_eye_mask_strike_through = 0x7f110292;

  public static final int path_password_eye_mask_visible = 0x7f110293;

  public static final int path_password_strike_through = 0x7f110294;

  public static final int search_menu_title = 0x7f110518;

  /**
   * An id missing from the packaged table throws Resources.NotFoundException on lookup, so a
   * mismatch shows up only at run time.
   */
  public static final int srl_component_falsify = 0x7f11066c;

  public static final int srl_content_empty = 0x7f11066d;

  public static final int srl_footer_failed = 0x7f11066e;

  public static final int srl_footer_finish = 0x7f11066f;

  public static final int srl_footer_loading = 0x7f110670;

  public static final int srl_footer_nothing = 0x7f110671;

  public static final int srl_footer_pulling = 0x7f110672;

  public static final int srl_footer_refreshing = 0x7f110673;

  public static final int srl_footer_release = 0x7f110674;

  public static final int srl_header_failed = 0x7f110675;

  public static final int srl_header_finish = 0x7f110676;

  public static final int srl_header_loading = 0x7f110677;

  public static final int srl_header_pulling = 0x7f110678;

  public static final int srl_header_refreshing = 0x7f110679;

  public static final int srl_header_release = 0x7f11067a;

  public static final int srl_header_secondary = 0x7f11067b;

  public static final int srl_header_update = 0x7f11067c;

  /**
   * Editing a value here does not update classes compiled earlier against it, since the constant
   * was copied into them.
   */
  public static final int status_bar_notification_info_overflow = 0x7f110683;

  public static final int title = 0x7f11068d;

  /**
   * Last entry: its lower half 0x06ec is 1772 in decimal, the highest offset used under 0x7f11.
   */
  public static final int year = 0x7f1106ec;

  /**
   * Private so the class is never instantiated; only its static fields are used.
   */
  private R$string() {
  }
}
