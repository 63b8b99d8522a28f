/*
 * Contract for items that can be favorited: an id, a time, an image, delete and video flags, and a
 * favored state with a count that can be read and written.
 */
package app.model2;

public interface Favorable {

    String id();

    String getTimeNew();

    Object getImage();

    /**
     * 是否删除
     */
    boolean isDelete();

    /**
     * 是否含有视频
     */
    boolean hasVideo();

    boolean isFavored();

    void setFavored(boolean favored);

    int getFavorCount();

    void setFavorCount(int favorCount);

}
