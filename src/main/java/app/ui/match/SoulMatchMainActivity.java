/*
 * Shows nearby users returned by a location-based match request as a stack of swipeable cards,
 * with a radar animation while loading. onCreate needs a known location. It fills the shared
 * request model and calls reloadMatches, which shows the loading layer and posts MSG_REFRESH to
 * the handler. The handler calls requestMatches, and matchCallback copies the results into the
 * matches list shared by the adapter and the swipe callback, then reveals the cards two seconds
 * later. Swipes send like or dislike requests, an emptied stack triggers another reload, and the
 * title-bar sex filter changes the request and reloads.
 */
package app.ui.match;

import app.dialog.InterestDialog;
import app.dialog.BottomListDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.model2.LocationForm;
import app.model2.LocationModel;
import app.model2.MatchFromModel;
import app.model2.MatchResultModel;
import app.model2.PublicBottomDialogModel;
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

import cn.fenberel.app.R;

import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 灵魂匹配：以可滑动卡片展示附近匹配到的用户
 */
public class SoulMatchMainActivity extends BaseActivity {

    private OkTitleBar titleBar;
    private TextView centerTitle;

    private RecyclerView recyclerView;

    private RelativeLayout noDataLayout;
    private ImageView likeIcon, noLikeIcon;

    /**
     * Kept as fields so the hint methods can change the margins on the same params objects and
     * reapply them on every swipe frame.
     */
    private ViewGroup.MarginLayoutParams noLikeParams;
    private ViewGroup.MarginLayoutParams likeParams;
    /**
     * Built over the same matches list the adapter reads, so removals by swiping and reloads both
     * act on one list.
     */
    private CardStackCallback swipeCallback;

    private RelativeLayout loadingLayout;
    private RadarRippleView rippleView;
    private RadarRandomTextView randomTextView;

    private ItemTouchHelper touchHelper;
    /**
     * The listener matches these exact strings to pick the sex code, so any change to this text
     * must also change those comparisons.
     */
    private String[] sexOptions = new String[]{"只看女生", "只看男生", "查看全部"};
    /**
     * Starts equal to the third option, so the first time the dialog opens it marks that option as
     * chosen.
     */
    private String selectedSex = "查看全部";
    /**
     * A single request object reused for every load, so the location, sex and limit set earlier
     * carry over to each reload.
     */
    private MatchFromModel matchFromModel = new MatchFromModel();
    private Integer pageLimit = 10;

    /**
     * Replaced in place with clear and addAll, never reassigned, so the adapter and swipe callback
     * keep the same reference.
     */
    private List<MatchResultModel> matches = new ArrayList<>();

    /**
     * Gates matchCallback: responses are applied only while this is true.
     */
    private boolean isLoadingMatches = false;
    /**
     * Assigned only in the empty-response branch of matchCallback.
     */
    private boolean hasData;

