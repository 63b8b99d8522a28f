/*
 * Maps each mipmap image name to a fixed int resource identifier, which Android resource calls
 * such as Resources.getDrawable, ImageView.setImageResource or Resources.getIdentifier work with
 * instead of a file path. The class has no methods and no mutable state. Every member is a public
 * static final int initialised with a literal, so each is a compile-time constant that Java copies
 * into any class reading it. The names run in character-code order and the values rise by one in
 * that same order, from 0x7f0e0000 for the first field to 0x7f0e042d for the last, giving 1070
 * entries.
 */
package com.app;

/**
 * Being final, the class cannot be subclassed, and its members are read statically as
 * R$mipmap.name with no instance. Java forbids two fields with the same name in one class, so each
 * image name here maps to exactly one identifier. Because the values rise strictly by one, no two
 * names share a number either. The mapping is therefore one-to-one in both directions across all
 * 1070 fields.
 */
public final class R$mipmap {
  /**
   * The value follows Android's package-type-entry layout. The top byte 0x7f marks the app's own
   * package, the next byte 0x0e is shared by every field in this class, and the low 16 bits 0x0000
   * give this field's zero-based position. Subtracting 0x7f0e0000 from any value here therefore
   * yields its position. In decimal this first value is 127 × 16777216 + 14 × 65536 = 2130706432 +
   * 917504 = 2131623936.
   */
  public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f0e0000;

  /**
   * Second entry, position 0x7f0e0001 − 0x7f0e0000 = 1. Each field below is exactly one greater
   * than the field above it, down to the last. Code may therefore compare two of these ids to
   * learn which name sorts first. It must not, however, treat the gap between two ids as
   * meaningful beyond that ordering.
   */
  public static final int abs_base_publish_video_play = 0x7f0e0001;

  /**
   * An identifier is only useful while it matches the resource table packaged with the app.
   * Editing one number by hand would make a lookup either land on the neighbouring image or fail.
   * A failed lookup makes a call such as Resources.getDrawable throw Resources.NotFoundException.
   * Values and names therefore have to change together with the packaged images, never one without
   * the other.
   */
  public static final int act_bg = 0x7f0e0002;

  /**
   * Since these are static final ints set from literals, javac writes the number itself into every
   * class that reads the field, not a reference to this class. Consequently, if a value here
   * changes, classes compiled against the old value keep the old number until they are recompiled
   * too. This makes a partial rebuild an easy way to end up showing the wrong image.
   */
  public static final int act_like_off = 0x7f0e0003;

  public static final int act_like_on = 0x7f0e0004;

  public static final int act_share = 0x7f0e0005;

  /**
   * Android reserves 0 as Resources.ID_NULL, meaning no resource. None of these values can collide
   * with it: the top byte 0x7f is below 0x80, so every value is a positive int of at least
   * 2131623936. A simple check that an id is non-zero therefore separates "no image chosen" from
   * any entry in this class.
   */
  public static final int activity_scan = 0x7f0e0006;

  public static final int add_coupon_fail = 0x7f0e0007;

  public static final int add_coupon_success = 0x7f0e0008;

  public static final int add_group_cion = 0x7f0e0009;

  /**
   * The digits in a name say nothing about its identifier. This field ends in 10 and its position
   * is also 10 (0x0a), but only by chance. Its neighbour address_icon_gps16 sits at 11 (0x0b), not
   * 16. Code should always go by the constant and never derive an id from a number in the name.
   */
  public static final int address_icon_add10 = 0x7f0e000a;

  public static final int address_icon_gps16 = 0x7f0e000b;

  public static final int address_icon_moreadd = 0x7f0e000c;

  public static final int adv_coupon = 0x7f0e000d;

  public static final int adv_detail_btn_bg_grey = 0x7f0e000e;

  public static final int adv_detail_card_bg = 0x7f0e000f;

  /**
   * Position 16 (0x10) shows the low entry digits carrying like any hex count: the field two lines
   * up sits at 0x0f = 15 and this one at 0x10. The 0x0e type byte stays the same throughout. A
   * value that seems to jump from ...0f to ...10 is therefore still one step, not a gap.
   */
  public static final int adv_detail_go_download = 0x7f0e0010;

  public static final int adv_detail_go_share = 0x7f0e0011;

  public static final int adv_map_locate = 0x7f0e0012;

  public static final int adv_map_pack = 0x7f0e0013;

  public static final int adv_map_reload = 0x7f0e0014;

  public static final int adv_map_share = 0x7f0e0015;

  public static final int adv_publish = 0x7f0e0016;

  public static final int adv_reward = 0x7f0e0017;

  public static final int adv_reward_bg1 = 0x7f0e0018;

  public static final int adv_reward_bg2 = 0x7f0e0019;

  public static final int adv_reward_bg3 = 0x7f0e001a;

  public static final int adv_type = 0x7f0e001b;

  public static final int album_all_images_type_all = 0x7f0e001c;

  /**
   * A name that extends another name sorts right after it. This _selected variant therefore sits
   * at 0x1d = 29, one above the plain album_all_images_type_all at 0x1c = 28. Code toggling
   * between the two states can rely on them being distinct constants, but it should reference both
   * by name rather than adding 1 to the plain id.
   */
  public static final int album_all_images_type_all_selected = 0x7f0e001d;

  public static final int album_default_cover = 0x7f0e001e;

  public static final int album_icon_add = 0x7f0e001f;

  public static final int album_icon_delete = 0x7f0e0020;

  public static final int album_icon_download = 0x7f0e0021;

  public static final int album_icon_forward = 0x7f0e0022;

  public static final int album_icon_label_delete = 0x7f0e0023;

  public static final int album_icon_label_edit = 0x7f0e0024;

  public static final int album_icon_love = 0x7f0e0025;

  public static final int album_icon_love_heart = 0x7f0e0026;

  public static final int album_icon_move = 0x7f0e0027;

  /**
   * Position 0x28 = 40 opens a run of entries sharing one prefix. That run sorts ahead of the
   * longer run starting at position 78 (0x4e) because at the fifth character 'v' (0x76) is lower
   * than 'y' (0x79). Both runs keep the same one-step spacing, so the boundary between them is
   * just the next number.
   */
  public static final int alivc_beauty_icon_detail = 0x7f0e0028;

  public static final int alivc_effect_sound_default = 0x7f0e0029;

  public static final int alivc_effect_sound_echo = 0x7f0e002a;

  public static final int alivc_effect_sound_loli = 0x7f0e002b;

  public static final int alivc_effect_sound_reverb = 0x7f0e002c;

  public static final int alivc_effect_sound_uncle = 0x7f0e002d;

  public static final int alivc_icon_download_finish = 0x7f0e002e;

  public static final int alivc_svideo_bg_record_storp = 0x7f0e002f;

  public static final int alivc_svideo_effect = 0x7f0e0030;

  public static final int alivc_svideo_effect_none = 0x7f0e0031;

  public static final int alivc_svideo_effect_time_fast = 0x7f0e0032;

  public static final int alivc_svideo_effect_time_flow = 0x7f0e0033;

  public static final int alivc_svideo_effect_time_invert = 0x7f0e0034;

  public static final int alivc_svideo_effect_time_repeat = 0x7f0e0035;

  public static final int alivc_svideo_icon_beauty_face = 0x7f0e0036;

  public static final int alivc_svideo_icon_cover = 0x7f0e0037;

  public static final int alivc_svideo_icon_delete = 0x7f0e0038;

  public static final int alivc_svideo_icon_download = 0x7f0e0039;

  public static final int alivc_svideo_icon_effect_cancel = 0x7f0e003a;

  public static final int alivc_svideo_icon_effect_revoke = 0x7f0e003b;

  public static final int alivc_svideo_icon_effect_time = 0x7f0e003c;

  public static final int alivc_svideo_icon_gif_effect = 0x7f0e003d;

  public static final int alivc_svideo_icon_loacal_music = 0x7f0e003e;

  public static final int alivc_svideo_icon_magic = 0x7f0e003f;

  public static final int alivc_svideo_icon_magic_music = 0x7f0e0040;

  public static final int alivc_svideo_icon_magic_turn = 0x7f0e0041;

  public static final int alivc_svideo_icon_next_complete = 0x7f0e0042;

  public static final int alivc_svideo_icon_next_not_ready = 0x7f0e0043;

  public static final int alivc_svideo_icon_paint = 0x7f0e0044;

  public static final int alivc_svideo_icon_replay = 0x7f0e0045;

  public static final int alivc_svideo_icon_selected_indicator = 0x7f0e0046;

  public static final int alivc_svideo_icon_tab_beauty_face = 0x7f0e0047;

  public static final int alivc_svideo_icon_tab_beauty_skin = 0x7f0e0048;

  public static final int alivc_svideo_icon_tab_filter = 0x7f0e0049;

  public static final int alivc_svideo_icon_tab_gif = 0x7f0e004a;

  public static final int alivc_svideo_icon_tab_mv = 0x7f0e004b;

  public static final int alivc_svideo_record_time_tip = 0x7f0e004c;

  public static final int alivc_svideo_tip_bg = 0x7f0e004d;

  public static final int aliyun_crop_svideo_icon_next = 0x7f0e004e;

  public static final int aliyun_svideo_aliyun_svideo_icon_cover = 0x7f0e004f;

  public static final int aliyun_svideo_aliyun_svideo_icon_record = 0x7f0e0050;

  public static final int aliyun_svideo_back = 0x7f0e0051;

  public static final int aliyun_svideo_bg_music_select = 0x7f0e0052;

  public static final int aliyun_svideo_cancel = 0x7f0e0053;

  public static final int aliyun_svideo_caption = 0x7f0e0054;

  public static final int aliyun_svideo_check = 0x7f0e0055;

  public static final int aliyun_svideo_complete_red = 0x7f0e0056;

  public static final int aliyun_svideo_cover = 0x7f0e0057;

  public static final int aliyun_svideo_crop_icon_cancel = 0x7f0e0058;

  public static final int aliyun_svideo_filter = 0x7f0e0059;

  public static final int aliyun_svideo_font_color_none = 0x7f0e005a;

  /**
   * Position 0x5b = 91. In character-code order every digit ('0' to '9', 0x30 to 0x39) sorts
   * before every lowercase letter (0x61 upward). That is why the names ending icon_1_1 and
   * icon_4_3 at 91 and 92 come before icon_alter at 93 (0x5d).
   */
  public static final int aliyun_svideo_icon_1_1 = 0x7f0e005b;

