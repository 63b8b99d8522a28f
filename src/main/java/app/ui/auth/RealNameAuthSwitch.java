/*
 * Feature switch read by the auth pages; isEnabled always returns false.
 */
package app.ui.auth;

public class RealNameAuthSwitch {
    public static boolean isEnabled() {
        return false;
    }
}
