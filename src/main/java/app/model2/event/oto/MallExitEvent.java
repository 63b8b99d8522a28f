/*
 * Carries one int code, such as MALL_EXIT, and nothing else.
 */
package app.model2.event.oto;

public class MallExitEvent {
    public static int MALL_EXIT = 0X1;

    public int code;

    public MallExitEvent(int code) {
        this.code = code;
    }
}
