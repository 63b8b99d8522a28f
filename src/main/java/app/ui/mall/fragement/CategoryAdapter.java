/*
 * Renders each category of the store's right-hand list as a titled section that contains its own
 * vertical list of products. Each bind builds a fresh ProductAdapter that holds this adapter, and
 * that link is how product rows reach the owning StoreFragment for the activity, resources and
 * product details.
 */
package app.ui.mall.fragement;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.oto.MyStoreModel;

import cn.fenberel.app.R;

import app.adapter2.ClickItemAdapter;
import app.adapter2.ItemViewHolder;
import app.adapter2.ItemAdapter;

class CategoryAdapter extends ClickItemAdapter<MyStoreModel.CategoryListBean> {

    /**
     * Owning fragment, which ProductAdapter reaches through this field.
     */
    final StoreFragment fragment;

    CategoryAdapter(StoreFragment fragment, int layoutId) {
        super(layoutId);
        this.fragment = fragment;
    }

    @Override
    public void onBindItem(ItemViewHolder baseViewHolder, int i, MyStoreModel.CategoryListBean categoryListBean) {
        baseViewHolder.setText(R.id.tvName, categoryListBean.getName());
        baseViewHolder.findView(R.id.rlTop).setOnClickListener(view -> {
        });
        final RecyclerView recyclerView = (RecyclerView) baseViewHolder.findView(R.id.recyclerViewCategory);
        // Scrolling is switched off here and nested scrolling is switched off below, so the inner
        // list lays out all its products and only the outer right list scrolls.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ProductAdapter(this, R.layout.item_store_right_child));
        ItemAdapter.bindItems(recyclerView, categoryListBean.getProductList());

        baseViewHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, ItemViewHolder baseViewHolder, int i) {

    }
}
