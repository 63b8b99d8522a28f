/*
 * Banner adapter whose pages each show one activity bean's product image; tapping any page opens
 * B2cZeroActivity, whichever bean was tapped.
 */
package app.b2c.banner;

import app.model2.b2c.B2cActivityBean;
import app.ui.b2c.B2cZeroActivity;
import app.util.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class B2cActivityBannerAdapter extends BannerAdapter<B2cActivityBean, RecyclerView.ViewHolder> {

    public B2cActivityBannerAdapter(Context context, List<B2cActivityBean> datas) {
        super(datas);
        mDatas = datas;
    }

    public class ActivityHolder extends RecyclerView.ViewHolder {

        public RImageView image;

        /**
         * Only the image view is kept; the layout comes from b2c_zero_item, inflated in
         * onCreateHolder.
         */
        public ActivityHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.rImageView);

            TextView mTextView = itemView.findViewById(R.id.tvPrice);

        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, B2cActivityBean data, int position, int size) {
        // The cast holds because onCreateHolder builds only ActivityHolder instances.
        final ActivityHolder gridHolder = (ActivityHolder) holder;
            // Loads prodImg through the app's auto-caching loader, with a placeholder mipmap.
            ImageLoader.loadImageAutoCache(gridHolder.image, data.prodImg, R.mipmap.bg_home_46_normals);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the screen from the image view's context; none of the bean's data is
                    // passed along.
                    B2cZeroActivity.start(gridHolder.image.getContext());
                }
            });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(BannerUtils.getView(parent, R.layout.b2c_zero_item));
    }
}
