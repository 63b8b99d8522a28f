/*
 * Lets the user pick members of one group and submit them for removal. loadMembers fetches the
 * members, fills in and sorts by first letters, and binds both the letter index and the grouped
 * member list. Taps in that list or in the search result list go through
 * SelectedHeadAdapter.toggleSelect, which edits the shared selectedMembers list, refreshes the
 * horizontal avatar strip and caps the selection at 100; updateCount then shows the total. The
 * submit button sends selectedMembers with groupId to GroupApi.removeMembers, and the role extra
 * decides who may be picked. initViews must run before loadMembers, since the load callback binds
 * into the recyclers it finds.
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

public class ReduceGroupNumberActivity extends BaseActivity {
    private RecyclerView memberRecycler;
    private RecyclerView sortRecycler;
    private SideBar sideBar;

    /**
     * Letters in the order they first appear in the sorted member list; SortLetterAdapter's click
     * position indexes into this same list, so it must stay the list bound to sortRecycler.
     */
    private List<String> sortLetters = new ArrayList<>();
    /**
     * Replaced by the list returned from the server after a successful load; its sorted order is
     * the adapter order of memberRecycler, so a position found by scanning it maps directly to a
     * row.
     */
    private List<GroupMemberModel> allMembers = new ArrayList<>();
    /**
     * Same list instance handed to SelectedHeadAdapter's constructor; toggleSelect edits it and
     * notifies that adapter by index, and both member adapters check it with contains, so
     * GroupMemberModel equality decides whether a row shows as checked.
     */
    private List<GroupMemberModel> selectedMembers = new ArrayList<>();
    EditText searchEdit;
    private MemberAdapter memberAdapter;
    OkRichTextView submitView;
    private RecyclerView selectedRecycler;
    private SelectedHeadAdapter selectedAdapter;
    /**
     * Compared against "1" and "2" in the adapters; only "2" changes behaviour here, by also
     * locking members whose leader value is "1" or "2".
     */
    private String role;
    private String groupId;
    private RecyclerView searchRecycler;
    /**
     * Last trimmed search text; highlightText reads it to colour the match, and it is reset to ""
     * whenever the search panel closes.
     */
    private String keyword = "";
    /**
     * Wraps the activity's content view so views and visibility can be reached by id; it is
     * created in onCreate before initViews, which uses it for every lookup.
     */
    private ItemViewHolder viewHelper;

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    }

    /**
     * Reads the group id and role put in by start(), then wires the views before starting the
     * member request so the request callback has recyclers and adapters to bind into.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manager);
        groupId = getIntent().getStringExtra("groupId");
        role = getIntent().getStringExtra("role");
        viewHelper = ItemViewHolder.fromActivity(this);
        initViews();
        loadMembers();
    }

    //滚动RecyclerView至首字母索引位置
    private void scrollToLetter(String letter){
        // Linear scan for the first member with the given letter, ignoring case; since allMembers
        // is sorted, that first match is the top of the letter's group, e.g. members Amy, Bob, Ben
        // with letter "b" scroll to position 1. No match leaves the list where it is.
        for(int position=0;position<allMembers.size();position++){
            if(letter.equalsIgnoreCase(allMembers.get(position).getFirstLetter())){
                memberRecycler.scrollToPosition(position);
                return;
            }
        }
    }

    /** 更新确认按钮人数 */
    private void updateCount() {
        // Shows only the number, e.g. three selected members give the text "3".
        this.submitView.setText(String.valueOf(selectedMembers.size()));
    }


    /**
     * Stores the keyword for highlightText, then either clears the result list or fills it with
     * members whose nickname, mobile or uid contains the keyword as a case-sensitive substring;
     * for example "138" matches mobile "13800001111". Results keep the sorted order of allMembers.
     */
    protected void searchMembers(String keyword) {
        this.keyword = keyword;
        // 是否有搜索词
        if (TextUtils.isEmpty(keyword)) {
            // Empty input, including input that held only spaces before trimming, binds null so
            // the result list shows nothing.
            ItemAdapter.bindItems(searchRecycler, null);
            return;
        }

        List<GroupMemberModel> filterMembers = new ArrayList<>();
        for (GroupMemberModel member : allMembers) {
            if (
                    (!TextUtils.isEmpty(member.getNickname()) && member.getNickname().indexOf(keyword) >= 0)
                            || (!TextUtils.isEmpty(member.getMobile()) && member.getMobile().indexOf(keyword) >= 0)
                            || (!TextUtils.isEmpty(member.getUid()) && member.getUid().indexOf(keyword) >= 0)
            ) {
                filterMembers.add(member);
            }
        }
        ItemAdapter.bindItems(searchRecycler, filterMembers);
    }

    public void loadMembers(){
       GroupApi.getGroupMembers(groupId, "1", 999999, 0, new ApiCallback<List<GroupMemberModel>>(this) {
           @Override
           public void onResponse(boolean is, String desc, List<GroupMemberModel> data) {
               ReduceGroupNumberActivity.this.getPageDelegate().showLoading(null);
               // On failure the server message is toasted and the lists keep whatever they showed
               // before.
               if (!is) {
                   ToastHelper.show(ReduceGroupNumberActivity.this.getPage(), desc);
                   return;
               }
               // A null or empty list hides the member list and shows the empty view instead;
               // setGone with true hides a view and false shows it.
               if (data != null && data.size() > 0) {
                   memberRecycler.setVisibility(View.VISIBLE);
                   viewHelper.setGone(R.id.empty_content_view, true);
                   allMembers = data;
                   // First letters are filled in before the sort and before the index is
                   // collected; getFirstLetters then reads the sorted list, so the index letters
                   // follow the order of the member groups.
                   CityLetterUtils.initFirstLetters(allMembers);
                   Collections.sort(allMembers);
                   sortLetters = CityLetterUtils.getFirstLetters(allMembers);//获取排好序的字母索引
                   ItemAdapter.bindItems(sortRecycler, sortLetters);
                   ItemAdapter.bindItems(memberRecycler, allMembers);

               }else{
                   memberRecycler.setVisibility(View.GONE);
                   viewHelper.setGone(R.id.empty_content_view, false);
               }


           }
       });
    }


    public void initViews() {

        OkTitleBar okTitleBar = (OkTitleBar) viewHelper.findView(R.id.okTitleBar);
        okTitleBar.getCenterView().setText("移除成员");

        // 移除按钮
        submitView = (OkRichTextView) viewHelper.findView(R.id.tvMangerSub);
        // An empty selection only shows a prompt; otherwise a loading indicator is shown and the
        // current selectedMembers list is sent together with groupId.
        submitView.setOnClickListener((v) -> {
            if (CollectionUtils.isEmpty(selectedMembers)) {
                getPageDelegate().showToast("请选择移除的用户");
                return;
            }
           getPageDelegate().showLoading("");
            GroupApi.removeMembers(groupId, selectedMembers, new RemoveGroupMemberCallback(this, this));
        });

        // 选中的成员头像（横向滚动列表）
        selectedRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumber);
        searchEdit = (EditText) viewHelper.findView(R.id.rvMangerNumberSearch);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means leading and trailing spaces never take part in matching.
                String keyword = s.toString().trim();
                searchMembers(keyword);
            }
        });
        // The cast that follows expects the layout to give this RecyclerView a
        // LinearLayoutManager; turning it horizontal lines the chosen avatars up in one row.
        selectedRecycler.setAdapter(selectedAdapter = new SelectedHeadAdapter());
        ((LinearLayoutManager) selectedRecycler.getLayoutManager()).setOrientation(RecyclerView.HORIZONTAL);
        // 字母表RecyclerView初始化
        sortRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumberUser);
        // 成员RecyclerView初始化
        memberRecycler = (RecyclerView) viewHelper.findView(R.id.rvMangerNumberList);
        // The side bar's callback repeats the scan in scrollToLetter: it jumps to the first member
        // whose first letter equals the chosen string, ignoring case.
        sideBar = (SideBar) viewHelper.findView(R.id.side_bar);
        // 初始化sideBar
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int i, String s) {
                for(int position=0;position<allMembers.size();position++){
                    if(s.equalsIgnoreCase(allMembers.get(position).getFirstLetter())){
                        memberRecycler.scrollToPosition(position);
                        return;
                    }
                }
            }
        });

        // 初始化字母表
        sortRecycler.setAdapter(new SortLetterAdapter());

        // 初始化成员列表
        memberRecycler.setAdapter(memberAdapter = new MemberAdapter());

        searchRecycler = (RecyclerView) viewHelper.findView(R.id.rvSearchMangerNumberList);
        searchRecycler.setAdapter(new SearchUserAdapter());
        // Touching the field opens the search panel and hides the right-side panel; returning
        // false lets the EditText still handle the touch, so it takes focus as normal.
        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewHelper.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                viewHelper.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // Closing the search clears the text, which through the watcher runs searchMembers with an
        // empty keyword and empties the result list; the member list is then refreshed so
        // selections made while searching show their checkboxes, and the keyboard is hidden.
        viewHelper.findView(R.id.flShowSearch).setOnClickListener(v -> {
            searchEdit.setText("");
            keyword = "";
            memberAdapter.notifyDataSetChanged();
            viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
            viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.rvMangerNumberSearch));
        });
    }

    /** 字母索引 */
    private class SortLetterAdapter extends ClickItemAdapter<String> {

        /**
         * Rows show one letter each; a row click scrolls the member list to that letter's group.
         */
        SortLetterAdapter() {
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, final String bean) {
            holder.setText(R.id.tvChooseSort, bean);
            // 设置点击事件
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {

            // position indexes sortLetters, the same list bound to sortRecycler in loadMembers.
            scrollToLetter(sortLetters.get(position));
        }
    }

    /** 有索引的成员列表 */
    private class MemberAdapter extends ClickItemAdapter<GroupMemberModel> {

        MemberAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        /**
         * Each binding sets the header, the check icon, avatar and name, and attaches the click
         * listener only for rows the current role may select; onItemClick repeats the same checks,
         * so a click that reaches it for a locked row changes nothing.
         */
        @Override
        public void onBindItem(ItemViewHolder holder, int position, final GroupMemberModel bean) {

            /** 设置首字母索引 */
            if (position > 0 && ((GroupMemberModel)getItem(position - 1)).getFriend_first_char().equals(bean.getFriend_first_char())) {
                // The row above has the same getFriend_first_char, so this row is inside a group;
                // for rows A, A, B headers show at positions 0 and 2 only. Scrolling matches on
                // getFirstLetter instead.
                holder.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                holder.setGone(R.id.chat_create_group_user_item_label, false);
                holder.setText(R.id.chat_create_group_user_item_label, bean.getFriend_first_char());
            }
            boolean isSuper = role.equals("1");
            // The current user gets the fixed group icon instead of a checkbox; other members show
            // checkbox_on when selectedMembers contains them.
            if (bean.getUser_id().equals(UserProfileManager.getUserId())) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(bean) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                // With role "2", members whose leader value is "1" or "2" get the fixed icon,
                // replacing the checkbox set just above.
                if (role.equals("2")) {
                    if (bean.getLeader().equals("2") || bean.getLeader().equals("1")) {
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
                    }else{
                        holder.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(bean) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                    }
                }
            }

            /** 设置成员头像 */
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, bean.getAvatar(), R.mipmap.dft_head);

            /** 设置成员昵称 */
            holder.setText(R.id.chat_create_group_user_item_name, bean.getNickname());
            // Type 2 members and the current user get no listener here, whatever the role.
            if (bean.getType() == 2 || bean.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }
            if (role.equals("2")) {
                if (bean.getLeader().equals("2") || bean.getLeader().equals("1")) {
                    return;
                } else {
                    holder.itemView.setOnClickListener(this);
                    return;
                }
            }
            holder.itemView.setOnClickListener(this);

        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {

            GroupMemberModel member = (GroupMemberModel) getItem(position);

            if (member.getType() == 2 || member.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }
            // With role "2" only non-leader members reach toggleSelect; other roles toggle any
            // member that passed the check above. toggleSelect returns true only when the member
            // was added and false both on removal and when the cap refuses the add, so the icon is
            // set straight on this holder and stays off in both false cases.
            if (role.equals("2")) {
                if (member.getLeader().equals("2") || member.getLeader().equals("1")) {
                    return;
                } else {

                    /** 选中状态 */
                    if (selectedAdapter.toggleSelect(member)) {
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                    } else {
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                    }
                    updateCount();

                }
            }else{

                /** 选中状态 */
                if (selectedAdapter.toggleSelect(member)) {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                } else {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                }
                updateCount();
            }


        }
    }

    /** 选中的用户列表 */
    private class SelectedHeadAdapter extends ItemAdapter<GroupMemberModel> {

        SelectedHeadAdapter() {
            // The adapter is built over selectedMembers itself; toggleSelect edits that list and
            // then reports each change by index through this adapter's notify calls.
            super(R.layout.chat_single_user_head_item, selectedMembers);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, final GroupMemberModel bean) {

            holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, bean.getAvatar(), R.mipmap.dft_head);
        }

        /** 切换选中状态，返回用户是否选中 */
        public boolean toggleSelect(GroupMemberModel bean) {

            // Membership is found with indexOf, so it relies on GroupMemberModel equality. A
            // present member is removed at its index and only that row is notified.
            int i = selectedMembers.indexOf(bean);
            if (i >= 0) {
                selectedMembers.remove(i);
                super.notifyItemRemoved(i);
                return false;
            } else {

                // With 100 already chosen, a new add is refused with a toast and returns false,
                // the same result as a removal, so callers show an unchecked box.
                if (selectedMembers.size() == 100) {
                    getPageDelegate().showToast("一次最多可移除100人");
                    return false;
                }
                // Appends at the end; with two members already chosen the new one lands at index
                // 2, that single row is announced as inserted and the strip scrolls to show it.
                selectedMembers.add(selectedMembers.size(), bean);
                super.notifyItemRangeInserted(selectedMembers.size() - 1, 1);
                selectedRecycler.scrollToPosition(selectedMembers.size() - 1);
                return true;
            }
        }
    }

    /**
     * 搜索之后的用户列表
     */
    private class SearchUserAdapter extends ClickItemAdapter<GroupMemberModel> {

        /**
         * Result rows reuse the member row layout without letter headers, and add a second line
         * showing the phone number, or the uid when there is no phone number, with the keyword
         * highlighted.
         */
        SearchUserAdapter() {
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, final GroupMemberModel bean) {


            // Results are not grouped by letter, so the header is always hidden.
            holder.setGone(R.id.chat_create_group_user_item_label, true);
            if (bean.getUser_id().equals(UserProfileManager.getUserId())) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                // Same icon rule as the member list: the fixed icon for the current user and, with
                // role "2", for leaders "1" and "2"; otherwise a checkbox reflecting
                // selectedMembers.
                if (role.equals("2")) {
                    if (bean.getLeader().equals("2") || bean.getLeader().equals("1")) {
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
                    } else {
                        holder.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(bean) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                    }
                }else{
                    holder.loadImage(R.id.chat_create_group_user_item_check, selectedMembers.contains(bean) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
                }
            }

            /** 设置用户头像 */
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, bean.getAvatar(), R.mipmap.dft_head);

            /** 设置用户昵称 && 高亮搜索字符 */
            holder.setText(R.id.chat_create_group_user_item_name, highlightText("", bean.getNickname()));

            // The second line starts hidden and is shown only when the mobile or, failing that,
            // the uid is non-empty; a member with both empty shows just the name.
            holder.setGone(R.id.chat_create_group_user_search_name, true);
            if (!FormatUtils.isEmpty(bean.getMobile())) {
                SpannableString spanString = highlightText("手机号：", bean.getMobile());
                holder.setGone(R.id.chat_create_group_user_search_name, false);
                holder.setText(R.id.chat_create_group_user_search_name,spanString);
            } else {
                if (!FormatUtils.isEmpty(bean.getUid())) {
                    SpannableString spanString = highlightText("包红号：", bean.getUid());
                    holder.setGone(R.id.chat_create_group_user_search_name, false);
                    holder.setText(R.id.chat_create_group_user_search_name,spanString);
                }
            }

            // Listener rules match MemberAdapter: type 2 members and the current user are locked,
            // and role "2" also locks leaders "1" and "2".
            if (bean.getType() == 2 || bean.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }

            if (role.equals("2")) {
                if (bean.getLeader().equals("2") || bean.getLeader().equals("1")) {
                    return;
                } else {

                    holder.itemView.setOnClickListener(this);
                }
            } else {
                holder.itemView.setOnClickListener(this);
            }
        }

        /**
         * Returns null for null input, the plain prefix plus text when the text is empty or lacks
         * the keyword, and otherwise colours the first occurrence of the keyword. The index is
         * found in str and shifted by the prefix length: prefix "手机号：" (4 chars), mobile
         * "13800001111" and keyword "0000" give index 3, so the span covers 7 to 11 of the joined
         * string.
         */
        private SpannableString highlightText(String preString, String str) {
            if (str == null) {
                return null;
            }

            int index;
            if (TextUtils.isEmpty(str)) {
                index = -1;
            } else {
                index = str.indexOf(keyword);
            }
            if (index >= 0) {
                String newString = preString + str;
                SpannableString spanString = new SpannableString(newString);
                index += preString.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#26D4D0"));
                spanString.setSpan(colorSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spanString;
            } else {
                return new SpannableString(preString + str);
            }
        }

        /**
         * Same lock checks as onBindItem. A successful add closes the search the same way the
         * close panel does and refreshes the member list so the new checkbox shows there; a
         * removal or a refused add leaves the search open and only turns this row's icon off.
         */
        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            GroupMemberModel member = (GroupMemberModel) getItem(position);
            if (member.getType() == 2 || member.getUser_id().equals(UserProfileManager.getUserId())) {
                return;
            }
            if (role.equals("2")) {
                if (member.getLeader().equals("2") || member.getLeader().equals("1")) {
                    return;
                } else {

                    /** 选中状态 */
                    if (selectedAdapter.toggleSelect(member)) {
                        // Clearing the text triggers the watcher and searchMembers with an empty
                        // keyword, which empties the result list.
                        searchEdit.setText("");
                        keyword = "";
                        viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
                        viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                        KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.rvMangerNumberSearch));
                        ItemAdapter.bindItems(searchRecycler, null);
                        memberAdapter.notifyDataSetChanged();
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                    } else {
                        holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                    }
                    updateCount();

                }
            }else{

                /** 选中状态 */
                if (selectedAdapter.toggleSelect(member)) {
                    searchEdit.setText("");
                    keyword = "";
                    viewHelper.findView(R.id.flShowSearch).setVisibility(View.GONE);
                    viewHelper.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                    KeyboardUtils2.hideKeyboard(getContext(), viewHelper.findView(R.id.rvMangerNumberSearch));
                    ItemAdapter.bindItems(searchRecycler, null);
                    memberAdapter.notifyDataSetChanged();
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
                } else {
                    holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_off);
                }
                updateCount();
            }

        }
    }


    /**
     * Puts the two extras under the keys onCreate reads; role is later compared with equals in
     * every adapter binding, so callers are expected to pass a non-null role.
     */
    public static void start(Context context, String groupId, String role) {
        Intent intent=new Intent(context,ReduceGroupNumberActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("role",role);
        context.startActivity(intent);
    }
}
