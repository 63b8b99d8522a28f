/*
 * Maps drawable resource names to the int IDs that Android resource lookups take, with one public
 * static final int per drawable and no methods or mutable state. Other code passes these values to
 * platform calls such as Resources.getDrawable, ContextCompat.getDrawable,
 * ImageView.setImageResource or View.setBackgroundResource, which resolve them against the app's
 * packaged resource table. Every field is a compile-time constant, so the Java compiler copies
 * each value into every class that reads it. Each value shown has the form 0x7f08 followed by four
 * hex digits, and those digits rise in step with the names.
 */
package com.app;

/**
 * Holds only static members, so callers read a field as R$drawable followed by the field name and
 * never need an instance. The dollar sign is an ordinary Java identifier character, so the class
 * name is used exactly as written. Being final, the class cannot be extended, so no subclass can
 * declare a field of the same name that would hide one of these IDs. Any value here is only
 * meaningful while it matches an entry in the resource table packaged with the app; an int that
 * matches no entry makes Resources.getDrawable throw Resources.NotFoundException at run time.
 */
public final class R$drawable {

    /**
     * An ID splits into three parts: the top byte is the package (0x7f, 127), the next byte is the
     * resource type (0x08) and the low sixteen bits are the entry index. Here the entry index is
     * 0x0006, which is 6, and the whole value as a decimal int is 2131230726. The leading
     * underscore makes this name come first, because '_' is 0x5F and sorts before every lower-case
     * letter, which all start at 0x61.
     */
    public static final int _xpopup_loading_bg=0x7f080006;

    /**
     * Because the top byte is 0x7f, the sign bit is clear and every value in this class is a
     * positive int well below Integer.MAX_VALUE. Code that treats 0 as "no drawable" can therefore
     * test an ID with a plain greater-than-zero check, and none of these constants collides with
     * that sentinel.
     */
    public static final int _xpopup_round3_bg=0x7f080007;

    public static final int _xpopup_round3_dark_bg=0x7f080008;

    public static final int _xpopup_round3_top_bg=0x7f080009;

    public static final int _xpopup_round3_top_dark_bg=0x7f08000a;

    /**
     * Entry 0x000b is 11, and the full value is 2131230731. The very next field holds entry 12, so
     * the entries in this part of the listing go up by exactly one from field to field, while the
     * names go up in character order.
     */
    public static final int _xpopup_shadow=0x7f08000b;

    /**
     * The first name without a leading underscore sits at entry 0x000c, which is 12; as a decimal
     * the value is 2131230732. Since the names appear in ascending character order, moving from
     * the underscore names to names beginning with 'a' does not skip any entry number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha=0x7f08000c;

    public static final int abc_action_bar_item_background_material=0x7f08000d;

    public static final int abc_btn_borderless_material=0x7f08000e;

    /**
     * Entry 0x000f is 15 and the field on the next declaration, whose name is this one plus a
     * suffix, holds entry 16. A shorter name that is a prefix of a longer one always sorts first,
     * which is why the plain name comes directly before its suffixed sibling here.
     */
    public static final int abc_btn_check_material=0x7f08000f;

    /**
     * Because each field is a constant variable in the Java sense, a switch statement in another
     * class can use it as a case label. Two labels in the same switch must differ, and they always
     * will as long as each name keeps its own distinct entry, as here with entry 16 against its
     * neighbour's 15.
     */
    public static final int abc_btn_check_material_anim=0x7f080010;

    public static final int abc_btn_check_to_on_mtrl_000=0x7f080011;

    public static final int abc_btn_check_to_on_mtrl_015=0x7f080012;

    public static final int abc_btn_colored_material=0x7f080013;

    public static final int abc_btn_default_mtrl_shape=0x7f080014;

    public static final int abc_btn_radio_material=0x7f080015;

    public static final int abc_btn_radio_material_anim=0x7f080016;

    public static final int abc_btn_radio_to_on_mtrl_000=0x7f080017;

    public static final int abc_btn_radio_to_on_mtrl_015=0x7f080018;

    /**
     * Trailing digits in a name are compared as characters, not as numbers. This field ends in
     * 00001 and gets entry 0x0019, 25, while the next one ends in 00012 and gets entry 0x001a, 26;
     * nothing sits between them even though the digit strings are eleven apart as numbers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080019;

    public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08001a;

    public static final int abc_cab_background_internal_bg=0x7f08001b;

    public static final int abc_cab_background_top_material=0x7f08001c;

    public static final int abc_cab_background_top_mtrl_alpha=0x7f08001d;

    public static final int abc_control_background_material=0x7f08001e;

    public static final int abc_dialog_material_background=0x7f08001f;

    public static final int abc_edit_text_material=0x7f080020;

    public static final int abc_ic_ab_back_material=0x7f080021;

    public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080022;

    public static final int abc_ic_clear_material=0x7f080023;

    public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080024;

    public static final int abc_ic_go_search_api_material=0x7f080025;

    public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080026;

    public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080027;

    public static final int abc_ic_menu_overflow_material=0x7f080028;

    public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080029;

    public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08002a;

    public static final int abc_ic_menu_share_mtrl_alpha=0x7f08002b;

    public static final int abc_ic_search_api_material=0x7f08002c;

    /**
     * This name and the next two differ only in a size suffix, and they take entries 45, 46 and 47
     * (full values 2131230765 to 2131230767). The same pattern continues with the three "half"
     * names at entries 48 to 50. Code that names each field directly does not depend on this
     * adjacency; code that adds an offset to this field to reach a sibling relies on the values
     * staying consecutive.
     */
    public static final int abc_ic_star_black_16dp=0x7f08002d;

    public static final int abc_ic_star_black_36dp=0x7f08002e;

    public static final int abc_ic_star_black_48dp=0x7f08002f;

    public static final int abc_ic_star_half_black_16dp=0x7f080030;

    public static final int abc_ic_star_half_black_36dp=0x7f080031;

    public static final int abc_ic_star_half_black_48dp=0x7f080032;

    public static final int abc_ic_voice_search_api_material=0x7f080033;

    public static final int abc_item_background_holo_dark=0x7f080034;

    public static final int abc_item_background_holo_light=0x7f080035;

    public static final int abc_list_divider_material=0x7f080036;

    public static final int abc_list_divider_mtrl_alpha=0x7f080037;

    public static final int abc_list_focused_holo=0x7f080038;

    public static final int abc_list_longpressed_holo=0x7f080039;

    public static final int abc_list_pressed_holo_dark=0x7f08003a;

    public static final int abc_list_pressed_holo_light=0x7f08003b;

    /**
     * Entry 0x003c is 60, and the full decimal value is 2131230780. Long identifiers cost nothing
     * at run time here, because only the int value is copied into calling code; the name matters
     * only to source that refers to it and to name-based lookups such as Resources.getIdentifier.
     */
    public static final int abc_list_selector_background_transition_holo_dark=0x7f08003c;

    public static final int abc_list_selector_background_transition_holo_light=0x7f08003d;

    public static final int abc_list_selector_disabled_holo_dark=0x7f08003e;

    public static final int abc_list_selector_disabled_holo_light=0x7f08003f;

    public static final int abc_list_selector_holo_dark=0x7f080040;

    public static final int abc_list_selector_holo_light=0x7f080041;

    public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f080042;

    public static final int abc_popup_background_mtrl_mult=0x7f080043;

    public static final int abc_ratingbar_indicator_material=0x7f080044;

    public static final int abc_ratingbar_material=0x7f080045;

    public static final int abc_ratingbar_small_material=0x7f080046;

    public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080047;

    public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080048;

    public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080049;

    public static final int abc_scrubber_primary_mtrl_alpha=0x7f08004a;

    public static final int abc_scrubber_track_mtrl_alpha=0x7f08004b;

    public static final int abc_seekbar_thumb_material=0x7f08004c;

    public static final int abc_seekbar_tick_mark_material=0x7f08004d;

    public static final int abc_seekbar_track_material=0x7f08004e;

    public static final int abc_spinner_mtrl_am_alpha=0x7f08004f;

    public static final int abc_spinner_textfield_background_material=0x7f080050;

    public static final int abc_switch_thumb_material=0x7f080051;

    public static final int abc_switch_track_mtrl_alpha=0x7f080052;

    public static final int abc_tab_indicator_material=0x7f080053;

    public static final int abc_tab_indicator_mtrl_alpha=0x7f080054;

    public static final int abc_text_cursor_material=0x7f080055;

    public static final int abc_text_select_handle_left_mtrl_dark=0x7f080056;

    public static final int abc_text_select_handle_left_mtrl_light=0x7f080057;

    public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080058;

    public static final int abc_text_select_handle_middle_mtrl_light=0x7f080059;

    public static final int abc_text_select_handle_right_mtrl_dark=0x7f08005a;

    public static final int abc_text_select_handle_right_mtrl_light=0x7f08005b;

    public static final int abc_textfield_activated_mtrl_alpha=0x7f08005c;

    public static final int abc_textfield_default_mtrl_alpha=0x7f08005d;

    public static final int abc_textfield_search_activated_mtrl_alpha=0x7f08005e;

    public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005f;

    public static final int abc_textfield_search_material=0x7f080060;

    /**
     * Entry 0x0061 is 97, full value 2131230817. The next field, whose name differs at the third
     * letter ('s' instead of 'c'), takes entry 98, showing that ordering is decided by the first
     * differing character and not by word boundaries.
     */
    public static final int abc_vector_test=0x7f080061;

    /**
     * Entry 98 as a decimal int is 2131230818. Renaming this Java field alone does not rename the
     * resource it points at; Resources.getResourceEntryName on this value still reports whatever
     * name the packaged table holds for entry 98.
     */
    public static final int abs_base_publish_image_bg=0x7f080062;

    public static final int act_like=0x7f080063;

    public static final int adv_detail_video_bg=0x7f080064;

    public static final int album_all_images_title_bg=0x7f080065;

    public static final int album_all_images_title_bg2=0x7f080066;

    public static final int album_all_images_type_bg=0x7f080067;

    public static final int album_all_images_type_bg2=0x7f080068;

    public static final int album_all_images_type_select_bg=0x7f080069;

    public static final int album_label_bg=0x7f08006a;

    public static final int album_label_bg2=0x7f08006b;

    public static final int album_label_bg_selected=0x7f08006c;

    public static final int album_pick_btn_bg=0x7f08006d;

    public static final int album_recycle_item_label_bg=0x7f08006e;

    public static final int album_upload_preview_btn_bg=0x7f08006f;

    /**
     * Entry 0x0070 is 112, full value 2131230832. This begins a long run of names sharing one
     * prefix, and their entries are contiguous because every name with that prefix sorts between
     * the preceding and following groups.
     */
    public static final int alivc_barrage=0x7f080070;

    public static final int alivc_beauty_default_bt_bg=0x7f080071;

    public static final int alivc_beauty_default_bt_selected_bg=0x7f080072;

    public static final int alivc_beauty_default_bt_selector=0x7f080073;

    public static final int alivc_beauty_level_tab_checked=0x7f080074;

    public static final int alivc_beauty_seekbar_back_thumb_bg=0x7f080075;

    public static final int alivc_bg_rate_bar=0x7f080076;

    public static final int alivc_bg_start_crop=0x7f080077;

    public static final int alivc_bg_start_record=0x7f080078;

    public static final int alivc_brightness=0x7f080079;

    public static final int alivc_checkbox_selector=0x7f08007a;

    public static final int alivc_commen_dialog_progress_background_shape=0x7f08007b;

    public static final int alivc_crop_btn_bg=0x7f08007c;

    public static final int alivc_crop_btn_bg_selected=0x7f08007d;

    public static final int alivc_crop_btn_bg_unselected=0x7f08007e;

    public static final int alivc_crop_round_bkg=0x7f08007f;

    public static final int alivc_crop_round_rect_focused=0x7f080080;

    public static final int alivc_crop_round_rect_unfocused=0x7f080081;

    public static final int alivc_dialog_bg=0x7f080082;

    public static final int alivc_dialog_bg_translucent=0x7f080083;

    public static final int alivc_dialog_error_bg=0x7f080084;

    public static final int alivc_dialog_gesture_bg=0x7f080085;

    public static final int alivc_dialog_seek_thumb=0x7f080086;

    public static final int alivc_dialog_voice_down=0x7f080087;

    public static final int alivc_dialog_voice_up=0x7f080088;

    public static final int alivc_download_dialog_close=0x7f080089;

    public static final int alivc_download_downloading=0x7f08008a;

    public static final int alivc_download_new_task=0x7f08008b;

    public static final int alivc_download_pause=0x7f08008c;

    public static final int alivc_guide_center=0x7f08008d;

    public static final int alivc_guide_left=0x7f08008e;

    public static final int alivc_guide_right=0x7f08008f;

    public static final int alivc_info_seekbar_bg_blue=0x7f080090;

    public static final int alivc_info_seekbar_bg_green=0x7f080091;

    public static final int alivc_info_seekbar_bg_orange=0x7f080092;

    public static final int alivc_info_seekbar_bg_red=0x7f080093;

    public static final int alivc_info_seekbar_thumb_blue=0x7f080094;

    public static final int alivc_info_seekbar_thumb_green=0x7f080095;

    public static final int alivc_info_seekbar_thumb_orange=0x7f080096;

    public static final int alivc_info_seekbar_thumb_red=0x7f080097;

    public static final int alivc_light_down=0x7f080098;

    public static final int alivc_light_up=0x7f080099;

    public static final int alivc_list_item_selector=0x7f08009a;

    /**
     * Entry 0x009b is 155, full value 2131230875. The trailing number in this name plays no part
     * in the ID; it is part of the name text only, and the entry index comes from the name's
     * position in the sorted list.
     */
    public static final int alivc_loading_10=0x7f08009b;

    public static final int alivc_media_icon_import_delete=0x7f08009c;

    public static final int alivc_more=0x7f08009d;

    public static final int alivc_playstate_pause=0x7f08009e;

    public static final int alivc_playstate_play=0x7f08009f;

    /**
     * Entry 0x00a0 is 160, full value 2131230880. Passing this value to View.setBackgroundResource
     * or ImageView.setImageResource makes the platform resolve it through the package and type
     * bytes first, then the entry index, so all three parts must match the packaged table.
     */
    public static final int alivc_popup_arrow_down=0x7f0800a0;

    public static final int alivc_popup_bg=0x7f0800a1;

    public static final int alivc_rate_btn_nomal=0x7f0800a2;

    public static final int alivc_record_btn_bg=0x7f0800a3;