    public static int MSG_REFRESH = 0x81e5;
    public static int MSG_SHOW_CONTENT = 0x81e6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soulmatch);

        // Without a location there is nothing to send, so the activity finishes and returns before
        // initViews, and no view is touched.
        LocationModel locationModel = LocationHelper.getInstance().getLocationModel();
        if (locationModel == null) {
            ToastHelper.show(this, "定位失败");
            finish();
            return;
        }
        initViews();

        // Sex 0 is the code for showing everyone, which matches the initial selectedSex.
        matchFromModel.latitude = locationModel.getLatitude();
        matchFromModel.longitude = locationModel.getLongitude();
        matchFromModel.sex = 0;
        matchFromModel.limit = pageLimit;

        reloadMatches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(MSG_REFRESH);
        // Drops every pending message, including a delayed MSG_SHOW_CONTENT, so the handler cannot
        // change views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (rippleView != null) {
            rippleView.stopRipple();
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.okTitleBar);
        centerTitle = titleBar.getCenterView();
        centerTitle.setCompoundDrawablePadding(10);
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<PublicBottomDialogModel> list = new ArrayList<>();
                // Rebuilds the option list on each open and flags the entry equal to selectedSex,
                // so the dialog shows the current choice.
                for (int i = 0; i < sexOptions.length; i++) {
                    PublicBottomDialogModel dialogModel = new PublicBottomDialogModel();
                    dialogModel.setName(sexOptions[i]);
                    if (selectedSex.equals(sexOptions[i])) {
                        dialogModel.setChoose(true);
                    }

                    list.add(dialogModel);
                }

                BottomListDialog dialog = new BottomListDialog(getContext(), list, new BottomListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(PublicBottomDialogModel model) {
                        selectedSex = model.getName();
                        // Name-to-code mapping: women gives 2 with the female icon, men gives 1
                        // with the male icon, anything else gives 0 and clears the icon.
                        int sex = 0;
                        if (model.getName().equals("只看女生")) {
                            sex = 2;
                            setSexIcon(R.mipmap.female);
                        } else if (model.getName().equals("只看男生")) {
                            sex = 1;
                            setSexIcon(R.mipmap.male);
                        } else {
                            setSexIcon(0);
                        }

                        matchFromModel.sex = sex;

                        // A new filter discards the current stack and loads again from the start
                        // with the updated sex code.
                        reloadMatches();
                    }
                });

                dialog.show();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new MatchAdapter());

        // The callback is given the adapter and the shared list, so it can update both when a card
        // is swiped away.
        swipeCallback = new CardStackCallback<>(recyclerView.getAdapter(), matches);
        swipeCallback.setOnSwipeListener(new CardSwipeListener<MatchResultModel>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder holder, float ratio, int direction, float moveX, float moveY) {
                // Left drags grow the no-like icon and right drags grow the like icon. Any other
                // direction hides both.
                if (direction == ItemTouchHelper.LEFT) {
                    showNoLikeHint((int) Math.abs(moveX), ratio);
                } else if (direction == ItemTouchHelper.RIGHT) {
                    showLikeHint((int) Math.abs(moveX), ratio);
                } else {
                    likeIcon.setAlpha(0.0F);
                    noLikeIcon.setAlpha(0.0F);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, MatchResultModel matchResultModel, int direction, int swipeCount) {

                // Both hint icons are reset on every completed swipe, whichever way it went.
                likeIcon.setAlpha(0.0F);
                noLikeIcon.setAlpha(0.0F);

                // Direction 1 posts like = 0 and direction 4 posts like = 1, each with the card's
                // user id and similarity. A null callback means the result is ignored.
                if (direction == 1) {
                    MatchFromModel likeModel = new MatchFromModel();
                    likeModel.user_id = matchResultModel.getUser_id();
                    likeModel.similarity = matchResultModel.getSimilarity();
                    likeModel.like = 0;
                    ApiRequests.matchLike(likeModel, null);
                } else if (direction == 4) {
                    //喜欢
                    MatchFromModel likeModel = new MatchFromModel();
                    likeModel.user_id = matchResultModel.getUser_id();
                    likeModel.similarity = matchResultModel.getSimilarity();
                    likeModel.like = 1;
                    ApiRequests.matchLike(likeModel, null);
                }
            }

            @Override
            public void onSwipeEnd() {

            }

            @Override
            public void onSwipedClear() {
                // Runs once the stack has been swiped empty. The toast is followed by a fresh load
                // of matches.
                Toast.makeText(SoulMatchMainActivity.this, "data clear", Toast.LENGTH_SHORT).show();

                reloadMatches();
            }
        });

        // The helper must exist before CardLayoutManager, which takes it as an argument. It is
        // attached only after the layout manager is set.
        touchHelper = new ItemTouchHelper(swipeCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);

        noDataLayout = findViewById(R.id.rlNodate);
        TextView tvNoDate = findViewById(R.id.tvNodate);

        likeIcon = findViewById(R.id.ivMatchLike);
        noLikeIcon = findViewById(R.id.ivMatchNoLike);
        // The casts require the icons' parent layout to supply margin layout params, or they
        // throw.
        noLikeParams = (ViewGroup.MarginLayoutParams) noLikeIcon.getLayoutParams();
        likeParams = (ViewGroup.MarginLayoutParams) likeIcon.getLayoutParams();

        loadingLayout = findViewById(R.id.rlLodding);
        rippleView = findViewById(R.id.radarRippleView);
        randomTextView = findViewById(R.id.radarRandomTextView);
        // Started here and again in reloadMatches. It is stopped only by MSG_SHOW_CONTENT or
        // onDestroy.
        rippleView.startRipple();

    }

    public void reloadMatches() {
        // Puts the screen back into the loading state: radar shown, no-data view and cards hidden.
        randomTextView.clearItems();
        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        rippleView.startRipple();

        // The request is made from the handler rather than called here directly, so it runs on a
        // later pass of the main looper.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    public void showLikeHint(int moveX, float ratio) {

        // Only drags between 20 px and half the screen width minus 20 dp move the hint. For
        // example, on a 1080 px screen where 20 dp is 60 px, only 20 to 480 px count.
        if (moveX < 20) {
            return;
        } else if (moveX > ((ScreenUtils.getWidth(this) / 2) - (BannerUtils.dp2px(20.0F)))) {
            return;
        }

        likeIcon.setAlpha(Math.abs(ratio));

        // With ratio 0.5 the alpha is 0.5 and the scale is 1 + 0.5 × 1.2 = 1.6.
        likeIcon.setScaleX(1 + Math.abs(ratio) * 1.2f);
        likeIcon.setScaleY(1 + Math.abs(ratio) * 1.2f);
        // The icon's right margin follows the drag distance, so it slides in from the right edge
        // as the card moves.
        likeParams.rightMargin = Math.abs(moveX);
        likeIcon.setLayoutParams(likeParams);

    }

    public void setSexIcon(int res) {
        // Passing 0 removes the title's drawables, and any other value is treated as a drawable
        // resource id.
        if (res == 0) {
            centerTitle.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable icon = getResources().getDrawable(res);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so they are set to
        // the drawable's minimum size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        centerTitle.setCompoundDrawables(null, null, icon, null);
    }

    public void showNoLikeHint(int moveX, float ratio) {

        if (moveX < 20) {
            return;
        } else if (moveX > ((ScreenUtils.getWidth(this) / 2) - (BannerUtils.dp2px(20.0F)))) {
            return;
        }

        noLikeIcon.setAlpha(Math.abs(ratio));

        noLikeIcon.setScaleX(1 + Math.abs(ratio) * 1.2f);
        noLikeIcon.setScaleY(1 + Math.abs(ratio) * 1.2f);

        // Mirrors showLikeHint, but moves the left margin so this icon slides in from the left
        // edge.
        noLikeParams.leftMargin = Math.abs(moveX);
        noLikeIcon.setLayoutParams(noLikeParams);
    }

    /**
     * Reads the shared matches list directly, so any change to that list must be followed by a
     * notify call on this adapter.
     */
    private class MatchAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return matches.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_soulmatch, parent, false);
            return new MatchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            MatchViewHolder matchViewHolder = (MatchViewHolder) holder;
            MatchResultModel matchResultModel = matches.get(position);

            // Loads the avatar, falling back to the default head image.
            ImageLoader.loadImageWithCache(matchViewHolder.avatar, matchResultModel.getAvatar(), R.mipmap.dft_head);
            matchViewHolder.nameText.setText(matchResultModel.getNickname());
            matchViewHolder.sexText.setText(matchResultModel.isMale() ? "男" : "女");

            // Both icons are loaded and sized on every bind, and the one matching isMale is placed
            // to the left of the sex text.
            Drawable icon_male = getResources().getDrawable(R.mipmap.icon_male);
            icon_male.setBounds(0, 0, icon_male.getMinimumWidth(), icon_male.getMinimumHeight());

            Drawable icon_female = getResources().getDrawable(R.mipmap.icon_famle);
            icon_female.setBounds(0, 0, icon_female.getMinimumWidth(), icon_female.getMinimumHeight());


            matchViewHolder.sexText.setCompoundDrawables(matchResultModel.isMale() ? icon_male : icon_female, null, null, null);
            matchViewHolder.sexText.setBackgroundResource(matchResultModel.isMale() ? R.drawable.tag_nearby_people_male : R.drawable.tag_nearby_people_famale);

            RecyclerView rvTags = matchViewHolder.topicList;
            // The tag list gets a new adapter on every bind. When there are no labels it is set
            // INVISIBLE rather than GONE, so the card layout keeps its space.
            if (matchResultModel.getLabels() != null && matchResultModel.getLabels().size() > 0) {
                rvTags.setVisibility(View.VISIBLE);
                rvTags.setAdapter(new ClickItemAdapter<MatchResultModel.LabelsBean>(R.layout.item_nearby_people_topic, matchResultModel.getLabels()) {
                    @Override
                    public void onItemClick(View view, ItemViewHolder holder, int position) {
                    }

                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, MatchResultModel.LabelsBean data) {
                        holder.setText(R.id.item_topic_name, data.getName());
                    }
                });
            }else {
                rvTags.setVisibility(View.INVISIBLE);
            }

            // Distance is always shown. City and area are appended only when the city is
            // non-empty, with no separator between them, so distance d, city C and area A give
            // "d/CA".
            StringBuffer addressBuffer = new StringBuffer();
            addressBuffer.append(matchResultModel.getDistance());
            if (!TextUtils.isEmpty(matchResultModel.getCity_name())) {
                addressBuffer.append("/");
                addressBuffer.append(matchResultModel.getCity_name());
                if (!TextUtils.isEmpty(matchResultModel.getArea_name())) {
                    addressBuffer.append(matchResultModel.getArea_name());
                }
            }

            matchViewHolder.addressText.setText(addressBuffer);

            // The card's like button sends this holder to the swipe callback with
            // ItemTouchHelper.RIGHT, the same path as a swipe in that direction.
            matchViewHolder.likeButton.setOnClickListener(view -> swipeCallback.onSwiped(matchViewHolder, ItemTouchHelper.RIGHT));
        }

        class MatchViewHolder extends RecyclerView.ViewHolder {

            private SelectableRoundedImageView avatar;
            private TextView nameText;
            private TextView sexText;
            private RecyclerView topicList;
            private TextView addressText;
            private ImageView likeButton;

            MatchViewHolder(@NonNull View itemView) {
                super(itemView);

                avatar = itemView.findViewById(R.id.iv_avatar);
                ImageView btnUn = itemView.findViewById(R.id.iv_dislike);
                ImageView btnLike = itemView.findViewById(R.id.iv_like);
                nameText = itemView.findViewById(R.id.tvNearbyPeopleName);
                sexText = itemView.findViewById(R.id.ivNearbyPeopleSex);
                topicList = itemView.findViewById(R.id.rvNearbyPeopleTopic);
                AppCompatTextView addVoice = itemView.findViewById(R.id.publish_voice_add);
                LinearLayout playVoice = itemView.findViewById(R.id.publish_voice_play);
                AudioRecordView voiceWave = itemView.findViewById(R.id.publish_voice_wave);
                AppCompatTextView voiceTime = itemView.findViewById(R.id.publish_voice_hint);
                ImageView delVoice = itemView.findViewById(R.id.publish_voice_del);


                addressText = itemView.findViewById(R.id.tvItemAddress);
                // Looked up by the same id as the activity's like hint icon, but inside the card
                // view, so it finds the card's own button.
                likeButton = itemView.findViewById(R.id.ivMatchLike);

            }
        }
    }

    /**
     * Makes the interest check run only on the first time the cards are revealed.
     */
    private boolean firstLoad = true;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates the activity, which is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // MSG_REFRESH always asks for a replacing load. MSG_SHOW_CONTENT hides the radar and
            // reveals the cards.
            if (msg.what == MSG_REFRESH) {
                    requestMatches(true);
            } else if (msg.what == MSG_SHOW_CONTENT) {
                randomTextView.clearItems();
                loadingLayout.setVisibility(View.GONE);
                rippleView.stopRipple();
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                randomTextView.clearItems();

                // After the first reveal, users whose profile has no interests are shown the
                // interest dialog once.
                if (firstLoad) {
                    firstLoad = false;
                    if (!UserProfileManager.getProfile().hasInterest()) {
                        InterestDialog interestDialog = new InterestDialog(getContext());
                        interestDialog.show();
                    }
                }
            }
        }
    };

    void requestMatches(boolean clear){
        isLoadingMatches = clear;
        // The cast works only because MatchFromModel is used as a LocationForm; the same shared
        // object is sent on each call.
        ApiRequests.loadNearMatch((LocationForm) matchFromModel, matchCallback);
    }

    /**
     * Created as a field initializer, so getPage is called while the activity is being
     * constructed, before onCreate.
     */
    public ApiCallback<List<MatchResultModel>> matchCallback = new ApiCallback<List<MatchResultModel>>(this.getPage()) {

        @Override
        public void onResponse(int code, String msg, List<MatchResultModel> matchResultModels) {

            // The radar is fed whatever came back, including null or an empty list, before the
            // isLoadingMatches check.
            randomTextView.setItems(matchResultModels);
            randomTextView.startShow();

            if (isLoadingMatches) {
                // With no results, the no-data view is shown and the cards stay hidden.
                if (matchResultModels == null || matchResultModels.size() <= 0) {
                    hasData = false;
                    //未匹配到数据

                    noDataLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {

                    // The list and adapter are updated at once, but the cards stay hidden until
                    // MSG_SHOW_CONTENT arrives 2000 ms later, which gives the radar time to show
                    // the results.
                    handler.sendEmptyMessageDelayed(MSG_SHOW_CONTENT, 2000);
                    matches.clear();
                    matches.addAll(matchResultModels);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

}
