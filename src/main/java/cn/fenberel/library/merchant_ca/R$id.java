/*
 * Holds a flat table of named int constants and nothing else: no method runs, no state changes and
 * no call order applies, so any code that reads a field gets a fixed number. In this listing the
 * names run in ASCII order, with capital letters before lower case, and the values rise strictly
 * in that same order, so every value is distinct. The values are not contiguous across the table.
 * No field's value can be worked out from its position or from a neighbour's name, so each one has
 * to be read by name.
 */
package cn.fenberel.library.merchant_ca;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside; it serves only as a namespace for static reads. The dollar sign is an
 * ordinary identifier character here, so source refers to this type as R$id. Its binary name is
 * the same string that a nested type id inside a type R of this package would get, so the two
 * would collide.
 */
public final class R$id {
  /**
   * Every field is a static final int set from a constant expression, which makes it a
   * compile-time constant. Java copies the number into each class that reads it when that class is
   * compiled, so a changed value here reaches other classes only after they are recompiled. For
   * the same reason the fields can be used as case labels in a switch.
   */
  public static final int BOTTOM_END = 0x7f090005;

  /**
   * BOTTOM_END at 0x7f090005 comes just before BOTTOM_START at 0x7f090006 because END sorts before
   * START, an example of values following name order.
   */
  public static final int BOTTOM_START = 0x7f090006;

  public static final int FixedBehind = 0x7f09000f;

  public static final int FixedFront = 0x7f090010;

  public static final int MatchLayout = 0x7f090016;

  /**
   * Java names are case-sensitive, so Scale here and scale further down are two different fields
   * with different values, 0x7f09002c and 0x7f091011; using one in place of the other compiles
   * without complaint but yields a different number.
   */
  public static final int Scale = 0x7f09002c;

  /**
   * TOP_END (0x...31) and TOP_START (0x...32) sort before Translate because capital O (79) comes
   * before lower-case r (114) in ASCII, so Translate closes the group of capitalised names at
   * 0x...36.
   */
  public static final int TOP_END = 0x7f090031;

  public static final int TOP_START = 0x7f090032;

  public static final int Translate = 0x7f090036;

  /**
   * From accessibility_action_clickable_span at 0x7f090047 through accessibility_custom_action_9
   * at 0x7f090067 the values run without a gap: 0x67 - 0x47 = 0x20, which gives 32 steps for 33
   * fields.
   */
  public static final int accessibility_action_clickable_span = 0x7f090047;

  /**
   * The numbered suffixes sort as text, not as numbers. _0 is 0x...48 and _1 is 0x...49, but the
   * next value, 0x...4a, goes to _10, and _2 only comes at 0x...54, twelve steps after _0.
   */
  public static final int accessibility_custom_action_0 = 0x7f090048;

  public static final int accessibility_custom_action_1 = 0x7f090049;

  public static final int accessibility_custom_action_10 = 0x7f09004a;

  public static final int accessibility_custom_action_11 = 0x7f09004b;

  public static final int accessibility_custom_action_12 = 0x7f09004c;

  public static final int accessibility_custom_action_13 = 0x7f09004d;

  public static final int accessibility_custom_action_14 = 0x7f09004e;

  public static final int accessibility_custom_action_15 = 0x7f09004f;

  public static final int accessibility_custom_action_16 = 0x7f090050;

  public static final int accessibility_custom_action_17 = 0x7f090051;

  public static final int accessibility_custom_action_18 = 0x7f090052;

  public static final int accessibility_custom_action_19 = 0x7f090053;

  /**
   * Because of that text ordering, adding 2 to the value of accessibility_custom_action_0 gives
   * the value of _10, not _2, so code that maps a number to one of these fields has to name each
   * field explicitly.
   */
  public static final int accessibility_custom_action_2 = 0x7f090054;

  public static final int accessibility_custom_action_20 = 0x7f090055;

  public static final int accessibility_custom_action_21 = 0x7f090056;

  public static final int accessibility_custom_action_22 = 0x7f090057;

  public static final int accessibility_custom_action_23 = 0x7f090058;

  public static final int accessibility_custom_action_24 = 0x7f090059;

  public static final int accessibility_custom_action_25 = 0x7f09005a;

  public static final int accessibility_custom_action_26 = 0x7f09005b;

  public static final int accessibility_custom_action_27 = 0x7f09005c;

  public static final int accessibility_custom_action_28 = 0x7f09005d;

  public static final int accessibility_custom_action_29 = 0x7f09005e;

  public static final int accessibility_custom_action_3 = 0x7f09005f;

  public static final int accessibility_custom_action_30 = 0x7f090060;

  public static final int accessibility_custom_action_31 = 0x7f090061;

  public static final int accessibility_custom_action_4 = 0x7f090062;

  public static final int accessibility_custom_action_5 = 0x7f090063;

  public static final int accessibility_custom_action_6 = 0x7f090064;

  public static final int accessibility_custom_action_7 = 0x7f090065;

  public static final int accessibility_custom_action_8 = 0x7f090066;

