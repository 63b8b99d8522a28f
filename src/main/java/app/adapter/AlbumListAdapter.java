/*
 * Binds album rows whose cover and click behavior depend on a privacy flag given at construction
 * and on each item's numeric `album_type`. When the flag is set, every row is openable. Otherwise
 * types 1 and 3 (3 only for friends) open the album details, while types 2, 3 (non-friends) and 4
 * show a privacy overlay whose tap opens an `AlbumAnswerDialog`.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.dialog.AlbumAnswerDialog;
import app.model2.Album;
import app.ui.album.AlbumDetailsActivity;

import cn.fenberel.app.R;

import java.util.List;

public class AlbumListAdapter extends ClickItemAdapter<Album.AlbumItem> {

    /**
     * Fixed for the adapter's lifetime; when true, every row is bound as openable regardless of
     * `album_type`.
     */
    private boolean privacyVisible;

    public AlbumListAdapter(List<Album.AlbumItem> list, boolean privacyVisible) {
        super(R.layout.item_other_album, list);
        this.privacyVisible = privacyVisible;
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position, Album.AlbumItem item) {
        holder.setText(R.id.tvPhotoTitle, item.title);
        holder.setText(R.id.tvPhotoVisit, item.getAlbumContent());
        // Rows are recycled, so both listeners are cleared first; otherwise a row rebound with a
        // different type would keep the previous binding's handler.
        holder.findView(R.id.rlPhotoPrivacyLook).setOnClickListener(null);
        holder.itemView.setOnClickListener(null);
        if (privacyVisible) {
            holder.setGone(R.id.rlPhotoPrivacyLook, true);
            holder.setGone(R.id.rlPhotoPrivacy, false);
            holder.setGone(R.id.lyPhotoPrivacy, false);
            // A cover that is null or empty falls back to the default icon resource, passed as a
            // resource id instead of a URL.
            holder.loadImage(R.id.ivPhotoCover, !TextUtils.isEmpty(item.cover) ? item.cover : R.mipmap.dft_icon);
            holder.itemView.setOnClickListener(this);
        } else {
            // Locked types hide the two privacy containers and show the privacy-look overlay. Any
            // `album_type` other than 1 to 4 matches no branch, so it leaves the three
            // visibilities as the recycled view had them, with both listeners cleared.
            if (item.album_type == 4) {
                holder.setGone(R.id.rlPhotoPrivacy, true);
                holder.setGone(R.id.lyPhotoPrivacy, true);
                holder.setGone(R.id.rlPhotoPrivacyLook, false);
                holder.loadImageWithPlaceholder(R.id.ivPhotoCover, item.cover, R.mipmap.dft_icon);
                // For type 4 only the overlay is tappable, and its dialog uses mode 1; the row
                // itself stays without a click handler.
                holder.findView(R.id.rlPhotoPrivacyLook).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlbumAnswerDialog(holder.findView(R.id.rlPhotoPrivacyLook).getContext(), 1, item).show();
                    }
                });
            } else if (item.album_type == 3) {
                if (item.isFriend()) {
                    holder.setGone(R.id.rlPhotoPrivacyLook, true);
                    holder.setGone(R.id.rlPhotoPrivacy, false);
                    holder.setGone(R.id.lyPhotoPrivacy, false);
                    holder.loadImage(R.id.ivPhotoCover, !TextUtils.isEmpty(item.cover) ? item.cover : R.mipmap.dft_icon);
                    holder.itemView.setOnClickListener(this);
                } else {
                    holder.loadImageWithPlaceholder(R.id.ivPhotoCover, item.cover, R.mipmap.dft_icon);
                    holder.setGone(R.id.rlPhotoPrivacy, true);
                    holder.setGone(R.id.lyPhotoPrivacy, true);
                    holder.setGone(R.id.rlPhotoPrivacyLook, false);
                    // Non-friends on type 3 get the whole row as the tap target, and the dialog
                    // uses mode 2, the same as type 2.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            new AlbumAnswerDialog(holder.findView(R.id.rlPhotoPrivacyLook).getContext(),
                                    2, item).show();
                        }
                    });
                }
            } else if (item.album_type == 2) {
                holder.loadImageWithPlaceholder(R.id.ivPhotoCover, item.cover, R.mipmap.dft_icon);
                holder.setGone(R.id.rlPhotoPrivacy, true);
                holder.setGone(R.id.lyPhotoPrivacy, true);
                holder.setGone(R.id.rlPhotoPrivacyLook, false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AlbumAnswerDialog(holder.findView(R.id.rlPhotoPrivacyLook).getContext(), 2, item).show();
                    }
                });
            } else if (item.album_type == 1) {
                holder.setGone(R.id.rlPhotoPrivacyLook, true);
                holder.setGone(R.id.rlPhotoPrivacy, false);
                holder.setGone(R.id.lyPhotoPrivacy, false);
                holder.loadImage(R.id.ivPhotoCover, !TextUtils.isEmpty(item.cover) ? item.cover : R.mipmap.dft_icon);
                holder.itemView.setOnClickListener(this);
            }
        }
    }

    /**
     * Only rows bound with `this` as their click listener reach here, so it opens the details
     * screen only for unlocked rows, passing false as the third argument.
     */
    @Override
    public void onItemClick(View v, ItemViewHolder holder, int position) {
        AlbumDetailsActivity.buildDetailsIntent(v.getContext(), getItem(position),false).start();
    }
}