    public static final int alivc_record_btn_bg_selected=0x7f0800a4;

    public static final int alivc_record_btn_bg_unselected=0x7f0800a5;

    public static final int alivc_record_rate_bg=0x7f0800a6;

    public static final int alivc_record_rate_bg_selected=0x7f0800a7;

    public static final int alivc_record_rate_bg_unselected=0x7f0800a8;

    public static final int alivc_record_round_bkg=0x7f0800a9;

    public static final int alivc_record_round_rect_focused=0x7f0800aa;

    public static final int alivc_record_round_rect_unfocused=0x7f0800ab;

    public static final int alivc_recorder=0x7f0800ac;

    public static final int alivc_refresh_blue=0x7f0800ad;

    public static final int alivc_refresh_green=0x7f0800ae;

    public static final int alivc_refresh_orange=0x7f0800af;

    public static final int alivc_refresh_red=0x7f0800b0;

    public static final int alivc_rr_bg_blue=0x7f0800b1;

    public static final int alivc_rr_bg_green=0x7f0800b2;

    public static final int alivc_rr_bg_orange=0x7f0800b3;

    public static final int alivc_rr_bg_red=0x7f0800b4;

    public static final int alivc_rr_bg_white=0x7f0800b5;

    public static final int alivc_screen_cast=0x7f0800b6;

    public static final int alivc_screen_lock=0x7f0800b7;

    public static final int alivc_screen_mode_large=0x7f0800b8;

    public static final int alivc_screen_mode_small=0x7f0800b9;

    public static final int alivc_screen_shot=0x7f0800ba;

    public static final int alivc_screen_unlock=0x7f0800bb;

    public static final int alivc_seek_forward=0x7f0800bc;

    public static final int alivc_seek_rewind=0x7f0800bd;

    public static final int alivc_seekbar_thumb_blue=0x7f0800be;

    public static final int alivc_solution_tab_item_selector=0x7f0800bf;

    public static final int alivc_speed_dot_blue=0x7f0800c0;

    public static final int alivc_speed_dot_green=0x7f0800c1;

    public static final int alivc_speed_dot_orange=0x7f0800c2;

    public static final int alivc_speed_dot_red=0x7f0800c3;

    public static final int alivc_style_download_progress=0x7f0800c4;

    /**
     * This name and the next one share the text up to "svide", then differ: '_' (0x5F) here
     * against 'o' (0x6F) there. The underscore is smaller, so this field takes entry 0x00c5, 197,
     * and the next takes 198; full values are 2131230917 and 2131230918.
     */
    public static final int alivc_svide_bg_next_un=0x7f0800c5;

    public static final int alivc_svideo_bg_next=0x7f0800c6;

    public static final int alivc_svideo_bg_next_en=0x7f0800c7;

    public static final int alivc_svideo_effect_none=0x7f0800c8;

    public static final int alivc_svideo_effect_sound_default=0x7f0800c9;

    public static final int alivc_svideo_effect_sound_echo=0x7f0800ca;

    public static final int alivc_svideo_effect_sound_loli=0x7f0800cb;

    public static final int alivc_svideo_effect_sound_reverb=0x7f0800cc;

    public static final int alivc_svideo_effect_sound_uncle=0x7f0800cd;

    /**
     * The same comparison as a few fields above recurs: "shap_" beats "shape" because '_' sorts
     * before 'e'. This field gets entry 0x00ce, 206 (2131230926), and the field that continues
     * with "shape" gets 207.
     */
    public static final int alivc_svideo_shap_player_bg=0x7f0800ce;

    public static final int alivc_svideo_shape_effect_download_finish=0x7f0800cf;

    public static final int alivc_svideo_shape_effect_download_normal=0x7f0800d0;

    public static final int alivc_svideo_shape_effect_foreground_selector=0x7f0800d1;

    public static final int alivc_svideo_shape_effect_icon_frame=0x7f0800d2;

    public static final int alivc_svideo_shape_effect_press_state=0x7f0800d3;

    public static final int alivc_svideo_shape_progress_background=0x7f0800d4;

    public static final int alivc_svideo_time_fast=0x7f0800d5;

    public static final int alivc_svideo_time_invert=0x7f0800d6;

    public static final int alivc_svideo_time_repeat=0x7f0800d7;

    public static final int alivc_svideo_time_slow=0x7f0800d8;

    public static final int alivc_volume_img=0x7f0800d9;

    public static final int alivc_volume_mute=0x7f0800da;

    public static final int alivc_volume_unmute=0x7f0800db;

    /**
     * This prefix comes after the previous group because the names first differ at the fourth
     * character, 'v' in the earlier group against 'y' here. Entry 0x00dc is 220, and the full
     * value is 2131230940.
     */
    public static final int aliyun_svideo_actionbar_bg=0x7f0800dc;

    public static final int aliyun_svideo_backgroud_gaosi=0x7f0800dd;

    public static final int aliyun_svideo_bg_parser_preview_cancel_rect=0x7f0800de;

    public static final int aliyun_svideo_bottom_line_selector=0x7f0800df;

    public static final int aliyun_svideo_compose_indiate_selector=0x7f0800e0;

    public static final int aliyun_svideo_crop_complate_bt_bg=0x7f0800e1;

    public static final int aliyun_svideo_crop_icon_cancel=0x7f0800e2;

    public static final int aliyun_svideo_crop_time_bg=0x7f0800e3;

    public static final int aliyun_svideo_gallery_drowdown_selector=0x7f0800e4;

    public static final int aliyun_svideo_magic_camera_complete_selector=0x7f0800e5;

    public static final int aliyun_svideo_music_selector=0x7f0800e6;

    public static final int aliyun_svideo_paster_bg=0x7f0800e7;

    public static final int aliyun_svideo_publish_progress_drawable=0x7f0800e8;

    public static final int aliyun_svideo_record_shape_effect_selector=0x7f0800e9;

    public static final int aliyun_svideo_selector_effect_category_bg=0x7f0800ea;

    public static final int aliyun_svideo_shape_border_rect=0x7f0800eb;

    public static final int aliyun_svideo_shape_caption_manager_bg=0x7f0800ec;

    public static final int aliyun_svideo_shape_effect_category_selected=0x7f0800ed;

    public static final int aliyun_svideo_shape_effect_category_unselected=0x7f0800ee;

    public static final int aliyun_svideo_shape_effect_manager_delete_bg=0x7f0800ef;

    public static final int aliyun_svideo_shape_effect_selector_24dp=0x7f0800f0;

    public static final int aliyun_svideo_shape_line_blue=0x7f0800f1;

    public static final int aliyun_svideo_shape_line_transparent=0x7f0800f2;

    public static final int aliyun_svideo_shape_oval_gray=0x7f0800f3;

    public static final int aliyun_svideo_shape_oval_red=0x7f0800f4;

    public static final int aliyun_svideo_shape_oval_white=0x7f0800f5;

    public static final int aliyun_svideo_shape_paint_selector=0x7f0800f6;

    public static final int aliyun_svideo_shape_rect_angle_blue=0x7f0800f7;

    public static final int aliyun_svideo_shape_rect_angle_white=0x7f0800f8;

    public static final int aliyun_svideo_shape_rect_left_angle_blue=0x7f0800f9;

    public static final int aliyun_svideo_shape_rect_left_angle_white=0x7f0800fa;

    public static final int aliyun_svideo_shape_rect_right_angle_blue=0x7f0800fb;

    public static final int aliyun_svideo_shape_rect_right_angle_white=0x7f0800fc;

    public static final int aliyun_svideo_shape_timeline_duration_bg=0x7f0800fd;

    public static final int aliyun_svideo_snap_icon_complete=0x7f0800fe;

    /**
     * Entry 0x00ff is 255, full value 2131230975, and the next field holds entry 0x0100, which is
     * 256. Crossing 255 carries into the third hex digit of the sixteen-bit entry field and never
     * touches the type byte, which stays 0x08 throughout the class.
     */
    public static final int aliyun_svideo_snap_icon_delete=0x7f0800ff;

    public static final int aliyun_svideo_snap_record_state_selector=0x7f080100;

    public static final int aliyun_svideo_snap_switch_beauty=0x7f080101;

    public static final int aliyun_svideo_snap_switch_camera=0x7f080102;

    public static final int aliyun_svideo_snap_switch_light_selector=0x7f080103;

    public static final int aliyun_svideo_snap_transform_selector=0x7f080104;

    public static final int aliyun_svideo_switch_light_selector=0x7f080105;

    public static final int aliyun_svideo_switch_magic_camera_light_selector=0x7f080106;

    public static final int aliyun_svideo_switch_magic_camera_selector=0x7f080107;

    public static final int aliyun_svideo_switch_music_select=0x7f080108;

    public static final int aliyun_svideo_switch_music_select_left=0x7f080109;

    public static final int aliyun_svideo_switch_music_select_right=0x7f08010a;

    public static final int aliyun_svideo_switch_ratio=0x7f08010b;

    /**
     * Entry 0x010c works out as 1×256 + 0×16 + 12 = 268, giving a full value of 2131230988. Names
     * of any length map to a single int, so code that stores or compares drawable choices holds
     * only these numbers, not the names.
     */
    public static final int aliyun_svideo_theme_default_btn_edit_overlay_cancel_selector=0x7f08010c;

    public static final int aliyun_svideo_theme_default_btn_edit_overlay_mirror_selector=0x7f08010d;

    public static final int aliyun_svideo_theme_default_btn_edit_overlay_transform_selector=0x7f08010e;

    public static final int aliyun_svideo_theme_default_edit_diy_overlay_content_frame_selector=0x7f08010f;

    public static final int aliyun_svideo_video_edit_time_fast_selector=0x7f080110;

    public static final int aliyun_svideo_video_edit_time_invert_selector=0x7f080111;

    public static final int aliyun_svideo_video_edit_time_none_selector=0x7f080112;

    public static final int aliyun_svideo_video_edit_time_repeat_selector=0x7f080113;

    public static final int aliyun_svideo_video_edit_time_slow_selector=0x7f080114;

    public static final int aliyun_svideo_video_edit_transition_circle_effect_selector=0x7f080115;

    public static final int aliyun_svideo_video_edit_transition_circle_selector=0x7f080116;

    public static final int aliyun_svideo_video_edit_transition_fade_effect_selector=0x7f080117;

    public static final int aliyun_svideo_video_edit_transition_fade_selector=0x7f080118;

    public static final int aliyun_svideo_video_edit_transition_fivepointstar_effect_selector=0x7f080119;

    public static final int aliyun_svideo_video_edit_transition_fivepointstar_selector=0x7f08011a;

    public static final int aliyun_svideo_video_edit_transition_linearwipe_effect_selector=0x7f08011b;

    public static final int aliyun_svideo_video_edit_transition_none_effect_selector=0x7f08011c;

    public static final int aliyun_svideo_video_edit_transition_none_selector=0x7f08011d;

    public static final int aliyun_svideo_video_edit_transition_shutter_effect_selector=0x7f08011e;

    public static final int aliyun_svideo_video_edit_transition_shutter_selector=0x7f08011f;

    public static final int aliyun_svideo_video_edit_transition_translate_down_effect_selector=0x7f080120;

    public static final int aliyun_svideo_video_edit_transition_translate_down_selector=0x7f080121;

    public static final int aliyun_svideo_video_edit_transition_translate_left_effect_selector=0x7f080122;

    public static final int aliyun_svideo_video_edit_transition_translate_left_selector=0x7f080123;

    public static final int aliyun_svideo_video_edit_transition_translate_right_effect_selector=0x7f080124;

    public static final int aliyun_svideo_video_edit_transition_translate_right_selector=0x7f080125;

    public static final int aliyun_svideo_video_edit_transition_translate_up_effect_selector=0x7f080126;

    public static final int aliyun_svideo_video_edit_transition_translate_up_selector=0x7f080127;

    /**
     * Entry 0x0128 is 296, full value 2131231016; it is the last name in its prefix group. A new
     * drawable whose name sorted inside this group would need an entry between existing ones, so
     * the values of later fields here would no longer line up with a freshly built resource table
     * unless all of them were updated together.
     */
    public static final int aliyun_video_shape_effect_selector=0x7f080128;

    /**
     * Entry 0x0129 is 297, full value 2131231017. The name stands on its own without a prefix; its
     * position follows purely from character order, 'n' in its second letter coming after the 'l'
     * of the group above.
     */
    public static final int anniu=0x7f080129;

    public static final int app_update_btn_bg=0x7f08012a;

    public static final int app_update_btn_bg_gray=0x7f08012b;

    public static final int apply_refurce_bg=0x7f08012c;

    public static final int audio_back=0x7f08012d;

    public static final int audio_item=0x7f08012e;

    public static final int audio_item2=0x7f08012f;

    public static final int audio_progress=0x7f080130;

    /**
     * This field and the next differ only in one word and take entries 305 and 306 (0x0131 and
     * 0x0132), full values 2131231025 and 2131231026. Each has its own value, so a caller that
     * swaps between them must switch IDs explicitly rather than derive one from the other.
     */
    public static final int avd_hide_password=0x7f080131;

    public static final int avd_show_password=0x7f080132;

    public static final int back_seekbar_bg=0x7f080133;

    public static final int badge_bg=0x7f080134;

    public static final int badge_bg2=0x7f080135;

    public static final int badge_dot=0x7f080136;

    public static final int badge_red_bg=0x7f080137;

    /**
     * The two-letter name takes entry 0x0138, 312, full value 2131231032, and sits before every
     * longer name that starts with it, such as the one at entry 313. A name that is a prefix of
     * another always sorts first.
     */
    public static final int bg=0x7f080138;

    public static final int bg_button=0x7f080139;

    public static final int bg_car=0x7f08013a;

    public static final int bg_free=0x7f08013b;

    public static final int bg_product_type=0x7f08013c;

    public static final int bg_search=0x7f08013d;

    public static final int bg_white_radius_6=0x7f08013e;

    public static final int bg_white_top_corners=0x7f08013f;

    public static final int bg_word_select=0x7f080140;

    public static final int bh_notify_info_item_activity_bg=0x7f080141;

    public static final int bh_notify_info_item_notice_bg=0x7f080142;

    public static final int bh_notify_info_item_system_bg=0x7f080143;

    public static final int biz_video_progressbar=0x7f080144;

    public static final int black_background=0x7f080145;

    public static final int bottom_dialog_submit_bg=0x7f080146;

    public static final int btn_back_play=0x7f080147;

