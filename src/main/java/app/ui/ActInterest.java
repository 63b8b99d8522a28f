/*
 * Shows all interest labels grouped by category in one flat list and lets the user toggle labels,
 * starting from the set passed in. newIntent writes the extras that onCreate reads back. onCreate
 * then sets up the adapter and loads the categories, flattening each group into a header row
 * followed by its labels. Taps only change the in-memory selection, and submit sends the whole
 * set. On success the profile is refreshed and RESULT_OK returned.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiRequests;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.content.ContextClassHolder;
import app.model2.Interest;
import app.model2.InterestForm;
import app.model2.PageForm;
import app.util.UserProfileManager;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 兴趣标签：按分类列出全部标签（/v2/interest-label/category），点选后保存到资料
 * （/v2/interest-label/set），成功后刷新资料并关闭。
 */
public class ActInterest extends BaseActivity {

    /** true when opened as a step of filling in a new profile; only the title differs. */
    boolean firstSet;
    /** The labels chosen so far, starting with the profile's. */
    final Interest.List selected = new Interest.List();
    /** Categories (isGroup) each followed by its labels. */
    final List<Interest> rows = new ArrayList<>();
    RecyclerView vList;
    ClickItemAdapter<Interest> adapter;

    /**
     * The extras' keys "first" and "data" must match the ones onCreate reads; the list travels as
     * JSON.
     */
    public static ContextClassHolder newIntent(Context context, boolean firstSet, Interest.List current) {
        final ContextClassHolder it = new ContextClassHolder(context, ActInterest.class);
        it.putExtra("first", firstSet);
        it.putExtra("data", GsonUtils.toJson(current));
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstSet = getIntent().getBooleanExtra("first", false);
        // A null result leaves the selection empty, and null entries are dropped before any
        // comparison.
        Interest.List current = GsonUtils.fromJson(getIntent().getStringExtra("data"), Interest.List.class);
        if (current != null) {
            for (Interest interest : current) {
                if (interest != null) selected.add(interest);
            }
        }
        setContentView(R.layout.act_interest);
        setTitle(firstSet ? "选择兴趣" : "编辑兴趣");
        findViewById(R.id.interest_back).setOnClickListener(v -> finish());
        findViewById(R.id.interest_submit).setOnClickListener(v -> submit());

        vList = findViewById(R.id.interest_list);
        vList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClickItemAdapter<Interest>(rows) {
            @Override
            public int getItemViewType(int position) {
                return getItem(position).isGroup ? 1 : 0;
            }

            @Override
            public int getLayoutResId(int viewType) {
                return viewType == 1 ? R.layout.act_interest_group : R.layout.act_interest_item;
            }

            @Override
            public void onBindItem(ItemViewHolder holder, int position, Interest item) {
                if (item.isGroup) {
                    holder.setText(R.id.act_interest_group_name, item.name);
                    // Cleared on header rows because holders are recycled; a holder last bound as
                    // a label would otherwise keep its listener and toggle a header.
                    holder.itemView.setOnClickListener(null);
                } else {
                    holder.setText(R.id.act_interest_item_name, item.name);
                    // The highlight is recomputed from selected on every bind, so it follows the
                    // set rather than any state left on the view.
                    holder.itemView.setSelected(selected.contains(item));
                    holder.itemView.setOnClickListener(this);
                }
            }

            @Override
            public void onItemClick(View view, ItemViewHolder holder, int position) {
                // Ignores a position outside rows, such as one left over after the list was
                // replaced.
                if (position < 0 || position >= rows.size()) return;
                Interest item = rows.get(position);
                // Toggle: remove returns false when the label was not chosen, so it is added; a
                // second tap finds it and removes it. notifyItemChanged then rebinds just this
                // row.
                if (!selected.remove(item)) selected.add(item);
                notifyItemChanged(position);
            }
        };
        vList.setAdapter(adapter);
        loadCategories();
    }

    void loadCategories() {
        getPageDelegate().showLoading("");
        ApiRequests.getInterestCategory(new PageForm(), new ApiCallback<Interest.List>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Interest.List data) {
                // Dismissed before success is checked, so the loading ends on both paths; a
                // failure leaves the previous rows in place.
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "加载失败" : message);
                    return;
                }
                rows.clear();
                if (data != null) {
                    for (Interest group : data) {
                        if (group == null) continue;
                        // Example: groups Sports{Run, Swim} and Music{} give the rows Sports, Run,
                        // Swim, Music, with only the two groups flagged; a group with no labels
                        // still shows its header.
                        group.isGroup = true;
                        rows.add(group);
                        if (group.list != null) {
                            for (Interest interest : group.list) {
                                if (interest != null) rows.add(interest);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    void submit() {
        getPageDelegate().showLoading("保存兴趣...");
        // Sends the full current set, including profile labels that no loaded category lists,
        // since those can never be tapped off.
        ApiRequests.setInterestLabel(new InterestForm().set(selected), new ApiCallback(getContext()) {
            @Override
            public void onResponse(boolean success, String message, Object data) {
                getPageDelegate().showLoading(null);
                if (!success) {
                    getPageDelegate().showToast(TextUtils.isEmpty(message) ? "操作失败" : message);
                    return;
                }
                // Runs only after the save succeeds; on failure the screen stays open with the
                // selection intact, so the user can submit again.
                UserProfileManager.refreshProfile();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
