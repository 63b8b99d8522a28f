/*
 * Lets the user pick friends to invite into a group chat, identified by the groupId intent extra.
 * Loading runs as a chain: friends are fetched, then group members, then friends who already
 * belong are marked type 2, sorted, given first letters and bound to the main list and the letter
 * index. Selection state lives in selectedFriends, which the horizontal selected-heads strip, both
 * friend lists' checkboxes and the confirm count all read, and toggleSelection is the only method
 * that changes it. Typing in the search box fills a separate results list with highlighted
 * matches, and the confirm button sends selectedFriends to the invite API.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.GroupApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import app.component.OkTitleBar;
import app.model2.FriendFrom;
import app.model2.FriendModel;
import app.model2.GroupMemberModel;
import app.util.CityLetterUtils;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.KeyboardUtils2;
import app.util.SideBar;
import app.util.SimpleTextWatcher;
import app.util.ToastHelper;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddGroupNumberActivity extends BaseActivity {

    /**
     * Shows only the number of selected friends; tapping it sends the invite.
     */
    OkRichTextView confirmText;

    /**
     * Sorted friends with first letters, bound to friendListRecycler; letter scrolling uses
     * positions in this list, so its order must match what the adapter shows.
     */
    private List<FriendModel> friendList = new ArrayList<>();// 展示的好友列表
    /**
     * Raw server result; markExistingMembers edits these same objects and returns this list, so
     * after loading, friendList refers to this same list.
     */
    private List<FriendModel> allFriends = new ArrayList<>(); // 存储所有好友

    private SelectedUserAdapter selectedAdapter;
    private FriendListAdapter friendListAdapter;

    /**
     * Invite targets in tap order, capped at 100 by toggleSelection; given to SelectedUserAdapter
     * and to GroupApi.inviteMembers.
     */
    private List<FriendModel> selectedFriends = new ArrayList<>();// 选择的好友列表
    private List<GroupMemberModel> groupMembers = new ArrayList<>();// 群成员列表

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray(); // 字母列表，包含A-Z和#
    }

    EditText searchEdit;

    /**
     * Read by SearchResultAdapter.highlightText at bind time, so it must be set before results are
     * rebound.
     */
    private String searchKeyword = ""; // 当前搜索关键词

    private RecyclerView userRecycler, friendListRecycler, searchResultRecycler, memberRecycler;

    private ItemViewHolder viewHelper;

    /**
     * Read from the extra that open sets; getStringExtra gives null if the extra is absent.
     */
    private String groupId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manager);
        groupId = getIntent().getStringExtra("groupId");
        viewHelper = ItemViewHolder.fromActivity(this);


        // viewHelper must exist before initViews looks up views, and initViews must run before
        // loadFriends, because the load callbacks write to the recyclers it assigns.
        initViews();
        loadFriends();
    }

    /**
     * Linear scan for the first friend whose first letter equals letter, ignoring case; it scrolls
     * there and stops. If nothing matches, the list does not move. The side bar callback repeats
     * this search.
     */
    private void scrollToLetter(String letter) {
        // 查找并滚动到指定字母开头的项
        for (int i = 0; i < friendList.size(); i++) {
            if (letter.equalsIgnoreCase(friendList.get(i).getFirstLetter())) {
                friendListRecycler.scrollToPosition(i);
                break;
            }
        }
    }

    // 更新确定按钮文本
    private void updateSelectedCount() {
        int count = selectedFriends.size();
        confirmText.setText(String.valueOf(count));
    }

    // 根据关键词过滤好友列表
    protected void filterFriends(String keyword) {
        // Stored before binding because the result adapter highlights from this field. An empty
        // keyword binds null to clear results; otherwise a case-sensitive substring match on
        // display name, mobile or uid, e.g. "138" matches mobile "13800001111". Existing members
        // stay in the results and show the member icon.
        searchKeyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            ItemAdapter.bindItems(searchResultRecycler, null);
        } else {
            List<FriendModel> filteredList = new ArrayList<>();
            for (FriendModel f : friendList) {
                if ((!TextUtils.isEmpty(f.getShowName()) && f.getShowName().indexOf(keyword) >= 0)
                        || (!TextUtils.isEmpty(f.getMobile()) && f.getMobile().indexOf(keyword) >= 0)
                        || (!TextUtils.isEmpty(f.getUid()) && f.getUid().indexOf(keyword) >= 0)) {
                    filteredList.add(f);
                }
            }
            ItemAdapter.bindItems(searchResultRecycler, filteredList);
        }
    }


    public void loadFriends() {
        //获取好友列表
        getPageDelegate().showLoading("");
        FriendFrom request = new FriendFrom();
        // lastId 0 with a very large limit asks for all friends in one request instead of paging.
        request.lastId = 0;
        request.limit = 999999;

        ApiRequests.loadFriendModels(request, new ApiCallback<List<FriendModel>>(getContext()) {
            @Override
            public void onResponse(int code, String msg, List<FriendModel> data) {
                // Group members are only requested when there is at least one friend; the loading
                // state set above is next changed when loadGroupMembers' response calls
                // showLoading(null).
                if (data != null && data.size() > 0) {
                    friendListRecycler.setVisibility(View.VISIBLE);
                    viewHelper.setGone(R.id.empty_content_view, true);
                    allFriends.addAll(data);
                    //获取群成员列表
                    loadGroupMembers();


                } else {
                    // With no friends, the list is hidden, the empty view is shown, and no member
                    // request is made.
                    getPageDelegate().showLoading(null);
                    friendListRecycler.setVisibility(View.GONE);
                    viewHelper.setGone(R.id.empty_content_view, false);
                }
            }
        });
    }


    public void loadGroupMembers() {
        // A very large count again asks for all members in one call.
        GroupApi.getGroupMembers(groupId, "1", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean result, String message, List<GroupMemberModel> data) {
                getPageDelegate().showLoading(null);
                if (!result) {
                    ToastHelper.show(getPage(), message);
                    return;
                }

                if (data != null && data.size() > 0) {
                    groupMembers.addAll(data);

                    List<FriendModel> friendModels = new ArrayList<>();


                    // markExistingMembers also sets the pinyin name, so it runs before the sort.
                    // First letters are then set and collected for the index. FriendListAdapter
                    // draws a header only where the first char changes from the row above, so it
                    // relies on this sorted order to keep equal letters together.
                    List<FriendModel> list = markExistingMembers(allFriends, groupMembers);// 标记哪些好友已经是群成员
                    Collections.sort(list);
                    // 初始化列表
                    friendList.addAll(list);
                    CityLetterUtils.initFirstLetters(list);
                    friendList = list;
                    sortLetters = CityLetterUtils.getFirstLetters(friendList);// 获取字母列表

                    // userRecycler shows the letter list; a click there reads sortLetters at the
                    // tapped position.
                    ItemAdapter.bindItems(userRecycler, sortLetters);
                    ItemAdapter.bindItems(friendListRecycler, friendList);
                }
            }
        });
    }


    public void initViews() {
        OkTitleBar mTitleBar = (OkTitleBar) viewHelper.findView(R.id.okTitleBar);
        mTitleBar.getCenterView().setText("增加成员");
        // 初始化确定按钮
        confirmText = (OkRichTextView) viewHelper.findView(R.id.tvMangerSub);
        confirmText.setOnClickListener(v -> {


            // An empty selection shows a toast and sends no request; otherwise loading is shown
            // and AddGroupMemberCallback handles the invite result.
            if (CollectionUtils.isEmpty(selectedFriends)) {
                getPageDelegate().showToast("请选择增加的用户");
            } else {
                // 拉人
                getPageDelegate().showLoading("");
                GroupApi.inviteMembers(groupId, selectedFriends, new AddGroupMemberCallback(this, this));
            }

        });


        // 初始化选中用户列表
        memberRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumber);
        searchEdit = (EditText) viewHelper.findView(R.id.rvMangerNumberSearch);
        // Runs on every edit, including the setText("") calls that close search, which clear the
        // results through filterFriends.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 获取EditText中的内容
                String text = s.toString().trim();
                // 调用过滤方法
                filterFriends(text);
            }
        });

        memberRecycler.setAdapter(selectedAdapter = new SelectedUserAdapter());
        // Assumes the layout already gives memberRecycler a LinearLayoutManager; otherwise the
        // cast throws, or the reference is null when the orientation is set.
        LinearLayoutManager layoutManager = (LinearLayoutManager) memberRecycler.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // 初始化字母索引RecyclerView
        userRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumberUser);

        // 初始化好友列表RecyclerView
        friendListRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumberList);
        // 初始化SideBar
        sideBar = (SideBar) viewHelper.findView(R.id.side_bar);
        // Same search as scrollToLetter, keyed on the tapped tag.
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int position, String tag) {
                // 当字母索引被选中时，滚动到对应字母开头的列表项
                for (int i = 0; i < friendList.size(); i++) {
                    if (tag.equalsIgnoreCase(friendList.get(i).getFirstLetter())) {
                        friendListRecycler.scrollToPosition(i);
                        break;
                    }
                }
            }
        });

        // 设置字母索引适配器
        userRecycler.setAdapter(new SortLetterAdapter());

        // 设置好友列表适配器
        friendListRecycler.setAdapter(friendListAdapter = new FriendListAdapter());

        // 初始化搜索结果列表
        searchResultRecycler = (RecyclerView) viewHelper.findView(R.id.rvSearchMangerNumberList);
        searchResultRecycler.setAdapter(new SearchResultAdapter());
        // Any touch on the search box switches to search mode, showing the results panel and
        // hiding the right panel; returning false lets the EditText still handle the touch, so it
        // gains focus.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewHelper.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                viewHelper.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // Leaves search mode: clearing the text empties the results, the keyword reset and redraw
        // restore plain rows, then the panels swap back and the keyboard is hidden.
        viewHelper.findView(R.id.flShowSearch).setOnClickListener(v -> {
            // 处理搜索框的点击事件
            searchEdit.setText("");
            searchKeyword = "";
            // 刷新列表以清除高亮
            friendListAdapter.notifyDataSetChanged();
            viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
            viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.rvMangerNumberSearch));
        });
    }

    // 启动该Activity的静态方法
    public static void open(Context fromActivity, String groupId) {
        // onCreate reads back the groupId extra set here.
        Intent toActivity = new Intent(fromActivity, AddGroupNumberActivity.class);
        toActivity.putExtra("groupId", groupId);
        fromActivity.startActivity(toActivity);
    }


    // 字母列表
    private List<String> sortLetters = new ArrayList<>();
    private SideBar sideBar;

    // 字母列表适配器
    private class SortLetterAdapter extends ClickItemAdapter<String> {

        SortLetterAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int pos, String letters) {
            holder.setText(R.id.tvChooseSort, letters);
            // Each row registers the adapter itself as its click listener, which routes to
            // onItemClick with the position.
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int pos) {
            // 点击字母时，滚动到对应字母开头的列表项
            scrollToLetter(sortLetters.get(pos));
        }
    }


    // 好友列表适配器
    private class FriendListAdapter extends ClickItemAdapter<FriendModel> {

        FriendListAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int pos, FriendModel friend) {
            // 显示或隐藏首字母标签
            boolean gone = pos > 0 && getItem(pos - 1).getFriend_first_char().equals(friend.getFriend_first_char());
            if (!gone) {
                holder.setGone(R.id.chat_create_group_user_item_label, false);
                holder.setText(R.id.chat_create_group_user_item_label, friend.getFriend_first_char());
            } else {
                holder.setGone(R.id.chat_create_group_user_item_label, true);
            }

            // 显示选中状态
            if (friend.getType() == 2) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(friend) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }


            // 显示头像
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, friend.getPic(), R.mipmap.dft_head);

            // 显示名称
            holder.setText(R.id.chat_create_group_user_item_name, friend.getShowName());// 正常显示
            if (friend.getType() != 2) {
                holder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int pos) {
            FriendModel friend = getItem(pos);
            // Type 2 is checked again here, and only this row's icon is updated from
            // toggleSelection's result; false covers both a deselection and a refused add at the
            // 100 cap.
            if (friend.getType() != 2) {
                if (selectedAdapter.toggleSelection(friend)) {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                } else {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                }
                updateSelectedCount();
            }
        }
    }


    // 搜索结果适配器
    private class SearchResultAdapter extends ClickItemAdapter<FriendModel> {

        SearchResultAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        // 高亮显示搜索关键词
        private SpannableString highlightText(String labelText, String fullText) {
            // The label is put in front and the span is shifted by the label's length so it lands
            // on the match inside fullText; only the first match is coloured. E.g. label "手机号：" (4
            // chars), fullText "13800001111", keyword "0000": index 3, span 7 to 11. A null
            // fullText returns null; no match returns the plain joined text.
            if (fullText == null) return null;
            int index = TextUtils.isEmpty(fullText) ? -1 : fullText.indexOf(searchKeyword);
            if (index >= 0) {
                String finalText = labelText + fullText;
                int indexFinal = index + labelText.length();
                SpannableString spannableString = new SpannableString(finalText);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), indexFinal, indexFinal + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
            return new SpannableString(labelText + fullText);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int pos, FriendModel friend) {
            // 隐藏首字母标签
            holder.setGone(R.id.chat_create_group_user_item_label, true);

            // 显示选中状态
            if (friend.getType() == 2) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(friend) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }
            // 显示头像
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, friend.getPic(), R.mipmap.dft_head);

            // 高亮显示名称
            String name = friend.getShowName();
            // The empty label makes span offsets equal positions in the name.
            SpannableString highlightedName = highlightText("", name);
            holder.setText(R.id.chat_create_group_user_item_name, highlightedName);

            // 隐藏额外搜索项
            holder.setGone(R.id.chat_create_group_user_search_name, true);
            // 高亮显示手机号或用户ID
            if (!FormatUtils.isEmpty(friend.getMobile())) {
                SpannableString highlightedMobile = highlightText("手机号：", friend.getMobile());
                holder.setGone(R.id.chat_create_group_user_search_name, false);
                holder.setText(R.id.chat_create_group_user_search_name, highlightedMobile);
            } else if (!FormatUtils.isEmpty(friend.getUid())) {
                SpannableString highlightedUid = highlightText("悦享号：", friend.getUid());
                holder.setGone(R.id.chat_create_group_user_search_name, false);
                holder.setText(R.id.chat_create_group_user_search_name, highlightedUid);
            }


            // 已是群成员或当前用户自己时不可点击
            if (friend.getType() != 2 && !friend.getUser_id().equals(UserProfileManager.getUserId())) {
                holder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int pos) {
            FriendModel friend = getItem(pos);
            if (friend.getType() != 2 && !friend.getUser_id().equals(UserProfileManager.getUserId())) {
                if (selectedAdapter.toggleSelection(friend)) {
                    // A successful add ends the search: text and keyword are cleared, the panels
                    // swap back, the keyboard is hidden, results are unbound, and the main list is
                    // redrawn so the new checkbox shows there.
                    searchEdit.setText("");
                    searchKeyword = "";
                    viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
                    viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                    // 隐藏输入法
                    KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.rvMangerNumberSearch));
                    ItemAdapter.bindItems(searchResultRecycler, null);
                    // 刷新列表以清除高亮
                    friendListAdapter.notifyDataSetChanged();
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);

                } else {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                }
                updateSelectedCount();
            }
        }
    }


    /**
     * 标记已经是群成员的好友，并设置拼音排序用的名称
     */
    public List<FriendModel> markExistingMembers(List<FriendModel> friends, List<GroupMemberModel> groupMembers) {

        // Edits each friend in place and returns the same list. The pinyin name comes from the
        // note when present, else from the nickname, and type becomes 2 when the friend's user_id
        // equals any member's. Each friend is compared with every member, e.g. friend user_id "42"
        // with a member "42" becomes type 2.
        for (int i = 0; i < friends.size(); i++) {
            if (!FormatUtils.isEmpty(friends.get(i).getNote()))//备注
            {
                friends.get(i).setPinyinName(friends.get(i).getNote());
            } else {
                friends.get(i).setPinyinName(friends.get(i).getNickname());
            }

            for (int j = 0; j < groupMembers.size(); j++) {
                if (friends.get(i).getUser_id().equals(groupMembers.get(j).getUser_id())) {
                    friends.get(i).setType(2);// 已是群成员
                }
            }
        }

        return friends;

    }


    // 已选中用户列表适配器
    private class SelectedUserAdapter extends ItemAdapter<FriendModel> {

        SelectedUserAdapter() {
            // Displays selectedFriends; toggleSelection edits that list and then sends this
            // adapter the matching notify call.
            super(R.layout.chat_single_user_head_item, selectedFriends);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int pos, FriendModel data) {
            holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, data.getPic(), R.mipmap.dft_head);
        }

        // 切换选中状态
        public boolean toggleSelection(FriendModel friend) {
            // indexOf uses FriendModel.equals, so a friend counts as selected when an equal object
            // is present. A removal notifies the removed index. An add when 100 are already
            // selected, e.g. the 101st tap, shows a toast and returns false. A successful add
            // appends, notifies the last index and scrolls the strip to it.
            int position = selectedFriends.indexOf(friend);
            if (position >= 0) {
                selectedFriends.remove(position);
                super.notifyItemRemoved(position);
                return false; // 已取消选中
            } else {
                if (selectedFriends.size() == 100) {
                    getPageDelegate().showToast("一次最多可增加100人");
                    return false;
                } else {
                    selectedFriends.add(selectedFriends.size(), friend);
                    super.notifyItemRangeInserted(selectedFriends.size() - 1, 1);
                    memberRecycler.scrollToPosition(selectedFriends.size() - 1);
                    return true; // 已选中
                }
            }
        }
    }


}
