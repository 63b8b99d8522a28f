/*
 * Binds activity product rows whose button area depends on the item's status string. "1" shows
 * tvSure, which opens the product detail. "2" shows tvCancer, which opens a share dialog. "3" and
 * "5" show a plain tvCancer1 label and hide the stock. "4" shows tvCancer1, which pops a notice
 * dialog. Stock text appears for other statuses when present, and the whole row opens the product
 * detail with the flag "2".
 */
package app.ui.b2c.adapter;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.dialog.CouponOpenVipDialog;
import app.model2.b2c.B2cZeroBean;
import app.ui.b2c.B2CShoppingDetailActivity;
import app.ui.b2c.dialog.ActivityShareDialog;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class ZeroActivityDetailAdapter extends BaseRecyclerAdapter<B2cZeroBean.ActivityBean.ListBean> {

    public ZeroActivityDetailAdapter() {
        super(R.layout.item_zero_activity_detail);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, B2cZeroBean.ActivityBean.ListBean data) {
        // A null item returns early and leaves the recycled row as it was.
        if (data == null) return;
        holder.loadImage(R.id.b2c_item_product2_img, data.getProdImg());
        holder.setText(R.id.b2c_item_product2_title, data.getProdName());
        holder.setText(R.id.b2c_item_product2_sale_price, data.getProductPrice());

        // getStatus must be non-null, since equals is called on it. Statuses "3" and "5" skip this
        // block, and their branch below hides the stock explicitly.
        if (!data.getStatus().equals("3") && !data.getStatus().equals("5")) {
            if (!TextUtils.isEmpty(data.getProductFictitiousStock())) {
                holder.findView(R.id.tvShoppingStock).setVisibility(View.VISIBLE);
                // Example: stock "12" shows "剩余12件".
                holder.setText(R.id.tvShoppingStock, "剩余" + data.getProductFictitiousStock() + "件");
            } else {
                holder.findView(R.id.tvShoppingStock).setVisibility(View.GONE);
            }
        }
        // Each status branch sets the visibility of all three button views because rows are
        // recycled across statuses. A status outside "1" to "5" sets none of them, keeping the
        // previous row's state.
        if (data.getStatus().equals("1")) {
            holder.findView(R.id.tvSure).setVisibility(View.VISIBLE);
            holder.findView(R.id.tvSure).setOnClickListener(v -> {
                // The product id is parsed with Integer.valueOf only when tvSure is tapped.
                B2CShoppingDetailActivity.createIntentByShouTao(holder.findView(R.id.tvSure).getContext(), Integer.valueOf(data.getProductId()),"2").start();
            });
            holder.findView(R.id.tvCancer).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer1).setVisibility(View.GONE);
            holder.setText(R.id.tvSure, data.getStatusString());
        } else if (data.getStatus().equals("2")) {
            holder.findView(R.id.tvSure).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer).setVisibility(View.VISIBLE);
            holder.findView(R.id.tvCancer).setOnClickListener(v -> {
                // The cast requires the view's context to be a BaseActivity.
                new ActivityShareDialog((BaseActivity) holder.findView(R.id.tvCancer).getContext()).show();
            });
            holder.findView(R.id.tvCancer1).setVisibility(View.GONE);
            holder.setText(R.id.tvCancer, data.getStatusString());
        } else if (data.getStatus().equals("3") || data.getStatus().equals("5")) {
            holder.findView(R.id.tvSure).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer).setVisibility(View.GONE);
            holder.findView(R.id.tvShoppingStock).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvCancer1, data.getStatusString());
        } else if (data.getStatus().equals("4")) {//本期活动邀请已达上限~，再接再厉，明日再来哦~
            holder.findView(R.id.tvSure).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer).setVisibility(View.GONE);
            holder.findView(R.id.tvCancer1).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvCancer1, data.getStatusString());
            /**
             * 弹框显示：“本期活动邀请已达上限~，再接再厉，明日再来哦~ ”
             */
            holder.findView(R.id.tvCancer1).setOnClickListener(v -> {
                new CouponOpenVipDialog(holder.findView(R.id.tvCancer1).getContext(), "本期活动邀请已达上限~，再接再厉，明日再来哦~ ", "提示", "取消",
                        "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                    @Override
                    public void onChoice(int button) {
                    }
                }).show();
            });
        }
        // The whole row opens the product detail whatever the status, parsing the product id at
        // tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                B2CShoppingDetailActivity.createIntentByShouTao(v.getContext(), Integer.valueOf(data.getProductId()), "2").start();
            }
        });
    }
}
