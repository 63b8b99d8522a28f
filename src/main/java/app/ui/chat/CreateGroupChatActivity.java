/*
 * Lets the user pick friends from their whole contact list to start a chat. Picking exactly one
 * opens a private chat; picking two or more creates a group through GroupApi and opens it.
 * onCreate wires three lists and calls loadFriends, which fetches every friend in one request and
 * hands them to refreshFriendList to be sorted and turned into side-index letters. The main list,
 * the search-result list and the horizontal selected strip all read selectedFriends, and only
 * SelectedFriendAdapter.toggleSelection changes it. Typing in the search box filters allFriends
 * into searchResultView.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.OkRichTextView;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.model2.Chat;
import app.model2.FriendFrom;
import app.model2.FriendModel;
import app.ui.chat.conversation.GroupChatLauncher;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.CityLetterUtils;
import app.util.CollectionUtils;
import app.util.DefaultAvatarUtil;
import app.util.KeyboardUtils2;
import app.util.SimpleTextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建群
 */
public class CreateGroupChatActivity extends BaseActivity {

    @BindView(R.id.chat_create_group_select_list)
    RecyclerView mSelectListView;
    @BindView(R.id.chat_create_group_user_list)
    RecyclerView mUserListView;
    @BindView(R.id.chat_create_group_search_edit)
    EditText mSearchEditText;
    /**
     * Submit button; updateSelectedCount overwrites its text with the number of selected friends.
     */
    @BindView(R.id.chat_create_group_submit)
    OkRichTextView mCompleteTextView;
    @BindView(R.id.pull_refresh_layout)
    PullRefreshLayout mPullRefreshLayout;
    /**
     * Side index of first letters; tapping one scrolls mUserListView through scrollToCharPosition.
     */
    @BindView(R.id.chat_create_group_user_char_list)
    RecyclerView mUserCharLabelList;

    /**
     * Handed to SelectedFriendAdapter as its items; toggleSelection changes it and then notifies
     * that adapter of the exact inserted or removed position.
     */
    private List<FriendModel> selectedFriends = new ArrayList<>();
    /**
     * Every loaded friend, sorted in place by refreshFriendList and scanned by both
     * scrollToCharPosition and filterFriends.
     */
    private List<FriendModel> allFriends = new ArrayList<>();
    /**
     * Letters bound to the side index; SortLabelAdapter maps a tapped position back into this
     * list, so it must be the same list that was bound.
     */
    private List<String> charLabels = new ArrayList<>();

    private String searchKeyword;
    /**
     * Shows filterFriends results under the search box; binding null clears it.
     */
    private RecyclerView searchResultView;
    private ItemViewHolder viewHelper;
    private SelectedFriendAdapter selectedAdapter;
    private FriendListAdapter friendListAdapter;

    @OnClick(R.id.chat_create_group_submit)
    void click_chat_create_group_submit() {
        if (CollectionUtils.isEmpty(selectedFriends)) {
            getPageDelegate().showToast("请选择群聊用户");
            return;
        }
        // A single pick opens a private chat with that user's id instead of creating a one-member
        // group, and closes this screen.
        if (selectedFriends.size() == 1) {
            PrivateChatDelegate.buildChatIntent(this, selectedFriends.get(0).getUser_id()).start();
            finish();
            return;
        }
        getPageDelegate().toggleLoading("", false);
        GroupApi.createGroup(selectedFriends, new ApiCallback<Chat.ChatGroupDetails>(this) {
            @Override
            public void onResponse(boolean success, String message, Chat.ChatGroupDetails item) {
                // Called before branching so it runs on both success and failure.
                CreateGroupChatActivity.this.getPageDelegate().showLoading(null);
                if (success) {
                    GroupChatLauncher.buildIntent(CreateGroupChatActivity.this.getContext(), item).start();
                    CreateGroupChatActivity.this.finish();
                } else {
                    CreateGroupChatActivity.this.getPageDelegate().showToast(getMessage(message, "创建群聊失败"));
                }
            }
        });
    }