    /**
     * Entries 0x0148 through 0x014f, that is 328 to 335, cover the eight names from here on that
     * share this opening; full values run from 2131231048 to 2131231055. Each is a separate ID, so
     * a view that shows one of them in one state and another in a different state needs its own
     * logic to choose which value to pass.
     */
    public static final int btn_checkbox_checked_mtrl=0x7f080148;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080149;

    public static final int btn_checkbox_unchecked_mtrl=0x7f08014a;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08014b;

    public static final int btn_radio_off_mtrl=0x7f08014c;

    public static final int btn_radio_off_to_on_mtrl_animation=0x7f08014d;

    public static final int btn_radio_on_mtrl=0x7f08014e;

    public static final int btn_radio_on_to_off_mtrl_animation=0x7f08014f;

    public static final int btn_round_bkg=0x7f080150;

    public static final int bubble_style_1=0x7f080151;

    public static final int button_accent=0x7f080152;

    public static final int button_accent_gradient=0x7f080153;

    public static final int button_address=0x7f080154;

    public static final int button_dark=0x7f080155;

    public static final int button_float=0x7f080156;

    public static final int button_float_edge_accent=0x7f080157;

    public static final int button_float_edge_gray=0x7f080158;

    public static final int button_float_edge_red=0x7f080159;

    public static final int button_gray=0x7f08015a;

    public static final int button_gray_f5=0x7f08015b;

    public static final int button_only_edge_accent=0x7f08015c;

    public static final int button_only_edge_gray=0x7f08015d;

    public static final int button_square_line_bg=0x7f08015e;

    public static final int button_tag=0x7f08015f;

    public static final int button_tag_float=0x7f080160;

    public static final int button_translucent=0x7f080161;

    /**
     * Entry 0x0162 is 354, full value 2131231074. Trailing letters in a name are part of the
     * sorted text like any other character, so they influence where the name lands just as much as
     * the leading prefix does.
     */
    public static final int callkit_ic_nav_back_x=0x7f080162;

    public static final int callkit_ic_search=0x7f080163;

    public static final int callkit_ic_search_delete_x=0x7f080164;

    public static final int callkit_ic_search_focused_x=0x7f080165;

    public static final int callkit_ic_search_x=0x7f080166;

    public static final int callkit_mult_video_user_clo_camera=0x7f080167;

    public static final int callkit_mult_video_user_mute=0x7f080168;

    public static final int callkit_mult_video_user_status=0x7f080169;

    public static final int callkit_multiaudiouesrinfocontners=0x7f08016a;

    public static final int callkit_mute_unavailable=0x7f08016b;

    public static final int callkit_select_ic_nav_back_x=0x7f08016c;

    public static final int callkit_selector_icon_search=0x7f08016d;

    public static final int callkit_voip_iphone=0x7f08016e;

    public static final int card_accent=0x7f08016f;

    public static final int cash_out_bg=0x7f080170;

    public static final int check_rating_star=0x7f080171;

    /**
     * Entry 0x0172 is 370, full value 2131231090. Its counterpart named "unchecked" is far away at
     * entry 1499, because ordering is by the first letter, 'c' against 'u'. Code that toggles
     * between the two must hold both IDs; no arithmetic on one yields the other.
     */
    public static final int checked=0x7f080172;

    public static final int chuck_ic_delete_white_24dp=0x7f080173;

    public static final int chuck_ic_https_grey_24dp=0x7f080174;

    public static final int chuck_ic_notification_white_24dp=0x7f080175;

    public static final int chuck_ic_search_white_24dp=0x7f080176;

    public static final int chuck_ic_share_white_24dp=0x7f080177;

    public static final int comment_author_bg=0x7f080178;

    public static final int comment_bg_selectory=0x7f080179;

    public static final int comment_favor=0x7f08017a;

    public static final int comment_favor2=0x7f08017b;

    public static final int comment_friends_bg=0x7f08017c;

    public static final int comment_type_bg=0x7f08017d;

    public static final int comment_type_bg_selected=0x7f08017e;

    public static final int contact_like=0x7f08017f;

    /**
     * Entry 0x0180 is 384, full value 2131231104. The names in this group embed sizes, but the
     * sort compares characters: "10dp", "13dp", "15dp", "19dp" and "23dp" come before "3dp" and
     * "6dp" because '1' and '2' are smaller than '3' and '6'.
     */
    public static final int corner_10dp_white_bg=0x7f080180;

    public static final int corner_13dp_e5e5e5_bg=0x7f080181;

    public static final int corner_13dp_ffe0b6_bg=0x7f080182;

    public static final int corner_15dp_999_line=0x7f080183;

    public static final int corner_15dp_default_bg=0x7f080184;

    public static final int corner_15dp_default_line=0x7f080185;

    public static final int corner_15dp_e5e5e5_bg=0x7f080186;

    public static final int corner_19dp_e5e5e5_line=0x7f080187;

    public static final int corner_23dp_999_line=0x7f080188;

    public static final int corner_23dp_default_bg=0x7f080189;

    /**
     * The effect of character ordering is visible right here: the name containing "3dp" takes
     * entry 0x018a, 394, immediately after the "23dp" name at entry 393, even though 3 is the
     * smaller size. Full values are 2131231114 and 2131231113.
     */
    public static final int corner_3dp_ccc_line=0x7f08018a;

    public static final int corner_6dp_4d000000_bg_line=0x7f08018b;

    public static final int corner_6dp_default_bg=0x7f08018c;

    public static final int corner_6dp_e5e5e5_bg=0x7f08018d;

    public static final int corner_6dp_e5e5e5_line=0x7f08018e;

    public static final int corner_6dp_f5f7f7_bg=0x7f08018f;

    public static final int corner_6dp_red_bg=0x7f080190;

    public static final int corner_6dp_white_bg=0x7f080191;

    public static final int corner_6dp_white_bg_line=0x7f080192;

    public static final int crown_set_selector=0x7f080193;

    public static final int ct_account_brand_logo=0x7f080194;

    public static final int customized_checkbox_selector=0x7f080195;

    public static final int customized_toggle_button_checked=0x7f080196;

    public static final int customized_toggle_button_uncheck=0x7f080197;

    /**
     * Entry 0x0198 is 408, full value 2131231128. Calling ContextCompat.getDrawable with this
     * value returns a Drawable instance that callers may mutate; whether that instance is shared
     * with other users of the same ID depends on the platform's drawable cache, so callers that
     * change it typically call mutate first.
     */
    public static final int def_gif_bg=0x7f080198;

    public static final int design_bottom_navigation_item_background=0x7f080199;

    public static final int design_fab_background=0x7f08019a;

    public static final int design_ic_visibility=0x7f08019b;

    public static final int design_ic_visibility_off=0x7f08019c;

    public static final int design_password_eye=0x7f08019d;

    public static final int design_snackbar_background=0x7f08019e;

    public static final int dialog_alert_confirm_bg=0x7f08019f;

    public static final int dialog_bottom_bg=0x7f0801a0;

    public static final int dialog_center_bg=0x7f0801a1;

    public static final int dialog_loading=0x7f0801a2;

    public static final int dialog_recommend_friend_bg=0x7f0801a3;

    /**
     * Entry 0x01a4 is 420, full value 2131231140. A single-word name like this sorts exactly as a
     * longer one would: by its characters up to the point where it differs from its neighbours.
     */
    public static final int divider=0x7f0801a4;

    public static final int download_btn_bg=0x7f0801a5;

    public static final int drawable_tablayout_indicator_icon=0x7f0801a6;

    public static final int dt_back=0x7f0801a7;

    public static final int dt_load_failure=0x7f0801a8;

    public static final int dt_loading=0x7f0801a9;

    public static final int dt_store_back=0x7f0801aa;

    public static final int dt_store_emoji_fail=0x7f0801ab;

    public static final int dt_store_setting2x=0x7f0801ac;

    public static final int dt_store_sticker_fail=0x7f0801ad;

    public static final int dt_video_progress=0x7f0801ae;

    public static final int dv_collect=0x7f0801af;

    public static final int dv_comments_bg=0x7f0801b0;

    public static final int edit_bg=0x7f0801b1;

    public static final int edit_bg_off=0x7f0801b2;

    public static final int edit_bg_on=0x7f0801b3;

    public static final int edit_group_bg=0x7f0801b4;

    public static final int edit_group_rl_bg=0x7f0801b5;

    public static final int edit_group_save=0x7f0801b6;

    public static final int edit_personal_display=0x7f0801b7;

    public static final int edit_personal_infomation_bg=0x7f0801b8;

    public static final int edit_personal_infomation_fmal=0x7f0801b9;

    public static final int edit_personal_infomation_mal=0x7f0801ba;

    public static final int edit_personal_infomation_mal_noselect=0x7f0801bb;

    public static final int edit_personal_infomation_no_select=0x7f0801bc;

    public static final int edit_personal_infomation_pic_bg=0x7f0801bd;

    public static final int edit_personal_infomation_select=0x7f0801be;

    public static final int edit_personal_infomation_sex_bg=0x7f0801bf;

    public static final int edit_round_bkg=0x7f0801c0;

    public static final int edit_round_rect_focused=0x7f0801c1;

    public static final int edit_round_rect_unfocused=0x7f0801c2;

    public static final int f4_friends_tips_bg=0x7f0801c3;

    /**
     * Entry 0x01c4 is 452, full value 2131231172. These values are not indexes into any array in
     * this class; they are only meaningful to the platform's Resources object and to code that
     * compares them with one another.
     */
    public static final int fire=0x7f0801c4;

    public static final int gallery_drowdown_selector=0x7f0801c5;

    public static final int giv_vip_gif=0x7f0801c6;

    public static final int gold_popup_bg=0x7f0801c7;

    public static final int gold_popup_bg1=0x7f0801c8;

    public static final int gold_popup_bg2=0x7f0801c9;

    public static final int gold_popup_bg3=0x7f0801ca;

    public static final int good_bg=0x7f0801cb;

    public static final int good_coupon=0x7f0801cc;

    public static final int gray_radius=0x7f0801cd;

    public static final int gray_thumb=0x7f0801ce;

    public static final int gray_track=0x7f0801cf;

    public static final int green_thumb=0x7f0801d0;

    public static final int green_track=0x7f0801d1;

    public static final int group_finish_selector=0x7f0801d2;

    public static final int group_head_bg=0x7f0801d3;

    public static final int group_set_bg=0x7f0801d4;

    public static final int hb_pop_btn_ling_gif=0x7f0801d5;

    public static final int hb_pop_btn_qiang1_gif=0x7f0801d6;

    public static final int hb_pop_btn_qiang2_gif=0x7f0801d7;

    /**
     * This name takes entry 0x01d8, 472, and the same name with an added suffix takes 473 directly
     * after it (full values 2131231192 and 2131231193). The pairing repeats through this group:
     * each plain name is followed at once by its suffixed variant, as long as no other name sorts
     * between them.
     */
    public static final int home_tab_b2c=0x7f0801d8;

    public static final int home_tab_b2c_old=0x7f0801d9;

    public static final int home_tab_hb=0x7f0801da;

    public static final int home_tab_hb_old=0x7f0801db;

    public static final int home_tab_news=0x7f0801dc;

    public static final int home_tab_news_old=0x7f0801dd;

    public static final int home_tab_publish=0x7f0801de;

    public static final int home_tab_uc=0x7f0801df;

    public static final int home_tab_uc_old=0x7f0801e0;

    public static final int home_tab_video=0x7f0801e1;

    public static final int home_tab_world=0x7f0801e2;

    public static final int home_tab_world_old=0x7f0801e3;

    /**
     * Entry 0x01e4 is 484, full value 2131231204. This starts a group whose names begin with
     * "ic_"; the group ends at entry 524, just before the names that begin with "icon", since '_'
     * sorts before 'o'.
     */
    public static final int ic_back=0x7f0801e4;

    public static final int ic_calendar_black_24dp=0x7f0801e5;

    public static final int ic_camera=0x7f0801e6;

    public static final int ic_camera_enhance_black_24dp=0x7f0801e7;

    public static final int ic_clear_black_24dp=0x7f0801e8;

    public static final int ic_danmuku_off=0x7f0801e9;

    public static final int ic_danmuku_on=0x7f0801ea;

    public static final int ic_delete=0x7f0801eb;

    public static final int ic_dialog_close=0x7f0801ec;

    public static final int ic_dialog_default=0x7f0801ed;

    public static final int ic_edit_black_24dp=0x7f0801ee;

    public static final int ic_flash_auto=0x7f0801ef;

    public static final int ic_flash_off=0x7f0801f0;

    public static final int ic_flash_on=0x7f0801f1;

    public static final int ic_float_close=0x7f0801f2;

    public static final int ic_keyboard_arrow_left_black_24dp=0x7f0801f3;

    public static final int ic_keyboard_arrow_right_black_24dp=0x7f0801f4;

    public static final int ic_light_max=0x7f0801f5;

    public static final int ic_light_min=0x7f0801f6;

    public static final int ic_menu_arrow_down_black_24dp=0x7f0801f7;

    public static final int ic_menu_arrow_up_black_24dp=0x7f0801f8;

    public static final int ic_mtrl_checked_circle=0x7f0801f9;

    public static final int ic_mtrl_chip_checked_black=0x7f0801fa;

    public static final int ic_mtrl_chip_checked_circle=0x7f0801fb;

    public static final int ic_mtrl_chip_close_circle=0x7f0801fc;

    public static final int ic_photo=0x7f0801fd;

    public static final int ic_play=0x7f0801fe;

    /**
     * This field and the next one sit on either side of a boundary: entry 0x01ff is 511 and the
     * next is 0x0200, 512. Full values are 2131231231 and 2131231232. The carry into the third hex
     * digit changes nothing about how the platform resolves them.
     */
    public static final int ic_player_lock=0x7f0801ff;

    public static final int ic_player_unlock=0x7f080200;

    public static final int ic_qrcode=0x7f080201;

    public static final int ic_repeat_black_24dp=0x7f080202;

    public static final int ic_replay=0x7f080203;

    public static final int ic_vod_fullscreen=0x7f080204;

    public static final int ic_vod_more_normal=0x7f080205;

    public static final int ic_vod_pause_normal=0x7f080206;

    public static final int ic_vod_play_normal=0x7f080207;

    public static final int ic_vod_player_cover_top=0x7f080208;

    public static final int ic_vod_snapshot_normal=0x7f080209;

    public static final int ic_vod_thumb=0x7f08020a;

    public static final int ic_volume_max=0x7f08020b;