  /**
   * accessibility_custom_action_9 at 0x...67 closes the series: 32 fields numbered 0 to 31 hold
   * the 32 consecutive values 0x...48 to 0x...67.
   */
  public static final int accessibility_custom_action_9 = 0x7f090067;

  /**
   * The values 0x...68 and 0x...69 belong to no field here; action0 starts at 0x...6a, one of the
   * gaps that rule out arithmetic based on position.
   */
  public static final int action0 = 0x7f09006a;

  public static final int action_bar = 0x7f09006b;

  public static final int action_bar_activity_content = 0x7f09006c;

  public static final int action_bar_container = 0x7f09006d;

  public static final int action_bar_root = 0x7f09006e;

  public static final int action_bar_spinner = 0x7f09006f;

  public static final int action_bar_subtitle = 0x7f090070;

  public static final int action_bar_title = 0x7f090071;

  public static final int action_container = 0x7f090072;

  public static final int action_context_bar = 0x7f090073;

  public static final int action_divider = 0x7f090074;

  public static final int action_image = 0x7f090075;

  public static final int action_menu_divider = 0x7f090076;

  public static final int action_menu_presenter = 0x7f090077;

  public static final int action_mode_bar = 0x7f090078;

  public static final int action_mode_bar_stub = 0x7f090079;

  public static final int action_mode_close_button = 0x7f09007a;

  public static final int action_text = 0x7f09007b;

  public static final int actions = 0x7f09007d;

  public static final int activity_chooser_view_content = 0x7f09007f;

  public static final int add = 0x7f090081;

  /**
   * alertTitle at 0x7f090169 directly follows add at 0x7f090081 in this listing, yet the two
   * values are 0xe8, or 232, apart.
   */
  public static final int alertTitle = 0x7f090169;

  public static final int async = 0x7f09020b;

  public static final int auto = 0x7f090218;

  public static final int baseline = 0x7f090348;

  public static final int blocking = 0x7f090380;

  public static final int bottom = 0x7f090382;

  public static final int btn_cancel = 0x7f090397;

  public static final int btn_ok = 0x7f09039e;

  public static final int buttonPanel = 0x7f09042b;

  public static final int cancel_action = 0x7f090436;

  public static final int cancel_button = 0x7f090437;

  public static final int center = 0x7f09047e;

  public static final int center_horizontal = 0x7f090482;

  public static final int checkbox = 0x7f0904eb;

  public static final int checked = 0x7f0904ed;

  public static final int chip = 0x7f0904ee;

  public static final int chip_group = 0x7f0904ef;

  public static final int chronometer = 0x7f0904f0;

  public static final int circle = 0x7f0904f1;

  public static final int clear_text = 0x7f0904f7;

  public static final int close_img = 0x7f0904fd;

  public static final int column = 0x7f090507;

  public static final int column_reverse = 0x7f090508;

  public static final int confirm_button = 0x7f090545;

  public static final int container = 0x7f09055c;

  public static final int content = 0x7f09055d;

  public static final int contentPanel = 0x7f09055e;

  public static final int coordinator = 0x7f09056d;

  public static final int custom = 0x7f090591;

  public static final int customPanel = 0x7f090592;

  public static final int cut = 0x7f090594;

  public static final int date_picker_actions = 0x7f090596;

  public static final int day_label = 0x7f090597;

  public static final int day_picker = 0x7f090598;

  public static final int decor_content_parent = 0x7f09059c;

  public static final int default_activity_button = 0x7f09059d;

  public static final int design_bottom_sheet = 0x7f0905a2;

  public static final int design_menu_item_action_area = 0x7f0905a3;

  public static final int design_menu_item_action_area_stub = 0x7f0905a4;

  public static final int design_menu_item_text = 0x7f0905a5;

  public static final int design_navigation_view = 0x7f0905a6;

  /**
   * The nine dialog_alert_confirm_* fields plus dialog_button hold the ten consecutive values
   * 0x...5ad to 0x...5b6, since 0x5b6 - 0x5ad = 9.
   */
  public static final int dialog_alert_confirm_alert_btn = 0x7f0905ad;

  public static final int dialog_alert_confirm_btn_layout = 0x7f0905ae;

  public static final int dialog_alert_confirm_cancel = 0x7f0905af;

  public static final int dialog_alert_confirm_confirm = 0x7f0905b0;

  public static final int dialog_alert_confirm_content = 0x7f0905b1;

  public static final int dialog_alert_confirm_content_layout = 0x7f0905b2;

  public static final int dialog_alert_confirm_title = 0x7f0905b3;

  public static final int dialog_alert_confirm_type_0 = 0x7f0905b4;

  public static final int dialog_alert_confirm_type_1 = 0x7f0905b5;

  public static final int dialog_button = 0x7f0905b6;

  public static final int dropdown_menu = 0x7f0905fb;

  public static final int edit_query = 0x7f090629;

  public static final int empty_content_view = 0x7f090636;

  public static final int end = 0x7f090638;

  public static final int end_padder = 0x7f090639;

  public static final int expand_activities_button = 0x7f090672;