  public static final int aliyun_svideo_icon_4_3 = 0x7f0e005c;

  public static final int aliyun_svideo_icon_alter = 0x7f0e005d;

  public static final int aliyun_svideo_icon_alter_dis = 0x7f0e005e;

  public static final int aliyun_svideo_icon_alter_select = 0x7f0e005f;

  public static final int aliyun_svideo_icon_animation = 0x7f0e0060;

  public static final int aliyun_svideo_icon_back = 0x7f0e0061;

  public static final int aliyun_svideo_icon_beauty = 0x7f0e0062;

  public static final int aliyun_svideo_icon_beauty_dis = 0x7f0e0063;

  public static final int aliyun_svideo_icon_beauty_select = 0x7f0e0064;

  public static final int aliyun_svideo_icon_caption = 0x7f0e0065;

  public static final int aliyun_svideo_icon_circle_progress = 0x7f0e0066;

  public static final int aliyun_svideo_icon_color = 0x7f0e0067;

  public static final int aliyun_svideo_icon_complete = 0x7f0e0068;

  public static final int aliyun_svideo_icon_complete_dis = 0x7f0e0069;

  public static final int aliyun_svideo_icon_complete_select = 0x7f0e006a;

  public static final int aliyun_svideo_icon_composite_fail = 0x7f0e006b;

  public static final int aliyun_svideo_icon_composite_success = 0x7f0e006c;

  public static final int aliyun_svideo_icon_confirm = 0x7f0e006d;

  public static final int aliyun_svideo_icon_cover_slide = 0x7f0e006e;

  public static final int aliyun_svideo_icon_default = 0x7f0e006f;

  public static final int aliyun_svideo_icon_delete = 0x7f0e0070;

  public static final int aliyun_svideo_icon_delete_dis = 0x7f0e0071;

  public static final int aliyun_svideo_icon_delete_select = 0x7f0e0072;

  public static final int aliyun_svideo_icon_down = 0x7f0e0073;

  public static final int aliyun_svideo_icon_edit = 0x7f0e0074;

  public static final int aliyun_svideo_icon_effect_cancel = 0x7f0e0075;

  public static final int aliyun_svideo_icon_effect_confirm = 0x7f0e0076;

  public static final int aliyun_svideo_icon_font = 0x7f0e0077;

  public static final int aliyun_svideo_icon_frame = 0x7f0e0078;

  public static final int aliyun_svideo_icon_frame_bh = 0x7f0e0079;

  public static final int aliyun_svideo_icon_full = 0x7f0e007a;

  public static final int aliyun_svideo_icon_keyboard = 0x7f0e007b;

  public static final int aliyun_svideo_icon_lb = 0x7f0e007c;

  public static final int aliyun_svideo_icon_light = 0x7f0e007d;

  /**
   * The _auto name extends the name just above it, so it follows at 0x7e = 126, directly after
   * 0x7d = 125. The _dis, _off and _on forms follow at 127, 128 and 129 in the order 'd' < 'o' and
   * then "off" < "on" ('f' < 'n'). A lookup table keyed by state should list them by name, since
   * their order is alphabetical rather than logical.
   */
  public static final int aliyun_svideo_icon_light_auto = 0x7f0e007e;

  public static final int aliyun_svideo_icon_light_dis = 0x7f0e007f;

  public static final int aliyun_svideo_icon_light_off = 0x7f0e0080;

  public static final int aliyun_svideo_icon_light_on = 0x7f0e0081;

  public static final int aliyun_svideo_icon_magic_light = 0x7f0e0082;

  public static final int aliyun_svideo_icon_magic_light_auto = 0x7f0e0083;

  public static final int aliyun_svideo_icon_magic_light_off = 0x7f0e0084;

  public static final int aliyun_svideo_icon_magic_music = 0x7f0e0085;

  public static final int aliyun_svideo_icon_magic_turn = 0x7f0e0086;

  public static final int aliyun_svideo_icon_music_download = 0x7f0e0087;

  public static final int aliyun_svideo_icon_music_select = 0x7f0e0088;

  public static final int aliyun_svideo_icon_next_complete = 0x7f0e0089;

  public static final int aliyun_svideo_icon_next_not_ready = 0x7f0e008a;

  public static final int aliyun_svideo_icon_none = 0x7f0e008b;

  public static final int aliyun_svideo_icon_overlay = 0x7f0e008c;

  public static final int aliyun_svideo_icon_ps = 0x7f0e008d;

  public static final int aliyun_svideo_icon_ratio_dis = 0x7f0e008e;

  public static final int aliyun_svideo_icon_sweep_left = 0x7f0e008f;

  public static final int aliyun_svideo_icon_sweep_left_bh = 0x7f0e0090;

  public static final int aliyun_svideo_icon_sweep_right = 0x7f0e0091;

  public static final int aliyun_svideo_icon_sweep_right_bh = 0x7f0e0092;

  public static final int aliyun_svideo_icon_transition = 0x7f0e0093;

  public static final int aliyun_svideo_icon_transition_add = 0x7f0e0094;

  /**
   * From here most entries come in plain and _selected pairs, each pair on two adjacent positions.
   * This one is 0x95 = 149, following the plain name at 148. Code that maps a selection flag to an
   * icon needs both constants of a pair, one for each state.
   */
  public static final int aliyun_svideo_icon_transition_add_selected = 0x7f0e0095;

  public static final int aliyun_svideo_icon_transition_circle = 0x7f0e0096;

  public static final int aliyun_svideo_icon_transition_circle_selected = 0x7f0e0097;

  public static final int aliyun_svideo_icon_transition_fade = 0x7f0e0098;

  public static final int aliyun_svideo_icon_transition_fade_selected = 0x7f0e0099;

  public static final int aliyun_svideo_icon_transition_fivepointstar = 0x7f0e009a;

  public static final int aliyun_svideo_icon_transition_fivepointstar_selected = 0x7f0e009b;

  /**
   * This name has no _selected partner. The next pair therefore starts immediately at 0x9d = 157,
   * one above this field's 0x9c = 156, without a skipped number. The pairing pattern cannot be
   * used to predict positions, so each constant must be named explicitly.
   */
  public static final int aliyun_svideo_icon_transition_linearwipe = 0x7f0e009c;

  public static final int aliyun_svideo_icon_transition_shutter = 0x7f0e009d;

  public static final int aliyun_svideo_icon_transition_shutter_selected = 0x7f0e009e;

  public static final int aliyun_svideo_icon_transition_translate_down = 0x7f0e009f;

  public static final int aliyun_svideo_icon_transition_translate_down_selected = 0x7f0e00a0;

  public static final int aliyun_svideo_icon_transition_translate_left = 0x7f0e00a1;

  public static final int aliyun_svideo_icon_transition_translate_left_selected = 0x7f0e00a2;

  public static final int aliyun_svideo_icon_transition_translate_right = 0x7f0e00a3;

  public static final int aliyun_svideo_icon_transition_translate_right_selected = 0x7f0e00a4;

  public static final int aliyun_svideo_icon_transition_translate_up = 0x7f0e00a5;

  public static final int aliyun_svideo_icon_transition_translate_up_selected = 0x7f0e00a6;

  public static final int aliyun_svideo_icon_up = 0x7f0e00a7;

  public static final int aliyun_svideo_more = 0x7f0e00a8;

  public static final int aliyun_svideo_music = 0x7f0e00a9;

  public static final int aliyun_svideo_mv = 0x7f0e00aa;

  public static final int aliyun_svideo_none = 0x7f0e00ab;

  public static final int aliyun_svideo_overlay = 0x7f0e00ac;

  public static final int aliyun_svideo_paint = 0x7f0e00ad;

  public static final int aliyun_svideo_parser_preview_cancel = 0x7f0e00ae;

  public static final int aliyun_svideo_parser_preview_cancel_pressed = 0x7f0e00af;

  public static final int aliyun_svideo_pause = 0x7f0e00b0;

  public static final int aliyun_svideo_play = 0x7f0e00b1;

  public static final int aliyun_svideo_qupai_edit_overlay_cancel = 0x7f0e00b2;

  public static final int aliyun_svideo_qupai_edit_overlay_mirror = 0x7f0e00b3;

  public static final int aliyun_svideo_qupai_edit_overlay_transform = 0x7f0e00b4;

  public static final int aliyun_svideo_record_icon_cancel = 0x7f0e00b5;

  public static final int aliyun_svideo_record_icon_next = 0x7f0e00b6;

  public static final int aliyun_svideo_round = 0x7f0e00b7;

  public static final int aliyun_svideo_sound = 0x7f0e00b8;

  public static final int aliyun_svideo_system_font_icon = 0x7f0e00b9;

  public static final int aliyun_svideo_time = 0x7f0e00ba;

  public static final int aliyun_svideo_transition = 0x7f0e00bb;

  public static final int aliyun_svideo_undo = 0x7f0e00bc;

  public static final int aliyun_video_icon_migic_music = 0x7f0e00bd;

  public static final int aliyun_video_icon_raw_effect = 0x7f0e00be;

  /**
   * Position 0xbf = 191, so the decimal value is 2131623936 + 191 = 2131624127. The 19 inside the
   * name plays no part in the number. The low entry bits here are 0x00bf, still within the first
   * 256 entries.
   */
  public static final int app_icon_all_19_selected = 0x7f0e00bf;

  public static final int app_icon_all_no22 = 0x7f0e00c0;

  public static final int app_icon_all_no24 = 0x7f0e00c1;

  public static final int app_icon_all_no90 = 0x7f0e00c2;

  public static final int app_icon_all_ok18 = 0x7f0e00c3;

  public static final int app_icon_all_ok18_default = 0x7f0e00c4;

  public static final int app_icon_all_ok22 = 0x7f0e00c5;

  public static final int app_icon_all_ok26 = 0x7f0e00c6;

  public static final int app_icon_all_ok90 = 0x7f0e00c7;

  public static final int app_icon_all_wait24 = 0x7f0e00c8;

  public static final int app_icon_all_yc14 = 0x7f0e00c9;

  public static final int app_logo = 0x7f0e00ca;

  public static final int app_start = 0x7f0e00cb;

