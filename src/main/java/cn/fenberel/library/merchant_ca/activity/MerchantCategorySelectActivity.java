/*
 * Lets the user pick a main category and, on a second tab, an assisting category from a tree
 * fetched for the chosen merchant type, then returns them to the caller as JSON extras. The type
 * and any earlier picks arrive in the intent; switching the type reloads the tree and clears the
 * picks. Three lists show the levels, and when the middle level has no children the middle list
 * hides and the leaf list shows that level directly. The result is set on the OK button, or on
 * back once the second tab has been opened while a main pick exists.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.merchant_ca.R;
import cn.fenberel.library.merchant_ca.model.Category;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 选择主营品类
 */
public class MerchantCategorySelectActivity extends MerchantBaseActivity {
    private RecyclerView categoryList1;
    private RecyclerView categoryList2;
    private RecyclerView categoryList3;
    private TabLayout tabLayout;
    /**
     * 0 when the incoming type is "1" or missing, 1 otherwise; it is sent back and to the server
     * as "1" or "3".
     */
    private int merchantType = 0;
    private TextView type1Button;
    private TextView type2Button;
    /**
     * 0 while picking the main category and 1 for the assisting one; type 1 is held on tab 0.
     */
    private int tabPosition = 0;

    /**
     * Highlighted positions in the first and second lists, plus the leaf position, where -1 means
     * no leaf row is highlighted; each is reset when a higher level changes.
     */
    private int selectedIndex1 = 0;
    private int selectedIndex2 = 0;
    private int selectedIndex3 = -1;
    /**
     * The main and assisting picks; each tab skips a leaf that is already the other tab's pick, so
     * one leaf cannot be both.
     */
    private Category selectedCategory1;
    private Category selectedCategory2;

    /**
     * Set when tab 1 is opened, to whether a main pick exists; it decides whether back saves the
     * result.
     */
    private boolean categorySelected;
    private List<Category> categories;
    /**
     * Names along the path to the main pick, joined by "/" and returned as CategoryText; it stays
     * null if the main pick only came in through the intent.
     */
    private String categoryText;

