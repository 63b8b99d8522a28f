/*
 * Shows one video post as a page of a ViewPager2: it binds the author, caption, topics, like and
 * comment counts, resolves a play URL, and drives a PlayVideoView that only the current page
 * autoplays. Lifecycle calls gate playback. onContentReady binds and loads the URL, and onResume
 * (inside ActHome only while the video tab is selected) fetches fresh details once and resumes
 * play. onPause pauses it. Layout clicks, ClickView gestures and the long-press dialog all lead
 * into onActionClick, which calls the API and then rebinds and broadcasts changes through
 * SmallWorldChangeReceiver.
 */
package app.ui;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.component.ClickView;
import app.component.FavorLayout;
import app.component.PlayVideoView;
import app.model2.AdvInWorld;
import app.model2.BaseUser;
import app.model2.FollowForm;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.VideoPlayInfoModel;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.comment.VideoCommentDialog;
import app.ui.coupon.PublicShareActivity;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.HomeTab;
import app.util.ImageUtils;
import app.util.NetWorkChangReceiver;
import app.util.SmallWorldChangeReceiver;
import app.util.TabConfig;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.WorldItemActions;
import app.util.FormatUtils;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import app.util.share.VideoShare;
import app.util.videoplay.VideoPlayManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.airbnb.lottie.LottieAnimationView;

import app.adapter2.ItemViewHolder;

import app.adapter.TopicAddressAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.dialog.FragmentHostDialog;

