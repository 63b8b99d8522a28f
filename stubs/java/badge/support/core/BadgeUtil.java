// Stand-in for the launcher badge library (badge.support.core.BadgeUtil), which no Maven registry serves.
// Launchers take the count in their own ways; this one keeps the count the app last set and shows nothing.
package badge.support.core;

import android.content.Context;

public class BadgeUtil {

    private static int count;

    public static void setBadgeCount(Context context, int badgeCount) {
        count = Math.max(0, badgeCount);
    }
}
