/*
 * Pairs a code, such as REFRAESH_DATA, with an int type; both are public, mutable fields.
 */
package app.model2.event;

public class FriendRefreshEvent {
    public static int REFRAESH_DATA = 0X1;

    public int type;
    public int code;

    public FriendRefreshEvent(int code, int type) {
        this.code = code;
        this.type = type;
    }

}
