/*
 * Carries one int code chosen from four public constants, 1 to 4; no payload accompanies it.
 */
package app.model2.event.oto;

public class MallCarEvent {
    public static int UPDATA_CAR = 0X1;
    public static int UPDATA_LIST_CATEGORY = 0X2;
    public static int UPDATA_STORE_HOME = 0X3;
    public static int UPDATA_CAR_DETAIL = 0X4;
    public int code;

    public MallCarEvent(int code) {
        this.code = code;
    }
}
