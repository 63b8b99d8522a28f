/*
 * Shows one feed video page inside a ViewPager2, with its author, counts, topics, an optional ad
 * badge and like, comment, share and follow actions. onContentReady binds the views from `item`
 * and starts loading the video. The first qualifying onResume fetches fresh details, and each
 * response replaces `item` and rebinds the page. onResume and onPause call updatePlayback, which
 * starts or pauses the player unless the user has paused it, shown by a visible `dv_play` icon.
 * View clicks, taps from the ClickView overlay and the long-press dialog all funnel into
 * onActionClick, which picks the action by view id.
 */
package app.ui.video;

import app.adapter.TopicAddressAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.dialog.FragmentHostDialog;
import app.adapter2.ItemViewHolder;
import app.ui.comment.VideoCommentDialog;
import app.ui.chat.conversation.PrivateChatDelegate;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.component.ClickView;
import app.component.FavorLayout;
import app.component.PlayVideoView;
import app.model2.AdvInWorld;
import app.model2.BaseUser;
import app.model2.Download;
import app.model2.FollowForm;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.VideoPlayInfoModel;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.ui.ActDownload;
import app.ui.ActHome;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.coupon.PublicShareActivity;
import app.util.NetWorkChangReceiver;
import app.util.SmallWorldChangeReceiver;
import app.util.FriendRouter;
import app.util.DefaultAvatarUtil;
import app.util.TabConfig;
import app.util.HomeTab;
import app.util.WorldItemActions;
import app.util.ImageUtils;
import app.util.UserProfileManager;
import app.util.FormatUtils;
import app.util.ToastHelper;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import app.util.share.VideoShare;
import app.util.videoplay.VideoPlayManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

/**
 * Implements both listener interfaces so every bound view and the gesture overlay report back to
 * this fragment.
 */
public class VideoDetailFragment extends BaseFragment implements View.OnClickListener, ClickView.OnGestureListener {

    /**
     * Ad shown behind the red-pack views. It stays null unless loadAdvert got an ad with a
     * non-null orderId, and while null those views stay hidden.
     */
    AdvInWorld advert;
    ItemViewHolder views;
    private NetWorkChangReceiver networkReceiver;
    /**
     * Cleared on the first resume that passes the tab check, so the detail fetch and the automatic
     * comment opening happen once per instance.
     */
    boolean firstLoad = true;
    /**
     * 0 means not requested or the last request failed, 1 means a request is in flight, and 2
     * means it succeeded. loadWorldDetail asks for an ad only in state 0.
     */
    int advState;
    /**
     * Guards the unregisterReceiver call in onDestroy.
     */
    private boolean receiverRegistered = false;
    /**
     * Current feed entry. onSaveInstanceState saves it and onCreate restores it, and every detail
     * response replaces it.
     */
    WorldItem item;
    FragmentStateAdapter adapter;
    String source;
    ImageView followIcon;
    private LottieAnimationView followAnim;
    VideoCommentDialog commentPanel;
    List<WorldItem> items;
    /**
     * This page's index, compared with pager.getCurrentItem() in initVideo to decide autoplay.
     */
    private int position;
    ViewPager2 pager;
    /**
     * When true, isOwner returns true without comparing user ids.
     */
    boolean ownerChecked;
    PlayVideoView videoView;
    /**
     * Set by the player's onPrepared. Until then single taps do nothing and initVideo may call
     * play again.
     */
    boolean prepared;
    /**
     * True between a qualifying onResume and onPause. updatePlayback reads it to choose start or
     * pause.
     */
    boolean resumed;

    /**
     * Used when the framework recreates the fragment. `item` then comes from the saved state in
     * onCreate, and `pager` stays null.
     */
    public VideoDetailFragment() {
    }

    /**
     * The adapter, list, position and pager are kept so a delete can remove this entry from the
     * feed and autoplay can check whether this page is showing.
     */
    public VideoDetailFragment(WorldItem item, String source, int position, FragmentStateAdapter adapter, List<WorldItem> items, ViewPager2 pager) {
        this.item = item;
        this.adapter = adapter;
        this.source = source;
        this.position = position;
        this.items = items;
        this.pager = pager;
    }

    public String getSource() {
        return source;
    }

