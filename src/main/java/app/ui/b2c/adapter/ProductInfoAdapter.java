/*
 * Binds product cards with an image container whose aspect ratio comes from the item, a name, a
 * sale price, a VIP price, and a struck-through original price. The VIP price appears only when it
 * is non-empty and not "0.00". Row taps open the product detail. The add button is hidden on every
 * bind but still gets a listener that opens the detail with the extra arguments true and "0".
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import app.component.OkRatioLayout;
import app.model2.b2c.ProductBaseInfo;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class ProductInfoAdapter extends BaseRecyclerAdapter<ProductBaseInfo> {

    public ProductInfoAdapter() {
        super(R.layout.item_b2c_two_rv);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, ProductBaseInfo data) {
        // Items with a null originalPrice, or one that is empty per FormatUtils, are still bound,
        // but their original price text is left empty.
        if (data == null) return;
        boolean noOriginPrice = data.originalPrice == null || FormatUtils.isEmpty(data.originalPrice);
                holder.loadImage(R.id.b2c_item_product2_img, data.prodImg);
        holder.setText(R.id.b2c_item_product2_title, data.prodName);
        holder.setText(R.id.b2c_item_product2_sale_price, data.sellingPrice);
        holder.setText(R.id.b2c_item_product2_vip_price, data.vipSellingPrice);
        // Example: "12.50" shows the VIP layout, while "0.00", "" or null hide it. Only the exact
        // text "0.00" counts as zero, so "0" would still show.
        if (!TextUtils.isEmpty(data.vipSellingPrice)){
            if (data.vipSellingPrice.equals("0.00") ){
                holder.setGone(R.id.b2c_item_product2_vip_price_layout, true);
            }else{
                holder.setGone(R.id.b2c_item_product2_vip_price_layout, false);
            }
        }else{
            holder.setGone(R.id.b2c_item_product2_vip_price_layout, true);
        }

        // Hidden unconditionally, whatever the item holds.
        holder.setGone(R.id.b2c_item_product2_add_btn, true);

        // Example: originalPrice "59.00" gives "￥59.00"; a missing price gives "" so the recycled
        // text view is cleared.
        String content = noOriginPrice ? "" : "￥" + data.originalPrice;

        //显示删除线
        TextView text = holder.findView(R.id.b2c_item_product_sale_origin_price);
        // setFlags replaces all of the paint's flags with the strikethrough flag alone, rather
        // than adding it to the existing ones.
        text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        text.setText(content);
        // The context is read once at bind time and captured by both click listeners below.
        Context context= holder.itemView.getContext();
        holder.itemView.setOnClickListener(view -> {
            gotoDetail(context, data);

        });
        holder.setOnClickListener(R.id.b2c_item_product2_add_btn, view -> {
            B2CShoppingDetailActivity.createIntent(context,data,true,"0").start();
        });
        OkRatioLayout iv = holder.findView(R.id.b2c_item_product2_img_ratio);
        // The ratio is set on every bind, because recycled containers would otherwise keep the
        // previous item's ratio.
        iv.setRatio(data.getImageRatio(0.952f));
    }

    private void gotoDetail(Context context, ProductBaseInfo data) {
        B2CShoppingDetailActivity.createIntent(context, data).start();
    }
}
