/*
 * Carries an update code with an int position, both public fields set by the constructor.
 */
package app.model2.event;

public class HBWalletEvent {
    public static int UPDATE_HB_WALLET = 0X1;


    public int code;

    public int postion;

    public HBWalletEvent(int code, int postion) {
        this.code = code;
        this.postion = postion;
    }
}
