package com.app;

// View identifier constants used by the app's layouts.
public final class R$id {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte 0x7f, type byte 0x09 shared by
     * every constant in this class, and a 16-bit entry index. Here the entry is 0x0195, which is
     * 405. Each following name takes the next index, up to 0x0301 (769) on the last line, so the
     * block holds 365 consecutive entries with no gaps. Because every field is a static final int
     * with a constant initializer, javac copies the number into each class that reads it. A class
     * compiled against other values keeps its old numbers until it is recompiled. The same
     * property is what lets these names serve as switch case labels.
     */
    public static final int alivc_record_title_view = 0x7f090195;
    public static final int alivc_rg_speed = 0x7f090196;
    public static final int alivc_screen_lock = 0x7f090197;
    public static final int alivc_screen_mode = 0x7f090198;
    public static final int alivc_screen_recoder = 0x7f090199;
    public static final int alivc_screen_shot = 0x7f09019a;
    public static final int alivc_svideo_tip_first = 0x7f09019b;
    public static final int alivc_title_back = 0x7f09019c;
    public static final int alivc_title_download = 0x7f09019d;
    public static final int alivc_title_more = 0x7f09019e;
    public static final int alivc_title_title = 0x7f09019f;
    public static final int alivc_video_info_item_layout = 0x7f0901a0;
    public static final int alivc_video_picker_view = 0x7f0901a1;
    public static final int alivc_video_quality_high = 0x7f0901a2;
    public static final int alivc_video_quality_low = 0x7f0901a3;
    public static final int alivc_video_quality_normal = 0x7f0901a4;
    public static final int alivc_video_quality_super = 0x7f0901a5;
    /**
     * The ratio names are ordered character by character, not numerically. 1_1, 3_4 and 9_16 run
     * in that order because of their first digit, and digits sort before letters, so original
     * comes last at 0x1a9.
     */
    public static final int alivc_video_ratio_1_1 = 0x7f0901a6;
    public static final int alivc_video_ratio_3_4 = 0x7f0901a7;
    public static final int alivc_video_ratio_9_16 = 0x7f0901a8;
    public static final int alivc_video_ratio_original = 0x7f0901a9;
    /**
     * aliyun_back (0x1aa) and aliyun_back_btn (0x1ab) are separate entries, and so are the views
     * they name. Code that looks up one will not see a view declared with the other.
     */
    public static final int aliyun_back = 0x7f0901aa;
    public static final int aliyun_back_btn = 0x7f0901ab;
    public static final int aliyun_bitrate_edit = 0x7f0901ac;
    /**
     * aliyun_compelet_btn (0x1ad), aliyun_complete (0x1ae) and aliyun_complete_btn (0x1af) are
     * three distinct ids. A view declared in a layout under one of these spellings is not found
     * through either of the other constants.
     */
    public static final int aliyun_compelet_btn = 0x7f0901ad;
    /**
     * A single name produces a single constant, however many layouts declare it. Two screens that
     * both use the same name get the same number, so a lookup by id returns whichever matching
     * view is first in the tree being searched. It cannot tell the two screens apart.
     */
    public static final int aliyun_complete = 0x7f0901ae;
    public static final int aliyun_complete_btn = 0x7f0901af;
    public static final int aliyun_copy_res_tip = 0x7f0901b0;
    public static final int aliyun_crop_progress = 0x7f0901b1;
    public static final int aliyun_crop_progress_bg = 0x7f0901b2;
    /**
     * aliyun_delete (0x1b3) and aliyun_delete_btn (0x1b4) are likewise two different ids, each
     * matching only the exact name used in the layout.
     */
    public static final int aliyun_delete = 0x7f0901b3;
    public static final int aliyun_delete_btn = 0x7f0901b4;
    public static final int aliyun_download_progress = 0x7f0901b5;
    public static final int aliyun_draft_duration = 0x7f0901b6;
    public static final int aliyun_draft_thumbnail = 0x7f0901b7;
    /**
     * aliyun_duration_layoput is matched by its exact spelling. The layout that declares it and
     * every lookup have to use this same name for the two to resolve to 0x1b8.
     */
    public static final int aliyun_duration_layoput = 0x7f0901b8;
    public static final int aliyun_duration_txt = 0x7f0901b9;
    public static final int aliyun_filter_txt = 0x7f0901ba;
    public static final int aliyun_gallery_closeBtn = 0x7f0901bb;
    public static final int aliyun_gallery_media = 0x7f0901bc;
    public static final int aliyun_gallery_title = 0x7f0901bd;
    public static final int aliyun_gop_edit = 0x7f0901be;
    public static final int aliyun_height = 0x7f0901bf;
    public static final int aliyun_icon = 0x7f0901c0;
    public static final int aliyun_icon_default = 0x7f0901c1;
    public static final int aliyun_image_view = 0x7f0901c2;
    public static final int aliyun_list_layout = 0x7f0901c3;
    public static final int aliyun_local_music = 0x7f0901c4;
    public static final int aliyun_max_duration_edit = 0x7f0901c5;
    public static final int aliyun_min_duration_edit = 0x7f0901c6;
    public static final int aliyun_music = 0x7f0901c7;
    public static final int aliyun_music_artist = 0x7f0901c8;
    public static final int aliyun_music_end_txt = 0x7f0901c9;
    public static final int aliyun_music_info_layout = 0x7f0901ca;
    public static final int aliyun_music_list = 0x7f0901cb;
    public static final int aliyun_music_name = 0x7f0901cc;
    public static final int aliyun_music_name_layout = 0x7f0901cd;
    /**
     * aliyun_music_selcet_bg (0x1ce) sorts just before aliyun_music_select (0x1cf), because "selc"
     * precedes "sele" by character code. They are unrelated entries.
     */
    public static final int aliyun_music_selcet_bg = 0x7f0901ce;
    public static final int aliyun_music_select = 0x7f0901cf;
    public static final int aliyun_music_start_txt = 0x7f0901d0;
    public static final int aliyun_mv = 0x7f0901d1;
    public static final int aliyun_next = 0x7f0901d2;
    public static final int aliyun_online_music = 0x7f0901d3;
    public static final int aliyun_pasterView = 0x7f0901d4;
    public static final int aliyun_play_view = 0x7f0901d5;
    public static final int aliyun_preview = 0x7f0901d6;
    public static final int aliyun_progress_number = 0x7f0901d7;
    public static final int aliyun_progress_percent = 0x7f0901d8;
    public static final int aliyun_rate_bar = 0x7f0901d9;
    public static final int aliyun_rate_double = 0x7f0901da;
    public static final int aliyun_rate_double_power2 = 0x7f0901db;
    public static final int aliyun_rate_half = 0x7f0901dc;
    public static final int aliyun_rate_origin = 0x7f0901dd;
    public static final int aliyun_rate_quarter = 0x7f0901de;
    public static final int aliyun_ready_record = 0x7f0901df;
    public static final int aliyun_record_bg = 0x7f0901e0;
    public static final int aliyun_record_btn = 0x7f0901e1;
    public static final int aliyun_record_duration = 0x7f0901e2;
    public static final int aliyun_record_layout = 0x7f0901e3;
    public static final int aliyun_record_layout_bottom = 0x7f0901e4;
    public static final int aliyun_record_progress = 0x7f0901e5;
    public static final int aliyun_record_time = 0x7f0901e6;
    public static final int aliyun_record_timeline = 0x7f0901e7;
    public static final int aliyun_scroll_bar = 0x7f0901e8;
    public static final int aliyun_seek_bar = 0x7f0901e9;
    public static final int aliyun_sort_video_layout = 0x7f0901ea;
    public static final int aliyun_start_record = 0x7f0901eb;
    public static final int aliyun_switch_beauty = 0x7f0901ec;
    public static final int aliyun_switch_camera = 0x7f0901ed;
    public static final int aliyun_switch_light = 0x7f0901ee;
    public static final int aliyun_switch_ratio = 0x7f0901ef;
    public static final int aliyun_test = 0x7f0901f0;
    public static final int aliyun_thumb_image = 0x7f0901f1;
    public static final int aliyun_tip_text = 0x7f0901f2;
    public static final int aliyun_tools_bar = 0x7f0901f3;
    public static final int aliyun_topPanel = 0x7f0901f4;
    public static final int aliyun_transform = 0x7f0901f5;
    public static final int aliyun_tv_title = 0x7f0901f6;
    public static final int aliyun_video_dir_name = 0x7f0901f7;
    public static final int aliyun_video_file_count = 0x7f0901f8;
    public static final int aliyun_video_surfaceLayout = 0x7f0901f9;
    public static final int aliyun_video_tailor_frame = 0x7f0901fa;
    public static final int aliyun_video_tailor_image_list = 0x7f0901fb;
    public static final int aliyun_video_tailor_img_item = 0x7f0901fc;
    public static final int aliyun_video_textureview = 0x7f0901fd;
    public static final int aliyun_wave_view = 0x7f0901fe;
    public static final int aliyun_width = 0x7f0901ff;
    /**
     * Short names such as all, always, async, auto and automatic draw from the same type 0x09
     * range as the view ids around them and get ordinary consecutive entries, 0x200 through 0x21a.
     * They count toward the shift that any insertion causes.
     */
    public static final int all = 0x7f090200;
    public static final int always = 0x7f090201;
    /**
     * Entries follow name order, compared by character code rather than ignoring case. 'B' (0x42)
     * sorts before 'b' (0x62), so appBarLayout gets 0x202 and appbar gets 0x203. Inserting or
     * removing any name shifts every later value by one. A number is only meaningful together with
     * the layouts built alongside it, so don't hard-code or persist it.
     */
    public static final int appBarLayout = 0x7f090202;
    public static final int appbar = 0x7f090203;
    public static final int appbarView = 0x7f090204;
    /**
     * applyJionGroupList and applyJionGroupRefresh sit next to each other because they share a
     * prefix. Each is still its own id, 0x205 and 0x206.
     */
    public static final int applyJionGroupList = 0x7f090205;
    public static final int applyJionGroupRefresh = 0x7f090206;
    public static final int applyRecodList = 0x7f090207;
    public static final int applyRecodRefresh = 0x7f090208;
    public static final int appsize_textview = 0x7f090209;
    public static final int arrow_down = 0x7f09020a;
    public static final int async = 0x7f09020b;
    public static final int attachPopupContainer = 0x7f09020c;
    public static final int audio_close = 0x7f09020d;
    public static final int audio_progress = 0x7f09020e;
    public static final int audio_record = 0x7f09020f;
    public static final int audio_start = 0x7f090210;
    public static final int audio_time = 0x7f090211;
    public static final int audit_rating_bar = 0x7f090212;
    public static final int audit_rating_cancel = 0x7f090213;
    public static final int audit_rating_msg = 0x7f090214;
    public static final int audit_rating_score = 0x7f090215;
    public static final int audit_rating_submit = 0x7f090216;
    public static final int authorRecyclerView = 0x7f090217;
    public static final int auto = 0x7f090218;
    public static final int auto_focus = 0x7f090219;
    public static final int automatic = 0x7f09021a;
    /**
     * The same case rule applies here: 'A' precedes 'a', so avAdd (0x21b) is placed before
     * avatar_list (0x21c).
     */
    public static final int avAdd = 0x7f09021b;
    public static final int avatar_list = 0x7f09021c;
    public static final int b2c_act_app_bar = 0x7f09021d;
    public static final int b2c_act_app_bar_bg = 0x7f09021e;
    public static final int b2c_act_app_bar_bg_shadow = 0x7f09021f;
    public static final int b2c_act_back_img = 0x7f090220;
    public static final int b2c_act_list_view = 0x7f090221;
    public static final int b2c_act_title = 0x7f090222;
    public static final int b2c_address_add_default = 0x7f090223;
    public static final int b2c_address_add_detail = 0x7f090224;
    public static final int b2c_address_add_name = 0x7f090225;
    public static final int b2c_address_add_region = 0x7f090226;
    public static final int b2c_address_add_region_text = 0x7f090227;
    public static final int b2c_address_add_save_btn = 0x7f090228;
    public static final int b2c_address_add_tel = 0x7f090229;
    /**
     * '2' (0x32) sorts before '_' (0x5f), so all b2c_item_product2_ names come ahead of the
     * b2c_item_product_ names. For example, b2c_item_product2_add_btn is 0x22a while
     * b2c_item_product_add_btn is 0x231, even though the shorter prefix might look like it belongs
     * first.
     */
    public static final int b2c_item_product2_add_btn = 0x7f09022a;
    public static final int b2c_item_product2_img = 0x7f09022b;
    public static final int b2c_item_product2_img_ratio = 0x7f09022c;
    public static final int b2c_item_product2_sale_price = 0x7f09022d;
    public static final int b2c_item_product2_title = 0x7f09022e;
    public static final int b2c_item_product2_vip_price = 0x7f09022f;
    public static final int b2c_item_product2_vip_price_layout = 0x7f090230;
    public static final int b2c_item_product_add_btn = 0x7f090231;
    public static final int b2c_item_product_img = 0x7f090232;
    public static final int b2c_item_product_sale_origin_price = 0x7f090233;
    public static final int b2c_item_product_sale_price = 0x7f090234;
    public static final int b2c_item_product_title = 0x7f090235;
    public static final int b2c_item_product_vip_price = 0x7f090236;
    public static final int b2c_item_product_vip_price_layout = 0x7f090237;
    public static final int b2c_main_act_item_img = 0x7f090238;
    public static final int b2c_main_act_item_more = 0x7f090239;
    public static final int b2c_main_act_item_product_list = 0x7f09023a;
    public static final int b2c_manage_go_all_order = 0x7f09023b;
    public static final int b2c_manage_order_list = 0x7f09023c;
    public static final int b2c_order_confirm_addr_detail = 0x7f09023d;
    public static final int b2c_order_confirm_addr_layout1 = 0x7f09023e;
    public static final int b2c_order_confirm_addr_layout2 = 0x7f09023f;
    public static final int b2c_order_confirm_addr_name = 0x7f090240;
    public static final int b2c_order_confirm_addr_tel = 0x7f090241;
    public static final int b2c_order_confirm_desc = 0x7f090242;
    public static final int b2c_order_confirm_pay_amount = 0x7f090243;
    public static final int b2c_order_confirm_product_count = 0x7f090244;
    public static final int b2c_order_confirm_product_item_img = 0x7f090245;
    public static final int b2c_order_confirm_product_item_name = 0x7f090246;
    public static final int b2c_order_confirm_product_item_num = 0x7f090247;
    public static final int b2c_order_confirm_product_item_price = 0x7f090248;
    public static final int b2c_order_confirm_product_item_specs = 0x7f090249;
    public static final int b2c_order_confirm_product_list = 0x7f09024a;
    public static final int b2c_order_confirm_product_vip_price = 0x7f09024b;
    public static final int b2c_order_confirm_product_vip_price_layout = 0x7f09024c;
    public static final int b2c_order_confirm_select_vip_img = 0x7f09024d;
    public static final int b2c_order_confirm_submit_order = 0x7f09024e;
    public static final int b2c_order_confirm_total_amount = 0x7f09024f;
    public static final int b2c_order_confirm_vip = 0x7f090250;
    public static final int b2c_order_confirm_vip_desc = 0x7f090251;
    public static final int b2c_order_confirm_vip_detail = 0x7f090252;
    public static final int b2c_order_confirm_vip_economize = 0x7f090253;
    public static final int b2c_order_confirm_vip_gold_layout = 0x7f090254;
    public static final int b2c_order_confirm_vip_price = 0x7f090255;
    public static final int b2c_order_confirm_vip_rights = 0x7f090256;
    public static final int b2c_order_confirm_vip_rights2 = 0x7f090257;
    public static final int b2c_order_confirm_vip_rights_layout = 0x7f090258;
    public static final int b2c_order_confirm_vip_surplus_day = 0x7f090259;
    public static final int b2c_order_confirm_vip_text = 0x7f09025a;
    /**
     * b2c_order_confirm_vip_vip_layout comes after b2c_order_confirm_vip_text because 't' precedes
     * 'v'. The doubled word plays no part in ordering beyond that comparison.
     */
    public static final int b2c_order_confirm_vip_vip_layout = 0x7f09025b;
    public static final int b2c_order_confirm_yun_fee2 = 0x7f09025c;
    public static final int b2c_order_confirm_yun_fee_nothing = 0x7f09025d;
    public static final int b2c_order_confirm_yun_fee_rmb = 0x7f09025e;
    public static final int b2c_order_confirm_zero_layout = 0x7f09025f;
    public static final int b2c_order_confirm_zero_rights2 = 0x7f090260;
    public static final int b2c_order_detail_addr_detail = 0x7f090261;
    public static final int b2c_order_detail_addr_layout2 = 0x7f090262;
    public static final int b2c_order_detail_addr_name = 0x7f090263;
    public static final int b2c_order_detail_addr_tel = 0x7f090264;
    public static final int b2c_order_detail_btn = 0x7f090265;
    public static final int b2c_order_detail_btn_client = 0x7f090266;
    public static final int b2c_order_detail_btn_confirm = 0x7f090267;
    public static final int b2c_order_detail_btn_delete = 0x7f090268;
    public static final int b2c_order_detail_btn_pay = 0x7f090269;
    public static final int b2c_order_detail_btn_wl = 0x7f09026a;
    public static final int b2c_order_detail_change_amount = 0x7f09026b;
    public static final int b2c_order_detail_change_amount_text = 0x7f09026c;
    public static final int b2c_order_detail_copy = 0x7f09026d;
    public static final int b2c_order_detail_create = 0x7f09026e;
    public static final int b2c_order_detail_no = 0x7f09026f;
    public static final int b2c_order_detail_pay_amount = 0x7f090270;
    public static final int b2c_order_detail_pay_amount_text = 0x7f090271;
    public static final int b2c_order_detail_pay_time = 0x7f090272;
    public static final int b2c_order_detail_pay_time_text = 0x7f090273;
    public static final int b2c_order_detail_product_item_img = 0x7f090274;
    public static final int b2c_order_detail_product_item_name = 0x7f090275;
    public static final int b2c_order_detail_product_item_num = 0x7f090276;
    public static final int b2c_order_detail_product_item_price = 0x7f090277;
    public static final int b2c_order_detail_product_item_specs = 0x7f090278;
    public static final int b2c_order_detail_product_list = 0x7f090279;
    public static final int b2c_order_detail_product_service_list = 0x7f09027a;
    public static final int b2c_order_detail_refund_btn = 0x7f09027b;
    public static final int b2c_order_detail_status = 0x7f09027c;
    public static final int b2c_order_detail_status_img = 0x7f09027d;
    public static final int b2c_order_detail_status_tips = 0x7f09027e;
    public static final int b2c_order_detail_total_amount = 0x7f09027f;
    public static final int b2c_order_detail_trade_no = 0x7f090280;
    public static final int b2c_order_detail_trade_no_text = 0x7f090281;
    public static final int b2c_order_detail_vip_discount = 0x7f090282;
    public static final int b2c_order_detail_vip_discount_desc = 0x7f090283;
    public static final int b2c_order_detail_vip_discount_text = 0x7f090284;
    public static final int b2c_order_detail_yun_fee1 = 0x7f090285;
    public static final int b2c_order_detail_yun_fee2 = 0x7f090286;
    public static final int b2c_order_list_item_btn_client = 0x7f090287;
    public static final int b2c_order_list_item_btn_confirm = 0x7f090288;
    public static final int b2c_order_list_item_btn_del = 0x7f090289;
    public static final int b2c_order_list_item_btn_layout = 0x7f09028a;
    public static final int b2c_order_list_item_btn_pay = 0x7f09028b;
    public static final int b2c_order_list_item_btn_refund = 0x7f09028c;
    public static final int b2c_order_list_item_btn_wl = 0x7f09028d;
    public static final int b2c_order_list_item_product_img = 0x7f09028e;
    public static final int b2c_order_list_item_product_name = 0x7f09028f;
    public static final int b2c_order_list_item_product_num = 0x7f090290;
    public static final int b2c_order_list_item_product_price = 0x7f090291;
    public static final int b2c_order_list_item_product_service_list = 0x7f090292;
    public static final int b2c_order_list_item_product_specs = 0x7f090293;
    public static final int b2c_order_list_item_refund = 0x7f090294;
    /**
     * refund_status1 and refund_status2 differ only in their final digit, so they land on adjacent
     * entries 0x295 and 0x296. Code that computes one id from the other by adding one relies on
     * that adjacency, and a name inserted between them would break it.
     */
    public static final int b2c_order_list_item_refund_status1 = 0x7f090295;
    public static final int b2c_order_list_item_refund_status2 = 0x7f090296;
    public static final int b2c_order_list_item_status = 0x7f090297;
    public static final int b2c_order_list_item_status_layout1 = 0x7f090298;
    public static final int b2c_order_list_item_total_amount = 0x7f090299;
    public static final int b2c_order_list_item_total_pay = 0x7f09029a;
    public static final int b2c_order_list_item_total_pay_desc = 0x7f09029b;
    public static final int b2c_order_list_pager_empty_view = 0x7f09029c;
    public static final int b2c_order_list_pager_recycler_view = 0x7f09029d;
    public static final int b2c_order_list_pager_refresh_layout = 0x7f09029e;
    public static final int b2c_order_list_search_layout = 0x7f09029f;
    public static final int b2c_order_list_tab_layout = 0x7f0902a0;
    public static final int b2c_order_list_view_pager = 0x7f0902a1;
    public static final int b2c_order_logistics_info_company = 0x7f0902a2;
    public static final int b2c_order_logistics_info_copy = 0x7f0902a3;
    public static final int b2c_order_logistics_info_img = 0x7f0902a4;
    /**
     * The five logistics item background names bg1 through bg5 occupy consecutive entries 0x2a5 to
     * 0x2a9, ordered by their trailing digit. A sixth name ending in a letter that sorts before
     * '1' would be placed ahead of them and shift every one.
     */
    public static final int b2c_order_logistics_info_item_bg1 = 0x7f0902a5;
    public static final int b2c_order_logistics_info_item_bg2 = 0x7f0902a6;
    public static final int b2c_order_logistics_info_item_bg3 = 0x7f0902a7;
    public static final int b2c_order_logistics_info_item_bg4 = 0x7f0902a8;
    public static final int b2c_order_logistics_info_item_bg5 = 0x7f0902a9;
    public static final int b2c_order_logistics_info_item_layout = 0x7f0902aa;
    public static final int b2c_order_logistics_info_item_text = 0x7f0902ab;
    public static final int b2c_order_logistics_info_item_time = 0x7f0902ac;
    public static final int b2c_order_logistics_info_list = 0x7f0902ad;
    public static final int b2c_order_logistics_info_order = 0x7f0902ae;
    public static final int b2c_order_logistics_info_tel = 0x7f0902af;
    public static final int b2c_order_pay_error_text = 0x7f0902b0;
    public static final int b2c_order_pay_fail = 0x7f0902b1;
    public static final int b2c_order_pay_go_back_btn = 0x7f0902b2;
    public static final int b2c_order_pay_go_order_btn = 0x7f0902b3;
    public static final int b2c_order_pay_success = 0x7f0902b4;
    public static final int b2c_order_pay_success_open_vip_date = 0x7f0902b5;
    public static final int b2c_order_pay_success_open_vip_layout = 0x7f0902b6;
    public static final int b2c_order_pay_type_item_line = 0x7f0902b7;
    public static final int b2c_order_pay_type_item_logo = 0x7f0902b8;
    public static final int b2c_order_pay_type_item_name = 0x7f0902b9;
    public static final int b2c_order_pay_type_item_select = 0x7f0902ba;
    public static final int b2c_order_refund_btn_only_refund = 0x7f0902bb;
    public static final int b2c_order_refund_btn_refund_all = 0x7f0902bc;
    public static final int b2c_order_refund_detail_account = 0x7f0902bd;
    public static final int b2c_order_refund_detail_account_layout = 0x7f0902be;
    public static final int b2c_order_refund_detail_account_tips = 0x7f0902bf;
    public static final int b2c_order_refund_detail_all_amount = 0x7f0902c0;
    public static final int b2c_order_refund_detail_amount = 0x7f0902c1;
    public static final int b2c_order_refund_detail_client_btn = 0x7f0902c2;
    public static final int b2c_order_refund_detail_image_list = 0x7f0902c3;
    public static final int b2c_order_refund_detail_log_list = 0x7f0902c4;
    public static final int b2c_order_refund_detail_no = 0x7f0902c5;
    public static final int b2c_order_refund_detail_product_list = 0x7f0902c6;
    public static final int b2c_order_refund_detail_product_status = 0x7f0902c7;
    public static final int b2c_order_refund_detail_reason = 0x7f0902c8;
    public static final int b2c_order_refund_detail_reason_desc = 0x7f0902c9;
    public static final int b2c_order_refund_detail_reason_desc_text = 0x7f0902ca;
    public static final int b2c_order_refund_detail_result = 0x7f0902cb;
    public static final int b2c_order_refund_detail_status = 0x7f0902cc;
    public static final int b2c_order_refund_detail_status_tips = 0x7f0902cd;
    public static final int b2c_order_refund_detail_success_time = 0x7f0902ce;
    public static final int b2c_order_refund_detail_time = 0x7f0902cf;
    public static final int b2c_order_refund_detail_type = 0x7f0902d0;
    public static final int b2c_order_refund_detail_yun_fee = 0x7f0902d1;
    public static final int b2c_order_refund_image_list = 0x7f0902d2;
    public static final int b2c_order_refund_input_money = 0x7f0902d3;
    public static final int b2c_order_refund_input_num = 0x7f0902d4;
    public static final int b2c_order_refund_input_other_reason = 0x7f0902d5;
    public static final int b2c_order_refund_product_list = 0x7f0902d6;
    public static final int b2c_order_refund_product_status = 0x7f0902d7;
    public static final int b2c_order_refund_product_status_text = 0x7f0902d8;
    public static final int b2c_order_refund_reason = 0x7f0902d9;
    public static final int b2c_order_refund_reason_text = 0x7f0902da;
    public static final int b2c_order_refund_total_amount = 0x7f0902db;
    public static final int b2c_order_refund_yun_fee = 0x7f0902dc;
    public static final int b2c_order_search_cancel = 0x7f0902dd;
    public static final int b2c_order_search_history = 0x7f0902de;
    public static final int b2c_order_search_history_labels = 0x7f0902df;
    public static final int b2c_order_search_input_text = 0x7f0902e0;
    public static final int b2c_order_search_key_text = 0x7f0902e1;
    public static final int b2c_order_search_recycler_view = 0x7f0902e2;
    public static final int b2c_order_search_result = 0x7f0902e3;
    public static final int b2c_order_search_result_nothing = 0x7f0902e4;
    public static final int b2c_order_search_result_pull_refresh = 0x7f0902e5;
    public static final int b2c_product_buy_add = 0x7f0902e6;
    public static final int b2c_product_buy_attr_item2_value = 0x7f0902e7;
    public static final int b2c_product_buy_attr_item_list = 0x7f0902e8;
    public static final int b2c_product_buy_attr_item_name = 0x7f0902e9;
    public static final int b2c_product_buy_attr_list = 0x7f0902ea;
    public static final int b2c_product_buy_close = 0x7f0902eb;
    public static final int b2c_product_buy_img = 0x7f0902ec;
    public static final int b2c_product_buy_input_num = 0x7f0902ed;
    public static final int b2c_product_buy_kc = 0x7f0902ee;
    public static final int b2c_product_buy_ok_btn = 0x7f0902ef;
    public static final int b2c_product_buy_price1 = 0x7f0902f0;
    public static final int b2c_product_buy_price1_rl = 0x7f0902f1;
    public static final int b2c_product_buy_price_vip = 0x7f0902f2;
    public static final int b2c_product_buy_price_vip_layout = 0x7f0902f3;
    public static final int b2c_product_buy_reduce = 0x7f0902f4;
    public static final int b2c_product_chat_item_layout = 0x7f0902f5;
    public static final int b2c_product_chat_item_layout_close = 0x7f0902f6;
    public static final int b2c_product_chat_item_layout_img = 0x7f0902f7;
    public static final int b2c_product_chat_item_layout_name = 0x7f0902f8;
    public static final int b2c_product_chat_item_layout_price = 0x7f0902f9;
    public static final int b2c_product_chat_item_layout_product = 0x7f0902fa;
    public static final int b2c_product_chat_item_layout_send = 0x7f0902fb;
    public static final int b2c_product_detail_app_bar = 0x7f0902fc;
    public static final int b2c_product_detail_app_bar_bg_shadow = 0x7f0902fd;
    public static final int b2c_product_detail_back_img = 0x7f0902fe;
    public static final int b2c_product_detail_banner = 0x7f0902ff;
    public static final int b2c_product_detail_buy_btn = 0x7f090300;
    /**
     * This is the highest entry in the block. A new name sorting after it would take 0x302. A new
     * name sorting anywhere earlier would take that name's slot and push this one up by one, along
     * with everything in between.
     */
    public static final int b2c_product_detail_buy_layout1 = 0x7f090301;
}
