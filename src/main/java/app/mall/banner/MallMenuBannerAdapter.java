/*
 * Banner adapter in which each page is a nested RecyclerView of menu icons from a MallMenuModel.
 * Tapping an icon hands its go-type, URL parameter and name to MallSkipUtil, which picks the
 * destination.
 */
package app.mall.banner;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.oto.MallMenuModel;
import app.model2.oto.MallhomeModel;
import app.ui.mall.util.MallSkipUtil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MallMenuBannerAdapter extends BannerAdapter<MallMenuModel, RecyclerView.ViewHolder> {

    /**
     * Kept from the constructor and used by the inner adapter for navigation, instead of the
     * clicked view's context.
     */
    private Context context;

    public MallMenuBannerAdapter(Context context,List<MallMenuModel> datas) {
        super(datas);
        this.mDatas = datas;
        this.context = context;
    }

    public class MenuEntryHolder extends RecyclerView.ViewHolder {

        public RecyclerView entryList;

        public MenuEntryHolder(@NonNull View itemView) {
            super(itemView);
            entryList = itemView.findViewById(R.id.uc_entry_list);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, MallMenuModel data, int position, int size) {
        MenuEntryHolder gridHolder = (MenuEntryHolder) holder;
        // Rebuilt on every bind so a recycled page shows only this model's icons; nested scrolling
        // is turned off so the enclosing view does the scrolling.
        gridHolder.entryList.setAdapter(new MenuItemAdapter(data.getUserCenterEntryList()));
        gridHolder.entryList.setNestedScrollingEnabled(false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MenuEntryHolder(BannerUtils.getView(parent, R.layout.item_meue_list));
    }

    /**
     * Non-static so it can reach the outer context; rows bind the icon's name and image URL and
     * make the whole row clickable.
     */
    class MenuItemAdapter extends ClickItemAdapter<MallhomeModel.IconsBean> {

        public MenuItemAdapter(List<MallhomeModel.IconsBean> items) {
            super(R.layout.item_meun, items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, MallhomeModel.IconsBean item) {
            holder.setText(R.id.item_uc_entry_name, item.getName());
            holder.loadImageWithPlaceholder(R.id.item_uc_entry_icon, item.getImgUrl(), R.mipmap.bg_home_47_normal);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View view, ItemViewHolder holder, int position) {
            MallhomeModel.IconsBean item = getItem(position);
            // Navigation uses the stored constructor context, so that context must still be usable
            // when the icon is tapped.
            MallSkipUtil.skipTo(context, item.getGoType(), item.getUrlParam(), item.getName());

        }
    }
}
