/*
 * Shows a secret-friend contact list for the "sid" passed in the Intent and keeps a strip of sort
 * letters beside it that jumps the main list to a section. loadData pages contacts from the
 * server, using the last loaded item's indexId as the cursor for load-more. It merges the
 * contacts' first letters into sortLabels and passes the contacts to refreshItems.
 * SortLabelAdapter's click then scans displayItems for a LABEL row whose value matches the tapped
 * letter.
 */
package app.ui.contact;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.util.CityLetterUtils;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ActContactSecretList extends ActContactBase {
    private RecyclerView numberList;
    private List<String> sortLabels = new ArrayList<>();
    private List<ListItem2> entries = new ArrayList<>();

    String sid;

    @Override
    protected ItemType getListType() {
        return ItemType.SECRET_FRIEND;
    }

    @Override
    protected void onSearchClick() {
        ContactSearchActivity.newIntent(getContext(), 1, items).start();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sid must be read here, before onStart runs refreshIfStale, because every ContactForm
        // built in loadData is keyed by it.
        sid = getIntent().getStringExtra("sid");
        setContentView(R.layout.act_contact_secret_list);
        setContentView(R.layout.act_contact_list);

        numberList = (RecyclerView) findViewById(R.id.rvNumberUser);
        final SortLabelAdapter sortLabelAdapter=new SortLabelAdapter();
        numberList.setAdapter(sortLabelAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshIfStale();
    }

    @Override
    void loadData(final boolean refresh) {
        if (refresh) {
            // Only a full refresh stamps lastLoadTime, so a load-more does not reset the staleness
            // clock.
            lastLoadTime = System.currentTimeMillis();
        }
        ContactForm form = new ContactForm().secret(sid);
        // A load-more with items already loaded sends the last item's indexId as lastId. A refresh
        // or an empty list sends no cursor and asks for the first page.
        if (!refresh && !items.isEmpty()) {
            form.lastId = ((ContactUser) items.get(items.size() - 1)).indexId;
        }
        ApiRequests.loadContactFriends(form, new ApiCallback<List<ContactUser>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<ContactUser> contacts) {
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                if (contacts != null) {
                    if (contacts.size() > 0) {
                        List<String> letters = CityLetterUtils.getFirstLetters(contacts);
                        // A load-more keeps the existing letters and appends only new ones in
                        // arrival order. For example, [A, C] plus [C, D] becomes [A, C, D]. A
                        // refresh replaces the labels outright.
                        if (!refresh) {
                            List<String> merged = new ArrayList<>(sortLabels);
                            for (String letter : letters) {
                                if (!merged.contains(letter)) {
                                    merged.add(letter);
                                }
                            }
                            letters = merged;
                        }
                        sortLabels = letters;
                        ItemAdapter.bindItems(numberList, sortLabels);
                    }
                }
                // This runs even for null or empty responses, so refreshItems still sees the
                // result after the labels are left untouched.
                refreshItems(contacts, refresh);
            }
        });
    }

    private class SortLabelAdapter extends ClickItemAdapter<String> {
        SortLabelAdapter() {
            super(R.layout.item_choose_sort_contact);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, String item) {
            holder.setText(R.id.tvChooseSort, item);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int pos) {
            // The letter at pos is compared case-insensitively with each LABEL entry's value, and
            // the list scrolls to the first match. With no match, nothing scrolls.
            entries = displayItems;
            for(int i=0;i<entries.size();i++){
                if(entries.get(i).type==ItemType.LABEL&&
                        sortLabels.get(pos).equalsIgnoreCase(String.valueOf(entries.get(i).value))){
                    vList.scrollToPosition(i);
                    break;
                }
            }
        }
    }
}