  public static final int expanded_menu = 0x7f090673;

  /**
   * The five face_video_* fields take 0x...68f to 0x...693, and fade takes the next value,
   * 0x...694, because "fad" sorts right after "fac".
   */
  public static final int face_video_back = 0x7f09068f;

  public static final int face_video_record_tips = 0x7f090690;

  public static final int face_video_status_bar_height = 0x7f090691;

  public static final int face_video_surface_view = 0x7f090692;

  public static final int face_video_title_layout = 0x7f090693;

  public static final int fade = 0x7f090694;

  public static final int fill = 0x7f09069d;

  public static final int filled = 0x7f0906a0;

  public static final int filter_chip = 0x7f0906a1;

  public static final int fixed = 0x7f0906aa;

  public static final int flex_end = 0x7f0906b5;

  public static final int flex_start = 0x7f0906b6;

  public static final int forever = 0x7f0906c0;

  public static final int fy_header = 0x7f0906d5;

  public static final int ghost_view = 0x7f0906dc;

  public static final int ghost_view_holder = 0x7f0906dd;

  public static final int glide_custom_view_target_tag = 0x7f0906df;

  public static final int gone = 0x7f0906e3;

  public static final int group_divider = 0x7f0906f5;

  public static final int home = 0x7f09071b;

  public static final int hour_label = 0x7f090725;

  public static final int hour_picker = 0x7f090726;

  public static final int icon = 0x7f090729;

  public static final int icon_group = 0x7f09072b;

  /**
   * The id_card_scan_* group sorts after icon_group because d follows c. Its eight fields hold the
   * consecutive values 0x...72c to 0x...733.
   */
  public static final int id_card_scan_back = 0x7f09072c;

  public static final int id_card_scan_overlay_view = 0x7f09072d;

  public static final int id_card_scan_overlay_view_focus = 0x7f09072e;

  public static final int id_card_scan_surface_view = 0x7f09072f;

  public static final int id_card_scan_type_auto_scan = 0x7f090730;

  public static final int id_card_scan_type_note = 0x7f090731;

  public static final int id_card_scan_type_select_img = 0x7f090732;

  public static final int id_card_scan_type_take_img = 0x7f090733;

  /**
   * image at 0x...76e comes right after id_card_scan_type_take_img at 0x...733 in name order, a
   * jump of 0x3b, or 59.
   */
  public static final int image = 0x7f09076e;

  public static final int image_bg = 0x7f090771;

  public static final int image_bottom_bar = 0x7f090772;

  public static final int image_crop_view = 0x7f090774;

  public static final int image_item_check = 0x7f090776;

  public static final int image_item_select = 0x7f090777;

  public static final int image_title_bar = 0x7f09077b;

  public static final int image_title_center = 0x7f09077c;

  public static final int image_title_left = 0x7f09077d;

  public static final int image_title_right = 0x7f09077e;

  public static final int image_video_play = 0x7f09077f;

  public static final int image_view_pager = 0x7f090782;

  public static final int info = 0x7f090794;

  public static final int invisible = 0x7f09079d;

  public static final int italic = 0x7f09079f;

  public static final int item_touch_helper_previous_elevation = 0x7f09088c;

  public static final int iv_item_gif = 0x7f0909a1;

  public static final int iv_item_image = 0x7f0909a2;

  /**
   * A name that extends another sorts after it, so iv_item_imageCover (0x...9a3) directly follows
   * iv_item_image (0x...9a2).
   */
  public static final int iv_item_imageCover = 0x7f0909a3;

  public static final int iv_item_video = 0x7f0909a4;

  public static final int labeled = 0x7f0909cd;

  public static final int largeLabel = 0x7f0909ce;

  public static final int left = 0x7f0909e1;

  public static final int line1 = 0x7f0909e5;

  public static final int line3 = 0x7f0909e6;

  /**
   * listMode sorts before list_item because capital M (77) comes before the underscore (95) in
   * ASCII; their values are 0x...9ed and 0x...9ee.
   */
  public static final int listMode = 0x7f0909ed;

  public static final int list_item = 0x7f0909ee;

  public static final int ly_body = 0x7f090ad3;

  public static final int ly_picker_container = 0x7f090ad9;

  public static final int map_view = 0x7f090af0;

  public static final int masked = 0x7f090af2;

  public static final int media_actions = 0x7f090af6;

  /**
   * The merchant_ca_* block has 154 fields, from merchant_ca_apply_list at 0x7f090b2e to
   * merchant_ca_step3_submit_btn at 0x7f090bc7. Since 0xbc7 - 0xb2e = 0x99 = 153, the block holds
   * 154 consecutive values with no gap.
   */
  public static final int merchant_ca_apply_list = 0x7f090b2e;

  public static final int merchant_ca_apply_records_item_btn1 = 0x7f090b2f;

  public static final int merchant_ca_apply_records_item_btn2 = 0x7f090b30;

  /**
   * Only single-digit suffixes occur among btn1 to btn3, so text order and numeric order agree
   * here: 0x...b2f, 0x...b30, 0x...b31.
   */
  public static final int merchant_ca_apply_records_item_btn3 = 0x7f090b31;

