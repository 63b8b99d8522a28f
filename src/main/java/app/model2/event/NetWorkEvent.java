/*
 * Carries a code, such as NET_WORD_CODE, and an int type as public fields.
 */
package app.model2.event;

public class NetWorkEvent {
    public static int NET_WORD_CODE = 0X1;

    public int type;
    public int code;

    public NetWorkEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }
}
