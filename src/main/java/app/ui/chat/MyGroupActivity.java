/*
 * Shows the user's groups as a list, with pinned groups first and the rest sorted and headed by
 * first letter. It also offers a keyword filter and two letter indexes that scroll the list to a
 * letter. initViews wires the search box, side bar, letter list and adapters, then calls
 * loadGroups, which fetches the groups and fills the shared groups and letters fields. onResume
 * fetches again, and filterGroups and both indexes read groups, so they act on whatever the latest
 * successful load left there.
 */
package app.ui.chat;

import app.api.GroupApi;
import app.api.ApiCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.component.ClearEditText;
import app.component.OkTitleBar;
import app.model2.MyGroupModel;
import app.ui.chat.conversation.GroupChatLauncher;
import app.util.SideBar;
import app.util.CityLetterUtils;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;
import app.util.chat.ChatUtil;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyGroupActivity extends BaseActivity {

    private ClearEditText searchEdit;
    private LinearLayout emptyView;
    private RecyclerView groupList;
    private SideBar sideBar;
    /**
     * The list currently shown, pinned groups first; each successful load assigns a new list here,
     * so filters and letter jumps always read the latest one.
     */
    private List<MyGroupModel> groups = new ArrayList<>();
    /**
     * Index letters derived only from the non-pinned groups, so pinned groups have no entry here.
     */
    private List<String> letters = new ArrayList<>();
    private RecyclerView letterList;

    private void initViews() {
        OkTitleBar okTitleBar = findViewById(R.id.okTitleBar);
        searchEdit = findViewById(R.id.etMyGroupSearch);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so a keyword of only spaces counts as empty and restores the full list.
                String keyword = editable.toString().trim();
                filterGroups(keyword);
            }
        });
        emptyView = findViewById(R.id.empty_content_view);
        groupList = findViewById(R.id.rvMyGroupList);
        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int pos, String tag) {
                // Linear scan for the first group whose first letter matches the tapped tag,
                // ignoring case; if none matches, the list does not move.
                for (int i = 0; i < groups.size(); i++) {
                    if (tag.equalsIgnoreCase(groups.get(i).getFirstLetter())) {
                        groupList.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        groupList.setAdapter(new GroupAdapter());
        loadGroups();

        letterList = findViewById(R.id.rvMangerNumberUser);
        letterList.setAdapter(new LetterAdapter());
    }

    public void loadGroups() {
        GroupApi.getMyGroups(new ApiCallback<List<MyGroupModel>>(this) {
            @Override
            public void onResponse(boolean ok, String message, List<MyGroupModel> models) {
                // Clears the loading indicator first, so it is hidden on both the failure path and
                // the success path.
                getPage().getPageDelegate().showLoading(null);
                if (ok == false) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                // A null or empty result shows the empty view in place of the list.
                if (models != null && models.size() > 0) {
                    groupList.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // Hands the full, unsorted result to ChatUtil before it is split.
                    ChatUtil.setMyGroups(models);

                    List<MyGroupModel> topmodels = new ArrayList<>();
                    List<MyGroupModel> normalmodels = new ArrayList<>();
                    /******************分拣******************/
                    for (int i = 0; i < models.size(); i++) {
                        MyGroupModel model = models.get(i);
                        // Only the exact string "1" marks a pinned group; pinned groups get one
                        // fixed header label in place of a letter, so they form a single section.
                        if (model.getIs_top().equals("1")) {
                            model.setFirst_char("置顶");
                            topmodels.add(model);
                        } else {
                            normalmodels.add(model);
                        }
                    }
                    /*******************排序**********************/
                    if (normalmodels.size() > 0) {
                        // Letters are computed, and the natural sort applied, only for non-pinned
                        // groups; e.g. pinned P with normal "b" and "a" ends as P, a, b once the
                        // pinned ones are inserted below.
                        CityLetterUtils.initFirstLetters(normalmodels);
                        groups = normalmodels;
                        Collections.sort(groups);
                        letters = CityLetterUtils.getFirstLetters(groups);
                        ItemAdapter.bindItems(letterList, letters);
                    } else {
                        groups = normalmodels;
                    }
                    /*******************组合***********************/
                    if (topmodels.size() > 0) {
                        // Inserting at index 0 keeps the pinned groups in server order, ahead of
                        // the sorted ones.
                        groups.addAll(0, topmodels);
                    }
                    /*******************显示***********************/
                    ItemAdapter.bindItems(groupList, groups);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    groupList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_my_group);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadGroups();
    }

    /**
     * Matches a case-sensitive substring of the group name, and groups with a null name never
     * match. The local list shadows the groupList field, hence this.groupList when binding.
     */
    protected void filterGroups(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            ItemAdapter.bindItems(groupList, groups);
        } else {
            List<MyGroupModel> groupList = new ArrayList<>();
            for (MyGroupModel group : groups) {
                if (group.getName() != null && group.getName().indexOf(keyword) >= 0) {
                    groupList.add(group);
                }
            }
            ItemAdapter.bindItems(this.groupList, groupList);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyGroupActivity.class));
    }

    /**
     * Group rows show a letter header, avatar and name; tapping a row opens that group's chat.
     */
    private class GroupAdapter extends ClickItemAdapter<MyGroupModel> {

        GroupAdapter() {
            super(R.layout.item_my_group);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, MyGroupModel item) {
            // The header shows only at the start of a run of equal first_char values: for A, A, B
            // it shows at positions 0 and 2 and is hidden at 1. getItem reads the bound list, so
            // filtered results get headers in filtered order.
            if (position > 0 && getItem(position - 1).getFirst_char().equals(item.getFirst_char())) {
                holder.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                holder.setGone(R.id.chat_create_group_user_item_label, false);
                holder.setText(R.id.chat_create_group_user_item_label, item.getFirst_char());
            }
            // The row layout's selection checkbox is always hidden in this list.
            holder.setGone(R.id.chat_create_group_user_item_check, true);
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getAvatar(), R.mipmap.dft_head);
            holder.setText(R.id.chat_create_group_user_item_name, item.getName());
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            MyGroupModel groupModel = getItem(position);
            // The group id must parse as a decimal integer; otherwise Integer.valueOf throws
            // NumberFormatException.
            GroupChatLauncher.buildIntent(getPage(), Integer.valueOf(groupModel.getId()))
                    .start();
        }
    }

    private class LetterAdapter extends ClickItemAdapter<String> {

        LetterAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.setText(R.id.tvChooseSort, item);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // Same first-match scan as the side bar, using the tapped entry of letters.
            for (int i = 0; i < groups.size(); i++) {
                if (letters.get(position).equalsIgnoreCase(groups.get(i).getFirstLetter())) {
                    groupList.scrollToPosition(i);
                    return;
                }
            }
        }
    }
}
