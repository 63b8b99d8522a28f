/*
 * Builds second-resolution timestamps in yyyyMMddHHmmss form, and file names made of a timestamp,
 * a dot and four random digits.
 */
package cn.fenberel.library.real_name_auth.ocr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class TimeUtils {

  /**
   * 获取当前时间
   */
  public static String getCurrentTime() {
    return formatDate(new Date());
  }

  /**
   * 当前时间加上四位随机数
   */
  public static String generateFileName() {
    // nextInt(10000) gives 0 to 9999, and %04d pads 42 to 0042.
    return getCurrentTime() + "." + String.format("%04d", new Random().nextInt(10000));
  }

  /**
   * 格式化时间使用
   * @param date 要格式化的时间
   */
  public static String formatDate(Date date) {
    return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
  }
}
