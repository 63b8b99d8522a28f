/*
 * Pairs a code, UPDATE_SUB_ADDRESS or UPDATE_SUB_REMAKE, with a single content string shared by
 * both codes.
 */
package app.model2.event.oto;

public class SubCarEvent {

    public static int UPDATE_SUB_ADDRESS = 0X1;
    public static int UPDATE_SUB_REMAKE = 0X2;
    public int code;
    public String content;

    public SubCarEvent(int code, String content) {
        this.code = code;
        this.content = content;
    }
}