  public static final int merchant_ca_apply_records_item_logo = 0x7f090b32;

  public static final int merchant_ca_apply_records_item_name = 0x7f090b33;

  public static final int merchant_ca_apply_records_item_time = 0x7f090b34;

  public static final int merchant_ca_apply_records_item_title1 = 0x7f090b35;

  public static final int merchant_ca_apply_records_item_title2 = 0x7f090b36;

  public static final int merchant_ca_apply_tab_layout = 0x7f090b37;

  public static final int merchant_ca_category_item1_select = 0x7f090b38;

  public static final int merchant_ca_category_item1_text = 0x7f090b39;

  public static final int merchant_ca_category_list1 = 0x7f090b3a;

  public static final int merchant_ca_category_list2 = 0x7f090b3b;

  public static final int merchant_ca_category_list3 = 0x7f090b3c;

  public static final int merchant_ca_category_ok_btn = 0x7f090b3d;

  public static final int merchant_ca_category_tab_layout = 0x7f090b3e;

  public static final int merchant_ca_complete_btn = 0x7f090b3f;

  public static final int merchant_ca_complete_record_btn = 0x7f090b40;

  public static final int merchant_ca_mer_type1 = 0x7f090b41;

  public static final int merchant_ca_mer_type2 = 0x7f090b42;

  public static final int merchant_ca_pull_up_bottom_layout = 0x7f090b43;

  public static final int merchant_ca_pull_up_btn = 0x7f090b44;

  public static final int merchant_ca_pull_up_close = 0x7f090b45;

  public static final int merchant_ca_pull_up_top_view = 0x7f090b46;

  public static final int merchant_ca_reject_error_msg = 0x7f090b47;

  public static final int merchant_ca_reject_record_btn = 0x7f090b48;

  /**
   * The step1 fields come before the step2 and step3 fields because the digits 1, 2 and 3 sort in
   * that order. The 38 merchant_ca_step1_* fields span 0x...b49 to 0x...b6e, since 0xb6e - 0xb49 =
   * 37.
   */
  public static final int merchant_ca_step1_address = 0x7f090b49;

  public static final int merchant_ca_step1_address_tips = 0x7f090b4a;

  public static final int merchant_ca_step1_category = 0x7f090b4b;

  public static final int merchant_ca_step1_category_layout = 0x7f090b4c;

  public static final int merchant_ca_step1_category_tips = 0x7f090b4d;

  public static final int merchant_ca_step1_checkbox1 = 0x7f090b4e;

  public static final int merchant_ca_step1_checkbox2 = 0x7f090b4f;

  public static final int merchant_ca_step1_checkbox_tips = 0x7f090b50;

  public static final int merchant_ca_step1_environment = 0x7f090b51;

  public static final int merchant_ca_step1_environment_del = 0x7f090b52;

  public static final int merchant_ca_step1_environment_shadow = 0x7f090b53;

  public static final int merchant_ca_step1_environment_tips = 0x7f090b54;

  public static final int merchant_ca_step1_environment_upload = 0x7f090b55;

  public static final int merchant_ca_step1_facade = 0x7f090b56;

  public static final int merchant_ca_step1_facade_del = 0x7f090b57;

  public static final int merchant_ca_step1_facade_shadow = 0x7f090b58;

  public static final int merchant_ca_step1_facade_tips = 0x7f090b59;

  public static final int merchant_ca_step1_facade_upload = 0x7f090b5a;

  public static final int merchant_ca_step1_location = 0x7f090b5b;

  public static final int merchant_ca_step1_logo_img = 0x7f090b5c;

  public static final int merchant_ca_step1_logo_img_tips = 0x7f090b5d;

  public static final int merchant_ca_step1_logo_layout = 0x7f090b5e;

  public static final int merchant_ca_step1_mer_name = 0x7f090b5f;

  public static final int merchant_ca_step1_mer_name_tips = 0x7f090b60;

  public static final int merchant_ca_step1_name = 0x7f090b61;

  public static final int merchant_ca_step1_name_tips = 0x7f090b62;

  public static final int merchant_ca_step1_next_btn = 0x7f090b63;

  public static final int merchant_ca_step1_number = 0x7f090b64;

  /**
   * other_platform1 to other_platform4 take the four consecutive values 0x...b65 to 0x...b68.
   */
  public static final int merchant_ca_step1_other_platform1 = 0x7f090b65;

  public static final int merchant_ca_step1_other_platform2 = 0x7f090b66;

  public static final int merchant_ca_step1_other_platform3 = 0x7f090b67;

  public static final int merchant_ca_step1_other_platform4 = 0x7f090b68;

  public static final int merchant_ca_step1_phone = 0x7f090b69;

  public static final int merchant_ca_step1_phone_tips = 0x7f090b6a;

  public static final int merchant_ca_step1_region_all_layout = 0x7f090b6b;

  public static final int merchant_ca_step1_region_layout = 0x7f090b6c;

