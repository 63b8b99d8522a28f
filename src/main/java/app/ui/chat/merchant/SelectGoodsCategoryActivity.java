/*
 * Lets the user pick a goods category up to three levels deep and returns the chosen ids and names
 * as parallel arrays. The top list lives in goodsCategories. Each chosen node's children are
 * fetched on demand into its childList and reached through the three level indexes, where -1 means
 * nothing is chosen. When launched with preselected ids, the screen replays that chain level by
 * level under one spinner. Changing a higher choice resets the lower ones.
 */
package app.ui.chat.merchant;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.dialog.PullUpMenu;
import app.model2.Chat.GoodsCategory;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class SelectGoodsCategoryActivity extends BaseActivity {

    @BindView(R.id.chat_group_select_goods_category_1_text)
    TextView mLevelText1;
    @BindView(R.id.chat_group_select_goods_category_2_text)
    TextView mLevelText2;
    @BindView(R.id.chat_group_select_goods_category_3_text)
    TextView mLevelText3;

    /**
     * Filled by fetchCategories; every level is reached from here through the index chain.
     */
    private List<GoodsCategory> goodsCategories;
    /**
     * Ids passed in at launch, outermost level first, or null when none were given.
     */
    private String[] selectedIds;
    /**
     * Position of the chosen item in its level's list, or -1. A lower index means something only
     * while the indexes above it are set.
     */
    private int level1Index = -1;
    private int level2Index = -1;
    private int level3Index = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedIds = getIntent().getStringArrayExtra("ids");
        super.setContentView(R.layout.chat_act_group_select_goods_category);

        if (selectedIds != null && selectedIds.length > 0) {
            // The spinner opens here, and loadCategory fetches without its own, so the spinner
            // stays up through the whole chain and the last step hides it.
            getPageDelegate().showLoading(" ");
            loadCategory(selectedIds[0], null, 1);
        } else {
            fetchCategories(true, null, 1, null);
        }
    }

    /**
     * Null or empty arrays are left out of the extras, so onCreate gets null ids and falls back to
     * a plain top-level load.
     */
    public static ContextClassHolder createIntent(Context context, String[] ids, String[] names) {
        ContextClassHolder contextClassHolder = new ContextClassHolder(context, SelectGoodsCategoryActivity.class);
        if (ids != null && ids.length > 0) {
            contextClassHolder.putExtra("ids", ids);
        }
        if (names != null && names.length > 0) {
            contextClassHolder.putExtra("names", names);
        }
        return contextClassHolder;
    }

    @OnClick(R.id.chat_group_select_goods_category_1)
    void click_chat_group_select_goods_category_1() {
        // When the top list is absent or empty it is fetched first, and the picker opens only
        // after that fetch succeeds.
        if (CollectionUtils.isEmpty(goodsCategories)) {
            fetchCategories(true, null, 1, () -> showCategoryPicker(1));
            return;
        }
        showCategoryPicker(1);
    }

    // Restores the preselected ids level by level, loading each child list before descending.
    private void loadCategory(String selectedId, String parentId, int level) {
        // Example with preselected ids P and C: level 1 fetches the top list, finds P, shows its
        // name and recurses with P's id. Level 2 then fills P's childList, finds C and, with only
        // two ids, hides the spinner. If an id is not found, the descent stops at that level.
        fetchCategories(false, parentId, level, () -> {
            if (level == 1) {
                level1Index = findIndexById(goodsCategories, selectedId);
                if (level1Index >= 0) {
                    GoodsCategory category = goodsCategories.get(level1Index);
                    mLevelText1.setText(category.name);
                    if (selectedIds.length > 1) {
                        loadCategory(selectedIds[1], category.id, 2);
                        return;
                    }
                }
            } else if (level == 2) {
                GoodsCategory category1 = goodsCategories.get(level1Index);
                level2Index = findIndexById(category1.childList, selectedId);
                if (level2Index >= 0) {
                    GoodsCategory category = category1.childList.get(level2Index);
                    mLevelText2.setText(category.name);
                    if (selectedIds.length > 2) {
                        loadCategory(selectedIds[2], category.id, 3);
                        return;
                    }
                }
            } else if (level == 3) {
                GoodsCategory category1 = goodsCategories.get(level1Index).childList.get(level2Index);
                level3Index = findIndexById(category1.childList, selectedId);
                if (level3Index >= 0) {
                    GoodsCategory category2 = category1.childList.get(level3Index);
                    mLevelText3.setText(category2.name);
                }
            }
            // Reached when the chain ends, either at a missing id or after the last id. The early
            // returns skip this because the next level hides the spinner.
            getPageDelegate().showLoading(null);
        });
    }

    /**
     * Scans the list in order and returns the first position whose id equals the given one.
     * Returns -1 for a null list or no match.
     */
    private int findIndexById(List<GoodsCategory> goodsCategories, String id) {
        if (goodsCategories == null) {
            return -1;
        }
        for (int i = 0, len = goodsCategories.size(); i < len; ++i) {
            if (goodsCategories.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    // A null parentId loads the top level; otherwise the result becomes the child list of the given level's parent.
    private void fetchCategories(boolean showLoading, String parentId, int level, Runnable onDone) {
        if (showLoading) {
            getPageDelegate().showLoading(" ");
        }
        // The callback reads level1Index and level2Index when the reply arrives, so they must
        // still point at the parent that the request was made for.
        GroupApi.getGoodsCategories(parentId, new ApiCallback<List<GoodsCategory>>(this) {
            @Override
            public void onResponse(boolean success, String message, List<GoodsCategory> result) {
                if (showLoading) {
                    getPageDelegate().showLoading(null);
                }
                if (success) {
                    if (parentId != null) {
                        GoodsCategory cat = null;
                        if (level == 2) {
                            cat = goodsCategories.get(level1Index);
                        } else if (level == 3){
                            cat = goodsCategories.get(level1Index).childList.get(level2Index);
                        }
                        if (cat != null) {
                            cat.childList = result;
                        }
                    } else {
                        goodsCategories = result;
                    }
                    // onDone runs only on success. A failure hides any spinner and shows a toast.
                    if (onDone != null) {
                        onDone.run();
                    }
                } else {
                    // A caller that opened no spinner of its own may be inside loadCategory's
                    // chain. That chain's spinner is closed here, because onDone will not run.
                    if (!showLoading) {
                        getPageDelegate().showLoading(null);
                    }
                    getPageDelegate().showToast(getMessage(message, "获取分类失败"));
                }
            }
        });
    }

    private void showCategoryPicker(int level){
        List<GoodsCategory> dataList = null;
        // This value is passed to the menu as its selected index; it is -1 when nothing is chosen
        // at that level.
        int selectIndex = -1;
        if (level == 1) {
            dataList = goodsCategories;
            selectIndex = level1Index;
        } else if (level == 2 && level1Index >= 0) {
            dataList = goodsCategories.get(level1Index).childList;
            selectIndex = level2Index;
        } else if (level == 3 && level2Index >= 0) {
            dataList = goodsCategories.get(level1Index).childList.get(level2Index).childList;
            selectIndex = level3Index;
        }
        if (CollectionUtils.isEmpty(dataList)) {
            getPageDelegate().showToast("不存在该级别分类");
            return;
        }
        PullUpMenu pullUpMenu = new PullUpMenu(this, "选择");
        pullUpMenu.setItems(dataList);
        pullUpMenu.setCloseVisible(false);
        pullUpMenu.setSelectedIndex(selectIndex);
        pullUpMenu.setOnItemSelectedListener((pum, goodsCategory, pos) -> {
            // Picking the item already chosen at level 1 or 2 changes nothing. A new pick resets
            // every lower index to -1 and its label to the placeholder text. Level 3 has nothing
            // below it and is always updated.
            if (level == 1 && level1Index != pos) {
                level1Index = pos;
                mLevelText1.setText(goodsCategory.getMenuStr());
                level2Index = -1;
                mLevelText2.setText("请选择");
                level3Index = -1;
                mLevelText3.setText("请选择");
            }else if (level == 2  && level2Index != pos) {
                level2Index = pos;
                mLevelText2.setText(goodsCategory.getMenuStr());
                level3Index = -1;
                mLevelText3.setText("请选择");
            }else if (level == 3) {
                level3Index = pos;
                mLevelText3.setText(goodsCategory.getMenuStr());
            }
            pum.dismiss();
        });
        pullUpMenu.showIn(mLevelText1);
    }

    @OnClick(R.id.chat_group_select_goods_category_2)
    void click_chat_group_select_goods_category_2() {
        if (level1Index < 0) {
            getPageDelegate().showToast("请选择一级分类");
            return;
        }
        GoodsCategory category = goodsCategories.get(level1Index);
        // An empty child list is treated like an unloaded one, so it is fetched again on each tap.
        if (CollectionUtils.isEmpty(category.childList)) {
            fetchCategories(true, category.id, 2, () -> showCategoryPicker(2));
            return;
        }
        showCategoryPicker(2);
    }

    @OnClick(R.id.chat_group_select_goods_category_3)
    void click_chat_group_select_goods_category_3() {
        if (level1Index < 0) {
            getPageDelegate().showToast("请选择一级分类");
            return;
        }
        if (level2Index < 0) {
            getPageDelegate().showToast("请选择二级分类");
            return;
        }
        GoodsCategory category = goodsCategories.get(level1Index).childList.get(level2Index);
        if (CollectionUtils.isEmpty(category.childList)) {
            fetchCategories(true, category.id, 3, () -> showCategoryPicker(3));
            return;
        }
        showCategoryPicker(3);
    }

    @OnClick(R.id.chat_group_select_goods_category_complete)
    void click_chat_group_select_goods_category_complete() {
        // Only the top level is required; the result holds one to three entries, depending on how
        // deep the chain is set.
        if (level1Index < 0) {
            getPageDelegate().showToast("请选择商品类型");
            return;
        }
        GoodsCategory category1 = goodsCategories.get(level1Index);
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        ids.add(category1.id);
        names.add(category1.name);
        if (level2Index >= 0) {
            GoodsCategory category2 = category1.childList.get(level2Index);
            ids.add(category2.id);
            names.add(category2.name);
            if (level3Index >= 0) {
                GoodsCategory category3 = category2.childList.get(level3Index);
                ids.add(category3.id);
                names.add(category3.name);
            }
        }

        // Example: with level1Index 2, level2Index 0 and level3Index -1, each array holds two
        // entries in matching order, the top item first and then its child.
        Intent intent = new Intent();
        intent.putExtra("ids", ids.toArray(new String[0]));
        intent.putExtra("names", names.toArray(new String[0]));
        setResult(RESULT_OK, intent);
        finish();
    }
}
