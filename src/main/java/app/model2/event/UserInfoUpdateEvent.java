/*
 * Carries one int code; UPDATE_USERINFO has no initializer, so it holds the int default 0.
 */
package app.model2.event;

public class UserInfoUpdateEvent {
    public static int UPDATE_USERINFO;
    public int code;

    public UserInfoUpdateEvent(int code) {
        this.code = code;
    }
}
