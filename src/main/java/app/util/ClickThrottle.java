/*
 * Rejects clicks that come within 1500 ms of the last accepted click, using one timer shared by
 * all callers.
 */
package app.util;

import java.util.Calendar;

public class ClickThrottle {
    public static long lastClickTime;
    //双次点击间隔
    private static int spaceTime = 1500;

    /**
     * @return true.可以点击
     */
    public static boolean isClickAllowed () {
        //获取当前时间
        long currentTime = Calendar.getInstance().getTimeInMillis();
        //判断间距
        if (currentTime - lastClickTime > spaceTime) {
            //更新时间
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

}
