/*
 * Shows friends in a pull-to-refresh list and opens ShareAlbumDialog2 with the URL from the intent
 * and a tapped friend. initViews binds an empty list, then calls loadFriends(true);
 * pull-to-refresh and load-more call loadFriends again, whose callback passes each page to
 * updateList, which keeps all loaded friends in friends. A finished share closes the activity.
 */
package app.ui.chat;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.dialog.ShareAlbumDialog2;
import app.model2.FriendFrom;
import app.model2.FriendModel;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareQRCodeActivity extends BaseActivity {

    private String url;
    private PullRefreshLayout refreshLayout;
    private RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_qr_code);

       url= getIntent().getStringExtra("url");
        initViews();
    }

    private void initViews() {

        refreshLayout = (PullRefreshLayout) findViewById(R.id.shareRefresh);
        refreshLayout.configure(false,true,true, true);

        refreshLayout.setCallback(new SimpleRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadFriends(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadFriends(true);
            }
        });

        listView = (RecyclerView) findViewById(R.id.shareList);
        RelativeLayout emptyLayout = (RelativeLayout) findViewById(R.id.rlNodate);
        TextView emptyText = (TextView) findViewById(R.id.tvNodate);

        // Binds an empty list first so the list has an adapter before any page arrives.
        updateList(null, true);

        loadFriends(true);
    }

    /**
     * Stores url under the key onCreate reads back.
     */
    public static void start(Context createGroupActivity, String url) {
        ActivityIntent starter = new ContextClassHolder(createGroupActivity, ShareQRCodeActivity.class);
        starter.putString("url", url);
        createGroupActivity.startActivity(starter);
    }

    void loadFriends(final boolean refresh) {
        FriendFrom friendFrom = null;
        // A refresh or an empty list asks for the first page with no cursor; otherwise last_id is
        // the id of the last loaded friend, so a list ending with id 42 sends last_id 42.
        if (refresh || friends.isEmpty()) {
            friendFrom = null;
        } else {
            friendFrom = new FriendFrom();
            friendFrom.last_id = Integer.valueOf(((FriendModel) friends.get(friends.size() - 1)).getId());
        }
        ApiRequests requests = null;

        requests.loadFriendModels(friendFrom, new ApiCallback<List<FriendModel>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<FriendModel> response) {
                // Both finish calls run whichever gesture started the load, so either spinner
                // ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                updateList(response, refresh);
            }
        });
    }

    /**
     * Raw list of FriendModel items used by loadFriends and updateList and passed to the adapter.
     */
    final List friends = new ArrayList();

    void updateList(List<FriendModel> response, boolean refresh) {
        // A refresh clears the list even when the reply is null; a load-more reply that is null or
        // empty returns early and leaves the list as it is.
        if (refresh) {
            // 刷新时，清空列表
            friends.clear();
        } else if (response == null || response.isEmpty()) {
            return;
        }
        if (response != null) {
            friends.addAll(response);
        }

        // A new FriendAdapter over friends is set only when bindItems returns false.
        if (ItemAdapter.bindItems(listView, friends)) return;

        FriendAdapter adapter = new FriendAdapter(friends);
        listView.setAdapter(adapter);
    }

    class FriendAdapter extends ClickItemAdapter<FriendModel> {

        public FriendAdapter(List<FriendModel> items) {
            super(items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.itemView.setOnClickListener(this);
            holder.loadImage(R.id.item_contact_head, item.getPic());
            holder.setText(R.id.item_contact_name, item.getNickname());

        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            ShareAlbumDialog2 albumDialog = new ShareAlbumDialog2(view.getContext(), url, getItem(position), new ShareAlbumDialog2.OnShareAlbumListener() {
                @Override
                public void onShared() {
                    // The activity closes once the dialog reports a share.
                    finish();
                }
            });
            albumDialog.show();
        }

        @Override
        public int getLayoutResId(int position) {
            return R.layout.item_friend;
        }

    }
}