  /**
   * The name appall_icon_topic15 comes after app_logo and app_start even though "appall" looks
   * shorter. At the fourth character it has 'a' (0x61), while they have '_' (0x5F), and the lower
   * code sorts first. Its position is 0xcc = 204.
   */
  public static final int appall_icon_topic15 = 0x7f0e00cc;

  public static final int appstart = 0x7f0e00cd;

  public static final int arrow_down = 0x7f0e00ce;

  public static final int arrow_down2 = 0x7f0e00cf;

  public static final int arrow_down_comment = 0x7f0e00d0;

  public static final int arrow_down_fill = 0x7f0e00d1;

  public static final int arrow_down_light = 0x7f0e00d2;

  public static final int arrow_left = 0x7f0e00d3;

  public static final int arrow_left_blue = 0x7f0e00d4;

  public static final int arrow_left_light = 0x7f0e00d5;

  public static final int arrow_right = 0x7f0e00d6;

  public static final int arrow_right2 = 0x7f0e00d7;

  public static final int arrow_right_light = 0x7f0e00d8;

  public static final int arrow_up_comment = 0x7f0e00d9;

  public static final int audio_close = 0x7f0e00da;

  public static final int audio_start = 0x7f0e00db;

  public static final int audio_start_pressed = 0x7f0e00dc;

  /**
   * b2c_bg_home_502_normal sorts before bao because its second character '2' (0x32) is lower than
   * 'a' (0x61). It is also a different constant from bg_home_502_normal further down at 0xeb =
   * 235, even though both names end the same. Each must be used by its own full name.
   */
  public static final int b2c_bg_home_502_normal = 0x7f0e00dd;

  public static final int bao = 0x7f0e00de;

  public static final int bao_default = 0x7f0e00df;

  public static final int bg_coupon_head = 0x7f0e00e0;

  /**
   * Names are compared character by character, not as numbers. bg_detail_190_normal (0xe1 = 225)
   * therefore comes before bg_detail_20_normal (226) and bg_detail_26_normal (227), because '1' is
   * lower than '2' at the first digit. It does not matter that 190 is the larger number.
   */
  public static final int bg_detail_190_normal = 0x7f0e00e1;

  public static final int bg_detail_20_normal = 0x7f0e00e2;

  public static final int bg_detail_26_normal = 0x7f0e00e3;

  public static final int bg_free = 0x7f0e00e4;

  public static final int bg_good_shopping = 0x7f0e00e5;

  public static final int bg_good_store = 0x7f0e00e6;

  public static final int bg_home_204_normal = 0x7f0e00e7;

  public static final int bg_home_322_normal = 0x7f0e00e8;

  /**
   * bg_home_46_normals, with its extra trailing s, still sorts before bg_home_47_normal at the
   * digit '6' versus '7'. The comparison never reaches the suffix. Its position is 0xe9 = 233, and
   * the spelling with "normals" is the one Java code must use.
   */
  public static final int bg_home_46_normals = 0x7f0e00e9;

  public static final int bg_home_47_normal = 0x7f0e00ea;

  public static final int bg_home_502_normal = 0x7f0e00eb;

  public static final int bg_home_700_normal = 0x7f0e00ec;

  public static final int bg_home_bg5_normal = 0x7f0e00ed;

  public static final int bg_home_img1_normal = 0x7f0e00ee;

  public static final int bg_home_img2_normal = 0x7f0e00ef;

  public static final int bg_home_img_normal = 0x7f0e00f0;

  public static final int bg_item_group = 0x7f0e00f1;

  public static final int bg_nav_meng_normal = 0x7f0e00f2;

  public static final int bg_select = 0x7f0e00f3;

  public static final int bh_hd_invate = 0x7f0e00f4;

  public static final int bh_hd_roul = 0x7f0e00f5;

  public static final int bh_pic = 0x7f0e00f6;

  public static final int blackbao = 0x7f0e00f7;

  public static final int btn_bg_gold_buy = 0x7f0e00f8;

  public static final int btn_home_btn1_normal = 0x7f0e00f9;

  public static final int btn_shadow_bg = 0x7f0e00fa;

  public static final int bubble = 0x7f0e00fb;

  public static final int business_adv_sent = 0x7f0e00fc;

  public static final int business_bg_top = 0x7f0e00fd;

  public static final int business_my_product = 0x7f0e00fe;

  public static final int business_my_service = 0x7f0e00ff;

  /**
   * Position 0x100 = 256, the first entry whose low byte wraps back to 0x00. The carry goes into
   * the upper half of the 16-bit entry field, and the 0x0e type byte stays the same. That field
   * has room for 65536 entries, while this class uses 1070.
   */
  public static final int business_my_shop = 0x7f0e0100;

  public static final int business_task_center = 0x7f0e0101;

  public static final int business_task_sent = 0x7f0e0102;

  public static final int business_task_todo = 0x7f0e0103;

  public static final int buss_home_bg = 0x7f0e0104;

  public static final int busy_row_adv_sent = 0x7f0e0105;

  public static final int busy_row_task_get = 0x7f0e0106;

  public static final int busy_row_task_hall = 0x7f0e0107;

  public static final int busy_row_task_sent = 0x7f0e0108;

  public static final int busy_tab = 0x7f0e0109;

  /**
   * busy_tab_adv_1_1 extends busy_tab at 0x109 = 265, so it follows at 0x10a = 266. The run
   * continues through busy_tab_task_2_4 at 0x114 = 276. Within it, "adv" entries come before
   * "task" entries ('a' < 't'), and the trailing digits count up in text order.
   */
  public static final int busy_tab_adv_1_1 = 0x7f0e010a;

  public static final int busy_tab_adv_1_2 = 0x7f0e010b;

  public static final int busy_tab_adv_1_3 = 0x7f0e010c;

  public static final int busy_tab_task_1_1 = 0x7f0e010d;

  public static final int busy_tab_task_1_2 = 0x7f0e010e;

  public static final int busy_tab_task_1_3 = 0x7f0e010f;

  public static final int busy_tab_task_1_4 = 0x7f0e0110;

  public static final int busy_tab_task_2_1 = 0x7f0e0111;

  public static final int busy_tab_task_2_2 = 0x7f0e0112;

  public static final int busy_tab_task_2_3 = 0x7f0e0113;

  public static final int busy_tab_task_2_4 = 0x7f0e0114;

  public static final int cash_out_add = 0x7f0e0115;

  /**
   * Every ch_ name comes before check_radio_off at 0x123 = 291. This is because the underscore
   * (0x5F) at the third character is lower than 'e' (0x65). This field, ch_bottom_bg, is position
   * 0x116 = 278, the first of thirteen ch_ entries that end with ch_w at 290.
   */
  public static final int ch_bottom_bg = 0x7f0e0116;

  public static final int ch_invate = 0x7f0e0117;

  public static final int ch_list_bg = 0x7f0e0118;

  public static final int ch_other = 0x7f0e0119;

  public static final int ch_photo = 0x7f0e011a;

  public static final int ch_red = 0x7f0e011b;

  public static final int ch_red_top = 0x7f0e011c;

  public static final int ch_s_vip = 0x7f0e011d;

  public static final int ch_t = 0x7f0e011e;

  public static final int ch_tf = 0x7f0e011f;

  public static final int ch_top_bg = 0x7f0e0120;

  public static final int ch_video = 0x7f0e0121;

  public static final int ch_w = 0x7f0e0122;

  public static final int check_radio_off = 0x7f0e0123;

  public static final int check_radio_on = 0x7f0e0124;

  public static final int check_rating_star_half = 0x7f0e0125;

  public static final int check_rating_star_off = 0x7f0e0126;

  public static final int check_rating_star_on = 0x7f0e0127;

  public static final int checkbox_off = 0x7f0e0128;

  public static final int checkbox_on = 0x7f0e0129;

  public static final int checked = 0x7f0e012a;

  public static final int comment_favor_off = 0x7f0e012b;

  public static final int comment_favor_off2 = 0x7f0e012c;

  public static final int comment_favor_on = 0x7f0e012d;

  public static final int comment_favor_on2 = 0x7f0e012e;

  public static final int contact_like_off = 0x7f0e012f;

  public static final int contact_like_on = 0x7f0e0130;

  public static final int contact_note = 0x7f0e0131;

  public static final int contacts_new_friend = 0x7f0e0132;

  public static final int contacts_secret = 0x7f0e0133;

  public static final int contacts_secret2 = 0x7f0e0134;

  public static final int coupon_chat_share_default = 0x7f0e0135;

  public static final int coupon_chat_share_pressed = 0x7f0e0136;

  public static final int coupon_fail = 0x7f0e0137;

  public static final int coupon_have_user = 0x7f0e0138;

  public static final int coupon_more_icon = 0x7f0e0139;

  public static final int coupon_sm = 0x7f0e013a;

  public static final int coupon_success = 0x7f0e013b;

  public static final int crown_badge = 0x7f0e013c;

  public static final int crown_bg_top = 0x7f0e013d;

  public static final int crown_button = 0x7f0e013e;

  public static final int crown_invate = 0x7f0e013f;

  public static final int crown_level_bg = 0x7f0e0140;

  public static final int crown_other = 0x7f0e0141;

  public static final int crown_photo = 0x7f0e0142;

  public static final int crown_red = 0x7f0e0143;

  public static final int crown_red_top = 0x7f0e0144;

  /**
   * crown_rights_0 through crown_rights_3 sit at 0x145 to 0x148, i.e. positions 325 to 328. Their
   * single trailing digits sort in the same order as their values. An index n from 0 to 3
   * therefore corresponds to 0x7f0e0145 + n for this group only. Code should still prefer the
   * named constants, since a longer suffix such as 10 would sort between 1 and 2.
   */
  public static final int crown_rights_0 = 0x7f0e0145;

  public static final int crown_rights_1 = 0x7f0e0146;

  public static final int crown_rights_2 = 0x7f0e0147;

  public static final int crown_rights_3 = 0x7f0e0148;

  public static final int crown_set_hot = 0x7f0e0149;

  public static final int crown_t = 0x7f0e014a;

  public static final int default_img_order = 0x7f0e014b;

  public static final int dft_card = 0x7f0e014c;

  public static final int dft_head = 0x7f0e014d;

  public static final int dft_head_boy = 0x7f0e014e;

  public static final int dft_head_girl = 0x7f0e014f;

  public static final int dft_icon = 0x7f0e0150;

  public static final int dft_icon1 = 0x7f0e0151;

