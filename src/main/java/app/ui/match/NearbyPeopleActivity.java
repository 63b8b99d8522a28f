/*
 * Shows a paged list of nearby users, filtered by sex, with pull-to-refresh and load-more.
 * onCreate reads the cached location, fills one shared request model and starts the first request.
 * The sex dialog and pull-to-refresh reset the page to 0 and reload. Load-more increments the
 * page. Every request goes through the same callback. It checks the isRefresh flag from the latest
 * loadData call to decide whether to replace or append the shared results list that the adapter
 * binds from. It then recomputes hasMore from the size of the returned page.
 */
package app.ui.match;

import app.dialog.BottomListDialog;
import app.api.ApiCallback;
import app.api.ApiRequests;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.LocationModel;
import app.model2.MatchFromModel;
import app.model2.MatchResultModel;
import app.model2.PublicBottomDialogModel;
import app.util.FriendRouter;
import app.util.chat.ChatUtil;
import app.util.LocationHelper;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：附近的人
 */

public class NearbyPeopleActivity extends BaseActivity {
    private OkTitleBar titleBar;
    private RecyclerView peopleList;
    private PullRefreshLayout refreshLayout;
    private ClickItemAdapter adapter;
    private TextView titleTextView;
    /**
     * onItemSelected compares against these exact strings when it maps a choice to a sex code, so
     * the labels and those comparisons must change together.
     */
    private String[] sexOptions = {"只看女生", "只看男生", "查看全部"};
    /**
     * The initial choice, "查看全部", matches the sex code 0 that onCreate sends.
     */
    private String selectedSexOption = "查看全部";
    /**
     * Page index, starting at 0; it is copied into requestModel.page before each request.
     */
    private Integer page = 0;
    private Integer limit = 20;
    /**
     * True while the last page came back full (size >= limit); load-more skips the request once it
     * is false.
     */
    private boolean hasMore = true;
    /**
     * Set by loadData and read by the callback. The callback therefore follows the mode of the
     * most recent request.
     */
    private boolean isRefresh = false;
    private RelativeLayout noDataLayout;
    /**
     * One request object is reused; page and sex are changed in place before each call.
     */
    private MatchFromModel requestModel = new MatchFromModel();
    /**
     * The adapter binds from this list; the callback clears it on refresh and appends to it on
     * load-more.
     */
    private List<MatchResultModel> results = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_people);
        initView();
        LocationModel locationModel = LocationHelper.getInstance().getLocationModel();
        // Without a location there is nothing to query, so the screen closes before any request is
        // sent.
        if (locationModel == null) {
            ToastHelper.show(this, "定位失败");
            finish();
            return;
        }
        requestModel.latitude = locationModel.getLatitude();
        requestModel.longitude = locationModel.getLongitude();
        // Sex codes used in this class: 0 all, 1 male, 2 female.
        requestModel.sex = 0;
        requestModel.limit = limit;
        page = 0;
        requestModel.page = page;
        // The response callback calls updateLoadingDialog again with null text when the data
        // arrives.
        getPageDelegate().updateLoadingDialog("", true);
        loadData(true);
    }

    private void initView() {
        titleBar = (OkTitleBar) findViewById(R.id.okTitleBar);
        titleTextView = titleBar.getCenterView();
        titleTextView.setCompoundDrawablePadding(10);
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog entries are rebuilt on every tap, so the current selection is marked
                // as chosen.
                List<PublicBottomDialogModel> filteredSexOptions = new ArrayList<>();
                for (int i = 0; i < sexOptions.length; i++) {
                    PublicBottomDialogModel model = new PublicBottomDialogModel();
                    model.setName(sexOptions[i]);
                    if (selectedSexOption.equals(sexOptions[i])) {
                        model.setChoose(true);
                    }
                    filteredSexOptions.add(model);
                }
                BottomListDialog sexBottomDialog = new BottomListDialog(getContext(), filteredSexOptions, new BottomListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(PublicBottomDialogModel model) {
                        // Example: picking "只看男生" shows the male icon, sets sex to 1, resets the
                        // page to 0 and reloads in refresh mode, so the filtered results replace
                        // the list.
                        selectedSexOption = model.getName();
                        int sex = 0;
                        if (model.getName().equals("只看女生")) {
                            setTitleIcon(R.mipmap.female);
                            sex = 2;
                        } else if (model.getName().equals("只看男生")) {
                            setTitleIcon(R.mipmap.male);
                            sex = 1;
                        } else {
                            setTitleIcon(0);
                            sex = 0;
                        }
                        page = 0;
                        requestModel.page = page;
                        requestModel.sex = sex;
                        getPageDelegate().updateLoadingDialog("", true);
                        loadData(true);
                    }
                });
                sexBottomDialog.show();
            }
        });

        refreshLayout = (PullRefreshLayout) findViewById(R.id.nearbyPeopleRefresh);
        peopleList = (RecyclerView) findViewById(R.id.nearbyPeopleList);
        noDataLayout = (RelativeLayout) findViewById(R.id.rlNodate);
        TextView tvNoData = (TextView) findViewById(R.id.tvNodate);
        refreshLayout.configure(false, true, true, true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages, only the spinners are stopped and no request is made.
                if (hasMore) {
                    // Example: the first page returned 20 of limit 20, so hasMore is true and this
                    // request asks for page 1.
                    page++;
                    requestModel.page = page;
                    loadData(false);
                } else {
                    NearbyPeopleActivity.this.refreshLayout.finishRefresh();
                    NearbyPeopleActivity.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again at page 0, and the callback replaces the list.
                page = 0;
                requestModel.page = page;
                loadData(true);
            }
        });
        adapter = new ClickItemAdapter<MatchResultModel>(R.layout.item_nearby_people, results) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, MatchResultModel item) {
                holder.setText(R.id.tvNearbyPeopleName, item.getNickname());
                holder.setTextOrHide(R.id.tvNearbyPeopleContent, item.getSignature());
                holder.setTextOrHide(R.id.tvNearbyPeopleDistance, item.getDistance());
                holder.setGone(R.id.tvNearbyPeopleline, item.isOnline());
                holder.setText(R.id.ivNearbyPeopleSex, Integer.valueOf(item.getAge()));
                // setCompoundDrawables draws a drawable only with the bounds already set on it, so
                // each one is given its minimum size first. Both icons are loaded on every bind,
                // and the one for the item's sex is used.
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.icon_male);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                Drawable leftDrawablefemale = getResources().getDrawable(R.mipmap.icon_famle);
                leftDrawablefemale.setBounds(0, 0, leftDrawablefemale.getMinimumWidth(), leftDrawablefemale.getMinimumHeight());
                TextView tvSex = (TextView) holder.findView(R.id.ivNearbyPeopleSex);
                tvSex.setCompoundDrawables(item.isMale() ? leftDrawable : leftDrawablefemale, null, null, null);
                tvSex.setBackgroundResource(item.isMale() ? R.drawable.tag_nearby_people_male : R.drawable.tag_nearby_people_famale);
                holder.loadImageWithPlaceholder(R.id.ivNearbyPeoplePic, item.getAvatar(), R.mipmap.dft_head);
                holder.findView(R.id.ivNearbyPeoplePic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendRouter.openFriendPage(getPage(), String.valueOf(item.getUser_id()));
                    }
                });
                holder.findView(R.id.tvNearbyPeopleCall).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The greeted state is set once, and the row is rebound with the item as
                        // payload. The greeting message itself is sent on every tap.
                        if (!item.isCall()) {
                            item.setCall(true);
                            adapter.notifyItemChanged(position, item);
                        }
                        ChatUtil.sendTextShare(String.valueOf(item.getUser_id()), item.getHello_msg());
                    }
                });
                // The call button's text colour, label and background all follow isCall, so
                // rebinding after a greeting switches all three.
                TextView tvCall = (TextView) holder.findView(R.id.tvNearbyPeopleCall);
                tvCall.setTextColor(Color.parseColor(item.isCall() ? "#B3B9C2" : "#ffffff"));
                holder.setText(R.id.tvNearbyPeopleCall, item.isCall() ? "已打招呼" : "打个招呼");
                holder.findView(R.id.tvNearbyPeopleCall).setBackgroundResource(item.isCall() ? R.drawable.item_nearbypeople : R.drawable.item_other_visit_lock_bg);
                RecyclerView rvTopic = (RecyclerView) holder.findView(R.id.rvNearbyPeopleTopic);
                // Each row gets its own adapter for the label list. INVISIBLE, unlike GONE, keeps
                // the space the labels take up.
                if (item.getLabels() != null && item.getLabels().size() > 0) {
                    rvTopic.setVisibility(View.VISIBLE);
                    rvTopic.setAdapter(new ClickItemAdapter<MatchResultModel.LabelsBean>(R.layout.item_nearby_people_topic, item.getLabels()) {
                        @Override
                        public void onBindItem(ItemViewHolder holder, int position1, MatchResultModel.LabelsBean item1) {
                            holder.setText(R.id.item_topic_name, item1.getName());
                        }

                        @Override
                        public void onItemClick(View view, ItemViewHolder holder, int position) {

                        }
                    });
                } else {
                    rvTopic.setVisibility(View.INVISIBLE);
                }
                // The row click goes to the adapter instance itself; onItemClick below opens the
                // user's page for that position.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                MatchResultModel data = getItem(position);
                FriendRouter.openFriendPage(getPage(), String.valueOf(data.getUser_id()));
            }
        };
        peopleList.setAdapter(adapter);
    }

    void loadData(boolean isRefresh) {
        // The mode must be stored before the request starts, because the shared callback has no
        // other way to know whether to replace or append.
        this.isRefresh = isRefresh;
        ApiRequests.loadNearTa(requestModel, responseCallback);
    }

    public void setTitleIcon(int iconRes) {
        // 0 means no filter icon and clears the title drawables. Any other value sets that
        // resource as the right drawable at its minimum size.
        if (iconRes == 0) {
            titleTextView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(iconRes);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleTextView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * A single callback instance, created when the field is initialized, serves the initial,
     * filter, refresh and load-more requests.
     */
    public ApiCallback responseCallback = new ApiCallback<List<MatchResultModel>>(getPage()) {
        @Override
        public void onResponse(int code, String msg, List<MatchResultModel> data) {
            getPageDelegate().updateLoadingDialog(null, true);
            // Both spinners are stopped whichever action started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Refresh: non-empty data replaces the results and shows the list. hasMore compares
            // the page size with limit: with limit 20, 20 items give true and 13 give false. Null
            // or empty data shows the no-data layout and hides the list.
            if (isRefresh) {
                if (data != null && data.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    results.clear();
                    results.addAll(data);
                    if (data.size() >= limit) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    ItemAdapter.bindItems(peopleList, results);
                } else {
                    hasMore = false;
                    noDataLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                // Load-more: data is appended. An empty or null page only stops paging and leaves
                // the current list on screen.
                if (data != null && data.size() > 0) {
                    results.addAll(data);
                    if (data.size() >= limit) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    ItemAdapter.bindItems(peopleList, results);
                } else {
                    hasMore = false;
                }
            }
        }
    };
}
