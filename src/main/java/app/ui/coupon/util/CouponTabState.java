/*
 * Mutable process-wide state held in public static fields: the tab list, the keyword and the
 * region, all starting empty.
 */
package app.ui.coupon.util;

import app.model2.coupon.NearbyTabModel;

import java.util.ArrayList;
import java.util.List;

public class CouponTabState {
    public static List<NearbyTabModel> tabs = new ArrayList<>();
    public static  String keyword = "";
    public static String region = "";
}
