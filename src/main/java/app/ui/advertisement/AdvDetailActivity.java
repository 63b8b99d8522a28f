/*
 * Shows one advertisement in detail: its goods text, a banner of an optional video followed by
 * pictures, three rewards (read, share, download), the users who were rewarded, and a comment
 * list, with actions to follow the poster, collect, share, download, buy, chat and open a map.
 * loadAdvDetail is the hub: its first successful call fills the whole page once, and later calls,
 * after a reward claim or a comment count change, only refresh counts and reward users.
 * claimReward posts one reward type and re-renders through refreshRewardViews. The read reward
 * follows a five-second countdown on the handler. The share reward is claimed from a broadcast or
 * on returning from the share sheet. The field good stays null until the first load, and most
 * handlers check it.
 */
package app.ui.advertisement;

import app.adapter.AdvDetailBannerAdapter;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.component.AppVideoView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.content.OkReceiver;
import app.model2.AdvDetailBannerModel;
import app.model2.AdvForm;
import app.model2.AdvGood;
import app.model2.AdvInWorld;
import app.model2.AdvItem;
import app.model2.AdvReward;
import app.model2.CommentForm;
import app.model2.FollowForm;
import app.model2.Location;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.WorldItem;
import app.ui.ActWeb;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.comment.CommentInputDialog;
import app.ui.comment.CommentListController;
import app.ui.mine.MemberCenterActivity;
import app.util.DefaultAvatarUtil;
import app.util.FormatUtils;
import app.util.FriendRouter;
import app.util.MapNavigator;
import app.util.SmallWorldChangeReceiver;
import app.util.UserProfileManager;
import app.util.share.ShareHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.PageDelegate;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose extras are built by the static createIntent methods below; it needs "ad_id" and
 * also reads "scroll_to_comments" and "xiaoshijie_id".
 */
public class AdvDetailActivity extends BaseActivity {

    // 当前横幅页的视频播放器
    public AppVideoView videoView;

    /**
     * Paged header whose pages come from setupBanner: the video page first when there is a
     * videoId, then one page per picture.
     */
    @BindView(R.id.adv_goods_content_bannervew)
    Banner bannerView;

    /**
     * Holder of the banner page selected last, set in onPageSelected; it stays null until a page
     * is selected, so onPause and onResume skip it until then.
     */
    AdvDetailBannerAdapter.AdvViewHolder bannerViewHolder;

    /**
     * Badge rows for video and pictures; setupBanner makes each visible only when that kind of
     * content exists.
     */
    @BindView(R.id.rl_adv_detail_video)
    RelativeLayout rlAdvDetailVideo;
    @BindView(R.id.rl_adv_detail_pic)
    RelativeLayout rlAdvDetailPic;
    @BindView(R.id.tv_adv_detail_pic)
    TextView tvAdvDetailPic;
    @BindView(R.id.tv_adv_detail_video)
    TextView tvAdvDetailVideo;

    @BindView(R.id.adv_detail_goods_content)
    TextView goodsContent;

    @BindView(R.id.adv_detail_goods_location)
    TextView goodsLocation;
    @BindView(R.id.adv_detail_goods_price)
    TextView goodsPrice;
    @BindView(R.id.adv_detail_goods_type)
    TextView goodsType;
    // 滚动视图
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    /**
     * Built once in setupBanner, on the first successful load only.
     */
    private AdvDetailBannerAdapter bannerAdapter;

    /**
     * Ad detail from the server; null until the first successful load, then replaced by each
     * reload, whose request reuses its id.
     */
    private AdvGood good;

    ItemViewHolder viewHelper;

    /**
     * Created in onCreate only after the ad_id check passes; the load-more callback and the
     * comment click check it for null.
     */
    private CommentController commentController;
    /**
     * Read from the "scroll_to_comments" extra; when true, the first load scrolls the page to the
     * bottom, where the comments are.
     */
    private boolean scrollToComments;
    /**
     * Optional "xiaoshijie_id" extra, sent with each reward claim as form.worldId; null when the
     * screen is opened without it.
     */
    private String worldId;
    @BindView(R.id.adv_good_comments)
    RecyclerView commentListView;
    @BindView(R.id.adv_good_refresh)
    PullRefreshLayout refreshLayout;

