/*
 * Banner adapter for the mall home slider: each page shows one slider image, and a tap hands that
 * slider's go-type and URL parameter to MallSkipUtil, with an empty string as the last argument.
 */
package app.mall.banner;

import app.model2.oto.MallhomeModel;
import app.ui.mall.util.MallSkipUtil;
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

public class SliderBannerAdapter extends BannerAdapter<MallhomeModel.SlidersBean, RecyclerView.ViewHolder> {

    /**
     * Constructor context, used for navigation on tap.
     */
    private Context context;

    public SliderBannerAdapter(Context context,List<MallhomeModel.SlidersBean> datas) {
        super(datas);
        this.context = context;
    }

    public class SliderHolder extends RecyclerView.ViewHolder {

        public RImageView image;

        public SliderHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivAdv);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, final MallhomeModel.SlidersBean data, int position, int size) {
        final SliderHolder gridHolder = (SliderHolder) holder;
        // Loaded through the app's auto-caching loader, with a placeholder mipmap.
        ImageLoader.loadImageAutoCache(gridHolder.image, data.getImgUrl(), R.mipmap.bg_home_46_normals);

        gridHolder.image.setOnClickListener(view -> {
            // Unlike the menu icons, which pass their name here, sliders pass an empty string.
            MallSkipUtil.skipTo(context, data.getGoType(), data.getUrlParam(), "");

        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new SliderHolder(BannerUtils.getView(parent, R.layout.item_main_adv));
    }
}
