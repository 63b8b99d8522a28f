/*
 * Drives a pull-down header that shows a swipeable stack of nearby match cards, with a radar-style
 * searching screen shown while results load. A request model filled from the device location or
 * the filter dialog is sent through ApiRequests, and responseCallback fills matchList in place.
 * The handler then swaps the radar screen for the card list after a delay. Swiping a card reports
 * a like or dislike, and swiping away the last card triggers a new search. The header's pull
 * offset drives the expand-point and content translations, and isFixed pauses that animation once
 * the header has scrolled to the list.
 */
package app.util.matchView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.dialog.InterestDialog;
import app.dialog.MatchFilterDialog;
import app.model2.LocalLocation;
import app.model2.LocationForm;
import app.model2.MatchFromModel;
import app.model2.MatchResultModel;
import app.ui.userInfo.EditPersonalityDisplayActivity;
import app.util.ImageLoader;
import app.util.LocationHelper;
import app.util.SelectableRoundedImageView;
import app.util.ToastHelper;
import app.util.UserProfileManager;
import app.util.radarView.RadarRandomTextView;
import app.util.radarView.RadarRippleView;
import app.util.sideView.CardLayoutManager;
import app.util.sideView.CardStackCallback;
import app.util.sideView.CardSwipeListener;
import app.view.AudioRecordView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.component.OkTitleBar;

