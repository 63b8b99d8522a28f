/*
 * Deprecated video-only form of ActPublishWorld: a video is required, only video can be picked,
 * the business type is "xsp", and the most recent instance to reach onContentReady is exposed
 * through a static getter.
 */
package app.ui;

@Deprecated
public class ActPublishVideo extends ActPublishWorld {
    /**
     * Set each time onContentReady runs.
     */
    protected static ActPublishVideo instance;

    public static ActPublishVideo getCurrent() {
        return instance;
    }

    @Override
    public void onContentReady() {
        instance = this;
        super.onContentReady();
        // The title is cleared after the parent has finished setting up the content.
        super.setTitle("");
    }

    @Override
    protected boolean isVideoRequired() {
        return true;
    }

    @Override
    protected String getBizType() {
        return "xsp";
    }

    @Override
    public SelectType getSelectType() {
        return SelectType.SELECT_TYPE_ONLY_VIDEO;
    }
}
