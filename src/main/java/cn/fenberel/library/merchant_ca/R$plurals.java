/*
 * Id of one plurals resource, resolved with Resources.getQuantityString by item count.
 */
package cn.fenberel.library.merchant_ca;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {}
}