    @Override
    public void onCreate(Bundle savedInst) {
        super.onCreate(savedInst);
        // Only restores when no item came through the constructor.
        if (item == null && savedInst != null) {
            item = GsonUtils.fromJson(savedInst.getString("json"), WorldItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the DV theme layered over the activity so the video layout gets its own
        // styling.
        inflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), R.style.DV));
        final View contentView = inflater.inflate(R.layout.f_discover_video, container, false);
        setContentView(contentView);

        return contentView;
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // `views` must exist before bindItem and loadVideo, because both read views through it.
        views = ItemViewHolder.fromView(getContentView());
        bindItem(item);
        loadVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity atc = super.getActivity();
        if (atc instanceof ActHome) {
            TabConfig lc = ((ActHome) atc).getSelectedTab();
            // The empty branch means carry on. Inside ActHome with another tab selected, the
            // method returns early, so `resumed` stays false and nothing plays behind the other
            // tab.
            if (lc == null || lc.tab.iconRes == HomeTab.VIDEO.iconRes) {
            } else {
                return;
            }
        }
        resumed = true;
        if (firstLoad) {
            firstLoad = false;
            loadWorldDetail();
            // A flag set by the second comment button. Clicking `dv_comment` goes through onClick
            // and onActionClick to open the comment panel.
            if (item.todoComment) {
                views.findView(R.id.dv_comment).performClick();
            }
        }
        updatePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updatePlayback();
    }

    /**
     * A visible `dv_play` icon marks a manual pause, so resume and pause leave the player as the
     * user left it. When resumed and no player exists yet, loadVideo builds one through initVideo.
     */
    private void updatePlayback() {
        View ic = views.findView(R.id.dv_play);
        if (ic.getVisibility() == View.VISIBLE) {
            return;
        }
        if (resumed) {
            if (videoView != null) {
                videoView.startPlaying();
            } else {
                loadVideo();
            }
            ic.setVisibility(View.GONE);
        } else {
            if (videoView != null) {
                videoView.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Player is stopped before release.
        super.onDestroy();
        resumed = false;
        if (videoView != null) {
            videoView.stop();
            videoView.release();
        }
        if (receiverRegistered) {
            // Unregisters from the activity, which must still be attached here.
            getActivity().unregisterReceiver(networkReceiver);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        // Stores the item as JSON under "json", the key onCreate reads back.
        super.onSaveInstanceState(out);
        if (item != null) {
            out.putString("json", GsonUtils.toJson(item));
        }

    }

    @Override
    public boolean onSingleTap(MotionEvent event) {
        // Ignored before onPrepared, since the player may not exist or be ready. Otherwise it
        // toggles the play icon and pause/resume, just like the player's own click callbacks.
        if (prepared) {
            View ic = views.findView(R.id.dv_play);
            if (ic.getVisibility() == View.VISIBLE) {
                ic.setVisibility(View.GONE);
                videoView.resume();
            } else {
                ic.setVisibility(View.VISIBLE);
                videoView.pause();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        LongPressDialog longPressDialog = new LongPressDialog(getContext());
        longPressDialog.show();

    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Plays the heart at the touch point. It clicks `dv_collect` only when not yet liked, so a
        // double tap can like but never unlike.
        FavorLayout favor = views.findView(R.id.dv_favor2);
        favor.playFavorAt(event.getX(), event.getY());
        CompoundButton btn = views.findView(R.id.dv_collect);
        if (!btn.isChecked()) {
            btn.performClick();
        }
        return true;
    }

    /**
     * Runs on content ready and again after each detail response, so it resets every listener and
     * label from the given item.
     */
    void bindItem(WorldItem it) {
        Object image = it.getImage();
        views.loadVideoCover(R.id.dv_video_cover, image);
        ClickView clickView = views.findView(R.id.dv_click);
        clickView.setOnGestureListener(this);
        BaseUser user = it.user();
        views.loadImageWithPlaceholder(R.id.dv_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        views.findView(R.id.dv_user_head).setOnClickListener(this);
        followIcon = (ImageView) findView(R.id.iv_user_follow);
        followAnim = (LottieAnimationView) findView(R.id.iv_user_follow1);
        // The follow icon is hidden on the viewer's own posts and when ifFollow is 1. Otherwise it
        // shows.
        if (item != null && item.user() != null) {
            if (item.user().id().equals(UserProfileManager.getUserId())) {
                followIcon.setVisibility(View.GONE);
            } else {
                followIcon.setVisibility(item.user().ifFollow == 1 ? View.GONE : View.VISIBLE);
            }

        }
        views.findView(R.id.iv_user_follow).setOnClickListener(this);
        views.setText(R.id.dv_user_name, user.name);
        views.setText(R.id.dv_count_click, FormatUtils.formatCount(it.countClick));
        views.setText(R.id.dv_content, it.content);
        views.findView(R.id.dv_content).setOnClickListener(this);
        RecyclerView topicView = views.findView(R.id.dv_topics);
        topicView.setAdapter(new TopicAddressAdapter(it, true));
        // Ad views hide while `advert` is null. loadAdvert updates them again when its response
        // arrives.
        views.setGone(R.id.dv_redpack, advert == null);
        views.findView(R.id.dv_redpack).setOnClickListener(this);
        views.findView(R.id.dv_redpack_close).setOnClickListener(this);
        views.loadImage(R.id.dv_redpack_icon, advert == null ? null : advert.icon());
        views.findView(R.id.dv_collect).setOnClickListener(this);
        bindFavor(it);
        views.findView(R.id.dv_comment_2).setOnClickListener(this);
        views.findView(R.id.dv_comment).setOnClickListener(this);
        int count = it.countComment;
        // Zero comments shows a fixed placeholder instead of a count.
        if (count == 0) {
            views.setText(R.id.dv_comment, "wow!");
        } else views.setText(R.id.dv_comment, FormatUtils.formatCount(count));

        // Owners get the "more" icon with an empty label, and others get the share icon and label.
        // setBounds is needed because setCompoundDrawables uses the drawable's bounds as given.
        if (isOwner()) {
            Drawable drawable = getResources().getDrawable(R.mipmap.share_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            AppCompatTextView view = views.findView(R.id.dv_share);
            view.setCompoundDrawables(null, drawable, null, null);
            view.setText("");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.dv_share);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            AppCompatTextView view = views.findView(R.id.dv_share);
            view.setCompoundDrawables(null, drawable, null, null);
            view.setText("分享");
        }
        views.findView(R.id.dv_share).setOnClickListener(this);

    }

    /**
     * True when `ownerChecked` is set, or when the item's user uid is non-null and equals the
     * profile uid. For example, uid "u1" with profile "u1" gives true, and a null uid gives false
     * unless `ownerChecked` is set.
     */
    public boolean isOwner() {
        if (!ownerChecked && (item == null || item.user().uid == null
                || !item.user().uid.equals(UserProfileManager.getProfile().uid))) {
            return false;
        }
        return true;
    }

    /**
     * Also called from the like callback, so the button shows the item's ifFavor and countFavor
     * after each change.
     */
    void bindFavor(WorldItem it) {
        CompoundButton btn = views.findView(R.id.dv_collect);
        btn.setChecked(it.ifFavor == 1);
        final int count = it.countFavor;
        if (count == 0) btn.setText("点赞");
        else btn.setText(FormatUtils.formatCount(count));
        btn.setOnClickListener(this);
    }

    /**
     * Shared dispatcher for view clicks and the long-press dialog. Each branch works on the local
     * `it`, which stays the item current at click time even if a later detail response replaces
     * `item`.
     */
    public void onActionClick(final int id) {
        WorldItem it = item;
        if (R.id.dv_redpack_close == id) {
            views.setGone(R.id.dv_redpack, true);
        } else if (R.id.dv_redpack == id) {
            AdvDetailActivity.createIntentFromWorld(getContext(), advert).start();
        } else if (R.id.dv_collect == id) {
            final int oldFavor = it.ifFavor;
            // Toggles between 0 and 1, for example 0 becomes 1 (like, with animation) and 1
            // becomes 0 (unlike). Videos and world posts use different request shapes.
            final int newFavor = 1 - oldFavor;
            if (newFavor == 1) {
                FavorLayout favor = views.findView(R.id.dv_favor1);
                favor.playFavor();
            }
            FollowForm req = it.isVideo ? new FollowForm().setVideo(it.id(), newFavor) : new FollowForm().setWorld(it.id(), newFavor);
            // The callback's showLoading(null) call comes first, whether the request succeeded or
            // failed.
            getPresenter().showLoading("");
            ApiRequests.collectionApi(req, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean success, String msg, Object obj) {
                    VideoDetailFragment.this.getPresenter().showLoading(null);
                    final boolean succ = success;
                    // Failure keeps the old state. Success applies the new one and moves the count
                    // by one, for example countFavor 10 with a like becomes 11. Both paths rebind
                    // and broadcast.
                    if (!succ) {
                        it.ifFavor = oldFavor;
                    } else {
                        it.ifFavor = newFavor;
                        it.countFavor += newFavor == 1 ? 1 : -1;
                    }
                    bindFavor(it);
                    UserProfileManager.refreshProfile();
                    SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 4, it);
                }
            });

        } else if (R.id.dv_content == id) {
            // content clicks are ignored
        } else if (R.id.dv_comment == id || R.id.dv_comment_2 == id) {
            // Sets the flag onResume reads on first load, and it travels with the saved JSON.
            if (R.id.dv_comment_2 == id) {
                it.todoComment = true;
            }
            showCommentPanel(false);

        } else if (R.id.dv_share == id) {
            // A download source goes into the share payload only when a player exists and the
            // video data carries a non-empty auth value.
            if (it.share != null && videoView != null && it != null &&
                    it.videoData != null && !TextUtils.isEmpty(it.videoData.auth)) {
                it.share.download = item.toDownload().src(it.videoData);
            }
            // The sheet hands back the chosen platform. Forward opens comments with input, and
            // delete removes the entry from the feed adapter.
            ShareHelper.showOwnerSheet(getActivity(), item, isOwner(), (share, p) -> {
                if (p == ShareAction.Platform.FORWARD) {
                    showCommentPanel(true);
                } else if (p == ShareAction.Platform.BAOHONGVIDEO) {
                    Log.i("devlog", "222222222");
                    if (it.videoInfo != null && !TextUtils.isEmpty(it.videoInfo.url)) {
                        VideoShare s = new VideoShare(it.id(), it.getImages(), it.videoInfo.url, it.content, "");
                        PublicShareActivity.start(getActivity(), s);
                    }
                } else if (p == ShareAction.Platform.DELETE) {
                    // The id is captured before deletion so the completion callback can report it.
                    String worldId = it.id();
                    WorldItemActions.deleteWorldItemFromAdapter(
                            getActivity(),
                            it,
                            adapter,
                            position,
                            items,
                            () -> {
                                // Only hosts that implement OnDeleteListener hear about the
                                // deletion.
                                if (getActivity() instanceof OnDeleteListener) {
                                    ((OnDeleteListener) getActivity()).onDelete(worldId);
                                }
                            }
                    );


                } else if (p == ShareAction.Platform.DOWNLOAD) {
                    // Resolves play data by videoId first, then opens the download screen with it.
                    VideoPlayManager.getInstance().loadVideoPlay(getActivity(), item.videoId, (videoId, play) -> {
                        Download download = new Download().src(play).user(item.user());
                        ActDownload.createIntent(getContext(), download).start();
                    });
                }
            });

        } else if (R.id.dv_user_head == id) {
            FriendRouter.openFriendPage(getContext(), it.user().id());
        } else if (R.id.iv_user_follow == id) {
            // Always sends follow (1). This path never unfollows.
            ApiRequests.relationApi(new FollowForm().setUser(it.user().id(), 1), new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean success, String msg, Object obj) {
                    if (success) {
                        followAnim.setAnimation("attion.json");
                        followAnim.playAnimation();
                        // Hides the static icon when the animation starts and the animation view
                        // when it ends, leaving neither visible.
                        followAnim.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                followIcon.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                followAnim.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        UserProfileManager.refreshProfileIfStale();
                        // Updates local state so later bindItem calls keep the follow icon hidden.
                        it.user().ifFollow = 1;
                        SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 2, it);
                    }
                }
            });
        }
    }

    public interface OnDeleteListener {
        void onDelete(String worldId);
    }

    @Override
    public void onClick(View view) {
        onActionClick(view.getId());
    }

    /**
     * Builds a new panel each time and stores it so loadWorldDetail can hand it the refreshed
     * item. With show set, as for a forward from the share sheet, the input opens and the dialog
     * closes after the first comment change.
     */
    private void showCommentPanel(final boolean show) {
        commentPanel = new VideoCommentDialog((BaseActivity) getActivity());
        commentPanel.setWorld(item).setShowInput(show);
        final FragmentHostDialog dialog = new FragmentHostDialog(getActivity(), commentPanel);
        dialog.show();
        if (dialog.getWindow() != null) {
            // Window settings are applied after show(), and only when a window exists. They dim
            // the background by half, fill the screen and stop the keyboard from resizing the
            // layout.
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        commentPanel.setListener(new VideoCommentDialog.VideoCommentListener() {
            @Override
            public void onCommentsChanged() {
                // Refetches details so the comment count and `item` stay in sync with the panel.
                loadWorldDetail();
                if (show) {
                    dialog.dismiss();
                }
            }

            @Override
            public void finish() {
                dialog.dismiss();
                // Cleared so later detail refreshes do not touch a closed panel.
                commentPanel = null;
            }
        });


    }

    /**
     * Asks for fresh details of the current item and, when advState is 0, for an ad as well. The
     * detail response replaces `item`, rebinds the page and broadcasts the change.
     */
    void loadWorldDetail() {
        WorldForm req = new WorldForm();
        req.id = item.id();
        ApiRequests.loadWorldDetail(req, new ApiCallback<WorldItem>(getContext()) {
            @Override
            public void onResponse(int code, String msg, WorldItem resp) {
                // Drops responses that arrive while hidden, and drops null ones.
                if (!VideoDetailFragment.this.isVisible()) return;
                if (resp == null) return;
                item = resp;
                if (commentPanel != null) {
                    commentPanel.setWorld(item);
                }
                bindItem(item);
                SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 3, VideoDetailFragment.this.item);
            }
        });
        if (advState == 0) {
            loadAdvert();
        }
    }

    void loadAdvert() {
        // Marked in flight at once so overlapping detail loads do not request another ad.
        advState = 1;
        ApiRequests.castAdsInWorld(new AdvInWorld().set(item), new ApiCallback<AdvInWorld>(getContext()) {
            @Override
            public void onResponse(boolean success, String msg, AdvInWorld adv) {
                // Failure resets to 0 so the next detail load retries. Success sets 2, so no
                // further ad requests follow.
                advState = success ? 2 : 0;
                // An ad without an orderId counts as no ad, and the badge hides.
                if (adv == null || adv.orderId == null) {
                    adv = null;
                } else {
                    adv.worldId = item.id();
                }

                advert = adv;
                views.setGone(R.id.dv_redpack, advert == null);
                views.loadImage(R.id.dv_redpack_icon, advert == null ? null : advert.icon());
            }
        });
    }


    /**
     * Uses the item's own video info when it has a URL and nonzero width and height. Otherwise it
     * fetches play info by videoId and uses the first entry. Note that initVideo takes height
     * before width.
     */
    void loadVideo() {
        if (item.videoInfo != null && item.videoInfo.url != null && item.videoInfo.width != 0 && item.videoInfo.height != 0) {
            initVideo(item.videoInfo.url, item.videoInfo.height, item.videoInfo.width);
            return;
        }
        String videoId = item.videoId;
        if (TextUtils.isEmpty(videoId)) {
            getPresenter().showToast("视频资源无效");
            return;
        }
        VideoForm req = new VideoForm();
        req.videoId = videoId;
        ApiRequests.loadVideoPlayInfo(req, new ApiCallback<VideoPlayInfoModel>(getContext()) {
            @Override
            public void onResponse(int code, String msg, VideoPlayInfoModel model) {
                // Non-200 responses are ignored without any message.
                if (code != 200) {
                    return;
                }
                if (model.getPlayInfoList().getPlayInfo().get(0).getPlayURL() != null) {
                    initVideo(model.getPlayInfoList().getPlayInfo().get(0).getPlayURL(),
                            model.getPlayInfoList().getPlayInfo().get(0).getHeight(), model.getPlayInfoList().getPlayInfo().get(0).getWidth());
                } else {
                    VideoDetailFragment.this.getPresenter().showToast(null);
                    ToastHelper.show(VideoDetailFragment.this.getContext(), "视频加载错误");
                }
            }
        });

    }

    /**
     * The first call builds the player, but only when a pager is present. Later calls start
     * playback again only while not yet prepared.
     */
    void initVideo(String url, int height, int width) {
        if (videoView == null && pager != null) {
            videoView = (PlayVideoView) findView(R.id.dv_video_player);
            videoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    LongPressDialog longPressDialog = new LongPressDialog(getContext());
                    longPressDialog.show();
                    return false;
                }
            });
            // Only the page the pager currently shows plays by itself. Other pages wait for
            // updatePlayback on resume.
            if (position == pager.getCurrentItem()) {
                videoView.setAutoPlay(true);
            } else {
                videoView.setAutoPlay(false);
            }
            // wider than roughly 9:16 uses render mode 1
            if ((float) width / height > 0.57) {
                videoView.setRenderMode(1);
            } else {
                videoView.setRenderMode(0);
            }
            videoView.setLoop(true);
            videoView.setShowControlView(false);
            videoView.play(url);
            videoView.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {
                @Override
                public void onPrepared() {
                    prepared = true;
                }

                @Override
                public void onClickPlay() {
                    // Same toggle as onSingleTap, with the `dv_play` icon as the paused marker.
                    View v = views.findView(R.id.dv_play);
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setVisibility(View.GONE);
                        videoView.resume();
                    } else {
                        v.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }

                }

                @Override
                public void playing() {

                    // The cover image hides once frames are playing.
                    views.findView(R.id.dv_video_cover).setVisibility(View.GONE);
                }

                @Override
                public void onClickPause() {
                    View v = views.findView(R.id.dv_play);
                    if (v.getVisibility() == View.VISIBLE) {
                        v.setVisibility(View.GONE);
                        videoView.resume();
                    } else {
                        v.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }
                }

                @Override
                public void onError() {

                }

                @Override
                public void onLongding() {

                }

                @Override
                public void onCompletion() {


                }

                @Override
                public void onProgress(int cur, int dur, long cachePos, long bufferPos) {

                }
            });
        } else {
            if (!prepared && videoView != null) {
                videoView.play(url);
            }

        }

    }

    /**
     * Quick-actions dialog that reads the fragment's current `item` each time it is built and
     * clicked.
     */
    class LongPressDialog extends Dialog implements View.OnClickListener {
        public LongPressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInst) {
            super.onCreate(savedInst);
            // Transparent window background so only the layout's own shapes show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            setContentView(R.layout.dialog_dv_long_press);

            View vCollect = findViewById(R.id.dv_dialog_collect);
            View vDislike = findViewById(R.id.dv_dialog_dislike);
            ImageView vUserHead = findViewById(R.id.dv_dialog_user_head);
            findViewById(R.id.dv_dialog_download).setOnClickListener(this);
            findViewById(R.id.dv_dialog_contact).setOnClickListener(this);
            vDislike.setOnClickListener(this);
            vCollect.setOnClickListener(this);
            // The collect entry starts selected when the item is already liked.
            vCollect.setSelected(item.isFavored());
            BaseUser user = item.user();
            ImageUtils.loadImage(vUserHead, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        }

        @Override
        public void onClick(View view) {
            final int id = view.getId();
            final BaseUser user = item.user();
            if (R.id.dv_dialog_collect == id) {
                // Goes through the same like toggle, request and rollback as the main like button.
                VideoDetailFragment.this.onActionClick(R.id.dv_collect);
            } else if (R.id.dv_dialog_dislike == id) {
                getPresenter().showToast("开发中...");
            } else if (R.id.dv_dialog_download == id) {
                VideoPlayManager.getInstance().loadVideoPlay(getActivity(), item.videoId, new VideoPlayManager.PlayCallback() {
                    @Override
                    public void onVideoPlay(String videoId, VideoPlay play) {
                        Download download = new Download().src(play).user(item.user());
                        ActDownload.createIntent(getContext(), download).start();
                    }
                });

            } else if (R.id.dv_dialog_contact == id) {
                PrivateChatDelegate.buildChatIntent(getContext(), user.id()).start();
            }
            // Every click closes the dialog, including the placeholder dislike toast.
            dismiss();
        }

    }

}
