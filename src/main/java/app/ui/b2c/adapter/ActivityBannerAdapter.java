/*
 * Feeds a banner carousel where each item supplies its own image source and click action through
 * the nested BannerItem interface. onCreateHolder makes one image page per slot. onBindView loads
 * the item's image and routes taps through onItemClick. By default onItemClick calls the item's
 * onClick with the Context kept from construction, and a subclass can override it to change what a
 * tap does.
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.util.ImageLoader;

import java.util.List;

public class ActivityBannerAdapter<E extends ActivityBannerAdapter.BannerItem> extends BannerAdapter<E, RecyclerView.ViewHolder> {
    /**
     * Handed to every item's onClick; the adapter keeps it for as long as the adapter lives.
     */
    private Context context;

    public interface BannerItem {
        /**
         * Typed as Object so any source the image loader accepts can be passed through unchanged.
         */
        Object getImageRes();

        void onClick(Context context);
    }

    public ActivityBannerAdapter(Context context) {
        // Starts the banner with a null item list.
        this(context, null);
    }

    public ActivityBannerAdapter(Context context, List<E> items) {
        super(items);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(BannerUtils.getView(parent, R.layout.item_b2c_main_adv));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, E data, int position, int size) {
        BannerViewHolder holder1 = (BannerViewHolder) holder;
        // The mipmap argument is passed on every bind, whatever the item returns.
        ImageLoader.loadImageAutoCache(holder1.image, data.getImageRes(), R.mipmap.bg_home_46_normals);

        // The listener captures this bind's position and size, and the next bind of the holder
        // replaces it with fresh values.
        holder1.image.setOnClickListener(view -> {
            onItemClick(holder, data, position, size);
        });
    }

    protected void onItemClick(RecyclerView.ViewHolder holder, E data, int position, int size) {
        data.onClick(context);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivAdv);
        }
    }
}
