/*
 * Holds int ids for mipmap image resources, passed to calls such as ImageView.setImageResource or
 * Resources.getDrawable. Each id shares the upper half 0x7f0e, so arrow_left_light, 0x7f0e00d5,
 * prints in decimal as 2131624149.
 */
package cn.fenberel.library.base;

public final class R$mipmap {
  public static final int arrow_left_light = 0x7f0e00d5;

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

  public static final int icon_hook = 0x7f0e0247;

  public static final int icon_select_time_del = 0x7f0e029f;

  public static final int video_no_data = 0x7f0e03ed;

  private R$mipmap() {
  }
}
