/*
 * Shows the current user's friend-circle page: a collapsible header with profile, interest labels,
 * recent visitors and a notice entry, above a paged list of the user's own posts. onCreate
 * registers with EventBus, builds the views, binds any cached header and posts from
 * ApplicationCacheManager, and then requests the header and the first page. loadFriendList keeps
 * wordList and pageIndex in step and rebinds through refreshListState, while loadHeader caches the
 * header response and binds it through bindHeader. Two PullRefreshLayouts share the gestures: the
 * top one handles refresh and is reconfigured as the app bar scrolls, and the inner one handles
 * load-more.
 */
package app.ui.friend;

import app.adapter.WordListAdapter;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.NewWordModel;
import app.model2.WorldForm;
import app.model2.event.word.WordRefreshEvent;
import app.model2.friend.FriendMainModel;
import app.model2.friend.MyFrendHeadModel;
import app.ui.notify_center.FenbeRelNotifyActivity;
import app.ui.visit.NewMyVisitActivity;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.FriendRouter;
import app.util.LocationHelper;
import app.util.NoticeFragment;
import app.util.ScreenUtils2;
import app.util.UserProfileManager;
import app.util.view.FriendHeadView;

import cn.fenberel.app.R;

import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.base.activity.PageDelegate;

import com.aliyun.video.common.utils.NetUtils;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.alvador.flingappbarlayout.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendMainActivity extends BaseActivity {

    private TextView     titleView;
    private PullRefreshLayout                          topRefreshLayout;
    private PullRefreshLayout                          itemRefreshLayout;
    /**
     * Posts shown in the list; its last entry's dateCreate is the cursor for the next page
     * request.
     */
    protected List<NewWordModel>                       wordList = new ArrayList<>();
    /**
     * One-based page number of the last requested page.
     */
    protected int                                      pageIndex   = 1;
    protected boolean                                  loading;
    private RecyclerView                               friendRecyclerView;
    private RecyclerView                               interestRecyclerView;
    private RelativeLayout                             noDataLayout;
    private FriendHeadView headView;
    private AppBarLayout appBarLayout;
    private RelativeLayout topBarLayout;
    private RelativeLayout slideTopBar;
    private ImageView slideCloseButton;
    private ImageView backButton;
    private RelativeLayout slideTopLayout;
    private View topNewsView;
    private LinearLayout newsLayout;
    private LinearLayout visitLayout;
    private RecyclerView visitRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        EventBus.getDefault().register(this);
        setTranslucentStatus(true);
        initViews();
        // Cached content is bound before the network calls so the page is filled at once; this
        // must follow initViews, which looks up the recycler views it binds to.
        loadCachedData();
        loadHeader();
        loadFriendList(true);

    }


    private void initViews() {

        slideTopLayout = findViewById(R.id.rlSlideTop1);
        backButton=findViewById(R.id.ivBack);
        topBarLayout=findViewById(R.id.rlTop);
        slideTopBar = findViewById(R.id.rlSlideTop);
        slideCloseButton = findViewById(R.id.ivSlideClose);
        slideCloseButton.setOnClickListener(view -> finish());
        backButton.setOnClickListener(view -> finish());
        // Both title bars are pushed below the status bar by its height, as the status bar is made
        // translucent in onCreate.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
        layoutParams.topMargin= cn.fenberel.library.base.BaseActivity.getStatusBarHeight(getPage());
        topBarLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) slideTopLayout.getLayoutParams();
        layoutParams1.topMargin= cn.fenberel.library.base.BaseActivity.getStatusBarHeight(getPage());
        slideTopLayout.setLayoutParams(layoutParams1);
        // Scroll distance over which the two title bars crossfade: 44dp plus the status bar
        // height.
        final int maxHeight = ScreenUtils2.dp2px(getContext(), 44.0F) + ScreenUtils2.getStatusBarHeight(getContext());
        topNewsView = findViewById(R.id.viewTopNews);
        newsLayout = findViewById(R.id.lyFriendNews);
        TextView newsNumber = findViewById(R.id.tvFriendNewsNumber);
        RTextView newRed = findViewById(R.id.tvFriendNewsRed);
        visitLayout = findViewById(R.id.lyFriendVisite);
        TextView visitNumber = findViewById(R.id.tvFriendVistNumber);
        //最新浏览
        visitRecyclerView = findViewById(R.id.vistRecyclerView);
        visitRecyclerView.setAdapter(new ClickItemAdapter<MyFrendHeadModel.UserInfoBean.VisitUsersBean>(R.layout.item_friend_vist) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, final MyFrendHeadModel.UserInfoBean.VisitUsersBean bean) {
                RecyclerView.LayoutParams relativeParams = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
                // The first visitor avatar keeps no margin and each later one gets -3dp, so the
                // avatars overlap in a row.
                if(position==0){
                    relativeParams.leftMargin=0;
                }else {
                    relativeParams.leftMargin=PageDelegate.dpToPx(FriendMainActivity.this.getContext(),-3.0F);
                }
                holder.loadImageWithPlaceholder(R.id.item_good_user_head, bean.getPic(), R.mipmap.dft_head);
                View view = holder.findView(R.id.item_good_user_head);
                view.setTag(bean.getId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendRouter.openFriendPage(FriendMainActivity.this.getContext(), bean.getId());
                    }
                });
            }
        });
        RTextView visitRed = findViewById(R.id.tvFriendVistRed);

        //我的友圈
        friendRecyclerView = findViewById(R.id.friendRecyclerView);
        friendRecyclerView.setLayoutManager(new LinearLayoutManager(getPage()));
        friendRecyclerView.setAdapter(new WordListAdapter(WordListAdapter.TYPE_FRIEND, getPageDelegate(), getPage(), R.layout.item_word_samll_word));
        topRefreshLayout = findViewById(R.id.topPullRefreshLayout);
        topRefreshLayout.configure(false, true, false, false);
        topRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network connection the indicators are stopped at once and no request
                // is made.
                if (NetUtils.isNetworkConnected(getPage())) {
                    loadFriendList(true);
                } else {
                    topRefreshLayout.finishRefresh();
                    topRefreshLayout.finishLoadMore();
                }
            }
        });

        itemRefreshLayout = findViewById(R.id.itemPullRefreshLayout);
        itemRefreshLayout.configure(false, false, true, true);
        itemRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (NetUtils.isNetworkConnected(getPage())) {
                    loadFriendList(false);
                } else {
                    itemRefreshLayout.finishRefresh();
                    itemRefreshLayout.finishLoadMore();
                }
            }
        });
        noDataLayout = (RelativeLayout) findViewById(R.id.rlNoData);
        headView = findViewById(R.id.friendHeadView);
        interestRecyclerView = findViewById(R.id.headInterstRecyclerView);
        interestRecyclerView.setAdapter(new ClickItemAdapter<MyFrendHeadModel.UserInfoBean.InterestLabelsBean>(R.layout.item_friend_inter) {
            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {

            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, final MyFrendHeadModel.UserInfoBean.InterestLabelsBean bean) {
                holder.setText(R.id.tvInterting,bean.getName());
            }
        });
        titleView = findViewById(R.id.tvTitle);
        RImageView friendNewsPic=findViewById(R.id.ivFriendNewsPic);
        appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout bar, int offset) {
                if (offset != 0) {
                    int i = Math.abs(offset);
                    int scrollRange = bar.getTotalScrollRange();
                }
                // The top layout gets its initial configuration back only while the app bar is
                // fully expanded (offset 0); at any other offset all four flags are cleared.
                if (offset == 0) {
                    topRefreshLayout.configure(false, true, false, false);
                } else {
                    topRefreshLayout.configure(false, false, false, false);
                }
                // Progress equals |offset| / maxHeight; e.g. maxHeight 200 and offset -50 give
                // 0.25, so the top bar's alpha becomes 0.75 and the sliding bar's 0.25. The
                // sliding bar is made visible once progress reaches 1 and hidden only when it is
                // exactly 0.
                float progress = 1.0f - (maxHeight * 1.0f - Math.abs(offset)) / maxHeight;
                topBarLayout.setAlpha(1.0f-progress);
                slideTopBar.setAlpha(progress);
                Log.i("QCS", "alpha->"+progress);
                if(progress>=1.0f){
                    slideTopBar.setVisibility(View.VISIBLE);
                }else if(progress==0){
                    slideTopBar.setVisibility(View.GONE);
                    setTranslucentStatus(true);
                }
            }
        });

    }

    /**
     * 加载头部用户资料
     */
    public void loadHeader() {
        // Shows the loading dialog; the callback dismisses it with null text before anything else.
        getPageDelegate().updateLoadingDialog("", true);
        ApiRequests.loadSelfFriendIndex(UserProfileManager.getUserId(), new ApiCallback<MyFrendHeadModel>(getContext()) {
            @Override
            public void onResponse(int code, String msg, MyFrendHeadModel response) {
                FriendMainActivity.this.getPageDelegate().updateLoadingDialog(null, true);
                // Any code other than 200 shows the message and closes the whole page.
                if (code != 200) {
                    ToastUtils.show(FriendMainActivity.this.getContext(), msg);
                    FriendMainActivity.this.finish();
                    return;
                }
                // Stored under HOME_FRIEND_HEAD so the next loadCachedData can bind the header
                // before the network answers.
                ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_FRIEND_HEAD, response);
                if (response != null) {
                    topRefreshLayout.setVisibility(View.VISIBLE);
                    bindHeader(response);
                } else {
                    FriendMainActivity.this.finish();
                    topRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void loadCachedData() {

        //复文字Item缓存
        List<NewWordModel> words = new ArrayList<>();
        // Cached posts are bound straight to the adapter without filling wordList, so until the
        // first response arrives a load-more sends a null time cursor.
        words = ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.HOME_FRIEND_NEW);
        if (words != null && words.size() > 0) {
            ItemAdapter.bindItems(friendRecyclerView,words);
        }

        //用户资料缓存
        MyFrendHeadModel headModel=new MyFrendHeadModel();
        // A cached header is bound through the same bindHeader path as a fresh response.
        headModel = (MyFrendHeadModel) ApplicationCacheManager.get(ApplicationCacheManager.CacheKey.HOME_FRIEND_HEAD);
        if (headModel != null) {
            bindHeader(headModel);
        }
    }

    /**
     * 加载我的朋友圈
     */
    public void loadFriendList(final boolean isFirst) {
        // Requests non-video posts only and attaches the current location from LocationHelper.
        WorldForm form = new WorldForm();
        form.forVideo(false);
        // time is the creation date of the last post in wordList, or null for a first load or while
        // the list is empty.
        // page restarts at 1 for a first load and otherwise advances before the request is sent.
        form.time = isFirst || CollectionUtils.isEmpty(wordList) ? null : wordList.get(wordList.size() - 1).getData().dateCreate;
        pageIndex = isFirst ? 1 : pageIndex + 1;
        form.page = pageIndex;
        form.setLocation(LocationHelper.getInstance().getLocationModel());
        ApiRequests.loadSelfContentList(form, new ApiCallback<FriendMainModel>(getPage()) {
            @Override
            public void onResponse(int code, String msg, FriendMainModel response) {
                // All four indicators are stopped whatever the result, since either layout may
                // have started the request.
                loading = false;
                topRefreshLayout.finishRefresh();
                topRefreshLayout.finishLoadMore();
                itemRefreshLayout.finishRefresh();
                itemRefreshLayout.finishLoadMore();
                if (code != 200) {
                    // A failed load-more returns pageIndex to its previous value, e.g. page 2 back
                    // to 1, so the next attempt asks for page 2 again; a failed first load leaves
                    // the list as it was.
                    if (!isFirst) {
                        pageIndex--;
                    }
                    ToastUtils.show(getPage(), FormatUtils.isEmpty(msg) ? "获取数据失败" : msg);
                    return;
                }
                // A first page always clears the list, but the cache is rewritten only when that
                // page has posts, so an empty result keeps the previously cached posts.
                if (isFirst) {
                    wordList.clear();
                    if (response != null && response.getList() != null && response.getList().size() > 0) {
                        wordList.addAll(response.getList());
                        if(!CollectionUtils.isEmpty(wordList) ){
                            ApplicationCacheManager.put(ApplicationCacheManager.CacheKey.HOME_FRIEND_NEW,wordList);
                        }
                    }
                } else {
                    // Later pages are appended in memory only and are not written to the cache.
                    if (response != null && response.getList() != null)
                        wordList.addAll(response.getList());
                }
                refreshListState();
            }
        });
    }

    //刷新列表状态
    public void refreshListState() {
        if (friendRecyclerView == null) return;
        // The no-data view and the item list are shown as opposites depending on whether wordList
        // is empty.
        noDataLayout.setVisibility(CollectionUtils.isEmpty(wordList) ? View.VISIBLE : View.GONE);
        itemRefreshLayout.setVisibility(CollectionUtils.isEmpty(wordList) ? View.GONE : View.VISIBLE);
        ItemAdapter.bindItems(friendRecyclerView,wordList);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WordRefreshEvent event) {
        // Only events for TYPE_FRESH_ALL or TYPE_FRIEND apply here; WORD_REFRAESH scrolls to the
        // top and triggers autoRefresh, which runs onRefresh and reloads the first page, while
        // other codes are passed to the adapter with the event position.
        if (event.type.equals(WordListAdapter.TYPE_FRESH_ALL) || event.type.equals(WordListAdapter.TYPE_FRIEND)) {
            if (event.code == WordRefreshEvent.WORD_REFRAESH) {
                friendRecyclerView.scrollToPosition(0);
                topRefreshLayout.autoRefresh();
            } else {
                ((WordListAdapter) friendRecyclerView.getAdapter()).handleRefreshEvent(event.postion, event.code);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FriendMainActivity.class);
        context.startActivity(intent);
    }

    public void  bindHeader(MyFrendHeadModel response){
        // Nothing is bound when user_info is null; otherwise the click listeners are set again on
        // each bind, replacing the previous ones.
        if (response.getUser_info()!=null){
            titleView.setText(response.getUser_info().getNickname());
            if ( response.getUser_info().getInterest_labels() != null && response.getUser_info().getInterest_labels().size() > 0) {
                ItemAdapter.bindItems(interestRecyclerView,response.getUser_info().getInterest_labels());
                interestRecyclerView.setVisibility(View.VISIBLE);
            } else {
                interestRecyclerView.setVisibility(View.GONE);
            }
            headView.bindData(getPage(), response, true,"myFriend");

            //公告
            topNewsView.setVisibility(View.VISIBLE);
            newsLayout.setOnClickListener(view ->{
                FenbeRelNotifyActivity.createIntent(getContext(), NoticeFragment.getNotice()).start();
            });
            visitLayout.setOnClickListener(view ->{
                // The visits page receives the unread visit count from the stored profile,
                // converted to text.
                NewMyVisitActivity.start(getPage(), String.valueOf(UserProfileManager.getProfile().countUnreadVisits) );
            });
        }

    }
}
