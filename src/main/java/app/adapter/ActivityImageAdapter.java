/*
 * Shows an activity's media list as banner pages. Each page loads one picture and shows a play
 * icon only on video entries. Tapping a picture opens a full-screen preview of every non-video
 * entry, starting at the tapped one. Tapping the play icon opens the video player with that
 * entry's media and cover URLs. The full list is kept beside the banner's own data so any page's
 * click handler can rebuild the preview set.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.HBRewordDetailModel;
import app.model2.ImagePreview;
import app.ui.ActImagePreview;
import app.ui.video.VideoPlayerActivity;
import app.util.ImageLoader;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityImageAdapter extends BannerAdapter<HBRewordDetailModel.ActivityBean.ActivityImgsBean, RecyclerView.ViewHolder> {
    private Context context;
    private List<HBRewordDetailModel.ActivityBean.ActivityImgsBean> imageList;

    public ActivityImageAdapter(Context context, List<HBRewordDetailModel.ActivityBean.ActivityImgsBean> dataList) {
        super(dataList);
        // The click handler reads this whole list, not just the bound entry, to gather every
        // previewable image.
        imageList = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerHolder(BannerUtils.getView(parent, R.layout.hb_reward_adv));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, HBRewordDetailModel.ActivityBean.ActivityImgsBean bean, int position, int size) {
        BannerHolder bannerHolder = (BannerHolder) holder;
        String url;
        // Video entries show their cover URL. Every other entry shows media_url directly.
        if (bean.getType().equals("video"))
            url = bean.getCover_url();
        else
            url = bean.getMedia_url();
        ImageLoader.loadImageWithCache(bannerHolder.imageView, url, R.mipmap.dft_head);
        bannerHolder.imageView.setOnClickListener(v -> {
            // Taps on a video page's picture are ignored; playback starts only from the play icon.
            if (bean.getType().equals("video"))
                return;

            // Only non-video URLs are collected, so the preview index counts images alone. For
            // example, entries [image A, video, image B] give paths [A, B], and tapping B opens
            // index 1.
            List<String> paths = new ArrayList<>();
            for (HBRewordDetailModel.ActivityBean.ActivityImgsBean image : imageList) {
                if (image.getType().equals("video")) continue;
                paths.add(image.getMedia_url());
            }
            if (paths.isEmpty()) {
                return;
            }
            // If the bound URL is not among the paths, indexOf returns -1 and the preview opens at
            // the first image instead.
            int index = paths.indexOf(bean.getMedia_url());
            ImagePreview img = new ImagePreview(index < 0 ? 0 : index, paths);
            ActImagePreview.createIntent(context, img).start();
        });

        bannerHolder.videoIcon.setOnClickListener(view -> {
            String play = bean.getMedia_url();
            String cover = bean.getCover_url();
            VideoPlayerActivity.newIntent(context, "视频预览", play, null, cover).start();
        });
        // Visibility is set on every bind because one holder may be reused for a video page and
        // later an image page.
        bannerHolder.videoIcon.setVisibility(bean.getType().equals("video") ? View.VISIBLE : View.GONE);
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView videoIcon;

        public BannerHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.adv_goods_images);
            videoIcon = view.findViewById(R.id.adv_dv_video_play_icon);
        }

    }
}
