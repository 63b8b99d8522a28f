/*
 * Ids of five XML resources, each read through Resources.getXml as an XmlResourceParser; the
 * values follow name order but skip from 0x7f140002 to 0x7f140006.
 */
package cn.fenberel.library.merchant_ca;

public final class R$xml {
  public static final int image_picker = 0x7f140002;

  public static final int standalone_badge = 0x7f140006;

  public static final int standalone_badge_gravity_bottom_end = 0x7f140007;

  public static final int standalone_badge_gravity_bottom_start = 0x7f140008;

  public static final int standalone_badge_gravity_top_start = 0x7f140009;

  private R$xml() {}
}
