/*
 * Maps 377 symbolic names to distinct int constants, one per field, so other code can refer to an
 * entry by name instead of by a literal number. The values form one unbroken run from 0x7f0a0b58
 * to 0x7f0a0cd0, and each field is exactly one above the field before it. The fields are declared
 * in ascending character-code order of their names, so the order of names and the order of values
 * agree. There is no behaviour and no mutable state: every member is a static final int set from a
 * literal, so each is a compile-time constant that the Java compiler copies into any class that
 * reads it. Because the values are unique, any of them can appear together as case labels in one
 * switch without a duplicate-label error.
 */
package com.app;

/**
 * The class is final and has only static fields, so it carries no instance state. Java still
 * supplies a public no-argument constructor because none is written, but an instance would add
 * nothing since every field is reached through the class name. A change to a value here only
 * reaches callers after they are recompiled, because each caller holds an inlined copy of the
 * number rather than a reference to the field.
 */
public final class R$id {
    /**
     * Lowest value in the run. As a decimal int it is 2,131,364,696, which is positive because the
     * top byte 0x7f stays below the sign bit. Every later field equals this value plus its
     * distance in declarations, so the field k places below this one holds 0x7f0a0b58 + k.
     */
    public static final int merchant_ca_step1_facade_shadow = 0x7f0a0b58;
    public static final int merchant_ca_step1_facade_tips = 0x7f0a0b59;
    public static final int merchant_ca_step1_facade_upload = 0x7f0a0b5a;
    public static final int merchant_ca_step1_location = 0x7f0a0b5b;
    public static final int merchant_ca_step1_logo_img = 0x7f0a0b5c;
    public static final int merchant_ca_step1_logo_img_tips = 0x7f0a0b5d;
    public static final int merchant_ca_step1_logo_layout = 0x7f0a0b5e;
    public static final int merchant_ca_step1_mer_name = 0x7f0a0b5f;
    public static final int merchant_ca_step1_mer_name_tips = 0x7f0a0b60;
    public static final int merchant_ca_step1_name = 0x7f0a0b61;
    public static final int merchant_ca_step1_name_tips = 0x7f0a0b62;
    /**
     * Worked check of the one-step rule: this field is eleven declarations after the first, and
     * 0x0b58 + 11 = 0x0b63, which matches its literal. Each adjacent value is already taken, so a
     * new name placed here would need a value outside the run or a renumbering of every later
     * field.
     */
    public static final int merchant_ca_step1_next_btn = 0x7f0a0b63;
    public static final int merchant_ca_step1_number = 0x7f0a0b64;
    /**
     * These four names differ only in their last digit and hold four adjacent values. The nth of
     * them equals the first plus n minus one; for example, the third is 0x0b65 + 2 = 0x0b67.
     */
    public static final int merchant_ca_step1_other_platform1 = 0x7f0a0b65;
    public static final int merchant_ca_step1_other_platform2 = 0x7f0a0b66;
    public static final int merchant_ca_step1_other_platform3 = 0x7f0a0b67;
    public static final int merchant_ca_step1_other_platform4 = 0x7f0a0b68;
    public static final int merchant_ca_step1_phone = 0x7f0a0b69;
    public static final int merchant_ca_step1_phone_tips = 0x7f0a0b6a;
    public static final int merchant_ca_step1_region_all_layout = 0x7f0a0b6b;
    public static final int merchant_ca_step1_region_layout = 0x7f0a0b6c;
    public static final int merchant_ca_step1_region_text = 0x7f0a0b6d;
    public static final int merchant_ca_step1_region_text_tips = 0x7f0a0b6e;
    /**
     * The step2 names begin 23 declarations after the first field, so their first value is 0x0b58
     * + 0x17 = 0x0b6f. The cer1 names that follow occupy 0x0b6f through 0x0b8d, thirty-one values
     * in all.
     */
    public static final int merchant_ca_step2_cer1_address = 0x7f0a0b6f;
    public static final int merchant_ca_step2_cer1_address_tips = 0x7f0a0b70;
    public static final int merchant_ca_step2_cer1_checkbox1 = 0x7f0a0b71;
    public static final int merchant_ca_step2_cer1_checkbox2 = 0x7f0a0b72;
    public static final int merchant_ca_step2_cer1_checkbox2_layout = 0x7f0a0b73;
    public static final int merchant_ca_step2_cer1_code = 0x7f0a0b74;
    public static final int merchant_ca_step2_cer1_code_tips = 0x7f0a0b75;
    public static final int merchant_ca_step2_cer1_dialog_img = 0x7f0a0b76;
    public static final int merchant_ca_step2_cer1_djjg = 0x7f0a0b77;
    public static final int merchant_ca_step2_cer1_djjg_tips = 0x7f0a0b78;
    public static final int merchant_ca_step2_cer1_faq = 0x7f0a0b79;
    public static final int merchant_ca_step2_cer1_fr = 0x7f0a0b7a;
    public static final int merchant_ca_step2_cer1_fr_tips = 0x7f0a0b7b;
    public static final int merchant_ca_step2_cer1_hz_time = 0x7f0a0b7c;
    public static final int merchant_ca_step2_cer1_hz_time_layout = 0x7f0a0b7d;
    public static final int merchant_ca_step2_cer1_hz_time_tips = 0x7f0a0b7e;
    public static final int merchant_ca_step2_cer1_name = 0x7f0a0b7f;
    public static final int merchant_ca_step2_cer1_name_tips = 0x7f0a0b80;
    public static final int merchant_ca_step2_cer1_ok_btn = 0x7f0a0b81;
    public static final int merchant_ca_step2_cer1_reg_time = 0x7f0a0b82;
    public static final int merchant_ca_step2_cer1_reg_time_layout = 0x7f0a0b83;
    public static final int merchant_ca_step2_cer1_reg_time_tips = 0x7f0a0b84;
    public static final int merchant_ca_step2_cer1_time1 = 0x7f0a0b85;
    public static final int merchant_ca_step2_cer1_time2 = 0x7f0a0b86;
    public static final int merchant_ca_step2_cer1_upload_btn = 0x7f0a0b87;
    public static final int merchant_ca_step2_cer1_upload_btn_r = 0x7f0a0b88;
    public static final int merchant_ca_step2_cer1_upload_del = 0x7f0a0b89;
    public static final int merchant_ca_step2_cer1_upload_error = 0x7f0a0b8a;
    public static final int merchant_ca_step2_cer1_upload_img = 0x7f0a0b8b;
    public static final int merchant_ca_step2_cer1_upload_layout = 0x7f0a0b8c;
    public static final int merchant_ca_step2_cer1_upload_success = 0x7f0a0b8d;
    /**
     * The cer2 run starts one above the last cer1 value, at 0x0b8e. It repeats endings such as
     * faq, fr and upload_btn, but each copy has its own value, so a lookup must use the full name
     * of the group it targets.
     */
    public static final int merchant_ca_step2_cer2_dialog_img = 0x7f0a0b8e;
    public static final int merchant_ca_step2_cer2_faq = 0x7f0a0b8f;
    public static final int merchant_ca_step2_cer2_fr = 0x7f0a0b90;
    public static final int merchant_ca_step2_cer2_fr_tips = 0x7f0a0b91;
    /**
     * hz_date_tips sorts before hz_time because 'd' comes before 't'. That puts this tips name
     * ahead of hz_time, rather than after hz_time_layout as in the cer1 group.
     */
    public static final int merchant_ca_step2_cer2_hz_date_tips = 0x7f0a0b92;
    public static final int merchant_ca_step2_cer2_hz_time = 0x7f0a0b93;
    public static final int merchant_ca_step2_cer2_hz_time_layout = 0x7f0a0b94;
    public static final int merchant_ca_step2_cer2_jy_address = 0x7f0a0b95;
    public static final int merchant_ca_step2_cer2_jy_address_tips = 0x7f0a0b96;
    public static final int merchant_ca_step2_cer2_jy_cs = 0x7f0a0b97;
    public static final int merchant_ca_step2_cer2_jy_cs_tips = 0x7f0a0b98;
    public static final int merchant_ca_step2_cer2_jy_fw = 0x7f0a0b99;
    public static final int merchant_ca_step2_cer2_jy_fw_tips = 0x7f0a0b9a;
    /**
     * jyz_name comes after every jy_ name because '_' (95) is lower than 'z' (122) in character
     * code.
     */
    public static final int merchant_ca_step2_cer2_jyz_name = 0x7f0a0b9b;
    public static final int merchant_ca_step2_cer2_jyz_name_tips = 0x7f0a0b9c;
    public static final int merchant_ca_step2_cer2_layout2 = 0x7f0a0b9d;
    public static final int merchant_ca_step2_cer2_ok_btn = 0x7f0a0b9e;
    public static final int merchant_ca_step2_cer2_upload_btn = 0x7f0a0b9f;
    public static final int merchant_ca_step2_cer2_upload_btn_r = 0x7f0a0ba0;
    public static final int merchant_ca_step2_cer2_upload_del = 0x7f0a0ba1;
    public static final int merchant_ca_step2_cer2_upload_error = 0x7f0a0ba2;
    public static final int merchant_ca_step2_cer2_upload_img = 0x7f0a0ba3;
    public static final int merchant_ca_step2_cer2_upload_layout = 0x7f0a0ba4;
    public static final int merchant_ca_step2_cer2_upload_success = 0x7f0a0ba5;
    public static final int merchant_ca_step2_cer2_xk_no = 0x7f0a0ba6;
    public static final int merchant_ca_step2_cer2_xk_no_tips = 0x7f0a0ba7;
    public static final int merchant_ca_step2_cer2_xy_code = 0x7f0a0ba8;
    public static final int merchant_ca_step2_cer2_xy_tips = 0x7f0a0ba9;
    public static final int merchant_ca_step2_cer2_yxq = 0x7f0a0baa;
    public static final int merchant_ca_step2_cer2_yxq_layout = 0x7f0a0bab;
    public static final int merchant_ca_step2_cer2_yxq_tips = 0x7f0a0bac;
    public static final int merchant_ca_step2_cer2_zt_yt = 0x7f0a0bad;
    public static final int merchant_ca_step2_cer2_zt_yt_tips = 0x7f0a0bae;
    /**
     * The step2 names outside the cer groups come after all cer2 entries because 'f', 'n' and 'u'
     * sort above 'c'. The whole step2 span therefore closes at 0x0bb4, just before step3 begins at
     * 0x0bb5.
     */
    public static final int merchant_ca_step2_fqa = 0x7f0a0baf;
    public static final int merchant_ca_step2_next_btn = 0x7f0a0bb0;
    public static final int merchant_ca_step2_upload1 = 0x7f0a0bb1;
    public static final int merchant_ca_step2_upload1_result = 0x7f0a0bb2;
    public static final int merchant_ca_step2_upload2 = 0x7f0a0bb3;
    public static final int merchant_ca_step2_upload2_result = 0x7f0a0bb4;
    /**
     * Step3 holds nineteen values, 0x0bb5 to 0x0bc7. The sfz names interleave as img1, img1_del,
     * img2 and so on, because a name that is a prefix of another always sorts first.
     */
    public static final int merchant_ca_step3_agreement = 0x7f0a0bb5;
    public static final int merchant_ca_step3_cer_code = 0x7f0a0bb6;
    public static final int merchant_ca_step3_cer_code_tips = 0x7f0a0bb7;
    public static final int merchant_ca_step3_cer_name = 0x7f0a0bb8;
    public static final int merchant_ca_step3_cer_name_tips = 0x7f0a0bb9;
    public static final int merchant_ca_step3_check_box = 0x7f0a0bba;
    public static final int merchant_ca_step3_check_box2 = 0x7f0a0bbb;
    public static final int merchant_ca_step3_fr_phone = 0x7f0a0bbc;
    public static final int merchant_ca_step3_fr_phone_tips = 0x7f0a0bbd;
    public static final int merchant_ca_step3_sfz_img1 = 0x7f0a0bbe;
    public static final int merchant_ca_step3_sfz_img1_del = 0x7f0a0bbf;
    public static final int merchant_ca_step3_sfz_img2 = 0x7f0a0bc0;
    public static final int merchant_ca_step3_sfz_img2_del = 0x7f0a0bc1;
    public static final int merchant_ca_step3_sfz_img3 = 0x7f0a0bc2;
    public static final int merchant_ca_step3_sfz_img3_del = 0x7f0a0bc3;
    public static final int merchant_ca_step3_sfz_upload1 = 0x7f0a0bc4;
    public static final int merchant_ca_step3_sfz_upload2 = 0x7f0a0bc5;
    public static final int merchant_ca_step3_sfz_upload3 = 0x7f0a0bc6;
    public static final int merchant_ca_step3_submit_btn = 0x7f0a0bc7;
    /**
     * The remaining merchant names follow the ca steps because 'e', 'l', 'm' and 't' all sort
     * above 'c'. Edit, log_off, manager and tab therefore appear in that order, with no break in
     * the values.
     */
    public static final int merchant_edit_introduction_edit_view = 0x7f0a0bc8;
    public static final int merchant_log_off_btn = 0x7f0a0bc9;
    public static final int merchant_log_off_code = 0x7f0a0bca;
    public static final int merchant_log_off_coupon_tips = 0x7f0a0bcb;
    public static final int merchant_log_off_get_code = 0x7f0a0bcc;
    public static final int merchant_log_off_group_tips = 0x7f0a0bcd;
    public static final int merchant_log_off_logo = 0x7f0a0bce;
    public static final int merchant_log_off_mobile = 0x7f0a0bcf;
    public static final int merchant_log_off_name = 0x7f0a0bd0;
    public static final int merchant_log_off_type = 0x7f0a0bd1;
    public static final int merchant_manager_item_branch = 0x7f0a0bd2;
    public static final int merchant_manager_item_btn_logoff = 0x7f0a0bd3;
    public static final int merchant_manager_item_btn_update = 0x7f0a0bd4;
    public static final int merchant_manager_item_coupon_tips = 0x7f0a0bd5;
    public static final int merchant_manager_item_group_tips = 0x7f0a0bd6;
    public static final int merchant_manager_item_logo = 0x7f0a0bd7;
    public static final int merchant_manager_item_main = 0x7f0a0bd8;
    public static final int merchant_manager_item_name = 0x7f0a0bd9;
    /**
     * manager_title_right sorts after every manager_item name because 't' is above 'i'. Its _badge
     * variant follows it directly at the next value.
     */
    public static final int merchant_manager_title_right = 0x7f0a0bda;
    public static final int merchant_manager_title_right_badge = 0x7f0a0bdb;
    public static final int merchant_tab_badge = 0x7f0a0bdc;
    public static final int merchant_tab_text = 0x7f0a0bdd;
    /**
     * From here on the names drop the merchant prefix, yet the values continue unbroken at 0x0bde.
     * Numbering runs across the whole list and does not restart for each name group.
     */
    public static final int message = 0x7f0a0bde;
    public static final int message_check = 0x7f0a0bdf;
    public static final int meta = 0x7f0a0be0;
    public static final int method = 0x7f0a0be1;
    public static final int middle = 0x7f0a0be2;
    public static final int middle_view = 0x7f0a0be3;
    public static final int mine_face_to_face_qr_code = 0x7f0a0be4;
    public static final int mine_face_to_face_qr_code_grid_view = 0x7f0a0be5;
    public static final int mine_face_to_face_qr_code_head = 0x7f0a0be6;
    public static final int mine_face_to_face_qr_code_layout = 0x7f0a0be7;
    public static final int mine_face_to_face_qr_code_location = 0x7f0a0be8;
    public static final int mine_face_to_face_qr_code_name = 0x7f0a0be9;
    /**
     * mini falls between the mine_ names and minute_label. It follows mine_ because 'e' sorts
     * below 'i', and it precedes minute_label because mini is a prefix of minute.
     */
    public static final int mini = 0x7f0a0bea;
    public static final int minute_label = 0x7f0a0beb;
    public static final int minute_picker = 0x7f0a0bec;
    public static final int miter = 0x7f0a0bed;
    public static final int monospace = 0x7f0a0bee;
    public static final int month_grid = 0x7f0a0bef;
    public static final int month_label = 0x7f0a0bf0;
    public static final int month_navigation_bar = 0x7f0a0bf1;
    public static final int month_navigation_fragment_toggle = 0x7f0a0bf2;
    public static final int month_navigation_next = 0x7f0a0bf3;
    public static final int month_navigation_previous = 0x7f0a0bf4;
    public static final int month_picker = 0x7f0a0bf5;
    public static final int month_title = 0x7f0a0bf6;
    public static final int msg = 0x7f0a0bf7;
    /**
     * msg comes before the mtrl names because 's' is below 't'. The mtrl block starts at 0x0bf8.
     */
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0bf8;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0bf9;
    public static final int mtrl_calendar_frame = 0x7f0a0bfa;
    public static final int mtrl_calendar_main_pane = 0x7f0a0bfb;
    public static final int mtrl_calendar_months = 0x7f0a0bfc;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0bfd;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0bfe;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0bff;
    /**
     * Worked carry: the field before this one holds 0x7f0a0bff, and adding one rolls the low byte
     * over to give 0x7f0a0c00. The upper 16 bits, 0x7f0a, are the same for every field, so only
     * the low 16 bits, 0x0b58 to 0x0cd0, vary across the class.
     */
    public static final int mtrl_card_checked_layer_id = 0x7f0a0c00;
    public static final int mtrl_child_content_container = 0x7f0a0c01;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0c02;
    public static final int mtrl_picker_fullscreen = 0x7f0a0c03;
    public static final int mtrl_picker_header = 0x7f0a0c04;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0c05;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0c06;
    public static final int mtrl_picker_header_toggle = 0x7f0a0c07;
    public static final int mtrl_picker_text_input_date = 0x7f0a0c08;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0c09;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0c0a;
    public static final int mtrl_picker_title_text = 0x7f0a0c0b;
    public static final int multiply = 0x7f0a0c0c;
    public static final int music_name = 0x7f0a0c0d;
    public static final int music_type = 0x7f0a0c0e;
    /**
     * Names with capitals sort ahead of those with underscores and those with lower-case letters,
     * since 'B' (66) < '_' (95) < 'a' (97). That places myBillTip, myCouponRefresh and the myGroup
     * names before the my_ names.
     */
    public static final int myBillTip = 0x7f0a0c0f;
    public static final int myCouponRefresh = 0x7f0a0c10;
    public static final int myGroupCouponList = 0x7f0a0c11;
    public static final int myGroupCouponRefresh = 0x7f0a0c12;
    public static final int my_avatar_cancel = 0x7f0a0c13;
    public static final int my_avatar_pick = 0x7f0a0c14;
    public static final int my_avatar_upload = 0x7f0a0c15;
    public static final int my_backdrop_cancel = 0x7f0a0c16;
    public static final int my_backdrop_pick = 0x7f0a0c17;
    public static final int my_backdrop_upload = 0x7f0a0c18;
    public static final int my_collect_list = 0x7f0a0c19;
    public static final int my_collect_refresh = 0x7f0a0c1a;
    public static final int my_collect_tabs = 0x7f0a0c1b;
    /**
     * name, name_layout and name_textview hold consecutive values 0x0c1c to 0x0c1e. The bare name
     * sorts before its longer forms.
     */
    public static final int name = 0x7f0a0c1c;
    public static final int name_layout = 0x7f0a0c1d;
    public static final int name_textview = 0x7f0a0c1e;
    public static final int navigation_header_container = 0x7f0a0c1f;
    public static final int nearbyPeopleList = 0x7f0a0c20;
    public static final int nearbyPeopleRefresh = 0x7f0a0c21;
    public static final int nestedScrollView = 0x7f0a0c22;
    public static final int net_speed = 0x7f0a0c23;
    public static final int never = 0x7f0a0c24;
    public static final int news_notice_list = 0x7f0a0c25;
    public static final int news_notice_refresh = 0x7f0a0c26;
    public static final int no = 0x7f0a0c27;
    /**
     * noMoreData and noScroll come between no and none because capital 'M' and 'S' sort below
     * lower-case 'n'.
     */
    public static final int noMoreData = 0x7f0a0c28;
    public static final int noScroll = 0x7f0a0c29;
    public static final int none = 0x7f0a0c2a;
    public static final int normal = 0x7f0a0c2b;
    public static final int notification_background = 0x7f0a0c2c;
    public static final int notification_main_column = 0x7f0a0c2d;
    public static final int notification_main_column_container = 0x7f0a0c2e;
    public static final int nowrap = 0x7f0a0c2f;
    public static final int np_bar = 0x7f0a0c30;
    public static final int numIndicator = 0x7f0a0c31;
    public static final int numIndicatorInside = 0x7f0a0c32;
    /**
     * numIndicator and numIndicatorInside come before number because 'I' (73) is below 'b' (98).
     */
    public static final int number = 0x7f0a0c33;
    public static final int off = 0x7f0a0c34;
    /**
     * okTitleBar1 follows okTitleBar as a longer name with the same prefix, and ok_title_bar comes
     * later still. The three hold distinct values, 0x0c36 to 0x0c38, so choosing among these
     * near-identical names changes which number is read.
     */
    public static final int okRatioLayout = 0x7f0a0c35;
    public static final int okTitleBar = 0x7f0a0c36;
    public static final int okTitleBar1 = 0x7f0a0c37;
    public static final int ok_title_bar = 0x7f0a0c38;
    public static final int on = 0x7f0a0c39;
    public static final int one_half = 0x7f0a0c3a;
    public static final int one_quartern = 0x7f0a0c3b;
    public static final int open_header_view = 0x7f0a0c3c;
    public static final int open_loading_group = 0x7f0a0c3d;
    public static final int open_rl_container = 0x7f0a0c3e;
    /**
     * The order_ block is the largest group, spanning 0x0c3f to 0x0ca3, which is 101 values.
     */
    public static final int order_apply_refund_account = 0x7f0a0c3f;
    public static final int order_apply_refund_amount1 = 0x7f0a0c40;
    public static final int order_apply_refund_amount2 = 0x7f0a0c41;
    public static final int order_apply_refund_btn = 0x7f0a0c42;
    public static final int order_apply_refund_image_list = 0x7f0a0c43;
    public static final int order_apply_refund_input = 0x7f0a0c44;
    public static final int order_apply_refund_input_num = 0x7f0a0c45;
    public static final int order_apply_refund_ps_fee = 0x7f0a0c46;
    public static final int order_apply_refund_reason = 0x7f0a0c47;
    public static final int order_apply_refund_reason_text = 0x7f0a0c48;
    public static final int order_comm_goods_list = 0x7f0a0c49;
    public static final int order_comm_goods_show_more = 0x7f0a0c4a;
    public static final int order_comm_goods_store_name = 0x7f0a0c4b;
    public static final int order_detail_btn_appraise = 0x7f0a0c4c;
    public static final int order_detail_btn_cancel = 0x7f0a0c4d;
    public static final int order_detail_btn_cancel_refund = 0x7f0a0c4e;
    public static final int order_detail_btn_merchant = 0x7f0a0c4f;
    public static final int order_detail_btn_pay = 0x7f0a0c50;
    public static final int order_detail_btn_refund = 0x7f0a0c51;
    public static final int order_detail_btn_rider = 0x7f0a0c52;
    public static final int order_detail_create_time = 0x7f0a0c53;
    public static final int order_detail_delivery = 0x7f0a0c54;
    public static final int order_detail_delivery_address = 0x7f0a0c55;
    public static final int order_detail_delivery_fee = 0x7f0a0c56;
    public static final int order_detail_delivery_memo = 0x7f0a0c57;
    public static final int order_detail_delivery_service_text = 0x7f0a0c58;
    public static final int order_detail_delivery_tel = 0x7f0a0c59;
    public static final int order_detail_delivery_text = 0x7f0a0c5a;
    public static final int order_detail_delivery_total = 0x7f0a0c5b;
    public static final int order_detail_exception = 0x7f0a0c5c;
    public static final int order_detail_exception_text = 0x7f0a0c5d;
    public static final int order_detail_have_discount = 0x7f0a0c5e;
    public static final int order_detail_no = 0x7f0a0c5f;
    public static final int order_detail_no_copy = 0x7f0a0c60;
    public static final int order_detail_pakege_fee = 0x7f0a0c61;
    public static final int order_detail_pay_time = 0x7f0a0c62;
    public static final int order_detail_pay_time_text = 0x7f0a0c63;
    public static final int order_detail_pay_type = 0x7f0a0c64;
    public static final int order_detail_pay_type_text = 0x7f0a0c65;
    public static final int order_detail_refund = 0x7f0a0c66;
    public static final int order_detail_refund_account = 0x7f0a0c67;
    public static final int order_detail_refund_amount = 0x7f0a0c68;
    public static final int order_detail_refund_status = 0x7f0a0c69;
    public static final int order_detail_refund_tips = 0x7f0a0c6a;
    public static final int order_detail_status = 0x7f0a0c6b;
    /**
     * status2 and its two suffixed names sort between status and status_reason because '2' (50) is
     * below '_' (95). status_text and status_tips follow afterwards.
     */
    public static final int order_detail_status2 = 0x7f0a0c6c;
    public static final int order_detail_status2_line = 0x7f0a0c6d;
    public static final int order_detail_status2_text_layout = 0x7f0a0c6e;
    public static final int order_detail_status_reason = 0x7f0a0c6f;
    public static final int order_detail_status_text = 0x7f0a0c70;
    public static final int order_detail_status_tips = 0x7f0a0c71;
    public static final int order_detail_tableware = 0x7f0a0c72;
    public static final int order_detail_tableware_num = 0x7f0a0c73;
    public static final int order_detail_tel_to_mer = 0x7f0a0c74;
    public static final int order_detail_total_amount = 0x7f0a0c75;
    public static final int order_detail_user_expect_time = 0x7f0a0c76;
    /**
     * The encrypt_tel_call names, 0x0c77 to 0x0c7c, sit between the detail and evaluate names. 'e'
     * follows 'd', and 'n' comes before 'v'.
     */
    public static final int order_encrypt_tel_call_change = 0x7f0a0c77;
    public static final int order_encrypt_tel_call_input = 0x7f0a0c78;
    public static final int order_encrypt_tel_call_layout1 = 0x7f0a0c79;
    public static final int order_encrypt_tel_call_layout2 = 0x7f0a0c7a;
    public static final int order_encrypt_tel_call_text = 0x7f0a0c7b;
    public static final int order_encrypt_tel_call_title = 0x7f0a0c7c;
    public static final int order_evaluate_btn = 0x7f0a0c7d;
    public static final int order_evaluate_rider_evaluation_list_view = 0x7f0a0c7e;
    public static final int order_evaluate_rider_input = 0x7f0a0c7f;
    public static final int order_evaluate_rider_input_num = 0x7f0a0c80;
    public static final int order_evaluate_rider_name = 0x7f0a0c81;
    public static final int order_evaluate_store_image_list = 0x7f0a0c82;
    public static final int order_evaluate_store_input = 0x7f0a0c83;
    public static final int order_evaluate_store_input_num = 0x7f0a0c84;
    public static final int order_evaluate_store_logo = 0x7f0a0c85;
    public static final int order_evaluate_store_name = 0x7f0a0c86;
    public static final int order_list_refund_icon1 = 0x7f0a0c87;
    public static final int order_list_refund_icon2 = 0x7f0a0c88;
    public static final int order_list_refund_icon3 = 0x7f0a0c89;
    public static final int order_list_refund_sub_title = 0x7f0a0c8a;
    public static final int order_list_refund_time = 0x7f0a0c8b;
    public static final int order_list_refund_title = 0x7f0a0c8c;
    public static final int order_log_pop_close = 0x7f0a0c8d;
    public static final int order_log_pop_item_img1 = 0x7f0a0c8e;
    public static final int order_log_pop_item_img2 = 0x7f0a0c8f;
    public static final int order_log_pop_item_line = 0x7f0a0c90;
    public static final int order_log_pop_item_text = 0x7f0a0c91;
    public static final int order_log_pop_item_time = 0x7f0a0c92;
    public static final int order_log_pop_list_view = 0x7f0a0c93;
    public static final int order_map_store_marker_img = 0x7f0a0c94;
    public static final int order_map_store_marker_info = 0x7f0a0c95;
    public static final int order_map_store_marker_text = 0x7f0a0c96;
    public static final int order_map_store_marker_title = 0x7f0a0c97;
    public static final int order_refund_detail_account = 0x7f0a0c98;
    public static final int order_refund_detail_amount = 0x7f0a0c99;
    public static final int order_refund_detail_cancel_btn = 0x7f0a0c9a;
    public static final int order_refund_detail_log_list = 0x7f0a0c9b;
    public static final int order_refund_detail_status = 0x7f0a0c9c;
    public static final int order_refund_detail_status_tips = 0x7f0a0c9d;
    public static final int order_refund_popup_btn_apply = 0x7f0a0c9e;
    public static final int order_refund_popup_btn_cancel = 0x7f0a0c9f;
    public static final int order_refund_popup_btn_tel_mer = 0x7f0a0ca0;
    public static final int order_refund_reason_pop_close = 0x7f0a0ca1;
    public static final int order_refund_reason_pop_list = 0x7f0a0ca2;
    public static final int order_title_right_layout = 0x7f0a0ca3;
    /**
     * origin_check is the first name after the order_ block, because 'i' is above 'd'.
     */
    public static final int origin_check = 0x7f0a0ca4;
    /**
     * The otherVisit names come before the other_album names for the same
     * capital-before-underscore reason. otoTopRefresh comes after both because 'o' is above 'h'.
     */
    public static final int otherVisitList = 0x7f0a0ca5;
    public static final int otherVisitRefresh = 0x7f0a0ca6;
    public static final int other_album_image_details_func_forward = 0x7f0a0ca7;
    public static final int other_album_image_do_like = 0x7f0a0ca8;
    public static final int otoTopRefresh = 0x7f0a0ca9;
    public static final int outline = 0x7f0a0caa;
    public static final int oval = 0x7f0a0cab;
    public static final int package_name = 0x7f0a0cac;
    public static final int packed = 0x7f0a0cad;
    public static final int pager = 0x7f0a0cae;
    public static final int paint_color_image = 0x7f0a0caf;
    public static final int paint_one = 0x7f0a0cb0;
    public static final int paint_three = 0x7f0a0cb1;
    public static final int paint_two = 0x7f0a0cb2;
    public static final int parallax = 0x7f0a0cb3;
    public static final int parent = 0x7f0a0cb4;
    public static final int parentPanel = 0x7f0a0cb5;
    /**
     * parent_matrix follows parentPanel rather than parent because 'P' (80) is below '_' (95).
     */
    public static final int parent_matrix = 0x7f0a0cb6;
    public static final int password_pad = 0x7f0a0cb7;
    public static final int password_pad_1 = 0x7f0a0cb8;
    public static final int password_pad_2 = 0x7f0a0cb9;
    public static final int password_toggle = 0x7f0a0cba;
    public static final int pasterView = 0x7f0a0cbb;
    public static final int path = 0x7f0a0cbc;
    /**
     * paySubmit here and pay_submit below are separate fields, with values 0x0cbd and 0x0cc4.
     * Likewise payTypes and pay_types hold 0x0cbe and 0x0cc9. Reading the wrong spelling gives a
     * different but valid-looking number and causes no compile error.
     */
    public static final int paySubmit = 0x7f0a0cbd;
    public static final int payTypes = 0x7f0a0cbe;
    public static final int pay_close = 0x7f0a0cbf;
    public static final int pay_money = 0x7f0a0cc0;
    public static final int pay_pwd_edit1 = 0x7f0a0cc1;
    public static final int pay_pwd_edit2 = 0x7f0a0cc2;
    public static final int pay_pwd_submit = 0x7f0a0cc3;
    public static final int pay_submit = 0x7f0a0cc4;
    public static final int pay_type_check = 0x7f0a0cc5;
    public static final int pay_type_des = 0x7f0a0cc6;
    public static final int pay_type_icon = 0x7f0a0cc7;
    public static final int pay_type_name = 0x7f0a0cc8;
    public static final int pay_types = 0x7f0a0cc9;
    public static final int pb_dialog_progress = 0x7f0a0cca;
    public static final int pb_live = 0x7f0a0ccb;
    public static final int peekHeight = 0x7f0a0ccc;
    public static final int percent = 0x7f0a0ccd;
    public static final int pflGroupNumber = 0x7f0a0cce;
    public static final int photoViewContainer = 0x7f0a0ccf;
    /**
     * Last and highest value, 0x7f0a0cd0, which is 2,131,365,072 in decimal. It lies 376 above the
     * first value, which confirms 377 fields with no gaps or repeats between 0x0b58 and 0x0cd0.
     */
    public static final int photo_view = 0x7f0a0cd0;
}
