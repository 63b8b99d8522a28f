/*
 * Lets the user pick up to ten friends to share with, starting from a list of chat targets passed
 * in the intent. `start` stores that list under "json", `onCreate` reads it back, wires the views
 * in `initViews`, then calls `loadFriends` to fetch the friend list. When the fetch completes,
 * `populateContacts` turns the passed-in items into preselected entries and marks matching friends
 * through `prepareFriends`. It then sorts the friends and binds both the letter index and the
 * contact list. Taps in the contact list or the search results go through
 * `SelectedAdapter.toggleSelect`, which edits `selectedFriends`, the list the horizontal strip
 * also displays. Confirming posts a `PublicShareEvent` built from that list and closes the screen.
 */
package app.ui.coupon;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.base.BaseActivity;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.component.OkRichTextView;
import app.component.OkTitleBar;
import app.model2.FriendFrom;
import app.model2.FriendModel;
import app.model2.GroupMemberModel;
import app.model2.coupon.PublicShareModel;
import app.model2.event.coupon.PublicShareEvent;
import app.util.CityLetterUtils;
import app.util.FormatUtils;
import app.util.KeyboardUtils2;
import app.util.SideBar;
import app.util.SimpleTextWatcher;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublicShareContactActivity extends BaseActivity {
    private RecyclerView letterList;
    private RecyclerView contactList;
    private RecyclerView selectedList;
    private ContactAdapter contactAdapter;
    private SelectedAdapter selectedAdapter;

    private RecyclerView searchList;                /*搜索后的列表*/
    private SideBar sideBar;
    EditText searchInput;
    OkRichTextView confirmButton;

    /**
     * Sorted friends shown in `contactList`. The letter-scroll lookups use positions in this list,
     * so they only line up while it matches what the adapter shows.
     */
    private List<FriendModel> friends = new ArrayList<>();
    /**
     * Raw server results, appended with `addAll`. `prepareFriends` mutates these objects and
     * returns this same list.
     */
    private List<FriendModel> candidates = new ArrayList<>();
    /**
     * Shared with `SelectedAdapter`, which receives this list in its constructor. Any change here
     * must be followed by a notify call so the strip stays in step. `toggleSelect` caps it at 10.
     */
    private List<FriendModel> selectedFriends = new ArrayList<>();
    /**
     * Filled only from `sharedItems`. It is used solely so `prepareFriends` can mark friends that
     * were already chosen.
     */
    private List<GroupMemberModel> selectedMembers = new ArrayList<>();
    /**
     * Last search text. `highlightText` reads it to place the highlight span, and closing search
     * resets it to empty.
     */
    private String keyword = "";
    private List<String> letters = new ArrayList<>();


    private ItemViewHolder viewHolder;

    /**
     * Null when the intent has no "json" extra; `populateContacts` checks for that before reading
     * it.
     */
    private List<PublicShareModel> sharedItems = new ArrayList<>();  /*传递过来的集合*/

    static {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_manager);
        viewHolder = ItemViewHolder.fromActivity(this);
        // Unchecked cast of the extra that `start` stores as a serializable `List`.
        sharedItems = (List<PublicShareModel>)getIntent().getSerializableExtra("json");
        // `initViews` must run first, because the fetch callback uses `contactList`,
        // `selectedAdapter` and `confirmButton`.
        initViews();
        loadFriends();
    }

    /**
     * Linear scan for the first friend whose first letter matches, ignoring case. Because
     * `friends` is sorted, that friend is where the letter's section starts. No match leaves the
     * scroll position unchanged.
     */
    private void scrollToLetter(String letter){
        for (int i = 0; i < friends.size(); i++) {
            if (letter.equalsIgnoreCase(friends.get(i).getFirstLetter())){
                contactList.scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * The button shows only the number of selected entries, for example "3".
     */
    private void updateCount(){
        confirmButton.setText(String.valueOf(selectedFriends.size()));
    }


    /**
     * Matching uses case-sensitive `indexOf`, checking show name, then mobile, then uid. The
     * `else-if` chain adds each friend at most once. For example, "138" matches a friend with
     * mobile "13800001111" even if the name doesn't contain it. Empty text clears the results and
     * skips the scan.
     */
    protected  void filterContacts(String text){
        keyword = text;
        if (TextUtils.isEmpty(text)){
            ItemAdapter.bindItems(searchList, null);
            return;
        }
        List<FriendModel> results = new ArrayList<>();
        for (FriendModel item : friends){
            if (!TextUtils.isEmpty(item.getShowName()) && item.getShowName().indexOf(text)>=0){
                results.add(item);
            }else if (!TextUtils.isEmpty(item.getMobile())&& item.getMobile().indexOf(text)>=0){
                results.add(item);
            }else if (!TextUtils.isEmpty(item.getUid())&& item.getUid().indexOf(text)>=0){
                results.add(item);
            }
        }
        ItemAdapter.bindItems(searchList, results);
    }

    /*获取好友列表*/
    public void loadFriends() {
        // Paired with `showLoading(null)` at the start of the callback.
        getPageDelegate().showLoading("");
        FriendFrom friendFrom=new FriendFrom();
        // Starting from id 0 with a limit of 999999 asks for the whole friend list in one call
        // rather than page by page.
        friendFrom.lastId = 0;
        friendFrom.limit = 999999;

        ApiRequests.loadFriendModels(friendFrom,new ApiCallback<List<FriendModel>>(this.getContext()) {
             @Override
            public void onResponse(int code, String desc, List<FriendModel> data) {
                 getPageDelegate().showLoading(null);
                 // Non-empty data shows the list and hides the empty view; null or empty data does
                 // the reverse.
                 if (data != null && data.size() > 0){
                     contactList.setVisibility(View.VISIBLE);
                     viewHolder.setGone(R.id.empty_content_view,true);
                     candidates.addAll(data);
                     populateContacts();
                 }else {
                     contactList.setVisibility(View.GONE);
                     viewHolder.setGone(R.id.empty_content_view,false);
                 }
             }
         });
    }

    public void populateContacts() {
        /*获取传递的选中人员和防止重新进行选中*/
        if (sharedItems != null && sharedItems.size() > 0){
            for (int j = 0; j <sharedItems.size() ; j++) {
                GroupMemberModel model = new GroupMemberModel();
                model.setUser_id(sharedItems.get(j).getChatId());
                model.setChatType(sharedItems.get(j).getChatType());
                selectedMembers.add(model);

                FriendModel model1 = new FriendModel();
                model1.setUser_id(sharedItems.get(j).getChatId());
                model1.setChatType(sharedItems.get(j).getChatType());
                model1.setPic(sharedItems.get(j).getChatPic());
                model1.setNickname(sharedItems.get(j).getChatName());
                selectedFriends.add(model1);
            }

            // Many items were appended at once, so the whole strip is refreshed and then scrolled
            // to its last entry.
            selectedAdapter.notifyDataSetChanged();
            selectedList.scrollToPosition(selectedFriends.size()-1);

            updateCount();
            List<FriendModel> newList = new ArrayList<>();
            // `prepareFriends` edits `candidates` in place and returns it, so `newList` refers to
            // the same list object.
            newList = prepareFriends(candidates,selectedMembers);
            // Sorted by `FriendModel`'s own natural ordering.
            Collections.sort(newList);
            friends.addAll(newList);
            // First letters are set after sorting. The section labels and
            // `CityLetterUtils.getFirstLetters` depend on them.
            CityLetterUtils.initFirstLetters(newList);
            // From here `friends` refers to the sorted candidates list itself.
            friends=newList;

        }else {
            List<FriendModel> newList = new ArrayList<>();
            newList = prepareFriends(candidates,null);
            Collections.sort(newList);
            friends.addAll(newList);
            CityLetterUtils.initFirstLetters(newList);
            friends=newList;
        }

        // The letter index is derived from the final `friends` list, so it only contains letters
        // that actually occur.
        letters = CityLetterUtils.getFirstLetters(friends);
        ItemAdapter.bindItems(letterList, letters);
        ItemAdapter.bindItems(contactList, friends);
    }



    public  void initViews(){
        OkTitleBar okTitleBar = (OkTitleBar) viewHolder.findView(R.id.okTitleBar);
        okTitleBar.getCenterView().setText("选择联系人");
        /*点确定*/
        confirmButton = (OkRichTextView) viewHolder.findView(R.id.tvMangerSub);
        // Copies each selected friend into a `PublicShareModel`, taking the name from
        // `getShowName`. The event is posted with code 1 even when nothing is selected, and then
        // the screen finishes.
        confirmButton.setOnClickListener(view ->{

            List<PublicShareModel> list =new ArrayList<>();
            if (selectedFriends!= null && selectedFriends.size() > 0){
                for (int k = 0; k <selectedFriends.size() ; k++) {
                    PublicShareModel model = new PublicShareModel();
                    model.setChatId(selectedFriends.get(k).getUser_id());
                    model.setChatPic(selectedFriends.get(k).getPic());
                    model.setChatName(selectedFriends.get(k).getShowName());
                    model.setChatType(selectedFriends.get(k).getChatType());
                    list.add(model);
                }
            }
            EventBus.getDefault().post(new PublicShareEvent(1,list));
            finish();
        });

        /*控件初始化*/
        selectedList = (RecyclerView) viewHolder.findView(R.id.rvMangerNumber);
        searchInput = (EditText) viewHolder.findView(R.id.rvMangerNumberSearch);
        // Every edit trims the text and refilters, so clearing the field also clears the search
        // results.
        searchInput.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                String text =s.toString().trim();
                filterContacts(text);
            }
        });
        selectedList.setAdapter(selectedAdapter = new SelectedAdapter());
        ((LinearLayoutManager) selectedList.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
        letterList = (RecyclerView) viewHolder.findView(R.id.rvMangerNumberUser);
        contactList = (RecyclerView) viewHolder.findView(R.id.rvMangerNumberList);
        sideBar = (SideBar) viewHolder.findView(R.id.side_bar);
        // Same first-match lookup as `scrollToLetter`, driven by the side bar instead of the
        // letter list.
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int index, String selectStr) {
                for (int i = 0; i < friends.size(); i++) {
                    if (selectStr.equalsIgnoreCase(friends.get(i).getFirstLetter())){
                        contactList.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
        letterList.setAdapter(new SortLetterAdapter());
        contactList.setAdapter(contactAdapter = new ContactAdapter());

        searchList = (RecyclerView) viewHolder.findView(R.id.rvSearchMangerNumberList);
        searchList.setAdapter(new SearchResultAdapter());

        // Opens the search panel and hides the right-hand panel. Returning false lets the
        // `EditText` still handle the touch, so focus and the cursor behave normally.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewHolder.findView(R.id.flShowSearch).setVisibility(View.VISIBLE);
                viewHolder.findView(R.id.flShowRight).setVisibility(View.GONE);
                return false;
            }
        });
        // Setting empty text triggers the watcher, which clears the search results. The contact
        // list is then refreshed so it reflects any selections made while searching.
        viewHolder.findView(R.id.flShowSearch).setOnClickListener(view -> {
            searchInput.setText("");
            keyword = "";
            contactAdapter.notifyDataSetChanged();
            viewHolder.findView(R.id.flShowSearch).setVisibility(View.GONE);
            viewHolder.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
            KeyboardUtils2.hideKeyboard(getContext(), viewHolder.findView(R.id.rvMangerNumberSearch));
        });
    }


    /**
     * The list is cast to `Serializable`, so it must be a serializable implementation such as
     * `ArrayList`.
     */
    public static void start(Context fromContext, List<PublicShareModel> list){
        Intent intent = new Intent(fromContext,PublicShareContactActivity.class);
        intent.putExtra("json", (Serializable) list);
        fromContext.startActivity(intent);
    }


    private class SearchResultAdapter extends ClickItemAdapter<FriendModel>{

        SearchResultAdapter(){
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.setGone(R.id.chat_create_group_user_item_label, true);
            // Type 2 is set by `prepareFriends` for friends already in the passed-in list, so they
            // always show as checked.
            if (item.getType() == 2) {
                holder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.checkbox_on);
            } else {
                holder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }
            holder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getPic(), R.mipmap.dft_head);
            // An empty hint means only the name is prefixed, so the highlight offset equals the
            // match index.
            holder.setText(R.id.chat_create_group_user_item_name, highlightText("", item.getShowName()));
            holder.setGone(R.id.chat_create_group_user_search_name, true);
            // Mobile takes precedence; the uid line appears only when there is no mobile number.
            if(!FormatUtils.isEmpty(item.getMobile())) {
                SpannableString  string = highlightText("手机号：", item.getMobile());
                holder.setGone(R.id.chat_create_group_user_search_name,false);
                holder.setText(R.id.chat_create_group_user_search_name,string);
            }else if (!FormatUtils.isEmpty(item.getUid())){
                SpannableString  string =  highlightText("包红号：", item.getUid());
                holder.setGone(R.id.chat_create_group_user_search_name,false);
                holder.setText(R.id.chat_create_group_user_search_name,string);
            }
            // The current user's own row gets no click listener.
            if (!item.getUser_id().equals(UserProfileManager.getUserId())) {
                holder.itemView.setOnClickListener(this);
            }
        }



        /**
         * Returns null for a null name. For example, hint "手机号：" (4 chars), name "13800001111" and
         * keyword "0000" give `indexOf` 3, shifted to 7, so characters 7 to 11 are colored. An
         * empty keyword matches at 0 with a zero-length span. No match returns the bare name,
         * dropping the hint.
         */
        private SpannableString highlightText(String hint, String name) {
            if (name == null) {
                return null;
            }
            int idx;
            if (TextUtils.isEmpty(name)) {
                idx = -1;
            } else {
                idx = name.indexOf(keyword);
            }

            if (idx >= 0) {
                String str = hint + name;
                idx += hint.length();
                SpannableString string = new SpannableString(str);
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#26D4D0")), idx, idx + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return string;
            } else {
                return new SpannableString(name);
            }
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            FriendModel item = getItem(position);
            if (!item.getUser_id().equals(UserProfileManager.getUserId())){
                if (selectedAdapter.toggleSelect(item)){
                    searchInput.setText("");
                    keyword = "";
                    viewHolder.findView(R.id.flShowSearch).setVisibility(View.GONE);
                    viewHolder.findView(R.id.flShowRight).setVisibility(View.VISIBLE);
                    KeyboardUtils2.hideKeyboard(getContext(), viewHolder.findView(R.id.rvMangerNumberSearch));
                    ItemAdapter.bindItems(searchList, null);
                    contactAdapter.notifyDataSetChanged();
                    holder.loadImage(R.id.chat_create_group_user_item_check,  R.mipmap.checkbox_on);

                }else {
                    holder.loadImage(R.id.chat_create_group_user_item_check,  R.mipmap.checkbox_off);
                }
                updateCount();
            }
        }
    }


    private class SortLetterAdapter extends ClickItemAdapter<String>{

        SortLetterAdapter(){
            super(R.layout.item_choose_sort);
        }

        @Override
        public void onBindItem(ItemViewHolder viewHolder, int position, String item) {
            viewHolder.setText(R.id.tvChooseSort, item);
            viewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
            // Indexes into `letters`, which is bound to this adapter in `populateContacts`.
            scrollToLetter(letters.get(position));
        }
    }


    /*好友列表*/
    private class ContactAdapter extends ClickItemAdapter<FriendModel>{

        ContactAdapter(){
            super(R.layout.chat_act_create_group_chat_user_item);
        }

        @Override
        public void onBindItem(ItemViewHolder viewHolder, int position, FriendModel item) {
            /*好友条目*/
            if (position > 0 && getItem(position - 1).getFriend_first_char().equals(item.getFriend_first_char())) {
                viewHolder.setGone(R.id.chat_create_group_user_item_label, true);
            } else {
                viewHolder.setGone(R.id.chat_create_group_user_item_label, false);
                viewHolder.setText(R.id.chat_create_group_user_item_label, item.getFriend_first_char());
            }
            // Preselected friends get a distinct icon instead of a checkbox. A tap on them still
            // goes through `toggleSelect`.
            if (item.getType() == 2) {
                viewHolder.loadImage(R.id.chat_create_group_user_item_check, R.mipmap.group_incon_choose);
            } else {
                viewHolder.loadImage(R.id.chat_create_group_user_item_check, selectedFriends.contains(item) ? R.mipmap.checkbox_on : R.mipmap.checkbox_off);
            }
            viewHolder.loadImageWithPlaceholder(R.id.chat_create_group_user_item_head, item.getPic(), R.mipmap.dft_head);
            viewHolder.setText(R.id.chat_create_group_user_item_name, item.getShowName());
            viewHolder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder viewHolder, int position) {
            FriendModel item = getItem(position);
            // Uses `toggleSelect`'s result to set the checkbox: true means the friend was just
            // added.
            if (selectedAdapter.toggleSelect(item)){
                viewHolder.loadImage(R.id.chat_create_group_user_item_check,  R.mipmap.checkbox_on);
            }else {
                viewHolder.loadImage(R.id.chat_create_group_user_item_check,  R.mipmap.checkbox_off);
            }
            updateCount();
        }
    }


    private class SelectedAdapter extends ItemAdapter<FriendModel>{


        SelectedAdapter(){
            // Hands over `selectedFriends` itself, so the activity and this adapter share one
            // list.
            super(R.layout.item_public_share_more_iv, selectedFriends);
        }


        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.loadImageWithPlaceholder(R.id.chat_single_user_head_item_img, item.getPic(), R.mipmap.dft_head);
        }

        /**
         * Looks the model up by `equals`. If found, it is removed and the method returns false.
         * Otherwise, at 10 entries it shows a toast and returns false without adding. Below that,
         * it appends, notifies one insert at the new last index, and scrolls there. With 10
         * selected, an 11th tap returns false, so the caller shows the box unchecked.
         */
        public boolean toggleSelect(FriendModel model){
            int index = selectedFriends.indexOf(model);
            if (index >= 0){
                selectedFriends.remove(index);
                super.notifyItemRemoved(index);
                return false;
            }else {
                if (selectedFriends.size() == 10) {
                    getPageDelegate().showToast("一次最多可增加10人");
                    return false;
                }
                selectedFriends.add(selectedFriends.size(), model);
                super.notifyItemRangeInserted(selectedFriends.size() - 1, 1);
                selectedList.scrollToPosition(selectedFriends.size()-1);
                return true;
            }
        }
    }


    /**
     * 处理不在群好友中的数据
     */
    public List<FriendModel> prepareFriends(List<FriendModel> friendList, List<GroupMemberModel> memberList) {
        // Sets each friend's pinyin name from the note when present, otherwise from the nickname.
        // Any friend whose user id equals a member's gets that member's chat type and type 2. Each
        // friend is compared with every member, and the input list is changed in place.
        for (int i = 0; i < friendList.size(); i++) {
            if (!FormatUtils.isEmpty(friendList.get(i).getNote())) {
                friendList.get(i).setPinyinName(friendList.get(i).getNote());
            } else {
                friendList.get(i).setPinyinName(friendList.get(i).getNickname());
            }

            if (memberList != null && memberList.size() > 0) {
                for (int j = 0; j < memberList.size(); j++) {
                    if (friendList.get(i).getUser_id().equals(memberList.get(j).getUser_id())) {
                        friendList.get(i).setChatType(memberList.get(j).getChatType());
                        friendList.get(i).setType(2);
                    }
                }
            }
        }
        // Returns the same list object that was passed in.
        return friendList;
    }

}
