/*
 * Banner adapter that shows a product's images, one per page. Tapping a page opens the photo
 * preview with the whole image list and the tapped page's position.
 */
package app.mall.banner;

import app.model2.oto.MallShoppingDetailModel;
import app.ui.mall.store.StorePotoPreviewActivity;
import app.util.ImageLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;
import com.ruffian.library.widget.RImageView;

import java.util.List;

public class ProductPhotoAdapter extends BannerAdapter<MallShoppingDetailModel.ProductInfoBean.ProdImgsBean, RecyclerView.ViewHolder> {

    /**
     * The same list given to the superclass, kept so the preview screen receives every image and
     * not just the bound one.
     */
    private List<MallShoppingDetailModel.ProductInfoBean.ProdImgsBean> images;
    private Context context;

    public ProductPhotoAdapter(Context context,List<MallShoppingDetailModel.ProductInfoBean.ProdImgsBean> datas) {
        super(datas);
        this.images = datas;
        this.context = context;
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {

        public RImageView image;

        public PhotoHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivAdv);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MallShoppingDetailModel.ProductInfoBean.ProdImgsBean data, int position, int size) {
        final PhotoHolder gridHolder = (PhotoHolder) holder;
        // Each page loads its image URL through the auto-caching loader, with a placeholder.
        ImageLoader.loadImageAutoCache(gridHolder.image, data.getUrl(), R.mipmap.bg_home_46_normals);
        gridHolder.image.setOnClickListener(view -> {
            // Opens the preview with a fixed "2", the full list, null and the page position as a
            // string, started from the stored constructor context.
            StorePotoPreviewActivity.start(context, "2", images, null, String.valueOf(position));
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(BannerUtils.getView(parent, R.layout.item_shopping_detail));
    }
}
