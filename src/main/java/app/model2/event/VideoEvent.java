package app.model2.event;

/**
 * Events of the video pages; UPDATE_EMOJI carries the new height of the comment input dialog.
 */
public class VideoEvent {
    public static final int UPDATE_EMOJI = 1;

    private int code;
    private int height;

    public VideoEvent(int code, int height) {
        this.code = code;
        this.height = height;
    }

    public int getCode() {
        return code;
    }

    public int getHeight() {
        return height;
    }
}
