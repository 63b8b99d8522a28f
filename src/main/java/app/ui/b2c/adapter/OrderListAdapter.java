/*
 * Binds order list rows from OrderItem entries, showing the first product of each order, the
 * totals, and six action buttons whose visibility comes from the order's flags. All buttons share
 * one listener that dispatches on view id. Delete removes the item locally; logistics and customer
 * service open other flows; confirm receipt and the two result listeners call refreshList; pay
 * asks MallApi.canOrder and hands the answer to SubmitOrderCallback. refreshList only works when
 * the host activity implements OrderListPager.RefreshListener.
 */
package app.ui.b2c.adapter;

import app.api.MallApi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.ChatOrderBean;
import app.model2.b2c.OrderList;
import app.model2.b2c.OrderProductInfo;
import app.model2.b2c.ProductService;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.OrderActions;
import app.ui.b2c.order.B2COrderDetailActivity;
import app.ui.b2c.order.OrderListPager;
import app.ui.b2c.order.OrderLogisticsInfoActivity;
import app.ui.b2c.order.OrderRefundDetailActivity;
import app.util.FormatUtils;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<OrderList.OrderItem> {

    /**
     * Set once at construction. Only the literal "92" changes binding, swapping the status layout
     * for the refund layout; null and every other value take the status branch.
     */
    @Nullable
    private String orderType;
    /**
     * Package-visible so SubmitOrderCallback can use it for toasts, dialogs and payment.
     */
    BasePayActivity host;

    public OrderListAdapter(BasePayActivity host, @Nullable String orderType, ArrayList<OrderList.OrderItem> data) {
        super(R.layout.b2c_order_list_pager_item, data);
        this.orderType = orderType;
        this.host = host;
    }

    /**
     * Does nothing when the host lacks the refresh listener, so confirming receipt or returning
     * from detail or refund screens then leaves the list as it is.
     */
    final void refreshList() {
        if ((host instanceof OrderListPager.RefreshListener)) {
            ((OrderListPager.RefreshListener) host).onRefresh();
        }
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, OrderList.OrderItem data) {
        // The row shows only the first product; the others are reached through the detail screen.
        List<OrderProductInfo> productList = data.productList;
        // Each order must carry at least one product, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        OrderProductInfo product = productList.get(0);
        //订单状态
        holder.setText(R.id.b2c_order_list_item_status, data.orderInfo.orderStatusName);
        //退款状态
        holder.setTextOrHide(R.id.b2c_order_list_item_refund_status1, data.orderInfo.refundStatusName);

        //退款
        if ("92".equals(orderType)) {
            // setGone(id, true) hides and false shows, so exactly one of the two layouts is
            // visible after either branch.
            holder.setGone(R.id.b2c_order_list_item_status_layout1, true);
            holder.setGone(R.id.b2c_order_list_item_refund, false);
        } else {
            holder.setGone(R.id.b2c_order_list_item_refund, true);
            holder.setGone(R.id.b2c_order_list_item_status_layout1, false);
        }
        //共优惠了多少元
        holder.setText(R.id.b2c_order_list_item_total_pay_desc, data.orderInfo.payDisc);
        //退款
        holder.setText(R.id.b2c_order_list_item_refund_status2, data.orderInfo.refundStatusName);

        // The product block below is filled from the first product only.
        holder.loadImageWithPlaceholder(R.id.b2c_order_list_item_product_img, product.orderProductImg, R.mipmap.dft_icon);
        holder.setText(R.id.b2c_order_list_item_product_name, product.orderProductName);
        holder.setTextOrHide(R.id.b2c_order_list_item_product_specs, product.orderProductSkuName);
        //商品价格
        holder.setText(R.id.b2c_order_list_item_product_price, FormatUtils.formatPrice(product.orderProductSellPrice));
        //商品数量
        holder.setText(R.id.b2c_order_list_item_product_num, String.valueOf(product.orderProductNum));
        RecyclerView serviceList = holder.findView(R.id.b2c_order_list_item_product_service_list);
        // The cast relies on the layout providing a LinearLayoutManager; the service strip is made
        // horizontal on each bind.
        LinearLayoutManager lm = (LinearLayoutManager) serviceList.getLayoutManager();
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        // A new service adapter per bind, whose item view is the TextView holding each service
        // name.
        serviceList.setAdapter(new BaseRecyclerAdapter<ProductService>(R.layout.b2c_order_list_pager_service_item, product.prodServices) {
            @Override
            public void onBindItem(ViewHolder holder, int position, ProductService data) {
                ((TextView) holder.itemView).setText(data.name);
            }
        });

        //订单总价
        holder.setText(R.id.b2c_order_list_item_total_amount, FormatUtils.formatPrice(data.orderInfo.orderTotalMoney));
        //实付款
        holder.setText(R.id.b2c_order_list_item_total_pay, FormatUtils.formatPrice(data.orderInfo.orderPayMoney));
        holder.itemView.setOnClickListener(v -> {
            // The detail screen gets the host and the order id.
            ActivityIntent intent = B2COrderDetailActivity.buildIntent(host, data.orderInfo.id);
            // The screen is started for a result, and OrderDetailResultListener refreshes the list
            // when it returns.
            host.getPageDelegate().startIntentRequest(intent, new OrderDetailResultListener(this));
        });
        //删除按钮
        holder.setGone(R.id.b2c_order_list_item_btn_del, data.orderInfo.canDelete != 1);
        //物流按钮
        holder.setGone(R.id.b2c_order_list_item_btn_wl, data.orderInfo.canViewDelivery != 1);
        //确认收货按钮
        holder.setGone(R.id.b2c_order_list_item_btn_confirm, data.orderInfo.canFinish != 1);
        //客服按钮
        holder.setGone(R.id.b2c_order_list_item_btn_client, data.orderInfo.isShowCustomerService != 1);
        //退款按钮
        holder.setGone(R.id.b2c_order_list_item_btn_refund, data.orderInfo.refundId <= 0);
        //支付按钮
        holder.setGone(R.id.b2c_order_list_item_btn_pay, data.orderInfo.canPay != 1);
        // One listener is built per bind so it captures this row's data, then it is attached to
        // all six buttons.
        View.OnClickListener listener = v -> {
            int id = v.getId();
            if (id == R.id.b2c_order_list_item_btn_del) {
                // After a delete, the row holding this order is removed from the current items,
                // then the whole list is redrawn without a refetch.
                OrderActions.deleteOrder(host, data.orderInfo.id, () -> {
                    // Removal is by object, so it relies on this same data instance still being in
                    // getItems. notifyDataSetChanged then rebinds every row, and no request
                    // refetches the list.
                    getItems().remove(data);
                    notifyDataSetChanged();
                });
            } else if (id == R.id.b2c_order_list_item_btn_wl) {
                //物流
                OrderLogisticsInfoActivity.newIntent(host, data.orderInfo.id).start();
            } else if (id == R.id.b2c_order_list_item_btn_confirm) {
                //确认收货
                OrderActions.confirmReceipt(host, data.orderInfo.id, () -> refreshList());
            } else if (id == R.id.b2c_order_list_item_btn_client) {
                //联系客服
                ChatOrderBean chatOrderBean = new ChatOrderBean();
                chatOrderBean.setOrderNo(data.orderInfo.orderNo);
                // The chat card uses the first product, matching what the row shows.
                chatOrderBean.setShoppingPic(data.productList.get(0).orderProductImg);
                chatOrderBean.setShoppingName(data.productList.get(0).orderProductName);
                chatOrderBean.setOrderShoppingNumber(String.valueOf(data.productList.get(0).orderProductNum));
                // The pay money is turned into text by plain string concatenation, not by the
                // formatPrice used for the row's own total.
                chatOrderBean.setOrderShoppingPrice("" + data.orderInfo.orderPayMoney);
                chatOrderBean.setOrderTime(data.orderInfo.orderAddtime);
                chatOrderBean.setOrderId(data.orderInfo.id);
                chatOrderBean.setId(String.valueOf(data.productList.get(0).orderProductId));
                OrderActions.sendOrderToChat(host, chatOrderBean);
            } else if (id == R.id.b2c_order_list_item_btn_refund) {
                ActivityIntent intent = OrderRefundDetailActivity.start(host, data.orderInfo.refundId);
                // The refund screen is also started for a result, and RefundResultListener
                // refreshes the list when it returns.
                host.getPageDelegate().startIntentRequest(intent, new RefundResultListener(this));
            } else if (id == R.id.b2c_order_list_item_btn_pay) {
                // Asks the server whether this order may be paid; the callback decides between
                // dialogs and payment.
                MallApi.canOrder(data.orderInfo.id, 1, new SubmitOrderCallback(this, this, data));
            }
        };
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_del, listener);
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_wl, listener);
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_confirm, listener);
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_client, listener);
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_refund, listener);
        holder.setOnClickListener(R.id.b2c_order_list_item_btn_pay, listener);
    }

}
