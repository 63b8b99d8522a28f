/*
 * Shows a set of local image and video files before upload and returns the chosen album and
 * per-file labels to the caller. onCreate reads the paths and an optional album JSON from the
 * intent. onContentReady then wires a ViewPager of full previews to a horizontal strip of
 * thumbnails. Every page change, whether from swiping or from a thumbnail tap, goes through
 * showPage. showPage keeps currentIndex, the counter, the label text, the highlighted thumbnail
 * and the paused video in step. The complete button packs albumId and labelMap into the result
 * intent and finishes.
 */
package app.ui.album;

import app.api.AlbumApi;
import app.api.ApiCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.component.PlayVideoView;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.ui.album.popup.AlbumListPopup;
import app.util.ImageUtils;
import app.util.UserProfileManager;
import app.util.CollectionUtils;
import app.util.album.AlbumUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadImagePreviewActivity extends BaseActivity {
    @BindView(R.id.album_upload_preview_count_index)
    TextView mCountIndexText;
    @BindView(R.id.album_upload_preview_image_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.album_upload_preview_complete)
    TextView mCompleteText;
    @BindView(R.id.album_upload_preview_add_album)
    TextView mAddAlbumText;
    @BindView(R.id.album_upload_preview_add_label)
    TextView mAddLabelText;
    @BindView(R.id.album_upload_preview_view_pager)
    ViewPager viewPager;

    private PreviewPagerAdapter pagerAdapter;
    private ClickItemAdapter thumbAdapter;

    /**
     * -1 means no album was picked in the popup; only a positive id is put into the result.
     */
    private int albumId = -1;
    /**
     * Parsed from the optional "album" extra and used only to pre-fill the album text; it does not
     * set albumId.
     */
    private Album.AlbumItem album;
    private ArrayList<String> imagePaths;
    /**
     * Index of the page currently shown; it is shared by the pager, the thumbnail highlight and
     * the label picker.
     */
    private int currentIndex;
    /**
     * Labels chosen per file, keyed by path, so each previewed file keeps its own selection while
     * paging.
     */
    private Map<String, List<Album.Label>> labelMap = new ArrayMap<>();
    /**
     * Live pager pages keyed by position; it only holds pages the ViewPager has instantiated and
     * not yet destroyed.
     */
    private Map<Integer, View> viewMap = new HashMap<>();

    /**
     * Fetches the user's albums and, on success, opens a popup anchored to the tapped view.
     */
    @OnClick(R.id.album_upload_preview_add_album)
    void click_album_upload_preview_add_album(final View view) {
        getPage().getPageDelegate().updateLoadingDialog("", true);
        AlbumApi api = null;
        api.listAlbums(0, UserProfileManager.getUserId(), new ApiCallback<Album>(this) {
            @Override
            public void onResponse(boolean success, String msg, Album data) {
                getPage().getPageDelegate().updateLoadingDialog(null, true);
                if (!success) {
                    getPage().getPageDelegate().showToast(getMessage(msg, "获取相册列表失败"));
                    return;
                }
                // The selection callback updates both the visible title and albumId, which the
                // complete handler later reads.
                AlbumListPopup popup = new AlbumListPopup(UploadImagePreviewActivity.this, data.list);
                popup.setOnAlbumSelectListener(item -> {
                    mAddAlbumText.setText(item.title);
                    albumId = item.id;
                });
                popup.showAt(view);
            }
        });
    }

    @OnClick(R.id.album_upload_preview_add_label)
    void click_album_upload_preview_add_label(View view) {
        // The picker reads and writes the labels of the file at currentIndex only; switching pages
        // switches which list it edits.
        AlbumUtils.showLabelPicker(this, view, new AlbumUtils.LabelSelection() {
            @Override
            public List<Album.Label> getSelected() {
                // Returns null for a file that has no labels yet.
                return labelMap.get(imagePaths.get(currentIndex));
            }

            @Override
            public void setSelected(List<Album.Label> t) {
                labelMap.put(imagePaths.get(currentIndex), t);
                String label = AlbumUtils.joinLabelNames(t);
                // An empty or missing join falls back to the placeholder text.
                mAddLabelText.setText(TextUtils.isEmpty(label) ? "添加标签" : label);
            }
        });
    }

    @OnClick(R.id.album_upload_preview_complete)
    void click_album_upload_preview_complete() {
        Intent intent = new Intent();
        // Zero or the initial -1 is treated as no album, and the extra is left out.
        if (albumId > 0) {
            intent.putExtra("album_id", albumId);
        }

        // An entry stays in the map even if its label list was cleared to empty, so this branch
        // runs once any file was opened in the picker.
        if (!labelMap.isEmpty()) {
            List<Object> labelIds = new ArrayList<>();
            for (Map.Entry<String, List<Album.Label>> entry : labelMap.entrySet()) {
                for (Album.Label label : entry.getValue()) {
                    if (!labelIds.contains(label.id)) {
                        labelIds.add(label.id);
                    }
                }
            }

            // The result is the whole path-to-labels map as JSON, not a flat id list.
            intent.putExtra("labels", GsonUtils.toJson(labelMap));
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Page changes go only through onPageSelected, so showPage is the single place that
        // switches the current item.
        pagerAdapter = new PreviewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                showPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Assumes the layout already gives the RecyclerView a LinearLayoutManager; the cast fails
        // otherwise.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setAdapter(thumbAdapter = new ClickItemAdapter<String>(R.layout.album_act_upload_preview_item, imagePaths) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, String path) {
                if (AlbumUtils.isImageFile(path)) {
                    // First pass reads only the dimensions; the sample size is then chosen from
                    // them so the thumbnail is decoded smaller, e.g. an inSampleSize of 4 decodes
                    // a 4000x3000 photo as 1000x750.
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    options.inSampleSize = ImageUtils.calculateInSampleSize(options, -1, 300 * 300);
                    options.inJustDecodeBounds = false;
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        ImageView imageView = (ImageView) holder.findView(R.id.album_upload_preview_list_item_image);
                        imageView.setImageBitmap(bitmap);
                    } catch (OutOfMemoryError ignored) {
                    }
                } else {
                    // Non-image files are handed to Glide by file Uri instead of BitmapFactory.
                    Glide.with(UploadImagePreviewActivity.this.getContext()).load(Uri.fromFile(new File(path)))
                            .into((ImageView) holder.findView(R.id.album_upload_preview_list_item_image));
                }
                // Only the thumbnail at currentIndex gets the highlight color; showPage rebinds
                // the old and the new index so exactly those two rows repaint.
                holder.itemView.setBackgroundColor(
                        position == currentIndex ? Color.parseColor("#26D4D0") : Color.WHITE);
                // The adapter itself is the click listener; its onItemClick moves the pager, and
                // the page-change callback then runs showPage.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // The complete button shows the total number of files.
        mCompleteText.setText(String.valueOf(imagePaths.size()));
        if (album != null) {
            mAddAlbumText.setText(album.title);
        }
        // currentIndex already starts at 0, matching this first page.
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePaths = getIntent().getStringArrayListExtra("list");
        // A missing or empty list ends the activity before the layout is set.
        if (CollectionUtils.isEmpty(imagePaths)) {
            getPage().getPageDelegate().showToast("不存在可预览图片");
            finish();
            return;
        }

        // The album extra is optional JSON; when present only its title is shown until the user
        // picks from the popup.
        String albumStr = getIntent().getStringExtra("album");
        if (!TextUtils.isEmpty(albumStr)) {
            album = GsonUtils.fromJson(albumStr, Album.AlbumItem.class);
        }
        super.setContentView(R.layout.album_act_upload_preview);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            // Releases only the player on the current page; other live pages are released in
            // destroyItem.
            pagerAdapter.releaseVideoAt(currentIndex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            // Pauses the current page's video when the activity leaves the foreground.
            pagerAdapter.pauseVideoAt(currentIndex);
        }
    }

    /**
     * The extra keys must match those read in onCreate; album is passed as a JSON string.
     */
    public static ContextClassHolder newIntent(Context context, String album, ArrayList<String> imagePaths) {
        ContextClassHolder holder = new ContextClassHolder(context, UploadImagePreviewActivity.class);
        holder.putStringArrayListExtra("list", imagePaths);
        holder.putString("album", album);
        return holder;
    }

    private void showPage(int i) {
        // The range check skips the cleanup when currentIndex does not point at a real file.
        if (currentIndex >= 0 && currentIndex < imagePaths.size()) {
            // Pausing and repainting the old page before updating currentIndex is what
            // un-highlights the old thumbnail.
            pagerAdapter.pauseVideoAt(currentIndex);
            thumbAdapter.notifyItemChanged(currentIndex);
        }
        currentIndex = i;

        // The counter is one-based: moving from page 2 to page 5 pauses page 2, rebinds thumbnail
        // 2 plain, sets currentIndex to 5 and shows "6".
        mCountIndexText.setText(String.valueOf(currentIndex + 1));
        String label = AlbumUtils.joinLabelNames(labelMap.get(imagePaths.get(i)));
        mAddLabelText.setText(TextUtils.isEmpty(label) ? "添加标签" : label);
        // Rebinding the new index makes onBindItem paint it with the highlight.
        thumbAdapter.notifyItemChanged(currentIndex);
    }

    /**
     * Set as the page view's tag so pauseVideoAt and releaseVideoAt can tell whether a page holds
     * a video.
     */
    private class PreviewViewHolder extends ItemViewHolder {
        public String imagePath;
        public boolean isVideo;

        public PreviewViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds one inflated page per file and records it in viewMap; pause and release calls reach a
     * page only while it is live there.
     */
    private class PreviewPagerAdapter extends PagerAdapter {
        public void releaseVideoAt(int idx) {
            // A position whose page is not instantiated is a no-op.
            View view = viewMap.get(idx);
            if (view == null) {
                return;
            }
            PreviewViewHolder holder = (PreviewViewHolder) view.getTag();
            if (holder.isVideo) {
                PlayVideoView vv = (PlayVideoView) holder.findView(R.id.album_upload_preview_video_play);
                vv.stop();
                vv.release();
            }
        }

        public void pauseVideoAt(int idx) {
            View view = viewMap.get(idx);
            if (view == null) {
                return;
            }
            PreviewViewHolder holder = (PreviewViewHolder) view.getTag();
            if (holder.isVideo) {
                PlayVideoView vv = (PlayVideoView) holder.findView(R.id.album_upload_preview_video_play);
                updatePlayState(holder, vv, false);
            }
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent and added to the container by hand.
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.album_act_upload_preview_viewpager, null);
            bindItem(view, position);
            container.addView(view);
            viewMap.put(position, view);
            return view;
        }

        private void bindItem(View view, int position) {
            String imagePath = imagePaths.get(position);
            final PreviewViewHolder holder = new PreviewViewHolder(view);
            holder.imagePath = imagePath;
            // Any path that AlbumUtils does not treat as an image is shown as a video.
            holder.isVideo = !AlbumUtils.isImageFile(imagePath);
            view.setTag(holder);
            PlayVideoView vv = (PlayVideoView) holder.findView(R.id.album_upload_preview_video_play);
            PhotoView imageView = (PhotoView) holder.findView(R.id.album_upload_preview_image);
            // Video pages hide the PhotoView and show a cover and play icon over the player;
            // tapping the cover hides both and resumes playback.
            if (holder.isVideo) {
                holder.setGone(R.id.album_upload_preview_video_layout, false);
                imageView.setVisibility(View.GONE);

                vv.play(imagePath);
                holder.setGone(R.id.album_upload_preview_video_play_cover, false);
                holder.setGone(R.id.album_upload_preview_video_play_icon, false);
                holder.findView(R.id.album_upload_preview_video_play_cover).setOnClickListener(v -> {
                    holder.setGone(R.id.album_upload_preview_video_play_icon, true);
                    holder.setGone(R.id.album_upload_preview_video_play_cover, true);
                    vv.resume();
                });
                // The cover image is loaded from the video file itself.
                Glide.with(getContext())
                        .load(Uri.fromFile(new File(imagePath)))
                        .into((ImageView) holder.findView(R.id.album_upload_preview_video_play_cover));
                bindVideoListener(holder, vv);
            } else {
                holder.setGone(R.id.album_upload_preview_video_layout, true);
                imageView.setVisibility(View.VISIBLE);

                // Image pages stop the player and decode the file at full size, without the
                // sampling used for thumbnails.
                vv.stop();
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                imageView.setImageBitmap(bitmap);
            }
        }

        /**
         * The player loops, does not start on its own and hides its controls. onCompletion,
         * onError, onLongding and playing call updateLoadingDialog(null, true). Play and pause
         * taps route to updatePlayState.
         */
        private void bindVideoListener(final ItemViewHolder holder, final PlayVideoView vv) {
            vv.setLoop(true);
            vv.setAutoPlay(false);
            vv.setShowControlView(false);
            vv.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {
                @Override
                public void onCompletion() {
                    getPage().getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onError() {
                    getPage().getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onLongding() {
                    getPage().getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onPrepared() {
                }

                @Override
                public void onProgress(int duration, int playable, long progress, long buffering) {
                }

                @Override
                public void playing() {
                    getPage().getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onClickPlay() {
                    updatePlayState(holder, vv, true);
                }

                @Override
                public void onClickPause() {
                    updatePlayState(holder, vv, false);
                }
            });
        }

        /**
         * The play icon is visible exactly while the video is paused.
         */
        void updatePlayState(ItemViewHolder holder, PlayVideoView vv, boolean resumePlay) {
            View vvPlayIcon = holder.findView(R.id.album_upload_preview_video_play_icon);
            if (resumePlay) {
                vvPlayIcon.setVisibility(View.GONE);
                vv.resume();
            } else {
                vvPlayIcon.setVisibility(View.VISIBLE);
                vv.pause();
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // The video is released before the view leaves the container, and the map entry is
            // removed so later pause or release calls for this position do nothing.
            releaseVideoAt(position);
            container.removeView(view);
            viewMap.remove(position);
        }
    }
}