  public static final int dft_icon_loading = 0x7f0e0152;

  public static final int dft_icon_round = 0x7f0e0153;

  public static final int dft_qrcode = 0x7f0e0154;

  public static final int dialog_close = 0x7f0e0155;

  public static final int dialog_open_vip_top = 0x7f0e0156;

  public static final int download = 0x7f0e0157;

  public static final int dv_add = 0x7f0e0158;

  public static final int dv_add_friend = 0x7f0e0159;

  public static final int dv_add_light = 0x7f0e015a;

  public static final int dv_collect = 0x7f0e015b;

  public static final int dv_collect_on = 0x7f0e015c;

  public static final int dv_comment = 0x7f0e015d;

  public static final int dv_dialog_collect = 0x7f0e015e;

  public static final int dv_dialog_collect_on = 0x7f0e015f;

  public static final int dv_dialog_dislike = 0x7f0e0160;

  public static final int dv_dialog_download = 0x7f0e0161;

  public static final int dv_favor = 0x7f0e0162;

  public static final int dv_location = 0x7f0e0163;

  public static final int dv_share = 0x7f0e0164;

  public static final int dv_topic = 0x7f0e0165;

  public static final int edit_icon_add = 0x7f0e0166;

  public static final int eidt_vip = 0x7f0e0167;

  /**
   * f4_friends_add_item_bg sorts ahead of face_video_focus_bg because '4' (0x34) is lower than 'a'
   * (0x61) at the second character. Its position is 0x168 = 360, and the f4_ group runs through
   * 0x16d = 365.
   */
  public static final int f4_friends_add_item_bg = 0x7f0e0168;

  public static final int f4_friends_add_popup_item_friends = 0x7f0e0169;

  public static final int f4_friends_add_popup_item_group = 0x7f0e016a;

  public static final int f4_friends_add_popup_item_nearby = 0x7f0e016b;

  public static final int f4_friends_add_popup_item_scan = 0x7f0e016c;

  public static final int f4_friends_title_bg = 0x7f0e016d;

  public static final int face_video_focus_bg = 0x7f0e016e;

  public static final int female = 0x7f0e016f;

  public static final int free = 0x7f0e0170;

  public static final int friend_add = 0x7f0e0171;

  public static final int friend_list = 0x7f0e0172;

  public static final int friend_tab_brother = 0x7f0e0173;

  public static final int friend_tab_comment = 0x7f0e0174;

  public static final int friend_tab_fans = 0x7f0e0175;

  public static final int friend_tab_like = 0x7f0e0176;

  public static final int give_vip = 0x7f0e0177;

  public static final int gold_vip_bg = 0x7f0e0178;

  public static final int gold_vip_button = 0x7f0e0179;

  public static final int gold_vip_entrance = 0x7f0e017a;

  public static final int good_coupon = 0x7f0e017b;

  public static final int good_coupon_gray = 0x7f0e017c;

  public static final int goods_discount_icon = 0x7f0e017d;

  public static final int group_address = 0x7f0e017e;

  public static final int group_apply_wiat = 0x7f0e017f;

  public static final int group_auth = 0x7f0e0180;

  public static final int group_auth_down = 0x7f0e0181;

  public static final int group_auth_up = 0x7f0e0182;

  public static final int group_code_small = 0x7f0e0183;

  public static final int group_coppay = 0x7f0e0184;

  public static final int group_faul = 0x7f0e0185;

  public static final int group_goods_detail_selected_bg = 0x7f0e0186;

  public static final int group_have_update = 0x7f0e0187;

  public static final int group_icon_refrsh = 0x7f0e0188;

  public static final int group_incon_choose = 0x7f0e0189;

  public static final int group_merchant_bg = 0x7f0e018a;

  public static final int group_merchant_icon = 0x7f0e018b;

  public static final int group_merchant_shopping_icon = 0x7f0e018c;

  public static final int group_more = 0x7f0e018d;

  public static final int group_munber_add = 0x7f0e018e;

  public static final int group_munber_less = 0x7f0e018f;

  public static final int group_postion = 0x7f0e0190;

  public static final int group_recomend = 0x7f0e0191;

  public static final int group_type = 0x7f0e0192;

  public static final int hb_black = 0x7f0e0193;

  public static final int hb_general = 0x7f0e0194;

  public static final int hb_gold = 0x7f0e0195;

  public static final int hb_icon_kf = 0x7f0e0196;

  public static final int hb_icon_yq = 0x7f0e0197;

  public static final int hb_img_blackbao = 0x7f0e0198;

  public static final int hb_img_circle = 0x7f0e0199;

  public static final int hb_img_redbao = 0x7f0e019a;

  public static final int hb_img_yellowbao = 0x7f0e019b;

  public static final int hb_iocn_jl = 0x7f0e019c;

  public static final int hb_iocn_sm = 0x7f0e019d;

  public static final int hb_iocn_sx = 0x7f0e019e;

  public static final int hb_pop_btn_disabled = 0x7f0e019f;

  public static final int hb_pop_btn_ling = 0x7f0e01a0;

  public static final int hb_pop_btn_ling_gif = 0x7f0e01a1;

  public static final int hb_pop_btn_qiang1 = 0x7f0e01a2;

  public static final int hb_pop_btn_qiang1_gif = 0x7f0e01a3;

  public static final int hb_pop_btn_qiang2 = 0x7f0e01a4;

  public static final int hb_pop_btn_qiang2_gif = 0x7f0e01a5;

  public static final int hb_pop_btn_suo = 0x7f0e01a6;

  public static final int hb_pop_btn_sup_gif = 0x7f0e01a7;

  public static final int hb_pop_icon_close = 0x7f0e01a8;

  public static final int hb_pop_icon_close1 = 0x7f0e01a9;

  public static final int hb_pop_icon_close2 = 0x7f0e01aa;

  public static final int hb_pop_img_blackbao = 0x7f0e01ab;

  public static final int hb_pop_img_redbao = 0x7f0e01ac;

  public static final int hb_pop_img_redbao1 = 0x7f0e01ad;

  public static final int hb_pop_img_yellowbao1 = 0x7f0e01ae;

  public static final int hb_vip = 0x7f0e01af;

  public static final int home_icon_publish = 0x7f0e01b0;

  public static final int home_icon_textmsg = 0x7f0e01b1;

  public static final int home_icon_voicemsg = 0x7f0e01b2;

  public static final int home_icon_yhq_more = 0x7f0e01b3;

  public static final int home_publish_icon_54 = 0x7f0e01b4;

  public static final int home_tab_discover = 0x7f0e01b5;

  public static final int home_tab_discover_on = 0x7f0e01b6;

  public static final int home_tab_dv = 0x7f0e01b7;

  public static final int home_tab_dv_on = 0x7f0e01b8;

  public static final int home_tab_news = 0x7f0e01b9;

  public static final int home_tab_news_on = 0x7f0e01ba;

  public static final int home_tab_publish = 0x7f0e01bb;

  public static final int home_tab_publish_on = 0x7f0e01bc;

  public static final int home_tab_uc = 0x7f0e01bd;

  public static final int home_tab_uc_on = 0x7f0e01be;

  public static final int hyq_icon_friends13 = 0x7f0e01bf;

  public static final int hyq_icon_like13 = 0x7f0e01c0;

  public static final int hyq_icon_look13 = 0x7f0e01c1;

  public static final int hyq_icon_more = 0x7f0e01c2;

  public static final int hyq_icon_private = 0x7f0e01c3;

  public static final int hyq_icon_publish30 = 0x7f0e01c4;

  public static final int hyq_icon_setting35 = 0x7f0e01c5;

  /**
   * The bare name icon is position 0x1c6 = 454. A name that is a prefix of others sorts before all
   * of them, so every icon_ entry that follows has a higher number, starting with icon_add at 455.
   */
  public static final int icon = 0x7f0e01c6;

  public static final int icon_add = 0x7f0e01c7;

  public static final int icon_add_greed = 0x7f0e01c8;

  public static final int icon_add_white = 0x7f0e01c9;

  public static final int icon_adv_detail_video = 0x7f0e01ca;

  public static final int icon_adv_map_pack = 0x7f0e01cb;

  public static final int icon_album_cloud = 0x7f0e01cc;

  public static final int icon_album_create = 0x7f0e01cd;

  public static final int icon_album_img = 0x7f0e01ce;

  public static final int icon_album_img_add = 0x7f0e01cf;

  public static final int icon_album_index = 0x7f0e01d0;

  public static final int icon_album_label = 0x7f0e01d1;

  public static final int icon_alipay = 0x7f0e01d2;

  public static final int icon_arrow_right = 0x7f0e01d3;

  public static final int icon_auth_success = 0x7f0e01d4;

  public static final int icon_auto_scan = 0x7f0e01d5;

  public static final int icon_auto_scan_select = 0x7f0e01d6;

  public static final int icon_b2c_detail_70_normal = 0x7f0e01d7;

  public static final int icon_b2c_detail_71_normal = 0x7f0e01d8;

  public static final int icon_b2c_detail_73_normal = 0x7f0e01d9;

  public static final int icon_back = 0x7f0e01da;

  public static final int icon_checkbox_default = 0x7f0e01db;

  public static final int icon_checkbox_selected = 0x7f0e01dc;

  public static final int icon_close2 = 0x7f0e01dd;

  public static final int icon_close_mer = 0x7f0e01de;

  public static final int icon_close_red = 0x7f0e01df;

  public static final int icon_close_small = 0x7f0e01e0;

  public static final int icon_code_coupon = 0x7f0e01e1;

  public static final int icon_combo_down = 0x7f0e01e2;

  public static final int icon_combo_up = 0x7f0e01e3;

  public static final int icon_coupon_area = 0x7f0e01e4;

  public static final int icon_coupon_intrduce = 0x7f0e01e5;

  public static final int icon_coupon_location = 0x7f0e01e6;

  public static final int icon_coupon_mouth = 0x7f0e01e7;

  public static final int icon_coupon_other = 0x7f0e01e8;

  public static final int icon_coupon_phone = 0x7f0e01e9;

  public static final int icon_coupon_roul = 0x7f0e01ea;

  public static final int icon_coupon_server = 0x7f0e01eb;

  public static final int icon_coupon_share = 0x7f0e01ec;

  public static final int icon_coupon_time = 0x7f0e01ed;

  public static final int icon_del = 0x7f0e01ee;