  public static final int merchant_ca_step1_region_text = 0x7f090b6d;

  public static final int merchant_ca_step1_region_text_tips = 0x7f090b6e;

  /**
   * The cer1 fields of step2 start at 0x...b6f, one past the last step1 value, and run to
   * merchant_ca_step2_cer1_upload_success at 0x...b8d.
   */
  public static final int merchant_ca_step2_cer1_address = 0x7f090b6f;

  public static final int merchant_ca_step2_cer1_address_tips = 0x7f090b70;

  public static final int merchant_ca_step2_cer1_checkbox1 = 0x7f090b71;

  public static final int merchant_ca_step2_cer1_checkbox2 = 0x7f090b72;

  public static final int merchant_ca_step2_cer1_checkbox2_layout = 0x7f090b73;

  public static final int merchant_ca_step2_cer1_code = 0x7f090b74;

  public static final int merchant_ca_step2_cer1_code_tips = 0x7f090b75;

  public static final int merchant_ca_step2_cer1_dialog_img = 0x7f090b76;

  public static final int merchant_ca_step2_cer1_djjg = 0x7f090b77;

  public static final int merchant_ca_step2_cer1_djjg_tips = 0x7f090b78;

  public static final int merchant_ca_step2_cer1_faq = 0x7f090b79;

  public static final int merchant_ca_step2_cer1_fr = 0x7f090b7a;

  public static final int merchant_ca_step2_cer1_fr_tips = 0x7f090b7b;

  public static final int merchant_ca_step2_cer1_hz_time = 0x7f090b7c;

  public static final int merchant_ca_step2_cer1_hz_time_layout = 0x7f090b7d;

  public static final int merchant_ca_step2_cer1_hz_time_tips = 0x7f090b7e;

  public static final int merchant_ca_step2_cer1_name = 0x7f090b7f;

  public static final int merchant_ca_step2_cer1_name_tips = 0x7f090b80;

  public static final int merchant_ca_step2_cer1_ok_btn = 0x7f090b81;

  public static final int merchant_ca_step2_cer1_reg_time = 0x7f090b82;

  public static final int merchant_ca_step2_cer1_reg_time_layout = 0x7f090b83;

  public static final int merchant_ca_step2_cer1_reg_time_tips = 0x7f090b84;

  public static final int merchant_ca_step2_cer1_time1 = 0x7f090b85;

  public static final int merchant_ca_step2_cer1_time2 = 0x7f090b86;

  public static final int merchant_ca_step2_cer1_upload_btn = 0x7f090b87;

  public static final int merchant_ca_step2_cer1_upload_btn_r = 0x7f090b88;

  public static final int merchant_ca_step2_cer1_upload_del = 0x7f090b89;

  public static final int merchant_ca_step2_cer1_upload_error = 0x7f090b8a;

  public static final int merchant_ca_step2_cer1_upload_img = 0x7f090b8b;

  public static final int merchant_ca_step2_cer1_upload_layout = 0x7f090b8c;

  public static final int merchant_ca_step2_cer1_upload_success = 0x7f090b8d;

  /**
   * The 33 cer2 fields of step2 follow cer1 at 0x...b8e through 0x...bae (0xbae - 0xb8e = 32).
   */
  public static final int merchant_ca_step2_cer2_dialog_img = 0x7f090b8e;

  public static final int merchant_ca_step2_cer2_faq = 0x7f090b8f;

  public static final int merchant_ca_step2_cer2_fr = 0x7f090b90;

  public static final int merchant_ca_step2_cer2_fr_tips = 0x7f090b91;

  public static final int merchant_ca_step2_cer2_hz_date_tips = 0x7f090b92;

  public static final int merchant_ca_step2_cer2_hz_time = 0x7f090b93;

  public static final int merchant_ca_step2_cer2_hz_time_layout = 0x7f090b94;

  public static final int merchant_ca_step2_cer2_jy_address = 0x7f090b95;

  public static final int merchant_ca_step2_cer2_jy_address_tips = 0x7f090b96;

  public static final int merchant_ca_step2_cer2_jy_cs = 0x7f090b97;

  public static final int merchant_ca_step2_cer2_jy_cs_tips = 0x7f090b98;

  public static final int merchant_ca_step2_cer2_jy_fw = 0x7f090b99;

  public static final int merchant_ca_step2_cer2_jy_fw_tips = 0x7f090b9a;

  public static final int merchant_ca_step2_cer2_jyz_name = 0x7f090b9b;

  public static final int merchant_ca_step2_cer2_jyz_name_tips = 0x7f090b9c;

  public static final int merchant_ca_step2_cer2_layout2 = 0x7f090b9d;

  public static final int merchant_ca_step2_cer2_ok_btn = 0x7f090b9e;

  public static final int merchant_ca_step2_cer2_upload_btn = 0x7f090b9f;

  public static final int merchant_ca_step2_cer2_upload_btn_r = 0x7f090ba0;

  public static final int merchant_ca_step2_cer2_upload_del = 0x7f090ba1;

  public static final int merchant_ca_step2_cer2_upload_error = 0x7f090ba2;

