/*
 * Shows one user's visits to the viewer: a header card with that user's profile, match rate,
 * badges and interest tags, then a paged list of visit records with time and stay duration. On
 * creation it fetches the user detail first, and only from that response does it fetch the first
 * page of visit dates. Pull-to-refresh restarts at page 0 and load-more appends the next page
 * while the last page came back full. Both requests share one OtherVisitModel whose page and limit
 * are set before each call, and every row lives in one items list whose first entry after any
 * refresh is the header.
 */
package app.ui.visit;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.ImagePreview;
import app.model2.OtherVisitModel;
import app.model2.VisitDetailUserModel;
import app.model2.VistDetailTimeModel;
import app.ui.ActImagePreview;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VisitDetailActivity extends BaseActivity {
    private PullRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ClickItemAdapter<VisitItem> adapter;
    private String userId;
    private VisitDetailUserModel userModel;
    /**
     * Set by each list response: true only when the last page held at least pageSize rows, and it
     * gates whether load-more fetches another page.
     */
    private boolean hasMore = false;
    /**
     * One request object shared by the detail and list calls; its page must be updated before each
     * list call because the calls read it, not pageIndex.
     */
    private OtherVisitModel visitModel = new OtherVisitModel();
    /**
     * pageSize is both the request limit and the threshold for hasMore, so changing it changes
     * both together.
     */
    private Integer pageIndex = 0, pageSize = 20;
    /**
     * Backing list handed to the adapter and mutated in place by loadVisitList before each rebind.
     */
    private List<VisitItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id extra is read here but its value is not kept.
        getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("user_id");
        setContentView(R.layout.activity_visit_detail);
        visitModel.limit(pageSize);
        visitModel.user_id = this.userId;
        visitModel.page(pageIndex);
        // The dialog opened here stays until the list callback calls updateLoadingDialog again.
        getPageDelegate().updateLoadingDialog("", true);
        // The requests are asynchronous and their callbacks use refreshLayout and recyclerView,
        // which initViews assigns on the next line.
        loadVisitDetail();
        initViews();
    }

    /**
     * Builds one pill-shaped interest tag: 13dp side padding, 3dp top and bottom, 10-unit black
     * text and a 5dp left gap from the previous tag.
     */
    private TextView createTagView(String text) {
        TextView view = new TextView(this);
        int top = getPageDelegate().dpToPx(3);
        int left = getPageDelegate().dpToPx(13);
        view.setPadding(left, top, left, top);
        view.setBackgroundResource(R.drawable.user_vist_tag_bg);
        view.setTextSize(10);
        view.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getPageDelegate().dpToPx(5);
        view.setLayoutParams(params);
        view.setText(text);
        return view;
    }

    void loadVisitDetail(){
        getPageDelegate().updateLoadingDialog("", true);
        ApiRequests.loadVisitDetail(visitModel, new ApiCallback<VisitDetailUserModel>(getContext()) {
            @Override
            public void onResponse(int code, String msg, VisitDetailUserModel result) {
                // A failed code only shows the message; the result, possibly null, is still stored
                // and the list still loads, and a null header makes bindHeadItem draw nothing.
                if (code != 200) {
                    ToastHelper.show(VisitDetailActivity.this.getContext(), msg);
                }
                userModel = result;
                // The list is chained here so the header row always has userModel ready when the
                // first page arrives.
                loadVisitList(true);
            }
        });
    }

    /**
     * Launches this screen; onCreate reads back the user_id extra to build the request.
     */
    public static  void  start(Context context, String id, String user_id){
        Intent intent = new Intent(context, VisitDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("user_id", user_id);
        context.startActivity(intent);
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.visitDetailRefresh);
        recyclerView = findViewById(R.id.visitDetailList);
        refreshLayout.configure(false, true, true, true);
        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // hasMore reflects only the previous response, so a full final page still allows
                // one more fetch, which returns empty and then clears hasMore.
                if (hasMore) {
                    pageIndex++;
                    visitModel.page(pageIndex);
                    loadVisitList(false);
                } else {
                    // Without more pages, both indicators are finished so the footer spinner does
                    // not keep running.
                    VisitDetailActivity.this.refreshLayout.finishRefresh();
                    VisitDetailActivity.this.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads only the visit list; the header keeps the userModel fetched in
                // onCreate.
                pageIndex = 0;
                visitModel.page(pageIndex);
                loadVisitList(true);
            }
        });
        adapter = new ClickItemAdapter<VisitItem>(R.layout.item_other_visit, items){

            @Override
            public int getItemViewType(int position) {
                // The view type is the row's type field, so 0 gets the header layout and any other
                // value gets the visit record layout in onCreateViewHolder.
                VisitItem item = getItem(position);
                return item.type;
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int pos) {

            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, VisitItem item) {
                // The type also decides which cast happens in the bind methods, so a VisitItem's
                // type must match its data class.
                if (item.type == 0){
                    bindHeadItem(holder, position, item);

                }else{
                    bindTimeItem(holder, position, item);
                }
            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = null;
                if (viewType == 0){
                    view = getLayoutInflater().inflate(R.layout.visit_detail_head, parent, false);
                }else{
                    view = getLayoutInflater().inflate(R.layout.item_visit_detail, parent, false);
                }
                return new ItemViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    void loadVisitList(boolean isRefresh){
        ApiRequests.loadFootprintDates(visitModel, new ApiCallback<List<VistDetailTimeModel>>(getContext()) {
            @Override
            public void onResponse(int code, String msg, List<VistDetailTimeModel> result) {
                VisitDetailActivity.this.getPageDelegate().updateLoadingDialog(null, true);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A refresh rebuilds the list from scratch with the header first; a load-more only
                // appends.
                if (isRefresh){
                    if (result != null && result.size() > 0){
                        items.clear();
                        items.add(new VisitItem(0, userModel));
                        for (int i = 0; i < result.size(); i++) {
                            items.add(new VisitItem(1, result.get(i)));
                        }
                        // With pageSize 20, a page of 20 rows sets hasMore true and a page of 19
                        // sets it false.
                        if (result.size() >= pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, items);
                    }else{
                        hasMore = false;
                        items.clear();
                        items.add(new VisitItem(0, userModel));
                        ItemAdapter.bindItems(recyclerView, items);
                    }
                }else{
                    if (result != null && result.size() > 0){
                        for (int i = 0; i < result.size(); i++) {
                            items.add(new VisitItem(1, result.get(i)));
                        }
                        if (result.size() >= pageSize) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        ItemAdapter.bindItems(recyclerView, items);
                    }else{
                        hasMore = false;
                    }
                }
            }
        });
    }

    public void bindTimeItem(ItemViewHolder h, int p, VisitItem item) {
        VistDetailTimeModel m = (VistDetailTimeModel) item.data;
        // Counts above 999 are capped in the label: 1200 shows "999+", while 42 shows 42.
        if (Integer.valueOf(m.getId()) > 999) {
            h.setText(R.id.tvItemVisitDetailNumber, "999+");
        } else {
            h.setText(R.id.tvItemVisitDetailNumber, Integer.valueOf(m.getId()));
        }
        h.setText(R.id.tvItemVisitDetailTime, m.getCreated_time());
        // The duration text is shown after a fixed label prefix.
        h.setText(R.id.tvItemVisitDetailWaitTime, "停留" + m.getVisit_duration());
    }

    public void bindHeadItem(ItemViewHolder h, int p, VisitItem item) {
        VisitDetailUserModel m = (VisitDetailUserModel) item.data;
        // A null model comes from a failed detail request; the header row then keeps whatever its
        // layout shows by default.
        if (m == null) {
            return;
        }
        h.setText(R.id.tvVisitDetailHeadMatch, "你和TA的匹配度高达 " + m.getUser().getMatch_rate());
        h.setText(R.id.tvVisitDetailHeadName, m.getUser().getNickname());
        // The vip and crown icons switch between their on and off images by the user's flags.
        h.loadImage(R.id.tvVisitDetailHeadUcVip, m.getUser().isVip() ? R.mipmap.user_vip_1 : R.mipmap.user_vip_0);
        h.loadImage(R.id.tvVisitDetailHeadUcCrown, m.getUser().isCrown() ? R.mipmap.user_crown_1 : R.mipmap.user_crown_0);
        h.loadImageWithPlaceholder(R.id.tvVisitDetailHeadPic, m.getUser().getPic(), R.mipmap.dft_head);
        h.setText(R.id.tvVisitDetailHeadRecord, "在过去的" + m.getUser().getDays() + "天内，Ta访问你主页了" + m.getUser().getCount() + "次");
        h.findView(R.id.tvVisitDetailHeadPic).setOnClickListener(v -> {
               // Tapping the avatar opens a one-image preview only when a picture address is
               // present.
               if (TextUtils.isEmpty(m.getUser().getPic())){
                   return;
               }
               ActImagePreview.createIntent(getContext(), new ImagePreview().images(0, m.getUser().getPic())).start();
        });
        bindInterestTags(h, m);
    }

    /**
     * One adapter row: type 0 holds a VisitDetailUserModel for the header, type 1 holds a
     * VistDetailTimeModel for a visit record.
     */
    static class VisitItem{
        int type; //0 头部 1 其它
        Object data;

        public VisitItem(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Lays tags into up to three rows: four in the first, four in the second, the rest in the
     * third, with a down arrow closing the first row and an up arrow closing the last filled row.
     * For 10 tags, row 1 gets 4 tags and a down arrow, row 2 gets 4 tags and row 3 gets 2 tags and
     * an up arrow.
     */
    private void bindInterestTags(ItemViewHolder holder, VisitDetailUserModel item) {
        // All rows are hidden first so a rebound header never keeps rows from earlier data; rows 2
        // and 3 stay hidden until the down arrow is tapped.
        holder.setGone(R.id.user_center_tag_layout_1, true);
        holder.setGone(R.id.user_center_tag_layout_2, true);
        holder.setGone(R.id.user_center_tag_layout_3, true);
        if (item == null || item.getUser().getInterest_label() == null) {
            return;
        }
        holder.setGone(R.id.user_center_tag_layout_1, false);
        LinearLayout firstLayout = (LinearLayout) holder.findView(R.id.user_center_tag_layout_1);
        firstLayout.removeAllViews();
        int tagCount = item.getUser().getInterest_label().size();
        for (int i = 0; i < 4; i++) {
            // With fewer than four tags the method stops here, so no arrow is added; with zero
            // tags row 1 is shown empty.
            if (i >= tagCount) {
                return;
            }
            firstLayout.addView(createTagView(item.getUser().getInterest_label().get(i).getName()));
        }
        if (tagCount <= 4) {
            return;
        }
        firstLayout.addView(createArrowView("down", holder));
        LinearLayout twoLayout = (LinearLayout) holder.findView(R.id.user_center_tag_layout_2);
        twoLayout.removeAllViews();
        for (int i = 4; i < 8 && i < tagCount; i++) {
            twoLayout.addView(createTagView(item.getUser().getInterest_label().get(i).getName()));
        }
        // With 5 to 8 tags the up arrow goes at the end of row 2 and row 3 is not filled.
        if (tagCount <= 8) {
            twoLayout.addView(createArrowView("up", holder));
            return;
        }
        LinearLayout threeLayout = (LinearLayout) holder.findView(R.id.user_center_tag_layout_3);
        threeLayout.removeAllViews();
        for (int i = 8; i < tagCount; i++) {
            threeLayout.addView(createTagView(item.getUser().getInterest_label().get(i).getName()));
        }
        threeLayout.addView(createArrowView("up", holder));
    }

    /**
     * One field shared by every arrow: holds the most recently tapped down arrow so an up tap can
     * show it again.
     */
    private ImageView lastArrowView;

    private ImageView createArrowView(String type, ItemViewHolder holder) {
        ImageView arrowView = new ImageView(this);
        // The tag stores the direction so the click handler can tell the two arrow kinds apart.
        arrowView.setTag(type);
        arrowView.setImageResource(
                "down".equals(type) ? R.mipmap.icon_down : R.mipmap.icon_up);
        int padding = getPageDelegate().dpToPx(2);
        arrowView.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.leftMargin = getPageDelegate().dpToPx(3);
        arrowView.setLayoutParams(layoutParams);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView arrowView = (ImageView) view;
                // Down hides itself and shows rows 2 and 3; up brings the stored down arrow back
                // and hides both rows, so the tags collapse to the first row.
                if ("down".equals(arrowView.getTag())) {
                    lastArrowView = arrowView;
                    arrowView.setVisibility(View.GONE);
                    holder.setGone(R.id.user_center_tag_layout_2, false);
                    holder.setGone(R.id.user_center_tag_layout_3, false);
                } else {
                    if (lastArrowView != null) {
                        lastArrowView.setVisibility(View.VISIBLE);
                    }

                    holder.setGone(R.id.user_center_tag_layout_2, true);
                    holder.setGone(R.id.user_center_tag_layout_3, true);
                }
            }
        });
        return arrowView;
    }
}