  public static final int icon_delete2 = 0x7f0e01ef;

  public static final int icon_delete_small = 0x7f0e01f0;

  public static final int icon_delete_tips = 0x7f0e01f1;

  public static final int icon_delete_white = 0x7f0e01f2;

  public static final int icon_detail_101_normal = 0x7f0e01f3;

  public static final int icon_detail_103_normal = 0x7f0e01f4;

  public static final int icon_detail_133_normal = 0x7f0e01f5;

  /**
   * icon_detail_18_normal at 0x1f6 = 502 comes just before icon_detail_1_normal at 503. After the
   * shared "1", the character '8' (0x38) is lower than '_' (0x5F). Numbers embedded in names
   * therefore do not sort numerically here.
   */
  public static final int icon_detail_18_normal = 0x7f0e01f6;

  public static final int icon_detail_1_normal = 0x7f0e01f7;

  public static final int icon_detail_20_normal = 0x7f0e01f8;

  /**
   * icon_detail_211_normal and icon_detail_213_normal (0x1f9 and 0x1fa, i.e. 505 and 506) both
   * come before icon_detail_21_normal at 507. This is because the digit after "21" sorts below the
   * underscore. icon_detail_21_normal12 follows at 508 because it extends icon_detail_21_normal.
   */
  public static final int icon_detail_211_normal = 0x7f0e01f9;

  public static final int icon_detail_213_normal = 0x7f0e01fa;

  public static final int icon_detail_21_normal = 0x7f0e01fb;

  public static final int icon_detail_21_normal12 = 0x7f0e01fc;

  public static final int icon_detail_222_normal = 0x7f0e01fd;

  public static final int icon_detail_226_normal = 0x7f0e01fe;

  public static final int icon_detail_227_normal = 0x7f0e01ff;

  public static final int icon_detail_228_normal = 0x7f0e0200;

  public static final int icon_detail_229_normal = 0x7f0e0201;

  public static final int icon_detail_22_normal = 0x7f0e0202;

  public static final int icon_detail_23_normal = 0x7f0e0203;

  public static final int icon_detail_241_normal = 0x7f0e0204;

  public static final int icon_detail_24_normal = 0x7f0e0205;

  public static final int icon_detail_25_normal = 0x7f0e0206;

  public static final int icon_detail_27_normal = 0x7f0e0207;

  public static final int icon_detail_27_normal1 = 0x7f0e0208;

  public static final int icon_detail_28_normal = 0x7f0e0209;

  public static final int icon_detail_290_normal = 0x7f0e020a;

  public static final int icon_detail_2_normal = 0x7f0e020b;

  public static final int icon_detail_36_1_normal = 0x7f0e020c;

  public static final int icon_detail_36_normal = 0x7f0e020d;

  public static final int icon_detail_36_normal_2 = 0x7f0e020e;

  public static final int icon_detail_37_disabled = 0x7f0e020f;

  public static final int icon_detail_3_normal = 0x7f0e0210;

  public static final int icon_detail_51_normal = 0x7f0e0211;

  public static final int icon_detail_52_normal = 0x7f0e0212;

  public static final int icon_detail_53_normal = 0x7f0e0213;

  public static final int icon_detail_54_normal = 0x7f0e0214;

  public static final int icon_detail_70_normal = 0x7f0e0215;

  public static final int icon_detail_71_normal = 0x7f0e0216;

  public static final int icon_detail_72_normal = 0x7f0e0217;

  public static final int icon_detail_73_normal = 0x7f0e0218;

  public static final int icon_detail_74_normal = 0x7f0e0219;

  public static final int icon_detail_79_normal = 0x7f0e021a;

  public static final int icon_detail_dingwei1_normal = 0x7f0e021b;

  public static final int icon_detail_dingwei2_normal = 0x7f0e021c;

  public static final int icon_detail_fa_normal = 0x7f0e021d;

  public static final int icon_detail_fan_normal = 0x7f0e021e;

  public static final int icon_detail_fu_normal = 0x7f0e021f;

  public static final int icon_detail_gou_normal = 0x7f0e0220;

  public static final int icon_detail_have_user = 0x7f0e0221;

  public static final int icon_detail_no_time = 0x7f0e0222;

  public static final int icon_detail_ok = 0x7f0e0223;

  public static final int icon_detail_shou_normal = 0x7f0e0224;

  public static final int icon_detail_tui_normal = 0x7f0e0225;

  public static final int icon_detail_tx_normal = 0x7f0e0226;

  public static final int icon_detail_weixin2_normal = 0x7f0e0227;

  public static final int icon_detail_weixin_normal = 0x7f0e0228;

  public static final int icon_detail_yhk_normal = 0x7f0e0229;

  public static final int icon_detail_zd_normal = 0x7f0e022a;

  public static final int icon_dialog_lock = 0x7f0e022b;

  public static final int icon_down = 0x7f0e022c;

  public static final int icon_error_msg = 0x7f0e022d;

  public static final int icon_famle = 0x7f0e022e;

  public static final int icon_faq = 0x7f0e022f;

  public static final int icon_fillet_next = 0x7f0e0230;

  public static final int icon_fillet_pre = 0x7f0e0231;

  public static final int icon_flower = 0x7f0e0232;

  public static final int icon_forward = 0x7f0e0233;

  public static final int icon_friends_add = 0x7f0e0234;

  public static final int icon_friends_friend_list = 0x7f0e0235;

  public static final int icon_friends_status_offline = 0x7f0e0236;

  public static final int icon_friends_status_online = 0x7f0e0237;

  public static final int icon_gif = 0x7f0e0238;

  public static final int icon_goldcoin20 = 0x7f0e0239;

  public static final int icon_group_choose = 0x7f0e023a;

  public static final int icon_group_no_choose = 0x7f0e023b;

  public static final int icon_heart = 0x7f0e023c;

  public static final int icon_home_100_normal = 0x7f0e023d;

  public static final int icon_home_11_normal = 0x7f0e023e;

  public static final int icon_home_12_normal = 0x7f0e023f;

  public static final int icon_home_13_normal = 0x7f0e0240;

  public static final int icon_home_1_normal = 0x7f0e0241;

  public static final int icon_home_201_normal = 0x7f0e0242;

  public static final int icon_home_202_normal = 0x7f0e0243;

  public static final int icon_home_fabu_normal = 0x7f0e0244;

  public static final int icon_home_sousuo_normal = 0x7f0e0245;

  public static final int icon_hongbao = 0x7f0e0246;

  public static final int icon_hook = 0x7f0e0247;

  public static final int icon_ijkvideo_play = 0x7f0e0248;

  public static final int icon_ijkvideo_replay = 0x7f0e0249;

  public static final int icon_image_camera = 0x7f0e024a;

  public static final int icon_image_check = 0x7f0e024b;

  public static final int icon_image_checked = 0x7f0e024c;

  /**
   * Position 0x24d = 589 begins five crop pairs, each plain name followed by its _selected form.
   * Their order is 1_1, 3_4, 4_3, 9_16 and then full, since digits sort before letters. The last
   * of the ten is icon_image_crop_full_selected at 0x256 = 598.
   */
  public static final int icon_image_crop_1_1 = 0x7f0e024d;

  public static final int icon_image_crop_1_1_selected = 0x7f0e024e;

  public static final int icon_image_crop_3_4 = 0x7f0e024f;

  public static final int icon_image_crop_3_4_selected = 0x7f0e0250;

  public static final int icon_image_crop_4_3 = 0x7f0e0251;

  public static final int icon_image_crop_4_3_selected = 0x7f0e0252;

  public static final int icon_image_crop_9_16 = 0x7f0e0253;

  public static final int icon_image_crop_9_16_selected = 0x7f0e0254;

  public static final int icon_image_crop_full = 0x7f0e0255;

  public static final int icon_image_crop_full_selected = 0x7f0e0256;

  public static final int icon_image_default = 0x7f0e0257;

  public static final int icon_image_folder = 0x7f0e0258;

  public static final int icon_image_folder_checked = 0x7f0e0259;

  public static final int icon_like = 0x7f0e025a;

  public static final int icon_like_small = 0x7f0e025b;

  public static final int icon_location = 0x7f0e025c;

  public static final int icon_location2 = 0x7f0e025d;

  public static final int icon_lock = 0x7f0e025e;

  public static final int icon_m_faburenwu = 0x7f0e025f;

  public static final int icon_m_faburenwu_no = 0x7f0e0260;

  public static final int icon_m_fabuxinxi = 0x7f0e0261;

  public static final int icon_m_fabuxinxi_no = 0x7f0e0262;

  public static final int icon_m_haoyoupipei = 0x7f0e0263;

  public static final int icon_m_haoyoupipei_no = 0x7f0e0264;

  public static final int icon_m_jinpaitequan = 0x7f0e0265;

  public static final int icon_m_jinpaitequan_no = 0x7f0e0266;

  public static final int icon_m_kelinghongbao = 0x7f0e0267;

  public static final int icon_m_kelinghongbao_no = 0x7f0e0268;

  public static final int icon_m_kelingrenwu = 0x7f0e0269;

  public static final int icon_m_kelingrenwu_no = 0x7f0e026a;

  public static final int icon_m_renwujine = 0x7f0e026b;

  public static final int icon_m_xiaoshipu = 0x7f0e026c;

  public static final int icon_m_xiaoshipu_no = 0x7f0e026d;

  public static final int icon_m_xsjhongdongjl = 0x7f0e026e;

  public static final int icon_m_xsjhongdongjl_no = 0x7f0e026f;

  /**
   * icon_male at 0x270 = 624 comes after the whole icon_m_ run, which ends at 623. At the sixth
   * character that run has '_' (0x5F), while icon_male has 'a' (0x61). It is a separate constant
   * from male further down at 0x303 = 771.
   */
  public static final int icon_male = 0x7f0e0270;

  public static final int icon_matich_random = 0x7f0e0271;

  public static final int icon_mer_add = 0x7f0e0272;

  public static final int icon_mer_category_assist = 0x7f0e0273;

  public static final int icon_mer_category_main = 0x7f0e0274;

  public static final int icon_money = 0x7f0e0275;

  public static final int icon_more = 0x7f0e0276;

  public static final int icon_more_10 = 0x7f0e0277;

  public static final int icon_more_12 = 0x7f0e0278;

  public static final int icon_more_12_black = 0x7f0e0279;

