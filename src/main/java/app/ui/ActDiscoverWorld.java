/*
 * Shows one feed post with its author, text, voice clip, image banner, topics and paged comments,
 * and lets the viewer like, follow, share, report, delete or open an attached red-packet ad. The
 * post arrives as JSON in the launch intent and is drawn at once. loadWorldAndComments then
 * fetches the server copy, replaces world and worldWrapper, redraws through refreshViews and asks
 * CommentPager for the first comment page. The handlers and CommentPager read the shared world
 * field when they run, so they act on the copy fetched most recently. Like, follow and detail
 * responses broadcast the post through SmallWorldChangeReceiver so other pages can sync.
 */
package app.ui;

import app.adapter.TopicAddressAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;
import app.component.BannerView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.BroadcastIntent;
import app.content.ContextClassHolder;
import app.dialog.PullUpMenu;
import app.adapter2.ItemViewHolder;
import app.model2.AdvInWorld;
import app.model2.BaseUser;
import app.model2.Comment;
import app.model2.CommentForm;
import app.model2.FeedbackForm;
import app.model2.FeedbackNav;
import app.model2.FollowForm;
import app.model2.WorldForm;
import app.model2.WorldItem;
import app.model2.WorldItemWrapper;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.comment.CommentInputDialog;
import app.ui.comment.CommentListController;
import app.ui.comment.ForwardCommentDialog;
import app.util.AudioPlayer;
import app.util.Consumers;
import app.util.DefaultAvatarUtil;
import app.util.FormatUtils;
import app.util.FriendRouter;
import app.util.SmallWorldChangeReceiver;
import app.util.UserProfileManager;
import app.util.WorldItemActions;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;
import app.view.AudioRecordView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 朋友圈详情
 */
public class ActDiscoverWorld extends BaseActivity {

    /**
     * Pull-to-refresh reloads the post and its comments; load-more asks CommentPager for the next
     * comment page.
     */
    PullRefreshLayout refreshLayout;
    RecyclerView commentList;

    /**
     * Replaced whole when a detail fetch returns a non-null item. worldWrapper is rebuilt at the
     * same moment because refreshViews reads from both.
     */
    WorldItem world;
    WorldItemWrapper worldWrapper;
    CommentPager commentController;
    /**
     * Ad returned by loadRedpack, or null when the response had no orderId. click_redpack passes
     * it to the ad detail page.
     */
    AdvInWorld redpack;
    /**
     * 0 means not loaded or the last request failed, 1 means a request is in flight, and 2 means
     * it loaded. loadWorldAndComments only starts a request at 0, so a failure is retried on the
     * next refresh and a success is not repeated.
     */
    int redpackState;

    /**
     * Created in onCreate after setContentView; every view update in this class goes through it.
     */
    ItemViewHolder viewBinder;
    /**
     * Null when the post has no voice link, so every voice path checks for null first.
     */
    AudioPlayer voicePlayer;

    /**
     * Accepts either a ready JSON string or any object, which is serialized with Gson; onCreate
     * reads it back from the "json" extra.
     */
    public static ContextClassHolder createIntent(Context context, Object o) {
        String json = o instanceof String ? (String) o : GsonUtils.toJson(o);
        ContextClassHolder holder = new ContextClassHolder(context, ActDiscoverWorld.class);
        holder.putString("json", json);
        return holder;
    }

    /**
     * Playing is refused with a toast until the player reports it is prepared, that is, while the
     * clip is still downloading. Pausing needs no such check.
     */
    void toggleVoice(boolean play) {
        AudioPlayer player = voicePlayer;
        if (player == null) {
            return;
        }
        if (play) {
            if (!player.isPrepared()) {
                getPageDelegate().showToast("正在下载语音，请稍等...");
                return;
            }
            player.play();
        } else {
            player.pause();
        }
    }

