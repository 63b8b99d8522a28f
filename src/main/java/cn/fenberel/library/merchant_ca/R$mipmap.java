/*
 * Holds one int id per mipmap image of this package, for Android calls that take a drawable
 * resource id, such as ImageView.setImageResource or Resources.getDrawable. Each field is a static
 * final int set from a literal, so Java copies the value into any class that reads it, and code
 * built against an older value keeps using that value until it is rebuilt. Fields are in name
 * order, their values rise with that order, and all of them start with the hex digits 0x7f0e.
 */
package cn.fenberel.library.merchant_ca;

public final class R$mipmap {
  /**
   * An id must match an entry in the running app's resource table; a lookup with an id that
   * matches none throws Resources.NotFoundException.
   */
  public static final int arrow_left = 0x7f0e00d3;

  /**
   * Ids need not be consecutive: 0x7f0e00d5 is two above arrow_left's 0x7f0e00d3, so adding to one
   * id is not a way to reach another.
   */
  public static final int arrow_left_light = 0x7f0e00d5;

  public static final int arrow_right = 0x7f0e00d6;

  public static final int arrow_right_light = 0x7f0e00d8;

  public static final int bubble = 0x7f0e00fb;

  /**
   * Off and on pairs such as 0x7f0e0123 and 0x7f0e0124 happen to sit side by side, but code that
   * picks one by state should name both fields rather than add one to the first.
   */
  public static final int check_radio_off = 0x7f0e0123;

  public static final int check_radio_on = 0x7f0e0124;

  public static final int checkbox_off = 0x7f0e0128;

  public static final int checkbox_on = 0x7f0e0129;

  public static final int checked = 0x7f0e012a;

  public static final int coupon_more_icon = 0x7f0e0139;

  public static final int dft_head = 0x7f0e014d;

  public static final int dft_icon = 0x7f0e0150;

  public static final int dft_icon_loading = 0x7f0e0152;

  public static final int dft_icon_round = 0x7f0e0153;

  public static final int face_video_focus_bg = 0x7f0e016e;

  public static final int icon_add_greed = 0x7f0e01c8;

  public static final int icon_add_white = 0x7f0e01c9;

  public static final int icon_album_index = 0x7f0e01d0;

  public static final int icon_auto_scan = 0x7f0e01d5;

  public static final int icon_auto_scan_select = 0x7f0e01d6;

  public static final int icon_back = 0x7f0e01da;

  public static final int icon_close_mer = 0x7f0e01de;

  public static final int icon_close_red = 0x7f0e01df;

  public static final int icon_del = 0x7f0e01ee;

  public static final int icon_error_msg = 0x7f0e022d;

  public static final int icon_faq = 0x7f0e022f;

  public static final int icon_gif = 0x7f0e0238;

  public static final int icon_hook = 0x7f0e0247;

  public static final int icon_image_camera = 0x7f0e024a;

  public static final int icon_image_check = 0x7f0e024b;

  public static final int icon_image_checked = 0x7f0e024c;

  public static final int icon_image_default = 0x7f0e0257;

  public static final int icon_image_folder = 0x7f0e0258;

  public static final int icon_image_folder_checked = 0x7f0e0259;

  public static final int icon_mer_add = 0x7f0e0272;

  public static final int icon_mer_category_assist = 0x7f0e0273;

  public static final int icon_mer_category_main = 0x7f0e0274;

  public static final int icon_select_time_del = 0x7f0e029f;

  public static final int icon_take_img = 0x7f0e02b9;

  public static final int icon_take_img_select = 0x7f0e02ba;

  public static final int icon_upload_img = 0x7f0e02c1;

  public static final int icon_video = 0x7f0e02c3;

  public static final int icon_video_play = 0x7f0e02ca;

  public static final int icon_warn_msg = 0x7f0e02d4;

  public static final int id_card_emble_focus_bg = 0x7f0e02d6;

  public static final int id_card_head_focus_bg = 0x7f0e02d7;

  public static final int image_arrow_left = 0x7f0e02da;

  public static final int img_default_shenqing = 0x7f0e02dd;

  public static final int img_ghm = 0x7f0e02e0;

  public static final int img_rxm = 0x7f0e02e5;

  public static final int img_scrxm = 0x7f0e02e6;

  public static final int img_sl_ghm = 0x7f0e02e8;

  public static final int img_sl_rxm = 0x7f0e02e9;

  public static final int img_sl_scrxm = 0x7f0e02ea;

  public static final int img_xukezhegn_sl = 0x7f0e02eb;

  public static final int img_zhizhao_sl = 0x7f0e02ec;

  public static final int msg_icon_no2 = 0x7f0e033a;

  public static final int msg_icon_ok = 0x7f0e033b;

  public static final int msg_icon_ok2 = 0x7f0e033c;

  /**
   * The four numbered entries are adjacent, 0x7f0e0342 to 0x7f0e0345, yet the id for the nth one
   * should still come from a table of these fields, because the next field, overlay_bg, is
   * 0x7f0e036e and not 0x7f0e0346.
   */
  public static final int msg_pop_img_slt1 = 0x7f0e0342;

  public static final int msg_pop_img_slt2 = 0x7f0e0343;

  public static final int msg_pop_img_slt3 = 0x7f0e0344;

  public static final int msg_pop_img_slt4 = 0x7f0e0345;

  public static final int overlay_bg = 0x7f0e036e;

  public static final int photo_img_mengceng = 0x7f0e036f;

  public static final int pop_icon_close = 0x7f0e0375;

  public static final int receive_share_coupon_dialog_close = 0x7f0e03a1;

  public static final int upload_cer_bg = 0x7f0e03e8;

  public static final int video_no_data = 0x7f0e03ed;

  /**
   * The private constructor means the class never has instances and serves only to hold the
   * constants.
   */
  private R$mipmap() {}
}
