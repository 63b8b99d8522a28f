/*
 * Base screen showing an order's store name and goods list, collapsed to two goods with a toggle
 * to show the rest. onContentReady creates the adapter and hides the toggle; subclasses call
 * bindOrder once they have an order, which decides whether the toggle is needed and hands the
 * product list to the adapter. The expanded flag is shared by the toggle handler, which flips it,
 * and the adapter's getItemCount, which reads it.
 */
package app.ui.mall.order;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.model2.oto.MallOrder;
import app.util.CollectionUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

public class OrderCommGoodsBaseActivity extends BaseActivity {

    protected ViewHolder rootHolder;
    @BindView(R.id.order_comm_goods_list)
    RecyclerView goodsListView;
    private boolean expanded;
    protected GoodsAdapter goodsAdapter;

    /**
     * The label and arrow are set from the old state, so they describe what the next tap will do:
     * from collapsed, the text switches to the collapse label with an up arrow, then expanded
     * becomes true and all goods are listed.
     */
    @OnClick(R.id.order_comm_goods_show_more)

    void click_order_comm_goods_show_more(View view) {
        TextView show = (TextView) view;
        show.setText(expanded ? "展开更多" : "收起更多");
        show.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, expanded ? R.mipmap.icon_combo_down : R.mipmap.icon_combo_up, 0);
        expanded = !expanded;
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        rootHolder = ViewHolder.fromActivity(this);
        goodsListView.setAdapter(goodsAdapter = new GoodsAdapter());
        // Stays hidden until bindOrder finds more than two goods.
        rootHolder.setGone(R.id.order_comm_goods_show_more, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The toggle appears only with three or more products; a null order clears the store name and
     * empties the list.
     */
    protected void bindOrder(MallOrder order) {
        rootHolder.setGone(R.id.order_comm_goods_show_more,
                order == null || CollectionUtils.isEmpty(order.productList) || order.productList.size() <= 2
        );
        rootHolder.setText(R.id.order_comm_goods_store_name,
                order == null ? "" : order.shopInfo.name
        );
        BaseRecyclerAdapter.updateItems(goodsListView, order == null ? null : order.productList);
    }

    protected class GoodsAdapter extends BaseRecyclerAdapter<MallOrder.Goods> {

       public GoodsAdapter() {
           super(R.layout.order_comm_goods_layout_item);
       }

        // While collapsed, at most two goods are shown
        @Override
        public int getItemCount() {
            int count = super.getItemCount();
            // For example, 5 goods collapsed show 2, while 1 good shows 1 either way.
            if (!expanded && count >= 2) {
                count = 2;
            }
            return count;
        }

        @Override
        public void onBindItem(ViewHolder holder, int position, MallOrder.Goods item) {
            holder.loadImage(R.id.ivShoppingPic, item.orderGoodsImg);
            holder.setText(R.id.tvItemSubShoppingName, item.orderGoodsName);
            holder.setText(R.id.tvItemSubShoppingPrice, item.orderGoodsSellPrice);
            // The original price gets a currency sign and, below, a strike-through; setFlags
            // replaces all of the paint's other flags with that one.
            holder.setText(R.id.tvItemSubShoppingPriceOrigin, "￥" + item.orderGoodsOriginPrice);
            TextView priceOrgin = (TextView) holder.findView(R.id.tvItemSubShoppingPriceOrigin);
            priceOrgin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            holder.setText(R.id.tvItemSubShoppingTag, item.orderGoodsSkuName);
            holder.setText(R.id.tvItemSubShoppingNumber, "x" + item.orderGoodsNum);

        }
    }

}