    public static final int ic_volume_min=0x7f08020c;

    /**
     * Entry 0x020d is 525, full value 2131231245. Names beginning "icon" land after all the "ic_"
     * names because the fourth character, 'o' here, is larger than '_'.
     */
    public static final int icon_big_eye=0x7f08020d;

    public static final int icon_buffing=0x7f08020e;

    public static final int icon_camera=0x7f08020f;

    public static final int icon_checkbox_default=0x7f080210;

    public static final int icon_checkbox_selected=0x7f080211;

    public static final int icon_delete_tips=0x7f080212;

    public static final int icon_donwload=0x7f080213;

    public static final int icon_down=0x7f080214;

    public static final int icon_download_checkbox_checked=0x7f080215;

    public static final int icon_download_checkbox_uncheck=0x7f080216;

    public static final int icon_publish_video=0x7f080217;

    public static final int icon_reset=0x7f080218;

    public static final int icon_ruddy=0x7f080219;

    public static final int icon_thin_face=0x7f08021a;

    public static final int icon_up=0x7f08021b;

    public static final int icon_video_loading=0x7f08021c;

    public static final int icon_web_authorize_titlebar_back=0x7f08021d;

    public static final int icon_whitening=0x7f08021e;

    public static final int image_picker_style2_selected=0x7f08021f;

    /**
     * Entry 0x0220 is 544 and the next name, which extends this one, takes 545; full values are
     * 2131231264 and 2131231265. The short name sorting first follows the same prefix rule seen
     * throughout the class.
     */
    public static final int indicator=0x7f080220;

    public static final int indicator_dot=0x7f080221;

    public static final int indicator_dot_normal=0x7f080222;

    public static final int indicator_dot_selected=0x7f080223;

    public static final int interest_tag_selector=0x7f080224;

    public static final int invate_friend=0x7f080225;

    public static final int isb_indicator_rounded_corners=0x7f080226;

    public static final int isb_indicator_square_corners=0x7f080227;

    public static final int item_favorite_bg=0x7f080228;

    public static final int item_my_bill_bg=0x7f080229;

    public static final int item_my_bill_select=0x7f08022a;

    public static final int item_my_bill_unselect=0x7f08022b;

    public static final int item_nearbypeople=0x7f08022c;

    public static final int item_other_album_look_bg=0x7f08022d;

    public static final int item_other_visit_bg=0x7f08022e;

    public static final int item_other_visit_lock_bg=0x7f08022f;

    public static final int item_radio_btn_list_bg=0x7f080230;

    public static final int item_radio_btn_list_bg2=0x7f080231;

    public static final int item_user_noline_bg=0x7f080232;

    public static final int item_user_online_bg=0x7f080233;

    public static final int item_visit_detail_number=0x7f080234;

    /**
     * Entry 0x0235 is 565, full value 2131231285. The value is a plain int with no annotation in
     * this class, so nothing here stops a caller from passing it where a different kind of
     * resource ID is expected; the platform would then look up the wrong type or throw.
     */
    public static final int jpush_app_icon=0x7f080235;

    public static final int jpush_ic_action_cancle=0x7f080236;

    public static final int jpush_ic_action_close=0x7f080237;

    public static final int jpush_ic_action_close2=0x7f080238;

    public static final int jpush_ic_richpush_actionbar_back=0x7f080239;

    public static final int jpush_ic_richpush_actionbar_divider=0x7f08023a;

    public static final int jpush_notification_icon_x=0x7f08023b;

    public static final int jpush_richpush_btn_selector=0x7f08023c;

    public static final int jpush_richpush_progressbar=0x7f08023d;

    public static final int layer_list_progress_bar=0x7f08023e;

    public static final int laylist_super_vod_video_progress=0x7f08023f;

    /**
     * Entry 0x0240 is 576 and the next field, this name plus a suffix, takes 577; full values
     * 2131231296 and 2131231297. Because the values are inlined into callers, a class compiled
     * against these numbers keeps them until it is compiled again.
     */
    public static final int loading=0x7f080240;

    public static final int loading_rotate=0x7f080241;

    public static final int login_input_bg=0x7f080242;

    public static final int login_secret_bg=0x7f080243;

    public static final int login_secret_bit_bg=0x7f080244;

    public static final int mall_tab_select=0x7f080245;

    public static final int match_bar=0x7f080246;

    public static final int match_chat_bg=0x7f080247;

    public static final int match_circle_header_border_bg=0x7f080248;

    public static final int match_content_bg=0x7f080249;

    public static final int match_not_nobar=0x7f08024a;

    public static final int match_seekbar_bg=0x7f08024b;

    public static final int match_select_fmale=0x7f08024c;

    public static final int match_select_male=0x7f08024d;

    public static final int match_top_chat_bg=0x7f08024e;

    public static final int match_top_dialog_bg=0x7f08024f;

    public static final int match_topic_bg=0x7f080250;

    public static final int match_verification_bg=0x7f080251;

    public static final int member_center_item_bg=0x7f080252;

    public static final int member_center_item_bg2=0x7f080253;

    public static final int member_center_title_bg=0x7f080254;

    public static final int mer_checkbox_selector=0x7f080255;

    public static final int merchant_step1_text_bg=0x7f080256;

    /**
     * Entry 0x0257 is 599, full value 2131231319. The names in this group share a prefix and
     * therefore occupy one unbroken run of entries, up to the name at entry 0x025f.
     */
    public static final int mtrl_dialog_background=0x7f080257;

    public static final int mtrl_dropdown_arrow=0x7f080258;

    public static final int mtrl_ic_arrow_drop_down=0x7f080259;

    public static final int mtrl_ic_arrow_drop_up=0x7f08025a;

    public static final int mtrl_ic_cancel=0x7f08025b;

    public static final int mtrl_ic_error=0x7f08025c;

    public static final int mtrl_popupmenu_background=0x7f08025d;

    public static final int mtrl_popupmenu_background_dark=0x7f08025e;

    public static final int mtrl_tabs_default_indicator=0x7f08025f;

    public static final int my_wallet_bg=0x7f080260;

    /**
     * Entry 0x0261 is 609, full value 2131231329. Passing this value to an API expecting a
     * drawable resource is valid only while the packaged table holds a drawable at this exact
     * package, type and entry.
     */
    public static final int navigation_empty_icon=0x7f080261;

    public static final int new_audio_bg=0x7f080262;

    public static final int new_user_center_bg=0x7f080263;

    /**
     * Entry 0x0264 is 612, full value 2131231332. A very similar name without the leading word
     * appears near the end of the class at entry 1518; the two are unrelated IDs, and nothing
     * derives one from the other.
     */
    public static final int new_world_favor=0x7f080264;

    public static final int news=0x7f080265;

    public static final int no_banner=0x7f080266;

    /**
     * Entry 0x0267 is 615, full value 2131231335. The names from here through entry 0x0272 share
     * an opening word, so they form one contiguous block of entries.
     */
    public static final int notification_action_background=0x7f080267;

    public static final int notification_bg=0x7f080268;

    public static final int notification_bg_low=0x7f080269;

    public static final int notification_bg_low_normal=0x7f08026a;

    public static final int notification_bg_low_pressed=0x7f08026b;

    public static final int notification_bg_normal=0x7f08026c;

    public static final int notification_bg_normal_pressed=0x7f08026d;

    public static final int notification_icon_background=0x7f08026e;

    public static final int notification_template_icon_bg=0x7f08026f;

    public static final int notification_template_icon_low_bg=0x7f080270;

    public static final int notification_tile_bg=0x7f080271;

    public static final int notify_panel_notification_icon_bg=0x7f080272;

    public static final int order_confirm_top_bg=0x7f080273;

    public static final int order_flow_round1=0x7f080274;

    public static final int order_flow_round2=0x7f080275;

    public static final int order_logistics_flow_round=0x7f080276;

    public static final int order_map_marker_bg=0x7f080277;

    public static final int pager_indicator_normal=0x7f080278;

    public static final int pager_indicator_selected=0x7f080279;

    public static final int pager_indicator_selector=0x7f08027a;

    public static final int pay_pwd_bit_bg=0x7f08027b;

    public static final int player_bottom_shadow=0x7f08027c;

    public static final int player_top_shadow=0x7f08027d;

    public static final int plus=0x7f08027e;

    /**
     * This is the first of twenty-one names that differ only in a five-digit suffix, 00000 to
     * 00020, at entries 0x027f to 0x0293, which is 639 to 659 (full values 2131231359 to
     * 2131231379). Since the suffixes are zero-padded, character order equals numeric order, and
     * the k-th name equals this field's value plus k in the listing shown.
     */
    public static final int pop_btn_lingd_00000=0x7f08027f;

    public static final int pop_btn_lingd_00001=0x7f080280;

    public static final int pop_btn_lingd_00002=0x7f080281;

    public static final int pop_btn_lingd_00003=0x7f080282;

    public static final int pop_btn_lingd_00004=0x7f080283;

    public static final int pop_btn_lingd_00005=0x7f080284;

    public static final int pop_btn_lingd_00006=0x7f080285;

    public static final int pop_btn_lingd_00007=0x7f080286;

    public static final int pop_btn_lingd_00008=0x7f080287;

    public static final int pop_btn_lingd_00009=0x7f080288;

    public static final int pop_btn_lingd_00010=0x7f080289;

    public static final int pop_btn_lingd_00011=0x7f08028a;

    public static final int pop_btn_lingd_00012=0x7f08028b;

    public static final int pop_btn_lingd_00013=0x7f08028c;

    public static final int pop_btn_lingd_00014=0x7f08028d;

    public static final int pop_btn_lingd_00015=0x7f08028e;

    public static final int pop_btn_lingd_00016=0x7f08028f;

    public static final int pop_btn_lingd_00017=0x7f080290;

    public static final int pop_btn_lingd_00018=0x7f080291;

    public static final int pop_btn_lingd_00019=0x7f080292;

    /**
     * The last of the zero-padded run: entry 0x0293, 659, is exactly 20 above the first at 639. A
     * loop that adds 0 to 20 to the first field reaches every frame of the run only while these
     * values stay consecutive; naming each field directly does not depend on that.
     */
    public static final int pop_btn_lingd_00020=0x7f080293;

    /**
     * Entry 0x0294 is 660, full value 2131231380. It follows the padded run at once because
     * "pop_t" sorts after "pop_b" ('t' is larger than 'b').
     */
    public static final int pop_top=0x7f080294;

    public static final int preview_bottom=0x7f080295;

    public static final int process_link=0x7f080296;

    public static final int process_node=0x7f080297;

    public static final int progress_bar_back_color=0x7f080298;

    public static final int progress_horizontal=0x7f080299;

    public static final int progressbar_bg=0x7f08029a;

    public static final int public_one_bg_slect=0x7f08029b;

    public static final int push_pure_close=0x7f08029c;

    public static final int pwd_bit_on=0x7f08029d;

    public static final int pwd_bit_selector=0x7f08029e;

    public static final int rate_dialog_bkg=0x7f08029f;

    /**
     * Entry 0x02a0 is 672, full value 2131231392. It begins the largest group of names in the
     * class, all sharing a two-letter prefix and running well past entry 1200.
     */
    public static final int rc_ac_audio_file_icon=0x7f0802a0;

    public static final int rc_ac_btn_file_download_open_button=0x7f0802a1;

    public static final int rc_ac_file_preview=0x7f0802a2;

    public static final int rc_ac_other_file_icon=0x7f0802a3;

    public static final int rc_ac_ram_icon=0x7f0802a4;

    public static final int rc_ac_sd_card_icon=0x7f0802a5;

    public static final int rc_ac_text_file_icon=0x7f0802a6;

    public static final int rc_ac_video_file_icon=0x7f0802a7;

    public static final int rc_ad_list_audio_icon=0x7f0802a8;

    public static final int rc_ad_list_file_checked=0x7f0802a9;

    public static final int rc_ad_list_file_icon=0x7f0802aa;

    public static final int rc_ad_list_file_unchecked=0x7f0802ab;

    public static final int rc_ad_list_folder_icon=0x7f0802ac;

    public static final int rc_ad_list_key_disable_icon=0x7f0802ad;

    public static final int rc_ad_list_key_icon=0x7f0802ae;

    public static final int rc_ad_list_numbers_disable_icon=0x7f0802af;

    public static final int rc_ad_list_numbers_icon=0x7f0802b0;

    public static final int rc_ad_list_other_icon=0x7f0802b1;

    public static final int rc_ad_list_pages_diable_icon=0x7f0802b2;

    public static final int rc_ad_list_pages_icon=0x7f0802b3;

    public static final int rc_ad_list_pdf_icon=0x7f0802b4;

    public static final int rc_ad_list_ppt_icon=0x7f0802b5;

    public static final int rc_ad_list_video_icon=0x7f0802b6;

    /**
     * Entry 0x02b7 is 695, full value 2131231415. It comes right after the "ad_" names ending at
     * 694 because "ad_" and "add" first differ at the third character, and '_' is smaller than
     * 'd'.
     */
    public static final int rc_add_people=0x7f0802b7;

    public static final int rc_an_voice_receive=0x7f0802b8;

    public static final int rc_an_voice_sent=0x7f0802b9;

    public static final int rc_audio_toggle=0x7f0802ba;

    public static final int rc_audio_toggle_hover=0x7f0802bb;

    public static final int rc_back_icon=0x7f0802bc;

    public static final int rc_bg_black_cover=0x7f0802bd;

    public static final int rc_bg_item=0x7f0802be;

    public static final int rc_bg_mentionlist_item=0x7f0802bf;

    public static final int rc_bg_menu=0x7f0802c0;

    public static final int rc_bg_sidebar=0x7f0802c1;

    public static final int rc_bg_toast=0x7f0802c2;

    public static final int rc_bg_voice_popup=0x7f0802c3;

    public static final int rc_bottom_menu_dialog_style=0x7f0802c4;

    public static final int rc_btn_download_cancel=0x7f0802c5;

    public static final int rc_btn_input=0x7f0802c6;

    public static final int rc_btn_open_file_normal=0x7f0802c7;

    public static final int rc_btn_open_file_selected=0x7f0802c8;

    public static final int rc_btn_pub_service_enter_hover=0x7f0802c9;

    public static final int rc_btn_pub_service_enter_normal=0x7f0802ca;

    public static final int rc_btn_pub_service_follow_hover=0x7f0802cb;

    public static final int rc_btn_pub_service_follow_normal=0x7f0802cc;

    public static final int rc_btn_public_service_enter_selector=0x7f0802cd;