  public static final int icon_more_8_lv = 0x7f0e027a;

  /**
   * icon_nav_back11_normal is position 0x27b = 635, one below icon_nav_back1_normal at 636. After
   * "back1" its next character '1' (0x31) is lower than the other name's '_' (0x5F).
   */
  public static final int icon_nav_back11_normal = 0x7f0e027b;

  public static final int icon_nav_back1_normal = 0x7f0e027c;

  public static final int icon_nav_back3_normal = 0x7f0e027d;

  public static final int icon_nav_back3_normal1 = 0x7f0e027e;

  public static final int icon_nav_dingwei_normal = 0x7f0e027f;

  public static final int icon_nav_gengduo10_normal = 0x7f0e0280;

  public static final int icon_nav_gengduo2_normal = 0x7f0e0281;

  public static final int icon_nav_gengduo3_normal = 0x7f0e0282;

  public static final int icon_nav_gengduo_normal = 0x7f0e0283;

  public static final int icon_nav_quxiao4_normal = 0x7f0e0284;

  public static final int icon_nav_refresh2 = 0x7f0e0285;

  public static final int icon_nav_refresh3 = 0x7f0e0286;

  public static final int icon_nav_service = 0x7f0e0287;

  public static final int icon_nav_service1 = 0x7f0e0288;

  public static final int icon_nav_service3 = 0x7f0e0289;

  public static final int icon_nav_shoucang2_normal = 0x7f0e028a;

  public static final int icon_nav_shoucang_normal = 0x7f0e028b;

  public static final int icon_nav_sousuo2_normal = 0x7f0e028c;

  public static final int icon_nav_sousuo_normal = 0x7f0e028d;

  public static final int icon_nav_xiang2_normal = 0x7f0e028e;

  public static final int icon_nav_xiang_normal = 0x7f0e028f;

  public static final int icon_nav_xiaoxi2_normal = 0x7f0e0290;

  public static final int icon_nav_xiaoxi_normal = 0x7f0e0291;

  public static final int icon_no_network = 0x7f0e0292;

  public static final int icon_nodata = 0x7f0e0293;

  public static final int icon_notification = 0x7f0e0294;

  public static final int icon_pic_add = 0x7f0e0295;

  public static final int icon_publish_item_image = 0x7f0e0296;

  public static final int icon_publish_item_video = 0x7f0e0297;

  public static final int icon_publish_item_voice = 0x7f0e0298;

  public static final int icon_qr_code_flash_light = 0x7f0e0299;

  public static final int icon_qr_code_for_album = 0x7f0e029a;

  public static final int icon_qr_code_my_qr_code = 0x7f0e029b;

  public static final int icon_reduce_disabled = 0x7f0e029c;

  public static final int icon_search2 = 0x7f0e029d;

  public static final int icon_select_down = 0x7f0e029e;

  public static final int icon_select_time_del = 0x7f0e029f;

  public static final int icon_select_up = 0x7f0e02a0;

  public static final int icon_sex_woman = 0x7f0e02a1;

  public static final int icon_snow = 0x7f0e02a2;

  public static final int icon_tab_b2c_normal = 0x7f0e02a3;

  public static final int icon_tab_b2c_normal_old = 0x7f0e02a4;

  public static final int icon_tab_b2c_selected = 0x7f0e02a5;

  public static final int icon_tab_b2c_selected_old = 0x7f0e02a6;

  public static final int icon_tab_dingdan1_normal = 0x7f0e02a7;

  public static final int icon_tab_friend_normal = 0x7f0e02a8;

  public static final int icon_tab_friend_normal_old = 0x7f0e02a9;

  public static final int icon_tab_friend_selected = 0x7f0e02aa;

  public static final int icon_tab_friend_selected_old = 0x7f0e02ab;

  public static final int icon_tab_hb_normal = 0x7f0e02ac;

  public static final int icon_tab_hb_normal_old = 0x7f0e02ad;

  public static final int icon_tab_hb_selected = 0x7f0e02ae;

  public static final int icon_tab_hb_selected_old = 0x7f0e02af;

  /**
   * The four tab_home entries run 0x2b0 to 0x2b3 (688 to 691) in this order: normal, normal_old,
   * selected, selected_old. Each _old name extends its partner, and "normal" sorts before
   * "selected" because 'n' < 's'. The two states plus the _old variants are four distinct ids, so
   * state-to-icon code needs all four names.
   */
  public static final int icon_tab_home_normal = 0x7f0e02b0;

  public static final int icon_tab_home_normal_old = 0x7f0e02b1;

  public static final int icon_tab_home_selected = 0x7f0e02b2;

  public static final int icon_tab_home_selected_old = 0x7f0e02b3;

  public static final int icon_tab_uc_normal = 0x7f0e02b4;

  public static final int icon_tab_uc_normal_old = 0x7f0e02b5;

  public static final int icon_tab_uc_selected = 0x7f0e02b6;

  public static final int icon_tab_uc_selected_old = 0x7f0e02b7;

  public static final int icon_tab_wo_normal = 0x7f0e02b8;

  public static final int icon_take_img = 0x7f0e02b9;

  public static final int icon_take_img_select = 0x7f0e02ba;

  public static final int icon_tax = 0x7f0e02bb;

  public static final int icon_text_right = 0x7f0e02bc;

  public static final int icon_topic = 0x7f0e02bd;

  public static final int icon_unlike = 0x7f0e02be;

  public static final int icon_unlike_small = 0x7f0e02bf;

  public static final int icon_up = 0x7f0e02c0;

  public static final int icon_upload_img = 0x7f0e02c1;

  public static final int icon_vic = 0x7f0e02c2;

  public static final int icon_video = 0x7f0e02c3;

  public static final int icon_video_back = 0x7f0e02c4;

  public static final int icon_video_beauty = 0x7f0e02c5;

  public static final int icon_video_delay = 0x7f0e02c6;

  public static final int icon_video_filter = 0x7f0e02c7;

  public static final int icon_video_gif = 0x7f0e02c8;

  public static final int icon_video_music = 0x7f0e02c9;

  public static final int icon_video_play = 0x7f0e02ca;

  public static final int icon_video_save = 0x7f0e02cb;

  public static final int icon_video_scale = 0x7f0e02cc;

  public static final int icon_video_switch_camara = 0x7f0e02cd;

  public static final int icon_video_switch_light_close = 0x7f0e02ce;

  public static final int icon_video_switch_light_open = 0x7f0e02cf;

  public static final int icon_video_time_choose = 0x7f0e02d0;

  public static final int icon_video_update = 0x7f0e02d1;

  public static final int icon_vip = 0x7f0e02d2;

  public static final int icon_voice = 0x7f0e02d3;

  public static final int icon_warn_msg = 0x7f0e02d4;

  public static final int icon_word_more = 0x7f0e02d5;

  public static final int id_card_emble_focus_bg = 0x7f0e02d6;

  public static final int id_card_head_focus_bg = 0x7f0e02d7;

  /**
   * idcard_a at 0x2d8 = 728 follows id_card_emble_focus_bg and id_card_head_focus_bg. At the third
   * character those two names have '_' (0x5F), lower than 'c' (0x63). The similar spellings are
   * different constants and cannot stand in for one another.
   */
  public static final int idcard_a = 0x7f0e02d8;

  public static final int idcard_b = 0x7f0e02d9;

  public static final int image_arrow_left = 0x7f0e02da;

  public static final int img_default_coupon = 0x7f0e02db;

  public static final int img_default_noorder = 0x7f0e02dc;

  public static final int img_default_shenqing = 0x7f0e02dd;

  public static final int img_detail_10_normal = 0x7f0e02de;

  public static final int img_detail_110_default = 0x7f0e02df;

  public static final int img_ghm = 0x7f0e02e0;

  public static final int img_home_img4_normal = 0x7f0e02e1;

  public static final int img_home_img5_normal = 0x7f0e02e2;

  public static final int img_home_img6_normal = 0x7f0e02e3;

  public static final int img_mer_default_renzhen = 0x7f0e02e4;

  public static final int img_rxm = 0x7f0e02e5;

  public static final int img_scrxm = 0x7f0e02e6;

  public static final int img_sfqs_bg = 0x7f0e02e7;

  public static final int img_sl_ghm = 0x7f0e02e8;

  public static final int img_sl_rxm = 0x7f0e02e9;

  public static final int img_sl_scrxm = 0x7f0e02ea;

  public static final int img_xukezhegn_sl = 0x7f0e02eb;

  public static final int img_zhizhao_sl = 0x7f0e02ec;

  public static final int interest_help = 0x7f0e02ed;

  public static final int item_coupon_bg = 0x7f0e02ee;

  public static final int item_coupon_bg_gray = 0x7f0e02ef;

  public static final int item_group_coupon_add = 0x7f0e02f0;

  public static final int item_group_coupon_more = 0x7f0e02f1;

  public static final int iv_invate_activity = 0x7f0e02f2;

  public static final int keep_photo = 0x7f0e02f3;

  public static final int lanch_bg = 0x7f0e02f4;

  public static final int lanch_bottom_bg = 0x7f0e02f5;

  public static final int launch_adv_bg = 0x7f0e02f6;

  public static final int login2_by_douyin = 0x7f0e02f7;

  public static final int login2_by_quick = 0x7f0e02f8;

  public static final int login2_by_wx = 0x7f0e02f9;

  public static final int login2_close = 0x7f0e02fa;

  public static final int login2_img_code = 0x7f0e02fb;

  public static final int login2_invite = 0x7f0e02fc;

  public static final int login2_phone = 0x7f0e02fd;

  public static final int login2_pwd = 0x7f0e02fe;

  public static final int login2_pwd_hide = 0x7f0e02ff;

  public static final int login2_pwd_show = 0x7f0e0300;

  public static final int logistics_icon_shou = 0x7f0e0301;

  public static final int logo_nav_logo_normal = 0x7f0e0302;

  public static final int male = 0x7f0e0303;

  public static final int map_click_location = 0x7f0e0304;

  public static final int map_icon_gps = 0x7f0e0305;

  public static final int map_icon_selected_qing = 0x7f0e0306;

  public static final int map_locate = 0x7f0e0307;

  public static final int map_my_location = 0x7f0e0308;

  public static final int map_search = 0x7f0e0309;

  public static final int match_icon_more = 0x7f0e030a;

  public static final int match_like = 0x7f0e030b;

