/*
 * Shows one album's images grouped by creation date, with paged loading, batch selection for
 * moving images, capacity checks and uploading picked files to OSS storage. The album arrives as
 * JSON in the launching intent; onCreate parses it and onContentReady wires pull-to-refresh, which
 * feeds loadImages, whose ImageListCallback merges each page into imageGroups through
 * addImageItems. The shared album object is replaced by loadAlbumDetail and has its volume fields
 * patched by loadVolume, and those volume fields drive the capacity dialogs. Picked files go
 * through ImageUploadTask, which uploads each file, then registers the batch with the server and
 * reloads the list and header. EventBus events from other screens update or remove single images
 * in place.
 */
package app.ui.album;

import app.dialog.AlertDialogBuilder;
import app.api.AlbumApi;
import app.api.ApiCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.AlbumGetAllImageForm;
import app.model2.AlbumUploadForm;
import app.model2.event.AlbumEvent;
import app.ui.mine.MemberCenterActivity;
import app.util.FileUtil;
import app.util.ResultCallback;
import app.util.album.AlbumUtils;
import app.util.CollectionUtils;
import app.util.PickerImageLoader;
import app.util.FormatUtils;
import app.util.media.OssUploader;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.loader.ImageLoaderHolder;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumDetailsActivity extends BaseActivity {

    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;

    @BindView(R.id.album_details_album_list)
    RecyclerView mRecyclerView;

    /**
     * True while the batch-manage bar is shown; image rows then show check marks and clicks toggle
     * selection instead of opening the viewer.
     */
    private boolean batchMode;
    /**
     * Read from the "is_login_user" extra, defaulting to true; it selects which list API
     * loadImages calls and whether the add and manage controls are shown.
     */
    private boolean isLoginUser;
    /**
     * Number of selected images across all groups, recomputed from the adapter on each toggle and
     * reset to zero when batch mode ends.
     */
    private int selectedCount;

    /**
     * Replaced wholesale by loadAlbumDetail; loadVolume only overwrites its three volume fields,
     * which the capacity checks read.
     */
    private Album.AlbumItem album;
    /**
     * Optional "key" extra, passed to the detail and non-login list APIs; null when the launching
     * intent did not set it.
     */
    private String albumKey;

    private List<Album.ImageGroup> imageGroups = new ArrayList<>();

    /**
     * Paging cursor: zero asks for the first page, otherwise it holds the id of the last image
     * received so the next page continues after it.
     */
    private int lastImageId = 0;

    private ImageUploadTask uploadTask;

    /**
     * Starts true so the first onStart loads the volume; set back to true before opening the
     * member center so returning to this screen reloads it, and cleared only after a successful
     * volume response.
     */
    private boolean needVolumeRefresh = true;

    private static final String TAG = "AlbumDetailsActivity";
    private ItemViewHolder viewHelper;

    ImageGroupAdapter groupAdapter;

    @OnClick({R.id.album_details_add_images, android.R.id.button1})
    void click_album_details_add_images() {
        if (batchMode) {
            setBatchMode(false);
        }
        if (album.remain_volume <= 0) {
            showCapacityFullDialog();
        } else if (album.remain_volume / 1024 < 100) {
            showLowCapacityDialog();
        } else {
            startImagePick();
        }
    }

    @OnClick(R.id.album_details_album_bat_manager)
    void click_album_details_album_bat_manager() {
        setBatchMode(true);
    }

    @OnClick(R.id.album_details_album_bat_manager_cancel)
    void click_album_details_album_bat_manager_cancel() {
        setBatchMode(false);
    }

    @OnClick(R.id.album_details_album_bat_manager_move)
    void click_album_details_album_bat_manager_move(View view) {
        // The adapter is null until addImageItems has run, so a missing adapter counts as nothing
        // selected.
        ImageGroupAdapter adapter = (ImageGroupAdapter) this.mRecyclerView.getAdapter();
        if (adapter == null) {
            getPageDelegate().showToast("请选择照片");
            return;
        }

        List<Album.ImageItem> selectedItems = adapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            getPageDelegate().showToast("请选择照片");
            return;
        }

        // After a move the list is reloaded from the first page and batch mode is left, which also
        // clears the selection count.
        AlbumUtils.showMoveDialog(this, view, selectedItems, this.album.id, result -> {
            loadImages(true);
            setBatchMode(false);
        });
    }

    @OnClick(R.id.album_details_album_label_manager)
    void click_album_details_album_label_manager() {
        AlbumLabelManagerActivity.buildIntent(this).start();
    }

    @OnClick(R.id.album_details_album_recycle)
    void click_album_details_album_recycle() {
        AlbumRecycleActivity.newIntent(this).start();
    }

    @OnClick(R.id.album_details_album_setting)
    void click_album_details_album_setting() {
        // The edit screen reports deletion through the "delete_album" extra; deleting closes this
        // screen, any other confirmed result reloads the album header.
        getPageDelegate().startIntentRequest(EditAlbumActivity.newIntent(this, this.album), new ActivityResultCallback() {
            @Override
            public void onResult(boolean result, Intent data) {
                if (!result) {
                    return;
                }
                if (data.getBooleanExtra("delete_album", false)) {
                    AlbumDetailsActivity.this.finish();
                    return;
                }
                loadAlbumDetail();
            }
        });
    }

    /**
     * 手机相册容量不足提醒弹框 100M
     */
    void showLowCapacityDialog() {
        // For this exact all_volume value the warning is skipped and picking starts at once.
        if (album.all_volume == 314572800) {
            startImagePick();
            return;
        }
        View phoneView = LayoutInflater.from(this).inflate(R.layout.album_capacity_run_out_dialog, null);
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_title)).setText("云盘可用容量不足100M");
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_tips)).setText("可用容量：");
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_remain)).setText(FormatUtils.formatFileSize((long) album.used_volume));
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_total)).setText("/" + FormatUtils.formatFileSize((long) album.all_volume));    //总共
        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.addCustomView(phoneView);
        builder.setCancelDefault("继续上传");
        builder.setMessageDefault("开通会员");
        builder.setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
            @Override
            public void onResult(AlertDialogBuilder dialog, boolean ok) {
                // The cancel button reads "continue uploading", so a negative result still opens
                // the picker; only the confirm button goes to the member center.
                if (!ok) {
                    startImagePick();
                    return;
                }
                needVolumeRefresh = true;  //标记把容量需要刷新了
                MemberCenterActivity.start(getContext());    //跳转开通会员中心
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The album is passed as a JSON string; a missing or empty extra leaves album null and the
        // screen closes before any layout is set.
        String albumItem = this.getIntent().getStringExtra("album_item");
        if (!TextUtils.isEmpty(albumItem)) {
            this.album = GsonUtils.fromJson(albumItem, Album.AlbumItem.class);
        }
        this.albumKey = this.getIntent().getStringExtra("key");

        if (this.album == null) {
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }

        super.setContentView(R.layout.album_act_details);
        // Registered only after the null check, so a screen closed for bad arguments never
        // registers and onDestroy's unregister applies only to the normal path.
        EventBus.getDefault().register(this.getPage());

        // Set by the startImagePick overload of buildDetailsIntent, letting callers open the
        // picker directly on arrival.
        if (this.getIntent().getBooleanExtra("start_image_pick", false)) {
            this.click_album_details_add_images();
        }

        AlbumApi.recordImageVisit(this.album.id, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this.getPage());
    }

    @Subscribe
    public void onEvent(AlbumEvent event) {
        // An updated image triggers a header reload as well as an in-place update;
        // updateImageInList returns the group row index, so the whole date group row is rebound.
        if (event.getCode() == AlbumEvent.UPDATE_IMAGE) {
            loadAlbumDetail();  //重新获取相册详情
            int index = updateImageInList(event.getImageItem());
            if (index >= 0 && this.mRecyclerView.getAdapter() != null) {
                this.mRecyclerView.getAdapter().notifyItemChanged(index);
            }
        } else if (event.getCode() == AlbumEvent.DELETE_IMAGE) {
            removeImage(event.getImageItem());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needVolumeRefresh) {
            loadVolume();   //获取容量大小
        }
    }

    private void setBatchMode(boolean b) {
        // The batch bar and the normal manage bar are mutually exclusive, so one is hidden
        // whenever the other is shown.
        viewHelper.setGone(R.id.album_details_album_bat_manager_layout, !b);
        viewHelper.setGone(R.id.album_details_album_manager_layout, b);
        this.batchMode = b;
        // Leaving batch mode rebinds every row; image rows bound outside batch mode clear their
        // selected flag, so old selections don't come back later.
        if (!batchMode) {
            this.selectedCount = 0;
            this.updateSelectCount();
            RecyclerView.Adapter adapter = this.mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateSelectCount() {
        viewHelper.setText(R.id.album_details_album_bat_manager_select_count, String.valueOf(this.selectedCount));
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // The view helper must exist before refreshHeader, addImageItems and setBatchMode run,
        // since all of them change views through it.
        this.viewHelper = ItemViewHolder.fromActivity(this);
        this.isLoginUser = this.getIntent().getBooleanExtra("is_login_user", true);
        if (!this.getIntent().getBooleanExtra("is_login_user", true)) {
            viewHelper.setGone(android.R.id.button1, true);
        }
        mPullRefreshLayout.setEnableRefresh(true);
        mPullRefreshLayout.setEnableLoadMore(true);
        mPullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadImages(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadImages(true);
            }
        });
        refreshHeader();
        // Passing null sets the empty view or list visibility from the current groups and attaches
        // the group adapter before the first page arrives.
        addImageItems(null);
        loadImages(true);
        loadAlbumDetail();
    }

    //云盘容量已满
    void showCapacityFullDialog() {       //弹出提示框
        // At or above this all_volume value only a plain alert is shown, with no membership offer;
        // smaller totals get the confirm dialog that leads to the member center.
        if (album.all_volume >= 314572800) {
            AlertDialogBuilder builder = AlertDialogBuilder.createAlert(this);
            builder.setTitle("云盘容量已满");
            builder.setAlertText("确定");
            builder.show();
            return;
        }
        View phoneView = LayoutInflater.from(this).inflate(R.layout.album_capacity_run_out_dialog, null);
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_remain)).setText(FormatUtils.formatFileSize((long) album.used_volume));
        ((TextView) phoneView.findViewById(R.id.album_capacity_run_out_dialog_text_total)).setText("/" + FormatUtils.formatFileSize((long) album.all_volume));


        AlertDialogBuilder builder = AlertDialogBuilder.createConfirm(this);
        builder.addCustomView(phoneView);
        builder.setCancelDefault("我再想想");
        builder.setMessageDefault("开通会员");
        builder.setOnConfirmListener(new AlertDialogBuilder.OnConfirmListener() {
            @Override
            public void onResult(AlertDialogBuilder dialog, boolean ok) {
                if (!ok) {
                    return;
                }
                // Marks the volume as stale so onStart reloads it when the user comes back from
                // the member center.
                needVolumeRefresh = true;
                MemberCenterActivity.start(getContext());
            }
        });
        builder.show();
    }

    private void refreshHeader() {
        viewHelper.setGone(android.R.id.button1, !this.isLoginUser);
        viewHelper.setGone(R.id.album_details_album_manager_layout, !isLoginUser);
        // Title carries the image count in brackets, e.g. "Trip(12)".
        viewHelper.setText(R.id.album_details_album_name, album.title + "(" + album.images_number + ")");
        viewHelper.setText(R.id.album_details_album_type, album.album_type_text);
        viewHelper.setText(R.id.album_details_album_browse_count, FormatUtils.formatCount(album.visit_number));
        viewHelper.setText(R.id.album_details_album_comment_count, FormatUtils.formatCount(album.comment_number));
        viewHelper.setText(R.id.album_details_album_good_count, FormatUtils.formatCount(album.like_number));
    }

    private void startImagePick() {
        // The picker takes its image loader from a shared holder, so it is set each time before
        // the picker opens.
        ImageLoaderHolder.getInstance().setImageLoader(new PickerImageLoader());
        final ContextClassHolder holder = AlbumImagePickActivity.buildIntent(this, this.album);
        getPageDelegate().startIntentRequest(holder, new ActivityResultCallback() {
            @Override
            public void onResult(boolean result, final Intent data) {
                if (!result || data == null) {
                    return;
                }

                // The picker may return a different target album; without the extra the current
                // album id is used.
                final int albumId = data.getIntExtra("album_id", album.id);
                final Map<String, List<Album.Label>> labels = new HashMap<String, List<Album.Label>>();
                // Labels come back as JSON mapping each picked file path to its label list;
                // addUploadedItem looks them up by that same path. A parse failure is logged and
                // the upload goes on without labels.
                String json = data.getStringExtra("labels");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        Map<String, List<Album.Label>> map = (Map<String, List<Album.Label>>) GsonUtils.fromJsonWithType(json,
                                new ResultCallback<Map<String, List<Album.Label>>>() {
                                });
                        if (map != null) {
                            labels.putAll(map);
                        }
                    } catch (Exception ex) {
                        Log.e(TAG, "json转换错误", ex);
                    }
                }
                final List<String> selectItems = data.getStringArrayListExtra("selectItems");
                if (CollectionUtils.isEmpty(selectItems)) {
                    return;
                }
                // The OSS client is obtained asynchronously; the upload task is only created and
                // started once the client is ready, and a client error is shown as a toast.
                OssUploader.getInstance(getContext()).withClient(getContext(), new OssUploader.OssClientListener() {
                    @Override
                    public void onClientReady(OSSClient client) {
                        uploadTask = new ImageUploadTask(client, selectItems, albumId, labels);
                        uploadTask.execute();
                    }

                    @Override
                    public void onClientError(String message) {
                        getPageDelegate().showToast(message);
                    }
                });

            }
        });
    }

    /**
     * 获取全部图片（分页）
     *
     * @param refresh 是否刷新
     */
    private void loadImages(boolean refresh) {
        if (refresh) {
            // A refresh restarts paging from the first page; ImageListCallback then clears the
            // existing groups before adding the new page.
            lastImageId = 0;
        }
        getPageDelegate().updateLoadingDialog("", true);
        // The logged-in owner's list uses a form with sort and cursor fields, while other users go
        // through the paged album API that also takes the album key.
        if (this.isLoginUser) {
            AlbumGetAllImageForm param = new AlbumGetAllImageForm();
            param.id_sort = "2";
            param.album_id = String.valueOf(this.album.id);
            param.last_id = lastImageId;
            AlbumApi.listMyImages(param, new ImageListCallback(refresh));
        } else {
            AlbumApi.listAlbumImagesPaged(this.album.id, lastImageId, this.albumKey, new ImageListCallback(refresh));
        }
    }

    /**
     * 获取云盘容量
     */
    private void loadVolume() {
        AlbumApi.getAlbumVolume(new ApiCallback<Album.Volume>(this) {
            @Override
            public void onResponse(boolean success, String message, Album.Volume data) {
                // A failed or empty response leaves needVolumeRefresh true, so the next onStart
                // tries again.
                if (!success || data == null) {
                    return;
                }
                needVolumeRefresh = false;
                album.all_volume = data.all_volume;
                album.used_volume = data.used_volume;
                album.remain_volume = data.remain_volume;
            }
        });
    }

    private void loadAlbumDetail() {
        AlbumApi.getAlbumDetail(this.album.id, this.albumKey, new ApiCallback<Album.AlbumItem>(this) {
            @Override
            public void onResponse(boolean success, String message, Album.AlbumItem data) {
                if (!success) {
                    getPageDelegate().showToast(this.getMessage(message, "获取相册详情失败"));
                    return;
                }
                // The detail response may carry id 0; the previous id is kept then so later calls
                // still address the same album.
                int temp = album.id;
                album = data;
                if (album.id == 0) {
                    album.id = temp;
                }
                refreshHeader();
            }
        });
    }

    /**
     * Returns the index of the group holding the image, not the image's position, or -1 when no
     * group has an image with that id. Only the like flag and labels are copied into the listed
     * item.
     */
    private int updateImageInList(Album.ImageItem image) {
        if (CollectionUtils.isEmpty(this.imageGroups)) {
            return -1;
        }
        int size = this.imageGroups.size();
        for (int i = 0; i < size; i++) {
            Album.ImageGroup group = this.imageGroups.get(i);
            List<Album.ImageItem> imageItems = group.imageItems;
            if (imageItems == null) {
                continue;
            }
            int count = imageItems.size();
            for (int j = 0; j < count; j++) {
                Album.ImageItem item = group.imageItems.get(j);
                if (item.id == image.id) {
                    item.isLike = image.isLike;
                    item.labels = image.labels;
                    return i;
                }
            }
        }
        return -1;
    }

    private void addImageItems(List<Album.ImageItem> items) {
        // With no groups and no new items the empty view replaces the list; any existing group or
        // any incoming item shows the list.
        if (CollectionUtils.isEmpty(this.imageGroups) && CollectionUtils.isEmpty(items)) {
            viewHelper.setGone(R.id.empty_content_view, false);
            viewHelper.setGone(R.id.pull_refresh_layout, true);
        } else {
            viewHelper.setGone(R.id.empty_content_view, true);
            viewHelper.setGone(R.id.pull_refresh_layout, false);
        }

        if (!CollectionUtils.isEmpty(items)) {
            // The last item of each page becomes the cursor for the next load-more request.
            this.lastImageId = items.get(items.size() - 1).id;

            for (Album.ImageItem image : items) {
                boolean find = false;
                // Groups are matched by exact create_date string, by linear search. Items dated A,
                // A, B added to an empty list give a group A with two images and a group B with
                // one; later pages extend existing groups or append new ones at the end.
                for (Album.ImageGroup imageGroup : this.imageGroups) {
                    //把图片放到对应的分组下
                    if (image.create_date.equals(imageGroup.getDateStr())) {
                        find = true;
                        //命中分组
                        imageGroup.imageItems.add(image);
                        break;
                    }
                }

                if (!find) {
                    Album.ImageGroup imageGroup = new Album.ImageGroup(image.create_date);
                    imageGroup.imageItems.add(image);
                    this.imageGroups.add(imageGroup);
                }
            }
        }

        // When bindItems reports the groups were bound to an existing adapter nothing more is
        // done; otherwise a new group adapter is created and kept in groupAdapter for removeImage
        // and selection counting.
        boolean binded = ItemAdapter.bindItems(this.mRecyclerView, this.imageGroups);
        if (binded) {
            return;
        }
        this.mRecyclerView.setAdapter(this.groupAdapter = new ImageGroupAdapter());
    }

    private void removeImage(Album.ImageItem image) {
        int index = -1, groupIndex = -1;
        int size = this.imageGroups.size();
        // Stops at the first group holding an image with the given id; index is reset per group so
        // a miss in one group doesn't carry over.
        for (int i = 0; i < size; i++) {
            Album.ImageGroup group = this.imageGroups.get(i);
            if (CollectionUtils.isEmpty(group.imageItems)) {
                continue;
            }
            index = -1;
            for (int j = 0; j < group.imageItems.size(); j++) {
                Album.ImageItem item = group.imageItems.get(j);
                if (item.id == image.id) {
                    index = j;
                    break;
                }
            }
            if (index >= 0) {
                groupIndex = i;
                break;
            }
        }

        if (index >= 0) {
            Album.ImageGroup group = this.imageGroups.get(groupIndex);
            group.imageItems.remove(index);
            // A group left empty is removed from both the list and the adapter; otherwise only
            // that group row is rebound.
            if (CollectionUtils.isEmpty(group.imageItems)) {
                this.imageGroups.remove(groupIndex);
                this.groupAdapter.notifyItemRemoved(groupIndex);
            } else {
                this.groupAdapter.notifyItemChanged(groupIndex);
            }
        }

        //如果当前为空，需要重新拉取数据
        if (CollectionUtils.isEmpty(this.imageGroups)) {
            loadImages(true);
        }

        //刷新容量大小
        loadAlbumDetail();
    }

    private class ImageGroupAdapter extends ItemAdapter<Album.ImageGroup> {

        ImageGroupAdapter() {
            // Created without items; the group list reaches the adapter through
            // ItemAdapter.bindItems in addImageItems.
            super(R.layout.album_act_details_item, null);
        }

        /**
         * Collects selected images from every group in group order; it is the source both for the
         * move action and for selectedCount.
         */
        private List<Album.ImageItem> getSelectedItems() {
            List<Album.ImageItem> rs = new ArrayList<>();
            if (this.items != null) {
                for (Album.ImageGroup item : this.items) {
                    rs.addAll(item.getSelectedList());
                }
            }
            return rs;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int index, Album.ImageGroup item) {
            if (index <= 0) {
                holder.setGone(R.id.album_details_album_item_date_layout, false);
            }
            holder.setText(R.id.album_details_album_item_date_day, item.getDay());
            holder.setText(R.id.album_details_album_item_date_month, item.getMonth() + "月");
            holder.setText(R.id.album_details_album_item_date_year, item.getYear() + "年");

            RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.album_details_album_item_list);
            // The inner list is rebound when it already has an adapter; otherwise an
            // ImageItemAdapter is created that remembers this group's index for building the
            // viewer list.
            boolean binded = ItemAdapter.bindItems(recyclerView, item.imageItems);
            if (binded) {
                return;
            }

            recyclerView.setAdapter(new ImageItemAdapter(item.imageItems, index));
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so a holder is never
            // reused for a row at a different position.
            return position;
        }
    }

    private class ImageItemAdapter extends ClickItemAdapter<Album.ImageItem> {
        int groupIndex;

        ImageItemAdapter(List<Album.ImageItem> items, int groupIndex) {
            super(R.layout.album_act_details_item_image, items);
            this.groupIndex = groupIndex;
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int index, Album.ImageItem item) {
            // Type 1 shows the thumbnail and type 2 the video cover; the play icon is shown only
            // for type 2.
            if (item.type == 1) {
                holder.loadImage(R.id.album_details_album_image_item_cover, (Object) item.thumbnail_url);
            } else if (item.type == 2) {
                holder.loadImage(R.id.album_details_album_image_item_cover, (Object) item.video_cover);
            }

            if (!batchMode) {
                item.selected = false;
                holder.setGone(R.id.album_details_album_image_check, true);
            } else {
                // In batch mode the check mark follows the item's selected flag; outside it the
                // flag is cleared while binding.
                holder.setGone(R.id.album_details_album_image_check, !item.selected);
            }
            holder.setGone(R.id.album_details_album_image_item_play, item.type != 2);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int index) {
            Album.ImageItem item = getItem(index);
            if (batchMode) {
                item.selected = !item.selected;
                // The count is recomputed across all groups rather than adjusted by one, so it
                // always matches what getSelectedItems returns.
                selectedCount = groupAdapter.getSelectedItems().size();
                updateSelectCount();
                notifyItemChanged(index);
                return;
            }

            // Outside batch mode all groups are flattened into one list for the viewer, and start
            // is this group's offset plus the clicked index. With groups of 3 and 5 images,
            // clicking index 2 in the second group gives start 3 + 2 = 5.
            List<Album.ImageItem> rs = new ArrayList<>();
            int start = 0;
            int size = imageGroups.size();
            for (int i = 0; i < size; i++) {
                Album.ImageGroup group = imageGroups.get(i);
                if (group.imageItems == null) {
                    continue;
                }

                if (i == this.groupIndex) {
                    start = rs.size() + index;
                }
                rs.addAll(group.imageItems);
            }

            AlbumImageDetailsActivity.createIntent(AlbumDetailsActivity.this.getContext(), rs, start, isLoginUser).start();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

    /**
     * Each overload sets a different set of extras; onCreate and onContentReady fall back to no
     * key, no auto-pick and a logged-in user when one is absent.
     */
    public static ContextClassHolder buildDetailsIntent(Context context, Album.AlbumItem album) {
        ContextClassHolder holder = new ContextClassHolder(context, AlbumDetailsActivity.class);
        holder.putExtra("album_item", GsonUtils.toJson(album));
        return holder;
    }


    public static ContextClassHolder buildDetailsIntent(Context context, boolean startImagePick, Album.AlbumItem album) {
        ContextClassHolder holder = new ContextClassHolder(context, AlbumDetailsActivity.class);
        holder.putExtra("album_item", GsonUtils.toJson(album));
        holder.putExtra("start_image_pick", startImagePick);
        return holder;
    }

    public static ContextClassHolder buildDetailsIntent(Context context, Album.AlbumItem album, boolean isLoginUser) {
        ContextClassHolder holder = new ContextClassHolder(context, AlbumDetailsActivity.class);
        holder.putExtra("album_item", GsonUtils.toJson(album));
        holder.putExtra("is_login_user", isLoginUser);
        return holder;
    }

    public static ContextClassHolder buildDetailsIntent(Context context, Album.AlbumItem album, boolean isLoginUser, String key) {
        ContextClassHolder holder = new ContextClassHolder(context, AlbumDetailsActivity.class);
        holder.putExtra("album_item", GsonUtils.toJson(album));
        holder.putExtra("is_login_user", isLoginUser);
        holder.putExtra("key", key);
        return holder;
    }

    private class ImageUploadTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * Tag for upload logging, kept apart from the activity's TAG.
         */
        private static final String UPLOAD_TAG = "ImageUploadAsyncTask";

        private AppCompatDialog dialog;
        private ProgressBar progressBar;
        private TextView percentText;

        private AlbumUploadForm uploadForm = new AlbumUploadForm();
        /**
         * Only files whose upload succeeded are added here; their summed sizes feed totalSize for
         * the capacity check.
         */
        private List<AlbumUploadForm.UploadImageItem> uploadedItems = new ArrayList<>();

        private List<String> filePaths;
        private OSSClient ossClient;
        private String bucket;
        private String baseUrl;

        /**
         * Running total of uploaded bytes as reported by each built upload item; compared against
         * the album's remaining volume after each file.
         */
        private long totalSize = 0;

        Map<String, List<Album.Label>> labels;

        ImageUploadTask(OSSClient ossClient, List<String> filePaths, int albumId, Map<String, List<Album.Label>> labels) {
            this.ossClient = ossClient;
            this.bucket = OssUploader.getInstance(getContext()).getBucket();
            this.baseUrl = OssUploader.getInstance(getContext()).getEndpoint();
            this.uploadForm.id = albumId;
            // The paths are copied into a new list owned by the task.
            this.filePaths = new ArrayList<String>(filePaths);
            this.labels = labels;
            if (this.labels == null) {
                this.labels = new HashMap<>();
            }
        }

        @Override
        protected void onPreExecute() {
            this.dialog = new AppCompatDialog(getContext());
            this.dialog.setContentView(R.layout.album_image_upload_dialog);
            // The dialog cannot be dismissed by the user; it closes only in onPostExecute or the
            // upload callback.
            this.dialog.setCancelable(false);
            this.dialog.setCanceledOnTouchOutside(false);
            ((TextView) this.dialog.findViewById(R.id.album_image_upload_dialog_loading)).setText(String.valueOf(this.filePaths.size()));
            this.progressBar = this.dialog.findViewById(R.id.album_image_upload_dialog_progress_bar);
            // Progress counts files, not bytes: the maximum is the number of files and each step
            // is one file started.
            this.progressBar.setMax(this.filePaths.size());
            this.progressBar.setProgress(0);
            this.percentText = this.dialog.findViewById(R.id.album_image_upload_dialog_percent);
            this.dialog.show();
            fitDialogSize(this.dialog);
        }

        private void fitDialogSize(Dialog dialog) {
            DisplayMetrics metrics = AlbumDetailsActivity.this.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // Width is the screen width minus 45 dp on each side; with 1080 px and dpToPx(45)
            // giving 135, that is 1080 - 270 = 810 px.
            lp.width = metrics.widthPixels - getPageDelegate().dpToPx(45.0F) * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lp);
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            int size = this.filePaths.size();
            // Status 1 means every file finished, 0 that at least one file failed (later successes
            // do not reset it) and 2 that the remaining volume was used up and the loop stopped
            // early.
            int status = 1;
            for (int i = 0; i < size; i++) {
                try {
                    // Progress is published before the upload starts, so with four files the bar
                    // reads 1 of 4 while the first file is still uploading.
                    super.publishProgress(i + 1);

                    String filePath = this.filePaths.get(i);
                    String dir = String.valueOf(album.id);
                    String fileName = FileUtil.generateFileName();
                    // The object key is album/<album id>/<generated name>.<extension>, with the
                    // extension chosen for image or video files; the public URL is the endpoint
                    // followed by that key.
                    String objectKey = String.format("album/%s/%s." + AlbumUtils.extensionFor(filePath, AlbumUtils.isImageFile(filePath)), dir, fileName);

                    PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
                    PutObjectResult result = this.ossClient.putObject(put);

                    String url = this.baseUrl + objectKey;

                    Log.d(UPLOAD_TAG, "PutObject -> UploadSuccess");
                    Log.d(UPLOAD_TAG, "ETag  -> " + result.getETag());
                    Log.d(UPLOAD_TAG, "RequestId  -> " + result.getRequestId());
                    Log.d(UPLOAD_TAG, "Url -> " + url);

                    this.addUploadedItem(filePath, url);

                    // Checked after each successful upload; once the uploaded total reaches the
                    // remaining volume the rest of the files are skipped and status 2 leads to the
                    // full dialog after the server accepts the batch.
                    if (album.remain_volume <= totalSize) {
                        status = 2;
                        break;
                    }
                } catch (Exception ex) {
                    Log.e(UPLOAD_TAG, "图片处理失败", ex);
                    status = 0;
                }
            }
            return status;
        }

        private void addUploadedItem(String filePath, String fileUrl) {
            AlbumUploadForm.UploadImageItem item = AlbumUtils.buildUploadItem(getContext(), filePath, fileUrl);

            // Labels are looked up by the file's path; a path with no entry passes null to
            // joinLabelIds.
            List<Album.Label> labels = this.labels.get(filePath);
            String labelIds = AlbumUtils.joinLabelIds(labels);
            item.label = labelIds;

            totalSize += item.size;

            this.uploadedItems.add(item);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            this.progressBar.setProgress(values[0]);
            this.updatePercentText();
        }

        private void updatePercentText() {
            // The ratio is taken in float before scaling so integer division doesn't floor it to
            // zero; 3 of 4 files gives 0.75 * 100 = 75%.
            int percent = (int) ((float) this.progressBar.getProgress() / this.progressBar.getMax() * 100);
            this.percentText.setText(percent + "%");
        }

        @Override
        protected void onPostExecute(final Integer result) {
            // If nothing uploaded, the server is not called and the dialog closes with a failure
            // toast.
            if (this.uploadedItems.isEmpty()) {
                if (this.dialog != null) this.dialog.dismiss();
                getPageDelegate().showToast("图片上传失败");
                return;
            }

            // All uploaded items are sent in one request as a JSON array; the dialog stays up
            // until that request answers.
            this.uploadForm.images = GsonUtils.toJson(this.uploadedItems);
            AlbumApi api = null;
            api.uploadImages(this.uploadForm, new ApiCallback<Object>(getPage()) {
                @Override
                public void onResponse(boolean success, String message, Object data) {
                    if (dialog != null) dialog.dismiss();
                    if (!success) {
                        getPageDelegate().showToast(this.getMessage(message, "图片上传失败"));
                        return;
                    }
                    getPageDelegate().showToast("上传成功");
                    // After success both the list, from its first page, and the header counts are
                    // reloaded.
                    loadImages(true);
                    loadAlbumDetail();
                    if (result == 2) {  //容量已用完
                        showCapacityFullDialog();    //弹出提示框
                    }
                }
            });
        }
    }

    private class ImageListCallback extends ApiCallback<List<Album.ImageItem>> {
        private boolean refresh;

        private ImageListCallback(boolean refresh) {
            super(AlbumDetailsActivity.this);
            this.refresh = refresh;
        }

        @Override
        public void onResponse(boolean success, String message, List<Album.ImageItem> data) {
            // Loading dialog and both refresh indicators are ended before the success check, so
            // they stop on failure too; a failed page leaves the current list unchanged.
            getPageDelegate().updateLoadingDialog(null, true);
            mPullRefreshLayout.finishLoadMore();
            mPullRefreshLayout.finishRefresh();
            if (!success) {
                getPageDelegate().showToast(this.getMessage(message, "获取相册图片失败"));
                return;
            }
            // Clearing here rather than in loadImages keeps the old list on screen until the new
            // first page arrives.
            if (refresh) {
                imageGroups.clear();
            }
            addImageItems(data);

            // An empty load-more page only shows a toast; addImageItems still runs and leaves the
            // cursor unchanged.
            if (!refresh && CollectionUtils.isEmpty(data)) {
                getPageDelegate().showToast("没有更多数据了");
            }
        }
    }
}