  public static final int merchant_ca_step2_cer2_upload_img = 0x7f090ba3;

  public static final int merchant_ca_step2_cer2_upload_layout = 0x7f090ba4;

  public static final int merchant_ca_step2_cer2_upload_success = 0x7f090ba5;

  public static final int merchant_ca_step2_cer2_xk_no = 0x7f090ba6;

  public static final int merchant_ca_step2_cer2_xk_no_tips = 0x7f090ba7;

  public static final int merchant_ca_step2_cer2_xy_code = 0x7f090ba8;

  public static final int merchant_ca_step2_cer2_xy_tips = 0x7f090ba9;

  public static final int merchant_ca_step2_cer2_yxq = 0x7f090baa;

  public static final int merchant_ca_step2_cer2_yxq_layout = 0x7f090bab;

  public static final int merchant_ca_step2_cer2_yxq_tips = 0x7f090bac;

  public static final int merchant_ca_step2_cer2_zt_yt = 0x7f090bad;

  public static final int merchant_ca_step2_cer2_zt_yt_tips = 0x7f090bae;

  /**
   * merchant_ca_step2_fqa, then next_btn, then the upload fields come after every cer field
   * because c, f, n and u sort in that order; they fill 0x...baf to 0x...bb4.
   */
  public static final int merchant_ca_step2_fqa = 0x7f090baf;

  public static final int merchant_ca_step2_next_btn = 0x7f090bb0;

  public static final int merchant_ca_step2_upload1 = 0x7f090bb1;

  public static final int merchant_ca_step2_upload1_result = 0x7f090bb2;

  public static final int merchant_ca_step2_upload2 = 0x7f090bb3;

  public static final int merchant_ca_step2_upload2_result = 0x7f090bb4;

  /**
   * The 19 step3 fields run from 0x...bb5 to 0x...bc7, since 0xbc7 - 0xbb5 = 18.
   */
  public static final int merchant_ca_step3_agreement = 0x7f090bb5;

  public static final int merchant_ca_step3_cer_code = 0x7f090bb6;

  public static final int merchant_ca_step3_cer_code_tips = 0x7f090bb7;

  public static final int merchant_ca_step3_cer_name = 0x7f090bb8;

  public static final int merchant_ca_step3_cer_name_tips = 0x7f090bb9;

  public static final int merchant_ca_step3_check_box = 0x7f090bba;

  /**
   * merchant_ca_step3_check_box2 (0x...bbb) directly follows merchant_ca_step3_check_box
   * (0x...bba), because a longer name with the same prefix sorts after the shorter one.
   */
  public static final int merchant_ca_step3_check_box2 = 0x7f090bbb;

  public static final int merchant_ca_step3_fr_phone = 0x7f090bbc;

  public static final int merchant_ca_step3_fr_phone_tips = 0x7f090bbd;

  public static final int merchant_ca_step3_sfz_img1 = 0x7f090bbe;

  public static final int merchant_ca_step3_sfz_img1_del = 0x7f090bbf;

  public static final int merchant_ca_step3_sfz_img2 = 0x7f090bc0;

  public static final int merchant_ca_step3_sfz_img2_del = 0x7f090bc1;

  public static final int merchant_ca_step3_sfz_img3 = 0x7f090bc2;

  public static final int merchant_ca_step3_sfz_img3_del = 0x7f090bc3;

  public static final int merchant_ca_step3_sfz_upload1 = 0x7f090bc4;

  public static final int merchant_ca_step3_sfz_upload2 = 0x7f090bc5;

  public static final int merchant_ca_step3_sfz_upload3 = 0x7f090bc6;

  public static final int merchant_ca_step3_submit_btn = 0x7f090bc7;

  /**
   * merchant_tab_* sorts after all merchant_ca_* because t follows c; its first value, 0x...bdc,
   * is 0x15, or 21, above the last merchant_ca value.
   */
  public static final int merchant_tab_badge = 0x7f090bdc;

  public static final int merchant_tab_text = 0x7f090bdd;

  public static final int message = 0x7f090bde;

  public static final int mini = 0x7f090bea;

  public static final int minute_label = 0x7f090beb;

  public static final int minute_picker = 0x7f090bec;

  /**
   * The eight month_* fields fill 0x...bef to 0x...bf6. The value 0x...bf7 belongs to no field,
   * and mtrl_* starts at 0x...bf8.
   */
  public static final int month_grid = 0x7f090bef;

  public static final int month_label = 0x7f090bf0;

  public static final int month_navigation_bar = 0x7f090bf1;

  public static final int month_navigation_fragment_toggle = 0x7f090bf2;

  public static final int month_navigation_next = 0x7f090bf3;

  public static final int month_navigation_previous = 0x7f090bf4;

  public static final int month_picker = 0x7f090bf5;

  public static final int month_title = 0x7f090bf6;