    /**
     * Created while the activity is constructed, so its posts (countdown ticks and the delayed
     * scroll) run on the main thread.
     */
    Handler handler = new Handler();


    // 浏览倒计时秒数
    int browseSeconds = 5;
    // 已达领取上限
    boolean limitReached = false;
    // 已点击分享
    public boolean shareClicked = false;
    /**
     * Set by refreshRewardViews when an unclaimed share reward exists; onResume claims the share
     * reward only when this and shareClicked are both true.
     */
    public boolean sharePending = false;

    // 点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Clicks that arrive before the first load has set good are ignored.
            if (good == null) {
                return;
            }
            // Dispatches on the view id; the two share ids behave the same, and so do the two
            // download ids.
            int id = view.getId();
            if (R.id.adv_dv_share == id) {
                // Marks that the share sheet was opened, so that onResume can claim the share
                // reward after the user comes back.
                shareClicked = true;
                ShareHelper.showShareSheet((Activity) getPage(), good.share,null,null);
            } else if (R.id.adv_dv_user_head == id) {
                // 点击头像,打开用户名片
                FriendRouter.openUserProfile(getContext(), good.user().id());
            } else if (R.id.adv_iv_user_follow == id) {

                // Follow request for the poster's user id, with a loading indicator that the
                // callback ends.
                FollowForm form = new FollowForm().setUser(good.user().id(), 1);
                getPageDelegate().showLoading("");
                ApiRequests.relationApi(form, new ApiCallback(getContext()) {
                    @Override
                    public void onResponse(boolean success, String message, Object data) {
                        getPageDelegate().showLoading(null);
                        if (success) {
                            // On success the follow button is hidden, the user is marked as
                            // followed in good, and a change carrying that user is broadcast so
                            // other screens can update.
                            findViewById(R.id.adv_iv_user_follow).setVisibility(View.GONE);
                            UserProfileManager.refreshProfileIfStale();
                            good.user().ifFollow = 1;
                            // 刷新关注
                            viewHelper.setGone(R.id.adv_iv_user_follow, true);
                            WorldItem item = new WorldItem();
                            item.user = good.user();
                            SmallWorldChangeReceiver.sendChange(getContext(), null, 2, item);
                        }
                    }
                });

            } else if (R.id.adv_dv_collect == id) {
                // Toggles collection: newCollect = 1 - oldCollect, so 0 becomes 1 and 1 becomes 0.
                // If the request succeeds, countFavor moves by +1 or -1 (for example 0 collected
                // with 7 favors becomes 1 with 8). If it fails, the old value is kept. The
                // checkbox and count are redrawn from good in both cases.
                final int oldCollect = good.ifCollect;
                final int newCollect = 1 - oldCollect;
                FollowForm form = new FollowForm().setAdv(good.id(), newCollect);
                getPageDelegate().showLoading("");
                ApiRequests.collectionApi(form, new ApiCallback(getContext()) {
                    @Override
                    public void onResponse(boolean success, String message, Object data) {
                        getPageDelegate().showLoading(null);
                        if (!success) {
                            good.ifCollect = oldCollect;
                        } else {
                            good.ifCollect = newCollect;
                            good.countFavor += (newCollect == 1) ? 1 : -1;
                        }
                        ((AppCompatCheckBox) viewHelper.findView(R.id.adv_dv_collect)).
                                setChecked(good.ifCollect == 1);
                        viewHelper.setText(R.id.adv_dv_collect, FormatUtils.formatCount(good.countFavor));
                    }
                });
            } else if (R.id.adv_detail_receive_download == id) {
                //下载
                if (!TextUtils.isEmpty(good.linkDownload)) {
                    // Opens the download link in the in-app web page without a token, then claims
                    // the download reward; claimReward returns at once if that reward is absent or
                    // already obtained.
                    ActWeb.ActWebIntentBuilder wbA = ActWeb.builder(getPage());
                    wbA.setUrl(good.linkDownload);
                    wbA.setNeedToken(false);
                    wbA.start();
                    claimReward(good.getReward(AdvReward.DOWNLOAD.type));
                } else {
                    getPageDelegate().showToast("无下载链接");
                }
            } else if (R.id.adv_dv_comment == id) {
                // Same path as the bottom comment input: it opens the new-comment dialog.
                click_adv_detail_comment();
            } else if (R.id.adv_detail_receive_share == id) {
                shareClicked = true;
                ShareHelper.showShareSheet((Activity) getPage(), good.share,null,null);
            } else if (R.id.adv_detail_download_btn == id) {
                // Same behaviour as the receive-download button above.
                if (!TextUtils.isEmpty(good.linkDownload)) {
                    ActWeb.ActWebIntentBuilder wbA = ActWeb.builder(getPage());
                    wbA.setUrl(good.linkDownload);
                    wbA.setNeedToken(false);
                    wbA.start();
                    claimReward(good.getReward(AdvReward.DOWNLOAD.type));
                } else {
                    getPageDelegate().showToast("无下载链接");
                }
            }
        }
    };

    /**
     * Claims the share reward when an "app.action.SHARE" broadcast arrives after the ad has
     * loaded; it is registered in onCreate.
     */
    private OkReceiver shareReceiver = new OkReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("app.action.SHARE".equals(intent.getAction()) && good != null) {
                claimReward(good.getReward(AdvReward.SHARE.type));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before viewHelper and refreshLayout are used below.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this,false);
        super.setContentView(R.layout.act_adv_detail);
        // 解析参数
        scrollToComments = getIntent().getBooleanExtra("scroll_to_comments", false);
        worldId = getIntent().getStringExtra("xiaoshijie_id");
        viewHelper = ItemViewHolder.fromActivity(this);
        // The share receiver is registered before the ad_id check, so it is already registered
        // when a bad intent leads to finish.
        this.shareReceiver.addAction("app.action.SHARE").register(this);

        // Pull-to-refresh is off, and only load-more is used. It ends the footer at once and asks
        // the controller for the next page (false here, while the first load passes true).
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                if (commentController != null) {
                    commentController.loadComments(false);
                }
            }
        });

        // Without an ad id, the screen shows a toast and closes; the return skips creating the
        // comment controller and the ad request.
        if (!getIntent().hasExtra("ad_id")) {
            getPageDelegate().showToast("参数错误");
            finish();
            return;
        }

        // 获取评论
        this.commentController = new CommentController();
        // 请求广告
        loadAdvDetail();
    }

    @Override
    public void onDestroy() {
        // Releases the player of the last selected banner page, if one was ever selected.
        super.onDestroy();
        this.shareReceiver.addAction(null);
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onPause() {
        // The banner's selected page is told to pause here (true) and to resume in onResume
        // (false).
        super.onPause();
        if (bannerViewHolder != null) {
            setBannerPlaying(bannerViewHolder, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerViewHolder != null) {
            setBannerPlaying(bannerViewHolder, false);
        }
        // 分享
        if (shareClicked && sharePending) {
            // Claims the share reward once per share click when one is pending; shareClicked is
            // cleared so that later resumes do not claim again. claimReward itself skips a reward
            // that the broadcast path has already marked as obtained.
            claimReward(good.getReward(AdvReward.SHARE.type));
            shareClicked = false;
        }
    }

    public void setBannerPlaying(AdvDetailBannerAdapter.AdvViewHolder holder, boolean isPause) {

    }

    /**
     * Ticks once per second by posting itself again. Starting from 5, the label shows 4, 3, 2, 1,
     * 0 over five seconds. The next call sees 0, moves to -1 and claims the read reward, and any
     * call after that returns at the first check.
     */
    private void startBrowseCountdown() {
        if (browseSeconds < 0) return;

        if (browseSeconds == 0) {
            browseSeconds--;
            // The read reward may be absent, and claimReward returns on null.
            AdvReward rewardData = good.getReward(AdvReward.READ.type);
            claimReward(rewardData);
            return;
        }

        handler.postDelayed(() -> {
            browseSeconds--;
            viewHelper.setText(R.id.adv_detail_browse_time, String.valueOf(browseSeconds));
            startBrowseCountdown();
        }, 1000);
    }


    /**
     * Rebuilds all reward UI from good's three rewards and limitReached; it runs on the first fill
     * and after each claim response. Exactly one of the four panels (browse, no_browse,
     * receive_limit, receive_total) ends up visible. The later blocks override the earlier ones,
     * so the limit panel beats the total panel, which beats the browse/no_browse choice.
     */
    private void refreshRewardViews() {
        AdvReward readReward = good.getReward(AdvReward.READ.type);
        AdvReward shareReward = good.getReward(AdvReward.SHARE.type);
        AdvReward downloadReward = good.getReward(AdvReward.DOWNLOAD.type);
        // 分享奖励气泡
        if (shareReward != null && shareReward.ifObtain == 0) {
            viewHelper.setGone(R.id.adv_detail_share_bubble_text, false);
            try {
                // The share bubble shows the amount with up to four decimals and no trailing
                // zeros, for example 2.5 as "2.5" and 3.0 as "3"; if formatting throws, the raw
                // value is shown.
                DecimalFormat decimalFormat = new DecimalFormat("#.####");
                viewHelper.setText(R.id.adv_detail_share_bubble_text, "可获得"
                        + decimalFormat.format(shareReward.money) + "元");
            } catch (Exception e) {
                e.printStackTrace();
                viewHelper.setText(R.id.adv_detail_share_bubble_text, "可获得" + shareReward.money + "元");
            }
        } else {
            viewHelper.setGone(R.id.adv_detail_share_bubble_text, true);
        }

        // 下载按钮
        viewHelper.setGone(R.id.adv_detail_download_btn, downloadReward == null);
        viewHelper.findView(R.id.adv_detail_download_btn).setOnClickListener(clickListener);

        // Counts unclaimed rewards: with read and share unclaimed and download claimed, goodNum is
        // 2 and the message announces 2 red packets; with none unclaimed it says all are
        // collected.
        int goodNum = 0;
        // 阅读奖励
        if (readReward != null && readReward.ifObtain == 0) {
            goodNum++;
        }
        // 分享
        if (shareReward != null && shareReward.ifObtain == 0) {
            goodNum++;
            // Makes onResume claim the share reward after a share click.
            sharePending = true;
            viewHelper.setGone(R.id.adv_detail_receive_share, false);
        } else {
            viewHelper.setGone(R.id.adv_detail_receive_share, true);
        }
        // 下载安装奖励
        if (downloadReward != null && downloadReward.ifObtain == 0) {
            goodNum++;
            viewHelper.setGone(R.id.adv_detail_receive_download, false);
        } else {
            viewHelper.setGone(R.id.adv_detail_receive_download, true);
        }
        viewHelper.setText(R.id.adv_detail_receive_count, goodNum);
        if (goodNum == 0) {
            viewHelper.setText(R.id.adv_detail_layout_no_browse_text, "红包都领取完啦！");
        } else {
            viewHelper.setText(R.id.adv_detail_layout_no_browse_text, "聪明的你 刚刚发现了" + goodNum + "个红包！快去领取吧！");
        }


        // The browse countdown panel is shown while the read reward is unclaimed; otherwise the
        // no-browse message is shown.
        if (readReward != null && readReward.ifObtain == 0) {
            viewHelper.setGone(R.id.adv_detail_layout_browse, false);
            viewHelper.setGone(R.id.adv_detail_layout_no_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_limit, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_total, true);
        } else {
            viewHelper.setGone(R.id.adv_detail_layout_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_no_browse, false);
            viewHelper.setGone(R.id.adv_detail_layout_receive_limit, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_total, true);
        }

        /*清点红包数量*/
        float sum = 0;
        // Sums the money of claimed rewards; for example, claimed read 1 and share 0.5 give 1.5,
        // shown as "1.5".
        if (readReward != null && readReward.ifObtain == 1) {
            sum += readReward.money;
        }
        if (shareReward != null && shareReward.ifObtain == 1) {
            sum += shareReward.money;
        }
        if (downloadReward != null && downloadReward.ifObtain == 1) {
            sum += downloadReward.money;
        }
        // The total panel replaces the others only if something was claimed and the read reward is
        // absent or already claimed.
        if (sum > 0 && (readReward == null || readReward.ifObtain == 1)) {
            viewHelper.setGone(R.id.adv_detail_layout_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_no_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_limit, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_total, false);
            viewHelper.setText(R.id.adv_detail_layout_receive_total_text, String.valueOf(sum));
        }

        // 阅读计时
        if (limitReached || !good.canReceive()) {

            // A reached limit, or good.canReceive() being false, shows the limit panel, and the
            // countdown is not started.
            viewHelper.setGone(R.id.adv_detail_layout_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_no_browse, true);
            viewHelper.setGone(R.id.adv_detail_layout_receive_limit, false);
            viewHelper.setGone(R.id.adv_detail_layout_receive_total, true);


        } else if (viewHelper.findView(R.id.adv_detail_layout_browse).getVisibility() == View.VISIBLE) {

            // The countdown starts only when the browse panel is still visible after the overrides
            // above, that is, when the read reward is unclaimed and no limit applies.
            startBrowseCountdown();

        }
        viewHelper.findView(R.id.adv_detail_receive_download).setOnClickListener(clickListener);
        viewHelper.findView(R.id.adv_detail_receive_share).setOnClickListener(clickListener);
        // The reward count is also refreshed here, because this method runs after claims as well
        // as on the first load.
        viewHelper.setText(R.id.adv_good_reward_count, good.countReward);
    }

    /**
     * The first call (good still null) takes the id from the intent and shows a loading indicator;
     * reloads reuse good's id silently. A failure on any call shows an alert whose button closes
     * the screen.
     */
    private void loadAdvDetail() {
        final boolean firstLoad = this.good == null;
        AdvForm form = new AdvForm();
        form.id = firstLoad ? getIntent().getStringExtra("ad_id") : good.id();
        if (firstLoad) {
            getPageDelegate().showLoading("");
        }
        ApiRequests.loadAdsView(form, new ApiCallback<AdvGood>(this) {
            @Override
            public void onResponse(boolean success, String message, AdvGood data) {
                if (firstLoad) {
                    getPageDelegate().showLoading(null);
                }
                if (!success) {
                    getPageDelegate().showAlertDialog(
                            TextUtils.isEmpty(message) ? "获取数据失败" : message,
                            null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }
                    );
                    return;
                }

                // good is replaced on every success, so rewards from the old object are dropped
                // after a reload.
                good = data;
                // The ad id has to be on the shared comment form before loadComments runs, because
                // the controller's list and reply forms are this same object.
                commentForm.advId = good.id();
                // Goods info, comments, banner and the optional scroll are set up only on the
                // first load; reloads update just the counts and reward users below.
                if (firstLoad) {
                    fillGoodsInfo();
                    commentController.loadComments(true);
                    // 加载图片和视频
                    setupBanner();
                    scrollToCommentsIfNeeded();
                }
                viewHelper.setText(R.id.adv_detail_comment_count, good.countComment);
                viewHelper.setText(R.id.adv_good_reward_count, good.countReward);
                refreshRewardUsers();
            }
        });
    }

    /**
     * Waits 300 ms so that the first content can lay out, then scrolls the page to its bottom; the
     * flag is checked again when the delayed task runs.
     */
    private void scrollToCommentsIfNeeded() {
        if (!scrollToComments) {
            return;
        }
        handler.postDelayed(() -> {
            if (!scrollToComments) {
                return;
            }
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }, 300);
    }

    /**
     * Shows the avatars of rewarded users, or hides the row when the list is null or empty; a new
     * adapter is set on each call.
     */
    private void refreshRewardUsers() {
        final List<AdvGood.User> users = good.users;
        int countView = users == null ? 0 : users.size();

        RecyclerView rewardUsers = (RecyclerView) viewHelper.findView(R.id.adv_good_reward_users);
        if (countView > 0) {
            rewardUsers.setVisibility(View.VISIBLE);
            rewardUsers.setAdapter(new ClickItemAdapter<AdvGood.User>(R.layout.item_good_user,
                    good.users) {
                @Override
                public void onBindItem(ItemViewHolder holder, int position, AdvGood.User user) {
                    // The first avatar keeps a zero left margin, and each later one gets a -3 dp
                    // margin so that the avatars overlap.
                    if (position == 0) {
                        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin = 0;
                    } else {
                        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).leftMargin =
                                PageDelegate.dpToPx(AdvDetailActivity.this.getContext(), -3.0F);
                    }
                    holder.loadImageWithPlaceholder(R.id.item_good_user_head, user.head,
                            R.mipmap.dft_head);
                    final View head = holder.findView(R.id.item_good_user_head);
                    // Each avatar opens the profile of its own user when tapped.
                    head.setTag(user.id);
                    head.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FriendRouter.openUserProfile(AdvDetailActivity.this.getContext(), user.id);
                        }
                    });
                }
            });
        } else {
            rewardUsers.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the static goods section once, on the first load; the price row is hidden when there
     * is no price, and the buy button when there is no link.
     */
    private void fillGoodsInfo() {

        //文字
        goodsContent.setText(good.content);
        //地址
        goodsLocation.setText(good.address);
        //类型
        goodsType.setText(good.type);
        //商品价格
        if (TextUtils.isEmpty(good.productPrice)) {
            goodsPrice.setVisibility(View.GONE);
        } else {
            goodsPrice.setVisibility(View.VISIBLE);
            goodsPrice.setText("¥" + good.productPrice);
        }
        //我想购买
        viewHelper.setGone(R.id.adv_detail_i_want_buy, TextUtils.isEmpty(good.link));
        refreshRewardViews();
        // 刷新个人信息
        viewHelper.loadImageWithPlaceholder(R.id.adv_dv_user_head, good.user().head,
                DefaultAvatarUtil.defaultAvatarRes(good.user()));
        viewHelper.findView(R.id.adv_dv_user_head).setOnClickListener(clickListener);
        // The follow button is hidden when the poster is already followed; the check below also
        // hides it when the poster is the current user.
        viewHelper.setGone(R.id.adv_iv_user_follow, good.user().ifFollow == 1);
        viewHelper.findView(R.id.adv_iv_user_follow).setOnClickListener(clickListener);
        if (good.user().id().equals(UserProfileManager.getUserId())) {
            viewHelper.setGone(R.id.adv_iv_user_follow, true);
        }
        viewHelper.findView(R.id.adv_dv_collect).setOnClickListener(clickListener);
        viewHelper.findView(R.id.adv_dv_share).setOnClickListener(clickListener);
        // With zero comments the label reads "wow!", and with zero favors the collect label reads
        // "点赞"; otherwise the formatted counts are shown.
        if (good.countComment == 0) {
            viewHelper.setTextOrHide(R.id.adv_dv_comment, "wow!");
        } else {
            viewHelper.setTextOrHide(R.id.adv_dv_comment, FormatUtils.formatCount(good.countComment));
        }
        viewHelper.findView(R.id.adv_dv_comment).setOnClickListener(clickListener);
        ((AppCompatCheckBox) viewHelper.findView(R.id.adv_dv_collect)).setChecked(good.ifCollect == 1);
        if (good.countFavor == 0) {
            viewHelper.setText(R.id.adv_dv_collect, "点赞");
        } else {
            viewHelper.setText(R.id.adv_dv_collect, FormatUtils.formatCount(good.countFavor));
        }

        refreshRewardUsers();

    }

    /**
     * Bound to the comment input area; the comment icon in the click listener also calls it.
     */
    @OnClick(R.id.adv_detail_view_comment_from)
    void click_adv_detail_comment() {
        if (commentController != null) {
            commentController.showNewCommentDialog();
        }
    }

    @OnClick(R.id.adv_detail_contact_mer)
    void click_adv_detail_contact_mer() {
        // Opens a private chat with good.userId, and does nothing before the ad has loaded or when
        // that id is empty.
        if (good != null && !TextUtils.isEmpty(good.userId)) {
            startActivity(PrivateChatDelegate.buildChatIntent(getPage(), good.userId));
        }
    }

    /**
     * 开启地图选择
     */
    @OnClick(R.id.adv_detail_goods_location)
    void click_adv_detail_goods_location() {
        // Both coordinates must be present; they are parsed with Double.parseDouble, so they must
        // be numeric strings.
        if (good == null || TextUtils.isEmpty(good.latitude) || TextUtils.isEmpty(good.longitude)) {
            return;
        }
        Location location = new Location();
        location.latitude = Double.parseDouble(good.latitude);
        location.longitude = Double.parseDouble(good.longitude);
        location.name = good.address;
        MapNavigator.showMapChooser(this, getPageDelegate(), location);
    }

    @OnClick({R.id.adv_detail_i_want_buy})
    void click_adv_detail_i_want_buy() {
        if (good == null || TextUtils.isEmpty(good.link)) {
            getPageDelegate().showCenteredToast("购买链接不存在");
            return;
        }

        // Hands the link to any app that can view it; a failure to parse or start it is logged and
        // shown as a toast.
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(good.link));
            intent.setAction("android.intent.action.VIEW");
            startActivity(intent);
        } catch (Exception e) {
            Log.e("AdvDetailActivity", "URL格式化错误", e);

            getPageDelegate().showCenteredToast("购买链接错误");
        }
    }

    @OnClick(R.id.adv_detail_my_profit_btn)
    void click_adv_detail_my_profit_btn() {
        // Opens the bill URL from the current user's profile in the in-app web page, with its
        // title bar hidden.
        ActWeb.ActWebIntentBuilder wbA = ActWeb.builder(getContext());
        wbA.setUrl(UserProfileManager.getProfile().bill_url);
        wbA.setShowTitle(false);
        wbA.start();
    }

    @OnClick(R.id.adv_detail_update_vip_btn)
    void click_adv_detail_update_vip_btn() {
        startActivity(new Intent(this, MemberCenterActivity.class));
    }

    /**
     * Lists the video page first when videoId is set, then one page per picture. The video badge
     * appears only after the play-auth request returns data, with the duration rounded to whole
     * seconds (for example 12.6 becomes "13").
     */
    void setupBanner() {
        List<AdvDetailBannerModel> bannerlist = new ArrayList<>();
        if (!TextUtils.isEmpty(good.videoId)) {
            bannerlist.add(new AdvDetailBannerModel(good.videoId, good.videoCover));
            VideoForm form = new VideoForm();
            form.videoId = good.videoId;
            ApiRequests.loadVideoPlayAuth(form, new ApiCallback<VideoPlay>(this) {
                @Override
                public void onResponse(int code, String message, VideoPlay data) {
                    // Without play data, the video badge stays hidden.
                    if (data == null) {
                        return;
                    }

                    DecimalFormat decimalFormat = new DecimalFormat("0");
                    viewHelper.findView(R.id.rl_adv_detail_video).setVisibility(View.VISIBLE);
                    viewHelper.setText(R.id.tv_adv_detail_video, "视频    " +
                            decimalFormat.format(data.meta.duration) + "秒");

                }
            });
        }
        if (good.pics != null) {
            for (String sub : good.pics) {
                bannerlist.add(new AdvDetailBannerModel(sub));
            }
            viewHelper.findView(R.id.rl_adv_detail_pic).setVisibility(View.VISIBLE);
            // The picture badge shows the number of pictures, for example "图片    3张" for three
            // pictures.
            viewHelper.setText(R.id.tv_adv_detail_pic, "图片    " + good.pics.size() + "张");
        }


        bannerAdapter = new AdvDetailBannerAdapter(this, bannerlist);

        // Looping is off. The page-change listener keeps the holder and video player of the
        // selected page for pausing, resuming and onDestroy.
        bannerView.addBannerLifecycleObserver(this)//添加生命周期观察者
                .isAutoLoop(false)
                .setAdapter(bannerAdapter)
                .setIndicatorGravity(2)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.e("--", "position:" + position);
                        AdvDetailBannerAdapter.AdvViewHolder holder = (AdvDetailBannerAdapter.AdvViewHolder)
                                bannerView.getAdapter().getViewHolder();
                        videoView = holder.videoPlayer;
                        bannerViewHolder = holder;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    /**
     * Each builder puts "ad_id". The world variant uses the item's orderId as the ad id and adds
     * the world id, and createIntentFromId defaults the scroll flag to false.
     */
    public static ContextClassHolder createIntent(Context context, AdvItem item) {
        ContextClassHolder intent = new ContextClassHolder(context, AdvDetailActivity.class);
        intent.putString("ad_id", item.id());
        return intent;
    }

    public static ContextClassHolder createIntentFromWorld(Context context, AdvInWorld item) {
        ContextClassHolder intent = new ContextClassHolder(context, AdvDetailActivity.class);
        intent.putString("ad_id", item.orderId);
        intent.putString("xiaoshijie_id", item.worldId);
        return intent;
    }

    public static ContextClassHolder createIntentFromId(Context context, String id) {
        return createIntentFromIdScroll(context, id, false);
    }

    public static ContextClassHolder createIntentFromIdScroll(Context context, String id,
                                                              boolean scrollToComments) {
        ContextClassHolder intent = new ContextClassHolder(context, AdvDetailActivity.class);
        intent.putString("ad_id", id);
        intent.putBoolean("scroll_to_comments", scrollToComments);
        return intent;
    }

    /**
     * Claims one reward type for this ad, and skips a null or already obtained reward. On success
     * the reward is marked obtained, the views are redrawn, and the ad is reloaded to refresh
     * counts and reward users. On failure, a message containing "已领取" marks it obtained and one
     * containing "已达上限" sets limitReached, and the views are redrawn.
     */
    void claimReward(AdvReward reward) {
        if (reward == null || reward.ifObtain != 0) return;

        AdvForm form = new AdvForm();
        form.id = good.id();
        form.type = reward.type;
        form.worldId = worldId;
        // No request is sent while the activity is finishing.
        if (isFinishing()) {
            return;
        }
        getPageDelegate().showLoading("领取" + reward.name);
        ApiRequests.loadAdsProfit(form, new ApiCallback<AdvReward>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, AdvReward data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    if (message != null) {
                        if (message.indexOf("已领取") >= 0) {
                            reward.ifObtain = 1;
                        } else if (message.indexOf("已达上限") >= 0) {
                            limitReached = true;
                        }
                        refreshRewardViews();
                    }
                    return;
                }
                reward.ifObtain = 1;
                refreshRewardViews();
                loadAdvDetail();
            }
        });
    }

    /**
     * Ties the shared comment list logic to this page's list and refresh layout. List and reply
     * requests both use commentForm, and a change in the comment count reloads the ad so that the
     * shown count follows. The owner is the poster, or null before the first load.
     */
    private class CommentController extends CommentListController {

        public CommentController() {
            super(AdvDetailActivity.this, commentListView, AdvDetailActivity.this.refreshLayout);
        }

        @Override
        protected CommentInputDialog createInputDialog(boolean replyForm) {
            return new CommentInputDialog();
        }

        @Override
        protected CommentForm newListForm() {
            return commentForm;
        }

        @Override
        protected CommentForm newReplyForm() {
            return commentForm;
        }

        @Override
        protected void onCommentCountChanged() {
            loadAdvDetail();
        }

        @Override
        protected String getOwnerId() {
            return good != null ? good.user().id() : null;
        }
    }

    /**
     * The single comment form shared by the controller; its advId is set on each successful ad
     * load.
     */
    final CommentForm commentForm = new CommentForm();
}
