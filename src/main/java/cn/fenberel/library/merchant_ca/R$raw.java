/*
 * Ids of five raw resources, which Resources.openRawResource opens as byte streams; the values run
 * consecutively from 0x7f100005 to 0x7f100009.
 */
package cn.fenberel.library.merchant_ca;

public final class R$raw {
  public static final int video_0 = 0x7f100005;

  public static final int video_1 = 0x7f100006;

  public static final int video_2 = 0x7f100007;

  public static final int video_3 = 0x7f100008;

  public static final int video_4 = 0x7f100009;

  private R$raw() {}
}