    public static final int rc_btn_public_service_unfollow_selector=0x7f0802ce;

    public static final int rc_btn_send=0x7f0802cf;

    public static final int rc_btn_send_hover=0x7f0802d0;

    public static final int rc_btn_send_normal=0x7f0802d1;

    public static final int rc_btn_voice=0x7f0802d2;

    public static final int rc_btn_voice_hover=0x7f0802d3;

    public static final int rc_btn_voice_normal=0x7f0802d4;

    public static final int rc_complete=0x7f0802d5;

    public static final int rc_complete_hover=0x7f0802d6;

    public static final int rc_conner_gray_shape=0x7f0802d7;

    public static final int rc_conversation_list_empty=0x7f0802d8;

    public static final int rc_conversation_list_msg_send_failure=0x7f0802d9;

    public static final int rc_conversation_list_msg_sending=0x7f0802da;

    public static final int rc_conversation_newmsg=0x7f0802db;

    public static final int rc_corner_location_style=0x7f0802dc;

    public static final int rc_corner_popup_dialog_style=0x7f0802dd;

    public static final int rc_corner_style=0x7f0802de;

    public static final int rc_corner_voice_style=0x7f0802df;

    public static final int rc_count_down_message_bubble=0x7f0802e0;

    public static final int rc_count_down_preview_count=0x7f0802e1;

    public static final int rc_count_down_preview_no_count=0x7f0802e2;

    public static final int rc_cover_failed=0x7f0802e3;

    public static final int rc_cover_loading=0x7f0802e4;

    public static final int rc_cs_admin=0x7f0802e5;

    public static final int rc_cs_admin_hover=0x7f0802e6;

    public static final int rc_cs_admin_selector=0x7f0802e7;

    public static final int rc_cs_back_icon=0x7f0802e8;

    public static final int rc_cs_back_press=0x7f0802e9;

    public static final int rc_cs_back_selector=0x7f0802ea;

    public static final int rc_cs_button_bg=0x7f0802eb;

    public static final int rc_cs_button_bg_hover=0x7f0802ec;

    public static final int rc_cs_close=0x7f0802ed;

    public static final int rc_cs_comment_bg=0x7f0802ee;

    /**
     * Entry 0x02ef is 751, full value 2131231471. Within a shared prefix, ordering continues word
     * by word through the rest of the name, so this name lands among neighbours that agree with it
     * up to the word that differs.
     */
    public static final int rc_cs_corner_single_check_style=0x7f0802ef;

    public static final int rc_cs_default_portrait=0x7f0802f0;

    public static final int rc_cs_delete=0x7f0802f1;

    public static final int rc_cs_evaluate_plugin=0x7f0802f2;

    public static final int rc_cs_evaluate_plugin_hover=0x7f0802f3;

    public static final int rc_cs_evaluate_selector=0x7f0802f4;

    public static final int rc_cs_follow=0x7f0802f5;

    public static final int rc_cs_follow_hover=0x7f0802f6;

    public static final int rc_cs_group_cancel_normal=0x7f0802f7;

    public static final int rc_cs_group_cancel_pressed=0x7f0802f8;

    public static final int rc_cs_group_check=0x7f0802f9;

    public static final int rc_cs_group_checkbox_selector=0x7f0802fa;

    public static final int rc_cs_group_dialog_cancel_selector=0x7f0802fb;

    public static final int rc_cs_group_dialog_ok_selector=0x7f0802fc;

    public static final int rc_cs_group_list_divide_line=0x7f0802fd;

    public static final int rc_cs_group_ok_disabled=0x7f0802fe;

    /**
     * Entry 0x02ff is 767, and the next name, differing only in its last word, takes 0x0300, 768.
     * Full values are 2131231487 and 2131231488. Like every pair here, each resolves to its own
     * drawable.
     */
    public static final int rc_cs_group_ok_normal=0x7f0802ff;

    public static final int rc_cs_group_ok_pressed=0x7f080300;

    public static final int rc_cs_group_ok_text_selector=0x7f080301;

    public static final int rc_cs_group_uncheck=0x7f080302;

    public static final int rc_cs_leave_message_bg=0x7f080303;

    public static final int rc_cs_leave_message_bg_hover=0x7f080304;

    public static final int rc_cs_leave_message_btn=0x7f080305;

    public static final int rc_cs_list_divider_style=0x7f080306;

    public static final int rc_cs_ratingbar=0x7f080307;

    public static final int rc_cs_resolved=0x7f080308;

    public static final int rc_cs_resolved_hover=0x7f080309;

    public static final int rc_cs_star=0x7f08030a;

    public static final int rc_cs_star_hover=0x7f08030b;

    public static final int rc_cs_submit_comment=0x7f08030c;

    public static final int rc_cs_unresolved=0x7f08030d;

    public static final int rc_cs_unresolved_hover=0x7f08030e;

    public static final int rc_default_discussion_portrait=0x7f08030f;

    public static final int rc_default_group_portrait=0x7f080310;

    public static final int rc_default_portrait=0x7f080311;

    public static final int rc_destruct_edit_text_background_selector=0x7f080312;

    public static final int rc_destruct_emotion_toggle_selector=0x7f080313;

    public static final int rc_destruct_keyboard_selector=0x7f080314;

    public static final int rc_destruct_plugin_toggle_selector=0x7f080315;

    public static final int rc_destruct_video_play=0x7f080316;

    public static final int rc_destruct_voice_toggle_selector=0x7f080317;

    public static final int rc_ed_pub_service_search_hover=0x7f080318;

    public static final int rc_ed_pub_service_search_normal=0x7f080319;

    public static final int rc_ed_public_service_search_selector=0x7f08031a;

    public static final int rc_edit_text_background=0x7f08031b;

    public static final int rc_edit_text_background_hover=0x7f08031c;

    public static final int rc_edit_text_background_selector=0x7f08031d;

    public static final int rc_emoji_grid_item_selector=0x7f08031e;

    public static final int rc_emotion_toggle=0x7f08031f;

    public static final int rc_emotion_toggle_hover=0x7f080320;

    public static final int rc_emotion_toggle_selector=0x7f080321;

    /**
     * Entry 0x0322 is 802, full value 2131231522. Loading it through Resources.getDrawable on
     * every bind can be avoided by caching the returned Drawable, but the cache must be keyed by
     * this int, since the name is not available at run time without a further lookup.
     */
    public static final int rc_encrypted_conversation_portrait=0x7f080322;

    public static final int rc_ext_back=0x7f080323;

    public static final int rc_ext_bg_edit_text_white=0x7f080324;

    public static final int rc_ext_fire_img=0x7f080325;

    public static final int rc_ext_fire_img_hover=0x7f080326;

    public static final int rc_ext_fire_plugin_toggle=0x7f080327;

    public static final int rc_ext_fire_plugin_toggle_hover=0x7f080328;

    public static final int rc_ext_indicator=0x7f080329;

    public static final int rc_ext_indicator_hover=0x7f08032a;

    public static final int rc_ext_location_marker=0x7f08032b;

    public static final int rc_ext_location_tip=0x7f08032c;

    public static final int rc_ext_locator=0x7f08032d;

    public static final int rc_ext_my_locator=0x7f08032e;

    public static final int rc_ext_plugin_fire=0x7f08032f;

    public static final int rc_ext_plugin_fire_pressed=0x7f080330;

    public static final int rc_ext_plugin_fire_selector=0x7f080331;

    public static final int rc_ext_plugin_image=0x7f080332;

    public static final int rc_ext_plugin_image_pressed=0x7f080333;

    public static final int rc_ext_plugin_image_selector=0x7f080334;

    public static final int rc_ext_plugin_location=0x7f080335;

    public static final int rc_ext_plugin_location_pressed=0x7f080336;

    public static final int rc_ext_plugin_location_selector=0x7f080337;

    public static final int rc_ext_plugin_sight=0x7f080338;

    public static final int rc_ext_plugin_sight_hover=0x7f080339;

    public static final int rc_ext_plugin_sight_selector=0x7f08033a;

    public static final int rc_ext_plugin_toggle=0x7f08033b;

    public static final int rc_ext_plugin_toggle_hover=0x7f08033c;

    public static final int rc_ext_realtime_default_avatar=0x7f08033d;

    public static final int rc_ext_search_cancel=0x7f08033e;

    public static final int rc_ext_search_loading=0x7f08033f;

    public static final int rc_ext_tab_add=0x7f080340;

    public static final int rc_ext_tab_setting=0x7f080341;

    public static final int rc_ext_voice_btn_hover=0x7f080342;

    public static final int rc_ext_voice_btn_normal=0x7f080343;

    public static final int rc_file_disable_icon_key=0x7f080344;

    public static final int rc_file_disable_icon_numbers=0x7f080345;

    public static final int rc_file_disable_icon_pages=0x7f080346;

    /**
     * Entry 0x0347 is 839, full value 2131231559. A caller that maps something such as a file type
     * to an icon usually does so with a switch or a map of these ints; because they are constant
     * variables, a switch on them compiles to a table without any reflection.
     */
    public static final int rc_file_icon_apk=0x7f080347;

    public static final int rc_file_icon_audio=0x7f080348;

    public static final int rc_file_icon_cancel=0x7f080349;

    public static final int rc_file_icon_else=0x7f08034a;

    public static final int rc_file_icon_excel=0x7f08034b;

    public static final int rc_file_icon_file=0x7f08034c;

    public static final int rc_file_icon_key=0x7f08034d;

    public static final int rc_file_icon_numbers=0x7f08034e;

    public static final int rc_file_icon_pages=0x7f08034f;

    public static final int rc_file_icon_pdf=0x7f080350;

    public static final int rc_file_icon_picture=0x7f080351;

    public static final int rc_file_icon_ppt=0x7f080352;

    public static final int rc_file_icon_video=0x7f080353;

    public static final int rc_file_icon_word=0x7f080354;

    public static final int rc_fire_audio_toggle=0x7f080355;

    public static final int rc_fire_audio_toggle_hover=0x7f080356;

    public static final int rc_fire_bg=0x7f080357;

    public static final int rc_fire_edit_text_background_hover=0x7f080358;

    public static final int rc_fire_keyboard=0x7f080359;

    public static final int rc_fire_keyboard_hover=0x7f08035a;

    public static final int rc_fire_receiver_album=0x7f08035b;

    public static final int rc_fire_sender_album=0x7f08035c;

    public static final int rc_fr_file_list_ad_icon_file=0x7f08035d;

    public static final int rc_fr_file_list_ad_icon_folder=0x7f08035e;

    public static final int rc_grid_camera=0x7f08035f;

    public static final int rc_grid_image_default=0x7f080360;

    public static final int rc_hq_loading=0x7f080361;

    public static final int rc_hq_voice_message_download_error=0x7f080362;

    public static final int rc_hq_voice_message_downloading_style=0x7f080363;

    /**
     * Entry 0x0364 is 868, followed by a name ending in "1" at 869 and one ending in "_file" at
     * 870. The digit comes before the underscore because '1' is 0x31 and '_' is 0x5F.
     */
    public static final int rc_ic_bubble_left=0x7f080364;

    public static final int rc_ic_bubble_left1=0x7f080365;

    public static final int rc_ic_bubble_left_file=0x7f080366;

    public static final int rc_ic_bubble_no_left=0x7f080367;

    public static final int rc_ic_bubble_no_right=0x7f080368;

    public static final int rc_ic_bubble_right=0x7f080369;

    public static final int rc_ic_bubble_right1=0x7f08036a;

    public static final int rc_ic_bubble_right_file=0x7f08036b;

    public static final int rc_ic_bubble_video_left=0x7f08036c;

    public static final int rc_ic_bubble_white=0x7f08036d;

    public static final int rc_ic_checkbox_full=0x7f08036e;

    public static final int rc_ic_checkbox_none=0x7f08036f;

    public static final int rc_ic_coupon_bubble_left=0x7f080370;

    public static final int rc_ic_coupon_bubble_right=0x7f080371;

    public static final int rc_ic_def_coversation_portrait=0x7f080372;

    public static final int rc_ic_def_msg_portrait=0x7f080373;

    public static final int rc_ic_def_rich_content=0x7f080374;

    public static final int rc_ic_emoji_block=0x7f080375;

    public static final int rc_ic_files_normal=0x7f080376;

    public static final int rc_ic_files_pressed=0x7f080377;

    public static final int rc_ic_files_selector=0x7f080378;

    public static final int rc_ic_location=0x7f080379;

    public static final int rc_ic_location_item_default=0x7f08037a;

    public static final int rc_ic_location_normal=0x7f08037b;

    public static final int rc_ic_location_pressed=0x7f08037c;

    public static final int rc_ic_message_block=0x7f08037d;

    public static final int rc_ic_multi_delete=0x7f08037e;

    public static final int rc_ic_multi_delete_enable=0x7f08037f;

    public static final int rc_ic_no=0x7f080380;

    public static final int rc_ic_no_hover=0x7f080381;

    public static final int rc_ic_no_selector=0x7f080382;

    public static final int rc_ic_notice_loading=0x7f080383;

    public static final int rc_ic_notice_point=0x7f080384;

    public static final int rc_ic_notice_wraning=0x7f080385;

    public static final int rc_ic_phone_normal=0x7f080386;

    public static final int rc_ic_phone_pressed=0x7f080387;

    public static final int rc_ic_phone_selector=0x7f080388;

    public static final int rc_ic_reference_delete=0x7f080389;

    public static final int rc_ic_send_coupon=0x7f08038a;

    public static final int rc_ic_send_coupon_pressed=0x7f08038b;

    public static final int rc_ic_send_coupon_selector=0x7f08038c;

    public static final int rc_ic_setting_friends_add=0x7f08038d;

    public static final int rc_ic_setting_friends_delete=0x7f08038e;

    public static final int rc_ic_sight_close=0x7f08038f;

    public static final int rc_ic_sight_list=0x7f080390;

    public static final int rc_ic_sight_nav_back=0x7f080391;

    public static final int rc_ic_sight_pause=0x7f080392;

    public static final int rc_ic_sight_play=0x7f080393;

    public static final int rc_ic_sight_player_paly=0x7f080394;

    public static final int rc_ic_sight_record_pause=0x7f080395;

    public static final int rc_ic_sight_record_play=0x7f080396;

    public static final int rc_ic_sight_record_retry=0x7f080397;

    public static final int rc_ic_sight_record_submit=0x7f080398;

    public static final int rc_ic_sight_seek_bar_thumb=0x7f080399;

