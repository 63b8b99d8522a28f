/*
 * Carries one int code, such as UPDATA_CAR_DETAIL, with no other payload.
 */
package app.model2.event.oto;

public class MallCarDetailEvent {
    public static int UPDATA_CAR_DETAIL = 0X1;

    public int code;

    public MallCarDetailEvent(int code) {
        this.code = code;
    }
}