  /**
   * The 20 mtrl_* fields hold 0x...bf8 to 0x...c0b, and multiply follows with 0x...c0c, so this
   * stretch has no gap.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090bf8;

  public static final int mtrl_calendar_days_of_week = 0x7f090bf9;

  public static final int mtrl_calendar_frame = 0x7f090bfa;

  public static final int mtrl_calendar_main_pane = 0x7f090bfb;

  public static final int mtrl_calendar_months = 0x7f090bfc;

  public static final int mtrl_calendar_selection_frame = 0x7f090bfd;

  public static final int mtrl_calendar_text_input_frame = 0x7f090bfe;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090bff;

  public static final int mtrl_card_checked_layer_id = 0x7f090c00;

  public static final int mtrl_child_content_container = 0x7f090c01;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090c02;

  public static final int mtrl_picker_fullscreen = 0x7f090c03;

  public static final int mtrl_picker_header = 0x7f090c04;

  public static final int mtrl_picker_header_selection_text = 0x7f090c05;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090c06;

  public static final int mtrl_picker_header_toggle = 0x7f090c07;

  public static final int mtrl_picker_text_input_date = 0x7f090c08;

  public static final int mtrl_picker_text_input_range_end = 0x7f090c09;

  public static final int mtrl_picker_text_input_range_start = 0x7f090c0a;

  public static final int mtrl_picker_title_text = 0x7f090c0b;

  public static final int multiply = 0x7f090c0c;

  public static final int navigation_header_container = 0x7f090c1f;

  /**
   * none, normal, the three notification_* fields and nowrap take the six consecutive values
   * 0x...c2a to 0x...c2f.
   */
  public static final int none = 0x7f090c2a;

  public static final int normal = 0x7f090c2b;

  public static final int notification_background = 0x7f090c2c;

  public static final int notification_main_column = 0x7f090c2d;

  public static final int notification_main_column_container = 0x7f090c2e;

  public static final int nowrap = 0x7f090c2f;

  public static final int off = 0x7f090c34;

  public static final int on = 0x7f090c39;

  public static final int outline = 0x7f090caa;

  public static final int packed = 0x7f090cad;

  public static final int parallax = 0x7f090cb3;

  public static final int parent = 0x7f090cb4;

  public static final int parentPanel = 0x7f090cb5;

  public static final int parent_matrix = 0x7f090cb6;

  public static final int password_toggle = 0x7f090cba;

  public static final int percent = 0x7f090ccd;

  public static final int pin = 0x7f090ce2;

  public static final int progress_circular = 0x7f090d17;

  public static final int progress_horizontal = 0x7f090d19;

  public static final int pullRefreshLayout = 0x7f090d4e;

  public static final int radio = 0x7f090d99;

  public static final int rectangle = 0x7f090f13;

  public static final int right = 0x7f090f47;

  public static final int right_icon = 0x7f090f49;

  public static final int right_side = 0x7f090f4a;

  /**
   * rlImg (0x...f7b) sorts after right_side (0x...f4a) because l follows i.
   */
  public static final int rlImg = 0x7f090f7b;

  public static final int rounded = 0x7f090fe9;

  public static final int row = 0x7f090fea;

  public static final int row_reverse = 0x7f090feb;

  public static final int rv_main_imageFolders = 0x7f091006;

  public static final int rv_main_images = 0x7f091007;

  public static final int save_non_transition_alpha = 0x7f09100e;

  public static final int save_overlay_view = 0x7f09100f;

  /**
   * This is the lower-case field that is separate from Scale near the top; each keeps its own
   * value.
   */
  public static final int scale = 0x7f091011;

  public static final int screen = 0x7f091015;

  public static final int scrollIndicatorDown = 0x7f091017;

  public static final int scrollIndicatorUp = 0x7f091018;

  public static final int scrollView = 0x7f091019;

  public static final int scrollable = 0x7f09101b;

  public static final int search_badge = 0x7f091021;

  public static final int search_bar = 0x7f091022;

  public static final int search_button = 0x7f091023;

  public static final int search_close_btn = 0x7f09102b;

  public static final int search_edit_frame = 0x7f09102c;

  public static final int search_go_btn = 0x7f09102d;

  public static final int search_mag_icon = 0x7f09102e;

  public static final int search_plate = 0x7f09102f;

  public static final int search_src_text = 0x7f091030;

  public static final int search_voice_btn = 0x7f091031;

  public static final int segment_line_view = 0x7f091052;

  public static final int select_dialog_listview = 0x7f091055;

  public static final int selected = 0x7f09105c;

  public static final int shortcut = 0x7f09107c;

  public static final int slide = 0x7f091086;

  public static final int smallLabel = 0x7f091087;

  public static final int snackbar_action = 0x7f091092;

  public static final int snackbar_text = 0x7f091093;

  public static final int space_around = 0x7f091098;

  public static final int space_between = 0x7f091099;

  public static final int space_evenly = 0x7f09109a;

  public static final int spacer = 0x7f09109b;

  public static final int split_action_bar = 0x7f0910a0;

  public static final int spread = 0x7f0910a1;

  public static final int spread_inside = 0x7f0910a2;

  public static final int src_atop = 0x7f0910a5;

  public static final int src_in = 0x7f0910a6;

