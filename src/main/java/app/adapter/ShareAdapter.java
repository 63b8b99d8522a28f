/*
 * Supplies rows for a list of share targets, each showing a title and an icon, from the caller's
 * list of ShareDataModel kept by reference. Rows are inflated once and reused through a holder
 * kept in the view's tag. The icon comes from the item's icon string when it is non-empty,
 * otherwise from its local resource id, and both are loaded through Glide with disk caching turned
 * off.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model2.ShareDataModel;

import cn.fenberel.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private List<ShareDataModel> items;
    private Context context;

    public ShareAdapter(Context context, List<ShareDataModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must identify rows by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder shareViewHolder;
        if (convertView == null) {
            // A null root means the row layout's own layout_ attributes are not resolved against
            // the list when inflated.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share, null);
            shareViewHolder = new ShareViewHolder();
            shareViewHolder.wechatLayout = (LinearLayout) convertView.findViewById(R.id.dialog_wechat_ll);
            shareViewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_share_iv);
            shareViewHolder.titleView = (TextView) convertView.findViewById(R.id.item_share_tv);
            convertView.setTag(shareViewHolder);
        } else {
            shareViewHolder = (ShareViewHolder) convertView.getTag();
        }
        // The title is set on every bind so a recycled row always shows the current item's text.
        shareViewHolder.titleView.setText(items.get(position).getTitle());

        // An empty or null icon string falls back to getResId, so an item with icon "" loads its
        // bundled drawable instead.
        if (!TextUtils.isEmpty(items.get(position).getIcon())) {
            // Passing 0 to placeholder, fallback and error means no drawable is shown while
            // loading or on failure, and DiskCacheStrategy.NONE stores nothing on disk, so every
            // bind loads again from the source.
            Glide.with(context).load(items.get(position).getIcon()).placeholder(0).fallback(0).error(0).diskCacheStrategy(DiskCacheStrategy.NONE).into(shareViewHolder.iconView);
        } else {
            Glide.with(context).load(items.get(position).getResId()).placeholder(0).fallback(0).error(0).diskCacheStrategy(DiskCacheStrategy.NONE).into(shareViewHolder.iconView);
        }
        return convertView;
    }

    /**
     * Holds the row views found at inflation so rebinding skips findViewById.
     */
    private static class ShareViewHolder {
        private LinearLayout wechatLayout;
        private ImageView iconView;
        private TextView titleView;
    }
}