  public static final int match_no_like = 0x7f0e030c;

  public static final int match_progross = 0x7f0e030d;

  public static final int match_top_close = 0x7f0e030e;

  public static final int match_top_text = 0x7f0e030f;

  /**
   * member_center_btn_bg at 0x310 = 784 is followed by member_center_btn_bg2 at 785. Appending a
   * digit to a name places it directly after the shorter name. The card backgrounds then follow at
   * 786 to 790 in the order crown, general, gold, gold_gift, vip.
   */
  public static final int member_center_btn_bg = 0x7f0e0310;

  public static final int member_center_btn_bg2 = 0x7f0e0311;

  public static final int member_center_card_bg_crown = 0x7f0e0312;

  public static final int member_center_card_bg_general = 0x7f0e0313;

  public static final int member_center_card_bg_gold = 0x7f0e0314;

  public static final int member_center_card_bg_gold_gift = 0x7f0e0315;

  public static final int member_center_card_bg_vip = 0x7f0e0316;

  public static final int member_center_gold_icon = 0x7f0e0317;

  public static final int member_center_vip_rights = 0x7f0e0318;

  public static final int member_type_crown = 0x7f0e0319;

  public static final int member_type_crown_selected = 0x7f0e031a;

  public static final int member_type_vip = 0x7f0e031b;

  public static final int member_type_vip_selected = 0x7f0e031c;

  public static final int menu_add_friend = 0x7f0e031d;

  public static final int menu_nearby = 0x7f0e031e;

  public static final int menu_soul_match = 0x7f0e031f;

  public static final int mine_icon_back44 = 0x7f0e0320;

  public static final int mine_icon_back44_black = 0x7f0e0321;

  public static final int mine_icon_close44 = 0x7f0e0322;

  public static final int mine_icon_friends22 = 0x7f0e0323;

  public static final int mine_icon_myorder22 = 0x7f0e0324;

  public static final int mine_icon_photo22 = 0x7f0e0325;

  public static final int mine_icon_setting30black = 0x7f0e0326;

  public static final int mine_icon_setting30white = 0x7f0e0327;

  public static final int mine_icon_setting44 = 0x7f0e0328;

  public static final int mine_icon_vip_default28 = 0x7f0e0329;

  public static final int mine_icon_vip_selected28 = 0x7f0e032a;

  public static final int mine_icon_wallet22 = 0x7f0e032b;

  public static final int mine_icon_work22 = 0x7f0e032c;

  public static final int mine_icon_yhq22 = 0x7f0e032d;

  public static final int mine_img_bg_default = 0x7f0e032e;

  public static final int mony_transfer = 0x7f0e032f;

  public static final int more = 0x7f0e0330;

  public static final int more_down = 0x7f0e0331;

  public static final int more_down1 = 0x7f0e0332;

  public static final int more_light = 0x7f0e0333;

  public static final int msg_bg = 0x7f0e0334;

  public static final int msg_icon_back = 0x7f0e0335;

  public static final int msg_icon_close12 = 0x7f0e0336;

  public static final int msg_icon_del = 0x7f0e0337;

  public static final int msg_icon_del2 = 0x7f0e0338;

  public static final int msg_icon_more12hui = 0x7f0e0339;

  public static final int msg_icon_no2 = 0x7f0e033a;

  public static final int msg_icon_ok = 0x7f0e033b;

  public static final int msg_icon_ok2 = 0x7f0e033c;

  public static final int msg_icon_red1 = 0x7f0e033d;

  public static final int msg_icon_share35 = 0x7f0e033e;

  public static final int msg_icon_suspend = 0x7f0e033f;

  public static final int msg_icon_wechat = 0x7f0e0340;

  public static final int msg_icon_yellow = 0x7f0e0341;

  public static final int msg_pop_img_slt1 = 0x7f0e0342;

  public static final int msg_pop_img_slt2 = 0x7f0e0343;

  public static final int msg_pop_img_slt3 = 0x7f0e0344;

  public static final int msg_pop_img_slt4 = 0x7f0e0345;

  public static final int msg_tab_friend = 0x7f0e0346;

  public static final int msg_tab_zuozhe = 0x7f0e0347;

  public static final int music_aliyun_svideo_icon_back = 0x7f0e0348;

  public static final int nav_close = 0x7f0e0349;

  public static final int new_icon_video_play = 0x7f0e034a;

  public static final int new_word_comment_msg = 0x7f0e034b;

  public static final int new_world_comment_prise = 0x7f0e034c;

  public static final int new_world_favor_off = 0x7f0e034d;

  public static final int new_world_favor_on = 0x7f0e034e;

  public static final int new_world_prise = 0x7f0e034f;

  public static final int no_data = 0x7f0e0350;

  public static final int note_detail_anniu_notime = 0x7f0e0351;

  public static final int note_detail_zhaungtai_normal = 0x7f0e0352;

  public static final int note_detail_zhaungtai_normal_gq = 0x7f0e0353;

  public static final int note_home_2_normal = 0x7f0e0354;

  public static final int note_tab = 0x7f0e0355;

  public static final int order_btn_fcc_default = 0x7f0e0356;

  public static final int order_btn_fcc_selected = 0x7f0e0357;

  public static final int order_btn_hb_default = 0x7f0e0358;

  public static final int order_btn_hb_selected = 0x7f0e0359;

  public static final int order_btn_yb_default = 0x7f0e035a;

  public static final int order_btn_yb_selected = 0x7f0e035b;

  public static final int order_icon_cancelorder = 0x7f0e035c;

  public static final int order_icon_hmbh16 = 0x7f0e035d;

  public static final int order_icon_norefund = 0x7f0e035e;

  public static final int order_icon_pay = 0x7f0e035f;

  public static final int order_icon_phone_rider = 0x7f0e0360;

  public static final int order_icon_phone_shop = 0x7f0e0361;

  public static final int order_icon_refund = 0x7f0e0362;

  public static final int order_icon_swy16 = 0x7f0e0363;

  public static final int order_img_ddmjfk = 0x7f0e0364;

  public static final int order_img_jyno = 0x7f0e0365;

  public static final int order_img_jyok = 0x7f0e0366;

  public static final int order_img_mjyfh = 0x7f0e0367;

  public static final int order_img_mjyfk = 0x7f0e0368;

  public static final int order_img_zhezhao = 0x7f0e0369;

  public static final int ordermsg_icon_addphone = 0x7f0e036a;

  public static final int other_friend_msg = 0x7f0e036b;

  public static final int other_friend_prise = 0x7f0e036c;

  public static final int other_friend_prise1 = 0x7f0e036d;

  public static final int overlay_bg = 0x7f0e036e;

  public static final int photo_img_mengceng = 0x7f0e036f;

  public static final int pic_free = 0x7f0e0370;

  public static final int pick_image_add = 0x7f0e0371;

  /**
   * pick_image_add (0x371 = 881) and pick_image_del (882) come before pics (883). At the fourth
   * character they have 'k' (0x6B), which is lower than 's' (0x73). pic_free sits just above at
   * 880 because '_' is lower than 'k'.
   */
  public static final int pick_image_del = 0x7f0e0372;

  public static final int pics = 0x7f0e0373;

  public static final int pop_hb = 0x7f0e0374;

  public static final int pop_icon_close = 0x7f0e0375;

  public static final int pop_icon_close16 = 0x7f0e0376;

  public static final int process_link_disabled = 0x7f0e0377;

  public static final int process_link_normal = 0x7f0e0378;

  public static final int process_link_selected = 0x7f0e0379;

  public static final int process_node_disabled = 0x7f0e037a;

  public static final int process_node_normal = 0x7f0e037b;

  public static final int process_node_selected = 0x7f0e037c;

  public static final int profit_bg_top = 0x7f0e037d;

  public static final int profit_type_dft = 0x7f0e037e;

  public static final int publish_ad_browse_type = 0x7f0e037f;

  public static final int publish_ad_depth_extension = 0x7f0e0380;

  public static final int publish_ad_download_extension = 0x7f0e0381;

  public static final int publish_ad_goods_link_icon = 0x7f0e0382;

  public static final int publish_ad_goods_location_icon = 0x7f0e0383;

  public static final int publish_ad_goods_price_icon = 0x7f0e0384;

  public static final int publish_ad_goods_type_icon = 0x7f0e0385;

  public static final int publish_ad_hua_ti = 0x7f0e0386;

  public static final int publish_ad_pay_money = 0x7f0e0387;

  public static final int publish_ad_toufang_area = 0x7f0e0388;

  public static final int publish_bg = 0x7f0e0389;

  public static final int publish_item_del = 0x7f0e038a;

  public static final int publish_location = 0x7f0e038b;

  public static final int publish_privacy = 0x7f0e038c;

  public static final int publish_task_add_pic = 0x7f0e038d;

  public static final int publish_task_add_video = 0x7f0e038e;

  public static final int publish_task_count = 0x7f0e038f;

  public static final int publish_task_sucai = 0x7f0e0390;

  public static final int publish_topic = 0x7f0e0391;

  public static final int publish_world = 0x7f0e0392;

  public static final int putong_shouji = 0x7f0e0393;

  public static final int putong_xiezi = 0x7f0e0394;

  /**
   * Position 0x395 = 917. qr_ names sort before qudao_ names because 'r' (0x72) is lower than 'u'
   * (0x75) at the second character. The qr_code entries therefore take 917 and 918, and the qudao
   * entries take 919 and 920.
   */
  public static final int qr_code_focus_line = 0x7f0e0395;

  public static final int qr_code_focus_rect = 0x7f0e0396;

  public static final int qudao_shouji = 0x7f0e0397;

  public static final int qudao_xiezi = 0x7f0e0398;

  public static final int rc_conversation_news = 0x7f0e0399;

  public static final int rc_ic_coupon_bubble_left_bg = 0x7f0e039a;

  public static final int rc_ic_coupon_bubble_right_bg = 0x7f0e039b;

  public static final int rc_unread_msg_arrow = 0x7f0e039c;

  public static final int real_name_auth_bg_1 = 0x7f0e039d;

  public static final int real_name_auth_bg_2 = 0x7f0e039e;

  public static final int real_name_auth_bg_3 = 0x7f0e039f;

  public static final int receive_share_coupon_dialog_bg = 0x7f0e03a0;

  public static final int receive_share_coupon_dialog_close = 0x7f0e03a1;

