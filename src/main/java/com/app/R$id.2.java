package com.app;

/**
 * Holds the integer ids that code and layouts use to name views. Each value follows the platform's
 * 0xPPTTEEEE resource id layout: package byte 0x7f for the app itself, type byte 0x09 for this id
 * table, and a 16-bit entry index in the low half. Lookups such as findViewById compare these
 * ints, not the names, so each value has to match the resource table packaged with the app. An id
 * the inflated layout does not contain makes findViewById return null. Every field is static final
 * with a constant initializer, so Java copies the value into each class that reads it at compile
 * time. A changed value therefore reaches only the callers that are recompiled. Any of these ids
 * is also accepted as a key by View.setTag(int, Object), which rejects keys whose top byte is
 * below 0x02; 0x7f passes that check.
 */
public final class R$id {
    /**
     * First entry: 0x7f090642 has entry index 0x0642 = 1602. From here to the end, each field is
     * exactly one above the previous one, with no gaps. The class therefore covers a single
     * unbroken run of indices.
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
     * The spelling Moeny is part of the id name itself. Layout and code references must use it
     * exactly, because a corrected spelling names an id this class does not declare. The same
     * holds for Reciver, Commint, Introdce, Sigle, Serch, indiator and fouce in the names below.
     */
    public static final int etFullMoenyBig = 0x7f09064e;
    public static final int etFullMoenySmall = 0x7f09064f;
    public static final int etGroupIntrodce = 0x7f090650;
    public static final int etGroupName = 0x7f090651;
    public static final int etHandSelName = 0x7f090652;
    public static final int etMerchantAddress = 0x7f090653;
    public static final int etMerchantBusinessLicense = 0x7f090654;
    public static final int etMerchantCompany = 0x7f090655;
    public static final int etMerchantLegalPersonIDCard = 0x7f090656;
    /**
     * etMerchantLegalPersonIDCard, etMerchantLegalPersonIDCard1 and etMerchantLegalPersonIDCard2
     * are three distinct ids (0x7f090656 to 0x7f090658). A lookup with the unsuffixed name does
     * not find views that carry a numbered one.
     */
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
    public static final int etSearch = 0x7f090667;
    public static final int etSetMeal = 0x7f090668;
    public static final int etShopName = 0x7f090669;
    /**
     * Names are ordered by raw ASCII code, not case-insensitively. Uppercase letters sort before
     * '_', and '_' sorts before lowercase. That is why etShopName (0x7f090669) comes directly
     * before et_input (0x7f09066a), and every underscore-spelled et_ name follows all the
     * camelCase et names. Any entry added or renamed by hand has to keep both this name order and
     * the one-step values in line with the resource table.
     */
    public static final int et_input = 0x7f09066a;
    public static final int et_nickname = 0x7f09066b;
    public static final int et_put_identify = 0x7f09066c;
    /**
     * etSearch (0x7f090667) and et_search (0x7f09066d) are separate ids with different values. A
     * layout that declares one of them is not found by a lookup that uses the other.
     */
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
    public static final int f1_discover_worlds_add_icon = 0x7f090678;
    public static final int f1_discover_worlds_coupon = 0x7f090679;
    public static final int f1_discover_worlds_follow = 0x7f09067a;
    public static final int f1_discover_worlds_matching = 0x7f09067b;
    public static final int f1_discover_worlds_small_world = 0x7f09067c;
    public static final int f1_discover_worlds_task = 0x7f09067d;
    public static final int f1_discover_worlds_viewpager = 0x7f09067e;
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
    public static final int fill = 0x7f09069d;
    public static final int fill_horizontal = 0x7f09069e;
    public static final int fill_vertical = 0x7f09069f;
    public static final int filled = 0x7f0906a0;
    public static final int filter_chip = 0x7f0906a1;
    public static final int first_image = 0x7f0906a2;
    /**
     * fitCenter (0x7f0906a3) and fit_center (0x7f0906a6) are separate entries, and so are fitXY
     * (0x7f0906a5) and fit_xy (0x7f0906a9). Each pair looks alike but does not share a value, so
     * they cannot be swapped for each other.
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
     * The numbered suffixes here and in groupSet1 through groupSet61 are only part of each name.
     * They do not follow a numeric order in the values: groupSet11 (0x7f0906ec) sits between
     * groupSet1 and groupSet2 because the names are sorted as text.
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
    public static final int gop_edit = 0x7f0906e4;
    public static final int grid_image_view = 0x7f0906e5;
    public static final int grid_view = 0x7f0906e6;
    public static final int gridlist = 0x7f0906e7;
    public static final int groupName = 0x7f0906e8;
    public static final int groupNickName = 0x7f0906e9;
    public static final int groupPic = 0x7f0906ea;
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
    public static final int id_card_scan_back = 0x7f09072c;
    public static final int id_card_scan_overlay_view = 0x7f09072d;
    public static final int id_card_scan_overlay_view_focus = 0x7f09072e;
    public static final int id_card_scan_surface_view = 0x7f09072f;
    public static final int id_card_scan_type_auto_scan = 0x7f090730;
    public static final int id_card_scan_type_note = 0x7f090731;
    public static final int id_card_scan_type_select_img = 0x7f090732;
    public static final int id_card_scan_type_take_img = 0x7f090733;
    public static final int id_money_radio_list = 0x7f090734;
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
    public static final int item_cash_account_icon = 0x7f0907ed;
    public static final int item_cash_account_marker = 0x7f0907ee;
    public static final int item_cash_account_name = 0x7f0907ef;
    /**
     * Last entry: 0x7f0907f0 has index 0x07f0 = 2032. Since 0x07f0 - 0x0642 = 0x01ae = 430 steps
     * of one, the class declares 431 ids in all.
     */
    public static final int item_cash_account_num = 0x7f0907f0;
}
