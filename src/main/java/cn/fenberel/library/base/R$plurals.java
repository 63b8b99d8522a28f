/*
 * Holds one quantity-string id, resolved through Resources.getQuantityString together with a
 * count.
 */
package cn.fenberel.library.base;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0f0000;

  private R$plurals() {
  }
}