  public static final int receive_share_coupon_dialog_receive = 0x7f0e03a2;

  public static final int receive_share_coupon_dialog_type = 0x7f0e03a3;

  public static final int reciver_vip = 0x7f0e03a4;

  public static final int red_pack_bg = 0x7f0e03a5;

  public static final int red_pack_close = 0x7f0e03a6;

  /**
   * redpack_close (0x3a7 = 935) and red_pack_close (934) differ only by an underscore but are
   * separate entries with separate ids. red_pack_close comes first because '_' (0x5F) is lower
   * than 'p' (0x70). A lookup by name must use the exact spelling, or it returns the other image
   * or none.
   */
  public static final int redpack_close = 0x7f0e03a7;

  public static final int redpack_in_video = 0x7f0e03a8;

  public static final int redpack_in_world = 0x7f0e03a9;

  public static final int scan_coupon_bg = 0x7f0e03aa;

  public static final int search_icon_close2 = 0x7f0e03ab;

  public static final int search_icon_more1 = 0x7f0e03ac;

  public static final int search_icon_more2 = 0x7f0e03ad;

  public static final int setting_img_zezhao = 0x7f0e03ae;

  public static final int setting_phone = 0x7f0e03af;

  public static final int sfqs_logo = 0x7f0e03b0;

  public static final int share_delete = 0x7f0e03b1;

  public static final int share_download_grey = 0x7f0e03b2;

  public static final int share_icon_fenberel = 0x7f0e03b3;

  public static final int share_more = 0x7f0e03b4;

  public static final int share_qq_friends = 0x7f0e03b5;

  public static final int share_qq_friends_grey = 0x7f0e03b6;

  public static final int share_qq_moments = 0x7f0e03b7;

  public static final int share_qq_moments_grey = 0x7f0e03b8;

  public static final int share_sava = 0x7f0e03b9;

  public static final int share_wx_friends = 0x7f0e03ba;

  public static final int share_wx_friends_grey = 0x7f0e03bb;

  public static final int share_wx_moments = 0x7f0e03bc;

  public static final int share_wx_moments_grey = 0x7f0e03bd;

  public static final int shop_icon_card = 0x7f0e03be;

  public static final int shop_icon_qun = 0x7f0e03bf;

  public static final int shop_icon_setting = 0x7f0e03c0;

  public static final int shopping_cicel = 0x7f0e03c1;

  public static final int shouji = 0x7f0e03c2;

  public static final int tab_icon_hb_default = 0x7f0e03c3;

  public static final int tab_icon_hb_selected = 0x7f0e03c4;

  public static final int tag_del = 0x7f0e03c5;

  public static final int task_count = 0x7f0e03c6;

  public static final int task_finish = 0x7f0e03c7;

  public static final int task_link = 0x7f0e03c8;

  public static final int task_money = 0x7f0e03c9;

  public static final int task_name = 0x7f0e03ca;

  public static final int task_new_task = 0x7f0e03cb;

  public static final int task_office = 0x7f0e03cc;

  public static final int text_clear = 0x7f0e03cd;

  public static final int text_del = 0x7f0e03ce;

  public static final int text_emoji = 0x7f0e03cf;

  public static final int text_search = 0x7f0e03d0;

  public static final int to_bg = 0x7f0e03d1;

  public static final int topic_src_favor = 0x7f0e03d2;

  public static final int topic_src_play = 0x7f0e03d3;

  public static final int tops = 0x7f0e03d4;

  /**
   * The four tubiaozhizuomoban entries take positions 0x3d5 to 0x3d8 (981 to 984). Their single
   * trailing digit counts up with the position. In decimal the first one is 2131623936 + 981 =
   * 2131624917.
   */
  public static final int tubiaozhizuomoban1 = 0x7f0e03d5;

  public static final int tubiaozhizuomoban2 = 0x7f0e03d6;

  public static final int tubiaozhizuomoban3 = 0x7f0e03d7;

  public static final int tubiaozhizuomoban4 = 0x7f0e03d8;

  public static final int uc_entry_adv_map = 0x7f0e03d9;

  public static final int uc_entry_business = 0x7f0e03da;

  public static final int uc_entry_cards = 0x7f0e03db;

  public static final int uc_entry_gold_ebuy = 0x7f0e03dc;

  public static final int uc_entry_idcard = 0x7f0e03dd;

  public static final int uc_entry_invite = 0x7f0e03de;

  public static final int uc_entry_profit = 0x7f0e03df;

  public static final int uc_entry_publish_info = 0x7f0e03e0;

  public static final int uc_entry_publish_task = 0x7f0e03e1;

  public static final int uc_entry_rights = 0x7f0e03e2;

  public static final int uc_entry_task = 0x7f0e03e3;

  public static final int uc_entry_wallet = 0x7f0e03e4;

  public static final int uc_entry_z_hot = 0x7f0e03e5;

  public static final int uc_interests = 0x7f0e03e6;

  public static final int uc_setting = 0x7f0e03e7;

  public static final int upload_cer_bg = 0x7f0e03e8;

  /**
   * Position 0x3e9 = 1001. user_crown_0 and user_crown_1 (1001 and 1002) come before user_vip_0
   * and user_vip_1 (1003 and 1004) because 'c' < 'v'. A two-state display for either group needs
   * both of its named constants.
   */
  public static final int user_crown_0 = 0x7f0e03e9;

  public static final int user_crown_1 = 0x7f0e03ea;

  public static final int user_vip_0 = 0x7f0e03eb;

  public static final int user_vip_1 = 0x7f0e03ec;

  public static final int video_no_data = 0x7f0e03ed;

  public static final int video_pick = 0x7f0e03ee;

  public static final int video_play = 0x7f0e03ef;

  public static final int video_play2 = 0x7f0e03f0;

  public static final int video_play3 = 0x7f0e03f1;

  public static final int vip_bg = 0x7f0e03f2;

  public static final int vip_bg_top = 0x7f0e03f3;

  public static final int vip_button = 0x7f0e03f4;

  public static final int vip_button_disabled = 0x7f0e03f5;

  public static final int vip_invate = 0x7f0e03f6;

  public static final int vip_list_bg = 0x7f0e03f7;

  public static final int vip_other = 0x7f0e03f8;

  public static final int vip_photo = 0x7f0e03f9;

  public static final int vip_red = 0x7f0e03fa;

  public static final int vip_red_top = 0x7f0e03fb;

  public static final int vip_rights_0 = 0x7f0e03fc;

  public static final int vip_rights_1 = 0x7f0e03fd;

  public static final int vip_rights_2 = 0x7f0e03fe;

  public static final int vip_set_bg = 0x7f0e03ff;

  /**
   * vip_set_bg_selected is 0x7f0e0400, position 1024. The entry field carries into its fourth hex
   * digit while the type byte stays 0x0e. It directly follows vip_set_bg at 1023, in keeping with
   * the _selected pairing seen elsewhere.
   */
  public static final int vip_set_bg_selected = 0x7f0e0400;

  public static final int vip_set_hot = 0x7f0e0401;

  public static final int vip_shouji = 0x7f0e0402;

  public static final int vip_t = 0x7f0e0403;

  public static final int vip_video = 0x7f0e0404;

  public static final int vip_xiezi = 0x7f0e0405;

  public static final int visit_close = 0x7f0e0406;

  public static final int voice_icon_play_default = 0x7f0e0407;

  public static final int voice_icon_play_selected = 0x7f0e0408;

  public static final int wallet_bg = 0x7f0e0409;

  public static final int wallet_bg_top = 0x7f0e040a;

  public static final int wallet_icon_bank_card = 0x7f0e040b;

  public static final int wallet_icon_bill = 0x7f0e040c;

  public static final int wallet_icon_more = 0x7f0e040d;

  public static final int wallet_icon_real_name = 0x7f0e040e;

  public static final int wallet_icon_withdraw = 0x7f0e040f;

  public static final int wallet_icon_wt = 0x7f0e0410;

  public static final int wallet_left_auth = 0x7f0e0411;

  public static final int wallet_left_cards = 0x7f0e0412;

  public static final int wallet_left_cash = 0x7f0e0413;

  public static final int wallet_left_recharge = 0x7f0e0414;

  public static final int wallet_left_redpack = 0x7f0e0415;

  public static final int wallet_left_task = 0x7f0e0416;

  public static final int wallet_top_cash = 0x7f0e0417;

  public static final int wallet_top_profit = 0x7f0e0418;

  public static final int wallet_top_tax = 0x7f0e0419;

  /**
   * watermark_logo is position 0x41a = 1050, so its decimal value is 2131623936 + 1050 =
   * 2131624986. It sorts after wallet_top_tax at 1049 because 'l' (0x6C) is lower than 't' (0x74)
   * at the third character.
   */
  public static final int watermark_logo = 0x7f0e041a;

  public static final int word_comment = 0x7f0e041b;

  public static final int word_prise = 0x7f0e041c;

  public static final int word_prise_down = 0x7f0e041d;

  public static final int world_comment = 0x7f0e041e;

  public static final int world_comment_tex = 0x7f0e041f;

  public static final int world_default_text_bg = 0x7f0e0420;

  public static final int world_default_voice_bg = 0x7f0e0421;

  public static final int world_favor = 0x7f0e0422;

  public static final int world_favor_off = 0x7f0e0423;

  public static final int world_favor_on = 0x7f0e0424;

  public static final int world_favor_text = 0x7f0e0425;

  public static final int world_item_coupon_bg = 0x7f0e0426;

  public static final int world_location = 0x7f0e0427;

  public static final int world_share = 0x7f0e0428;

  public static final int world_topic = 0x7f0e0429;

  /**
   * wow at 0x42a = 1066 comes after world_topic at 1065. At the third character 'r' (0x72) is
   * lower than 'w' (0x77). The shorter length of wow does not matter, because the difference is
   * found before either name ends.
   */
  public static final int wow = 0x7f0e042a;

  public static final int wx_logo = 0x7f0e042b;

  public static final int wx_timeline = 0x7f0e042c;

  /**
   * Last entry, 0x7f0e042d, position 0x42d = 1069. The class therefore holds 1070 identifiers. In
   * decimal this is 2131623936 + 1069 = 2131625005, the largest value here, so any id from this
   * class lies between 2131623936 and 2131625005 inclusive.
   */
  public static final int xiezi = 0x7f0e042d;
}
