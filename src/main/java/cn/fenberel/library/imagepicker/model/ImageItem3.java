package cn.fenberel.library.imagepicker.model;

/**
 * One picture or video found on the device. A duration above 0 marks a video.
 */
public class ImageItem3 {
    private final String path;
    private final long dateTime;
    private final long duration;
    private final String mimeType;

    public ImageItem3(String path, long dateTime, long duration, String mimeType) {
        this.path = path;
        this.dateTime = dateTime;
        this.duration = duration;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** When it was added, in milliseconds. */
    public long getDateTime() {
        return dateTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }
}
