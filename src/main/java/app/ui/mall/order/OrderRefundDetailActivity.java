/*
 * Shows the refund state of one order passed in as JSON. onCreate decodes the "order" extra and
 * closes the page when there is no refund info; otherwise the layout is set and onContentReady
 * renders status, icon, tips, logs, account and amount. Revoking the refund fetches the order
 * again, returns it as JSON with RESULT_OK, and calls onContentReady again to redraw. createIntent
 * packs the order under the same key that onCreate reads.
 */
package app.ui.mall.order;

import app.api.ApiCallback;
import app.api.MallApi2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContextClassHolder;
import app.model2.oto.MallOrder;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.base.support.ViewHolder;

public class OrderRefundDetailActivity extends OrderCommGoodsBaseActivity {

    @BindView(R.id.order_refund_detail_log_list)
    RecyclerView logListView;

    private MallOrder order;

    @Override
    protected void onContentReady() {
        super.onContentReady();
        this.rootHolder = ViewHolder.fromActivity(this);
        // Fills the shared goods and shop views from the base class; onCreate has already
        // guaranteed that order and refundInfo are non-null.
        super.bindOrder(order);
        // A new adapter is built on every render, so a reload shows the fresh refund log list.
        logListView.setAdapter(new OrderLogAdapter2(order.refundInfo.refundLogs));

        TextView vStatus = (TextView) rootHolder.findView(R.id.order_refund_detail_status);
        vStatus.setText(order.refundInfo.refundStatusName);
        // The contact button appears only for refund status 20 or 21.
        rootHolder.setGone(android.R.id.button1, !"20".equals(order.refundInfo.refundStatus) && !"21".equals(order.refundInfo.refundStatus));
        // Statuses 20, 21 and 31 get one icon and 30 the other; any other status leaves the
        // current drawable as it is.
        if ("20".equals(order.refundInfo.refundStatus) || "21".equals(order.refundInfo.refundStatus) || "31".equals(order.refundInfo.refundStatus)) {
            vStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_icon_all_no24, 0, 0, 0);
        } else if ("30".equals(order.refundInfo.refundStatus)) {
            vStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.app_icon_all_ok22, 0, 0, 0);
        }
        rootHolder.setTextOrHide(R.id.order_refund_detail_status_tips, order.refundInfo.refundTips);
        rootHolder.setGone(R.id.order_refund_detail_cancel_btn, !order.canCancelRefund());
        rootHolder.setText(R.id.order_refund_detail_account, order.refundInfo.refundPayType);
        rootHolder.setText(R.id.order_refund_detail_amount, "￥" + FormatUtils.formatDecimal(order.refundInfo.refundMoney));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTranslucentStatus(true);

        // A missing or unparsable extra that yields null, or an order without refundInfo, closes
        // the page before any layout exists.
        this.order = GsonUtils.fromJson(this.getIntent().getStringExtra("order"), MallOrder.class);
        if (this.order == null || this.order.refundInfo == null) {
            this.finish();
            return;
        }
        this.setContentView(R.layout.activity_order_refund_detail);
    }


    @OnClick(android.R.id.button1)
    void click_title_right() {
        OrderActions.contactPlatform(this);
    }

    @OnClick(R.id.order_refund_detail_cancel_btn)
    void click_order_refund_detail_cancel_btn() {
        // The revoke call passes the refund's own id, while the reload below fetches by the order
        // id.
        OrderActions.revokeRefund(this, order.refundInfo.id, () -> reloadOrder());
    }

    private void reloadOrder() {
        MallApi2.loadOrderDetail(order.orderInfo.id, new ApiCallback<MallOrder>(this) {
            @Override
            public void onResponse(final boolean success, final String message, final MallOrder order) {
                OrderRefundDetailActivity.this.getPageDelegate().showLoading(null);
                if (!success) {
                    OrderRefundDetailActivity.this.getPageDelegate().showToast(this.getMessage(message, "获取订单信息失败"));
                    OrderRefundDetailActivity.this.finish();
                    return;
                }
                OrderRefundDetailActivity.this.order = order;
                final Intent intent = new Intent();
                intent.putExtra("order", GsonUtils.toJson(OrderRefundDetailActivity.this.order));
                // The result is set before the null check, so the caller receives RESULT_OK and
                // the new JSON even when this page closes.
                OrderRefundDetailActivity.this.setResult(Activity.RESULT_OK, intent);
                // As in onCreate, an order without refundInfo closes the page.
                if (order == null || order.refundInfo == null) {
                    OrderRefundDetailActivity.this.finish();
                    return;
                }
                // Re-running onContentReady rebuilds rootHolder and the log adapter from the new
                // order.
                OrderRefundDetailActivity.this.onContentReady();
            }
        });
    }

    /**
     * Packs the whole order as JSON under "order", the key onCreate decodes.
     */
    public static ContextClassHolder createIntent(final Context context, final MallOrder order) {
        final ContextClassHolder intent = new ContextClassHolder(context, OrderRefundDetailActivity.class);
        intent.putString("order", GsonUtils.toJson(order));
        return intent;
    }

}
