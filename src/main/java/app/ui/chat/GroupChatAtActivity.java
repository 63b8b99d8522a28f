/*
 * Lets the user pick group members to mention in a chat. It loads the group's members, sorts them
 * by first letter, and shows them next to a letter list and a side bar that both scroll to the
 * first member of a letter. Tapping a member row or a search result toggles that member in
 * selectedMembers, the list behind the horizontal avatar strip, up to 100 entries. The count text
 * shows how many are selected, and tapping it hands each selected member to RongMentionManager and
 * closes the screen. Typing in the search box filters members by nickname, mobile or uid into a
 * separate result list with the match coloured, and the current user, marked type 2, can't be
 * selected from either list.
 */
package app.ui.chat;

import app.api.ApiCallback;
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

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChatAtActivity extends BaseActivity {

    private RecyclerView sortRecycler,
            memberRecycler,
            selectedRecycler, searchRecycler;

    EditText searchEdit;

    OkRichTextView countText;
    private SideBar sideBar;

    /**
     * Full member list, sorted in place after loading; its indexes are the row positions of
     * memberRecycler, which is why the letter scrolls use indexes into it.
     */
    private List<GroupMemberModel> members = new ArrayList<>();
    /**
     * Ordered selection read by both row adapters for checkbox state, by the avatar strip and by
     * the send action; selection order is the order the mentions are sent.
     */
    private List<GroupMemberModel> selectedMembers = new ArrayList<>();

    private String groupId;

    private MemberListAdapter memberAdapter;
    private SelectedMemberAdapter selectedAdapter;
    private ItemViewHolder helper;
    /**
     * Current trimmed search text; SearchUserAdapter reads it while binding to colour matches, so
     * filterMembers stores it before binding the result list.
     */
    private String searchKeyword = "";

    /**
     * 当前展示的字母列表，是 members 排完序后的字母集合。
     */
    private List<String> letters = new ArrayList<>();

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils2.hideKeyboard(getPage());
        setContentView(R.layout.activity_add_manager);
        groupId = getIntent().getStringExtra("groupId");
        // The helper wraps the activity's views, so it is created after setContentView and before
        // initViews, which finds every view through it.
        helper = ItemViewHolder.fromActivity(this);

        initViews();
        // Runs after initViews because the response callback writes into the recyclers that
        // initViews assigns.
        this.loadMembers();
    }

    /**
     * 滚动到字母所在的分组的第一项。
     */
    private void scrollToLetter(String letter) {
        // Linear scan over the sorted list; the first match is the top of that letter's group
        // because sorting keeps equal letters together, and when no member matches nothing
        // scrolls.
        for (int i = 0; i < members.size(); i++) {
            GroupMemberModel user = members.get(i);
            if (letter.equalsIgnoreCase(user.getFirstLetter())) {
                memberRecycler.scrollToPosition(i);
                return;
            }
        }
    }

    private void updateSelectedCount() {
        countText.setText(String.valueOf(selectedMembers.size()));
    }

    protected void filterMembers(String keyword) {
        searchKeyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            // 没有关键字就不展示。
            ItemAdapter.bindItems(searchRecycler, null);
            return;
        }
        List<GroupMemberModel> filters = new ArrayList<>();
        // Case-sensitive substring match on any of three fields, with empty fields skipped; e.g.
        // keyword "138" keeps a member whose mobile is "13812345678" even if the nickname lacks
        // it.
        for (GroupMemberModel member : members) {
            if ((!TextUtils.isEmpty(member.getNickname()) && member.getNickname().indexOf(keyword) >= 0) ||
                    (!TextUtils.isEmpty(member.getMobile()) && member.getMobile().indexOf(keyword) >= 0) ||
                    (!TextUtils.isEmpty(member.getUid()) && member.getUid().indexOf(keyword) >= 0))
                filters.add(member);
        }
        ItemAdapter.bindItems(searchRecycler, filters);
    }

    /**
     * 加载群成员列表
     */
    public void loadMembers() {
        getPageDelegate().showLoading("");
        GroupApi.getGroupMembers(groupId, "1", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean responseOk, String message, List<GroupMemberModel> data) {
                getPageDelegate().showLoading(null);
                if (!responseOk) {
                    ToastHelper.show(getPage(), message);
                    return;
                }
                // A null or empty response hides the list and shows the empty view instead.
                if (data != null && data.size() > 0) {
                    memberRecycler.setVisibility(View.VISIBLE);
                    helper.setGone(R.id.empty_content_view, true);
                    members.addAll(data);
                    List<String> letters = new ArrayList<>();
                    // 排序，然后计算按钮显示
                    Collections.sort(prepareMembers(members));
                    letters = CityLetterUtils.getFirstLetters(members);
                    // Stored in the field so SortLetterAdapter can turn a clicked position back
                    // into its letter.
                    GroupChatAtActivity.this.letters = letters;
                    ItemAdapter.bindItems(sortRecycler, letters);
                    ItemAdapter.bindItems(memberRecycler, members);
                } else {
                    memberRecycler.setVisibility(View.GONE);
                    helper.setGone(R.id.empty_content_view, false);
                }
            }
        });
    }

    public void initViews() {
        OkTitleBar okTitleBar = helper.findView(R.id.okTitleBar);
        okTitleBar.getCenterView().setText("@用户");

        countText = helper.findView(R.id.tvMangerSub);
        countText.setOnClickListener(
                view -> {
                    if (CollectionUtils.isEmpty(selectedMembers)) {
                        getPageDelegate().showToast("请选择@的用户");
                        return;
                    }
                    // 选择@好友
                    getPageDelegate().showLoading("");
                    // The first mention gets the bare nickname and every later one "@" plus the
                    // nickname, each with the user id as both id and extra; selecting A, B, C in
                    // that order yields "A", "@B", "@C".
                    if (selectedMembers != null) {

                        int len = selectedMembers.size();

                        for (int i = 0; i < len; i++) {
                            if (i == 0) {
                                // 第一位不加@前缀
                                UserInfo activeUser = new UserInfo(selectedMembers.get(i).getUser_id(), selectedMembers.get(i).getNickname(), null);
                                activeUser.setExtra(selectedMembers.get(i).getUser_id());
                                RongMentionManager.getInstance().mentionMember(activeUser);
                            } else {
                                UserInfo activeUser = new UserInfo(selectedMembers.get(i).getUser_id(), "@" + selectedMembers.get(i).getNickname(), null);
                                activeUser.setExtra(selectedMembers.get(i).getUser_id());
                                RongMentionManager.getInstance().mentionMember(activeUser);
                            }
                        }
                    }
                    // Closes the screen straight after the mentions are handed over.
                    finish();
                }
        );
        selectedRecycler = helper.findView(R.id.rvMangerNumber);

        searchEdit = helper.findView(R.id.rvMangerNumberSearch);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input counts as empty and clears the result list.
                String keyword = s.toString().trim();

                filterMembers(keyword);
            }
        });

        selectedRecycler.setAdapter(selectedAdapter = new SelectedMemberAdapter());
        // The cast requires the layout to give this RecyclerView a LinearLayoutManager already; it
        // is only re-oriented here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) selectedRecycler.getLayoutManager();
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        sortRecycler = helper.findView(R.id.rvMangerNumberUser);
        memberRecycler = helper.findView(R.id.rvMangerNumberList);

        sideBar = helper.findView(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int position, String selectStr) {
                // Same lookup as scrollToLetter, driven by the side bar's selected string.
                for (int i = 0; i < members.size(); i++) {
                    GroupMemberModel user = members.get(i);
                    if (selectStr.equalsIgnoreCase(user.getFirstLetter())) {
                        memberRecycler.scrollToPosition(i);
                        return;
                    }
                }
            }
        });

        sortRecycler.setAdapter(new SortLetterAdapter());
        memberRecycler.setAdapter(memberAdapter = new MemberListAdapter());


        searchRecycler = helper.findView(R.id.rvSearchMangerNumberList);
        searchRecycler.setAdapter(new SearchUserAdapter());

        // Touching the field shows flShowSearch and hides flShowRight; returning false lets the
        // EditText still handle the touch, so it still takes focus.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                helper.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                helper.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // Resets search mode: clearing the text also fires the watcher, which unbinds the results,
        // and the member list is redrawn so its checkboxes show selections made from search.
        helper.findView(R.id.flShowSearch).setOnClickListener(view -> {
            searchEdit.setText("");
            searchKeyword = "";
            memberAdapter.notifyDataSetChanged();
            helper.findView(R.id.flShowSearch).setVisibility(View.GONE);
            helper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), helper.findView(R.id.rvMangerNumberSearch));
        });
    }

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupChatAtActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Mutates and returns the same list: each pinyin name is copied from the nickname and the
     * current user gets type 2. getUserId() is dereferenced, so it must not be null.
     */
    public List<GroupMemberModel> prepareMembers(List<GroupMemberModel> members) {
        for (int i = 0; i < members.size(); i++) {
            members.get(i).setPinyinName(members.get(i).getNickname());
            if (UserProfileManager.getUserId().equals(members.get(i).getUser_id())) {
                members.get(i).setType(2);
            }
        }

        return members;
    }

    /**
     * One row per letter; a click's position indexes into the letters field, the same list bound
     * to this adapter.
     */
    private class SortLetterAdapter extends ClickItemAdapter<String> {

        SortLetterAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, String item) {
            helper.setText(R.id.tvChooseSort, item);
            helper.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder helper, int position) {
            scrollToLetter(letters.get(position));
        }
    }

    private class MemberListAdapter extends ClickItemAdapter<GroupMemberModel> {

        MemberListAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, GroupMemberModel item) {
            // The group label shows only on the first row of a run of equal first chars; with
            // chars A, A, B the labels appear at positions 0 and 2. This relies on the sort
            // keeping equal chars adjacent.
            if (position > 0 && getItem(position - 1).getFriend_first_char().equals(item.getFriend_first_char())) {
                helper.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                helper.setGone(R.id.chat_create_group_user_item_label, false);
                helper.setText(R.id.chat_create_group_user_item_label, item.getFriend_first_char());
            }

            // Type 2, the current user, shows a fixed icon in place of a checkbox.
            if (item.getType() == 2) {
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }
            helper.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getAvatar(), R.mipmap.dft_head);
            helper.setText(R.id.chat_create_group_user_item_name, item.getNickname());

            // Only selectable rows get a click listener.
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                helper.itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder helper, int position) {
            GroupMemberModel user = getItem(position);

            // 自己不能选择
            if (user.getType() == 2 || user.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }

            // The clicked row's checkbox is set directly from the toggle result rather than
            // rebinding; an add refused at the 100 cap returns false and so shows unchecked.
            if (selectedAdapter.toggleSelect(user)) {
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
            } else {
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
            }
            updateSelectedCount();
        }
    }

    /**
     * Built over selectedMembers; toggleSelect edits that list itself and then notifies the exact
     * changed position.
     */
    private class SelectedMemberAdapter extends ItemAdapter<GroupMemberModel> {

        SelectedMemberAdapter() {
            super(R.layout.chat_single_user_head_item, selectedMembers);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, GroupMemberModel item) {
            helper.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, item.getAvatar(), R.mipmap.dft_head);
        }

        /**
         * 切换人员的选中状态。
         *
         * @param user 目标人员
         * @return 返回是选择还是取消
         */
        public boolean toggleSelect(GroupMemberModel user) {

            int index = selectedMembers.indexOf(user);

            // An already selected member is removed at its index, and that index is notified as
            // removed.
            if (index >= 0) {
                // 删除
                selectedMembers.remove(index);
                super.notifyItemRemoved(index);
                return false;
            }

            // When 100 are already selected the add is refused with a toast and returns false, the
            // same result as a deselect.
            if (selectedMembers.size() == 100) {
                getPageDelegate().showToast("一次最多可增加100人");
                return false;
            }

            // 不存在加入
            selectedMembers.add(selectedMembers.size(), user);
            // Appends and notifies the last index; with 3 selected, the new member lands at index
            // 3, is notified as one inserted item, and the strip scrolls to it.
            super.notifyItemRangeInserted(selectedMembers.size() - 1, 1);
            selectedRecycler.scrollToPosition(selectedMembers.size() - 1);
            return true;
        }
    }

    /**
     * 搜索结果
     */
    private class SearchUserAdapter extends ClickItemAdapter<GroupMemberModel> {

        SearchUserAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int position, GroupMemberModel item) {

            // Results are not grouped, so the letter label is always hidden.
            helper.setGone(R.id.chat_create_group_user_item_label, true);

            if (item.getType() == 2) {
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }
            helper.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getAvatar(), R.mipmap.dft_head);
            helper.setText(R.id.chat_create_group_user_item_name, highlightText("", item.getNickname()));
            helper.setGone(R.id.chat_create_group_user_search_name, true);
            // The second line shows the mobile if present, otherwise the uid, each with its
            // prefix; with both empty the line stays hidden.
            if (!FormatUtils.isEmpty(item.getMobile())) {
                SpannableString s = highlightText("手机号：", item.getMobile());
                helper.setGone(R.id.chat_create_group_user_search_name, false);
                helper.setText(R.id.chat_create_group_user_search_name, s);
            } else if (!FormatUtils.isEmpty(item.getUid())) {
                SpannableString s = highlightText("包红号：", item.getUid());
                helper.setGone(R.id.chat_create_group_user_search_name, false);
                helper.setText(R.id.chat_create_group_user_search_name, s);
            }
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                helper.itemView.setOnClickListener(this);
            }
        }

        /**
         * Returns null for a null value. It colours the first occurrence of searchKeyword, shifted
         * by the label length: label "手机号：" (4 chars), value "13812345678", keyword "1234" gives
         * indexOf 3, so the span covers 7 to 11. Without a match only the value is returned,
         * without the label.
         */
        private SpannableString highlightText(String label, String value) {

            if (value == null) {
                return null;
            }

            int start = TextUtils.isEmpty(value) ? -1 :
                    value.indexOf(searchKeyword);
            if (start >= 0) {
                String text = label + value;
                start = start + label.length();

                SpannableString spanStr = new SpannableString(text);
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")),
                        start, start + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanStr;
            } else {
                return new SpannableString(value);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder helper, int position) {

            GroupMemberModel user = getItem(position);


            if (user.getType() == 2 || user.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }

            // After an add from search, search mode is reset as flShowSearch's click does; the
            // outer helper is named explicitly because the parameter helper is the clicked row.
            if (selectedAdapter.toggleSelect(user)) {

                searchEdit.setText("");
                searchKeyword = "";
                GroupChatAtActivity.this.helper.findView(R.id.flShowSearch).setVisibility(View.GONE);
                GroupChatAtActivity.this.helper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                KeyboardUtils2.hideKeyboard(getContext(), GroupChatAtActivity.this.helper.findView(R.id.rvMangerNumberSearch));

                // The results are unbound and the member list redrawn so its checkbox shows the
                // new selection.
                ItemAdapter.bindItems(searchRecycler, null);
                memberAdapter.notifyDataSetChanged();
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
            } else {
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
            }
            updateSelectedCount();
        }
    }

}
