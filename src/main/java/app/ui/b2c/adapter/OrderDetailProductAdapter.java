/*
 * Binds the products of one order on the detail screen: image with a placeholder, name, optional
 * SKU text, formatted sell price, quantity, and a horizontal strip of service names. Tapping a
 * product opens its detail page by orderProductId. Unlike the activity adapters, nothing here
 * catches exceptions.
 */
package app.ui.b2c.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.OrderProductInfo;
import app.model2.b2c.ProductService;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class OrderDetailProductAdapter extends BaseRecyclerAdapter<OrderProductInfo> {
    public OrderDetailProductAdapter() {
        super(R.layout.b2c_order_detail_product_item);
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final OrderProductInfo data) {
        holder.loadImageWithPlaceholder(R.id.b2c_order_detail_product_item_img, data.orderProductImg, R.mipmap.dft_icon);
        holder.setText(R.id.b2c_order_detail_product_item_name, data.orderProductName);
        holder.setTextOrHide(R.id.b2c_order_detail_product_item_specs, data.orderProductSkuName);
        //商品价格
        holder.setText(R.id.b2c_order_detail_product_item_price, FormatUtils.formatPrice(data.orderProductSellPrice));
        //商品数量
        holder.setText(R.id.b2c_order_detail_product_item_num, String.valueOf(data.orderProductNum));
        RecyclerView serviceList = holder.findView(R.id.b2c_order_detail_product_service_list);
        // The cast relies on the layout giving this list a LinearLayoutManager. Orientation is
        // forced to horizontal on every bind.
        LinearLayoutManager lm = (LinearLayoutManager) serviceList.getLayoutManager();
        lm.setOrientation(RecyclerView.HORIZONTAL);
        // A fresh anonymous adapter per bind shows prodServices. Each service row's item view is
        // itself the TextView, so the name is set straight on it.
        serviceList.setAdapter(new BaseRecyclerAdapter<ProductService>(R.layout.b2c_order_list_pager_service_item, data.prodServices) {
            @Override
            public void onBindItem(ViewHolder holder, int position, ProductService data) {
                ((TextView) holder.itemView).setText(data.name);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            B2CShoppingDetailActivity.createIntentById(v.getContext(), data.orderProductId).start();
        });
    }
}
