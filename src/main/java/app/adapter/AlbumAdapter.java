/*
 * Lists the user's albums, and the last row is an action bar rather than an album. The action bar
 * links to all images, album creation, label management and storage capacity. An item with an
 * empty title is the action bar; it gets view type 2 and its own layout, and every titled item is
 * an album row. Both the constructor and replaceItems append that empty item when it is missing.
 * After the user returns from an album's screen, the album is fetched again. Its counts, type and
 * cover are then copied into its row, unless the returning screen reported the album deleted.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.AlbumApi;
import app.api.ApiCallback;
import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.content.ContextClassHolder;
import app.model2.Album;
import app.model2.Album.AlbumItem;
import app.ui.UserCollectionFragment;
import app.ui.album.AlbumAllImagesActivity;
import app.ui.album.AlbumDetailsActivity;
import app.ui.album.AlbumLabelManagerActivity;
import app.ui.album.CloudDiskCapacityActivity;
import app.ui.album.CreateAlbumActivity;
import app.ui.userInfo.EditPersonalityDisplayActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends ClickItemAdapter<AlbumItem> {
    /**
     * The hosting activity. Its page delegate starts the screens whose results are handled in
     * onItemClick.
     */
    private BaseActivity host;
    /**
     * Storage quota supplied by setVolume. Until it is set, the remaining-space label is left
     * alone and newly created albums get no volume fields.
     */
    private Album.Volume volume;
    public AlbumAdapter(Context context, BaseActivity host, List<AlbumItem> itemList) {
        super(R.layout.album_my_list_item,itemList);
        this.host = host;
        // Appends the action-bar entry, so even an empty album list still shows one row.
        ensureTrailingItem();
    }

    public @Override
    void replaceItems(List<AlbumItem> items){
        // The incoming list is copied before the empty action-bar item is appended, so the
        // caller's list is not changed.
        this.items=new ArrayList<>(items);
        ensureTrailingItem();
        notifyDataSetChanged();
    }

    public @Override
    int getItemViewType(int position) {
        final AlbumItem vm = getItem(position);
        // TextUtils.isEmpty treats a null title as empty, so an untitled item also counts as the
        // action bar.
        boolean isAlbum = !TextUtils.isEmpty(vm.title);
        return isAlbum ? 1 : 2;
    }

    public @Override
    void onBindItem(ItemViewHolder holder, int viewType, AlbumItem item){
        // Action-bar row: its four buttons use this adapter as their listener and arrive in
        // onItemClick by view id.
        if(TextUtils.isEmpty(item.title)){
            holder.findView(R.id.album_my_list_item2_all).setOnClickListener(this);
            holder.findView(R.id.album_my_list_item2_create).setOnClickListener(this);
            holder.findView(R.id.album_my_list_item2_tabs).setOnClickListener(this);
            holder.findView(R.id.album_my_list_item2_volume).setOnClickListener(this);
            if(volume != null){
                // Puts a label in front of the human-readable remaining space.
                holder.setText(R.id.album_my_list_item2_surplus_volume, "剩余:"+FormatUtils.formatFileSize(volume.remain_volume));
            }

        } else {//普通相册
            // Falls back to a bundled default cover when the album has no cover URL.
            holder.loadImage(R.id.album_my_list_item_cover, TextUtils.isEmpty(item.cover) ? R.mipmap.album_default_cover : item.cover);
            holder.setText(R.id.album_my_list_item_title, item.title);
            holder.setText(R.id.album_my_list_item_count, item.images_number);

            holder.setText(R.id.album_my_list_item_type, item.album_type_text);
            // Album rows take clicks on the whole row, and those clicks reach the final else
            // branch of onItemClick.
            holder.itemView.setOnClickListener(this);
        }
    }

    // The last entry is always an empty item that renders the album action bar
    private void ensureTrailingItem(){
        // A null list becomes an empty one, which then receives the action-bar item.
        if(items == null) items = new ArrayList<>();
        // The item is appended only when the list is empty or ends in a titled album. A list that
        // already ends in an untitled item is left alone, so repeated calls never stack bars.
        if(items.isEmpty() || !TextUtils.isEmpty(items.get(items.size() - 1).title)){
            items.add(new AlbumItem());
        }
    }

    public @Override
    void onItemClick(View view, ItemViewHolder holder, int position){
        int id = view.getId();
        Context context = view.getContext();
        // Dispatches on the clicked view's id: the four action-bar buttons first, and anything
        // else is an album row.
        if (id == R.id.album_my_list_item2_create) {
            host.getPageDelegate().startIntentRequest(CreateAlbumActivity.newIntent(context), new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent) {
                    // A cancelled creation does nothing. On success, the new album arrives as JSON
                    // in the "album" extra.
                    if(!success) return;
                    AlbumItem album = GsonUtils.fromJson(intent.getStringExtra("album"), AlbumItem.class);
                    // The new album is given the account-wide quota figures before its details
                    // screen opens.
                    if(album != null && volume != null) {
                        album.remain_volume = volume.remain_volume;
                        album.all_volume = volume.all_volume;
                        album.used_volume = volume.used_volume;
                    }
                    AlbumDetailsActivity.buildDetailsIntent(context, true, album).start();
                }
            });
        } else if (id == R.id.album_my_list_item2_all) {//全部图片
            // Each of the three navigation buttons sets UserCollectionFragment.refreshAlbum before
            // starting its screen.
            UserCollectionFragment.refreshAlbum = true;
            AlbumAllImagesActivity.createIntent(context).start();
        } else if (id == R.id.album_my_list_item2_tabs) {//标签管理
            UserCollectionFragment.refreshAlbum = true;
            AlbumLabelManagerActivity.buildIntent(context).start();
        } else if (id == R.id.album_my_list_item2_volume) {
            UserCollectionFragment.refreshAlbum = true;
            CloudDiskCapacityActivity.newIntent(context, volume).start();
        } else {
            AlbumItem item = getItem(position);
            // System albums open the personality display editor instead of the album details
            // screen.
            ContextClassHolder cc = item.isSystemAlubm() ? new ContextClassHolder(context, EditPersonalityDisplayActivity.class) : AlbumDetailsActivity.buildDetailsIntent(context, item);
            host.getPageDelegate().startIntentRequest(cc, new ActivityResultCallback() {
                @Override
                public void onResult(boolean success, Intent intent) {
                    // A null result intent counts as not deleted, so the album is still reloaded.
                    boolean deleted = intent != null && intent.getBooleanExtra("delete_album",false);
                    if(deleted) return;
                    AlbumApi.getAlbumDetail(item.id, null, new ApiCallback<AlbumItem>(context) {
                        @Override
                        public void onResponse(boolean success, String message, AlbumItem data) {
                            // notifyDataSetChanged redraws everything first. updateItem then
                            // copies the fresh fields and notifies the single row.
                            if(success && data != null){
                                notifyDataSetChanged();
                                updateItem(data, position);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies server fields into the row at pos in place; the title is not copied. Nothing happens
     * if pos is past the end or the row now holds a different album id, for example after the list
     * was replaced. Any exception is caught and printed.
     */
    public void updateItem(AlbumItem albumItem,int pos){
        try {
            boolean b = getItems() != null && pos < getItems().size();
            if (!b) return;
            AlbumItem item = getItems().get(pos);
            if (item.id != albumItem.id) return;
                item.all_volume = albumItem.all_volume;
                item.remain_volume = albumItem.remain_volume;
                item.used_volume = albumItem.used_volume;
                item.album_type_text = albumItem.album_type_text;
                item.album_type = albumItem.album_type;
                item.comment_number = albumItem.comment_number;
                item.images_number = albumItem.images_number;
                item.cover = albumItem.cover;
                notifyItemChanged(pos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setVolume(Album.Volume volume) {
        this.volume = volume;
    }
    public @Override
    int getLayoutResId(int viewType){
        // View type 2 (the action bar) uses the second layout, and every other type uses the album
        // row layout.
        return (viewType == 2) ? R.layout.album_my_list_item2 : R.layout.album_my_list_item;
    }
}
