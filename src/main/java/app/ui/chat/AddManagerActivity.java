/*
 * Lets the user pick group members to add as administrators, or to remove from that role, and
 * submits the picked set. loadMembers fetches and sorts the group's members, then binds them to a
 * letter strip and the main list. Taps in the main list or the search results go through
 * SelectedAdapter.toggleMember, which edits the shared selectedMembers list, caps it at 100 and
 * drives the horizontal row of picked avatars. The count shown in subtitleView doubles as the
 * submit control, which sends selectedMembers and type to GroupApi.setAdmins.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddManagerActivity extends BaseActivity {

    /**
     * Single source of truth for the selection: SelectedAdapter is built over this same list
     * object, and both member binders read it through contains, which relies on GroupMemberModel
     * equality.
     */
    private List<GroupMemberModel> selectedMembers = new ArrayList<>();

    private ItemViewHolder finder;
    private SelectedAdapter selectedAdapter;
    private RecyclerView selectedRecycler;
    private RecyclerView sortRecycler;
    OkRichTextView subtitleView;
    private RecyclerView memberRecycler;
    private MemberAdapter memberAdapter;
    private SideBar sideBar;
    /**
     * Replaced wholesale by each successful load; list positions here match memberRecycler
     * positions, which the letter lookups rely on.
     */
    private List<GroupMemberModel> members = new ArrayList<>();
    /**
     * Must parse as an integer, because every mode check goes through Integer.valueOf(type); 1
     * selects add mode, and any other number selects remove mode.
     */
    String type;// 1=添加，其他=删除
    private String groupId;
    /**
     * Last search text, kept so SearchResultAdapter.highlight can colour the same substring that
     * filterMembers matched.
     */
    private String keyword = "";
    /**
     * Same list that is bound to sortRecycler, so SortAdapter can map a tapped index back to its
     * letter.
     */
    private List<String> sortLetters = new ArrayList<>();
    EditText searchInput;
    private RecyclerView searchResultRecycler;

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manager);

        groupId = getIntent().getStringExtra("groupId");
        type = getIntent().getStringExtra("type");
        getIntent().getStringExtra("role");
        // 初始化视图
        finder = ItemViewHolder.fromActivity(this);

        // Must run before loadMembers, because the load callback binds into the recyclers that
        // initView looks up and gives adapters.
        initView();

        // 加载群成员
        loadMembers();

    }
    /**
     * Linear scan for the first member whose first letter matches, ignoring case; with no match
     * the list does not move.
     */
    private void scrollToLetter(String letter) {
        for (int i = 0; i < members.size(); i++) {
            if (letter.equalsIgnoreCase(members.get(i).getFirstLetter())) {
                memberRecycler.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Only the number is shown, e.g. three picked members display "3".
     */
    private void updateCount() {
        String text = String.valueOf(selectedMembers.size());
        subtitleView.setText(text);
    }

    // 根据搜索内容得到列表
    protected void filterMembers(String keyword) {
        // Stored before filtering so rows bound afterwards highlight the current text.
        this.keyword = keyword;
        if(TextUtils.isEmpty(keyword)){
            // An empty or whitespace-only search, already trimmed by the watcher, clears the
            // result list instead of listing everyone.
            ItemAdapter.bindItems(searchResultRecycler, null);
        } else {

            // 按条件过滤
            List<GroupMemberModel> items = new ArrayList<>();
            // Matching is a case-sensitive substring test against nickname, then mobile, then uid;
            // the else-if chain adds a member at most once even if several fields match.
            for (GroupMemberModel item : members) {
                if (!TextUtils.isEmpty(item.getNickname()) && item.getNickname().indexOf(keyword) >= 0) {
                    items.add(item);
                } else if (!TextUtils.isEmpty(item.getMobile()) && item.getMobile().indexOf(keyword) >= 0) {
                    items.add(item);
                } else if (!TextUtils.isEmpty(item.getUid()) && item.getUid().indexOf(keyword) >= 0) {
                    items.add(item);
                }
            }
            ItemAdapter.bindItems(searchResultRecycler, items);
        }
    }

    /**
     * 加载群成员列表
     */
    public void loadMembers() {
        // Each run of loadMembers pairs this call with the showLoading(null) made when the
        // response arrives, and that call comes before the success check.
        getPageDelegate().showLoading("");
        GroupApi.getGroupMembers(groupId, type, 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
            @Override
            public void onResponse(boolean isSuccess, String message, List<GroupMemberModel> models) {
                AddManagerActivity.this.getPageDelegate().showLoading(null);
                if(!isSuccess) {
                    ToastHelper.show(AddManagerActivity.this.getPage(), message);
                    return;
                }
                // A null or empty result counts as empty: the list is hidden and the empty-content
                // view shown.
                if (models != null && models.size() > 0) {
                    memberRecycler.setVisibility(View.VISIBLE);// 显示数据
                    finder.setGone(R.id.empty_content_view,true);
                    // First letters are set before sorting, and the letter strip is built from the
                    // sorted list, so strip order follows list order.
                    CityLetterUtils.initFirstLetters(models);
                    members = models;
                    Collections.sort(members);// 对成员列表排序
                    sortLetters = CityLetterUtils.getFirstLetters(members);// 生成右边字母条
                    ItemAdapter.bindItems(sortRecycler, sortLetters); // 绑定
                    ItemAdapter.bindItems(memberRecycler, members); // 绑定
                } else {
                    memberRecycler.setVisibility(View.GONE);
                    finder.setGone(R.id.empty_content_view,false);// 显示空数据提示文案
                }
            }
        });
    }

    /**
     * 初始化表单控件
     */
    public void initView() {
        OkTitleBar okTitleBar = (OkTitleBar) finder.findView(R.id.okTitleBar);
        // The title, toast and limit texts all switch on the same add/remove mode.
        okTitleBar.getCenterView().setText(Integer.valueOf(type) ==1 ? "添加群管理员" : "删除群管理员");
        subtitleView = (OkRichTextView) finder.findView(R.id.tvMangerSub);
        // Tapping the count submits; with nothing picked it only shows a mode-specific prompt and
        // makes no request.
        subtitleView.setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(selectedMembers)) {
                getPageDelegate().showToast(Integer.valueOf(type) ==1 ? "请选择添加的用户" : "请选择删除的用户");
                return;
            }
            getPageDelegate().showLoading("");
            GroupApi.setAdmins(groupId, selectedMembers,type, new GroupManagerCallback(this,this));
        });

        // 已选择
        selectedRecycler = (RecyclerView) finder.findView(R.id.rvMangerNumber);
        searchInput = (EditText) finder.findView(R.id.rvMangerNumberSearch);
        // Every edit, including the programmatic setText("") calls elsewhere, goes through
        // filterMembers, so clearing the box also empties the result list.
        searchInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String filterString = s.toString().trim();
                filterMembers(filterString);
            }
        });

        // The layout manager is cast to LinearLayoutManager, so the layout must give this recycler
        // one; it is then turned horizontal for the avatar row.
        selectedRecycler.setAdapter(selectedAdapter = new SelectedAdapter());
        ((LinearLayoutManager) selectedRecycler.getLayoutManager()).setOrientation(RecyclerView.HORIZONTAL);

        // 通讯列表
        sortRecycler = (RecyclerView) finder.findView(R.id.rvMangerNumberUser);
        memberRecycler = (RecyclerView) finder.findView(R.id.rvMangerNumberList);

        sideBar = (SideBar) finder.findView(R.id.side_bar);// 设置右侧触摸监听
        // Same first-match, case-insensitive lookup as scrollToLetter, driven by the side bar
        // instead of the letter strip.
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int index, String select) {
                for (int i = 0; i < members.size(); i++) {
                    if (select.equalsIgnoreCase(members.get(i).getFirstLetter())){
                        memberRecycler.scrollToPosition(i);
                        return ;
                    }
                }
            }
        });

        sortRecycler.setAdapter(new SortAdapter());
        memberRecycler.setAdapter(memberAdapter = new MemberAdapter());

        // 搜索结果
        searchResultRecycler = (RecyclerView) finder.findView(R.id.rvSearchMangerNumberList);
        searchResultRecycler.setAdapter(new SearchResultAdapter());

        // Returning false lets the EditText still handle the touch, so it gains focus and the
        // keyboard while the search panel is shown.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finder.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                finder.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // 显示部分，清空数据
        finder.findView(R.id.flShowSearch).setOnClickListener(v -> {
            searchInput.setText("");
            keyword = "";
            memberAdapter.notifyDataSetChanged();
            finder.findView(R.id.flShowSearch).setVisibility(View.GONE);
            finder.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), finder.findView(R.id.rvMangerNumberSearch));// 隐藏键盘
        });
    }

    /**
     * 启动群管理员设置页面
     *
     * @param context
     */
    public static void start(Context context, String type, String groupId, String role) {
        // Only type and groupId are placed in the intent; onCreate reads both.
        Intent intent = new Intent(context, AddManagerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Binds the filtered members in a flat list with highlighted matches, and feeds taps into the
     * same selection as MemberAdapter.
     */
    private class SearchResultAdapter extends ClickItemAdapter<GroupMemberModel> {

        SearchResultAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int index, GroupMemberModel item) {
            // 显示标题
            helper.setGone(R.id.chat_create_group_user_item_label, true);
            // 显示选择
            if (item.getType() == 2 || item.getUser_id().equals(UserProfileManager.getUserId())) {//自己和类型为2的成员是已选择样式
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                if (Integer.valueOf(type) ==1) { // 添加逻辑
                    if (item.getLeader().equals("2")){
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
                    }else {
                        helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                    }
                }else {// 删除逻辑
                    helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                }
            }
            // 显示头像
            helper.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getAvatar(), R.mipmap.dft_head);
            // A click listener is attached only to rows that pass these checks; onItemClick
            // repeats them, so a click on any other row still changes nothing.
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                if (Integer.valueOf(type) ==1 ) { // 添加逻辑
                    if (!item.getLeader().equals("2")){
                        helper.itemView.setOnClickListener(this);
                    }
                }else {// 删除逻辑
                    helper.itemView.setOnClickListener(this);
                }
            }
            helper.setText(R.id.chat_create_group_user_item_name, highlight("",item.getNickname()));
            helper.setGone(R.id.chat_create_group_user_search_name,true);
            // Mobile takes priority over uid for the second line; with neither present that line
            // stays hidden.
            if (!FormatUtils.isEmpty(item.getMobile())){
                SpannableString spannableString = highlight("手机号：",item.getMobile());
                helper.setGone(R.id.chat_create_group_user_search_name,false);
                helper.setText(R.id.chat_create_group_user_search_name, spannableString);
            } else if(!FormatUtils.isEmpty(item.getUid())){
                SpannableString spannableString = highlight("示例号：",item.getUid());
                helper.setGone(R.id.chat_create_group_user_search_name,false);
                helper.setText(R.id.chat_create_group_user_search_name, spannableString);
            }
        }

        /**
         * Returns null for a null value and plain text when the keyword is absent. Example: before
         * "手机号：" (4 chars), value "1380012" and keyword "800" give index 2, so the colour spans
         * positions 6 to 9 of the joined text.
         */
        private SpannableString highlight(String before,String item) {
            if (item == null){
                return null;
            }
            int index = TextUtils.isEmpty(item) ? -1 :item.indexOf(keyword);
            if (index >=0){
                String text = before + item;
                SpannableString spannableString = new SpannableString(text);
                // 获取高亮部分的起始位置
                int startPosition = before.length() + index;
                // 获取高亮部分的结束位置
                int endPosition = startPosition + keyword.length();
                // 设置文字颜色
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }else {
                return new SpannableString(item);
            }
        }

        /**
         * Adding from search ends the search: the text and keyword are cleared, the panels swapped
         * back, the keyboard hidden and the member list redrawn. Removing keeps the search open.
         * The tapped row's icon is set directly rather than rebound.
         */
        @Override
        public void onItemClick(View itemView, ItemViewHolder helper, int index) {
            GroupMemberModel item = getItem(index);
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                boolean isAdd;
                if (Integer.valueOf(type) ==1) { // 添加逻辑
                    if (!item.getLeader().equals("2")){
                        // toggleMember returns false both on removal and when the 100 cap refuses
                        // an add, so the checkbox correctly shows off in either case.
                        isAdd = selectedAdapter.toggleMember(item);
                        if (isAdd) {//选中时清空搜索
                            searchInput.setText("");
                            keyword = "";
                            finder.findView(R.id.flShowSearch).setVisibility(View.GONE);
                            finder.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                            KeyboardUtils2.hideKeyboard(getContext(), finder.findView(R.id.rvMangerNumberSearch));// 隐藏键盘
                            ItemAdapter.bindItems(searchResultRecycler, null);
                            memberAdapter.notifyDataSetChanged();
                            helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                        } else {
                            helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                        }
                        // Also runs when the cap refused the add; the count is then unchanged.
                        updateCount();
                    }
                }else {// 删除逻辑
                    isAdd = selectedAdapter.toggleMember(item);
                    if (isAdd) {//选中时清空搜索
                        searchInput.setText("");
                        keyword = "";
                        finder.findView(R.id.flShowSearch).setVisibility(View.GONE);
                        finder.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                        KeyboardUtils2.hideKeyboard(getContext(), finder.findView(R.id.rvMangerNumberSearch));// 隐藏键盘
                        ItemAdapter.bindItems(searchResultRecycler, null);
                        memberAdapter.notifyDataSetChanged();
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                    } else {
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                    }
                    updateCount();
                }
            }

        }
    }

    /**
     * Binds the letter strip; every row is clickable, and a tap scrolls the member list to that
     * letter's first member.
     */
    private class SortAdapter extends ClickItemAdapter<String> {
        SortAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int index, String item) {
            helper.setText(R.id.tvChooseSort, item);
            helper.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View itemView, ItemViewHolder helper, int index) {
            scrollToLetter(sortLetters.get(index));
        }
    }

    /**
     * Binds the full sorted member list with letter headers and checkboxes.
     */
    private class MemberAdapter extends ClickItemAdapter<GroupMemberModel> {

        MemberAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int index, GroupMemberModel item) {
            // 显示标题
            if (index > 0 && getItem(index - 1).getFriend_first_char().equals(item.getFriend_first_char())) {
                helper.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                helper.setGone(R.id.chat_create_group_user_item_label, false);
                helper.setText(R.id.chat_create_group_user_item_label, item.getFriend_first_char());
            }

            // 显示选择
            if (item.getType() == 2 || item.getUser_id().equals(UserProfileManager.getUserId())) {//自己和类型为2的成员是已选择样式
                helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                if (Integer.valueOf(type) ==1) { // 添加逻辑
                    if (item.getLeader().equals("2")){
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
                    }else {
                        helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                    }
                }else {// 删除逻辑
                    helper.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                }
            }
            // 显示头像
            helper.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getAvatar(), R.mipmap.dft_head);

            helper.setText(R.id.chat_create_group_user_item_name, item.getNickname());
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                if (Integer.valueOf(type) ==1) { // 添加逻辑
                    if (!item.getLeader().equals("2")){
                        helper.itemView.setOnClickListener(this);
                    }
                }else {// 删除逻辑
                    helper.itemView.setOnClickListener(this);
                }

            }
        }

        /**
         * Toggles the member and updates only this row's icon, then refreshes the count; the
         * search panel is not touched here.
         */
        @Override
        public void onItemClick(View itemView, ItemViewHolder helper, int index) {
            GroupMemberModel item = getItem(index);
            if (item.getType() != 2 && !item.getUser_id().equals(UserProfileManager.getUserId())) {
                boolean isAdd;
                if (Integer.valueOf(type) ==1) { // 添加逻辑
                    if (!item.getLeader().equals("2")){
                        isAdd = selectedAdapter.toggleMember(item);
                        if (isAdd) {
                            helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                        } else {
                            helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                        }
                        updateCount();
                    }
                }else {// 删除逻辑
                    isAdd = selectedAdapter.toggleMember(item);
                    if (isAdd) {
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                    } else {
                        helper.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                    }
                    updateCount();
                }

            }

        }
    }

    /**
     * Shows picked members as avatars over selectedMembers itself, so list changes made in
     * toggleMember only need the matching notify calls.
     */
    private class SelectedAdapter extends ItemAdapter<GroupMemberModel> {

        SelectedAdapter() {
            super(R.layout.chat_single_user_head_item, selectedMembers);
        }

        @Override
        public void onBindItem(ItemViewHolder helper, int index, GroupMemberModel item) {
            helper.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, item.getAvatar(), R.mipmap.dft_head);
        }

        /**
         * Returns true only when the member was appended; returns false when it was removed or
         * when the cap refused it. Example: with 100 picked, tapping a new member shows the limit
         * toast and leaves the list at 100.
         */
        public boolean toggleMember(GroupMemberModel item) {
            int pos = selectedMembers.indexOf(item);
            if (pos >= 0) {
                // 移除
                selectedMembers.remove(pos);
                // Notifies using the index found before removal, so the animated row is the one
                // taken out.
                super.notifyItemRemoved(pos);
                return false;
            } else {
                // 检查数量
                if (selectedMembers.size() == 100) {// 限制数量
                    AddManagerActivity.this.getPageDelegate().showToast(Integer.valueOf(type) ==1 ? "一次最多可添加100人" : "一次最多可删除100人");
                    return false;
                }
                // 添加到列表
                selectedMembers.add(selectedMembers.size(), item);
                super.notifyItemRangeInserted(selectedMembers.size() - 1, 1);
                selectedRecycler.scrollToPosition(selectedMembers.size() - 1);
                return true;
            }
        }
    }
}