    public static final int rc_ic_sight_switch=0x7f08039a;

    public static final int rc_ic_sight_try_download_again=0x7f08039b;

    public static final int rc_ic_sight_video=0x7f08039c;

    public static final int rc_ic_star=0x7f08039d;

    public static final int rc_ic_star_hover=0x7f08039e;

    public static final int rc_ic_star_selector=0x7f08039f;

    public static final int rc_ic_take_picture=0x7f0803a0;

    public static final int rc_ic_take_picture_pressed=0x7f0803a1;

    public static final int rc_ic_take_picture_selector=0x7f0803a2;

    public static final int rc_ic_video_selector=0x7f0803a3;

    /**
     * The plain name here takes entry 0x03a4, 932, and the three names that add a suffix ending in
     * 1, 2 and 3 follow at 933, 934 and 935 (full values 2131231652 to 2131231655). Single-digit
     * suffixes keep numeric and character order the same.
     */
    public static final int rc_ic_voice_receive=0x7f0803a4;

    public static final int rc_ic_voice_receive_play1=0x7f0803a5;

    public static final int rc_ic_voice_receive_play2=0x7f0803a6;

    public static final int rc_ic_voice_receive_play3=0x7f0803a7;

    public static final int rc_ic_voice_sent=0x7f0803a8;

    public static final int rc_ic_voice_sent_play1=0x7f0803a9;

    public static final int rc_ic_voice_sent_play2=0x7f0803aa;

    public static final int rc_ic_voice_sent_play3=0x7f0803ab;

    /**
     * Nine names ending in 0 through 8 take entries 0x03ac to 0x03b4, that is 940 to 948 (full
     * values 2131231660 to 2131231668). Picking one by adding a level from 0 to 8 to this field
     * works on the values shown; a level of 9 or more would reach an unrelated name.
     */
    public static final int rc_ic_volume_0=0x7f0803ac;

    public static final int rc_ic_volume_1=0x7f0803ad;

    public static final int rc_ic_volume_2=0x7f0803ae;

    public static final int rc_ic_volume_3=0x7f0803af;

    public static final int rc_ic_volume_4=0x7f0803b0;

    public static final int rc_ic_volume_5=0x7f0803b1;

    public static final int rc_ic_volume_6=0x7f0803b2;

    public static final int rc_ic_volume_7=0x7f0803b3;

    public static final int rc_ic_volume_8=0x7f0803b4;

    public static final int rc_ic_volume_cancel=0x7f0803b5;

    public static final int rc_ic_volume_wraning=0x7f0803b6;

    public static final int rc_ic_warning=0x7f0803b7;

    public static final int rc_ic_yes=0x7f0803b8;

    public static final int rc_ic_yes_hover=0x7f0803b9;

    public static final int rc_ic_yes_selector=0x7f0803ba;

    /**
     * Entry 0x03bb is 955, full value 2131231675. It comes straight after the last "ic_" name at
     * 954, because the shared prefix then continues with "ic" followed by 'o', which sorts after
     * '_'.
     */
    public static final int rc_icon_admin=0x7f0803bb;

    public static final int rc_icon_admin_hover=0x7f0803bc;

    public static final int rc_icon_emoji_delete=0x7f0803bd;

    public static final int rc_icon_fire_video_play=0x7f0803be;

    public static final int rc_icon_recommend=0x7f0803bf;

    public static final int rc_icon_rt_message_left=0x7f0803c0;

    public static final int rc_icon_rt_message_right=0x7f0803c1;

    public static final int rc_icon_video_play=0x7f0803c2;

    public static final int rc_icon_video_tag=0x7f0803c3;

    public static final int rc_image_default=0x7f0803c4;

    public static final int rc_image_download=0x7f0803c5;

    public static final int rc_image_download_failed=0x7f0803c6;

    public static final int rc_image_error=0x7f0803c7;

    public static final int rc_img_camera=0x7f0803c8;

    public static final int rc_input_sub_menu_bg=0x7f0803c9;

    public static final int rc_item_fire_t=0x7f0803ca;

    public static final int rc_item_list_selector=0x7f0803cb;

    public static final int rc_item_message_title_bg_leader=0x7f0803cc;

    public static final int rc_item_message_title_bg_mer=0x7f0803cd;

    public static final int rc_item_top_list_selector=0x7f0803ce;

    public static final int rc_keyboard=0x7f0803cf;

    public static final int rc_keyboard_hover=0x7f0803d0;

    public static final int rc_keyboard_selector=0x7f0803d1;

    public static final int rc_loading=0x7f0803d2;

    public static final int rc_location_bubble=0x7f0803d3;

    public static final int rc_location_marker=0x7f0803d4;

    public static final int rc_mebmer_delete=0x7f0803d5;

    public static final int rc_menu_background_selector=0x7f0803d6;

    public static final int rc_menu_keyboard=0x7f0803d7;

    public static final int rc_menu_keyboard_hover=0x7f0803d8;

    public static final int rc_menu_keyboard_selector=0x7f0803d9;

    public static final int rc_menu_text=0x7f0803da;

    public static final int rc_menu_text_hover=0x7f0803db;

    public static final int rc_menu_text_selector=0x7f0803dc;

    public static final int rc_menu_trangle=0x7f0803dd;

    public static final int rc_message_checkbox=0x7f0803de;

    public static final int rc_multi_forward=0x7f0803df;

    public static final int rc_multi_forward_enable=0x7f0803e0;

    public static final int rc_nearby_checked=0x7f0803e1;

    public static final int rc_no=0x7f0803e2;

    public static final int rc_no_hover=0x7f0803e3;

    public static final int rc_no_sticker=0x7f0803e4;

    public static final int rc_notification_connecting=0x7f0803e5;

    public static final int rc_notification_connecting_animated=0x7f0803e6;

    public static final int rc_notification_network_available=0x7f0803e7;

    public static final int rc_origin_check_nor=0x7f0803e8;

    public static final int rc_origin_check_sel=0x7f0803e9;

    public static final int rc_pb_file_download_progress=0x7f0803ea;

    public static final int rc_pb_file_download_progress_background=0x7f0803eb;

    public static final int rc_pb_file_download_progress_progress=0x7f0803ec;

    public static final int rc_picsel_back_normal=0x7f0803ed;

    public static final int rc_picsel_back_pressed=0x7f0803ee;

    public static final int rc_picsel_catalog_pic_shadow=0x7f0803ef;

    public static final int rc_picsel_catalog_selected=0x7f0803f0;

    public static final int rc_picsel_empty_pic=0x7f0803f1;

    public static final int rc_picsel_pictype_normal=0x7f0803f2;

    public static final int rc_picture_album_bg=0x7f0803f3;

    public static final int rc_picture_anim_progress=0x7f0803f4;

    public static final int rc_picture_btn_left_bottom_selector=0x7f0803f5;

    public static final int rc_picture_btn_left_false=0x7f0803f6;

    public static final int rc_picture_btn_left_true=0x7f0803f7;

    public static final int rc_picture_btn_music_shape=0x7f0803f8;

    public static final int rc_picture_btn_right_bottom_selector=0x7f0803f9;

    public static final int rc_picture_btn_right_false=0x7f0803fa;

    public static final int rc_picture_btn_right_true=0x7f0803fb;

    public static final int rc_picture_check_green=0x7f0803fc;

    public static final int rc_picture_check_normal=0x7f0803fd;

    public static final int rc_picture_check_selected=0x7f0803fe;

    /**
     * Entry 0x03ff is 1023 and the next field, whose name adds "box" to this word, takes 0x0400,
     * 1024. Full values are 2131231743 and 2131231744. Reaching 1024 sets the top bit of the third
     * hex digit, still far from the 65535 limit of the sixteen-bit entry field.
     */
    public static final int rc_picture_check_selector=0x7f0803ff;

    public static final int rc_picture_checkbox_selector=0x7f080400;

    public static final int rc_picture_dialog_custom_bg=0x7f080401;

    public static final int rc_picture_dialog_shadow=0x7f080402;

    public static final int rc_picture_gif_tag=0x7f080403;

    public static final int rc_picture_icon_back=0x7f080404;

    public static final int rc_picture_icon_black_delete=0x7f080405;

    public static final int rc_picture_icon_blue_org_normal=0x7f080406;

    public static final int rc_picture_icon_camera=0x7f080407;

    public static final int rc_picture_icon_checked=0x7f080408;

    public static final int rc_picture_icon_close=0x7f080409;

    public static final int rc_picture_icon_data_error=0x7f08040a;

    public static final int rc_picture_icon_def=0x7f08040b;

    public static final int rc_picture_icon_def_qq=0x7f08040c;

    public static final int rc_picture_icon_delete=0x7f08040d;

    public static final int rc_picture_icon_delete_photo=0x7f08040e;

    public static final int rc_picture_icon_grey_org_normal=0x7f08040f;

    public static final int rc_picture_icon_no_data=0x7f080410;

    public static final int rc_picture_icon_placeholder=0x7f080411;

    public static final int rc_picture_icon_progress=0x7f080412;

    public static final int rc_picture_icon_sel=0x7f080413;

    public static final int rc_picture_icon_sel_qq=0x7f080414;

    public static final int rc_picture_icon_shadow_bg=0x7f080415;

    public static final int rc_picture_icon_video=0x7f080416;

    public static final int rc_picture_icon_video_play=0x7f080417;

    public static final int rc_picture_icon_wechat_check=0x7f080418;

    public static final int rc_picture_icon_wechat_down=0x7f080419;

    public static final int rc_picture_icon_wechat_up=0x7f08041a;

    public static final int rc_picture_image_placeholder=0x7f08041b;

    public static final int rc_picture_item_select_bg=0x7f08041c;

    public static final int rc_picture_layer_progress=0x7f08041d;

    public static final int rc_picture_num_oval=0x7f08041e;

    public static final int rc_picture_num_oval_blue=0x7f08041f;

    public static final int rc_picture_orange_oval=0x7f080420;

    public static final int rc_picture_original_blue_checkbox=0x7f080421;

    public static final int rc_picture_original_checkbox=0x7f080422;

    public static final int rc_picture_original_normal=0x7f080423;

    public static final int rc_picture_original_selected=0x7f080424;

    public static final int rc_picture_original_wechat_checkbox=0x7f080425;

    public static final int rc_picture_original_wechat_normal=0x7f080426;

    public static final int rc_picture_original_wechat_selected=0x7f080427;

    public static final int rc_picture_preview_gallery_border_bg=0x7f080428;

    public static final int rc_picture_sb_thumb=0x7f080429;

    public static final int rc_picture_seek_bar_thumb_normal=0x7f08042a;

    public static final int rc_picture_seek_bar_thumb_pressed=0x7f08042b;

    public static final int rc_picture_send_button_bg=0x7f08042c;

    public static final int rc_picture_send_button_default_bg=0x7f08042d;

    public static final int rc_picture_wechat_select_cb=0x7f08042e;

    public static final int rc_plugin_default=0x7f08042f;

    public static final int rc_plugin_toggle_selector=0x7f080430;

    public static final int rc_praise=0x7f080431;

    public static final int rc_praise_hover=0x7f080432;

    public static final int rc_progress_sending_style=0x7f080433;

    public static final int rc_public_service_menu_bg=0x7f080434;

    public static final int rc_radio_button_off=0x7f080435;

    public static final int rc_radio_button_on=0x7f080436;

    public static final int rc_read_receipt=0x7f080437;

    public static final int rc_read_receipt_request=0x7f080438;

    public static final int rc_read_receipt_request_button=0x7f080439;

    public static final int rc_read_receipt_request_hover=0x7f08043a;

    public static final int rc_real_time_location_exit=0x7f08043b;

    public static final int rc_real_time_location_hide=0x7f08043c;

    /**
     * Three names end in "one", "three" and "two" and take entries 1085, 1086 and 1087 in that
     * order (full values 2131231805 to 2131231807). Word order, not counting order, decides this,
     * so the "two" name is last; code stepping from one to two by adding 1 would land on "three".
     */
    public static final int rc_receive_voice_one=0x7f08043d;

    public static final int rc_receive_voice_three=0x7f08043e;

    public static final int rc_receive_voice_two=0x7f08043f;

    public static final int rc_rt_loc_myself=0x7f080440;

    public static final int rc_rt_loc_other=0x7f080441;

    public static final int rc_rt_location_arrow=0x7f080442;

    public static final int rc_rt_location_bar=0x7f080443;

    public static final int rc_search_icon=0x7f080444;

    public static final int rc_sel_picsel_toolbar_back=0x7f080445;

    public static final int rc_sel_picsel_toolbar_send=0x7f080446;

    public static final int rc_select_check_nor=0x7f080447;

    public static final int rc_select_check_sel=0x7f080448;

    public static final int rc_select_conversation_checkbox=0x7f080449;

    public static final int rc_select_multi_delete=0x7f08044a;

    public static final int rc_selector_grid_camera_mask=0x7f08044b;

    public static final int rc_selector_item_hover=0x7f08044c;

    public static final int rc_selector_item_hover_bottom=0x7f08044d;

    public static final int rc_selector_item_hover_top=0x7f08044e;

    public static final int rc_selector_multi_forward=0x7f08044f;

    public static final int rc_selector_title_back_press=0x7f080450;

    public static final int rc_selector_title_pic_back_press=0x7f080451;

    public static final int rc_send_toggle=0x7f080452;

    public static final int rc_send_toggle_hover=0x7f080453;

    public static final int rc_send_toggle_selector=0x7f080454;

    /**
     * The same word-order effect repeats for this group: "one" at entry 0x0455, 1109, then "three"
     * at 1110, then "two" at 1111. Full values are 2131231829 to 2131231831. Refer to each field
     * by name to get the intended drawable.
     */
    public static final int rc_send_voice_one=0x7f080455;

    public static final int rc_send_voice_three=0x7f080456;

    public static final int rc_send_voice_two=0x7f080457;

    public static final int rc_shape_bg_vertical_bar=0x7f080458;

    public static final int rc_sight_selector_item_hover=0x7f080459;

    public static final int rc_sp_grid_mask=0x7f08045a;

    public static final int rc_sticker_bg=0x7f08045b;

    public static final int rc_sticker_bg_pressed=0x7f08045c;

    public static final int rc_sticker_load_fail=0x7f08045d;

    public static final int rc_sticker_load_fail_bg=0x7f08045e;

    public static final int rc_sticker_loading=0x7f08045f;

    public static final int rc_switch_btn=0x7f080460;

    public static final int rc_tab_emoji=0x7f080461;

