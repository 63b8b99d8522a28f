/*
 * Shows a swipeable pager of album images and videos, starts at an index passed in the launch
 * intent, and offers actions on the item on screen. onCreate decodes the JSON list and the index.
 * onContentReady sets up the views, first reloading the whole album when fromType is "word". Each
 * page selection goes through showImage, which sets currentIndex, refreshes the like icon, labels
 * and time labels, and fetches fresh details. currentIndex is the shared state that every click
 * handler and the pause and destroy hooks read. Pages are inflated per position and kept in
 * pageViews so that video playback can be paused or released by position.
 */
package app.ui.album;

import app.api.ActivityApiCallback;
import app.api.AlbumApi;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PlayVideoView;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.Download;
import app.model2.FollowForm;
import app.model2.event.AlbumEvent;
import app.util.ImageUtils;
import app.util.ResultCallback;
import app.util.album.AlbumUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumImageDetailsActivity extends BaseActivity {
    @BindView(R.id.album_image_details_label_list)
    RecyclerView mLabelList;
    @BindView(R.id.album_image_details_view_pager)
    ViewPager viewPager;

    /**
     * Set from the form_login_user extra; it picks which action bar is visible (owner functions or
     * visitor layout) and whether labels can be added.
     */
    private boolean formLoginUser;
    /**
     * Blocks a second like request while one is pending. It is cleared before the call and set
     * back in the response, whether or not that response succeeded.
     */
    private boolean likeEnabled = true;
    /**
     * Holder over the activity's own views, created in onContentReady. showImage and the like
     * response read it, so neither may run before that point.
     */
    private ItemViewHolder viewHelper;

    /**
     * Backing list of the pager; every index in this class, including currentIndex and the pager
     * positions, refers to it.
     */
    private List<Album.ImageItem> images = new ArrayList<>();
    private int currentIndex = 0;
    private ImagePagerAdapter imagePagerAdapter;

    /**
     * Pages currently attached to the pager, keyed by adapter position. It is filled in
     * instantiateItem and cleared in destroyItem, so a lookup returns null for a page the pager
     * has dropped.
     */
    private Map<Integer, View> pageViews = new HashMap<>();
    private String fromType = "other";

    /**
     * Stored as the page view's tag, so the adapter can recover the item and its video view from a
     * position alone.
     */
    private class ImageViewHolder extends ItemViewHolder {
        public Album.ImageItem item;

        public ImageViewHolder(View view, Album.ImageItem item) {
            super(view);
            this.item = item;
        }

        /**
         * Only type 2 is treated as a video here; every other value is bound as a still image.
         */
        public boolean isVideo() {
            return item.type == 2;
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * Stops and releases the player of the page at this position. It does nothing if that page
         * is not attached or shows an image.
         */
        public void releaseVideoAt(int position) {
            View pageView = pageViews.get(position);
            if (pageView != null) {
                ImageViewHolder holder = (ImageViewHolder) pageView.getTag();
                if (holder.isVideo()) {
                    PlayVideoView playVideoView = holder.findView(R.id.playVideoView);
                    playVideoView.stop();
                    playVideoView.release();
                }
            }
        }

        /**
         * Pauses a video page and shows its play overlay through setPlaybackState; image pages and
         * detached positions are ignored.
         */
        public void pauseVideoAt(int position) {
            View pageView = pageViews.get(position);
            if (pageView != null) {
                ImageViewHolder holder = (ImageViewHolder) pageView.getTag();
                if (holder.isVideo()) {
                    PlayVideoView playVideoView = holder.findView(R.id.playVideoView);
                    setPlaybackState(holder, playVideoView, false);
                }
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View itemView = (View) object;

            // The player is released before the view leaves the container, so a video page the
            // pager drops does not keep playing.
            releaseVideoAt(position);

            container.removeView(itemView);
            pageViews.remove(Integer.valueOf(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without a parent; addView below attaches it to the pager.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.album_act_image_details2_viewpager, null);
            bindItem(itemView, position);
            container.addView(itemView);
            // Recorded so pauseVideoAt and releaseVideoAt can reach this page later by position.
            pageViews.put(position, itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        /**
         * Shows either the image view or the video block, depending on the item type. For a video,
         * the player gets the URL and a cover image sits on top. Tapping the cover resumes
         * playback and hides both the cover and the play button.
         */
        private void bindItem(View itemView, int position) {
            Album.ImageItem item = images.get(position);
            ImageViewHolder holder = new ImageViewHolder(itemView, item);
            itemView.setTag(holder);

            holder.setGone(R.id.album_image_details_image, holder.isVideo());
            holder.setGone(R.id.rlVideo, !holder.isVideo());
            holder.setGone(R.id.dv_video_cover, !holder.isVideo());

            if (holder.isVideo()) {
                PlayVideoView playVideoView = holder.findView(R.id.playVideoView);
                playVideoView.play(item.url);
                attachPlayerListener(holder, playVideoView);
                holder.loadImage(R.id.dv_video_cover, item.video_cover);
                holder.findView(R.id.dv_video_cover).setOnClickListener(v -> {
                    playVideoView.resume();
                    holder.setGone(R.id.album_image_details_video_play, true);
                    holder.setGone(R.id.dv_video_cover, true);
                });
            } else {
                holder.loadImage(R.id.album_image_details_image, item.url);
            }

        }

        /**
         * Turns looping on, autoplay off and the built-in controls off. Playing, completion, error
         * and loading callbacks all call updateLoadingDialog(null, true), while the player's own
         * play and pause clicks go through setPlaybackState so the overlay follows them.
         */
        private void attachPlayerListener(ItemViewHolder holder, PlayVideoView playVideoView) {
            playVideoView.setLoop(true); // 设置循环参数
            playVideoView.setAutoPlay(false); // 设置自动播放属性
            playVideoView.setShowControlView(false);// 设置控 制栏隐藏或显示
            // 视频播放的监听接口
            playVideoView.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void playing() {
                    getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onCompletion() {
                    getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onError() {
                    getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onLongding() {
                    getPageDelegate().updateLoadingDialog(null, true);
                }

                @Override
                public void onClickPlay() {
                    setPlaybackState(holder, playVideoView, true);
                }

                @Override
                public void onClickPause() {
                    setPlaybackState(holder, playVideoView, false);
                }

                @Override
                public void onProgress(int currentSec, int totalSec, long currentTime, long totalTime) {
                }
            });
        }

        /**
         * true resumes the player and hides the play overlay; false pauses it and shows the
         * overlay. Player clicks and pauseVideoAt both use this, which keeps the overlay and the
         * player in step.
         */
        void setPlaybackState(ItemViewHolder holder, PlayVideoView playVideoView, boolean state) {
            View albumImageDetailsVideoPlay = holder.findView(R.id.album_image_details_video_play);
            if (state) {
                albumImageDetailsVideoPlay.setVisibility(View.GONE);
                playVideoView.resume();
            } else {
                albumImageDetailsVideoPlay.setVisibility(View.VISIBLE);
                playVideoView.pause();
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page.
            // removeCurrentImage relies on this so that the pages bind the shifted items after a
            // removal.
            return POSITION_NONE; // 不复用 item view，每次都重新创建
        }
    }

    /**
     * Drops the item on screen after a delete or a move, then goes to the previous index, or 0.
     * Example: with 5 items at index 3, item 3 is removed, the pager moves to 2 and onPageSelected
     * calls showImage(2). At index 0 the target stays 0, so the block below shows the new item 0
     * directly. With one item or none left, the screen closes instead.
     */
    private void removeCurrentImage() {
        if (images.size() <= 1) {
            finish(); // 如果只剩一张图片，直接关闭界面
            return;
        }
        int position = currentIndex - 1;
        if (position < 0) {
            position = 0;
        }
        images.remove(currentIndex);
        imagePagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
        // Staying on the same index fires no onPageSelected, so the new item is shown by hand.
        if (position == currentIndex)
            showImage(position);
    }

    @OnClick(R.id.album_image_details_func_delete)
    void click_album_image_details_func_delete() {
        // The item is captured before the dialog opens, so the DELETE_IMAGE event carries the item
        // that was on screen when the button was tapped.
        Album.ImageItem item = images.get(currentIndex);
        AlbumUtils.confirmDelete(this, item, () -> {
            // Other listeners learn of the deletion through this event before the local list
            // changes.
            EventBus.getDefault().post(new AlbumEvent(AlbumEvent.DELETE_IMAGE, item));
            removeCurrentImage();
        });
    }

    @OnClick(R.id.album_image_details_func_download)
    void click_album_image_details_func_download() {
        Album.ImageItem item = images.get(currentIndex);
        // Both images and videos are downloaded from item.url.
        ImageUtils.downloadFile(this, new Download().src(item.url));
    }

    /**
     * The owner and visitor forward buttons share this handler.
     */
    @OnClick({R.id.album_image_details_func_forward, R.id.other_album_image_details_func_forward})
    void click_album_image_details_func_forward() {
        Album.ImageItem item = images.get(currentIndex);
        ShareAlbumActivity.start(this, item);
    }

    @OnClick(R.id.album_image_details_func_move)
    void click_album_image_details_func_move(View view) {
        Album.ImageItem item = images.get(currentIndex);
        // A one-element list, because showMoveDialog takes a list; the item's album id is passed
        // along with it.
        List<Album.ImageItem> itemList = new ArrayList<>(1);
        itemList.add(item);
        AlbumUtils.showMoveDialog(this, view, itemList, item.album_id, result -> {
            // A move is reported with the same DELETE_IMAGE event and removes the item here just
            // as a delete does.
            EventBus.getDefault().post(new AlbumEvent(AlbumEvent.DELETE_IMAGE, item));
            removeCurrentImage();
        });
    }

    @OnClick(R.id.album_image_details_label_add)
    void click_album_image_details_label_add(View view) {
        Album.ImageItem item = images.get(currentIndex);
        // ImageLabelSelection supplies the current labels to the picker and saves the ones picked.
        AlbumUtils.showLabelPicker(this, view, new ImageLabelSelection(this, item));
    }

    @OnClick(R.id.other_album_image_do_like)
    void click_other_album_image_do_like() {
        // The item is captured here, so the response below updates this item even if the user
        // swipes away meanwhile.
        Album.ImageItem image = images.get(currentIndex);
        if (likeEnabled) {
            likeEnabled = false;
            FollowForm data = new FollowForm();
            // Sends 0 when the image is currently liked and 1 when it is not. Example: isLike()
            // true sends 0.
            data.setImage(String.valueOf(image.id), image.isLike() ? 0 : 1);
            ApiRequests.callGoodApi(data, new ApiCallback<Object>(
                    getContext()) {
                @Override
                public void onResponse(boolean success, String message, Object data) {
                    likeEnabled = true;
                    if (success) {
                        // A liked image gets 2 and an unliked one gets 1; the icon below is then
                        // picked from isLike() on the new value.
                        image.isLike = image.isLike() ? 2 : 1;
                        EventBus.getDefault().post(new AlbumEvent(AlbumEvent.UPDATE_IMAGE, image));
                        ImageView iconLove = viewHelper.findView(R.id.other_album_image_do_like);
                        iconLove.setImageResource(image.isLike() ? R.mipmap.album_icon_love_heart : R.mipmap.album_icon_love);
                    }
                }
            });
        }
    }

    @OnClick(android.R.id.button1)
    void click_right_more(View view) {
        AlbumUtils.showImageDetails(this, view, images.get(currentIndex));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // Every visibility switch below depends on formLoginUser: owner actions and label add show
        // only for the logged-in owner, and the visit layout only otherwise.
        viewHelper = ItemViewHolder.fromActivity(this);
        viewHelper.setGone(R.id.album_image_details_func_layout, !formLoginUser);
        viewHelper.setGone(R.id.album_image_details_visit_layout, formLoginUser);
        viewHelper.setGone(R.id.album_image_details_label_add, !formLoginUser);
        // In "word" mode the passed list serves only to give the album id of its first item. The
        // album listing (requested with "1000") replaces it, and nothing is set up until a 200
        // response with at least one item arrives.
        if (fromType.equals("word")) {
            AlbumApi.listAlbumImages(images.get(0).album_id, "1000", new ActivityApiCallback<List<Album.ImageItem>>() {
                @Override
                public void onResponse(int returnCode, String message, List<Album.ImageItem> data) {
                    if (returnCode != 200)
                        return;
                    if (data != null && data.size() > 0) {
                        images.clear();
                        images.addAll(data);
                        setupViews();
                        Log.i("shinemao", "currentIndex" + currentIndex);
                        // currentIndex still comes from the intent and is applied to the reloaded
                        // list. Moving to index 0 leaves the pager on its current page and fires
                        // no selection, hence the direct showImage call.
                        viewPager.setCurrentItem(currentIndex);
                        if (currentIndex == 0)
                            showImage(currentIndex);
                    }
                }
            });
        } else {
            setupViews();
            viewPager.setCurrentItem(currentIndex);
            if (currentIndex == 0)
                showImage(currentIndex);
        }
    }

    public void setupViews() {
        // The label list starts with no data; showImage binds each item's labels into it.
        mLabelList.setAdapter(new ClickItemAdapter<Album.Label>(R.layout.album_act_image_details_label, null) {
            @Override
            public void onBindItem(ItemViewHolder helper, int index, Album.Label item) {
                TextView textView = (TextView) helper.itemView;
                textView.setText(item.name);
            }
        });
        // The cast expects the RecyclerView to already have a LinearLayoutManager; the labels then
        // run horizontally.
        LinearLayoutManager manager = (LinearLayoutManager) mLabelList.getLayoutManager();
        manager.setOrientation(RecyclerView.HORIZONTAL);
        // The adapter is kept in a field because pause, release and notifyDataSetChanged all go
        // through it.
        viewPager.setAdapter(imagePagerAdapter = new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showImage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Reads the image list from the JSON "images" extra. A parse failure is swallowed and leaves
     * the list empty, which then closes the screen with a toast. An index outside the list falls
     * back to 0; for example, index 7 with 3 images becomes 0. EventBus registration and
     * setContentView only happen when there is something to show.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            List<Album.ImageItem> items = GsonUtils.fromJsonWithType(getIntent().getStringExtra("images"), new ResultCallback<List<Album.ImageItem>>() {
            });
            if (items != null) {
                images.addAll(items);
            }
        } catch (Exception ignored) {
        }
        formLoginUser = getIntent().getBooleanExtra("form_login_user", false);

        currentIndex = getIntent().getIntExtra("index", 0);
        fromType = getIntent().getStringExtra("fromType");
        // A missing or empty extra becomes "other", so only an explicit "word" triggers the album
        // reload.
        if (TextUtils.isEmpty(fromType))
            fromType = "other";
        if (currentIndex < 0 || currentIndex >= images.size()) {
            currentIndex = 0;
        }
        if (images.isEmpty()) {
            getPageDelegate().showToast("无可用查看照片");
            finish();
            return;
        }
        EventBus.getDefault().register(getPage());
        super.setContentView(R.layout.album_act_image_details2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the page at currentIndex is released here. The null check covers a screen that
        // closed before setupViews ran.
        if (imagePagerAdapter != null)
            imagePagerAdapter.releaseVideoAt(currentIndex);
        EventBus.getDefault().unregister(getPage());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the visible video and shows its play overlay when the screen leaves the
        // foreground.
        if (imagePagerAdapter != null)
            imagePagerAdapter.pauseVideoAt(currentIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * create_time holds seconds as a string; appending "000" turns it into milliseconds, so "12"
     * becomes 12000 ms. It returns a day part and an HH:mm time. The day part is today, yesterday,
     * MM-dd within the current year, or yyyy-MM-dd otherwise. An empty or unparsable value gives
     * two empty strings.
     */
    private String[] formatTimeLabel(Album.ImageItem item) {
        String createTime = item.create_time;
        if (TextUtils.isEmpty(createTime)) {
            return new String[]{"", ""};
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time = new SimpleDateFormat("HH:mm");
            SimpleDateFormat md = new SimpleDateFormat("MM-dd");
            Date currentTime = new Date(Long.parseLong(createTime + "000"));
            Calendar cal1 = Calendar.getInstance();
            //判断是否是今天
            if (sdf.format(cal1.getTime()).equals(sdf.format(currentTime))) {
                return new String[]{"今天", time.format(currentTime)};
            }
            //判断是否是昨天
            cal1.add(Calendar.DATE, -1);
            if (sdf.format(cal1.getTime()).equals(sdf.format(currentTime))) {
                return new String[]{"昨天", time.format(currentTime)};
            }
            //判断是否是今年
            cal1.setTime(new Date());
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(currentTime);

            if (cal1.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
                return new String[]{sdf.format(currentTime), time.format(currentTime)};
            }
            return new String[]{md.format(currentTime), time.format(currentTime)};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[]{"", ""};
    }

    /**
     * Without a fromType extra, onCreate treats the screen as "other". The index is clamped in
     * onCreate, not here.
     */
    public static ContextClassHolder createIntent(Context context, List<Album.ImageItem> images, int index, boolean formUserLogin) {
        ContextClassHolder myIntent = new ContextClassHolder(context, AlbumImageDetailsActivity.class);
        myIntent.putExtra("images", GsonUtils.toJson(images));
        myIntent.putExtra("index", index);
        myIntent.putExtra("form_login_user", formUserLogin);
        return myIntent;
    }

    /**
     * Same as the overload above plus fromType; passing "word" makes the screen reload the whole
     * album of the first image.
     */
    public static ContextClassHolder createIntent(Context context, List<Album.ImageItem> images, int index, boolean formUserLogin, String fromType) {
        ContextClassHolder myIntent = new ContextClassHolder(context, AlbumImageDetailsActivity.class);
        myIntent.putExtra("images", GsonUtils.toJson(images));
        myIntent.putExtra("index", index);
        myIntent.putExtra("fromType", fromType);
        myIntent.putExtra("form_login_user", formUserLogin);
        return myIntent;
    }

    /**
     * Pauses the video at the old currentIndex first; the bounds check matters because the list
     * may have shrunk. It then moves currentIndex and refreshes the on-screen details. Labels
     * appear at once from the local item. Fetched details replace them only if the item now on
     * screen has the same id, so a late response for a page already swiped away is ignored.
     */
    private void showImage(int position) {
        if (currentIndex >= 0 && currentIndex < images.size()) {
            imagePagerAdapter.pauseVideoAt(currentIndex);
        }

        currentIndex = position;
        Album.ImageItem item = images.get(currentIndex);
        ImageView iconLove = viewHelper.findView(R.id.other_album_image_do_like);
        iconLove.setImageResource(item.isLike() ? R.mipmap.album_icon_love_heart : R.mipmap.album_icon_love);
        ItemAdapter.bindItems(mLabelList, item.labels);

        AlbumApi.getImageDetail(item.id, new ApiCallback<Album.ImageItem>(this) {
            @Override
            public void onResponse(boolean success, String message, Album.ImageItem data) {
                if (data != null) {
                    Album.ImageItem currentItem = images.get(currentIndex);
                    if (currentItem.id == data.id) {
                        currentItem.labels = data.labels;
                        ItemAdapter.bindItems(mLabelList, currentItem.labels);
                    }
                }
            }
        });
        // Type 1 gets the original-image download label; any other type gets the video label.
        viewHelper.setText(R.id.album_image_details_func_download, item.type == 1 ? "下载原图" : "下载视频");
        String[] timeLabel = formatTimeLabel(item);
        viewHelper.setText(R.id.album_image_details_time1, timeLabel[0]);
        viewHelper.setText(R.id.album_image_details_time2, timeLabel[1]);

        // A visit is recorded each time an item is shown, including when the user returns to a
        // page, and no callback is passed.
        AlbumApi.recordAlbumVisit(item.id, null);
    }

    @Subscribe
    public void onEvent(AlbumEvent event) {
    }
}
