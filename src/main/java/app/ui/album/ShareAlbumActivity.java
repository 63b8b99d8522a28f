/*
 * Lets the user share one album image with a friend. start puts the image as JSON in the
 * "image_item" extra, onCreate decodes it, and initViews builds a pageable friend list.
 * loadFriends asks for a page, and showFriends merges it into the shared friends list, replacing
 * it on refresh and appending on load-more. Tapping a friend opens a ShareAlbumDialog with the
 * image and that friend.
 */
package app.ui.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemAdapter;
import app.adapter2.ItemViewHolder;
import app.base.ApplicationCacheManager;
import app.base.BaseActivity;
import app.component.PullRefreshLayout;
import app.component.SimpleRefreshLoadMoreListener;
import app.content.ContextClassHolder;
import app.dialog.ShareAlbumDialog;
import app.model2.Album;
import app.model2.FriendFrom;
import app.model2.FriendModel;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.GsonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareAlbumActivity extends BaseActivity {
    private Album.ImageItem imageItem;


    private RecyclerView shareList;
    private PullRefreshLayout refreshLayout;

    final List<FriendModel> friends = new ArrayList<>();


    public ShareAlbumActivity() {
        ApplicationCacheManager.getInstance();
    }

    private void initViews(){
        refreshLayout =  findViewById(R.id.shareRefresh);
        refreshLayout.configure(false,true,true,true);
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
        shareList =  findViewById(R.id.shareList);
        RelativeLayout mNoDateGravityLayout = findViewById(R.id.rlNodate);
        TextView mTvText = findViewById(R.id.tvNodate);
        // Passing no data as a refresh empties the list and binds it before the first request
        // answers.
        showFriends(null, true);
        loadFriends(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_album);
        // Any decoding exception is swallowed, which leaves imageItem null for the dialogs opened
        // later.
        try {
            imageItem = GsonUtils.fromJson(getIntent().getStringExtra("image_item"), Album.ImageItem.class);
        } catch (Exception ignored) {

        }


        initViews();
    }

    public static void start(Context context, Album.ImageItem imageItem) {
        ActivityIntent intent = new ContextClassHolder(context, ShareAlbumActivity.class);
        intent.putString("image_item", GsonUtils.toJson(imageItem));
        context.startActivity(intent);
    }
    void loadFriends(boolean r) {
        FriendFrom f = null;
        // A cursor form is sent only for load-more on a non-empty list; for example, if the last
        // friend's id is 42, lastId becomes 42, while a refresh or an empty list sends a null
        // form.
        if (!r && !friends.isEmpty()) {
            f = new FriendFrom();
            f.lastId = Integer.valueOf(friends.get(friends.size() - 1).getId());
        }
        ApiRequests api = null;
        api.loadFriendModels(f, new ApiCallback<List<FriendModel>>(getContext()) {
            @Override
            public void onResponse(int code, String message, List<FriendModel> data) {
                // Both indicators stop on every response, before the data is merged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showFriends(data, r);
            }
        });
    }

    void showFriends(List<FriendModel> ld, boolean r) {
        // A refresh clears even when the new page is null or empty, so an empty answer empties the
        // list; a load-more with nothing new returns without rebinding.
        if (r) {
            friends.clear();
        } else if (ld == null || ld.isEmpty()) {
            return;
        }
        if (ld != null) {
            friends.addAll(ld);
        }
        // When bindItems returns true nothing more is done; otherwise a new FriendAdapter is
        // installed over the same friends list, which later calls keep changing.
        if (ItemAdapter.bindItems(shareList, friends)) {
            return;
        }
        shareList.setAdapter(new FriendAdapter(friends));
    }

    /**
     * An inner class, so item clicks can read the activity's imageItem.
     */
    class FriendAdapter extends ClickItemAdapter<FriendModel> {

        public FriendAdapter(List<FriendModel> items) {
            super(items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, FriendModel item) {
            holder.itemView.setOnClickListener(this);
            // The Object cast picks the loadImage overload that takes an Object.
            holder.loadImage(R.id.item_contact_head, (Object) item.getPic());
            holder.setText(R.id.item_contact_name, item.getNickname());
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            ShareAlbumDialog dialog = new ShareAlbumDialog(view.getContext(), imageItem, getItem(position));
            dialog.show();
        }

        @Override
        public int getLayoutResId(int viewType) {
            return R.layout.item_friend;
        }
    }
}
