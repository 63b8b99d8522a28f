/*
 * Binds each product row of a list: image, name, sale price, VIP price, and a struck-through
 * original price prefixed with the yuan sign. The VIP price block is hidden unless that price is
 * present and is not the literal "0.00", and the add button is hidden on every row. Tapping the
 * row opens the product detail page for that item.
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import app.model2.b2c.ProductBaseInfo;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter<ProductBaseInfo> {

    public ProductAdapter(List<ProductBaseInfo> items) {
        super(R.layout.mian_product, items);
    }

    @Override
    public void onBindItem(ViewHolder viewHolder, final int position, final ProductBaseInfo data) {
        // An item with no original price is still bound, but its original price text is left empty.
        if (data == null)
            return;
        boolean noOriginPrice = false;
        // An original price that is null, or empty as FormatUtils.isEmpty judges it, is bound as
        // an empty string rather than a bare "￥".
        if (data.originalPrice == null || FormatUtils.isEmpty(data.originalPrice) || data.originalPrice == "") {
            noOriginPrice = true;
        }
        viewHolder.loadImage(R.id.b2c_item_product_img, data.prodImg);
        viewHolder.setText(R.id.b2c_item_product_title, data.prodName);
        viewHolder.setText(R.id.b2c_item_product_sale_price, data.sellingPrice);
        viewHolder.setText(R.id.b2c_item_product_vip_price, data.vipSellingPrice);
        String orginPrice = noOriginPrice ? "" : "￥" + data.originalPrice;
        TextView orginPriceText = (TextView) viewHolder.findView(R.id.b2c_item_product_sale_origin_price);
        orginPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orginPriceText.setText(orginPrice);

        // This is an exact string match, so "0.00" hides the VIP block but "0" or "0.0" would
        // still show it.
        if (!TextUtils.isEmpty(data.vipSellingPrice)) {
            if (data.vipSellingPrice.equals("0.00")) {
                viewHolder.setGone(R.id.b2c_item_product_vip_price_layout, true);
            } else {
                viewHolder.setGone(R.id.b2c_item_product_vip_price_layout, false);
            }
        } else {
            viewHolder.setGone(R.id.b2c_item_product_vip_price_layout, true);
        }

        viewHolder.setGone(R.id.b2c_item_product_add_btn,true);

        final Context context = viewHolder.itemView.getContext();
        // A tap anywhere on the row opens the detail page for this row's own data.
        viewHolder.itemView.setOnClickListener(v -> B2CShoppingDetailActivity.createIntent(context, data).start());

        viewHolder.setOnClickListener(R.id.b2c_item_product_add_btn, v -> {
            B2CShoppingDetailActivity.createIntent(context, data, true, "0").start();
        });
    }
}
