/*
 * Friend list screen. The FRIEND type gives its rows the search and navigation entries, badge
 * counts come from a JSON NoticeSum extra, and paging uses a lastId cursor taken from the last
 * loaded user. A letter index is shown in a second RecyclerView and a side bar, and picking a
 * letter in either scrolls the main list to the first LABEL row whose text matches, ignoring case.
 * onStart reloads when the last refresh is over a second old or the list was marked stale.
 */
package app.ui.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.ApplicationCacheManager.CacheKey;
import app.content.ContextClassHolder;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.model2.NoticeSum;
import app.util.CityLetterUtils;
import app.util.SideBar;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;

/**
 * 联系人-我的朋友
 */
public class ActContactList extends ActContactBase {
    /**
     * Distinct first letters shown in the index list, kept in step with loaded pages by loadData.
     */
    private List<String> letters = new ArrayList<>();
    private List<ListItem2> sortedItems = new ArrayList<>();
    private SideBar sideBar;
    private RecyclerView numberList;

    @Override
    protected List getCachedData() {
        return (List) cache.load(CacheKey.MY_CONTACT);
    }

    @Override
    protected ItemType getListType() {
        return ItemType.FRIEND;
    }

    @Override
    protected void onSearchClick() {
        // The search page receives the raw friend objects loaded so far, not the display rows.
        ContactSearchActivity.newIntent(getContext(), 0, items).start();

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The JSON comes from createIntent. The counts are set on the shared static rows, so they
        // persist beyond this instance.
        NoticeSum notice = GsonUtils.fromJson(getIntent().getStringExtra("json"), NoticeSum.class);
        if (notice != null) {
            NEW_FRIENDS_ITEM.setCount(notice.countApply);
            SECRET_FRIENDS_ITEM.setCount(notice.private_news);
        }

        setContentView(R.layout.act_contact_list);

        numberList = findViewById(R.id.rvNumberUser);
        numberList.setAdapter(new LetterAdapter());

        sideBar = findViewById(R.id.side_bar);
        sideBar.setOnStrSelectCallBack(new SideBar.OnStrSelectCallBack() {
            @Override
            public void onStrSelect(int index, String selectStr) {
                // sortedItems becomes the same list as displayItems, and the scan returns at the
                // first matching header from the top.
                sortedItems = displayItems;
                for (int i = 0; i < sortedItems.size(); i++) {
                    if (displayItems.get(i).type == ItemType.LABEL) {
                        if (selectStr.equalsIgnoreCase(String.valueOf(sortedItems.get(i).value))) {
                            //滑动到选中的位置
                            vList.scrollToPosition(i);
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        refreshIfStale();
    }

    /**
     * Serialises the notice under "json" for onCreate to read back.
     */
    public static ContextClassHolder createIntent(Context context, NoticeSum notice) {
        String json = GsonUtils.toJson(notice);
        ContextClassHolder intent = new ContextClassHolder(context, ActContactList.class);
        intent.putExtra("json", json);
        return intent;
    }

    /**
     * A refresh stamps lastLoadTime for refreshIfStale. Load-more with rows present sends a form
     * whose lastId is the last friend's indexId; otherwise the form stays null. Example: if the
     * last friend has indexId 42, form.lastId is 42.
     */
    @Override
    void loadData(final boolean refresh) {
        if (refresh) {
            lastLoadTime = System.currentTimeMillis();
        }

        ContactForm form = null;
        if (!refresh && !items.isEmpty()) {
            form = new ContactForm();
            form.lastId = ((ContactUser) items.get(items.size() - 1)).indexId;
        }

        ApiRequests.loadContactFriends(form, new ApiCallback<List<ContactUser>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<ContactUser> users) {
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();

                // A refresh rebuilds the letter index from its page; a load-more page adds its
                // new letters. An empty result leaves it unchanged.
                if (users != null && users.size() > 0) {
                    List<String> pageLetters = CityLetterUtils.getFirstLetters(users);
                    // Existing letters stay first and new ones are appended. Example: existing [A,
                    // C] and page [B, C] give [B] after removeAll, then [A, C, B].
                    if (!refresh) {
                        pageLetters.removeAll(letters);
                        pageLetters.addAll(0, letters);
                    }
                    letters = pageLetters;
                    ItemAdapter.bindItems(numberList, letters);
                }
                refreshItems(users, refresh);

                if (refresh) {
                    cache.save(CacheKey.MY_CONTACT, users);
                }
            }
        });
    }


    /**
     * Each letter row uses the adapter as listener. A tap looks up that position's letter and
     * scrolls to the first matching header, as the side bar does.
     */
    private class LetterAdapter extends ClickItemAdapter<String> {
        LetterAdapter() {
            super(R.layout.item_choose_sort_contact);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.setText(R.id.tvChooseSort, item);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            sortedItems = displayItems;
            for (int i = 0; i < sortedItems.size(); i++) {
                if (displayItems.get(i).type == ItemType.LABEL) {
                    if (letters.get(position).equalsIgnoreCase(String.valueOf(sortedItems.get(i).value))) {
                        //滑动到选中的位置
                        vList.scrollToPosition(i);
                        return;
                    }
                }
            }
        }
    }
}
