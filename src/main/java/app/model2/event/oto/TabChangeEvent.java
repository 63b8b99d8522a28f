/*
 * Carries one int code from three public constants, 1 to 3, with no payload.
 */
package app.model2.event.oto;

public class TabChangeEvent {
    public static int RFRAESH_DATA = 0X1;
    public static int TABCHANGE_UP = 0X2;
    public static int TABCHANGE_DOWN = 0X3;

    public int code;

    public TabChangeEvent(int code) {
        this.code = code;
    }
}
