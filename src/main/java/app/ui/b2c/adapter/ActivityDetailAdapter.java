/*
 * Binds activity product rows with an image, a name, the current price prefixed with "¥", and a
 * struck-through original price when one exists. Tapping a row opens the shopping detail screen
 * for the product id with the flag "1". All binding runs inside a try block whose exceptions are
 * discarded, so a failing row can stay partly bound.
 */
package app.ui.b2c.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import app.model2.b2c.NewActivityNexBean;
import app.ui.b2c.B2CShoppingDetailActivity;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class ActivityDetailAdapter extends BaseRecyclerAdapter<NewActivityNexBean> {

    public ActivityDetailAdapter() {
        super(R.layout.item_bh_activity_detail);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, NewActivityNexBean data) {
        try {
            holder.loadImageWithPlaceholder(R.id.ivShoppingPic, data.prodImg, 0);
            holder.setText(R.id.tvShoppingName, data.prodName);
            holder.setText(R.id.tvShoppingPrice, "¥" +data.productPrice);
            // Both branches set visibility because rows are recycled; without the GONE branch, a
            // row that once showed an original price would keep showing it. Example:
            // productPriceOri "99" shows "￥99" struck through, while null or "" hides the view.
            if (!TextUtils.isEmpty(data.productPriceOri)){
                holder.findView(R.id.tvShoppingOrginPrice).setVisibility(View.VISIBLE);
                String content = "￥" + data.productPriceOri;
                // The span runs from 0 to the full length, so the "￥" prefix is struck through
                // too.
                SpannableString spannableString1 = new SpannableString(content);
                //显示删除线
                spannableString1.setSpan(new StrikethroughSpan(), 0, content.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvShoppingOrginPrice, spannableString1);
            }else{
                holder.findView(R.id.tvShoppingOrginPrice).setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(view -> {
                openShoppingDetail(view.getContext(), data.productId);
            });
        } catch (Exception e) {
        }

    }

    private void openShoppingDetail(Context context, String id) {
        // The id string is parsed with Integer.valueOf only when the row is tapped, which happens
        // outside the bind's try block.
        B2CShoppingDetailActivity.createIntentByShouTao(context, Integer.valueOf(id),"1").start();
    }
}