import java.util.List;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class VideoDetailFragment extends BaseFragment implements View.OnClickListener, ClickView.OnGestureListener {

    /**
     * Lookup helper over the content view; it is null until onContentReady, and every bind and
     * click path reads views through it.
     */
    ItemViewHolder viewFinder;
    WorldItem worldItem;
    AdvInWorld advert;
    /**
     * Advert request state: 0 means not loaded or failed, 1 means in flight, and 2 means loaded.
     * loadWorldDetail starts a new request only at 0.
     */
    int loadState;
    PlayVideoView videoPlayer;
    ImageView followIcon;
    VideoCommentDialog shareMenu;
    /**
     * Set once the player reports onPrepared; single taps do nothing until then, and setupPlayer
     * replays the URL only while this is still false.
     */
    boolean videoPrepared;
    /**
     * True from an onResume that passed the tab check until the next onPause or onDestroy;
     * updateVideoPlayback plays or pauses based on it.
     */
    boolean resumed;
    FragmentStateAdapter pagerAdapter;
    private int position;
    List<WorldItem> worldItems;
    ViewPager2 viewPager;
    private NetWorkChangReceiver networkReceiver;
    boolean readOnly;
    /**
     * Makes the detail fetch and the pending-comment check run only on the first qualifying
     * resume.
     */
    boolean firstLoad = true;
    private LottieAnimationView followAnimation;
    private boolean receiverRegistered = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when worldItem is still null, as after recreation through the no-argument
        // constructor. The pager, list and position from the other constructor are not saved, so
        // they come back null or zero.
        if (worldItem == null && savedInstanceState != null) {
            String json = savedInstanceState.getString("json");
            worldItem = GsonUtils.fromJson(json, WorldItem.class);
        }
    }

    public VideoDetailFragment() {
    }

    /**
     * position must be this page's index in viewPager. setupPlayer compares it with the current
     * item to decide autoplay, and the delete action uses it with worldItems to remove the page.
     */
    public VideoDetailFragment(WorldItem worldItem, String searchWord, int position, FragmentStateAdapter pagerAdapter, List<WorldItem> worldItems, ViewPager2 viewPager2) {
        this.worldItem = worldItem;
        this.pagerAdapter = pagerAdapter;
        this.position = position;
        this.worldItems = worldItems;
        this.viewPager = viewPager2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the R.style.DV theme layered over the activity's context, so the layout's
        // attributes resolve against that style.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.DV));
        View rootView = inflater.inflate(R.layout.f_discover_video, container, false);
        setContentView(rootView);
        return rootView;
    }

    void loadAdvert() {
        // Marked in flight before the call so another loadWorldDetail does not start a second
        // request.
        loadState = 1;
        AdvInWorld param = new AdvInWorld().set(worldItem);
        ApiRequests.castAdsInWorld(param, new ApiCallback<AdvInWorld>(getContext()) {
            @Override
            public void onResponse(boolean ok, String msg, AdvInWorld data) {
                loadState = ok ? 2 : 0;
                // A response without an orderId counts as no advert, which hides the red-packet
                // view; a kept advert is stamped with this post's id.
                if (data != null && data.orderId != null) {
                    data.worldId = worldItem.id();
                } else {
                    data = null;
                }
                advert = data;
                viewFinder.setGone(R.id.dv_redpack, advert == null);
                viewFinder.loadImage(R.id.dv_redpack_icon, advert != null ? advert.icon() : null);
            }
        });
    }

    void loadVideoUrl() {
        WorldItem.VideoInfo info = worldItem.videoInfo;
        // Cached info is used only when it has a URL and both dimensions are nonzero, since
        // setupPlayer divides width by height to pick the render mode.
        if (info != null && info.url != null && info.width != 0 && info.height != 0) {
            setupPlayer(info.url, info.height, info.width);
            return;
        }

        String videoId = worldItem.videoId;
        if (TextUtils.isEmpty(videoId)) {
            // A post with neither usable cached info nor a video id cannot be played, so only a
            // toast is shown.
            getPresenter().showToast("视频资源无效");
            return;
        }
        VideoForm videoForm = new VideoForm();
        videoForm.videoId = videoId;
        ApiRequests.loadVideoPlayInfo(videoForm, new ApiCallback<VideoPlayInfoModel>(getContext()) {
            @Override
            public void onResponse(int httpCode, String errMsg, VideoPlayInfoModel model) {
                // Non-200 responses are dropped without feedback; only the first play-info entry
                // is used.
                if (httpCode != 200)
                    return;
                if (model.getPlayInfoList().getPlayInfo().get(0).getPlayURL() != null) {
                    setupPlayer(model.getPlayInfoList().getPlayInfo().get(0).getPlayURL(),
                            model.getPlayInfoList().getPlayInfo().get(0).getHeight(),
                            model.getPlayInfoList().getPlayInfo().get(0).getWidth());
                } else {
                    getPresenter().showToast(null);
                    ToastHelper.showToast(VideoDetailFragment.this.getContext(), "视频加载错误");
                }
            }
        });
    }

    void loadWorldDetail() {
        WorldForm form = new WorldForm();
        form.id = worldItem.id();
        ApiRequests.loadWorldDetail(form, new ApiCallback<WorldItem>(getContext()) {
            @Override
            public void onResponse(int httpCode, String errMsg, WorldItem data) {
                // Results that arrive after the fragment stopped being visible are discarded.
                if (!isVisible()) return;
                if (data == null) return;
                worldItem = data;
                // An open comment dialog is handed the refreshed post as well.
                if (shareMenu != null) shareMenu.setWorld(data);
                bindWorld(worldItem);
                SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 3, worldItem);
            }
        });
        // Runs right after the detail request is issued, not in its callback, so a failed advert
        // load is retried on each later detail load.
        if (loadState == 0) {
            loadAdvert();
        }
    }

    @Override
    public void onContentReady() {
        super.onContentReady();
        // viewFinder must exist before bindWorld and loadVideoUrl, which both read views through
        // it.
        viewFinder = ItemViewHolder.fromView(getContentView());
        bindWorld(worldItem);
        loadVideoUrl();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as JSON under the key onCreate reads back.
        if (worldItem != null) {
            outState.putString("json", GsonUtils.toJson(worldItem));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Leaving the page or the app pauses the video here, unless the user already paused it by
        // hand.
        updateVideoPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity ctx = super.getActivity();
        // Inside ActHome, resuming while another tab is selected leaves resumed false, so nothing
        // loads or plays until the video tab is shown.
        if (ctx instanceof ActHome) {
            TabConfig tabConfig = ((ActHome) ctx).getSelectedTab();
            if (tabConfig != null && tabConfig.tab.iconRes != HomeTab.VIDEO.iconRes) {
                return;
            }
        }

        resumed = true;
        if (firstLoad) {
            firstLoad = false;
            loadWorldDetail();
            if (worldItem.todoComment)
                viewFinder.findView(R.id.dv_comment).performClick();
        }
        updateVideoPlayback();
    }

    private void updateVideoPlayback() {
        View btnPlay = viewFinder.findView(R.id.dv_play);
        // A visible play button means the user paused by hand, so lifecycle changes neither resume
        // nor pause playback.
        if (btnPlay.getVisibility() == View.VISIBLE) return;

        if (resumed) {
            if (videoPlayer != null) {
                videoPlayer.startPlaying();
            } else {
                // With no player yet the URL is resolved again, and setupPlayer builds the player
                // from it.
                loadVideoUrl();
            }
            btnPlay.setVisibility(View.GONE);
        } else if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.release();
        }
        // Unregisters only when the flag records a registration, since unregistering a receiver
        // that was never registered throws.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isOwner() {
        // readOnly makes every post count as the user's own, which switches the share button to
        // the owner icon and owner sheet.
        if (readOnly) return true;
        // Otherwise ownership means the post author's uid equals the signed-in profile's uid.
        return worldItem != null && worldItem.user().uid != null && worldItem.user().uid.equals(UserProfileManager.getProfile().uid);
    }

    @Override
    public void onClick(View v) {
        onActionClick(v.getId());
    }

    public void onActionClick(int actionId) {
        // Captured once so the async callbacks below update the post shown at click time, even if
        // loadWorldDetail later replaces worldItem.
        final WorldItem world = worldItem;
        if (R.id.dv_redpack_close == actionId) {
            viewFinder.setGone(R.id.dv_redpack, true);
            return;
        }
        if (R.id.dv_redpack == actionId) {
            AdvDetailActivity.createIntentFromWorld(getContext(), advert).start();
            return;
        }
        if (R.id.dv_collect == actionId) {
            final int oldFavor = world.ifFavor;
            // Toggles between 0 and 1, so 0 becomes 1 and 1 becomes 0; the favor animation plays
            // only when liking.
            final int newFavor = 1 - oldFavor;
            if (newFavor == 1)
                ((FavorLayout) viewFinder.findView(R.id.dv_favor1)).showFavor();

            // Videos and other posts use different form setters with the same target state.
            FollowForm form = world.isVideo
                    ? new FollowForm().setVideo(world.id(), newFavor)
                    : new FollowForm().setWorld(world.id(), newFavor);
            getPresenter().showLoading("");
            ApiRequests.collectionApi(form, new ApiCallback(getContext()) {
                @Override
                public void onResponse(boolean ok, String msg, Object data) {
                    getPresenter().showLoading(null);
                    // The post's flag and count change only after the server accepts; on success
                    // the count moves by one, e.g. 12 becomes 13 after a like or 11 after an
                    // unlike.
                    if (!ok) {
                        world.ifFavor = oldFavor;
                    } else {
                        world.ifFavor = newFavor;
                        world.countFavor += newFavor == 1 ? 1 : -1;
                    }
                    bindFavor(world);
                    // After any response the profile is refreshed and other screens are told about
                    // the post with change code 4.
                    UserProfileManager.refreshProfile();
                    SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 4, world);
                }
            });
            return;
        }

        switch (actionId) {
            case R.id.dv_content:
                break;
            case R.id.dv_comment_2:
                world.todoComment = true;
            case R.id.dv_comment: {
                showShareMenu(false);
                break;
            }
            case R.id.dv_share: {
                // Download info is attached to the share only when a player exists and the post
                // carries video data with a non-empty auth value.
                if (world.share != null && videoPlayer != null && world != null && world.videoData != null && !TextUtils.isEmpty(world.videoData.auth)) {
                    world.share.download = worldItem.toDownload().src(world.videoData);
                }
                ShareHelper.showOwnerSheet(getActivity(), worldItem, isOwner(), (share, cmd) -> {
                    // FORWARD opens the comment dialog with its input shown.
                    if (cmd == ShareAction.Platform.FORWARD) {
                        showShareMenu(true);
                    } else if (cmd == ShareAction.Platform.BAOHONGVIDEO) {
                        //公域转发接口
                        Log.i("jdoe", "222222222");
                        // Public sharing needs a resolved video URL; without one this command does
                        // nothing.
                        if (world.videoInfo != null && !TextUtils.isEmpty(world.videoInfo.url)) {
                            VideoShare videoShare = new VideoShare(world.id(), world.getImages(), world.videoInfo.url, world.content, "");
                            PublicShareActivity.start(getActivity(), videoShare);
                        }
                    } else if (cmd == ShareAction.Platform.DELETE) {
                        // The id is read before removal so the host activity can still be told
                        // which post went away.
                        final String finalWorldId = world.id();
                        // Removal uses this page's position in worldItems and pagerAdapter; a host
                        // activity implementing OnWorldDeletedListener is notified afterwards.
                        WorldItemActions.deleteWorldItemFromAdapter(getActivity(), world, pagerAdapter, position, worldItems, () -> {
                            // 通知宿主Activity动态已删除
                            if (getActivity() instanceof VideoDetailFragment.OnWorldDeletedListener) {
                                ((VideoDetailFragment.OnWorldDeletedListener) getActivity()).onWorldDeleted(finalWorldId);
                            }
                        });
                    } else if (cmd == ShareAction.Platform.DOWNLOAD) {
                        // Download first resolves play info by videoId, then opens the download
                        // screen with that info and the author.
                        VideoPlayManager.getInstance().loadVideoPlay(getActivity(), worldItem.videoId, (videoId, videoPlay) -> {
                            app.model2.Download postBody = new app.model2.Download().src(videoPlay).user(worldItem.user());
                            ActDownload.createIntent(getContext(), postBody).start();
                        });
                    }
                });
            }
            break;
            case R.id.dv_user_head:
                FriendRouter.openUserProfile(getContext(), world.user().id());
                break;
            case R.id.iv_user_follow:
                // Sends a follow with state 1; this button has no unfollow path.
                FollowForm data = new FollowForm().setUser(world.user().id(), 1);
                ApiRequests.relationApi(data, new ApiCallback(getContext()) {
                    @Override
                    public void onResponse(boolean ok, String msg, Object data) {
                        if (ok) {
                            // On success the follow icon hides as the Lottie animation starts, and
                            // the animation view hides when it ends, leaving neither visible.
                            followAnimation.setAnimation("attion.json");
                            followAnimation.playAnimation();
                            followAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                    followIcon.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    followAnimation.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            UserProfileManager.refreshProfileIfStale();
                            // The local author is marked as followed and the change is broadcast
                            // with code 2, so a later bindWorld keeps the follow icon hidden.
                            world.user().ifFollow = 1;
                            SmallWorldChangeReceiver.sendChange(VideoDetailFragment.this.getContext(), null, 2, world);
                        }
                    }
                });
                break;
        }
    }

    void bindWorld(WorldItem worldItem) {
        // Rebinds every view from the given post and reattaches listeners. It runs on content
        // ready and after each detail refresh, so each step overwrites the previous binding.
        Object cover = worldItem.getImage();
        viewFinder.loadImage(R.id.dv_video_cover, cover);
        ClickView clickView = (ClickView) viewFinder.findView(R.id.dv_click);
        clickView.setOnGestureListener(this);

        BaseUser user = worldItem.user();
        viewFinder.loadImageWithPlaceholder(R.id.dv_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        viewFinder.findView(R.id.dv_user_head).setOnClickListener(this);
        followIcon = (ImageView) findView(R.id.iv_user_follow);
        followAnimation = (LottieAnimationView) findView(R.id.iv_user_follow1);
        // The follow icon is hidden for the user's own posts and for authors already followed.
        if (worldItem != null && worldItem.user() != null) {
            if (worldItem.user().id().equals(UserProfileManager.getUserId())) {
                followIcon.setVisibility(View.GONE);
            } else {
                if (worldItem.user().ifFollow == 1) {
                    followIcon.setVisibility(View.GONE);
                } else {
                    followIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        viewFinder.findView(R.id.iv_user_follow).setOnClickListener(this);

        viewFinder.setText(R.id.dv_user_name, user.name);
        viewFinder.setText(R.id.dv_count_click, FormatUtils.formatCount(worldItem.countClick));

        viewFinder.setText(R.id.dv_content, worldItem.content);
        viewFinder.findView(R.id.dv_content).setOnClickListener(this);

        RecyclerView lvTopics = (RecyclerView) viewFinder.findView(R.id.dv_topics);
        lvTopics.setAdapter(new TopicAddressAdapter(worldItem, true));

        // Advert views are bound from whatever advert has loaded so far; loadAdvert updates them
        // again when its response arrives.
        viewFinder.setGone(R.id.dv_redpack, advert == null);
        viewFinder.findView(R.id.dv_redpack).setOnClickListener(this);
        viewFinder.findView(R.id.dv_redpack_close).setOnClickListener(this);
        viewFinder.loadImage(R.id.dv_redpack_icon, advert == null ? null : advert.icon());

        viewFinder.findView(R.id.dv_collect).setOnClickListener(this);
        bindFavor(worldItem);

        viewFinder.findView(R.id.dv_comment_2).setOnClickListener(this);
        viewFinder.findView(R.id.dv_comment).setOnClickListener(this);
        int countComment = worldItem.countComment;
        // Zero comments shows a placeholder label instead of a count.
        if (countComment == 0) {
            viewFinder.setText(R.id.dv_comment, "wow!");
        } else {
            viewFinder.setText(R.id.dv_comment, FormatUtils.formatCount(countComment));

        }
        if (isOwner()) {
            // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
            // minimum size first. Owners get the more icon with no label, and others get the share
            // icon with a label.
            Drawable share_more = getResources().getDrawable(R.mipmap.share_more);
            share_more.setBounds(0, 0, share_more.getMinimumWidth(), share_more.getMinimumHeight());
            AppCompatTextView share = (AppCompatTextView) viewFinder.findView(R.id.dv_share);
            share.setCompoundDrawables(null, share_more, null, null);
            share.setText("");

        } else {
            Drawable dv_share = getResources().getDrawable(R.mipmap.dv_share);
            dv_share.setBounds(0, 0, dv_share.getMinimumWidth(), dv_share.getMinimumHeight());
            AppCompatTextView share = (AppCompatTextView) viewFinder.findView(R.id.dv_share);
            share.setCompoundDrawables(null, dv_share, null, null);
            share.setText("分享");
        }

        viewFinder.findView(R.id.dv_share).setOnClickListener(this);
    }

    void bindFavor(WorldItem worldItem) {
        CompoundButton dv_collect = (CompoundButton) viewFinder.findView(R.id.dv_collect);
        // The checked state follows ifFavor == 1, and a zero count shows a text label instead of
        // the number.
        dv_collect.setChecked(worldItem.ifFavor == 1);
        int countFavor = worldItem.countFavor;
        if (countFavor == 0) {
            dv_collect.setText("点赞");
        } else {
            dv_collect.setText(FormatUtils.formatCount(countFavor));
        }
        dv_collect.setOnClickListener(this);
    }

    void setupPlayer(String url, int height, int width) {
        // The player is built only once and only when a pager was supplied; later calls just
        // replay the URL until the first onPrepared.
        if (videoPlayer == null && viewPager != null) {
            videoPlayer = (PlayVideoView) findView(R.id.dv_video_player);
            videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new LongPressDialog(getContext()).show();
                    return false;
                }
            });
            // only the page currently shown starts playing by itself
            if (position == viewPager.getCurrentItem()) {
                videoPlayer.setAutoPlay(true);
            } else {
                videoPlayer.setAutoPlay(false);
            }
            // A width-to-height ratio above 0.57 picks render mode 1, otherwise 0; e.g. 720x1280
            // gives 0.5625 and mode 0, while 1280x720 gives 1.78 and mode 1.
            if ((float) width / height > 0.57) {
                videoPlayer.setRenderMode(1);
            } else {
                videoPlayer.setRenderMode(0);
            }
            videoPlayer.setLoop(true);
            videoPlayer.setShowControlView(false);
            videoPlayer.play(url);
            // Pause and play taps both toggle. A visible play button means paused, so the tap
            // hides it and resumes; otherwise it shows the button and pauses.
            videoPlayer.setOnPlayVideoViewListener(new PlayVideoView.PlayStateListener() {
                @Override
                public void onClickPause() {
                    View btnPlay = viewFinder.findView(R.id.dv_play);
                    if (btnPlay.getVisibility() == View.VISIBLE) {
                        btnPlay.setVisibility(View.GONE);
                        videoPlayer.resume();
                    } else {
                        btnPlay.setVisibility(View.VISIBLE);
                        videoPlayer.pause();
                    }
                }

                @Override
                public void onClickPlay() {
                    View btnPlay = viewFinder.findView(R.id.dv_play);
                    if (btnPlay.getVisibility() == View.VISIBLE) {
                        btnPlay.setVisibility(View.GONE);
                        videoPlayer.resume();
                    } else {
                        btnPlay.setVisibility(View.VISIBLE);
                        videoPlayer.pause();
                    }
                }

                @Override
                public void onPrepared() {
                    videoPrepared = true;
                }

                @Override
                public void playing() {
                    // The cover image stays up until frames are actually playing.
                    viewFinder.findView(R.id.dv_video_cover).setVisibility(View.GONE);
                }

                @Override
                public void onCompletion() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void onLongding() {

                }

                @Override
                public void onProgress(int current, int total, long position, long duration) {

                }
            });
        } else if (!videoPrepared && videoPlayer != null) {
            // Before preparation a repeat call starts loading again with the given URL.
            videoPlayer.play(url);
        }
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        // Taps before the player is prepared are consumed without toggling, and returning true
        // claims the tap in every case.
        if (videoPrepared) {
            View btnPlay = viewFinder.findView(R.id.dv_play);
            if (btnPlay.getVisibility() == View.VISIBLE) {
                btnPlay.setVisibility(View.GONE);
                videoPlayer.resume();
            } else {
                btnPlay.setVisibility(View.VISIBLE);
                videoPlayer.pause();
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        new LongPressDialog(getContext()).show();
    }

    @Override
    public boolean onLongClick(MotionEvent e) {
        ((FavorLayout) viewFinder.findView(R.id.dv_favor2)).showFavorAt(e.getX(), e.getY());
        CompoundButton dv_collect = (CompoundButton) viewFinder.findView(R.id.dv_collect);
        // A long press only likes: the collect button is clicked only when it is not yet checked,
        // so an existing like is never undone.
        if (!dv_collect.isChecked()) {
            dv_collect.performClick();
        }
        return true;
    }

    private void showShareMenu(boolean isForward) {
        // A new dialog is built each time. shareMenu holds it so loadWorldDetail can push updated
        // post data, and finish clears it.
        shareMenu = new VideoCommentDialog((BaseActivity) getActivity());
        shareMenu.setWorld(worldItem).setShowInput(isForward);
        final FragmentHostDialog compDialog = new FragmentHostDialog(getActivity(), shareMenu);
        compDialog.show();
        // The host window is made full screen with half dim, and the keyboard does not resize it.
        if (compDialog.getWindow() != null) {
            compDialog.getWindow().getAttributes().dimAmount = 0.5f;
            compDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            compDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        shareMenu.setListener(new VideoCommentDialog.VideoCommentListener() {
            @Override
            public void onCommentsChanged() {
                loadWorldDetail();
                // A forward dialog closes once comments change, while a plain comment dialog stays
                // open after the details reload.
                if (isForward) {
                    compDialog.dismiss();
                }
            }

            @Override
            public void finish() {
                compDialog.dismiss();
                shareMenu = null;
            }
        });
    }

    /**
     * Menu shown on long press over the video, offering download, chat with the author, dislike
     * and like; any button dismisses it after acting.
     */
    class LongPressDialog extends Dialog implements View.OnClickListener {

        public LongPressDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            // The transparent window background lets only the dialog layout's own shapes show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setContentView(R.layout.dialog_dv_long_press);
            View btnCollect = findViewById(R.id.dv_dialog_collect);
            View btnDislike = findViewById(R.id.dv_dialog_dislike);
            ImageView ivUserHead = (ImageView) findViewById(R.id.dv_dialog_user_head);
            findViewById(R.id.dv_dialog_download).setOnClickListener(this);
            findViewById(R.id.dv_dialog_contact).setOnClickListener(this);
            btnDislike.setOnClickListener(this);
            btnCollect.setOnClickListener(this);
            // The like button reflects the post's favored state at the moment the dialog is built.
            btnCollect.setSelected(worldItem.isFavored());

            BaseUser user = worldItem.user();
            ImageUtils.loadImage(ivUserHead, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
        }

        @Override
        public void onClick(View v) {
            int vid = v.getId();
            BaseUser user = worldItem.user();
            switch (vid) {
                case R.id.dv_dialog_download:
                    VideoPlayManager.getInstance().loadVideoPlay(getActivity(), worldItem.videoId, new VideoPlayManager.PlayCallback() {
                        @Override
                        public void onVideoPlay(String videoId, VideoPlay videoPlay) {
                            app.model2.Download postBody = new app.model2.Download().src(videoPlay).user(worldItem.user());
                            ActDownload.createIntent(getContext(), postBody).start();
                        }
                    });
                    break;
                case R.id.dv_dialog_contact:
                    PrivateChatDelegate.buildChatIntent(getContext(), user.id()).start();
                    break;
                case R.id.dv_dialog_dislike:
                    getPresenter().showToast("开发中...");
                    break;
                case R.id.dv_dialog_collect:
                    // Reuses the fragment's like toggle, so the API call, rebinding and broadcast
                    // match the on-screen button.
                    VideoDetailFragment.this.onActionClick(R.id.dv_collect);
                    break;
            }
            dismiss();
        }
    }

    /**
     * Implemented by a host activity that needs to know when a post shown here was deleted; it
     * receives the post id.
     */
    public interface OnWorldDeletedListener {
        void onWorldDeleted(String worldId);
    }
}