    @OnClick(R.id.world_collect)
    void click_collect() {
        // The post is captured before the request, so the response updates the same object even if
        // a refresh replaces world in the meantime.
        WorldItem current = world;
        int strawberry = current.ifFavor;
        // 1 - ifFavor flips between 0 and 1. For example, ifFavor 0 sends 1 (like) and ifFavor 1
        // sends 0 (unlike).
        int x = 1 - strawberry;
        ApiRequests.collectionApi(new FollowForm().setWorld(current.id(), x), new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean ok, String errmsg, Object o) {
                if (!ok) {
                    // ifFavor is not changed before the response, so on failure the old value is
                    // simply kept.
                    current.ifFavor = strawberry;
                } else {
                    current.ifFavor = x;
                    // A new like raises the count by one and an unlike lowers it by one; for
                    // example, 5 becomes 6 after liking.
                    current.countFavor += (current.ifFavor == 1 ? +1 : -1);
                }
                updateCollectState(current);

                // Sent after both success and failure, with the launching intent, so other pages
                // can resync.
                SmallWorldChangeReceiver.sendChange(ActDiscoverWorld.this, getIntent(), 4, world);
            }
        });
    }

    @OnClick(R.id.world_comment)
    void click_comment() {
        // The controller is created in onCreate only after the first refreshViews, so a click can
        // arrive while it is still null.
        if (commentController != null) {
            commentController.showCommentDialog(false);
        }
    }
    @OnClick(R.id.world_follow)
    void click_follow() {
        BaseUser user = world.user();
        int origin = user.ifFollow;
        // Flips the follow flag the same way as likes: 0 asks to follow and 1 asks to unfollow.
        int x = 1 - origin;
        FollowForm form = new FollowForm().setUser(user.id(), x);
        // An empty message opens the loading dialog; the response closes it again by passing null.
        getPageDelegate().updateLoadingDialog("", true);
        ApiRequests.relationApi(form, new ApiCallback(getContext()) {
            @Override
            public boolean isFinished() {
                // Ties the callback's finished state to the activity finishing.
                return isFinishing();
            }

            @Override
            public void onResponse(boolean ok, String errmsg, Object o) {
                ActDiscoverWorld.this.getPageDelegate().updateLoadingDialog(null, true);
                if (ok) {
                    // 关注成功，其它页面需要将关注状态做一次同步
                    new BroadcastIntent(getContext(), "app.action.FOLLOW").send();
                }
                if (!ok) {
                    // Only a successful response stores the new follow state; on failure the
                    // original value stays.
                    user.ifFollow = origin;
                } else {
                    user.ifFollow = x;
                }
                // Called on every response, whatever the outcome, before the follow button is
                // redrawn.
                UserProfileManager.refreshProfileIfStale();
                updateFollowState(user);

                SmallWorldChangeReceiver.sendChange(ActDiscoverWorld.this, getIntent(), 2, world);
            }
        });
    }
    @OnClick(android.R.id.button1)
    void click_menu(View v) {
        String[] options;
        // Only the author of the post is offered the delete option.
        if (UserProfileManager.getProfile().userId.equals(world.user().id())) {
            options = new String[]{"投诉", "删除"};
        } else {
            options = new String[]{"投诉"};
        }
        PullUpMenu menu = new PullUpMenu(this, "更多操作");
        menu.setItems(options);
        menu.setCloseVisible(false);
        menu.setOnItemSelectedListener((dialog, view, index) -> {
            dialog.dismiss();
            // Index 0 is the complaint entry in both arrays, so anyone can report. Index 1 exists
            // only in the author's array.
            if (index == 0) {
                FeedbackForm form = new FeedbackForm().setWorld(world.id());
                ActFeedback.newIntent(getContext(), FeedbackNav.create("投诉"), form).start();
            } else if (index == 1) {
                Intent intent = new Intent();
                // Copies the extras of the launching intent into the intent passed to the delete
                // helper, so that result carries the same extras.
                intent.putExtras(getIntent());

                WorldItemActions.deleteWorldItemFromActivity(this, world, intent);
            }
        });
        menu.showIn(v);
    }
    @OnClick(R.id.world_redpack)
    void click_redpack() {
        AdvDetailActivity.createIntentFromWorld(getContext(), redpack).start();
    }
    @OnClick(R.id.world_redpack_close)
    void click_redpack_close() {
        // Hides the banner but leaves redpack and redpackState as they are. After a successful
        // load the state stays 2, so no later refresh fetches or shows the banner again.
        viewBinder.setGone(R.id.world_redpack, true);
    }
    @OnClick(R.id.world_share)
    void click_share() {
        // Only the forward action is handled here; it opens the comment dialog in forward-only
        // mode.
        ShareHelper.showForwardSheet(getPage(), world, (share, action) -> {
            if (action == ShareAction.Platform.FORWARD) {
                if (commentController != null) {
                    commentController.showCommentDialog(true);
                }
            }
        });
    }
    @OnClick(R.id.world_user_head)
    void click_user_head() {
        FriendRouter.openFriendPage(getContext(), world.user().id());
    }

    @OnClick(R.id.world_voice)
    void click_voice() {
        AudioPlayer player = voicePlayer;
        if (player != null) {
            // Each tap inverts the current playing state.
            toggleVoice(!player.isPlaying());
        }
    }

    /**
     * Starts the detail request and reloads comments from the first page without waiting for the
     * detail response, so the two can finish in either order.
     */
    void loadWorldAndComments() {
        WorldForm form = new WorldForm();
        form.id = world.id();

        ApiRequests.loadWorldDetail(form, new ApiCallback<WorldItem>(getContext()) {
            @Override
            public void onResponse(boolean success, String content, WorldItem item) {
                // item may be null on failure; the current world is then kept and no red packet is
                // requested.
                if (item != null) {
                    world = item;
                    worldWrapper = new WorldItemWrapper(world);
                }
                refreshViews();

                // An ad is requested only after a successful fetch and only when no ad has loaded
                // and none is in flight.
                if (item != null && redpackState == 0) {
                    loadRedpack();
                }

                if (world != null) {
                    // 同步数据，其它页面需要同步
                    SmallWorldChangeReceiver.sendChange(ActDiscoverWorld.this, getIntent(), 3, world);
                }
            }
        });

        if (commentController != null) {
            commentController.loadComments(true);
        }
    }

    /**
     * Marks the request as in flight before sending, which stops a second refresh from starting
     * another one.
     */
    void loadRedpack() {
        redpackState = 1;
        ApiRequests.castAdsInWorld(new AdvInWorld().set(world), new ApiCallback<AdvInWorld>(getContext()) {
            @Override
            public void onResponse(boolean success, String content, AdvInWorld adv) {
                // On failure the state returns to 0 so the next refresh retries; on success it
                // becomes 2 and blocks further requests.
                redpackState = success ? 2 : 0;
                // An ad without an orderId is treated as no ad. A kept ad is tagged with the id of
                // the post current at response time.
                if (adv != null && adv.orderId != null) {
                    adv.worldId = world.id();
                } else {
                    adv = null;
                }
                redpack = adv;
                // The banner and its icon follow the result: with no ad the banner is hidden and
                // the icon is cleared with null.
                viewBinder.setGone(R.id.world_redpack, adv == null);
                viewBinder.loadImage(R.id.world_redpack_icon, adv == null ? null : adv.icon());
            }
        });
    }

    /**
     * Redraws every part of the post from world and worldWrapper. It is called for the intent copy
     * and again after each fetch, so each step overwrites what was drawn before.
     */
    void refreshViews() {
        if (world == null) {
            return;
        }
        WorldItem item = world;
        BaseUser user = item.user();
        viewBinder.loadImageWithPlaceholder(R.id.world_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));

        viewBinder.setText(R.id.world_user_name, user.name);
        viewBinder.loadImage(R.id.world_user_vip, user.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
        viewBinder.loadImage(R.id.world_user_crown, user.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);

        viewBinder.setText(R.id.world_date, item.getDate() + "发布");
        viewBinder.setText(R.id.world_content, worldWrapper.getContent());

        // The voice row is hidden when the post has no voice. Otherwise the hint shows the stored
        // duration, for example 12 shown as "12s", until playback progress replaces it.
        Consumers.acceptWith(worldWrapper.voice(), voice -> {
           viewBinder.setGone(R.id.world_voice, voice == null);
           if (voice != null) {
               String duration = voice.duration + "s";
               viewBinder.setText(R.id.world_voice_hint, duration);
           }
        });

        // A null image list becomes -1 and an empty one 0; both take the no-image branch below.
        int imageCount = worldWrapper.pics() == null ? -1 : worldWrapper.pics().size();
        BannerView bannerView = (BannerView) viewBinder.findView(R.id.world_images);
        LinearLayout contentLayout = (LinearLayout) viewBinder.findView(R.id.world_content_layout);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        if (imageCount <= 0) {
            viewBinder.findView(R.id.world_images_wrapper).setVisibility(View.GONE);
            bannerView.setVisibility(View.INVISIBLE);
            // With no images the content block sits 10dp below the header.
            lp.topMargin = getPageDelegate().dpToPx(10.0F);
            contentLayout.setLayoutParams(lp);
        } else {
            viewBinder.findView(R.id.world_images_wrapper).setVisibility(View.VISIBLE);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setAutoPlay(false);
            bannerView.setBannerListener(new BannerView.ImageLoadInterceptor() {
                @Override
                public void handleClick(int index) {
                    // The preview opens at the tapped banner index.
                    ActImagePreview.createIntent(ActDiscoverWorld.this.getContext(), item.toImagePreview().index(index)).start();
                }
            });
            bannerView.update(worldWrapper.pics());
            // With images the negative 10dp margin pulls the content block up over the bottom of
            // the image area.
            lp.topMargin = getPageDelegate().dpToPx(-10.0F);
        }

        RecyclerView topicList = (RecyclerView) viewBinder.findView(R.id.world_topics);
        // A fresh topic adapter is built for the current post on each refresh.
        topicList.setAdapter(new TopicAddressAdapter(item));

        String commentCount = FormatUtils.formatCount(item.countComment);
        // When formatCount returns null, "0" is shown instead.
        if (commentCount == null) {
            viewBinder.setText(R.id.world_comment_count, "0");
        } else {
            viewBinder.setText(R.id.world_comment_count, commentCount);
        }

        // Follow and like controls are redrawn here too, so a fetched copy also updates their
        // state.
        updateFollowState(user);
        updateCollectState(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item passed in the intent is shown immediately; loadWorldAndComments replaces it with fresh
        // server data.
        world = GsonUtils.fromJson(getIntent().getStringExtra("json"), WorldItem.class);
        worldWrapper = new WorldItemWrapper(world);

        // The comments carried in the parsed post are read here, before the layout is set.
        List<Comment> comments = world.comments;
        setContentView(R.layout.act_discover_world);

        // 视图绑定
        viewBinder = ItemViewHolder.fromActivity(this);
        commentList = (RecyclerView) viewBinder.findView(R.id.world_comment_list);
        refreshLayout = (PullRefreshLayout) viewBinder.findView(R.id.world_comments_refresh);

        // onRefresh reloads the post and its first comment page; onLoadMore only pages comments.
        refreshLayout.configure(false, true, true, true).setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadWorldAndComments();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (commentController != null) {
                    commentController.loadComments(false);
                }
            }
        });

        // A player is created only when the post has a voice with a non-empty link.
        if (worldWrapper.voice() != null && !TextUtils.isEmpty(worldWrapper.voice().link)) {
            AudioRecordView voiceWave = (AudioRecordView) viewBinder.findView(R.id.world_voice_wave);
            voicePlayer = AudioPlayer.create(worldWrapper.voice().link, player -> {
                // Until playback has moved past position 0 the wave is flat. After that it follows
                // the player's progress.
                if (player.getCurrentPosition() > 0) {
                    voiceWave.setVol(player.getProgress());
                    if (player.isCompleted()) {
                        // When playback completes, the hint shows the full length, for example
                        // 15000 ms as "15s". During playback it shows the seconds remaining.
                        viewBinder.setText(R.id.world_voice_hint, player.getDuration()/1000 + "s");
                    } else {
                        viewBinder.setText(R.id.world_voice_hint, player.getRemainingSeconds() + "s");
                    }
                } else {
                    voiceWave.setVol(0);
                }
            });
        }
        // Must come before the controller is created. loadWorldAndComments needs commentController to
        // load comments, so it runs after.
        refreshViews();

        commentController = new CommentPager();
        loadWorldAndComments();

        if (world != null && world.todoComment) {
            click_comment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (voicePlayer != null) {
            // Frees the player, which exists only for posts with a voice link.
            voicePlayer.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the voice whenever the page stops being visible; playback does not resume on its
        // own.
        toggleVoice(false);
    }

    void updateFollowState(BaseUser user) {
        // 看自己的动态不显示关注按钮
        viewBinder.setGone(R.id.world_follow, user.ifFollow == 1 || user.equals(UserProfileManager.getUserId()));
    }
    void updateCollectState(WorldItem item) {
        // The check state mirrors ifFavor == 1.
        CompoundButton button = (CompoundButton) viewBinder.findView(R.id.world_collect);
        button.setChecked(item.ifFavor == 1);
        // A zero count shows a plain "like" label instead of "0 likes"; any other count is
        // formatted by formatCount and given a suffix.
        if (item.countFavor == 0) {
            viewBinder.setText(R.id.world_collect_count, "点赞");
        } else {
            String collectCountHint = FormatUtils.formatCount(item.countFavor) + "个赞";
            viewBinder.setText(R.id.world_collect_count, collectCountHint);
        }
    }

    /**
     * Wires the shared comment list controller to this page's list, refresh layout and current
     * post. Each override reads world when called, so it uses the post fetched most recently.
     */
    private class CommentPager extends CommentListController {

        public CommentPager() {
            super(ActDiscoverWorld.this, commentList, ActDiscoverWorld.this.refreshLayout);
        }

        @Override
        protected CommentInputDialog createInputDialog(boolean forwardOnly) {
            // The dialog is built for the current post and, when forwardOnly is set, limits itself
            // to forwarding.
            ForwardCommentDialog dialog = new ForwardCommentDialog(world);
            dialog.setForwardOnly(forwardOnly);
            return dialog;
        }

        @Override
        protected String getOwnerId() {
            // The author's id is taken as the owner of the comment thread.
            return world.user().id();
        }

        @Override
        protected CommentForm newListForm() {
            CommentForm form = new CommentForm();
            // Comment pages are scoped to the current post's id.
            form.worldId = world.id();
            return form;
        }

        @Override
        protected CommentForm newReplyForm() {
            CommentForm form = new CommentForm();
            // Replies are scoped to the same post id as the list request.
            form.worldId = world.id();
            return form;
        }

        @Override
        protected void onCommentCountChanged() {
            // A change in comment count reloads the whole post, so the shown count is refreshed
            // from the server, and reloads comments from the first page.
            loadWorldAndComments();
        }
    }
}