    public static final int rc_unread_count_bg=0x7f080462;

    public static final int rc_unread_msg_arrow=0x7f080463;

    public static final int rc_unread_msg_bg=0x7f080464;

    public static final int rc_unread_msg_bg_style=0x7f080465;

    public static final int rc_unread_remind_list_count=0x7f080466;

    public static final int rc_unread_remind_without_count=0x7f080467;

    public static final int rc_voice_icon_left=0x7f080468;

    public static final int rc_voice_icon_right=0x7f080469;

    public static final int rc_voice_input_selector=0x7f08046a;

    public static final int rc_voice_input_toggle=0x7f08046b;

    public static final int rc_voice_input_toggle_hover=0x7f08046c;

    public static final int rc_voice_toggle_selector=0x7f08046d;

    public static final int rc_voice_unread=0x7f08046e;

    public static final int rc_voide_message_unread=0x7f08046f;

    public static final int rc_voip_add=0x7f080470;

    public static final int rc_voip_audio_answer=0x7f080471;

    public static final int rc_voip_audio_answer_hover=0x7f080472;

    public static final int rc_voip_audio_answer_selector=0x7f080473;

    public static final int rc_voip_audio_answer_selector_new=0x7f080474;

    public static final int rc_voip_audio_left_cancel=0x7f080475;

    public static final int rc_voip_audio_left_connected=0x7f080476;

    public static final int rc_voip_audio_right_cancel=0x7f080477;

    public static final int rc_voip_audio_right_connected=0x7f080478;

    public static final int rc_voip_camera=0x7f080479;

    public static final int rc_voip_camera_hover=0x7f08047a;

    public static final int rc_voip_camera_selector=0x7f08047b;

    public static final int rc_voip_checkbox=0x7f08047c;

    public static final int rc_voip_dialog_bg=0x7f08047d;

    public static final int rc_voip_disable_camera=0x7f08047e;

    public static final int rc_voip_disable_camera_hover=0x7f08047f;

    public static final int rc_voip_disable_camera_selector=0x7f080480;

    public static final int rc_voip_float_audio=0x7f080481;

    public static final int rc_voip_float_bg=0x7f080482;

    public static final int rc_voip_float_video=0x7f080483;

    public static final int rc_voip_handfree=0x7f080484;

    public static final int rc_voip_handfree_hover=0x7f080485;

    public static final int rc_voip_handup=0x7f080486;

    public static final int rc_voip_hang_up=0x7f080487;

    public static final int rc_voip_hang_up_hover=0x7f080488;

    public static final int rc_voip_hangup_selector=0x7f080489;

    public static final int rc_voip_icon_add=0x7f08048a;

    public static final int rc_voip_icon_camera=0x7f08048b;

    public static final int rc_voip_icon_checkbox_checked=0x7f08048c;

    public static final int rc_voip_icon_checkbox_hover=0x7f08048d;

    public static final int rc_voip_icon_checkbox_normal=0x7f08048e;

    public static final int rc_voip_icon_input_video=0x7f08048f;

    public static final int rc_voip_icon_input_video_pressed=0x7f080490;

    public static final int rc_voip_iphone=0x7f080491;

    public static final int rc_voip_iphone_hover=0x7f080492;

    public static final int rc_voip_item_selector=0x7f080493;

    public static final int rc_voip_menu_bg=0x7f080494;

    public static final int rc_voip_minimize=0x7f080495;

    public static final int rc_voip_more=0x7f080496;

    public static final int rc_voip_mute=0x7f080497;

    public static final int rc_voip_mute_hover=0x7f080498;

    public static final int rc_voip_mute_selector=0x7f080499;

    public static final int rc_voip_phone=0x7f08049a;

    /**
     * Six names ending in 1 to 6 take entries 0x049b to 0x04a0, that is 1179 to 1184 (full values
     * 2131231899 to 2131231904). Because numbering starts at 1, a level n in 1 to 6 maps to this
     * field's value plus n minus 1; a level of 0 has no matching name.
     */
    public static final int rc_voip_signal_1=0x7f08049b;

    public static final int rc_voip_signal_2=0x7f08049c;

    public static final int rc_voip_signal_3=0x7f08049d;

    public static final int rc_voip_signal_4=0x7f08049e;

    public static final int rc_voip_signal_5=0x7f08049f;

    public static final int rc_voip_signal_6=0x7f0804a0;

    public static final int rc_voip_single_audio_answer=0x7f0804a1;

    public static final int rc_voip_single_audio_answer_hover=0x7f0804a2;

    public static final int rc_voip_speaker_selector=0x7f0804a3;

    public static final int rc_voip_switch_camera=0x7f0804a4;

    /**
     * Entry 0x04a5 is 1189, full value 2131231909. Spelling differences decide placement: this
     * name differs from the later "video" names at the second letter of that word, 'e' against
     * 'i', so it comes first; the first "video" name takes entry 1191.
     */
    public static final int rc_voip_vedio_answer_selector=0x7f0804a5;

    public static final int rc_voip_vedio_answer_selector_new=0x7f0804a6;

    public static final int rc_voip_video_answer=0x7f0804a7;

    public static final int rc_voip_video_answer_hover=0x7f0804a8;

    public static final int rc_voip_video_answer_hover_new=0x7f0804a9;

    public static final int rc_voip_video_answer_new=0x7f0804aa;

    public static final int rc_voip_video_left=0x7f0804ab;

    public static final int rc_voip_video_right=0x7f0804ac;

    public static final int rc_voip_whiteboard=0x7f0804ad;

    public static final int rc_web_load_fail=0x7f0804ae;

    public static final int rc_web_loading=0x7f0804af;

    public static final int rc_web_loading_style=0x7f0804b0;

    public static final int rc_white_bg_shape=0x7f0804b1;

    /**
     * Entry 0x04b2 is 1202, full value 2131231922. The name is used as it stands; its position
     * follows from the letters after the shared prefix, 'y' here sorting after 'v' and before 'z'.
     */
    public static final int rc_youyulan=0x7f0804b2;

    public static final int rc_zhongyulan=0x7f0804b3;

    public static final int rc_zuoyulan=0x7f0804b4;

    /**
     * Entry 0x04b5 is 1205, full value 2131231925. It ends the large two-letter-prefix group only
     * in the sense of ordering: "rc_" sorts before "rce" because '_' is smaller than 'e', so this
     * three-letter prefix lands just after the last "rc_" name at 1204.
     */
    public static final int rce_staff_unvisible_background=0x7f0804b5;

    public static final int receive_share_coupon_anim=0x7f0804b6;

    public static final int refund_flow_round1=0x7f0804b7;

    public static final int refund_flow_round2=0x7f0804b8;

    public static final int remove_btn_bg=0x7f0804b9;

    public static final int rongyun_rc_time_bg=0x7f0804ba;

    public static final int round_bkg_s=0x7f0804bb;

    public static final int round_bkg_selector=0x7f0804bc;

    public static final int round_bkg_us=0x7f0804bd;

    public static final int round_rect_pressed=0x7f0804be;

    public static final int round_rect_unpressed=0x7f0804bf;

    /**
     * Entry 0x04c0 is 1216, full value 2131231936. Nothing in this class ties a group of names to
     * any particular screen; any class in the app may pass any of these IDs to the platform.
     */
    public static final int sec_verify_background=0x7f0804c0;

    public static final int sec_verify_common_progress_dialog_bg=0x7f0804c1;

    public static final int sec_verify_dialog_background=0x7f0804c2;

    public static final int sec_verify_ic_popup_dialog_close=0x7f0804c3;

    public static final int sec_verify_oauth_cursor=0x7f0804c4;

    public static final int sec_verify_page_one_key_login_close=0x7f0804c5;

    public static final int sec_verify_page_one_key_login_logo=0x7f0804c6;

    public static final int sec_verify_popup_dialog_bg=0x7f0804c7;

    public static final int sec_verify_shape_rectangle=0x7f0804c8;

    public static final int select_6_bg=0x7f0804c9;

    public static final int select_interest_bg=0x7f0804ca;

    public static final int select_item_nearby_people=0x7f0804cb;

    public static final int select_live_msg_bg=0x7f0804cc;

    public static final int selector_button=0x7f0804cd;

    public static final int selector_button_accent=0x7f0804ce;

    public static final int selector_button_bg_gray=0x7f0804cf;

    public static final int selector_button_dialog_vip=0x7f0804d0;

    public static final int selector_button_edging=0x7f0804d1;

    public static final int selector_button_gradient=0x7f0804d2;

    public static final int selector_button_gray=0x7f0804d3;

    public static final int selector_button_quick=0x7f0804d4;

    public static final int selector_button_tag=0x7f0804d5;

    public static final int selector_button_task=0x7f0804d6;

    public static final int selector_check_radio=0x7f0804d7;

    public static final int selector_checkbox=0x7f0804d8;

    public static final int selector_dialog_vip_bg=0x7f0804d9;

    public static final int selector_web_authorize_titlebar_back=0x7f0804da;

    public static final int shadow_bar=0x7f0804db;

    public static final int shadow_card=0x7f0804dc;

    public static final int shadow_card_x=0x7f0804dd;

    public static final int shadow_round=0x7f0804de;

    public static final int shape_age=0x7f0804df;

    public static final int shape_constellation=0x7f0804e0;

    public static final int shape_next_button=0x7f0804e1;

    public static final int shape_round_bg=0x7f0804e2;

    public static final int shape_vtt_text_bg=0x7f0804e3;

    public static final int show_pwd=0x7f0804e4;

    /**
     * Entry 0x04e5 is 1253, full value 2131231973. Names in this group run through entry 0x050d,
     * contiguous because no other prefix sorts between them.
     */
    public static final int smssdk_arrow_right=0x7f0804e5;

    public static final int smssdk_authorize_bottom_left_round_btn=0x7f0804e6;

    public static final int smssdk_authorize_bottom_right_round_btn=0x7f0804e7;

    public static final int smssdk_authorize_dialog_bg=0x7f0804e8;

    public static final int smssdk_authorize_dialog_checkbox_bg_selector=0x7f0804e9;

    public static final int smssdk_authorize_dot=0x7f0804ea;

    /**
     * The plain name takes entry 0x04eb, 1259; the name ending in "2" takes 1260, and the name
     * ending in "_bitmap" takes 1261 (full values 2131231979 to 2131231981). The digit again sorts
     * before the underscore.
     */
    public static final int smssdk_back_arrow=0x7f0804eb;

    public static final int smssdk_back_arrow2=0x7f0804ec;

    public static final int smssdk_back_arrow_bitmap=0x7f0804ed;

    public static final int smssdk_btn_disenable=0x7f0804ee;

    public static final int smssdk_btn_enable=0x7f0804ef;

    public static final int smssdk_btn_line_bg=0x7f0804f0;

    public static final int smssdk_checkbox_bg_checked=0x7f0804f1;

    public static final int smssdk_checkbox_bg_uncheck=0x7f0804f2;

    public static final int smssdk_cl_divider=0x7f0804f3;

    public static final int smssdk_clear_search=0x7f0804f4;

    public static final int smssdk_conners_edittext_bg=0x7f0804f5;

    public static final int smssdk_corners_bg=0x7f0804f6;

    public static final int smssdk_corners_bg_nor=0x7f0804f7;

    public static final int smssdk_corners_bg_pre=0x7f0804f8;

    public static final int smssdk_country_bg_selector=0x7f0804f9;

    public static final int smssdk_country_group_scroll_down=0x7f0804fa;

    public static final int smssdk_country_group_scroll_up=0x7f0804fb;

    public static final int smssdk_cp_default_avatar=0x7f0804fc;

    /**
     * Entry 0x04fd is 1277, full value 2131231997. Two entries later comes 0x04ff at 1279, and the
     * entry after that is 0x0500, 1280, where the low byte wraps and carries into the next hex
     * digit.
     */
    public static final int smssdk_default_avatar=0x7f0804fd;

    public static final int smssdk_dialog_back=0x7f0804fe;

    public static final int smssdk_dialog_bg=0x7f0804ff;

    /**
     * Entry 0x0500 is 1280, full value 2131232000. The carry from 0x04ff leaves the package byte
     * 0x7f and type byte 0x08 unchanged, so this is still a drawable ID in the app's own package.
     */
    public static final int smssdk_dialog_btn_back=0x7f080500;

    public static final int smssdk_dialog_btn_nor=0x7f080501;

    public static final int smssdk_dialog_btn_pre=0x7f080502;

    public static final int smssdk_edittext_bg_selector=0x7f080503;

    public static final int smssdk_ic_popup_dialog_close=0x7f080504;

    public static final int smssdk_input_bg_focus=0x7f080505;

    public static final int smssdk_input_bg_normal=0x7f080506;

    public static final int smssdk_input_bg_special_focus=0x7f080507;

    public static final int smssdk_input_bg_special_normal=0x7f080508;

    public static final int smssdk_nav_back=0x7f080509;

    public static final int smssdk_phone=0x7f08050a;

    public static final int smssdk_popup_dialog_bg=0x7f08050b;

    public static final int smssdk_search=0x7f08050c;

    public static final int smssdk_search_icon=0x7f08050d;

    public static final int spinner_button_bg=0x7f08050e;

    public static final int spinner_window_bg=0x7f08050f;

    /**
     * Entry 0x0510 is 1296, full value 2131232016. An ID used for a notification's small icon must
     * resolve to a drawable at the moment the notification is posted; if it does not, the platform
     * rejects or misrenders the notification.
     */
    public static final int stat_sys_third_app_notify=0x7f080510;

    public static final int switch_thumb_off=0x7f080511;

    public static final int switch_thumb_on=0x7f080512;

    public static final int switch_thumb_selector=0x7f080513;

    public static final int switch_track_off=0x7f080514;

    public static final int switch_track_on=0x7f080515;

    public static final int switch_track_selector=0x7f080516;

    /**
     * Entry 0x0517 is 1303, full value 2131232023. The names beginning with this word run through
     * entry 0x051e, with each plain name placed before any name that extends it.
     */
    public static final int tab_focus=0x7f080517;

    public static final int tab_indicator_selector=0x7f080518;

    public static final int tab_indicator_selector2=0x7f080519;

    public static final int tab_indicator_tip=0x7f08051a;

    public static final int tab_main_icon=0x7f08051b;

    public static final int tab_main_selectory=0x7f08051c;

    public static final int tab_main_textcolor=0x7f08051d;

    public static final int tab_user_center_badge=0x7f08051e;

