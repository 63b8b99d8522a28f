/*
 * Feeds a list of `NewWordModel` rows whose string `getType()` holds a `WordType` ordinal. That
 * number becomes the view type, picks the layout in `getLayoutResId`, and picks the binder in
 * `onBindItemWithPayloads`. Voice-playback payloads update only the audio widgets, and any other
 * bind runs the full type-specific binder. Child-view callbacks route into `handleRefreshEvent`,
 * which edits the shared `items` list, sometimes after a server request, and then notifies the
 * changed rows. Clicks open detail screens chosen by the same type string.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.StoreCouponApi;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.listener.ActivityHost;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.LikeUsers;
import app.model2.NewWordComment;
import app.model2.NewWordModel;
import app.model2.ReceiveCouponModel;
import app.model2.Topic;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.model2.WorldVoice;
import app.model2.event.word.WordRefreshEvent;
import app.ui.ActDiscoverVideo;
import app.ui.ActTopicDetail;
import app.ui.album.AlbumDetailsActivity;
import app.ui.coupon.CouponDetailActivity;
import app.ui.coupon.NearbyCouponActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.CollectionUtils;
import app.util.Consumers;
import app.util.ScreenUtils2;
import app.util.UserProfileManager;
import app.util.WorldItemUtils;
import app.util.album.AlbumSpacingDecoration;
import app.util.view.WordPhotoView;
import app.util.view.WorldBottomView;
import app.util.view.WorldCommentView;
import app.util.view.WorldForwardView;
import app.util.view.WorldHeadView;
import app.util.view.WorldPicView;
import app.util.view.WorldVideoView;
import app.view.AudioRecordView;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

public class WordListAdapter extends VoicePlaybackAdapter<NewWordModel> {

    /**
     * Filter identifiers passed in as `filterType` and forwarded to detail screens; only
     * `TYPE_FRIEND` changes binding here, by adjusting row margins.
     */
    public static String TYPE_WORLD = "world";
    public static String TYPE_FRIEND = "friend";//朋友
    public static String TYPE_FRESH_ALL = "fresh_all";
    public static String TYPE_OTHER_FRIEND = "other_friend";

    private Activity activity;
    private Context context;
    private String filterType;
    private ActivityHost presenter;

    /**
     * The context must be an `Activity`: the cast below throws `ClassCastException` otherwise, and
     * the stored activity is later used to launch the video screen.
     */
    public WordListAdapter(String filterType, ActivityHost presenter, Context context, int resourceId) {
        super(resourceId);
        this.filterType = filterType;
        this.context = context;
        this.presenter = presenter;
        activity = (Activity) context;
    }

    @Override
    public int getItemViewType(int position) {
        // Parses the type string as an int, so a non-numeric type throws `NumberFormatException`.
        // For example, type "4" gives view type 4, which is `WORD_PHOTO`.
        return Integer.valueOf(getItem(position).getType());
    }

    /**
     * Photo rows reuse the shared header, footer, comments and labels, then show fixed caption
     * text and hand the data to `WordPhotoView` with no-op callbacks.
     */
    public void bindPhotoItem(ItemViewHolder holder, int position, NewWordModel item) {
        bindCommonItem(holder, position, item);
        WordPhotoView viewWordPhoto = holder.findView(R.id.wordPhotoView);
        holder.setTextOrHide(R.id.itemWordText, "上传了新照片");
        viewWordPhoto.setVisibility(View.VISIBLE);
        viewWordPhoto.bindItem(item.getData(), position, new RefreshCallback() {
            @Override
            public void onDone() {
            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * Only stops any voice playback running through the superclass; the list contents are left
     * unchanged.
     */
    public void reload() {
        stopPlayback();
    }

    /**
     * Wires the parts shared by every content and photo row: the header, the like/comment footer,
     * the comment preview and the topic labels.
     */
    public void bindCommonItem(ItemViewHolder holder, int position, NewWordModel item) {
        WorldHeadView viewWordHead = holder.findView(R.id.viewWordHead);
        // The header delete callback looks up the row's position when it fires. The refresh
        // callback uses the position captured at bind time.
        viewWordHead.bind(item.getData(), new RefreshCallback() {
            @Override
            public void onDone() {
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) return;
                getItems().remove(current);
                notifyItemRemoved(current);
            }

            @Override
            public void onRefresh() {
                // Reads the follow flag after the header has updated it and broadcasts it to every
                // row by the same user through `handleRefreshEvent`.
                if (getItems().get(position).getData().user.ifFollow == 1) {
                    handleRefreshEvent(position, WordRefreshEvent.WORD_ATTION);
                } else {
                    handleRefreshEvent(position, WordRefreshEvent.WORD_UN_ATTION);
                }
                notifyItemChanged(position);
            }
        });
        WorldBottomView viewWordBottom = holder.findView(R.id.viewWordBottom);
        viewWordBottom.bind(item.getData(), new RefreshCallback() {
            @Override
            public void onDone() {
            }

            @Override
            public void onRefresh() {
                // A footer refresh is treated as a like toggle, which reloads the like users and
                // flips the local like state for this row.
                handleRefreshEvent(position, WordRefreshEvent.WORD_PRISE);
            }
        });
        // Tapping the footer opens the detail screen with type "1", while a tap in the comment
        // preview below passes "0".
        viewWordBottom.setOnClickListener((v) -> {
            String type = "1";
            // 点击数据项
            SmallWordDetailActivity.startWithComment(context, "" + position, filterType, item.getData().id(), type);
        });
        WorldItemWrapper wrapper = new WorldItemWrapper(item.getData());
        // 评论列表
        WorldCommentView viewWordComment =
                holder.findView(R.id.viewWordComment);
        // The comment preview is shown only when the item has at least one comment or like;
        // otherwise it is hidden so recycled rows do not show stale comments.
        if (wrapper.haveCommentOrPrise()) {
            viewWordComment.setVisibility(View.VISIBLE);
            viewWordComment.bind(wrapper, new WorldCommentView.CommentClickListener() {
                @Override
                public void onCommentClick() {
                    String type = "0";
                    SmallWordDetailActivity.startWithComment(context, "" + position, filterType, wrapper.id(), type);

                }
            }, filterType);
        } else {
            viewWordComment.setVisibility(View.GONE);
        }

        RecyclerView recyclerLabels = holder.findView(R.id.labelRecyclerView);
        // Labels appear only when both the raw topics string and the parsed topic list are
        // non-empty. A new label adapter is created on each bind, and every label tap opens that
        // topic's detail screen.
        if (TextUtils.isEmpty(wrapper.topics()) || wrapper.getTopic() == null || wrapper.getTopic().size() <= 0) {
            recyclerLabels.setVisibility(View.GONE);
        } else {
            recyclerLabels.setVisibility(View.VISIBLE);
            recyclerLabels.setNestedScrollingEnabled(false);
            recyclerLabels.setAdapter(new ClickItemAdapter<Topic>(R.layout.item_word_labe) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, Topic item) {
                    holder.setText(R.id.tvLabe, "" + item.name);
                    holder.findView(R.id.tvLabe).setOnClickListener((v) -> {
                        ActTopicDetail.newIntent(context, item).start();
                    });
                    holder.itemView.setOnLongClickListener(this);
                }

                @Override
                public void onItemClick(View v, ItemViewHolder holder, int position) {
                }

            });

            ItemAdapter.bindItems(
                    recyclerLabels,
                    wrapper.getTopic()
            );
        }
    }

    /**
     * Forwarded items hide the voice, picture and video views, show the forward comment and
     * delegate to `bindForwardItem`. Original items show voice, text and then either video or
     * pictures.
     */
    public void bindContentItem(ItemViewHolder holder, int position, NewWordModel item) {
        bindCommonItem(holder, position, item);
        WorldItemWrapper wrapper = new WorldItemWrapper(item.getData());
        // 转发
        if (item.getData().isForward) {
            holder.findView(R.id.wordForwardView).setVisibility(View.VISIBLE);
            holder.findView(R.id.item_world_voice).setVisibility(View.GONE);
            holder.findView(R.id.viewWordPic).setVisibility(View.GONE);
            holder.findView(R.id.viewWordVideo).setVisibility(View.GONE);
            holder.setTextOrHide(R.id.itemWordText, item.getData().forwardComment);
            bindForwardItem(holder, position, item.getData().forwardInfo);
        } else { // 原创
            holder.findView(R.id.wordForwardView).setVisibility(View.GONE);

            // The lambda hides the voice row when handed null; otherwise it resets the play icon,
            // shows the duration in seconds and starts playback for this position on tap.
            Consumers.acceptWith(wrapper.voice(), (voice) -> {
                holder.setGone(R.id.item_world_voice, voice == null);
                if (voice != null) {
                    holder.loadImageWithPlaceholder(R.id.ivWorldPlay, R.mipmap.voice_icon_play_default, R.mipmap.voice_icon_play_default);
                    holder.setText(R.id.item_world_voice_hint, voice.duration + "s");
                    ImageView ivPlay = holder.findView(R.id.ivWorldPlay);
                    holder.findView(R.id.item_world_voice).setOnClickListener((_v) -> {
                        super.playVoiceWithIcon(wrapper.voice(), position, ivPlay);
                    });
                }
            });

            // Both branches cap the text at four lines; the branches differ only in whether the
            // picture and video views are hidden.
            if (wrapper.hasNoVideoOrImage()) { // 无图或者无视频是只显示文字，默认四行
                holder.findView(R.id.viewWordPic).setVisibility(View.GONE);
                holder.findView(R.id.viewWordVideo).setVisibility(View.GONE);
                holder.setTextOrHide(R.id.itemWordText, wrapper.getContent());
                TextView itemWordText = holder.findView(R.id.itemWordText);
                itemWordText.setMaxLines(4);
            } else {
                holder.setTextOrHide(R.id.itemWordText, wrapper.getContent());
                TextView itemWordText = holder.findView(R.id.itemWordText);
                itemWordText.setMaxLines(4);
                // Video takes priority: an item with video hides the picture grid even if it also
                // has images.
                holder.findView(R.id.viewWordPic).setVisibility(wrapper.hasVideo() ? View.GONE : View.VISIBLE);
                holder.findView(R.id.viewWordVideo).setVisibility(wrapper.hasVideo() ? View.VISIBLE : View.GONE);
                if (wrapper.hasVideo()) {
                    WorldVideoView viewWordVideo = holder.findView(R.id.viewWordVideo);
                    viewWordVideo.bind(wrapper, () -> {
                        // Builds the video list from every row currently loaded, passes the total
                        // row count, and passes this item's index within that video list, found by
                        // `indexId`, so the player opens at the tapped video.
                        ActivityIntent intent = ActDiscoverVideo.newIntent(activity, WorldItemUtils.resolveVideoItems(WorldItemUtils.newWordVideoItems(getItems())), getItems().size() + "", "1", WorldItemUtils.indexOfItem(item.getData().indexId, WorldItemUtils.resolveVideoItems(WorldItemUtils.newWordVideoItems(getItems()))) + "", "");
                        intent.putInt("position", position);
                        intent.start();
                    });
                } else {
                    // 无视频时显示图片
                    WorldPicView worldPicView =
                            holder.findView(R.id.viewWordPic);
                    worldPicView.setData(wrapper);
                }
            }
        }
    }

    /**
     * `WORD_PIC`, `WORD_VIDEO` and `WORD_TEXT` share one layout, and photo and coupon rows get
     * their own. `NULL` and all the ADV types fall through to the last layout; for example, view
     * type 5 gives the coupon layout.
     */
    @Override
    public int getLayoutResId(int viewType) {
        if (viewType == WordType.WORD_PIC.ordinal()) {
            return R.layout.item_word_samll_word;
        } else if (viewType == WordType.WORD_VIDEO.ordinal()) {
            return R.layout.item_word_samll_word;
        } else if (viewType == WordType.WORD_TEXT.ordinal()) {
            return R.layout.item_word_samll_word;
        } else if (viewType == WordType.WORD_PHOTO.ordinal()) {
            return R.layout.item_word_samll_word_photo;
        } else if (viewType == WordType.WORD_COUPON.ordinal()) {
            return R.layout.item_world_coupon;
        }

        return R.layout.item_word_samll_word_other;
    }

    /**
     * `PLAYING` is checked before `STOP`, so a payload list holding both is treated as playing.
     * Empty or unrelated payloads fall through to a full bind.
     */
    @Override
    public void onBindItemWithPayloads(ItemViewHolder holder, int position, NewWordModel item, List payloads) {
        if (CollectionUtils.contains(payloads, PlaybackState.PLAYING)) {
            AudioRecordView item_world_voice_wave = holder.findView(R.id.item_world_voice_wave);
            TextView item_world_voice_hint = holder.findView(R.id.item_world_voice_hint);
            ImageView imageView = holder.findView(R.id.imageView);
            holder.loadImageWithPlaceholder(R.id.ivWorldPlay, R.mipmap.voice_icon_play_selected, R.mipmap.voice_icon_play_selected);
            // Only the wave, hint and icon views are updated here, so progress ticks avoid
            // rebinding the whole row.
            super.updateVoiceProgressWithIcon(item_world_voice_wave, item_world_voice_hint, imageView);

        } else if (CollectionUtils.contains(payloads, PlaybackState.STOP)) {
            WorldItemWrapper wrapper = new WorldItemWrapper(item.getData());
            WorldVoice voice = wrapper.voice();
            if (voice != null) {
                AudioRecordView item_world_voice_wave = holder.findView(R.id.item_world_voice_wave);
                // On stop, the wave volume is zeroed and the hint is reset to the full duration; a
                // row without voice is left untouched.
                item_world_voice_wave.setVol(0);
                holder.setText(R.id.item_world_voice_hint, voice.duration + "s");
                holder.loadImageWithPlaceholder(R.id.ivWorldPlay, R.mipmap.voice_icon_play_default, R.mipmap.voice_icon_play_default);
            }
        } else {
            // Assumes `rlTops` is the row root laid out directly by the RecyclerView; the cast
            // fails otherwise. In the friend feed the first row has no top margin and every later
            // row gets 5dp.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((LinearLayout) holder.findView(R.id.rlTops)).getLayoutParams();
            if (filterType.equals(WordListAdapter.TYPE_FRIEND)) {
                if (position == 0) {
                    layoutParams.setMargins(0, 0, 0, 0);
                } else {
                    int prise = ScreenUtils2.dpToPx(context, 5.0F);
                    layoutParams.setMargins(0, prise, 0, 0);
                }
            }
            // Types outside 1 to 5 get only the margin handling and no content binding. Coupon
            // rows get no row click listener, so `onItemClick` is never reached for them.
            if (item.getType().equals("" + WordType.WORD_PIC.ordinal()) || item.getType().equals("" + WordType.WORD_TEXT.ordinal()) || item.getType().equals("" + WordType.WORD_VIDEO.ordinal())) {
                bindContentItem(holder, position, item);
                holder.findView(R.id.rlTops);
                holder.itemView.setOnClickListener(this);
            } else if (item.getType().equals("" + WordType.WORD_PHOTO.ordinal())) {
                bindPhotoItem(holder, position, item);
                holder.itemView.setOnClickListener(this);
            } else if (item.getType().equals("" + WordType.WORD_COUPON.ordinal())) {
                bindCouponItem(holder, position, item);
            }
        }
    }

    /**
     * Content rows open the detail screen directly. Photo rows first fetch the album, using the
     * first image's `album_id`, which is parsed as an int and requires at least one image.
     */
    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {
        NewWordModel item = this.getItem(position);
        if (item.getType().equals("" + WordType.WORD_PIC.ordinal()) || item.getType().equals("" + WordType.WORD_TEXT.ordinal()) || item.getType().equals("" + WordType.WORD_VIDEO.ordinal())) {
            SmallWordDetailActivity.start(context, "" + position, filterType, item.getData().id());
        } else if (item.getType().equals("" + WordType.WORD_PHOTO.ordinal())) {
            AlbumApi.getAlbumDetail(Integer.valueOf(item.getData().images.get(0).album_id), "", new ApiCallback<Album.AlbumItem>(this) {

                @Override
                public void onResponse(boolean isSuccess, String message, Album.AlbumItem result) {
                    // A failed fetch shows a toast and opens nothing. On success the last argument
                    // tells the details screen whether the poster is the current user.
                    if (!isSuccess) {
                        ToastUtils.show(context, "无权限访问");
                        return;
                    }
                    ContextClassHolder intent = AlbumDetailsActivity.buildDetailsIntent(context, result, item.getData().user.id.equals(UserProfileManager.getUserId()));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * An out-of-range position or a null list makes every event a no-op. Delete removes the row at
     * once; the other event ids either reload data for the row or update follow state across rows.
     */
    public void handleRefreshEvent(int position, int eventId) {
        if (position < 0 || items == null || position >= items.size()) return;
        if (eventId == WordRefreshEvent.WORD_DELETE) {
            items.remove(position);
            notifyItemRemoved(position);
        } else if (eventId == WordRefreshEvent.WORD_COMMINT) {
            // Only content rows (type "1") and photo rows (type "2") can be reloaded; any other
            // row type returns before the loading indicator is shown, so it is never left on.
            String type = "";
            if (items.get(position).getType().equals("" + WordType.WORD_PIC.ordinal()) || items.get(position).getType().equals("" + WordType.WORD_VIDEO.ordinal()) || items.get(position).getType().equals("" + WordType.WORD_TEXT.ordinal())) {
                type = "1";
            } else if (items.get(position).getType().equals("" + WordType.WORD_PHOTO.ordinal())) {
                type = "2";
            } else {
                return;
            }

            // The loading indicator is shown with an empty message and cleared with null in the
            // callback, on success or failure.
            presenter.showLoading("");
            ApiRequests.loadNewWordComments(items.get(position).getData().id(), type, 1, 1, new ApiCallback<List<NewWordComment>>(null) {
                @Override
                public void onResponse(boolean isSuccess, String message, List<NewWordComment> result) {
                    presenter.showLoading(null);
                    if (isSuccess) {
                        if (result != null && result.size() > 0) {
                            // The total comment count comes from the first returned comment's
                            // `total_count`; an empty or null result resets the count to 0 and
                            // clears the preview list.
                            items.get(position).getData().countComment = Integer.valueOf(result.get(0).total_count);
                            items.get(position).getData().comment_list = result;
                        } else {
                            items.get(position).getData().countComment = 0;
                            items.get(position).getData().comment_list = null;
                        }
                        notifyItemChanged(position);

                    }
                }
            });

        } else if (eventId == WordRefreshEvent.WORD_PRISE) {

            String type = "";
            if (items.get(position).getType().equals("" + WordType.WORD_PIC.ordinal()) || items.get(position).getType().equals("" + WordType.WORD_VIDEO.ordinal()) || items.get(position).getType().equals("" + WordType.WORD_TEXT.ordinal())) {
                type = "1";
            } else if (items.get(position).getType().equals("" + WordType.WORD_PHOTO.ordinal())) {
                type = "2";
            } else {
                return;
            }

            presenter.showLoading("");
            ApiRequests.loadLikeUsers(items.get(position).getData().id(), type, 1, 1, new ApiCallback<List<LikeUsers>>(null) {
                @Override
                public void onResponse(boolean isSuccess, String message, List<LikeUsers> result) {
                    presenter.showLoading(null);
                    if (isSuccess) {
                        if (result != null && result.size() > 0) {
                            items.get(position).getData().like_users = result;
                        } else {
                            items.get(position).getData().like_users = null;
                        }
                        // Like state flips locally only after a successful reload. For example,
                        // `ifFavor` 1 with `countLike` 3 becomes `ifFavor` 0 with `countLike` 2,
                        // and a failed request leaves both unchanged.
                        if (items.get(position).getData().ifFavor == 1) {
                            items.get(position).getData().ifFavor = 0;
                            items.get(position).getData().countLike = items.get(position).getData().countLike - 1;
                        } else {
                            items.get(position).getData().ifFavor = 1;
                            items.get(position).getData().countLike = items.get(position).getData().countLike + 1;
                        }
                        notifyItemChanged(position);

                    }
                }
            });

        } else if (eventId == WordRefreshEvent.WORD_ATTION) {
            // Follow changes apply to every row by the same user, not just the tapped one. If that
            // user authored rows 2 and 7, both get `ifFollow` = 1 and are rebound.
            for (int i = 0; i < items.size(); i++) {
                WorldItem item = items.get(i).getData();
                if (item.user() != null && item.user().id() != null) {
                    if (item.user().id().equals(getItem(position).getData().user().id())) {
                        item.user().ifFollow = 1;
                        notifyItemChanged(i);
                    }
                }
            }
        } else if (eventId == WordRefreshEvent.WORD_UN_ATTION) {
            // Mirrors the follow loop with `ifFollow` = 0; rows with a null user or null user id
            // are skipped.
            for (int i = 0; i < items.size(); i++) {
                WorldItem item = items.get(i).getData();
                if (item.user() != null && item.user().id() != null) {
                    if (item.user().id().equals(getItem(position).getData().user().id())) {
                        item.user().ifFollow = 0;
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Lays out the coupons as a four-column grid in the row's nested list; the layout must already
     * set a `GridLayoutManager` or the cast fails.
     */
    public void bindCouponItem(ItemViewHolder holder, int position, NewWordModel item){

        RecyclerView couponRv = holder.findView(R.id.world_item_coupon_list);

        GridLayoutManager layoutManager = (GridLayoutManager) couponRv.getLayoutManager();
        layoutManager.setSpanCount(4);

        // The spacing decoration is added only once per recycled list; adding it on every bind
        // would stack the spacing.
        if (couponRv.getItemDecorationCount() == 0) {
            couponRv.addItemDecoration(new AlbumSpacingDecoration(4, ScreenUtils2.dpToPx(holder.itemView.getContext(), 5.0F), false));
        }
        couponRv.setNestedScrollingEnabled(false);

        couponRv.setAdapter(new BaseRecyclerAdapter<WorldItem.CouponContent>(R.layout.item_world_coupon_item, item.getData().coupons) {
            @Override
            public void onBindItem(ViewHolder holder, int index, WorldItem.CouponContent content) {
                holder.setText(R.id.world_item_coupon_item_store_name, content.store_name);
                holder.setText(R.id.world_item_coupon_item_title, content.coupon_title);
                // The receive and done buttons are mutually exclusive, based on whether the coupon
                // counts as received.
                holder.setGone(R.id.world_item_coupon_item_receive_btn, content.isReceive());
                holder.setGone(R.id.world_item_coupon_item_ok_btn, !content.isReceive());
                holder.setOnClick(R.id.world_item_coupon_item_receive_btn, v -> {
                    Context context = holder.itemView.getContext();
                    // Passes the outer feed position, not the coupon index, so after receiving,
                    // the whole feed row is rebound.
                    receiveCoupon(context, content, position);

                });
                holder.itemView.setOnClickListener(v -> {
                    CouponDetailActivity.start(v.getContext(), content.coupon_id);
                });
            }
        });

        holder.setOnClick(R.id.world_item_coupon_more, v -> {
            // Casts the row's context to `Activity`, so the "more" button relies on the row being
            // hosted in an activity.
            NearbyCouponActivity.start((Activity) holder.itemView.getContext());
        });


    }

    /**
     * The callback exits when `isFinished()` reports true. On success it marks the coupon status
     * locally and rebinds the feed row, which rebuilds the coupon grid from the updated object.
     */
    private void receiveCoupon(Context context, WorldItem.CouponContent coupon, int position) {
        StoreCouponApi.receiveCoupon(coupon.coupon_id, null, new ApiCallback<ReceiveCouponModel>(context) {

            @Override
            public void onResponse(boolean isSuccess, String message, ReceiveCouponModel result) {
                if (isFinished()) {
                    return;
                }
                if (!isSuccess) {
                    ToastUtils.show(context, "领取失败");
                    return;
                }
                ToastUtils.show(context, "领取成功");
                coupon.coupon_status = "1";

                notifyItemChanged(position);
            }
        });
    }

    /**
     * Shows the forwarded post's view and binds the inner item with no-op callbacks and the
     * current filter type.
     */
    public void bindForwardItem(ItemViewHolder holder, int position, WorldItem item) {
        WorldForwardView wordForwardView =
                holder.findView(R.id.wordForwardView);
        wordForwardView.setVisibility(View.VISIBLE);
        wordForwardView.bind(item, new RefreshCallback() {
            @Override
            public void onDone() {
            }

            @Override
            public void onRefresh() {

            }

        }, this.filterType);
    }

    /**
     * Constant order is the type mapping: each ordinal is the number stored in the item's type
     * string, so reordering or inserting constants changes which layout and binder every row gets.
     */
    enum WordType {
        NULL,
        WORD_PIC,
        WORD_VIDEO,
        WORD_TEXT,
        WORD_PHOTO,
        WORD_COUPON,
        ADV_FRIEND,
        ADV_PIC,
        ADV_VIDEO,
        _ADV_OTHER
    }
}
