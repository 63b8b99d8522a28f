// Stand-in for the app's JPush helper (cn.jpush.app.JPushUtil); the JPush SDK is not served by any Maven
// registry. The alias binds pushes to a user; with no push service it is only kept here (null clears it).
package cn.jpush.app;

import android.content.Context;

public class JPushUtil {

    private static String alias;

    public static void setAlias(Context context, String aliasName) {
        alias = aliasName;
    }
}
