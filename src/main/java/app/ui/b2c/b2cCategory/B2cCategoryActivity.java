/*
 * Shows all mall categories as two linked lists: a left column of top-level category names and a
 * right column where each top-level category is a card with its children in a three-column grid.
 * loadData fetches the tree, and the same categories list backs both sides, so an index means the
 * same category in each. Tapping the left column scrolls the right one to that index. Scrolling
 * the right column moves the left selection and updates a floating title bar that names the group
 * at the top. Each tap on a category or a child opens B2cCategoryDetailActivity.
 */
package app.ui.b2c.b2cCategory;

import app.api.ActivityApiCallback;
import app.api.MallApi;
import app.base.BaseActivity;
import app.component.OkTitleBar;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.b2c.AllCatagoryModel;
import app.ui.mall.util.MallUtils;
import app.util.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class B2cCategoryActivity extends BaseActivity {
    private RecyclerView leftRecycler, rightRecycler;
    private ClickItemAdapter leftAdapter;
    private List<AllCatagoryModel.ListBean> leftData = new ArrayList<>();
    /**
     * Shared by both lists and the floating title; it is filled only in loadData, so it stays
     * empty until the response arrives.
     */
    private List<AllCatagoryModel.ListBean> categories = new ArrayList<>();
    /**
     * Index into categories, used for both the left highlight and the right scroll target.
     */
    private int selectedPosition = 0;//左侧选中位置
    private int currentGroupPos = 0;//当前大分类的位置
    /**
     * Read from titleLayout in onScrollStateChanged, so it stays 0 until the first scroll state
     * change.
     */
    private int titleHeight;//标题栏的高度
    private RelativeLayout titleLayout;
    private TextView titleName;
    LinearLayoutManager rightLayoutManager;


    /**
     * Requires categories to hold an entry at currentGroupPos; loadData calls it only when the
     * list is non-empty.
     */
    private void updateTitle() {
        titleName.setText(categories.get(currentGroupPos).getCatName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b2c_all_category);
        initViews();
        loadData();
    }

    private void initViews() {
        OkTitleBar okTitleBar = findViewById(R.id.okTitleBar);
        LinearLayout ll_home_main = findViewById(R.id.ll_main);

        leftRecycler = (RecyclerView) findViewById(R.id.rv_left);
        rightRecycler = (RecyclerView) findViewById(R.id.rv_right);

        // 左侧菜单栏
        leftRecycler.setLayoutManager(new LinearLayoutManager(getPage()));
        // The row colors come from selectedPosition at bind time, so a new selection only shows
        // after notifyDataSetChanged rebinds the rows.
        leftRecycler.setAdapter(leftAdapter = new ClickItemAdapter<AllCatagoryModel.ListBean>(R.layout.item_all_item_left) {

                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, AllCatagoryModel.ListBean item) {
                        View v = holder.findView(R.id.view);
                        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.lyTop);
                        TextView tvName = (TextView) holder.findView(R.id.tvName);
                        // Each row is reset to the unselected colors first because row views are
                        // recycled; otherwise an old highlight would stay on a reused view.
                        v.setBackgroundColor(Color.parseColor("#F7F8FA"));
                        linearLayout.setBackgroundColor(Color.parseColor("#F7F8FA"));
                        tvName.setTextColor(Color.parseColor("#333333"));

                        if (position == selectedPosition) {
                            v.setBackgroundColor(Color.parseColor("#26D4D0"));
                            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                            tvName.setTextColor(Color.parseColor("#26D4D0"));
                        }
                        holder.setText(R.id.tvName, item.getCatName());
                        holder.itemView.setOnClickListener(this);
                    }

                    @Override
                    public void onItemClick(View v, ItemViewHolder holder, int position) {
                        // A tap on the row that is already selected is ignored, which avoids a
                        // needless rebind and scroll.
                        if (selectedPosition == position) {
                            return;
                        }
                        // 重新设置选中位置，并更新列表
                        selectedPosition = position;
                        notifyDataSetChanged();
                        // Because both lists share indices, scrolling the right list to the same
                        // position with offset 0 puts the tapped category's card at its top.
                        MallUtils.scrollToCenter(leftRecycler, selectedPosition);
                        ((LinearLayoutManager) rightRecycler.getLayoutManager())
                                .scrollToPositionWithOffset(selectedPosition, 0);

                    }
                }
        );

        //右侧子菜单
        rightLayoutManager = new LinearLayoutManager(getPage());
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightRecycler.setHasFixedSize(true);
        rightRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                titleHeight = titleLayout.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The card after the current group pushes the title out of view. With titleHeight
                // 120 and that card's top at 50, the title moves to y -70; once the card is below
                // the title's height, the title sits at 0. findViewByPosition gives null when that
                // card is not laid out, and the title is then left where it is.
                View stickyInfoView = rightLayoutManager.findViewByPosition(currentGroupPos + 1);
                if (stickyInfoView != null) {
                    if (stickyInfoView.getTop() <= titleHeight) {
                        titleLayout.setY(-(titleHeight - stickyInfoView.getTop()));
                    } else titleLayout.setY(0);
                }
                // When another card becomes the first visible one, it becomes the current group,
                // its name goes into the title, and the title returns to y 0; -1 means no item is
                // visible.
                if (currentGroupPos != rightLayoutManager.findFirstVisibleItemPosition()
                        && rightLayoutManager.findFirstVisibleItemPosition() != -1) {
                    currentGroupPos = rightLayoutManager.findFirstVisibleItemPosition();
                    updateTitle();
                    titleLayout.setY(0);
                }

                // 联动：左侧列表滚动到中心
                int newPosition = ((LinearLayoutManager) rightRecycler.getLayoutManager()).findFirstVisibleItemPosition();
                // The left selection follows the first visible right card, so scrolling the right
                // list also moves the highlight on the left.
                if (newPosition == -1) {
                    return;
                }
                MallUtils.scrollToCenter(leftRecycler, newPosition);
                selectedPosition = newPosition;
                leftAdapter.notifyDataSetChanged();
            }
        });
        // Each bind of a card builds a new grid adapter for that card's children, three per row.
        rightRecycler.setAdapter(new ClickItemAdapter<AllCatagoryModel.ListBean>(R.layout.item_all_category_right_one) {
            @Override
            public void onBindItem(ItemViewHolder holder, int position, AllCatagoryModel.ListBean itemOne) {
                holder.setText(R.id.tvName, itemOne.getCatName());
                // The card header opens the detail screen for the top-level category and passes
                // its id as both ids.
                holder.findView(R.id.rlTop).setOnClickListener(v -> {
                    B2cCategoryDetailActivity.start(getPage(), itemOne.getCatName(), itemOne.getId(), itemOne.getId());
                });
                RecyclerView itemRecyclerView = (RecyclerView) holder.findView(R.id.recyclerViewCategory);
                itemRecyclerView.setLayoutManager(new GridLayoutManager(getPage(), 3));
                itemRecyclerView.setHasFixedSize(true);
                itemRecyclerView.setAdapter(new ClickItemAdapter<AllCatagoryModel.ListBean.ChildListBean>(R.layout.item_all_item_right) {
                    @Override
                    public void onBindItem(ItemViewHolder holder, int position, AllCatagoryModel.ListBean.ChildListBean item) {
                        holder.setText(R.id.tvName, item.getCatName());
                        holder.loadPlaceholderIcon(R.id.ivNamePic, item.getCatIcon(), R.mipmap.bg_home_46_normals);
                        holder.itemView.setOnClickListener(this);
                    }

                    @Override
                    public void onItemClick(View v, ItemViewHolder holder, int position) {
                        AllCatagoryModel.ListBean.ChildListBean two = getItem(position);
                        // A child opens the same screen under its parent's name and id, with the
                        // child's own id as the last argument.
                        B2cCategoryDetailActivity.start(getPage(), itemOne.getCatName(), itemOne.getId(), two.getId());
                    }
                });
                ItemAdapter.bindItems(itemRecyclerView, itemOne.getChildList());
                // A tap anywhere on the card goes to onItemClick below and opens the same screen
                // as the header.
                holder.itemView.setOnClickListener(this);
            }

            @Override
            public void onItemClick(View v, ItemViewHolder holder, int position) {
                AllCatagoryModel.ListBean one = getItem(position);
                B2cCategoryDetailActivity.start(getPage(), one.getCatName(), one.getId(), one.getId());
            }
        });

        // 固定标题
        titleLayout = findViewById(R.id.Rltitle);
        titleName = findViewById(R.id.tvTitleName);
        // Tapping the floating title opens the detail screen for the group currently at the top of
        // the right list.
        titleLayout.setOnClickListener(v -> {
            B2cCategoryDetailActivity.start(getPage(), categories.get(currentGroupPos).getCatName(), categories.get(currentGroupPos).getId(), categories.get(currentGroupPos).getId());
        });


    }

    public void loadData() {
        getPageDelegate().showLoading("");
        MallApi.getAllCategories(new ActivityApiCallback<AllCatagoryModel>() {
            @Override
            public void onResponse(int code, String msg, AllCatagoryModel data) {
                B2cCategoryActivity.this.getPageDelegate().showLoading(null);
                // Any code other than 200 shows the server message and binds nothing.
                if (code != 200) {
                    ToastHelper.showToast(B2cCategoryActivity.this.getPage(), msg);
                    return;
                }
                // Results are appended to categories, and then that one list is bound to both
                // sides so their positions line up.
                if (null != data) {
                    // 绑定数据
                    categories.addAll(data.getList());
                    if (!categories.isEmpty()) {
                        updateTitle();
                    }
                    ItemAdapter.bindItems(leftRecycler, categories);
                    ItemAdapter.bindItems(rightRecycler, categories);
                }
            }
        });
    }

    /**
     * Launcher for this screen; it passes no extras, because the screen loads its own data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, B2cCategoryActivity.class));
    }

}
