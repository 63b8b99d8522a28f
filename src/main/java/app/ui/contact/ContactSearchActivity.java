/*
 * Searches contacts by keyword and opens a chat or a friend page from a result. When newIntent is
 * given a contact list, the search runs locally in a background task over a copy of that list.
 * With no list, the search goes to the server with the stored friendType. Results are shown
 * through SearchAdapter, which highlights the keyword. Its note source also switches on whether
 * the shared contacts list is empty.
 */
package app.ui.contact;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.adapter.SearchHighlightAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.content.ContextClassHolder;
import app.model2.ContactForm;
import app.model2.ContactUser;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.util.DefaultAvatarUtil;
import app.util.FriendRouter;

import butterknife.OnClick;

import cn.fenberel.app.R;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchActivity extends ActContactSearch {

    private int friendType;
    private SearchAdapter searchAdapter;
    private AsyncTask searchTask;

    /**
     * This list is static, so the list given to newIntent reaches the new activity without going
     * through the Intent. Its emptiness selects local or server search and the note field shown.
     * onDestroy empties it.
     */
    static final List<ContactUser> contacts = new ArrayList<>();

    public static ContextClassHolder newIntent(Context context, int friendType, List<ContactUser> all) {
        ContextClassHolder holder = new ContextClassHolder(context, ContactSearchActivity.class);
        holder.putExtra("friend-type", friendType);
        // The list is cleared before copying, so a null argument leaves it empty and makes the
        // next search go to the server.
        contacts.clear();
        if (all != null) {
            contacts.addAll(all);
        }
        return holder;
    }

    @OnClick(R.id.contacts_search_cancel)
    void click_contacts_search_cancel() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // friendType falls back to 0 when the extra is missing.
        friendType = getIntent().getIntExtra("friend-type", 0);
        searchAdapter = new SearchAdapter(null);
        vList.setAdapter(searchAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any in-flight local search is cancelled with interruption allowed. The task's own
        // snapshot means the clear below does not affect its loop.
        if (searchTask != null) {
            searchTask.cancel(true);
        }
        contacts.clear();
    }

    @Override
    protected void requestUsers(ContactForm form, ApiCallback<List<ContactUser>> callback) {
        // friendType is applied to the form for the server path. The keyword is given to the
        // adapter so both paths highlight the same text.
        form.friendType(friendType);
        searchAdapter.setKeyword(keyword);

        // Same emptiness test as SearchAdapter.getNickname, so results and note source always agree.
        if (contacts.isEmpty()) {
            ApiRequests.searchFriend(form, callback);
            return;
        }

        // The task's result goes to the same callback the server path would use, so the base class
        // handles both the same way.
        searchTask = new SearchTask(callback).execute();
    }

    @Override
    protected ItemAdapter<ContactUser> createAdapter(List<ContactUser> contacts) {
        // The passed list is ignored, and the single SearchAdapter from onCreate is always
        // returned.
        return searchAdapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_contact_search2;
    }

    private class SearchTask extends AsyncTask<Void, Void, List<ContactUser>> {

        private ApiCallback<List<ContactUser>> callback;
        /**
         * The snapshot is taken when the task is constructed on the calling thread, so
         * doInBackground never iterates the static list while onDestroy clears it.
         */
        private final List<ContactUser> items = new ArrayList<>(contacts);

        public SearchTask(ApiCallback<List<ContactUser>> callback) {
            this.callback = callback;
        }

        @Override
        protected List<ContactUser> doInBackground(Void[] params) {
            List<ContactUser> result = new ArrayList<>();
            // An empty or null keyword gives an empty result rather than every contact.
            if (TextUtils.isEmpty(keyword)) {
                return result;
            }

            // Fields are tried in order: name, note, phone, then uid. A contact is added at most
            // once, at its first match. The match is case-sensitive with indexOf, so keyword "138"
            // matches phone "13800" when the name and note do not contain it.
            for (ContactUser item : items) {
                try {
                    if (item.name != null && item.name.indexOf(keyword) >= 0) {
                        result.add(item);
                    } else if (item.config().note != null && item.config().note.indexOf(keyword) >= 0) {
                        result.add(item);
                    } else if (item.phone != null && item.phone.indexOf(keyword) >= 0) {
                        result.add(item);
                    } else if (item.uid != null && item.uid.indexOf(keyword) >= 0) {
                        result.add(item);
                    }

                } catch (Exception e) {
                    // A failing contact is logged and skipped, and the loop goes on with the rest.
                    Log.e("ContactSearchActivity", "查询失败", e);
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ContactUser> result) {
            if (this.callback != null) {
                // Local results are reported as code 200 with a null message. A null callback
                // drops the result.
                this.callback.onResponse(200, null, result);
            }
        }
    }

    private class SearchAdapter extends SearchHighlightAdapter<ContactUser> {

        SearchAdapter(List<ContactUser> items) {
            super(R.layout.item_contact_user2, items);
        }

        @Override
        protected String getPrimaryText(ContactUser item) {
            return item.name;
        }

        @Override
        protected String getNickname(ContactUser item) {
            // This matches the branch in requestUsers. Server results carry contactQueryNote, and
            // local contacts use their config note.
            if (contacts.isEmpty()) {
                return item.contactQueryNote;
            } else {
                return item.config().note;
            }
        }

        @Override
        protected String getPhone(ContactUser item) {
            return item.phone;
        }

        @Override
        protected String getRedPacketNo(ContactUser item) {
            return item.uid;
        }

        @Override
        protected void setFirstLine(ItemViewHolder holder, CharSequence text) {
            holder.setText(R.id.item_contact_user2_text1, text);
        }

        @Override
        protected void setSecondLine(ItemViewHolder holder, CharSequence text) {
            holder.setText(R.id.item_contact_user2_text2, text);
        }

        @Override
        protected void setHintVisible(ItemViewHolder holder, boolean visible) {
            holder.setGone(R.id.item_contact_user2_text2, visible);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, ContactUser item) {
            holder.loadImageWithPlaceholder(R.id.item_contact_user2_head, item.head, DefaultAvatarUtil.defaultAvatarRes(item));
        }

        @Override
        protected void bindExtra(ItemViewHolder holder, int position, ContactUser item) {
            // btn0 opens a private chat with this contact. A tap on the rest of the row opens the
            // friend page.
            holder.setOnClick(R.id.item_contact_user2_btn0, v -> PrivateChatDelegate.buildChatIntent(getPage(), item.id()).start());
        }

        @Override
        protected void onItemClick(View view, ItemViewHolder holder, ContactUser item) {
            FriendRouter.openFriendPage(getPage(), item.id());
        }
    }
}
