/*
 * Maps layout resource names to the int ids that Android calls such as LayoutInflater.inflate and
 * Activity.setContentView take in place of a layout. Each field is a static final int holding a
 * compile-time constant, so code that reads one gets the number inlined into its own class rather
 * than reading a field at run time. The ids are only keys: the layout each one names is resolved
 * from the app's packaged resource table when a call passes the id to the platform. The class
 * keeps no state and needs no call order; it holds nothing but these constants.
 */
package cn.fenberel.library.base;

/**
 * Final, with a private constructor below, so it serves only as a namespace for constants and can
 * be neither subclassed nor instantiated.
 */
public final class R$layout {
  /**
   * Every id in this class shares the upper half 0x7f0c, and only the lower 16 bits differ. Logs
   * and debuggers print it in decimal: here 0x7f0c0000 (2131492864) plus 0x000e (14) gives
   * 2131492878. The top byte stays below 0x80, so every id here is positive as a Java int.
   */
  public static final int abc_action_bar_title_item = 0x7f0c000e;

  public static final int abc_action_bar_up_container = 0x7f0c000f;

  public static final int abc_action_menu_item_layout = 0x7f0c0010;

  public static final int abc_action_menu_layout = 0x7f0c0011;

  public static final int abc_action_mode_bar = 0x7f0c0012;

  public static final int abc_action_mode_close_item_material = 0x7f0c0013;

  public static final int abc_activity_chooser_view = 0x7f0c0014;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0015;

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
   * The lower half jumps from 0x0029 to 0x01ee here, and similar gaps recur further down, so the
   * ids are not contiguous. Never derive one id by adding an offset to another.
   */
  public static final int base_picker_layout = 0x7f0c01ee;

  public static final int bh_dialog_alert_confirm = 0x7f0c01ef;

  public static final int custom_dialog = 0x7f0c021c;

  public static final int date_time_picker_layout = 0x7f0c021d;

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

  /**
   * Values rise strictly in the same order as the names, so no two layout ids here are equal. A
   * duplicate value would make two names resolve to one layout.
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

  /**
   * Because these are inlined constants, changing a value here does not reach classes already
   * compiled against the old number; they keep passing the old id until they are rebuilt.
   */
  public static final int notification_action = 0x7f0c03f9;

  public static final int notification_action_tombstone = 0x7f0c03fa;

  public static final int notification_media_action = 0x7f0c03fb;

  public static final int notification_media_cancel_action = 0x7f0c03fc;

  public static final int notification_template_big_media = 0x7f0c03fd;

  public static final int notification_template_big_media_custom = 0x7f0c03fe;

  public static final int notification_template_big_media_narrow = 0x7f0c03ff;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c0400;

  public static final int notification_template_custom_big = 0x7f0c0401;

  public static final int notification_template_icon_group = 0x7f0c0402;

  public static final int notification_template_lines_media = 0x7f0c0403;

  public static final int notification_template_media = 0x7f0c0404;

  public static final int notification_template_media_custom = 0x7f0c0405;

  public static final int notification_template_part_chronometer = 0x7f0c0406;

  public static final int notification_template_part_time = 0x7f0c0407;

  /**
   * A lookup with an id that the packaged resource table does not contain fails at run time with
   * Resources.NotFoundException rather than at compile time, so a constant whose resource is
   * absent still compiles.
   */
  public static final int select_dialog_item_material = 0x7f0c04f5;

  public static final int select_dialog_multichoice_material = 0x7f0c04f6;

  public static final int select_dialog_singlechoice_material = 0x7f0c04f7;

  public static final int srl_classics_footer = 0x7f0c0500;

  public static final int srl_classics_header = 0x7f0c0501;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c0504;

  /**
   * The names carry no meaning that any check relies on; only the int value reaches the platform,
   * so renaming a field changes nothing at run time, while changing its value does.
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

  public static final int toast_icon = 0x7f0c0514;

  /**
   * Private and empty so nothing outside can create an instance; all access goes through the
   * static fields.
   */
  private R$layout() {
  }
}
