/*
 * Defines int identifiers for the app's views, one public static final field per name, with
 * nothing else in the class: no methods and no mutable state. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it, and a changed value only
 * reaches callers when they are recompiled. The values rise in the same order as the ASCII order
 * of the field names, so every value shown is distinct. All values start with 0x7f and are
 * therefore positive and never equal 0 or -1. Callers read the fields directly, for example as
 * lookup keys or as switch case labels.
 */
package com.app;

// View identifier constants used by the app's layouts.
public final class R$id {
    /**
     * 0x7f090195 is 2131296661 in decimal, which is how an int usually appears in a log or a
     * debugger. To match a logged number to a name, convert it to hex and search these fields.
     * Because the value is inlined, a calling class holds this literal number rather than a link
     * to the field.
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
    /**
     * The four quality ids follow name order, not the quality the names suggest: high 0x7f0901a2,
     * low 0x7f0901a3, normal 0x7f0901a4, super 0x7f0901a5. Code must not compare these values
     * numerically to rank or order quality levels.
     */
    public static final int alivc_video_quality_high = 0x7f0901a2;
    public static final int alivc_video_quality_low = 0x7f0901a3;
    public static final int alivc_video_quality_normal = 0x7f0901a4;
    public static final int alivc_video_quality_super = 0x7f0901a5;
    /**
     * The ratio ids follow character order, where '1' < '3' < '9' < 'o': 1_1 is 0x7f0901a6, 3_4 is
     * 0x7f0901a7, 9_16 is 0x7f0901a8 and original is 0x7f0901a9. The numbers therefore say nothing
     * about the size of the ratio.
     */
    public static final int alivc_video_ratio_1_1 = 0x7f0901a6;
    public static final int alivc_video_ratio_3_4 = 0x7f0901a7;
    public static final int alivc_video_ratio_9_16 = 0x7f0901a8;
    public static final int alivc_video_ratio_original = 0x7f0901a9;
    /**
     * Numbering runs straight across prefix boundaries: alivc_video_ratio_original is 0x7f0901a9
     * and aliyun_back is the next value, 0x7f0901aa. A range test such as "value >= aliyun_back"
     * does not reliably identify the aliyun_ fields, because any new name that sorts in between
     * shifts every later value. The 86 aliyun_ fields span 0x7f0901aa to 0x7f0901ff.
     */
    public static final int aliyun_back = 0x7f0901aa;
    public static final int aliyun_back_btn = 0x7f0901ab;
    public static final int aliyun_bitrate_edit = 0x7f0901ac;
    /**
     * aliyun_compelet_btn (0x7f0901ad), aliyun_complete (0x7f0901ae) and aliyun_complete_btn
     * (0x7f0901af) are three separate ids. A lookup by one of them never finds a view tagged with
     * another, so callers must use the exact spelling that the view was given.
     */
    public static final int aliyun_compelet_btn = 0x7f0901ad;
    public static final int aliyun_complete = 0x7f0901ae;
    public static final int aliyun_complete_btn = 0x7f0901af;
    public static final int aliyun_copy_res_tip = 0x7f0901b0;
    public static final int aliyun_crop_progress = 0x7f0901b1;
    public static final int aliyun_crop_progress_bg = 0x7f0901b2;
    public static final int aliyun_delete = 0x7f0901b3;
    public static final int aliyun_delete_btn = 0x7f0901b4;
    public static final int aliyun_download_progress = 0x7f0901b5;
    public static final int aliyun_draft_duration = 0x7f0901b6;
    public static final int aliyun_draft_thumbnail = 0x7f0901b7;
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
     * aliyun_music_selcet_bg and aliyun_music_select are unrelated ids (0x7f0901ce and
     * 0x7f0901cf). They are adjacent only because "selc" sorts before "sele".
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
    /**
     * The five rate ids run double, double_power2, half, origin, quarter, from 0x7f0901da to
     * 0x7f0901de. This is alphabetical order: half (0x7f0901dc) is below quarter (0x7f0901de). The
     * values cannot stand in for the rate factors, and callers must map each id to its rate
     * explicitly.
     */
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
     * Short, unprefixed names such as all, always, auto, fill, gone and home share one flat
     * namespace with the prefixed fields. Every use of the name all therefore resolves to this
     * single value, 0x7f090200 (2131296768), wherever it is referenced.
     */
    public static final int all = 0x7f090200;
    public static final int always = 0x7f090201;
    /**
     * appBarLayout (0x7f090202) comes before appbar (0x7f090203) because the comparison is by
     * character code: 'B' is 66 and 'b' is 98. Names that differ only in case are separate ids.
     */
    public static final int appBarLayout = 0x7f090202;
    public static final int appbar = 0x7f090203;
    public static final int appbarView = 0x7f090204;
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
    /**
     * auto (0x7f090218), auto_focus (0x7f090219) and automatic (0x7f09021a) are ordered this way
     * because '_' (95) sorts before 'm' (109). A name that is a prefix of another always comes
     * directly before its longer forms.
     */
    public static final int auto = 0x7f090218;
    public static final int auto_focus = 0x7f090219;
    public static final int automatic = 0x7f09021a;
    public static final int avAdd = 0x7f09021b;
    public static final int avatar_list = 0x7f09021c;
    /**
     * The six b2c_act_ fields are consecutive, from 0x7f09021d to 0x7f090222. Names sharing a
     * prefix stay together only as long as no other name sorts inside their run.
     */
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
     * The product2 fields (0x7f09022a–0x7f090230) come before the product fields
     * (0x7f090231–0x7f090237) because '2' (50) sorts before '_' (95). Shared suffixes happen to
     * differ by 7, for example product2_title 0x7f09022e and product_title 0x7f090235. That offset
     * follows from the sort alone, so code must read each field by name instead of adding 7.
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
    /**
     * The 36 b2c_order_confirm_ fields run from 0x7f09023d to 0x7f090260 without a break.
     * addr_layout1 and addr_layout2 (0x7f09023e, 0x7f09023f) are separate ids, not an index into a
     * pair.
     */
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
    public static final int b2c_order_confirm_vip_vip_layout = 0x7f09025b;
    /**
     * yun_fee2 (0x7f09025c) sorts before yun_fee_nothing (0x7f09025d) and yun_fee_rmb (0x7f09025e)
     * because a digit sorts before '_'. The neighbouring zero_ names come last because 'z' is the
     * highest letter.
     */
    public static final int b2c_order_confirm_yun_fee2 = 0x7f09025c;
    public static final int b2c_order_confirm_yun_fee_nothing = 0x7f09025d;
    public static final int b2c_order_confirm_yun_fee_rmb = 0x7f09025e;
    public static final int b2c_order_confirm_zero_layout = 0x7f09025f;
    public static final int b2c_order_confirm_zero_rights2 = 0x7f090260;
    /**
     * The 38 b2c_order_detail_ fields run from 0x7f090261 to 0x7f090286. A suffix shared with the
     * confirm group does not give a shared value: detail addr_layout2 is 0x7f090262, while confirm
     * addr_layout2 is 0x7f09023f.
     */
    public static final int b2c_order_detail_addr_detail = 0x7f090261;
    public static final int b2c_order_detail_addr_layout2 = 0x7f090262;
    public static final int b2c_order_detail_addr_name = 0x7f090263;
    public static final int b2c_order_detail_addr_tel = 0x7f090264;
    /**
     * btn (0x7f090265) is followed by its longer forms btn_client, btn_confirm, btn_delete,
     * btn_pay and btn_wl, up to 0x7f09026a. Each is its own id, so a click handler that switches
     * on the id needs one case per button.
     */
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
    /**
     * The 27 b2c_order_list_ fields run from 0x7f090287 to 0x7f0902a1. The item_, pager_, search_,
     * tab_ and view_pager names fall into sub-runs purely through alphabetical order.
     */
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
     * refund_status1 (0x7f090295) and refund_status2 (0x7f090296) are adjacent only because no
     * other name sorts between them, not because one is derived from the other.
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
    /**
     * The 14 logistics_info_ fields span 0x7f0902a2 to 0x7f0902af. item_bg1 to item_bg5 are
     * consecutive, so bg3 equals 0x7f0902a5 + 2 = 0x7f0902a7 today. A new name such as item_bg10
     * would sort between bg1 and bg2 and shift that result, so computing bgN arithmetically breaks
     * as soon as such a name is added.
     */
    public static final int b2c_order_logistics_info_company = 0x7f0902a2;
    public static final int b2c_order_logistics_info_copy = 0x7f0902a3;
    public static final int b2c_order_logistics_info_img = 0x7f0902a4;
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
    /**
     * The 11 b2c_order_pay_ fields run from 0x7f0902b0 to 0x7f0902ba. The fail and success names
     * sit among the button and type_item names only because of alphabetical order.
     */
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
    /**
     * The 34 b2c_order_refund_ fields span 0x7f0902bb to 0x7f0902dc. The 21 refund_detail_ fields
     * inside that range (0x7f0902bd–0x7f0902d1) are a contiguous sub-run only until another name
     * sorts among them.
     */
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
    /**
     * There are nine b2c_order_search_ fields, 0x7f0902dd to 0x7f0902e5. result, result_nothing
     * and result_pull_refresh are three distinct ids, ordered by the prefix rule.
     */
    public static final int b2c_order_search_cancel = 0x7f0902dd;
    public static final int b2c_order_search_history = 0x7f0902de;
    public static final int b2c_order_search_history_labels = 0x7f0902df;
    public static final int b2c_order_search_input_text = 0x7f0902e0;
    public static final int b2c_order_search_key_text = 0x7f0902e1;
    public static final int b2c_order_search_recycler_view = 0x7f0902e2;
    public static final int b2c_order_search_result = 0x7f0902e3;
    public static final int b2c_order_search_result_nothing = 0x7f0902e4;
    public static final int b2c_order_search_result_pull_refresh = 0x7f0902e5;
    /**
     * There are 15 b2c_product_buy_ fields, 0x7f0902e6 to 0x7f0902f4. price1 (0x7f0902f0) and
     * price1_rl (0x7f0902f1) are separate ids, and the add and reduce names sit far apart
     * (0x7f0902e6, 0x7f0902f4) because of their first letters.
     */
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
    /**
     * The seven chat_item_layout names run from 0x7f0902f5 to 0x7f0902fb, with the bare layout
     * name first and its longer forms after it.
     */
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
     * Values need not be adjacent between neighbouring fields. The next field, etAddRemarkes, is
     * 0x7f090642, which is 833 above 0x7f090301, so code must not assume a step of one across the
     * whole class.
     */
    public static final int b2c_product_detail_buy_layout1 = 0x7f090301;

