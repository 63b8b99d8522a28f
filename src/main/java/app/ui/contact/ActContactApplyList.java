/*
 * Shows the list of incoming contact applications on the shared contact screen. The cached apply
 * list is shown first, every row gets the APPLY type, and data is loaded through the
 * friend-applies API call. Each response ends both refresh indicators and rebuilds or extends the
 * rows. On a refresh, the result also replaces the cached copy.
 */
package app.ui.contact;

import android.os.Bundle;

import app.base.ApplicationCacheManager.CacheKey;
import app.model2.ContactApply;

import cn.fenberel.app.R;

import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;

public class ActContactApplyList extends ActContactBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_contact_apply_list);
    }

    @Override
    protected List getCachedData() {
        return (List) cache.load(CacheKey.MY_CONTACT_APPLY);
    }

    @Override
    protected ItemType getListType() {
        return ItemType.APPLY;
    }

    @Override
    void loadData(final boolean refresh) {
        ApiRequests.loadFriendApplies(null, new ApiCallback<List<ContactApply>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<ContactApply> users) {
                vRefresh.finishRefresh();
                vRefresh.finishLoadMore();
                // Passes the refresh flag through, so a refresh replaces the rows and a load-more
                // page is appended (an empty load-more page changes nothing).
                refreshItems(users, refresh);

                if (refresh) {
                    cache.save(CacheKey.MY_CONTACT_APPLY, users);
                }
            }
        });
    }
}
