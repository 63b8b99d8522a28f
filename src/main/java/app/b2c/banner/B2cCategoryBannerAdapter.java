/*
 * Banner adapter in which each page holds a nested RecyclerView of category entries taken from a
 * B2cMainCatagoryModel. Every bind creates a fresh inner adapter for that page's entry list.
 * Tapping an entry opens either the full category screen or a detail screen for that category.
 */
package app.b2c.banner;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.model2.b2c.B2cCatagoryModel;
import app.model2.b2c.B2cMainCatagoryModel;
import app.ui.b2c.b2cCategory.B2cCategoryActivity;
import app.ui.b2c.b2cCategory.B2cCategoryDetailActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.fenberel.app.R;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class B2cCategoryBannerAdapter extends BannerAdapter<B2cMainCatagoryModel, RecyclerView.ViewHolder> {

    public B2cCategoryBannerAdapter(Context context, List<B2cMainCatagoryModel> datas) {
        super(datas);
        mDatas = datas;
    }

    public class CategoryEntryHolder extends RecyclerView.ViewHolder {

        public RecyclerView entryList;

        public CategoryEntryHolder(@NonNull View itemView) {
            super(itemView);
            entryList = itemView.findViewById(R.id.uc_entry_list);
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, B2cMainCatagoryModel data, int position, int size) {
        final CategoryEntryHolder gridHolder = (CategoryEntryHolder) holder;
        // A new inner adapter replaces whatever the recycled holder showed before, so pages never
        // share row state.
        gridHolder.entryList.setAdapter(new CategoryItemAdapter(data.getUserCenterEntryList()));
        // With nested scrolling off, scrolling is left to the enclosing view instead of the inner
        // list.
        gridHolder.entryList.setNestedScrollingEnabled(false);

    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new CategoryEntryHolder(BannerUtils.getView(parent, R.layout.item_meue_list));
    }

    /**
     * Inner, non-static adapter for one page's entries; each row shows a name and an icon with a
     * placeholder, and the whole row view is the click target.
     */
    class CategoryItemAdapter extends ClickItemAdapter<B2cCatagoryModel> {

        public CategoryItemAdapter(List<B2cCatagoryModel> items) {
            super(R.layout.item_meun, items);
        }

        @Override
        public void onBindItem(ItemViewHolder holder, int position, B2cCatagoryModel item) {
            holder.setText(R.id.item_uc_entry_name, item.getCatName());
            holder.loadImageWithPlaceholder(R.id.item_uc_entry_icon, item.getCatIcon(), R.mipmap.bg_home_47_normal);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public void onItemClick(View v, ItemViewHolder holder, int position) {
            // getId must be non-null here, because equals is called on it.
            B2cCatagoryModel item = getItem(position);
            // "-1" stands for the entry that opens the full category list
            if(item.getId().equals("-1")){
                B2cCategoryActivity.start(v.getContext());
            }else {
                // The category id is passed as both the third and the fourth argument, along with
                // the category name.
                B2cCategoryDetailActivity.start(v.getContext(),item.getCatName(),item.getId(),item.getId());

            }
        }
    }
}