    /**
     * 0x7f090642 is 2131297858 in decimal. The et fields with an uppercase letter after "et" come
     * before the et_ fields because uppercase letters (65–90) sort below '_' (95).
     */
    public static final int etAddRemarkes = 0x7f090642;
    public static final int etAddressUserAddress = 0x7f090643;
    public static final int etAddressUserAddressDetail = 0x7f090644;
    public static final int etAddressUserName = 0x7f090645;
    public static final int etAddressUserOther = 0x7f090646;
    public static final int etAddressUserPhone = 0x7f090647;
    public static final int etDeduction = 0x7f090648;
    public static final int etDiscount = 0x7f090649;
    public static final int etEditArea = 0x7f09064a;
    public static final int etEditBirthday = 0x7f09064b;
    public static final int etEditName = 0x7f09064c;
    public static final int etEditSub = 0x7f09064d;
    /**
     * etFullMoenyBig (0x7f09064e) and etFullMoenySmall (0x7f09064f) are two ids whose names differ
     * only in the last word. Callers must keep the name exactly as declared.
     */
    public static final int etFullMoenyBig = 0x7f09064e;
    public static final int etFullMoenySmall = 0x7f09064f;
    public static final int etGroupIntrodce = 0x7f090650;
    public static final int etGroupName = 0x7f090651;
    public static final int etHandSelName = 0x7f090652;
    /**
     * There are nine etMerchant fields, 0x7f090653 to 0x7f09065b. LegalPersonIDCard, IDCard1 and
     * IDCard2 come before LegalPersonName because a name that is a prefix sorts first and 'I'
     * sorts before 'N'.
     */
    public static final int etMerchantAddress = 0x7f090653;
    public static final int etMerchantBusinessLicense = 0x7f090654;
    public static final int etMerchantCompany = 0x7f090655;
    public static final int etMerchantLegalPersonIDCard = 0x7f090656;
    public static final int etMerchantLegalPersonIDCard1 = 0x7f090657;
    public static final int etMerchantLegalPersonIDCard2 = 0x7f090658;
    public static final int etMerchantLegalPersonName = 0x7f090659;
    public static final int etMerchantName = 0x7f09065a;
    public static final int etMerchantPhone = 0x7f09065b;
    public static final int etMyGroupSearch = 0x7f09065c;
    public static final int etPopCitySerch = 0x7f09065d;
    public static final int etPopSigleSerch = 0x7f09065e;
    public static final int etProblem = 0x7f09065f;
    public static final int etPublicShareNotice = 0x7f090660;
    public static final int etReciverAddress = 0x7f090661;
    public static final int etReciverAddressDetail = 0x7f090662;
    public static final int etReciverName = 0x7f090663;
    public static final int etReciverPhone = 0x7f090664;
    public static final int etReportContent = 0x7f090665;
    public static final int etReportPhone = 0x7f090666;
    /**
     * etSearch (0x7f090667) and et_search (0x7f09066d) are different ids despite the similar
     * names. A lookup with one never finds a view tagged with the other.
     */
    public static final int etSearch = 0x7f090667;
    public static final int etSetMeal = 0x7f090668;
    public static final int etShopName = 0x7f090669;
    /**
     * The et_ fields start here at 0x7f09066a, after every et field with an uppercase letter after
     * "et", because '_' sorts above all uppercase letters. evaluate_text follows them because 'v'
     * sorts after 't'.
     */
    public static final int et_input = 0x7f09066a;
    public static final int et_nickname = 0x7f09066b;
    public static final int et_put_identify = 0x7f09066c;
    public static final int et_search = 0x7f09066d;
    public static final int et_video_path = 0x7f09066e;
    public static final int et_write_phone = 0x7f09066f;
    public static final int evaluate_text = 0x7f090670;
    public static final int exitUntilCollapsed = 0x7f090671;
    public static final int expand_activities_button = 0x7f090672;
    public static final int expanded_menu = 0x7f090673;
    public static final int expend_point = 0x7f090674;
    public static final int ext_common_phrases = 0x7f090675;
    public static final int ext_main_bar = 0x7f090676;
    public static final int extend_header = 0x7f090677;
    /**
     * The seven f1_discover_worlds_ fields run from 0x7f090678 to 0x7f09067e. Digits in the f1_
     * and f4_ prefixes sort by character, so f1 comes before f4 and both come before face_.
     */
    public static final int f1_discover_worlds_add_icon = 0x7f090678;
    public static final int f1_discover_worlds_coupon = 0x7f090679;
    public static final int f1_discover_worlds_follow = 0x7f09067a;
    public static final int f1_discover_worlds_matching = 0x7f09067b;
    public static final int f1_discover_worlds_small_world = 0x7f09067c;
    public static final int f1_discover_worlds_task = 0x7f09067d;
    public static final int f1_discover_worlds_viewpager = 0x7f09067e;
    /**
     * The 16 f4_ fields span 0x7f09067f to 0x7f09068e. f4_my_online_status and
     * f4_my_online_status_online are a prefix pair with adjacent values but independent meanings.
     */
    public static final int f4_empty_content_view = 0x7f09067f;
    public static final int f4_friends_add_friends = 0x7f090680;
    public static final int f4_friends_add_item_list = 0x7f090681;
    public static final int f4_friends_add_popup_menu_item_icon = 0x7f090682;
    public static final int f4_friends_add_popup_menu_item_line = 0x7f090683;
    public static final int f4_friends_add_popup_menu_item_name = 0x7f090684;
    public static final int f4_friends_goto_friend_list = 0x7f090685;
    public static final int f4_friends_item_search = 0x7f090686;
    public static final int f4_friends_list_refresh = 0x7f090687;
    public static final int f4_friends_new_friends_count = 0x7f090688;
    public static final int f4_friends_recycler_view = 0x7f090689;
    public static final int f4_friends_set_tips_item_close = 0x7f09068a;
    public static final int f4_friends_set_tips_item_goto = 0x7f09068b;
    public static final int f4_friends_set_tips_item_layout = 0x7f09068c;
    public static final int f4_my_online_status = 0x7f09068d;
    public static final int f4_my_online_status_online = 0x7f09068e;
    public static final int face_video_back = 0x7f09068f;
    public static final int face_video_record_tips = 0x7f090690;
    public static final int face_video_status_bar_height = 0x7f090691;
    public static final int face_video_surface_view = 0x7f090692;
    public static final int face_video_title_layout = 0x7f090693;
    public static final int fade = 0x7f090694;
    public static final int fail = 0x7f090695;
    public static final int fake_status_bar_view = 0x7f090696;
    public static final int feedback_contact = 0x7f090697;
    public static final int feedback_content = 0x7f090698;
    public static final int feedback_count = 0x7f090699;
    public static final int feedback_images = 0x7f09069a;
    public static final int feedback_list = 0x7f09069b;
    public static final int feedback_submit = 0x7f09069c;
    /**
     * fill (0x7f09069d), fill_horizontal, fill_vertical and filled (0x7f0906a0) are ordered this
     * way because '_' (95) sorts before 'e' (101).
     */
    public static final int fill = 0x7f09069d;
    public static final int fill_horizontal = 0x7f09069e;
    public static final int fill_vertical = 0x7f09069f;
    public static final int filled = 0x7f0906a0;
    public static final int filter_chip = 0x7f0906a1;
    public static final int first_image = 0x7f0906a2;
    /**
     * The camelCase and underscore forms are separate ids: fitCenter is 0x7f0906a3 but fit_center
     * is 0x7f0906a6, and fitXY is 0x7f0906a5 but fit_xy is 0x7f0906a9. Swapping one form for the
     * other silently refers to a different view.
     */
    public static final int fitCenter = 0x7f0906a3;
    public static final int fitToContents = 0x7f0906a4;
    public static final int fitXY = 0x7f0906a5;
    public static final int fit_center = 0x7f0906a6;
    public static final int fit_end = 0x7f0906a7;
    public static final int fit_start = 0x7f0906a8;
    public static final int fit_xy = 0x7f0906a9;
    public static final int fixed = 0x7f0906aa;
    public static final int flClose = 0x7f0906ab;
    public static final int flShowRight = 0x7f0906ac;
    public static final int flShowSearch = 0x7f0906ad;
    /**
     * The fl_ names (0x7f0906ae–0x7f0906b4) come after flClose, flShowRight and flShowSearch
     * because '_' sorts after uppercase letters. flex_end and flex_start follow them because 'e'
     * sorts after '_'.
     */
    public static final int fl_bottom = 0x7f0906ae;
    public static final int fl_content = 0x7f0906af;
    public static final int fl_editText = 0x7f0906b0;
    public static final int fl_receiver_fire = 0x7f0906b1;
    public static final int fl_send_fire = 0x7f0906b2;
    public static final int fl_thumblinebar = 0x7f0906b3;
    public static final int fl_top = 0x7f0906b4;
    public static final int flex_end = 0x7f0906b5;
    public static final int flex_start = 0x7f0906b6;
    public static final int float_cloud_video_view = 0x7f0906b7;
    public static final int folder_list = 0x7f0906b8;
    public static final int follow = 0x7f0906b9;
    public static final int font_animation = 0x7f0906ba;
    public static final int font_animation_view = 0x7f0906bb;
    public static final int font_custom_view = 0x7f0906bc;
    public static final int font_item_image = 0x7f0906bd;
    public static final int font_layout_new = 0x7f0906be;
    public static final int font_list = 0x7f0906bf;
    public static final int forever = 0x7f0906c0;
    public static final int fouce_view = 0x7f0906c1;
    public static final int frBottomView = 0x7f0906c2;
    public static final int frameLayout = 0x7f0906c3;
    public static final int frame_rate_edit = 0x7f0906c4;
    public static final int friendHeadView = 0x7f0906c5;
    public static final int friendRecyclerView = 0x7f0906c6;
    /**
     * There are six friends_act_add_view_pager_ fields, 0x7f0906c7 to 0x7f0906cc. btn1 and
     * btn1_text are a prefix pair, and text1 and text2 are adjacent only because of their final
     * digits.
     */
    public static final int friends_act_add_view_pager_btn0 = 0x7f0906c7;
    public static final int friends_act_add_view_pager_btn1 = 0x7f0906c8;
    public static final int friends_act_add_view_pager_btn1_text = 0x7f0906c9;
    public static final int friends_act_add_view_pager_head = 0x7f0906ca;
    public static final int friends_act_add_view_pager_text1 = 0x7f0906cb;
    public static final int friends_act_add_view_pager_text2 = 0x7f0906cc;
    public static final int friends_add_back = 0x7f0906cd;
    public static final int friends_add_discover_friend = 0x7f0906ce;
    public static final int friends_add_nearby_group = 0x7f0906cf;
    public static final int friends_add_pager_recycler_view = 0x7f0906d0;
    public static final int friends_add_search = 0x7f0906d1;
    public static final int friends_add_viewpager = 0x7f0906d2;
    public static final int front_seekbar = 0x7f0906d3;
    public static final int func = 0x7f0906d4;
    public static final int fy_header = 0x7f0906d5;
    /**
     * gallery_closeBtn, gallery_media and gallery_title (0x7f0906d6–0x7f0906d8) are separate from
     * the aliyun_gallery_ fields of the same suffixes (0x7f0901bb–0x7f0901bd). Code must use the
     * exact name that its view was given.
     */
    public static final int gallery_closeBtn = 0x7f0906d6;
    public static final int gallery_media = 0x7f0906d7;
    public static final int gallery_title = 0x7f0906d8;
    public static final int gesture_image = 0x7f0906d9;
    public static final int gesture_progress = 0x7f0906da;
    public static final int gesture_text = 0x7f0906db;
    public static final int ghost_view = 0x7f0906dc;
    public static final int ghost_view_holder = 0x7f0906dd;
    public static final int gif_view = 0x7f0906de;
    public static final int glide_custom_view_target_tag = 0x7f0906df;
    public static final int glsurface_view = 0x7f0906e0;
    public static final int gold_vip_buy_agree_check = 0x7f0906e1;
    public static final int gold_vip_buy_agree_text = 0x7f0906e2;
    public static final int gone = 0x7f0906e3;
    /**
     * gop_edit (0x7f0906e4) is a different id from aliyun_gop_edit (0x7f0901be), even though both
     * end in gop_edit.
     */
    public static final int gop_edit = 0x7f0906e4;
    public static final int grid_image_view = 0x7f0906e5;
    public static final int grid_view = 0x7f0906e6;
    public static final int gridlist = 0x7f0906e7;
    public static final int groupName = 0x7f0906e8;
    public static final int groupNickName = 0x7f0906e9;
    public static final int groupPic = 0x7f0906ea;
    /**
     * The groupSet names sort character by character, not numerically: groupSet1 (0x7f0906eb),
     * groupSet11, groupSet2, groupSet22, groupSet3, groupSet4, groupSet5, groupSet61 (0x7f0906f2).
     * The digits in a name therefore say nothing about its value's position.
     */
    public static final int groupSet1 = 0x7f0906eb;
    public static final int groupSet11 = 0x7f0906ec;
    public static final int groupSet2 = 0x7f0906ed;
    public static final int groupSet22 = 0x7f0906ee;
    public static final int groupSet3 = 0x7f0906ef;
    public static final int groupSet4 = 0x7f0906f0;
    public static final int groupSet5 = 0x7f0906f1;
    public static final int groupSet61 = 0x7f0906f2;
    public static final int groupStatus = 0x7f0906f3;
    public static final int group_chat_fragment = 0x7f0906f4;
    public static final int group_divider = 0x7f0906f5;
    public static final int groups = 0x7f0906f6;
    public static final int gv_avator = 0x7f0906f7;
    /**
     * The 27 hall_task_ fields run from 0x7f0906f8 to 0x7f090712. Within them, the task_, user_
     * and video_ sub-runs line up purely through name order.
     */
    public static final int hall_task_count_receive = 0x7f0906f8;
    public static final int hall_task_count_todo = 0x7f0906f9;
    public static final int hall_task_date_create = 0x7f0906fa;
    public static final int hall_task_delete = 0x7f0906fb;
    public static final int hall_task_image_list = 0x7f0906fc;
    public static final int hall_task_images = 0x7f0906fd;
    public static final int hall_task_list = 0x7f0906fe;
    public static final int hall_task_money_type = 0x7f0906ff;
    public static final int hall_task_refresh = 0x7f090700;
    public static final int hall_task_take = 0x7f090701;
    public static final int hall_task_task_describe = 0x7f090702;
    public static final int hall_task_task_id = 0x7f090703;
    public static final int hall_task_task_money = 0x7f090704;
    public static final int hall_task_task_require = 0x7f090705;
    public static final int hall_task_user_crown = 0x7f090706;
    public static final int hall_task_user_follow = 0x7f090707;
    public static final int hall_task_user_friend = 0x7f090708;
    public static final int hall_task_user_head = 0x7f090709;
    public static final int hall_task_user_list = 0x7f09070a;
    public static final int hall_task_user_name = 0x7f09070b;
    public static final int hall_task_user_phone = 0x7f09070c;
    public static final int hall_task_user_task_count = 0x7f09070d;
    public static final int hall_task_user_task_score = 0x7f09070e;
    public static final int hall_task_user_vip = 0x7f09070f;
    public static final int hall_task_video = 0x7f090710;
    public static final int hall_task_video_cover = 0x7f090711;
    public static final int hall_task_video_play = 0x7f090712;
    public static final int hardware = 0x7f090713;
    public static final int headInterstRecyclerView = 0x7f090714;
    public static final int head_view = 0x7f090715;
    public static final int headers = 0x7f090716;
    public static final int hideable = 0x7f090717;
    public static final int hms_message_text = 0x7f090718;
    public static final int hms_progress_bar = 0x7f090719;
    public static final int hms_progress_text = 0x7f09071a;
    public static final int home = 0x7f09071b;
    public static final int homeAsUp = 0x7f09071c;
    public static final int home_fragment_dialog_rl = 0x7f09071d;
    public static final int home_pages = 0x7f09071e;
    public static final int home_tabs = 0x7f09071f;
    /**
     * home_tabs (0x7f09071f) and home_tabs_2 (0x7f090720) are independent ids, adjacent only
     * because one name is a prefix of the other.
     */
    public static final int home_tabs_2 = 0x7f090720;
    public static final int horizontal = 0x7f090721;
    public static final int horizontalRecyclerView = 0x7f090722;
    public static final int horizontalRecyclerView1 = 0x7f090723;
    public static final int host = 0x7f090724;
    public static final int hour_label = 0x7f090725;
    public static final int hour_picker = 0x7f090726;
    public static final int ib_back = 0x7f090727;
    public static final int ib_close = 0x7f090728;
    public static final int icon = 0x7f090729;
    public static final int iconView = 0x7f09072a;
    public static final int icon_group = 0x7f09072b;
    /**
     * The eight id_card_scan_ fields run from 0x7f09072c to 0x7f090733. The leading id_ is part of
     * the field name, so these sort under "i" like every other name.
     */
    public static final int id_card_scan_back = 0x7f09072c;
    public static final int id_card_scan_overlay_view = 0x7f09072d;
    public static final int id_card_scan_overlay_view_focus = 0x7f09072e;
    public static final int id_card_scan_surface_view = 0x7f09072f;
    public static final int id_card_scan_type_auto_scan = 0x7f090730;
    public static final int id_card_scan_type_note = 0x7f090731;
    public static final int id_card_scan_type_select_img = 0x7f090732;
    public static final int id_card_scan_type_take_img = 0x7f090733;
    public static final int id_money_radio_list = 0x7f090734;
    /**
     * The 35 id_publish_ad_ fields span 0x7f090735 to 0x7f090757. goods_link_layout and
     * goods_link_ly are two distinct ids, and precise_list1 and precise_list2 are adjacent only
     * through their final digits.
     */
    public static final int id_publish_ad_browse_type_list = 0x7f090735;
    public static final int id_publish_ad_depth_extension_list = 0x7f090736;
    public static final int id_publish_ad_download_extension_list = 0x7f090737;
    public static final int id_publish_ad_goods_btn_save = 0x7f090738;
    public static final int id_publish_ad_goods_link_iv = 0x7f090739;
    public static final int id_publish_ad_goods_link_layout = 0x7f09073a;
    public static final int id_publish_ad_goods_link_ly = 0x7f09073b;
    public static final int id_publish_ad_goods_link_text = 0x7f09073c;
    public static final int id_publish_ad_goods_location_layout = 0x7f09073d;
    public static final int id_publish_ad_goods_location_text = 0x7f09073e;
    public static final int id_publish_ad_goods_offline = 0x7f09073f;
    public static final int id_publish_ad_goods_online = 0x7f090740;
    public static final int id_publish_ad_goods_price_layout = 0x7f090741;
    public static final int id_publish_ad_goods_price_text = 0x7f090742;
    public static final int id_publish_ad_goods_radiogroup = 0x7f090743;
    public static final int id_publish_ad_goods_type_iv = 0x7f090744;
    public static final int id_publish_ad_goods_type_layout = 0x7f090745;
    public static final int id_publish_ad_goods_type_ly = 0x7f090746;
    public static final int id_publish_ad_goods_type_text = 0x7f090747;
    public static final int id_publish_ad_p_btn_save = 0x7f090748;
    public static final int id_publish_ad_precise_layout = 0x7f090749;
    public static final int id_publish_ad_precise_list1 = 0x7f09074a;
    public static final int id_publish_ad_precise_list2 = 0x7f09074b;
    public static final int id_publish_ad_product_layout = 0x7f09074c;
    public static final int id_publish_ad_product_layout_add = 0x7f09074d;
    public static final int id_publish_ad_product_layout_img = 0x7f09074e;
    public static final int id_publish_ad_product_layout_info = 0x7f09074f;
    public static final int id_publish_ad_product_location = 0x7f090750;
    public static final int id_publish_ad_product_name = 0x7f090751;
    public static final int id_publish_ad_product_online = 0x7f090752;
    public static final int id_publish_ad_product_price = 0x7f090753;
    public static final int id_publish_ad_product_type = 0x7f090754;
    public static final int id_publish_ad_topic_area = 0x7f090755;
    public static final int id_publish_ad_topic_layout = 0x7f090756;
    public static final int id_publish_ad_topic_text = 0x7f090757;
    public static final int id_publish_success_continue = 0x7f090758;
    public static final int id_publish_success_view = 0x7f090759;
    /**
     * The 19 id_publish_task_ fields run from 0x7f09075a to 0x7f09076c. count_0 (0x7f09075c),
     * count_1 (0x7f09075d) and count_text_1 (0x7f09075e) show that a following digit is not a
     * reliable index: adding count_2 would place it after count_1 and push count_text_1 up by one.
     */
    public static final int id_publish_task_btn_pay = 0x7f09075a;
    public static final int id_publish_task_btn_save = 0x7f09075b;
    public static final int id_publish_task_count_0 = 0x7f09075c;
    public static final int id_publish_task_count_1 = 0x7f09075d;
    public static final int id_publish_task_count_text_1 = 0x7f09075e;
    public static final int id_publish_task_custom_count = 0x7f09075f;
    public static final int id_publish_task_custom_count_text = 0x7f090760;
    public static final int id_publish_task_custom_ok = 0x7f090761;
    public static final int id_publish_task_custom_tips = 0x7f090762;
    public static final int id_publish_task_custom_total = 0x7f090763;
    public static final int id_publish_task_custom_total_text = 0x7f090764;
    public static final int id_publish_task_helper = 0x7f090765;
    public static final int id_publish_task_money_1 = 0x7f090766;
    public static final int id_publish_task_money_text_1 = 0x7f090767;
    public static final int id_publish_task_pay_amount = 0x7f090768;
    public static final int id_publish_task_pic_card = 0x7f090769;
    public static final int id_publish_task_pic_show = 0x7f09076a;
    public static final int id_publish_task_radio_list = 0x7f09076b;
    public static final int id_publish_task_sucai = 0x7f09076c;
    public static final int ifRoom = 0x7f09076d;
    /**
     * image (0x7f09076e) comes first, then imageBrowseViewPager and imageView, then the 21 image_
     * fields (0x7f090771–0x7f090785), following the same uppercase-before-underscore rule.
     */
    public static final int image = 0x7f09076e;
    public static final int imageBrowseViewPager = 0x7f09076f;
    public static final int imageView = 0x7f090770;
    public static final int image_bg = 0x7f090771;
    public static final int image_bottom_bar = 0x7f090772;
    public static final int image_compose_indicator = 0x7f090773;
    public static final int image_crop_view = 0x7f090774;
    public static final int image_flash = 0x7f090775;
    public static final int image_item_check = 0x7f090776;
    public static final int image_item_select = 0x7f090777;
    public static final int image_layout = 0x7f090778;
    public static final int image_photo = 0x7f090779;
    public static final int image_switch = 0x7f09077a;
    public static final int image_title_bar = 0x7f09077b;
    public static final int image_title_center = 0x7f09077c;
    public static final int image_title_left = 0x7f09077d;
    public static final int image_title_right = 0x7f09077e;
    public static final int image_video_play = 0x7f09077f;
    public static final int image_view_crop = 0x7f090780;
    public static final int image_view_logo = 0x7f090781;
    public static final int image_view_pager = 0x7f090782;
    public static final int image_view_state_aspect_ratio = 0x7f090783;
    public static final int image_view_state_rotate = 0x7f090784;
    public static final int image_view_state_scale = 0x7f090785;
    public static final int imgRichpushBtnBack = 0x7f090786;
    public static final int imgView = 0x7f090787;
    public static final int img_preview_pager = 0x7f090788;
    /**
     * imgbtn_custom_nav_back and imgbtn_custom_nav_option (0x7f090789, 0x7f09078a) are separate
     * from imgbtn_nav_back and imgbtn_nav_option (0x7f09078b, 0x7f09078c). Each pair needs its own
     * handling wherever the ids are compared.
     */
    public static final int imgbtn_custom_nav_back = 0x7f090789;
    public static final int imgbtn_custom_nav_option = 0x7f09078a;
    public static final int imgbtn_nav_back = 0x7f09078b;
    public static final int imgbtn_nav_option = 0x7f09078c;
    public static final int imv_video_view = 0x7f09078d;
    public static final int index_total = 0x7f09078e;
    public static final int indiator = 0x7f09078f;
    public static final int indicatorInside = 0x7f090790;
    public static final int indicator_arrow = 0x7f090791;
    public static final int indicator_container = 0x7f090792;
    public static final int indicator_view = 0x7f090793;
    public static final int info = 0x7f090794;
    public static final int interest_dialog_content = 0x7f090795;
    public static final int interest_dialog_return = 0x7f090796;
    public static final int interest_help = 0x7f090797;
    public static final int interest_list = 0x7f090798;
    public static final int interest_refresh = 0x7f090799;
    public static final int interest_return = 0x7f09079a;
    public static final int interest_submit = 0x7f09079b;
    public static final int introduction = 0x7f09079c;
    public static final int invisible = 0x7f09079d;
    public static final int isb_progress = 0x7f09079e;
    public static final int italic = 0x7f09079f;
    /**
     * The camelCase item names run through itemWordText (0x7f0907ac), and the item_ names start at
     * item_address_name (0x7f0907ad), again because uppercase letters sort below '_'.
     */
    public static final int itemApplyGreetName = 0x7f0907a0;
    public static final int itemApplyName = 0x7f0907a1;
    public static final int itemApplyPic = 0x7f0907a2;
    public static final int itemApplySub = 0x7f0907a3;
    public static final int itemCommintUserContent = 0x7f0907a4;
    public static final int itemCommintUserName = 0x7f0907a5;
    public static final int itemCommintUserNotice = 0x7f0907a6;
    public static final int itemCommintUserPic = 0x7f0907a7;
    public static final int itemCommintUserRecyclerView = 0x7f0907a8;
    public static final int itemOnePic = 0x7f0907a9;
    public static final int itemPublicRv = 0x7f0907aa;
    public static final int itemPullRefreshLayout = 0x7f0907ab;
    public static final int itemWordText = 0x7f0907ac;
    public static final int item_address_name = 0x7f0907ad;
    public static final int item_adv_content = 0x7f0907ae;
    public static final int item_adv_icon = 0x7f0907af;
    public static final int item_app_icon = 0x7f0907b0;
    public static final int item_app_name = 0x7f0907b1;
    public static final int item_avatar_check = 0x7f0907b2;
    public static final int item_avatar_image = 0x7f0907b3;
    public static final int item_backdrop_check = 0x7f0907b4;
    public static final int item_backdrop_image = 0x7f0907b5;
    public static final int item_bank_card = 0x7f0907b6;
    public static final int item_bank_icon = 0x7f0907b7;
    public static final int item_bank_name = 0x7f0907b8;
    public static final int item_bank_site_name = 0x7f0907b9;
    public static final int item_binding_action = 0x7f0907ba;
    public static final int item_binding_icon = 0x7f0907bb;
    public static final int item_binding_note = 0x7f0907bc;
    public static final int item_binding_type = 0x7f0907bd;
    /**
     * The 47 item_busy_ fields span 0x7f0907be to 0x7f0907ec. The adv_, descendant_, receipt_,
     * task_ and user_ sub-runs line up only through alphabetical order, so no range test on these
     * values identifies a sub-run reliably.
     */
    public static final int item_busy_ads_btn_layout = 0x7f0907be;
    public static final int item_busy_ads_cancel = 0x7f0907bf;
    public static final int item_busy_adv_content = 0x7f0907c0;
    public static final int item_busy_adv_count = 0x7f0907c1;
    public static final int item_busy_adv_icon = 0x7f0907c2;
    public static final int item_busy_adv_money = 0x7f0907c3;
    public static final int item_busy_adv_money_type = 0x7f0907c4;
    public static final int item_busy_adv_state = 0x7f0907c5;
    public static final int item_busy_adv_status = 0x7f0907c6;
    public static final int item_busy_descendant_content = 0x7f0907c7;
    public static final int item_busy_descendant_date = 0x7f0907c8;
    public static final int item_busy_descendant_state = 0x7f0907c9;
    public static final int item_busy_descendant_user_head = 0x7f0907ca;
    public static final int item_busy_descendant_user_name = 0x7f0907cb;
    public static final int item_busy_descendant_user_task_count = 0x7f0907cc;
    public static final int item_busy_descendant_user_task_score = 0x7f0907cd;
    public static final int item_busy_nav_icon = 0x7f0907ce;
    public static final int item_busy_nav_name = 0x7f0907cf;
    public static final int item_busy_nav_tag = 0x7f0907d0;
    public static final int item_busy_receipt_user_crown = 0x7f0907d1;
    public static final int item_busy_receipt_user_head = 0x7f0907d2;
    public static final int item_busy_receipt_user_name = 0x7f0907d3;
    public static final int item_busy_receipt_user_vip = 0x7f0907d4;
    public static final int item_busy_report_icon = 0x7f0907d5;
    public static final int item_busy_task_alert = 0x7f0907d6;
    public static final int item_busy_task_audit_no = 0x7f0907d7;
    public static final int item_busy_task_audit_ok = 0x7f0907d8;
    public static final int item_busy_task_btn_layout = 0x7f0907d9;
    public static final int item_busy_task_cancel = 0x7f0907da;
    public static final int item_busy_task_check = 0x7f0907db;
    public static final int item_busy_task_count = 0x7f0907dc;
    public static final int item_busy_task_icon = 0x7f0907dd;
    public static final int item_busy_task_money = 0x7f0907de;
    public static final int item_busy_task_money_type = 0x7f0907df;
    public static final int item_busy_task_name = 0x7f0907e0;
    public static final int item_busy_task_report = 0x7f0907e1;
    public static final int item_busy_task_require = 0x7f0907e2;
    public static final int item_busy_task_share = 0x7f0907e3;
    public static final int item_busy_task_state = 0x7f0907e4;
    public static final int item_busy_task_status = 0x7f0907e5;
    public static final int item_busy_task_summary = 0x7f0907e6;
    public static final int item_busy_task_user = 0x7f0907e7;
    public static final int item_busy_task_user_count_finish = 0x7f0907e8;
    public static final int item_busy_task_user_head = 0x7f0907e9;
    public static final int item_busy_task_user_name = 0x7f0907ea;
    public static final int item_busy_task_user_score = 0x7f0907eb;
    public static final int item_busy_user_head = 0x7f0907ec;
    /**
     * The four item_cash_account_ fields are 0x7f0907ed to 0x7f0907f0. The last, 0x7f0907f0
     * (2131298288), is the highest value in the class, so any int above it does not match any
     * field here.
     */
    public static final int item_cash_account_icon = 0x7f0907ed;
    public static final int item_cash_account_marker = 0x7f0907ee;
    public static final int item_cash_account_name = 0x7f0907ef;
    public static final int item_cash_account_num = 0x7f0907f0;
}