    public static final int tag_nearby_people_famale=0x7f08051f;

    public static final int tag_nearby_people_male=0x7f080520;

    public static final int task_group_bg=0x7f080521;

    public static final int task_seek_bal=0x7f080522;

    public static final int test_custom_background=0x7f080523;

    public static final int text_default_color_bg=0x7f080524;

    public static final int text_ellipse_btn_bg=0x7f080525;

    public static final int text_ellipse_btn_bg_40dp=0x7f080526;

    public static final int text_ellipse_btn_selected_bg=0x7f080527;

    public static final int text_line_corner_f5_bg=0x7f080528;

    /**
     * Entry 0x0529 is 1321, full value 2131232041. A short single word like this has no prefix
     * group; its neighbours are whatever names sort nearest to it, here names starting with "te"
     * and "to".
     */
    public static final int thumb=0x7f080529;

    public static final int tooltip_frame_dark=0x7f08052a;

    public static final int tooltip_frame_light=0x7f08052b;

    public static final int topic_item_new_bg=0x7f08052c;

    public static final int track=0x7f08052d;

    /**
     * Entry 0x052e is 1326, full value 2131232046. A caller wanting no visible background can pass
     * any ID that resolves to a drawable, but the value 0 is never one of these IDs, so calls that
     * take 0 to mean "clear" behave differently from passing this constant.
     */
    public static final int transparent=0x7f08052e;

    /**
     * Entry 0x052f is 1327, full value 2131232047. The next name is shorter yet comes right after
     * this one, at 1328, because comparison stops at the first differing character: '0' here
     * against '1' there.
     */
    public static final int u1f004=0x7f08052f;

    public static final int u1f12=0x7f080530;

    public static final int u1f30f=0x7f080531;

    public static final int u1f319=0x7f080532;

    public static final int u1f332=0x7f080533;

    public static final int u1f339=0x7f080534;

    public static final int u1f33b=0x7f080535;

    public static final int u1f349=0x7f080536;

    public static final int u1f356=0x7f080537;

    public static final int u1f35a=0x7f080538;

    public static final int u1f366=0x7f080539;

    public static final int u1f36b=0x7f08053a;

    public static final int u1f377=0x7f08053b;

    public static final int u1f37b=0x7f08053c;

    public static final int u1f381=0x7f08053d;

    public static final int u1f382=0x7f08053e;

    public static final int u1f384=0x7f08053f;

    public static final int u1f389=0x7f080540;

    public static final int u1f393=0x7f080541;

    public static final int u1f3a4=0x7f080542;

    public static final int u1f3b2=0x7f080543;

    public static final int u1f3b5=0x7f080544;

    public static final int u1f3c0=0x7f080545;

    public static final int u1f3c2=0x7f080546;

    public static final int u1f3e1=0x7f080547;

    public static final int u1f434=0x7f080548;

    public static final int u1f436=0x7f080549;

    public static final int u1f437=0x7f08054a;

    public static final int u1f44a=0x7f08054b;

    public static final int u1f44c=0x7f08054c;

    public static final int u1f44d=0x7f08054d;

    public static final int u1f44e=0x7f08054e;

    public static final int u1f44f=0x7f08054f;

    public static final int u1f451=0x7f080550;

    public static final int u1f46a=0x7f080551;

    public static final int u1f46b=0x7f080552;

    public static final int u1f47b=0x7f080553;

    public static final int u1f47c=0x7f080554;

    public static final int u1f47d=0x7f080555;

    public static final int u1f47f=0x7f080556;

    public static final int u1f484=0x7f080557;

    public static final int u1f48a=0x7f080558;

    public static final int u1f48b=0x7f080559;

    public static final int u1f48d=0x7f08055a;

    public static final int u1f494=0x7f08055b;

    public static final int u1f4a1=0x7f08055c;

    public static final int u1f4a2=0x7f08055d;

    public static final int u1f4a3=0x7f08055e;

    public static final int u1f4a4=0x7f08055f;

    public static final int u1f4a9=0x7f080560;

    public static final int u1f4aa=0x7f080561;

    public static final int u1f4b0=0x7f080562;

    public static final int u1f4da=0x7f080563;

    public static final int u1f4de=0x7f080564;

    public static final int u1f4e2=0x7f080565;

    public static final int u1f525=0x7f080566;

    public static final int u1f52b=0x7f080567;

    public static final int u1f556=0x7f080568;

    /**
     * Entry 0x0569 is 1385, full value 2131232105. In this run of names built from hex-like digits
     * and letters, ordering is still plain character order, so digits (0x30 to 0x39) come before
     * the letters a to f (0x61 to 0x66) at each position.
     */
    public static final int u1f600=0x7f080569;

    public static final int u1f601=0x7f08056a;

    public static final int u1f602=0x7f08056b;

    public static final int u1f603=0x7f08056c;

    public static final int u1f605=0x7f08056d;

    public static final int u1f606=0x7f08056e;

    public static final int u1f607=0x7f08056f;

    public static final int u1f608=0x7f080570;

    public static final int u1f609=0x7f080571;

    public static final int u1f60a=0x7f080572;

    public static final int u1f60b=0x7f080573;

    public static final int u1f60c=0x7f080574;

    public static final int u1f60d=0x7f080575;

    public static final int u1f60e=0x7f080576;

    public static final int u1f60f=0x7f080577;

    public static final int u1f611=0x7f080578;

    public static final int u1f612=0x7f080579;

    public static final int u1f613=0x7f08057a;

    public static final int u1f614=0x7f08057b;

    public static final int u1f615=0x7f08057c;

    public static final int u1f616=0x7f08057d;

    public static final int u1f618=0x7f08057e;

    public static final int u1f61a=0x7f08057f;

    public static final int u1f61c=0x7f080580;

    public static final int u1f61d=0x7f080581;

    public static final int u1f61e=0x7f080582;

    public static final int u1f61f=0x7f080583;

    public static final int u1f621=0x7f080584;

    public static final int u1f622=0x7f080585;

    public static final int u1f623=0x7f080586;

    public static final int u1f624=0x7f080587;

    public static final int u1f628=0x7f080588;

    public static final int u1f629=0x7f080589;

    public static final int u1f62a=0x7f08058a;

    public static final int u1f62b=0x7f08058b;

    public static final int u1f62c=0x7f08058c;

    public static final int u1f62d=0x7f08058d;

    public static final int u1f62e=0x7f08058e;

    public static final int u1f62f=0x7f08058f;

    public static final int u1f630=0x7f080590;

    public static final int u1f631=0x7f080591;

    public static final int u1f632=0x7f080592;

    public static final int u1f633=0x7f080593;

    public static final int u1f634=0x7f080594;

    public static final int u1f635=0x7f080595;

    public static final int u1f636=0x7f080596;

    public static final int u1f637=0x7f080597;

    public static final int u1f648=0x7f080598;

    public static final int u1f649=0x7f080599;

    public static final int u1f64a=0x7f08059a;

    public static final int u1f64f=0x7f08059b;

    public static final int u1f680=0x7f08059c;

    public static final int u1f6ab=0x7f08059d;

    public static final int u1f6b2=0x7f08059e;

    public static final int u1f6bf=0x7f08059f;

    /**
     * Entry 0x05a0 is 1440 and the next name, which starts differently at its second character,
     * takes 1441; full values 2131232160 and 2131232161. '1' against '2' at that position decides
     * the order, regardless of how many characters follow.
     */
    public static final int u1f91d=0x7f0805a0;

    public static final int u23f0=0x7f0805a1;

    public static final int u23f3=0x7f0805a2;

    public static final int u2600=0x7f0805a3;

    public static final int u2601=0x7f0805a4;

    public static final int u2614=0x7f0805a5;

    public static final int u2615=0x7f0805a6;

    public static final int u261d=0x7f0805a7;

    public static final int u263a=0x7f0805a8;

    public static final int u26a1=0x7f0805a9;

    public static final int u26bd=0x7f0805aa;

    public static final int u26c4=0x7f0805ab;

    public static final int u26c5=0x7f0805ac;

    public static final int u270a=0x7f0805ad;

    public static final int u270b=0x7f0805ae;

    public static final int u270c=0x7f0805af;

    public static final int u270f=0x7f0805b0;

    public static final int u2744=0x7f0805b1;

    public static final int u2764=0x7f0805b2;

    /**
     * Entry 0x05b3 is 1459, full value 2131232179. It is the last name in its run; the next name,
     * at 1460, starts with the same letter followed by 'c', which sorts after any digit.
     */
    public static final int u2b50=0x7f0805b3;

    /**
     * Entry 0x05b4 is 1460 and the field after it, sharing these two letters followed by '_', is
     * at 1461; full values 2131232180 and 2131232181. The name after that, continuing with "crop",
     * is at 1462 because '_' sorts before 'r'.
     */
    public static final int uc_bg=0x7f0805b4;

    public static final int uc_bg_top=0x7f0805b5;

    /**
     * Entry 0x05b6 is 1462, full value 2131232182. The group that starts here runs through entry
     * 0x05c8, and within it names with the extra word "unselected" sit directly after their plain
     * forms.
     */
    public static final int ucrop_crop=0x7f0805b6;

    public static final int ucrop_ic_angle=0x7f0805b7;

    public static final int ucrop_ic_crop=0x7f0805b8;

    public static final int ucrop_ic_crop_unselected=0x7f0805b9;

    public static final int ucrop_ic_cross=0x7f0805ba;

    public static final int ucrop_ic_done=0x7f0805bb;

    public static final int ucrop_ic_next=0x7f0805bc;

    public static final int ucrop_ic_reset=0x7f0805bd;

    public static final int ucrop_ic_rotate=0x7f0805be;

    public static final int ucrop_ic_rotate_unselected=0x7f0805bf;

    public static final int ucrop_ic_scale=0x7f0805c0;

    public static final int ucrop_ic_scale_unselected=0x7f0805c1;

    public static final int ucrop_rotate=0x7f0805c2;

    public static final int ucrop_scale=0x7f0805c3;

    public static final int ucrop_shadow_upside=0x7f0805c4;

    public static final int ucrop_vector_ic_crop=0x7f0805c5;

    public static final int ucrop_vector_loader=0x7f0805c6;

    public static final int ucrop_vector_loader_animated=0x7f0805c7;

    public static final int ucrop_wrapper_controls_shape=0x7f0805c8;

    /**
     * Entry 0x05c9 is 1481, full value 2131232201. Every name in this group shares its prefix, so
     * the block runs unbroken to entry 0x05da at 1498.
     */
    public static final int umcsdk_check_image=0x7f0805c9;

    public static final int umcsdk_exception_bg=0x7f0805ca;

    public static final int umcsdk_exception_icon=0x7f0805cb;

    public static final int umcsdk_get_smscode_btn_bg=0x7f0805cc;

    public static final int umcsdk_load_complete_w=0x7f0805cd;

    public static final int umcsdk_load_dot_white=0x7f0805ce;

    public static final int umcsdk_login_btn_bg=0x7f0805cf;

    public static final int umcsdk_login_btn_normal=0x7f0805d0;

    public static final int umcsdk_login_btn_press=0x7f0805d1;

    public static final int umcsdk_login_btn_unable=0x7f0805d2;

    public static final int umcsdk_mobile_logo=0x7f0805d3;

    public static final int umcsdk_return_bg=0x7f0805d4;

    public static final int umcsdk_shape_input=0x7f0805d5;

    public static final int umcsdk_sms_normal=0x7f0805d6;

    public static final int umcsdk_sms_press=0x7f0805d7;

    public static final int umcsdk_sms_unable=0x7f0805d8;

    public static final int umcsdk_toast_bg=0x7f0805d9;

    public static final int umcsdk_uncheck_image=0x7f0805da;

    /**
     * Entry 0x05db is 1499, full value 2131232219. This is the counterpart of the "checked" name
     * at entry 370; code that flips between the two must store both values, because their
     * difference of 1129 is an artefact of name order and carries no meaning.
     */
    public static final int unchecked=0x7f0805db;

    /**
     * Entry 0x05dc is 1500, full value 2131232220. It follows the "un" names because the second
     * letter 'p' is larger than 'n'.
     */
    public static final int upsdk_btn_emphasis_normal_layer=0x7f0805dc;

    public static final int upsdk_cancel_normal=0x7f0805dd;

    public static final int upsdk_cancel_pressed=0x7f0805de;

    public static final int upsdk_third_download_bg=0x7f0805df;

    public static final int upsdk_update_all_button=0x7f0805e0;

    /**
     * Entry 0x05e1 is 1505, full value 2131232225. The "user_" name sorts before "user_vist" and
     * both before later names starting with 'v', again by plain character comparison.
     */
    public static final int user_center_tag_bg=0x7f0805e1;

    public static final int user_vist_tag_bg=0x7f0805e2;

    public static final int video_play=0x7f0805e3;

    public static final int vip_button=0x7f0805e4;

    public static final int vip_crown_popup_bg2=0x7f0805e5;

    public static final int vip_popup_text_bg1=0x7f0805e6;

    public static final int vip_set_selector=0x7f0805e7;

    /**
     * Entry 0x05e8 is 1512, full value 2131232232. Names starting with 'w' fill the last entries
     * of the class, up to 1521.
     */
    public static final int white_radius=0x7f0805e8;

    /**
     * Entry 0x05e9 is 1513, full value 2131232233. "word" sorts before "world" because the fourth
     * characters are 'd' and 'l'.
     */
    public static final int word_bottom_select=0x7f0805e9;

    public static final int word_bottom_slect_press=0x7f0805ea;

    public static final int word_prise_item=0x7f0805eb;

    public static final int world_bottom_bg=0x7f0805ec;

    public static final int world_center_bg=0x7f0805ed;

    /**
     * Entry 0x05ee is 1518, full value 2131232238. The similar name near the middle of the class
     * at entry 612 is a different ID; changing one has no effect on the other.
     */
    public static final int world_favor=0x7f0805ee;

    public static final int world_image_crop_ratio_item_bg=0x7f0805ef;

    public static final int world_item_shadow_bg=0x7f0805f0;

    /**
     * Entry 0x05f1 is 1521, full value 2131232241, the largest value in the class. It comes after
     * every "world_" name because "worlds" and "world_" differ at the sixth character, and 's' is
     * larger than '_'. A drawable added to the app needs a value that matches its own entry in the
     * packaged table and does not duplicate any existing constant here, since two fields sharing
     * one value would make a switch over both fail to compile.
     */
    public static final int worlds_tab_selected_bg=0x7f0805f1;
}