  public static final int src_over = 0x7f0910a7;

  /**
   * srl_classics_* sorts after src_over because l follows c. Its five fields and srl_item take
   * 0x...10a8 to 0x...10ad, just after src_over at 0x...10a7.
   */
  public static final int srl_classics_arrow = 0x7f0910a8;

  public static final int srl_classics_center = 0x7f0910a9;

  public static final int srl_classics_progress = 0x7f0910aa;

  public static final int srl_classics_title = 0x7f0910ab;

  public static final int srl_classics_update = 0x7f0910ac;

  public static final int srl_item = 0x7f0910ad;

  public static final int start = 0x7f0910b0;

  public static final int status_bar_latest_event_content = 0x7f0910b6;

  public static final int stretch = 0x7f0910bd;

  public static final int submenuarrow = 0x7f0910be;

  public static final int submit_area = 0x7f0910bf;

  public static final int tabMode = 0x7f0910cb;

  /**
   * The eight tag_* fields occupy the consecutive values 0x...10dd to 0x...10e4.
   */
  public static final int tag_accessibility_actions = 0x7f0910dd;

  public static final int tag_accessibility_clickable_spans = 0x7f0910de;

  public static final int tag_accessibility_heading = 0x7f0910df;

  public static final int tag_accessibility_pane_title = 0x7f0910e0;

  public static final int tag_screen_reader_focusable = 0x7f0910e1;

  public static final int tag_transition_group = 0x7f0910e2;

  public static final int tag_unhandled_key_event_manager = 0x7f0910e3;

  public static final int tag_unhandled_key_listeners = 0x7f0910e4;

  public static final int test_checkbox_android_button_tint = 0x7f0910f3;

  public static final int test_checkbox_app_button_tint = 0x7f0910f4;

  public static final int text = 0x7f0910f7;

  public static final int text2 = 0x7f0910f8;

  /**
   * This run shows ASCII ordering among suffixes: text (0x...10f7), text2 (0x...10f8),
   * textSpacerNoButtons (0x...10fa), text_input_end_icon (0x...10fd), textinput_counter
   * (0x...1102). The order follows 2 (50) < S (83) < underscore (95) < i (105).
   */
  public static final int textSpacerNoButtons = 0x7f0910fa;

  public static final int textSpacerNoTitle = 0x7f0910fb;

  public static final int text_input_end_icon = 0x7f0910fd;

  public static final int text_input_start_icon = 0x7f0910fe;

  public static final int textinput_counter = 0x7f091102;

  public static final int textinput_error = 0x7f091103;

  public static final int textinput_helper_text = 0x7f091104;

  public static final int time = 0x7f09110b;

  public static final int title = 0x7f091112;

  /**
   * titleDividerNoCustom sorts between title and title_template because capital D comes before the
   * underscore.
   */
  public static final int titleDividerNoCustom = 0x7f091113;

  public static final int title_template = 0x7f091116;

  public static final int toast_icon = 0x7f09111a;

  public static final int toast_text = 0x7f09111b;

  public static final int top = 0x7f091122;

  public static final int topPanel = 0x7f091123;

  public static final int touch_outside = 0x7f091133;

  public static final int transition_current_scene = 0x7f091136;

  public static final int transition_layout_save = 0x7f091138;

  public static final int transition_position = 0x7f091139;

  public static final int transition_scene_layoutid_cache = 0x7f09113a;

  public static final int transition_transform = 0x7f09113b;

  /**
   * tv_image_time at 0x...13c0 comes right after transition_transform at 0x...113b in name order,
   * a jump of 0x285, or 645.
   */
  public static final int tv_image_time = 0x7f0913c0;

  public static final int tv_item_folderName = 0x7f0913c4;

  public static final int tv_item_imageSize = 0x7f0913c5;

  public static final int tv_item_videoDuration = 0x7f0913c6;

  public static final int tv_main_imageFolders = 0x7f0913ca;

  public static final int tv_title = 0x7f0913ed;

  public static final int unchecked = 0x7f09142a;

  public static final int uniform = 0x7f09142c;

  public static final int unlabeled = 0x7f09142d;

  public static final int up = 0x7f09142e;

  public static final int view_offset_helper = 0x7f09148d;

  public static final int visible = 0x7f09149f;

  /**
   * white at 0x...14c3 and wrap at 0x...1511 are neighbours in name order but not in value.
   */
  public static final int white = 0x7f0914c3;

  public static final int wrap = 0x7f091511;

  public static final int wrap_content = 0x7f091512;

  public static final int wrap_reverse = 0x7f091513;

  public static final int year_label = 0x7f09151b;

  /**
   * year_picker holds the largest value, 0x7f09151c, and BOTTOM_END the smallest, 0x7f090005. Any
   * field's value lies between these bounds, but a number in that range is not always a field's
   * value, because of the gaps.
   */
  public static final int year_picker = 0x7f09151c;

  /**
   * Nothing in this class calls the constructor, so this code never creates an instance, and the
   * empty body is enough because every field is static.
   */
  private R$id() {}
}
