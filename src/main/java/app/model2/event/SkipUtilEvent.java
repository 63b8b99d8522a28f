package app.model2.event;

/**
 * Asks ActHome to switch tab; each code is the tab's index in ActHome.
 */
public class SkipUtilEvent {
    public static final int GOTO_WORLD = 0;
    public static final int GOTO_VIDEO = 1;
    public static final int GOTO_CHAT = 3;
    public static final int GOTO_USER_CITER = 4;

    private int code;

    public SkipUtilEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