    /**
     * Scans the sorted allFriends for the first friend whose first char equals ch. For sorted
     * first chars [A, A, B, C] and "B", position is 2. If no friend matches, position stays -1 and
     * nothing scrolls.
     */
    private void scrollToCharPosition(String ch) {
        if (CollectionUtils.isEmpty(allFriends)) {
            return;
        }
        int position = -1;
        int size = allFriends.size();
        for (int i = 0; i < size; i++) {
            if (ch.equals(allFriends.get(i).getFriend_first_char())) {
                position = i;
                break;
            }
        }
        // Offset 0 puts the matching row at the top of the list rather than just somewhere on
        // screen; the cast assumes a LinearLayoutManager is set.
        if (position >= 0) {
            ((LinearLayoutManager) mUserListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }

    private void updateSelectedCount(){
        mCompleteTextView.setText(String.valueOf(selectedFriends.size()));
    }

    private void refreshFriendList() {
        findViewById(R.id.empty_content_view).setVisibility(allFriends.isEmpty() ? View.VISIBLE : View.GONE);
        mPullRefreshLayout.setVisibility(allFriends.isEmpty() ? View.GONE : View.VISIBLE);

        // Fill in first characters, sort, then build the index labels for the side bar
        CityLetterUtils.initFirstLetters(allFriends);
        // Sorts by FriendModel's natural ordering; FriendListAdapter's letter headers rely on
        // friends with equal first chars being adjacent.
        Collections.sort(allFriends);
        Collections.sort(allFriends);
        charLabels = CityLetterUtils.getFirstLetters(allFriends);

        // Both lists are rebound from the same sorted data, so a tapped label and the row scan in
        // scrollToCharPosition agree.
        ItemAdapter.bindItems(mUserCharLabelList, charLabels);
        ItemAdapter.bindItems(mUserListView, allFriends);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before any view lookup or adapter setup below.
        super.setContentView(R.layout.chat_act_create_group_chat);

        viewHelper = ItemViewHolder.fromActivity(this);
        // The selection strip scrolls horizontally; the cast assumes the layout gives it a
        // LinearLayoutManager.
        mSelectListView.setAdapter(selectedAdapter = new SelectedFriendAdapter());
        ((LinearLayoutManager) mSelectListView.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserListView.setAdapter(friendListAdapter = new FriendListAdapter());

        // Refresh and load-more are both off because loadFriends asks for the whole list at once;
        // the load-more callback would append a non-refresh load if it were triggered.
        mPullRefreshLayout.setEnableRefresh(false);
        mPullRefreshLayout.setEnableLoadMore(false);
        mPullRefreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadFriends(false);
            }
        });

        mUserCharLabelList.setAdapter(new SortLabelAdapter());

        // The first load passes true, so allFriends is cleared before the result is added.
        loadFriends(true);

        // Each edit re-filters with the trimmed text; an empty key clears the results.
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String key = s.toString().trim();
                filterFriends(key);

            }
        });

        searchResultView = (RecyclerView) viewHelper.findView(R.id.rvSearchMangerNumberList);
        searchResultView.setAdapter(new SearchResultAdapter());
        // Touching the box swaps the right-side panel for the search overlay; returning false lets
        // the EditText still handle the touch itself.
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewHelper.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                viewHelper.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // Tapping the overlay cancels search. Clearing the text fires the watcher, which empties
        // the results. The main list is redrawn to show any ticks made during search, and the
        // keyboard is hidden.
        viewHelper.findView(R.id.flShowSearch).setOnClickListener(v -> {
            mSearchEditText.setText("");
            friendListAdapter.notifyDataSetChanged();
            viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
            viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.chat_create_group_search_edit));

        });
    }


    /**
     * Side-index rows; each row view uses this adapter as its click listener, so taps reach
     * onItemClick with the bound position.
     */
    private class SortLabelAdapter extends ClickItemAdapter<String> {

        SortLabelAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.setText(R.id.tvChooseSort, item);

            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // Reads the letter from charLabels rather than the bound item, so the two must be
            // assigned and bound together as refreshFriendList does.
            scrollToCharPosition(charLabels.get(position));
        }
    }

    /**
     * Avatar strip of the currently selected friends, in selection order.
     */
    private class SelectedFriendAdapter extends ItemAdapter<FriendModel> {

        SelectedFriendAdapter() {
            super(R.layout.chat_single_user_head_item, selectedFriends);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, item.getPic(), DefaultAvatarUtil.defaultAvatarRes(item));
        }

        /**
         * Adds the friend if not yet selected, removes it otherwise.
         * Returns true only when the friend was added.
         */
        public boolean toggleSelection(FriendModel item) {
            // indexOf relies on FriendModel.equals, so a friend tapped in the search list matches
            // the same friend picked from the main list.
            final int where = selectedFriends.indexOf(item);
            if (where >= 0) {
                selectedFriends.remove(where);
                super.notifyItemRemoved(where);
                return false;
            } else if (selectedFriends.size() == 100) {
                // At the cap of 100 nothing is added and the method falls through to return false,
                // so callers draw the box unchecked.
                CreateGroupChatActivity.this.getPageDelegate().showToast("最多可添加100人");
            } else {
                // Appends at the end and notifies one insert at the new last index (size 3 after
                // adding gives index 2), then scrolls the strip so the new avatar is visible.
                selectedFriends.add(selectedFriends.size(), item);
                super.notifyItemRangeInserted(selectedFriends.size() - 1, 1);
                mSelectListView.scrollToPosition(selectedFriends.size() - 1);
                return true;
            }

            return false;
        }
    }

    /**
     * Main alphabetical list of all friends, with a letter header on the first row of each letter
     * group.
     */
    private class FriendListAdapter extends ClickItemAdapter<FriendModel> {

        FriendListAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            // The header shows only when the previous row's first char differs. For example,
            // sorted rows Amy, Alan, Bob get headers on Amy and Bob; this depends on allFriends
            // being sorted.
            if (position > 0 && getItem(position - 1).getFriend_first_char().equals(item.getFriend_first_char())) {
                holder.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                holder.setGone(R.id.chat_create_group_user_item_label, false);
                holder.setText(R.id.chat_create_group_user_item_label, item.getFriend_first_char());
            }

            // The tick is recomputed from selectedFriends on every bind, so a recycled row does
            // not keep a stale state.
            holder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);

            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getPic(), DefaultAvatarUtil.defaultAvatarRes(item));
            holder.setText(R.id.chat_create_group_user_item_name, item.getShowName());

            holder.findView(R.id.chat_create_group_user_item_layout).setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            FriendModel item = getItem(position);
            // Updates only this row's icon and the count instead of rebinding the whole list.
            if (selectedAdapter.toggleSelection(item)) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
            }
            updateSelectedCount();

        }

    }

    /**
     * Search results use the same row layout as the main list but never show letter headers.
     */
    private class SearchResultAdapter extends ClickItemAdapter<FriendModel> {
        SearchResultAdapter() { super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.setGone(R.id.chat_create_group_user_item_label, true);
            holder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getPic(), DefaultAvatarUtil.defaultAvatarRes(item));
            holder.setText(R.id.chat_create_group_user_item_name, item.getShowName());
            holder.findView(R.id.chat_create_group_user_item_layout).setOnClickListener(this);
        }
        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            FriendModel item = getItem(position);
            // A successful add ends the search: the text and results are cleared, the panels swap
            // back, the keyboard hides, and the main list is redrawn so the new tick appears
            // there. A removal leaves the search open.
            if (selectedAdapter.toggleSelection(item)) {
                mSearchEditText.setText("");
                searchKeyword = "";
                viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
                viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                KeyboardUtils2.hideKeyboard(CreateGroupChatActivity.this.getContext(), viewHelper.findView(R.id.chat_create_group_search_edit));
                ItemAdapter.bindItems(searchResultView, null);

                friendListAdapter.notifyDataSetChanged();
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
            }
            updateSelectedCount();
        }
    }

    /**
     * Case-sensitive substring match on show name, then mobile, then uid. The else-if chain adds
     * each friend at most once even when several fields match; for example, key "138" matches a
     * friend whose mobile contains it even if the name does not.
     */
    protected void filterFriends(String key) {
        if (TextUtils.isEmpty(key)) {
            ItemAdapter.bindItems(searchResultView,null);
        } else {
            List<FriendModel> search = new ArrayList<>();
            for (FriendModel user : allFriends) {
                if (!TextUtils.isEmpty(user.getShowName()) && user.getShowName().indexOf(key) >= 0) {
                    search.add(user);
                } else if (!TextUtils.isEmpty(user.getMobile()) && user.getMobile().indexOf(key) >= 0) {
                    search.add(user);
                } else if (!TextUtils.isEmpty(user.getUid()) && user.getUid().indexOf(key) >= 0) {
                    search.add(user);
                }
            }
            ItemAdapter.bindItems(searchResultView,search);
        }

    }



    /**
     * With refresh true the result replaces allFriends; with false it is appended. Either way both
     * lists are rebuilt through refreshFriendList.
     */
    private void loadFriends(final boolean refresh) {

        FriendFrom friendFrom = new FriendFrom();

        getPageDelegate().showLoading("");
        // Load the whole contact list in a single page
        friendFrom.lastId = 0;
        friendFrom.limit = 999999;

        ApiRequests.loadFriendModels(friendFrom, new ApiCallback<List<FriendModel>>(getContext()) {
            @Override
            public void onResponse(boolean success, String message, List<FriendModel> item) {
                CreateGroupChatActivity.this.getPageDelegate().showLoading(null);
                // Both refresh indicators are finished before any branch, so every outcome resets
                // them.
                mPullRefreshLayout.finishRefresh();
                mPullRefreshLayout.finishLoadMore();
                if (!success) {
                    CreateGroupChatActivity.this.getPageDelegate().showToast(getMessage(message, "获取通讯录失败"));
                } else if (refresh || !CollectionUtils.isEmpty(item)) {
                    if (CollectionUtils.isEmpty(item)) {
                        return;
                    }

                    if (refresh) {
                        allFriends.clear();
                    }
                    allFriends.addAll(item);
                    refreshFriendList();
                } else {
                    CreateGroupChatActivity.this.getPageDelegate().showToast("没有更多数据了");
                }
            }
        });
    }


}