    @Override
    public void onBackPressed() {
        // Without categorySelected no result is set here.
        if (categorySelected)
            saveResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("Type");
        String c1s = getIntent().getStringExtra("Category1"); // 传入的Category1
        String c2s = getIntent().getStringExtra("Category2"); // 传入的Category2
        if (!TextUtils.isEmpty(c1s))
            selectedCategory1 = GsonUtils.fromJson(c1s, Category.class);
        if (!TextUtils.isEmpty(c2s))
            selectedCategory2 = GsonUtils.fromJson(c2s, Category.class);

        // Type "1" or a missing type gives 0; any other value, such as "3", gives 1.
        merchantType = "1".equals(type) || type == null ? 0 : 1;
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.merchant_ca_category_activity);
        // Passing first as true keeps the incoming picks, because loadCategories is then called
        // with clear set to false.
        selectMerchantType(merchantType, true);
    }

    /**
     * Nothing is set without a main pick; Type maps 0 back to "1" and 1 to "3".
     */
    private void saveResult() {
        if (selectedCategory1 == null)
            return;
        Intent intent = new Intent();
        intent.putExtra("Category1", GsonUtils.toJson(selectedCategory1)); // 选择的Category1
        if (selectedCategory2 != null)
            intent.putExtra("Category2", GsonUtils.toJson(selectedCategory2)); // 选择的Category2
        intent.putExtra("Type", merchantType == 0 ? "1" : "3"); // 选择的Type
        intent.putExtra("CategoryText", categoryText); // 选择的CategoryText
        setResult(RESULT_OK, intent);
    }

    /**
     * One adapter class serves all three lists; its level (0, 1 or 2) chooses which selection
     * index it drives and how its rows are styled.
     */
    private class CategoryAdapter extends BaseRecyclerAdapter<Category> {
        private int level;

        private CategoryAdapter(int level) {
            super(R.layout.merchant_ca_category_item1);
            this.level = level;
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, Category category) {
            holder.setText(R.id.merchant_ca_category_item1_text, category.name);
            updateItemView(holder, position, category);
            // The click lambda captures the bound position, and each bind replaces the listener.
            holder.itemView.setOnClickListener(v -> onItemSelected(holder, position, category));
        }

        /**
         * At levels 0 and 1, tapping the row that is already selected does nothing; otherwise the
         * old position is recorded so that row is redrawn below.
         */
        private void onItemSelected(ViewHolder holder, int position, Category category) {
            int oldPos;
            if (level == 0) {
                if (position == selectedIndex1)
                    return;
                oldPos = selectedIndex1;
                selectedIndex1 = position;
                // Picking a first-level row resets the lower indices. If the middle list is
                // visible, it gets the children and the leaf list gets the first child's children;
                // if it is hidden, the children go straight into the leaf list.
                selectedIndex2 = 0;
                selectedIndex3 = -1;
                List<Category> cs = getItem(position).children;
                if (categoryList2.getVisibility() == View.VISIBLE) {
                    BaseRecyclerAdapter.updateItems(categoryList2, cs);
                    if (cs != null && cs.size() > 0)
                        BaseRecyclerAdapter.updateItems(categoryList3, cs.get(selectedIndex2).children);
                    else
                        BaseRecyclerAdapter.updateItems(categoryList3, null);
                } else {
                    BaseRecyclerAdapter.updateItems(categoryList3, cs);
                }
            } else if (level == 1) {
                if (position == selectedIndex2)
                    return;
                oldPos = selectedIndex2;
                selectedIndex2 = position;
                selectedIndex3 = -1;
                List<Category> cs = getItem(position).children;
                BaseRecyclerAdapter.updateItems(categoryList3, cs);
            } else if (level == 2) {
                oldPos = selectedIndex3;
                selectedIndex3 = position;
                if (tabPosition == 0) { // 选择的是Category1
                    // 不是已选择的，更新（Category1）
                    if (selectedCategory2 == null || (!selectedCategory2.equals(category))) {
                        // indexOf finds the previous pick's row in this list, or -1 when it is not
                        // shown, so its icon can be cleared.
                        int oldPos2 = selectedCategory1 == null ? -1 : items.indexOf(selectedCategory1);
                        selectedCategory1 = category;
                        if (merchantType == 0) {
                            // Type 0 builds a three-part path from the first-list, middle and leaf
                            // names, e.g. A/B/C; type 1 uses only the first-list and leaf names,
                            // e.g. A/C.
                            categoryText = categories.get(selectedIndex1).name + "/" + categories.get(selectedIndex1).children.get(selectedIndex2).name + "/" + selectedCategory1.name;
                        } else {
                            categoryText = categories.get(selectedIndex1).name + "/" + selectedCategory1.name;
                        }
                        if (oldPos2 >= 0)
                            notifyItemChanged(oldPos2);
                    }
                } else {
                    if (selectedCategory1 == null || (!selectedCategory1.equals(category))) {
                        int oldPos2 = selectedCategory2 == null ? -1 : items.indexOf(selectedCategory2);
                        selectedCategory2 = category;
                        if (oldPos2 >= 0)
                            notifyItemChanged(oldPos2);
                    }
                }
            } else {
                // Any other level only redraws the tapped row.
                oldPos = -1;
            }
            if (oldPos >= 0) {
                notifyItemChanged(oldPos);
            }
            updateItemView(holder, position, category);
        }

        /**
         * Rows are first reset to the default look, because RecyclerView reuses holders, and then
         * styled for their level.
         */
        private void updateItemView(ViewHolder holder, int position, Category category) {
            holder.setGone(R.id.merchant_ca_category_item1_select, true);
            TextView tv = (TextView) holder.findView(R.id.merchant_ca_category_item1_text);
            tv.setTextColor(getResources().getColor(R.color.tl_text));
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);

            if ((level == 0 && position == selectedIndex1) ||
                    (level == 1 && position == selectedIndex2)) {
                holder.itemView.setBackgroundColor(Color.WHITE);
                tv.setTextColor(getResources().getColor(R.color.main_theme_color));
            } else if (level == 2) {
                // The icon shows which pick this leaf is, so the main and assisting icons tell the
                // two tabs' choices apart.
                if (category.equals(selectedCategory1)) {
                    holder.loadImage(R.id.merchant_ca_category_item1_select, R.mipmap.icon_mer_category_main);
                    holder.setGone(R.id.merchant_ca_category_item1_select, false);
                }
                if (category.equals(selectedCategory2)) {
                    holder.loadImage(R.id.merchant_ca_category_item1_select, R.mipmap.icon_mer_category_assist);
                    holder.setGone(R.id.merchant_ca_category_item1_select, false);
                }
                if (selectedIndex3 == position) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.tl_background));
                    tv.setTextColor(getResources().getColor(R.color.main_theme_color));
                }
            }
        }

    }


    @Override
    protected void onContentReady() {
        super.onContentReady();

        ViewHolder.fromActivity(this);
        categoryList1 = findViewById(R.id.merchant_ca_category_list1);
        categoryList2 = findViewById(R.id.merchant_ca_category_list2);
        categoryList3 = findViewById(R.id.merchant_ca_category_list3);

        // Each list gets its own adapter level; the items are filled in later by
        // refreshCategoryLists.
        CategoryAdapter adapter1 = new CategoryAdapter(0);
        categoryList1.setAdapter(adapter1);

        CategoryAdapter adapter2 = new CategoryAdapter(1);
        categoryList2.setAdapter(adapter2);

        CategoryAdapter adapter3 = new CategoryAdapter(2);
        categoryList3.setAdapter(adapter3);

        type1Button = findViewById(R.id.merchant_ca_mer_type1);
        type1Button.setOnClickListener(v -> selectMerchantType(0, false));
        type2Button = findViewById(R.id.merchant_ca_mer_type2);
        type2Button.setOnClickListener(v -> selectMerchantType(1, false));

        tabLayout = findViewById(R.id.merchant_ca_category_tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Type 1 allows only tab 0, and any other tab immediately reselects it. For type
                // 0, opening tab 1 records whether a main pick exists, and each tab change
                // rebuilds the lists from the top once data has loaded.
                if (merchantType == 1)  {
                    if (tab.getPosition() != 0)
                        tabLayout.getTabAt(0).select();
                    return;
                }
                if (tab.getPosition() == 1)
                    categorySelected = selectedCategory1 != null;
                tabPosition = tab.getPosition();
                if (categories != null)
                    refreshCategoryLists();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // OK needs a main pick; without one a toast asks for it and the page stays open.
        findViewById(R.id.merchant_ca_category_ok_btn).setOnClickListener(v -> {
            if (selectedCategory1 == null) {
                getPageDelegate().showToast("请选择主营品类");
                return;
            }
            saveResult();
            finish();
        });
    }

    /**
     * Rebuilds the lists from the top with indices 0, 0 and -1. The middle list is shown only when
     * the first entry's first child has children; then it gets the second level and the leaf list
     * gets the grandchildren, otherwise the second level goes into the leaf list. categories is
     * non-empty here, because the load callback rejects empty data.
     */
    private void refreshCategoryLists() {
        selectedIndex1 = 0;
        selectedIndex2 = 0;
        selectedIndex3 = -1;
        BaseRecyclerAdapter.updateItems(categoryList1, categories);
        List<Category> cs = categories.get(selectedIndex1).children;
        if (cs != null && cs.size() > 0) {
            List<Category> cs2 = cs.get(selectedIndex2).children;
            categoryList2.setVisibility(isListEmpty(cs2) ? View.GONE : View.VISIBLE);
            if (categoryList2.getVisibility() == View.VISIBLE) {
                BaseRecyclerAdapter.updateItems(categoryList2, cs);
                if (cs2 != null && cs2.size() > 0)
                    BaseRecyclerAdapter.updateItems(categoryList3, cs2);
            } else {
                BaseRecyclerAdapter.updateItems(categoryList3, cs);
            }
        }
    }

    /**
     * Returns to tab 0 before fetching; with clear set it also drops both picks, the flag and the
     * path text. An error or an empty reply shows a toast and keeps the previous tree.
     */
    private void loadCategories(boolean clear) {
        tabPosition = 0;
        tabLayout.selectTab(tabLayout.getTabAt(0));
        if (clear) {
            selectedCategory1 = null;
            selectedCategory2 = null;
            categorySelected = false;
            categoryText = null;
        }
        getPageDelegate().toggleLoading(" ", false);
        // The merchant type goes to the server as "1" or "3".
        merchantConfig.fetchAccounts(merchantType == 0 ? "1" : "3", new TypedCallback<List<Category>>(this) {
            @Override
            public void onResult(boolean success, String message, List<Category> data) {
                getPageDelegate().showLoading(null);
                if (!success || (data == null || data.isEmpty())) {
                    getPageDelegate().showToast(defaultIfEmpty(message, ""));
                    return;
                }
                categories = data;
                refreshCategoryLists();
            }
        });
    }

    /**
     * Serialises each non-null category to JSON; an empty or null type defaults to "1".
     */
    public static ActivityIntent createIntent(Context context, Category category1, Category category2, String type) {
        ActivityIntent intent = new ActivityIntent(context, MerchantCategorySelectActivity.class);
        if (category1 != null)
            intent.putString("Category1", GsonUtils.toJson(category1));
        if (category2 != null)
            intent.putString("Category2", GsonUtils.toJson(category2));
        intent.putString("Type", TextUtils.isEmpty(type) ? "1" : type);
        return intent;
    }

    /**
     * 选择商家类型.
     */
    private void selectMerchantType(int type, boolean first) {
        // The first call always runs and keeps the incoming picks; later calls skip an unchanged
        // type and otherwise clear the picks while reloading.
        if (!first && merchantType == type)
            return;
        merchantType = type;
        // The selected type gets white text on the accent background, and the other gets the grey
        // style.
        type1Button.setTextColor(merchantType == 0 ? Color.WHITE : getResources().getColor(R.color.tl_text));
        type1Button.setBackgroundResource(merchantType == 0 ? R.drawable.button_accent : R.drawable.button_gray_f5);
        type2Button.setTextColor(merchantType == 1 ? Color.WHITE : getResources().getColor(R.color.tl_text));
        type2Button.setBackgroundResource(merchantType == 1 ? R.drawable.button_accent : R.drawable.button_gray_f5);
        loadCategories(!first);
    }

}
