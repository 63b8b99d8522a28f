/*
 * Shows a paged list of notices for one category, the NewsNav passed in the intent, with
 * pull-to-refresh and load-more. onCreate reads the category and wires the refresh callbacks. It
 * shows any cached list for that category at once, then requests the first page. loadNotices
 * either replaces the list and stores it in the cache under a per-category key, or appends the
 * next page; setupAdapter then rebinds the RecyclerView. The row adapter draws each notice's user,
 * text, date, follow toggle and target image, and routes clicks to follow calls or to other
 * screens.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.BroadcastIntent;
import app.content.ContextClassHolder;
import app.model2.FansUser;
import app.model2.FollowForm;
import app.model2.NewsNav;
import app.model2.NewsNotice;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.chat.merchant.GroupGoodsDetailActivity;
import app.ui.mine.MemberCenterActivity;
import app.ui.video.NewsVideoActivity;
import app.ui.word.SmallWordDetailActivity;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;
import app.util.DateUtils;
import app.util.ToastHelper;

import butterknife.BindView;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

public class ActNewsNotice extends BaseActivity {
    @BindView(R.id.news_notice_refresh)
    PullRefreshLayout vRefresh;
    @BindView(R.id.news_notice_list)
    RecyclerView vList;

    /**
     * Category read from the intent. When it is null nothing is cached, requested or shown,
     * because loadNotices returns at once.
     */
    NewsNav nav;
    /**
     * List shown by the adapter. On load-more, new pages are added to this same list object, which
     * is also the object saved to the cache on first load.
     */
    List<NewsNotice> notices;
    ApplicationCacheManager cache = ApplicationCacheManager.getInstance();

    /**
     * Stores the category as a serializable extra under "notice-type", the key onCreate reads
     * back.
     */
    public static ContextClassHolder createIntent(Context context, NewsNav item) {
        ContextClassHolder holder = new ContextClassHolder(context, ActNewsNotice.class);
        holder.putExtra("notice-type", item);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nav = (NewsNav) getIntent().getSerializableExtra("notice-type");
        setContentView(R.layout.act_news_notice);
        if (nav != null) {
            setTitle(nav.title);
        }
        // init view
        vRefresh.configure(false, true, true, false)
                .setCallback(new SimpleRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        ActNewsNotice.this.loadNotices(false);
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        ActNewsNotice.this.loadNotices(true);
                    }
                });
        // Only the four known categories have cache keys. For any other id, notices stays null and
        // the list stays empty until the network reply arrives.
        if (nav != null) {
            if (NewsNav.LIKE.id.equals(nav.id)) {
                notices = cache.load(ApplicationCacheManager.CacheKey.NEWS_NOTICE_GOOD);
            } else if (NewsNav.COMMENT.id.equals(nav.id)) {
                notices = cache.load(ApplicationCacheManager.CacheKey.NEWS_NOTICE_COMMENT);
            }else if (NewsNav.FANS.id.equals(nav.id)){
                notices = cache.load(ApplicationCacheManager.CacheKey.NEWS_NOTICE_FANS);
            }else if(NewsNav.BROTHER.id.equals(nav.id)){
                notices = cache.load(ApplicationCacheManager.CacheKey.NEWS_NOTICE_BROTHER);
            }
            // A cached list is drawn immediately. The loadNotices(true) call below then replaces
            // it with fresh data.
            if (notices != null) {
                setupAdapter();
            }
        }
        // start request
        loadNotices(true);
    }

    void loadNotices(boolean refresh) {
        if (nav == null) {
            return;
        }
        Map<String, Object> args = new HashMap<>();
        // The category id itself is sent as a request key, with value 0.
        args.put(nav.id, 0);
        // lastIndex stays -1 on refresh or when no list exists, so no "lastid" is sent. For
        // example, with 20 notices loaded, load-more sends the indexId of notices.get(19). An
        // empty list gives 0, which also sends no "lastid".
        int lastIndex = -1;
        if (!refresh && notices != null) {
            lastIndex = notices.size();
        }
        if (lastIndex > 0) {
            args.put("lastid", notices.get(lastIndex - 1).indexId);
        }
        ApiRequests.loadFriendNotices(args, new ApiCallback<List<NewsNotice>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<NewsNotice> notifications) {
                // Both indicators are stopped whatever action started the request.
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                // An empty page on load-more shows a toast and leaves the current list and adapter
                // untouched.
                if (!refresh && CollectionUtils.isEmpty(notifications)) {
                    ActNewsNotice.this.getPageDelegate().showToast("没有更多了");
                    return;
                }
                // Appends only when loading more onto a non-empty list. A refresh, or a load-more
                // with no list yet, replaces the list and caches it, even when the reply is null.
                if (!refresh && !CollectionUtils.isEmpty(notices)) {
                    if (notifications != null) {
                        notices.addAll(notifications);
                    }
                } else {
                    //首次加载当前导航栏信息，进行单独缓存
                    notices = notifications;
                    if (NewsNav.LIKE.id.equals(nav.id)) {
                        cache.save(ApplicationCacheManager.CacheKey.NEWS_NOTICE_GOOD, notices);
                    } else if (NewsNav.COMMENT.id.equals(nav.id)) {
                        cache.save(ApplicationCacheManager.CacheKey.NEWS_NOTICE_COMMENT, notices);
                    }else if (NewsNav.FANS.id.equals(nav.id)){
                        cache.save(ApplicationCacheManager.CacheKey.NEWS_NOTICE_FANS,notices);
                    }else if (NewsNav.BROTHER.id.equals(nav.id)){
                        cache.save(ApplicationCacheManager.CacheKey.NEWS_NOTICE_BROTHER,notices);
                    }
                }
                setupAdapter();
            }
        });
    }

    void setupAdapter() {
        // When ItemAdapter.bindItems reports that it handled the list, no new adapter is created.
        // Otherwise a null list leaves the RecyclerView unchanged.
        if (ItemAdapter.bindItems(vList, notices)) return;
        if (notices == null) {
            return;
        }
        vList.setAdapter(new ClickItemAdapter<NewsNotice>(R.layout.item_notice, notices) {
            @Override
            public void onBindItem(ItemViewHolder h, int i, NewsNotice item) {
                FansUser user = item.user;
                h.loadImageWithPlaceholder(R.id.item_notice_user_head, user.head, DefaultAvatarUtil.defaultAvatarRes(user));
                // The head, vip, crown and follow views and the whole row all use this adapter as
                // their click listener. onItemClick tells them apart by view id.
                h.findView(R.id.item_notice_user_head).setOnClickListener(this);
                h.setText(R.id.item_notice_user_name, user.name);
                // vip icon
                h.loadImage(R.id.item_notice_user_vip,
                        Integer.valueOf(user.isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0));
                // crown icon
                h.loadImage(R.id.item_notice_user_crown,
                        Integer.valueOf(user.isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0));
                // click
                h.findView(R.id.item_notice_user_vip).setOnClickListener(this);
                h.findView(R.id.item_notice_user_crown).setOnClickListener(this);
                h.setText(R.id.item_notice_content, item.content);
                h.setText(R.id.item_notice_date, DateUtils.formatShortTime(item.dateCreate));
                // The follow toggle appears only on notices for which forUser() holds.
                if (item.forUser()) {
                    h.findView(R.id.item_notice_user_follow).setVisibility(View.VISIBLE);
                    bindFollowState(h, user);
                } else {
                    h.findView(R.id.item_notice_user_follow).setVisibility(View.GONE);
                }
                // image
                if (nav != null && (NewsNav.FANS.id.equals(nav.id) || NewsNav.BROTHER.id.equals(nav.id))) {
                    h.setGone(R.id.item_notice_image, true);
                } else {
                    Object image = item.targetImage();
                    h.setGone(R.id.item_notice_image, image == null);
                    h.loadImageWithPlaceholder(R.id.item_notice_image, image, R.mipmap.dft_icon);
                }
                h.itemView.setOnClickListener(this);
            }

            void bindFollowState(final ItemViewHolder h, final FansUser p) {
                CompoundButton cbFollow = (CompoundButton) h.findView(R.id.item_notice_user_follow);
                // The toggle is checked when ifFollow is 0.
                cbFollow.setChecked(p.ifFollow == 0);
                cbFollow.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, final ItemViewHolder holder, int position) {
                NewsNotice item = getItem(position);
                final FansUser user = item.user;
                final Activity activity = (Activity) view.getContext();
                switch (view.getId()) {
                    case R.id.item_notice_user_follow: {
                        // The old status is kept so it can be restored on failure. newStatus flips
                        // 0 to 1 and 1 to 0.
                        final int ifFollow = user.ifFollow;
                        final int newStatus = 1 - ifFollow;
                        ApiRequests.relationApi(
                                new FollowForm().setUser(user.id(), newStatus),
                                new ApiCallback<Object>(ActNewsNotice.this.getContext()) {
                                    @Override
                                    public boolean isFinished() {
                                        return activity.isFinishing();
                                    }

                                    @Override
                                    public void onResponse(boolean ok, String message, Object data) {
                                        if (ok) {
                                            // A successful change broadcasts "app.action.FOLLOW"
                                            // before the rows are updated.
                                            new BroadcastIntent(activity, "app.action.FOLLOW").send();
                                        }
                                        // On failure the old status is written back and the toggle
                                        // is re-bound. This undoes the checked state that the
                                        // click changed on the CompoundButton.
                                        if (!ok) {
                                            user.ifFollow = ifFollow;
                                            bindFollowState(holder, user);
                                        } else {
                                            // On success, every row whose user equals this user
                                            // gets the new status and is redrawn, so one user
                                            // shown in several notices stays consistent. i tracks
                                            // the adapter position of each item.
                                            int i = -1;
                                            for (NewsNotice n : getItems()) {
                                                i++;
                                                if (user.equals(n.user)) {
                                                    n.user.ifFollow = newStatus;
                                                    notifyItemChanged(i);
                                                }
                                            }
                                        }
                                    }
                                });
                        break;
                    }
                    case R.id.item_notice_user_head: {
                        FriendRouter.openFriendPage(activity, user.id());
                        break;
                    }
                    case R.id.item_notice_user_vip:
                    case R.id.item_notice_user_crown:
                        MemberCenterActivity.start(activity);
                        break;
                    // Handles a click on the row itself, in this order: a cover notice opens the
                    // user's page; a deleted target only shows a toast; then advertisement, video
                    // and post targets open their own screens; otherwise group goods or the user's
                    // page.
                    default: {
                        if (item.forCover()){
                            FriendRouter.openFriendPage(ActNewsNotice.this.getContext(), item.user.id());
                            break;
                        }
                        // This check runs before any branch below that reads item.target.
                        if (item.target !=null && item.target.isDelete) {
                            ToastHelper.show(ActNewsNotice.this.getPage(), "资源已被删除");
                            break;
                        }
                        if (item.forAdv()) {
                            AdvDetailActivity.createIntentFromId(ActNewsNotice.this.getContext(), item.target.id).start();
                        } else if (item.forDV() || item.hasVideo()) {
                            NewsVideoActivity.createIntent(ActNewsNotice.this.getContext(), item.target).start();
                        } else if (item.forWorld()) {
                            SmallWordDetailActivity.start(view.getContext(), "0", "other", item.target.id);
                        } else {
                            if (item.forGroupGoods() && item.target != null) {
                                NewsNotice.Source s = item.target;
                                // Group goods open only when the goods id is present and not "0".
                                // Otherwise control falls through to the user's page.
                                if(s.group_goods_id != null && !"0".equals(s.group_goods_id)){
                                    GroupGoodsDetailActivity.createIntent(
                                            ActNewsNotice.this.getContext(),
                                            s.group_id, s.leader, s.group_goods_id)
                                            .start();
                                    return;
                                }
                            }
                            if (item.user != null) {
                                FriendRouter.openFriendPage(ActNewsNotice.this.getContext(), item.user.id());
                            }
                        }
                        break;
                    }
                }
            }
        });
    }
}
