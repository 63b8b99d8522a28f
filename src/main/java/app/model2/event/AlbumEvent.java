/*
 * Carries an album change as a code plus either an image item or a URL, depending on which
 * constructor built it; the setters let a holder swap the payload or the code afterwards.
 */
package app.model2.event;

import app.model2.Album;

public class AlbumEvent {

    public static int UPDATE_IMAGE = 0X1;
    public static int UPDATE_SHARE = 0X2;
    public static int DELETE_IMAGE = 0x3;

    private int code;
    private String url;

    private Album.ImageItem imageItem;

    /**
     * Leaves url null, so getUrl returns null for events built here until setUrl is called.
     */
    public AlbumEvent(int code, Album.ImageItem item) {
        this.imageItem = item;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Album.ImageItem getImageItem() {
        return imageItem;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setImageItem(Album.ImageItem imageItem) {
        this.imageItem = imageItem;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AlbumEvent(int code, String url) {
        this.code = code;
        this.url = url;
    }
}
