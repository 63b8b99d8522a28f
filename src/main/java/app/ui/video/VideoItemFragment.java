/*
 * Plays one video page inside a VerticalViewPager. setPager and setData must be called before the
 * view is created, because onCreateView calls initView at once and initView reads `item`,
 * `position` and `pager`. Only the page the pager currently shows autoplays, and loadData, from
 * the lazy base, resumes the player once the view exists.
 */
package app.ui.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.LazyBaseFragment;
import app.component.PlayVideoView;
import app.model2.WorldItem;
import app.util.VerticalViewPager;
import app.util.ToastHelper;

import cn.fenberel.app.R;

public class VideoItemFragment extends LazyBaseFragment {

    /**
     * Set at the end of onCreateView, so loadData leaves the player alone until the view has been
     * built.
     */
    private boolean viewCreated = false;
    private WorldItem item;
    private PlayVideoView videoView;
    View itemView;
    VerticalViewPager pager;
    private int position;

    public void setPager(VerticalViewPager pager) {
        this.pager = pager;
    }
    public void initView() {
        // Reads `item.videoInfo` directly, so a non-null item needs non-null video info. Only the
        // URL is checked before playing.
        if (item != null && item.videoInfo.url != null) {
            if (position == pager.getCurrentItem()) {
                videoView.setAutoPlay(true);
            } else {
                videoView.setAutoPlay(false);
            }
            videoView.setLoop(true);
            videoView.setShowControlView(false);
            videoView.play(item.videoInfo.url);
        } else {
            ToastHelper.show(getActivity(), "视频数据源为空");
        }

    }

    public void setData(int position, WorldItem item) {
        this.position = position;
        this.item = item;
    }

    @Override
    protected void loadData() {
        if (viewCreated) {


            if (videoView != null) {
                if (videoView.getPlayState() == 2) {
                    videoView.setAutoPlay(true);
                    videoView.resume();
                } else {
                    videoView.setAutoPlay(true);
                    videoView.resume();
                }
            }
        }
        // The returned index is discarded.
        pager.getCurrentItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInst) {
        itemView = inflater.inflate(R.layout.word_item_video, container, false);
        videoView = itemView.findViewById(R.id.word_item_video_player);
        initView();
        viewCreated = true;
        return itemView;
    }
}
