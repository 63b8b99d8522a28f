/*
 * Shows each banner item either as an image or as a video page inside the same item layout,
 * switching between them by visibility. For video items it loads the cover with Glide, then asks
 * ApiRequests for play data; when that arrives it sets up the AppVideoView callbacks and loads the
 * video. The play icon opens a separate full-screen player activity. Tapping an image opens a
 * preview of every image item in the banner, starting at the tapped one. If a duration listener is
 * present, it is handed the video duration as text.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.component.AppVideoView;
import app.model2.AdvDetailBannerModel;
import app.model2.ImagePreview;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.ui.ActImagePreview;
import app.ui.video.VideoPlayerActivity;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner轮播
 */
public class AdvDetailBannerAdapter extends BannerAdapter<AdvDetailBannerModel, RecyclerView.ViewHolder> {
    /**
     * Tag used for Log.e when the play data request returns nothing.
     */
    public String logTag = "AdvDetailBannerAdapter";
    private Context context;
    /**
     * This is the same list handed to the superclass, kept here so an image tap can scan every
     * banner item when it builds the preview list.
     */
    private List<AdvDetailBannerModel> models;

    public AdvDetailBannerAdapter(Context context, List<AdvDetailBannerModel> models) {
        super(models);
        this.models = models;
        this.context = context;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, AdvDetailBannerModel model, int position, int pageSize) {
        // onCreateHolder only ever creates AdvViewHolder, so every holder this adapter binds has
        // this type.
        AdvViewHolder advHolder = (AdvViewHolder) holder;
        if (model.isVideo()) {
            advHolder.imageView.setVisibility(View.GONE);
            advHolder.videoLayout.setVisibility(View.VISIBLE);
            // Holders are reused across items, so an image listener left by an earlier image item
            // is removed here.
            advHolder.imageView.setOnClickListener(null);
            Glide.with(context)
                    .load(model.videoCover)
                    .placeholder(0)
                    .fallback(0)
                    .error(0)
                    .into(advHolder.videoCover);
            // Each bind of a video item starts a new play data request, and the player is only
            // configured once the response arrives.
            bindVideoInfo(advHolder, model);
            // The inline player is not started from here; the tap hands the video id and cover to
            // the full-screen player.
            advHolder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转播放页面
                    VideoPlayerActivity.newIntent(context, "视频预览", null, model.videoId, model.videoCover).start();
                }
            });
        } else {
            advHolder.imageView.setVisibility(View.VISIBLE);
            advHolder.videoLayout.setVisibility(View.GONE);
            // The listener captures this model, so the start index is worked out from this item's
            // URL at tap time.
            advHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转图片大图
                    List<String> imageList = new ArrayList<>();
                    // Collects image URLs in banner order and skips videos, so preview indices can
                    // differ from banner positions. For items [video, imgA, imgB], a tap on imgB
                    // gives the list [A, B] and index 1.
                    for(AdvDetailBannerModel m: models) {
                        if(m.isVideo()) continue;
                        imageList.add(m.imageUrl);
                    }
                    if(imageList.isEmpty()) return;
                    // indexOf returns the first equal URL, so with duplicate URLs the preview
                    // opens at the first copy; a miss (-1) is clamped to 0.
                    int startPosition = imageList.indexOf(model.imageUrl);
                    startPosition = startPosition < 0 ? 0 : startPosition;
                    ActImagePreview.createIntent(context, new ImagePreview(startPosition, imageList)).start();
                }
            });
            Glide.with(context)
                    .load(model.imageUrl)
                    .placeholder(0)
                    .fallback(0)
                    .error(0)
                    .into(advHolder.imageView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // One layout holds both the image view and the video views, and onBindView hides whichever
        // one the item doesn't use.
        return new AdvViewHolder(BannerUtils.getView(parent, R.layout.act_adv_detail_item));
    }

    /**
     * Looks up the image view and the video layout, player, cover and play icon once per inflated
     * item.
     */
    public class AdvViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public FrameLayout videoLayout;
        public AppVideoView videoPlayer;
        public ImageView videoCover;
        public ImageView playIcon;

        public AdvViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.adv_goods_images);
            videoLayout = itemView.findViewById(R.id.adv_goods_video_layout);
            videoPlayer = itemView.findViewById(R.id.adv_dv_video_player);
            videoCover = itemView.findViewById(R.id.adv_dv_video_cover);
            playIcon = itemView.findViewById(R.id.adv_dv_video_play_icon);
        }
    }

    void bindVideoInfo(AdvViewHolder holder, AdvDetailBannerModel model) {
        VideoForm form = new VideoForm();
        form.videoId = model.videoId;
        ApiRequests.loadVideoPlayAuth(form, new ApiCallback<VideoPlay>(context) {
            @Override
            public void onResponse(int code, String message, VideoPlay data) {
                // When no data comes back, the player is left unloaded and the cover stays
                // visible.
                if(data == null) {
                    Log.e(logTag, "获取视频信息错误");
                    return;
                }
                if(durationListener != null){
                    // The "0" pattern prints no decimals and rounds with DecimalFormat's default
                    // half-even mode, so 12.6 becomes "13" and 12.5 becomes "12".
                    DecimalFormat df = new DecimalFormat("0");
                    durationListener.onDuration(df.format(data.meta.duration));
                }
                holder.videoPlayer.setCirclePlay(true);
                // The callback is registered before loadVideo so that the prepare and first-frame
                // events reach it.
                holder.videoPlayer.setCallback(new AppVideoView.PlayerCallback() {
                    @Override
                    public void onFirstFrameStart() {
                        // The cover stays on screen until the video has drawn its first frame.
                        holder.videoCover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepared() {
                        // After preparing, playback runs only when the play icon exists and is
                        // hidden; otherwise the player stays paused.
                        if (holder.playIcon != null
                                && holder.playIcon.getVisibility() == View.GONE) {
                            holder.videoPlayer.setPaused(false);
                        } else {
                            holder.videoPlayer.setPaused(true);
                        }
                    }
                });
                holder.videoPlayer.loadVideo(data);
            }
        });
    }

    /**
     * Receives the video duration, already formatted as a whole-number string.
     */
    public interface DurationListener{
        void onDuration(String time);
    }

    /**
     * Checked for null before each use; when it is null, the duration is simply not reported.
     */
    private DurationListener durationListener;
}