import cn.fenberel.app.R;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MatchHeadView extends BaseHeadView {


    /**
     * Built in setupCardStack around the same matchList the adapter reads, so swipe handling and
     * binding work on one list.
     */
    private CardStackCallback swipeCallback;

    private TextView centerView;

    private OkTitleBar titleBar;


    private RadarRippleView radarRippleView;
    private RadarRandomTextView radarTextView;
    private RecyclerView recyclerView;
    private RelativeLayout bottomLayout;
    private TextView chatNumberView;

    private  String[] loadingTexts={"只看女生","只看男生","查看全部"};

    /**
     * Indicator that shrinks, moves and fades with the pull distance in updateHeaderOffset and is
     * restored by resetState.
     */
    private ExpendPoint expendPoint;
    private NestedScrollView scrollView;
    /**
     * Starts as the full display height from initScreenSize and is replaced by the value passed to
     * setHeaderHeight.
     */
    float screenHeight;
    /**
     * Pull distance, in pixels, over which the expand point animates from percent 0 to 1.
     */
    float contentHeight = DimenUtils.dpToPx(200.0F);
    /**
     * Screen y of the scroll view, captured once on the first scrollToList and reused after that.
     */
    private int scrollOffset;
    private LinearLayout canSeeLayout;
    private RelativeLayout noDataLayout;
    private RelativeLayout loadingLayout ;

    private MatchAdapter adapter;
    //是否展开
    boolean isFixed = false;

    /**
     * Shared filter and paging state: location fills it, the filter dialog is given it, and
     * requestMatches sends it.
     */
    private MatchFromModel requestModel = new MatchFromModel();
    private Integer pageLimit = 10;
    /**
     * Cleared and refilled in place rather than replaced, because the adapter and swipeCallback
     * keep working on this exact list object.
     */
    private List<MatchResultModel> matchList = new ArrayList<>();
    private Context context;
    private ImageView likeIcon;
    private ImageView dislikeIcon;
    private ViewGroup.MarginLayoutParams dislikeParams;
    private ViewGroup.MarginLayoutParams likeParams;
    private boolean hasData;
    /**
     * Set by requestMatches; responseCallback only updates cards or the no-data view while it is
     * true.
     */
    private boolean isRequesting=false;

    /**
     * Message codes for handler: the first starts a request, the second reveals the fetched cards.
     */
    public static int MSG_REQUEST_MATCHES = 33253;
    public static int MSG_SHOW_RESULTS = 33254;
    /**
     * While true, the next revealed result set may open the interest dialog once; setFrist can
     * re-arm it.
     */
    private boolean isFristTime=true;

    /**
     * Reports the pull threshold truncated to whole pixels.
     */
    @Override
    public int getContentSize() {
        return (int) contentHeight;
    }

    /**
     * Reports the header's full height truncated to whole pixels.
     */
    @Override
    public int getListSize() {
        return (int) screenHeight;
    }

    /**
     * Passing 0 clears every compound drawable; any other id is drawn to the right of the title.
     * Bounds must be set because setCompoundDrawables does not size the drawable itself.
     */
    public void setCenterViewCompoundDrawables(int resId) {
        if(resId==0){
            centerView.setCompoundDrawables(null,null,null,null);
        }else{
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            centerView.setCompoundDrawables(null,null,drawable, null);
        }
    }

    /**
     * The view is only bound in bindViews, so calls made before inflation are ignored.
     */
    public void setChatNumber(String number) {
        if(chatNumberView!=null)
        chatNumberView.setText("聊天("+number+")");
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setFrist(boolean isFristTime) {
        this.isFristTime = isFristTime;
    }

    /**
     * Both constructors seed screenHeight from the display so size queries work before
     * setHeaderHeight runs.
     */
    public MatchHeadView(Context context) {
        super(context);
        this.context=context;
        initScreenSize(context);
    }

    public MatchHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initScreenSize(context);
    }

    /**
     * Called from bindViews, after the header layout is inflated, because every lookup here needs
     * those views.
     */
    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        centerView = titleBar.getCenterView();
        centerView.setCompoundDrawablePadding(10);
        titleBar.getLeftView().setOnClickListener(v->{
            Intent intent1=new Intent(context, EditPersonalityDisplayActivity.class);
            context.startActivity(intent1);
        });
        // The filter dialog receives the shared requestModel, and confirming starts a fresh search
        // with it.
        titleBar.getRightView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new MatchFilterDialog(context,requestModel, new MatchFilterDialog.OnFilterConfirmListener() {
                    @Override
                    public void onConfirm(MatchFromModel model) {
                        // Sex 1 shows the male icon, 2 the female icon, and any other value clears
                        // the icon.
                        if (model.sex==1){
                            setCenterViewCompoundDrawables(R.mipmap.male);
                        }else if (model.sex==2){
                            setCenterViewCompoundDrawables(R.mipmap.female);
                        }else {
                            setCenterViewCompoundDrawables(0);
                        }
                        // Starts the radar screen and a new request using the field requestModel,
                        // not the model argument.
                        showLoading();
                    }
                }).show();
            }
        });
        //推荐人列表
        recyclerView = findViewById(R.id.recyclerView);
        //底部菜单
        bottomLayout = findViewById(R.id.rlBottom);
        chatNumberView = findViewById(R.id.tvChatNumber);
        //无数据
        noDataLayout = findViewById(R.id.rlNodate);
        TextView noDataTv = findViewById(R.id.tvNodate);
        //卡片点赞或者不点赞操作图标的初始化
        likeIcon = findViewById(R.id.ivMatchLike);
        dislikeIcon = findViewById(R.id.ivMatchNoLike);

        // Cached so the swipe handlers can change margins without fetching the params on every
        // frame.
        dislikeParams = (ViewGroup.MarginLayoutParams) dislikeIcon.getLayoutParams();
        likeParams = (ViewGroup.MarginLayoutParams) likeIcon.getLayoutParams();

        loadingLayout = findViewById(R.id.rlLodding);
        radarRippleView = findViewById(R.id.radarRippleView);
        radarTextView = findViewById(R.id.radarRandomTextView);
        radarRippleView.startRipple();

        // The bottom bar forwards taps to the header click listener, as invokeListener does.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onHeaderClick();
                }
            }
        });
    }

    /**
     * Puts the point and content back to their untranslated positions and clears isFixed, so
     * pulling animates again.
     */
    @Override
    protected void resetState() {
        expendPoint.setVisibility(View.VISIBLE);
        expendPoint.setAlpha(1.0f);
        expendPoint.setTranslationY(0);
        contentView.setTranslationY(0);
        isFixed = false;

        if (stateListener != null) {
            stateListener.onHeaderStateChanged(HeaderStates.HeaderState.RESET);
        }
    }

    /**
     * Passing false makes playVoice release the player and stop the volume animation without
     * starting anything.
     */
    public void stopPlaying() {
        if (adapter != null) {
            adapter.playVoice(false, "",adapter.recordView);
        }
    }

    /**
     * Without a location it only shows a toast and sends no request. Otherwise it resets the
     * filters to both sexes (0), ages 18 to 50, distance 30 with auto_distance 1, and a page of
     * pageLimit (10) results.
     */
    public void fillRequestWithLocation() {

        LocalLocation location = LocationHelper.getInstance().getLocalLocation();
        if (location == null) {
            ToastHelper.show(context, "定位失败,请检查手机是否打开定位权限");
            return;
        }
        requestModel.latitude = location.getLatitude();
        requestModel.longitude = location.getLongitude();
        requestModel.sex=0;
        requestModel.age_end=50;
        requestModel.age_start=18;
        requestModel.auto_distance=1;
        requestModel.distance=30;
        requestModel.limit = pageLimit;

        showLoading();
    }

    public void invokeListener() {
        if (clickListener != null) {
            clickListener.onHeaderClick();
        }
    }

    /**
     * Needs recyclerView from bindViews. Each call builds a new adapter and callback, so older
     * swipe state is dropped.
     */
    public void setupCardStack() {
        //初始化推荐列表的布局
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = null;
        adapter = new MatchAdapter();
        recyclerView.setAdapter(adapter);
        // recyclerView.getAdapter() here is the adapter set on the line above.
        swipeCallback = new CardStackCallback(recyclerView.getAdapter(),
                matchList);
        //设置卡片滑动监听器，用于处理喜欢和不喜欢操作
        swipeCallback.setOnSwipeListener(new CardSwipeListener<MatchResultModel>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float dX, int dir, float ratio, float dY) {
                //根据卡片滑动状态更新喜欢和不喜欢的图标动画
                // CardSwipeListener passes (ratio, direction, dX, dY), so here the parameter named
                // dX holds the ratio and the one named ratio holds the pixel travel.
                if (dir == 4) {
                    // 设置dislike icon
                    updateDislikeSwipe((int) Math.abs(ratio), dX);
                } else if (dir == 8) {
                    // 设置喜欢 icon
                    updateLikeSwipe((int) Math.abs(ratio), dX);
                } else {
                    // Any other swipe direction hides both overlay icons.
                    likeIcon.setAlpha(0f);
                    dislikeIcon.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchResultModel card, int dir, int ii) {
                //滑动完成
                likeIcon.setAlpha(0f);
                dislikeIcon.setAlpha(0f);
                // Direction 1 reports like=0 and direction 4 reports like=1, each after stopping
                // any voice clip.
                if (dir == 1) {
                    //不喜欢
                    adapter.playVoice(false, "",adapter.recordView);
                    // The local model shadows the field, so the filter state in requestModel is
                    // left as it was.
                    MatchFromModel requestModel=new MatchFromModel();
                    requestModel.user_id=card.getUser_id();
                    requestModel.similarity=card.getSimilarity();
                    requestModel.like=0;
                    // A null callback means the server's reply to the like report is not handled.
                    ApiRequests.matchLike(requestModel,null);
                } else if (dir == 4) {
                    //喜欢
                    adapter.playVoice(false, "",adapter.recordView);
                    MatchFromModel requestModel=new MatchFromModel();
                    requestModel.user_id=card.getUser_id();
                    requestModel.similarity=card.getSimilarity();
                    requestModel.like=1;
                    ApiRequests.matchLike(requestModel,null);
                }

            }

            // Called once the stack is empty, so the user sees the radar screen while the next
            // batch loads.
            @Override
            public void onSwipedClear() {
                //滑动所有卡片完成
                showLoading();
            }

            @Override
            public void onSwipeEnd() {
            }
        });


        //设置卡片布局管理器和滑动事件处理器
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        // The layout manager gets the touch helper as well as the RecyclerView. The helper is
        // attached last, once the layout manager is in place.
        CardLayoutManager cardLayoutManager = new
                CardLayoutManager(recyclerView, itemTouchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        cardLayoutManager.setStackEnabled(false);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    //显示推荐人搜索界面
    public void showLoading() {

        // Leftover names from an earlier search are cleared before the radar is shown again.
        radarTextView.clearItems();

        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        radarRippleView.startRipple();

        // The request goes through the handler, which runs it as a message on its looper.
        handler.sendEmptyMessage(MSG_REQUEST_MATCHES);
    }

    /**
     * Same screen reset as showLoading, but it also clears the gender icon and sends no request.
     */
    public void resetLoading() {
        setCenterViewCompoundDrawables(0);
        radarTextView.clearItems();

        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        radarRippleView.startRipple();
    }


    @Override
    protected View inflateHeader(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.extend_header, null);
    }

    /**
     * Full display height in pixels, used until setHeaderHeight supplies the real header height.
     */
    private void initScreenSize(Context context) {
        this.context = context;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }
    @Override
    public void setHeaderHeight(int headerHeight) {
        super.setHeaderHeight(headerHeight);
        screenHeight = headerHeight;

        // The height is applied on the next layout pass. The listener removes itself, so it only
        // runs once per setHeaderHeight call. canSeeLayout must already be bound by then.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) screenHeight;
                setLayoutParams(params);

                params = canSeeLayout.getLayoutParams();
                params.height = (int) screenHeight;
                canSeeLayout.setLayoutParams(params);

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    @Override
    protected void bindViews(View container) {
        expendPoint = findViewById(R.id.expend_point);
        scrollView = findViewById(R.id.mNestedScrollView);
        // The base class translates contentView, so pointing it at the scroll view makes all
        // content moves act on the scroll view.
        contentView = scrollView; // 指向父类的contentView
        canSeeLayout = findViewById(R.id.canSeeLL);

        initViews();
    }


    //根据滑动距离改变喜欢图标
    public void updateLikeSwipe(int dir, float ratio) {
        // The value named dir is a pixel distance. Values under 20 or past half the screen width
        // minus 20dp are ignored. For example, on a 1080px-wide screen where 20dp is 60px, only 20
        // to 480 are applied.
        if (dir < 20 || dir > (ScreenUtils.getWidth(context) / 2) - BannerUtils.dp2px(20.0F)) {
            return;
        }

        // Opacity follows the ratio and scale grows by 1.2 times it: a ratio of 0.5 gives alpha
        // 0.5 and scale 1.6.
        likeIcon.setAlpha(Math.abs(ratio));
        likeIcon.setScaleX(Math.abs(ratio) * 1.2F + 1.0F);
        likeIcon.setScaleY(Math.abs(ratio) * 1.2F + 1.0F);
        // The right margin equals the distance, so the like icon moves in from the right edge as
        // the card travels.
        likeParams.rightMargin = Math.abs(dir);
        likeIcon.setLayoutParams(likeParams);
    }

    //根据滑动距离改变不喜欢图标
    public void updateDislikeSwipe(int dir, float ratio) {
        // Same bounds as updateLikeSwipe, so both icons react over the same distance range.
        if (dir < 20 || dir > (ScreenUtils.getWidth(context) / 2) - BannerUtils.dp2px(20.0F)) {
            return;
        }

        dislikeIcon.setAlpha(Math.abs(ratio));
        dislikeIcon.setScaleX(Math.abs(ratio) * 1.2F + 1.0F);
        dislikeIcon.setScaleY(Math.abs(ratio) * 1.2F + 1.0F);
        // Uses the left margin, so the dislike icon moves in from the left edge.
        dislikeParams.leftMargin = Math.abs(dir);
        dislikeIcon.setLayoutParams(dislikeParams);
    }

    @Override
    protected void onHeaderShown() {

    }

    @Override
    protected void onHeaderHidden() {

    }
    /**
     * Setting isFixed first stops updateHeaderOffset from animating the pull while the list
     * scrolls into place.
     */
    @Override
    protected void scrollToList() {
        isFixed = true;
        if (scrollOffset == 0) {
            int[] location = new int[2];
            scrollView.getLocationOnScreen(location);
            scrollOffset = location[1]; // 获取当前坐标
        }

        int[] location = new int[2];
        canSeeLayout.getLocationOnScreen(location);
        // Distance between the visible block's screen top and the scroll view's cached top, for
        // example 900 - 150 = 750px to scroll.
        int y = location[1] - scrollOffset;// 当前坐标 - 目标坐标

        Log.e("dev","当前位置："+y);
        // A fling is started with that distance as its velocity, and the view is also moved
        // straight by the same distance.
        scrollView.fling(y);
        scrollView.scrollBy(0, y);

        if (stateListener != null) {
            stateListener.onHeaderStateChanged(HeaderStates.HeaderState.arrivedListHeight);
        }
    }
    /**
     * offset is the pull distance, and only its absolute value is used.
     */
    @Override
    public void updateHeaderOffset(int offset) {
        //拉动处理，偏移距离
        if (!isFixed) {

            expendPoint.setVisibility(View.VISIBLE);

            // For example, with contentHeight 600px an offset of -300 gives percent 0.5.
            float percent = Math.abs(offset) / (float) contentHeight;

            int extendOffset = Math.abs(offset) - (int) contentHeight;

            // Within the threshold the point follows half the pull (-150 + its half height in that
            // example) and the content is held at -contentHeight.
            if (percent <= 1.0f) {
                // 更新header圆点状态
                expendPoint.setPercent(percent);
                expendPoint.setTranslationY(-Math.abs(offset) / 2 + expendPoint.getHeight() / 2);
                // 内容随header移动
                contentView.setTranslationY(-contentHeight);

            } else {
                // Past the threshold, p maps the extra pull onto 0 to 1. With screenHeight 2000
                // and offset 900, p = 300 / 1400, about 0.21.
                float p = Math.min(1.0f, extendOffset / (screenHeight - contentHeight));

                // The point drops further as p grows and fades out completely once p reaches 0.5.
                // In the example its alpha is about 0.57.
                expendPoint.setTranslationY(-(int) contentHeight / 2 + expendPoint.getHeight() / 2 + (int) contentHeight * p / 2);
                expendPoint.setPercent(1.0f);
                expendPoint.setAlpha(Math.max(1.0f - p * 2.0f, 0.0f));

                // 边界：拖动过度时，内容跟随到边界
                contentView.setTranslationY(-(1.0f - p) * contentHeight);
            }
        }

        // This runs even while isFixed is true. Beyond the full height the point is hidden and the
        // content moves up by half the overshoot.
        if (Math.abs(offset) >= screenHeight) {
            expendPoint.setVisibility(View.GONE);
            contentView.setTranslationY(-(Math.abs(offset) - screenHeight) / 2);
        }
    }





    /**
     * The cast needs MatchFromModel to be a LocationForm, or it throws ClassCastException.
     */
    void requestMatches(boolean isShowLoading){
        isRequesting=isShowLoading;
        ApiRequests.loadNearMatch((LocationForm) requestModel,responseCallback);
    }



    /**
     * Built without a looper argument, so it runs messages on the thread that creates this view.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what==MSG_REQUEST_MATCHES){
                requestMatches(true);
            }else if (msg.what==MSG_SHOW_RESULTS){
                // Hides the radar, stops the ripple and shows the cards. This runs 2 seconds after
                // a non-empty response, so the radar names have time to show.
                radarTextView.clearItems();
                loadingLayout.setVisibility(GONE);
                radarRippleView.stopRipple();
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                radarTextView.clearItems();
                if (isFristTime) {
                    isFristTime=false;
                    // Only the first reveal can open the interest dialog, and only when the
                    // profile has no interests yet.
                    if (!UserProfileManager.getProfile().hasInterest()) {
                        new InterestDialog(getContext()).show();
                    }
                }
            }
        }
    };


    /**
     * Created during field initialization, before the constructor has assigned context.
     */
    public ApiCallback responseCallback=new ApiCallback<List<MatchResultModel>>(context) {
        @Override
        public void onResponse(int code, String msg, List<MatchResultModel> data) {

            // The radar shows the returned names before the isRequesting check, so they appear
            // even when the cards are not refreshed.
            radarTextView.setItems(data);
            radarTextView.startShow();

            if (isRequesting) {
                if (data != null && data.size()>0) {
                    //成功取到推荐人数据
                    handler.sendEmptyMessageDelayed(MSG_SHOW_RESULTS, 2000);
                    matchList.clear();
                    matchList.addAll(data);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }else {
                    // A null or empty result shows the no-data view over the list. The radar stays
                    // running, because nothing sends MSG_SHOW_RESULTS.
                    hasData = false;
                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * Binds one card per matchList entry. It also owns one MediaPlayer, so only one voice clip
     * plays at a time.
     */
    private class MatchAdapter extends RecyclerView.Adapter {

        /**
         * Created the first time a clip starts. It drives the wave animation until mediaPlayer
         * becomes null.
         */
        Handler volumeHandler;

        MediaPlayer mediaPlayer;
        /**
         * The wave view of the card whose clip is playing, and the one the volume handler
         * animates.
         */
        private AudioRecordView recordView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_soulmatch, parent, false);
            ItemHolder itemHolder = new ItemHolder(root);
            return itemHolder;
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            private TextView addressView;
            private TextView sexView;
            private TextView nameView;
            private SelectableRoundedImageView avatarView;
            private LinearLayout voicePlayLayout;
            private AppCompatTextView voiceHint;
            private ImageView voiceDeleteIcon;
            private ImageView likeView;
            private RecyclerView topicList;
            private AudioRecordView voiceWave;
            private View voiceLayout;
            private TextView realView;

            ItemHolder(View itemView) {
                super(itemView);
                avatarView = itemView.findViewById(cn.fenberel.app.R.id.iv_avatar);
                ImageView ivDisLike = itemView.findViewById(R.id.iv_dislike);
                ImageView ivLike = itemView.findViewById(R.id.iv_like);
                nameView = itemView.findViewById(R.id.tvNearbyPeopleName);
                sexView = itemView.findViewById(R.id.ivNearbyPeopleSex);
                topicList = itemView.findViewById(R.id.rvNearbyPeopleTopic);
                AppCompatTextView voiceTitle = itemView.findViewById(R.id.publish_voice_add);
                voicePlayLayout = itemView.findViewById(R.id.publish_voice_play);
                voiceWave = itemView.findViewById(R.id.publish_voice_wave);
                voiceHint = itemView.findViewById(R.id.publish_voice_hint);
                voiceDeleteIcon = itemView.findViewById(R.id.publish_voice_del);
                addressView = itemView.findViewById(R.id.tvItemAddress);
                likeView = itemView.findViewById(R.id.ivMatchLike);
                voiceLayout = itemView.findViewById(R.id.publish_voice);
                realView=itemView.findViewById(R.id.tvIsReal);
            }
        }

        /**
         * Each bind rebuilds the sex icons and the label adapter for the card at this position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder vh = (ItemHolder) holder;
            final MatchResultModel model = matchList.get(position);

            ImageLoader.loadImageWithCache(vh.avatarView, model.getPic(), R.mipmap.dft_head);
            vh.nameView.setText(model.getNickname());
            vh.sexView.setText(model.getAge() + "");
            Drawable male = getResources().getDrawable(R.mipmap.icon_male);
            male.setBounds(0, 0, male.getMinimumWidth(), male.getMinimumHeight());
            Drawable female = getResources().getDrawable(R.mipmap.icon_famle);
            female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
            // isMale picks both the icon and the tag background, so the two always match.
            vh.sexView.setCompoundDrawables(model.isMale() ? male:female, null, null, null);
            vh.sexView.setBackgroundResource(model.isMale() ? R.drawable.tag_nearby_people_male : R.drawable.tag_nearby_people_famale);

            // A null voice hides the voice section. Otherwise the play row shows the duration in
            // seconds.
            if (model.getPersonVoice() != null) {
                vh.voiceLayout.setVisibility(View.VISIBLE);
                vh.voiceLayout.setSelected(true);
                vh.voiceDeleteIcon.setVisibility(GONE);
                vh.voiceHint.setText(model.getPersonVoice().duration + "s");
                vh.voicePlayLayout.setOnClickListener(v -> {
                    recordView= vh.voiceWave;
                    // Passing mediaPlayer == null makes the tap a toggle: it starts a clip when
                    // idle and only stops when one is playing.
                    playVoice(mediaPlayer==null,model.getPersonVoice().url,vh.voiceWave);
                });
            }else {
                vh.voiceLayout.setVisibility(View.GONE);
            }

            // Labels are shown only for a non-empty list, with a fresh adapter on each bind.
            if (model.getLabels() != null&&model.getLabels().size()>0) {
                vh.topicList.setVisibility(VISIBLE);
                vh.topicList.setAdapter(new ClickItemAdapter<MatchResultModel.LabelsBean>(R.layout.match_topic, model.getLabels()) {
                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, MatchResultModel.LabelsBean item) {
                        holder.setText(R.id.item_topic_name, item.getName());
                    }

                    @Override
                    public void onItemClick(View rootView, ItemViewHolder holder, int position) {

                    }
                });
            }else {
                vh.topicList.setVisibility(GONE);
            }

            // Builds distance, then "/" and the city, then the area only if a city exists. For
            // example "3km", "A", "B" gives "3km/AB", and with no city it is just "3km".
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(model.getDistance());
            if(!TextUtils.isEmpty(model.getCity_name())){
                stringBuffer.append("/");
                stringBuffer.append(model.getCity_name());
                if(!TextUtils.isEmpty(model.getArea_name())){
                    stringBuffer.append(model.getArea_name());
                }
            }
            vh.addressView.setText(stringBuffer);
            // The card's like button goes to the swipe callback as a RIGHT swipe on this holder.
            vh.likeView.setOnClickListener(v->{
                swipeCallback.onSwiped(vh, ItemTouchHelper.RIGHT);
            });
            if (model.isReal()){
                vh.realView.setVisibility(VISIBLE);
            }else {
                vh.realView.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return matchList.size();
        }

        /**
         * 播放录音
         */
        void playVoice(boolean isStart, String voiceUrl, AudioRecordView recordView) {
            // Any current player is stopped and released first. Errors from stop or release are
            // only printed, so the reset still finishes.
            if (this.mediaPlayer != null) {
                try {
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.stop();
                    }
                    this.mediaPlayer.release();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                this.mediaPlayer = null;
            }
            // Pending wave updates are dropped, so an old clip's animation cannot run against the
            // new one.
            if (this.volumeHandler != null) {
                this.volumeHandler.removeCallbacksAndMessages(null);
            }
            // With isStart false the method only stops playback, which is how stopPlaying and
            // swipes silence a clip.
            if (!isStart) {
                return;
            }

            try {
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                        // Clearing the field on completion ends the volume loop and makes the next
                        // tap start a clip.
                        MatchAdapter.this.mediaPlayer = null;
                    }
                });
                mediaPlayer.setDataSource(voiceUrl);
                // The source is prepared in the background, and playback starts once it is ready.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer preparedPlayer) {
                        preparedPlayer.start();
                    }
                });
                mediaPlayer.prepareAsync();
                // Stored before prepareAsync finishes, so a quick second tap releases it instead
                // of starting another.
                this.mediaPlayer = mediaPlayer;
                this.recordView = recordView;
                // The handler is created only once and reused for later clips.
                if (this.volumeHandler == null) {
                    this.volumeHandler = new Handler(Looper.myLooper()) {
                        Random random = new Random();

                        @Override
                        public void handleMessage(Message msg) {
                            // The loop ends here once playback has stopped or finished.
                            if (MatchAdapter.this.mediaPlayer == null) {
                                return;
                            }

                            // Reschedules itself every 100ms while a player exists.
                            this.sendEmptyMessageDelayed(1, 100);

                            // Message 0 is sent only when a clip starts, so the setVol() call with
                            // no argument runs once per clip.
                            if (msg.what == 0) {
                                MatchAdapter.this.recordView.setVol();
                            }

                            // Draws a random level in steps of ten from 0 to 100, for example
                            // nextInt returning 7 gives 70.
                            MatchAdapter.this.recordView.setVol(random.nextInt(11) * 10);
                        }
                    };
                }
                this.volumeHandler.sendEmptyMessage(0);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


}
