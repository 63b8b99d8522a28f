/*
 * Shows a two-pane category browser: a left list of top-level groups and a right list where each
 * row holds a group's name and a three-column grid of its children. Both lists are bound to the
 * same categories list, so a position in one names the same group in the other. Tapping a left
 * item scrolls the right list to that group, and scrolling the right list moves the left highlight
 * and the sticky title to the group at the top. Tapping a group header, row, sticky title or child
 * opens CategoryDetailActivity. Categories are loaded once from onCreate, after the views are set
 * up.
 */
package app.ui.mall.category;

import app.api.MallApi2;
import app.api.ActivityApiCallback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.oto.AllCategoryModel;
import app.ui.mall.util.MallUtils;
import app.util.ToastHelper;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class AllCategoryActivity extends BaseActivity{
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private ClickItemAdapter leftAdapter;

    /**
     * Shared backing list for both adapters, filled once by loadCategories and read by index from
     * the left selection, the right scroll position and the sticky title.
     */
    private List<AllCategoryModel.ListBean> categories = new ArrayList<>();
    /**
     * Adapter position of the group at the top of the right list; it picks the sticky title's text
     * and which following header drives the push-up effect.
     */
    private int currentGroupIndex = 0;

    private RelativeLayout titleLayout;
    private TextView titleText;
    /**
     * Height of the sticky title, measured on each scroll state change; it stays 0 until the first
     * such change.
     */
    private int titleHeight;
    LinearLayoutManager rightLayoutManager;
    /**
     * Left position drawn highlighted, set either by a left tap or by the top item of the right
     * list.
     */
    private int selectedIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        initViews();
        loadCategories();
    }
    private void initViews() {
        OkTitleBar titleBar = findViewById(R.id.okTitleBar);
        LinearLayout llMain = findViewById(R.id.ll_main);
        leftRecycler = findViewById(R.id.rv_left);
        rightRecycler = findViewById(R.id.rv_right);


        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new ClickItemAdapter<AllCategoryModel.ListBean>(R.layout.item_all_item_left) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, AllCategoryModel.ListBean item) {
                View view = holder.findView(R.id.view);
                LinearLayout lyTop = holder.findView(R.id.lyTop);
                TextView tvName = holder.findView(R.id.tvName);
                // Every row is reset to the plain colors before the selected one is recolored,
                // because a recycled view may still carry the highlight from another position.
                view.setBackgroundColor(Color.parseColor("#F7F8FA"));
                lyTop.setBackgroundColor(Color.parseColor("#F7F8FA"));
                tvName.setTextColor(Color.parseColor("#333333"));
                if (position == selectedIndex) {
                    view.setBackgroundColor(Color.parseColor("#26D4D0"));
                    lyTop.setBackgroundColor(Color.parseColor("#ffffff"));
                    tvName.setTextColor(Color.parseColor("#26D4D0"));
                }
                holder.setText(R.id.tvName, item.getName());
                holder.itemView.setOnClickListener(this);
            }
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Tapping the group that is already selected does nothing, avoiding a full rebind
                // and a scroll.
                if(selectedIndex == position)return;
                selectedIndex = position;
                // A full rebind is used because both the old and the new selected rows change
                // their look.
                notifyDataSetChanged();
                MallUtils.scrollToCenter(leftRecycler, selectedIndex);
                LinearLayoutManager layoutManager = (LinearLayoutManager) rightRecycler.getLayoutManager();
                // The same index scrolls the right list, putting that group's header at the top;
                // a later scroll by the user then re-syncs selectedIndex from the top item.
                layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
            }
        };
        leftRecycler.setAdapter(leftAdapter);

        rightLayoutManager = new LinearLayoutManager(getContext());
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightRecycler.setHasFixedSize(true);
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Measured here rather than in initViews, since initViews runs in onCreate before
                // layout, when the height is still 0.
                titleHeight = titleLayout.getHeight();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Push the sticky title up while the next group's header reaches it
                View itemView = rightLayoutManager.findViewByPosition(currentGroupIndex+1);
                // The next header is only found while it is laid out; when it is off screen, the
                // title keeps its current offset.
                if (itemView != null) {
                    if(itemView.getTop() <= titleHeight) {
                        // Example: with titleHeight 40 and the next header's top at 25, the title
                        // moves to y = -(40 - 25) = -15, sliding up as the header pushes into it.
                        titleLayout.setY(-(titleHeight-itemView.getTop()));
                    }
                    else{
                        // Once the next header is below the title again, the title returns to its
                        // resting place.
                        titleLayout.setY(0);
                    }
                }
                // When the top item belongs to a different group, the title text switches and its
                // offset is reset so the new title starts fully shown.
                if(currentGroupIndex != rightLayoutManager.findFirstVisibleItemPosition()){
                    currentGroupIndex = rightLayoutManager.findFirstVisibleItemPosition();
                    updateTitle();
                    titleLayout.setY(0);
                }

                int topPosition = ((LinearLayoutManager) rightRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                // The -1 check skips the case of no visible item, and dy != 0 keeps scroll
                // callbacks that report no vertical movement from moving the selection.
                if (topPosition != -1 && dy != 0) {
                    MallUtils.scrollToCenter(leftRecycler, topPosition);
                    selectedIndex = topPosition;
                    // The whole left list is rebound on every scroll by the user so that only the top
                    // group stays highlighted.
                    leftAdapter.notifyDataSetChanged();
                }

            }
        });

        ClickItemAdapter<AllCategoryModel.ListBean> rightAdapter = new ClickItemAdapter<AllCategoryModel.ListBean>(R.layout.item_all_category_right_one) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, AllCategoryModel.ListBean item) {
                holder.setText(R.id.tvName, item.getName());
                // The header strip opens the group's detail with an empty child id, the same as
                // tapping the row itself.
                holder.findView(R.id.rlTop).setOnClickListener(v-> CategoryDetailActivity.start(getContext(), item.getName(), "", item.getId()));

                RecyclerView recyclerViewCategory = holder.findView(R.id.recyclerViewCategory);
                // A fresh grid manager and adapter are made on each bind, so a recycled row takes
                // on the children of the group now bound to it.
                recyclerViewCategory.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerViewCategory.setHasFixedSize(true);
                // Copied into a local so the child click handler, whose own item parameter shadows
                // the group, can still read the group's name.
                String groupName = item.getName();
                ClickItemAdapter<AllCategoryModel.ListBean.ChildrenBean> tagAdapter = new ClickItemAdapter<AllCategoryModel.ListBean.ChildrenBean>(R.layout.item_all_item_right) {
                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, AllCategoryModel.ListBean.ChildrenBean item) {
                        holder.setText(R.id.tvName, item.getName());
                        holder.loadImageWithPlaceholder(R.id.ivNamePic, item.getShopIcon(), R.mipmap.bg_home_46_normals);
                        holder.itemView.setOnClickListener(this);
                    }
                    @Override
                    public void onItemClick(View view, ItemViewHolder holder, int position) {
                        AllCategoryModel.ListBean.ChildrenBean item = getItem(position);
                        // The name comes from the group this child belongs to, while the
                        // ids come from the tapped child.
                        CategoryDetailActivity.start(getContext(), groupName, item.getId(), item.getParentId());
                    }
                };
                recyclerViewCategory.setAdapter(tagAdapter);
                ItemAdapter.bindItems(recyclerViewCategory, item.getChildren());
                // The row's click goes to the onItemClick below, which opens the group detail with
                // an empty child id.
                holder.itemView.setOnClickListener(this);
            }
            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                AllCategoryModel.ListBean item = getItem(position);
                CategoryDetailActivity.start(getContext(), item.getName(), "", item.getId());
            }
        };
        rightRecycler.setAdapter(rightAdapter);

        titleLayout = findViewById(R.id.Rltitle);
        titleText = findViewById(R.id.tvTitleName);
        // The sticky title opens whichever group currentGroupIndex points at when it is tapped.
        titleLayout.setOnClickListener(v -> CategoryDetailActivity.start(getContext(), categories.get(currentGroupIndex).getName(), "", categories.get(currentGroupIndex).getId()));
    }
    private void updateTitle(){
        // Reads categories at currentGroupIndex, so the list must not be empty; loadCategories
        // checks this before its first call.
        titleText.setText(categories.get(currentGroupIndex).getName());
    }

    public void loadCategories() {
        // Shows the loading state; the reply's showLoading(null) clears it whatever the code.
        getPageDelegate().showLoading("");
        MallApi2.loadAllCategories(new ActivityApiCallback<AllCategoryModel>() {
            @Override
            public void onResponse(int code, String messages, AllCategoryModel model) {
                getPageDelegate().showLoading(null);
                if(code == 200){
                    if(model!=null){
                        // addAll appends, so categories holds a single response's groups only
                        // because this runs once, from onCreate.
                        categories.addAll(model.getList());
                        // Both lists get the same list, keeping left and right positions aligned
                        // one to one.
                        ItemAdapter.bindItems(leftRecycler, categories);
                        ItemAdapter.bindItems(rightRecycler, categories);
                        if (!categories.isEmpty()) {
                            updateTitle();
                        }
                    }
                }
                else {
                    // A non-200 code shows the server's message, while a 200 with a null model
                    // leaves both lists empty without any message.
                    ToastHelper.show(getContext(), messages);
                }
            }
        });
    }

    /**
     * Opens the screen with no extras; it loads its own data in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllCategoryActivity.class);
        context.startActivity(intent);
    }
}
