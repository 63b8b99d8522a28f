/*
 * Binds activity cards where an item whose id is the string "-999" is drawn as a "more" tile
 * instead of a product. Product items show an image, price and name, and open the product detail
 * with the flag "1". The sentinel tile hides the product layout and opens the new-activity list
 * from either its button or the whole row.
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.view.View;

import app.model2.b2c.B2cActivityBean;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.B2cNewActivity;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class ActivityItemAdapter extends BaseRecyclerAdapter<B2cActivityBean> {
    public ActivityItemAdapter() {
        super(R.layout.item_bh_activity);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, B2cActivityBean data) {
        try {
            // Both layouts are toggled on every bind because one recycled holder can show the
            // sentinel and later a product.
            if (data.id.equals("-999")) {//显示更多
                holder.findView(R.id.lyOther).setVisibility(View.GONE);
                holder.findView(R.id.rlMore).setVisibility(View.VISIBLE);
                holder.findView(R.id.tvMore).setOnClickListener(v -> {
                    B2cNewActivity.start(v.getContext());
                });
            } else {
                holder.findView(R.id.lyOther).setVisibility(View.VISIBLE);
                holder.findView(R.id.rlMore).setVisibility(View.GONE);
                holder.loadImage(R.id.ivShoppingBg, data.prodImg);
                holder.setText(R.id.tvShoppingPrice, "¥" + data.productPrice);
                holder.setText(R.id.tvShoppingName, data.prodName);
            }
            // The row click repeats the sentinel test, so the "more" tile and product rows share
            // one listener shape.
            holder.itemView.setOnClickListener(view -> {
                if (data.id.equals("-999")) {//显示更多
                    B2cNewActivity.start(view.getContext());
                }else{
                    openShoppingDetail(view.getContext(), data.id);
                }
            });
        } catch (Exception e) {
        }

    }

    private void openShoppingDetail(Context context, String id) {
        // The string id is converted with Integer.valueOf at tap time.
        B2CShoppingDetailActivity.createIntentByShouTao(context, Integer.valueOf(id),"1").start();
    }
}
