/*
 * Shows one user's order detail for a customer-service view: it fetches the order by order id and
 * user id, fills the layout, and runs a per-second payment countdown. onCreate reads the extras
 * and calls loadOrderDetail. A successful response stores orderDetail, calls bindOrderDetail and
 * restarts the countdown on the shared handler, while a failed one closes the screen. Button
 * handlers act on the loaded orderDetail through OrderActions or other screens, and most then
 * reload it and set RESULT_OK so the caller can refresh. holder, created in onContentReady, is
 * used by both binding and countdown.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.ChatOrderBean;
import app.model2.b2c.OrderDetail;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.OrderActions;
import app.ui.b2c.adapter.OrderDetailProductAdapter;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import com.ruffian.library.widget.RTextView;

/**
 * 工单详情- 用户订单详情
 */
public class B2CChatOrderDetailActivity extends BasePayActivity {
    /**
     * Product lines of the order; it gets its adapter in onContentReady and its items on each
     * bind.
     */
    @BindView(R.id.b2c_order_detail_product_list)
    RecyclerView productListView;

    /**
     * Null until the first successful load; the click handlers that check it return early while it
     * is null.
     */
    private OrderDetail orderDetail;

    /**
     * Seconds left to pay, taken from orderPayRestTime on each load and decreased by one on each
     * countdown tick.
     */
    private int remainingSeconds;

    /**
     * View lookup helper for the whole activity, created in onContentReady; binding and the
     * countdown both write through it.
     */
    private ViewHolder holder;

    /**
     * Sent with the order id on every detail request; read once from the "userId" extra.
     */
    private String userId;

    /**
     * Created during construction with no looper argument, so it posts to the creating thread's
     * looper. It carries the countdown ticks and is cleared on each reload and on destroy.
     */
    private Handler handler = new Handler();

    /**
     * Writes the remaining time as hours and minutes into the status tips view, replacing the tips
     * text that bindOrderDetail put there. For example 3725 seconds shows 1 hour and 2 minutes,
     * since 3725 % 3600 is 125 and 125 / 60 is 2. Seconds are dropped, so the last 59 seconds read
     * as 0 hours 0 minutes. Each call schedules the next one a second later; at zero it reloads
     * the order instead, so the status from the server is shown.
     */
    private void updateCountdown() {
        // Ends the tick chain once the screen is closing or no order is loaded.
        if (isFinishing() || orderDetail == null) {
            return;
        }
        int hours = remainingSeconds / 3600;
        int minutes = (remainingSeconds % 3600) / 60;
        holder.setTextOrHide(R.id.b2c_order_detail_status_tips, String.format("剩%d时%d分自动关闭订单", hours, minutes));
        if (remainingSeconds == 0) {
            //倒计时结束重新加载详情并刷新订单状态
            loadOrderDetail(orderDetail.orderInfo.id);
        } else {
            handler.postDelayed(() -> {
                remainingSeconds--;
                updateCountdown();
            }, 1000);
        }
    }

    /**
     * Copies the loaded orderDetail into the views and decides button visibility from the order's
     * flags. Views not set here keep whatever state onContentReady or an earlier bind left them
     * in.
     */
    private void bindOrderDetail() {
        OrderDetail.OrderDetailInfo info = orderDetail.orderInfo;

        BaseRecyclerAdapter.updateItems(productListView, orderDetail.productList);

        holder.setText(R.id.b2c_order_detail_status, info.orderStatusName);
        holder.setTextOrHide(R.id.b2c_order_detail_status_tips, info.orderStatusTips);

        holder.setText(R.id.b2c_order_detail_addr_name, info.orderRealName);
        holder.setText(R.id.b2c_order_detail_addr_tel, info.orderMobile);
        holder.setText(R.id.b2c_order_detail_addr_detail, info.orderRevAddr);

        holder.setText(R.id.b2c_order_detail_total_amount, FormatUtils.formatPrice(info.orderTotalMoney));
        holder.setText(R.id.b2c_order_detail_yun_fee1, FormatUtils.formatPrice(info.orderDeliveryFee));
        // Exactly one of the two fee views shows: the formatted fee when it is above zero, the
        // other view otherwise.
        holder.setGone(R.id.b2c_order_detail_yun_fee1, info.orderDeliveryFee <= 0);
        holder.setGone(R.id.b2c_order_detail_yun_fee2, info.orderDeliveryFee > 0);
        holder.setText(R.id.b2c_order_detail_pay_amount, FormatUtils.formatPrice(info.orderPayMoney));
        holder.setText(R.id.b2c_order_detail_no, info.orderNo);
        holder.setText(R.id.b2c_order_detail_create, info.orderAddtime);
        holder.setGone(R.id.b2c_order_detail_trade_no, FormatUtils.isEmpty(info.orderPayNo));
        holder.setText(R.id.b2c_order_detail_trade_no_text, info.orderPayNo);
        holder.setGone(R.id.b2c_order_detail_pay_time, FormatUtils.isEmpty(info.orderPaytime));
        holder.setText(R.id.b2c_order_detail_pay_time_text, info.orderPaytime);

        // The refund button shows when a refund can be started or one already exists; its style
        // and text are chosen further down.
        holder.setGone(R.id.b2c_order_detail_refund_btn, info.canRefund <= 0 && info.refundId <= 0);
        // Reveals the button bar that onContentReady hid until data arrived.
        holder.setGone(R.id.b2c_order_detail_btn, false);
        holder.setGone(R.id.b2c_order_detail_btn_client, info.isShowCustomerService != 1);
        holder.setGone(R.id.b2c_order_detail_btn_pay, info.canPay != 1);
        holder.setGone(R.id.b2c_order_detail_btn_wl, info.canViewDelivery != 1);
        holder.setGone(R.id.b2c_order_detail_btn_delete, info.canDelete != 1);
        holder.setGone(R.id.b2c_order_detail_btn_confirm, info.canFinish != 1);

        // Default label; status "10" below replaces it with the label for an amount still due.
        holder.setText(R.id.b2c_order_detail_pay_amount_text, "实付款");
        holder.setGone(R.id.b2c_order_detail_btn_delete, info.canDelete != 1);

        // Each listed status picks its own image, with "90" and "91" sharing one; any other status
        // leaves the image as it was.
        if ("10".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_ddmjfk);
            holder.setText(R.id.b2c_order_detail_pay_amount_text, "需付款");
        } else if ("20".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_mjyfk);
        } else if ("30".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_mjyfh);
        } else if ("80".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyok);
        } else if ("90".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyno);
        } else if ("91".equals(info.orderStatus)) {
            holder.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyno);
        }
        // A canRefund of 1 gives a grey "退款" button; otherwise an existing refund gives an orange
        // button with its status name. A canRefund above 1 with no refund id leaves the button
        // visible but not restyled by this bind.
        if (info.canRefund == 1) {
            RTextView refundBtn = (RTextView) holder.findView(R.id.b2c_order_detail_refund_btn);
            refundBtn.getHelper().b(Color.parseColor("#B3B9C2"));
            refundBtn.setTextColor(Color.parseColor("#6a6a6a"));
            refundBtn.setText("退款");
        } else if (info.refundId > 0) {
            RTextView refundBtn = (RTextView) holder.findView(R.id.b2c_order_detail_refund_btn);
            refundBtn.getHelper().b(Color.parseColor("#FF9333"));
            refundBtn.setTextColor(Color.parseColor("#FF9333"));
            refundBtn.setText(info.refundStatusName);
        }


        // 订单优惠相关
        if (info.isVip.equals("2")) {
            // For isVip "2" the discount row shows only when the amount parses above zero, e.g.
            // "5.00" is shown as "-5.00". A zero or empty amount leaves the row's visibility as it
            // was.
            if (!TextUtils.isEmpty(info.totalVipDiscountPrice) && Double.valueOf(info.totalVipDiscountPrice) > 0) {
                holder.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.VISIBLE);
                holder.setText(R.id.b2c_order_detail_vip_discount_desc, "VIP会员立减");
                holder.setText(R.id.b2c_order_detail_vip_discount_text, "-" + info.totalVipDiscountPrice);
            }
        } else if (info.isVip.equals("3")) {
            // Same test as for "2", with the label for the other discount type.
            if (!TextUtils.isEmpty(info.totalVipDiscountPrice) && Double.valueOf(info.totalVipDiscountPrice) > 0) {
                holder.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.VISIBLE);
                holder.setText(R.id.b2c_order_detail_vip_discount_desc, "代理专属优惠");
                holder.setText(R.id.b2c_order_detail_vip_discount_text, "-" + info.totalVipDiscountPrice);
            }
        } else {
            // Any other isVip value hides the discount row and resets its texts.
            holder.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.GONE);
            holder.setText(R.id.b2c_order_detail_vip_discount_desc, "VIP会员立减");
            holder.setText(R.id.b2c_order_detail_vip_discount_text, "-");
        }

    }

    @OnClick(R.id.b2c_order_detail_btn_client)
    void click_b2c_order_detail_btn_client() {
        // Builds the order card sent into chat. The picture, name, count and product id come from
        // the first product only, so the order needs at least one product.
        ChatOrderBean bean = new ChatOrderBean();
        bean.setOrderNo(orderDetail.orderInfo.orderNo);
        bean.setShoppingPic(orderDetail.productList.get(0).orderProductImg);
        bean.setShoppingName(orderDetail.productList.get(0).orderProductName);
        bean.setOrderShoppingNumber(String.valueOf(orderDetail.productList.get(0).orderProductNum));
        bean.setOrderShoppingPrice(orderDetail.orderInfo.orderPayMoney+"");
        bean.setOrderTime(orderDetail.orderInfo.orderAddtime);
        bean.setOrderId(orderDetail.orderInfo.id);
        bean.setId(String.valueOf(orderDetail.productList.get(0).orderProductId));
        OrderActions.sendOrderToChat(getPage(), bean);
    }

    @OnClick(R.id.b2c_order_detail_btn_confirm)
    void click_b2c_order_detail_btn_confirm() {
        if (orderDetail == null) return;

        // Captured before the async call, so the reload uses this order's id even if orderDetail
        // is replaced in the meantime.
        final int orderId = orderDetail.orderInfo.id;

        OrderActions.confirmReceipt(this, orderId, () -> {
            // RESULT_OK tells the opening screen the order changed; the reload then fetches the
            // new status.
            setResult(RESULT_OK);
            loadOrderDetail(orderId);
        });
    }

    @OnClick(R.id.b2c_order_detail_btn_delete)
    void click_b2c_order_detail_btn_delete() {
        if (orderDetail == null) return;
        // A deleted order can't be reloaded, so success closes the screen instead.
        OrderActions.deleteOrder(this, orderDetail.orderInfo.id, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @OnClick(R.id.b2c_order_detail_btn_pay)
    void click_b2c_order_detail_btn_pay() {
        if (orderDetail == null) {
            return;
        }
        OrderDetail.OrderDetailInfo info = orderDetail.orderInfo;
        // Payment completion comes back through onPaySuccess, which reloads the order.
        OrderActions.payWithSelectedType(this, info.id, false, String.valueOf(info.orderPayMoney));
    }

    @OnClick(R.id.b2c_order_detail_btn_wl)
    void click_b2c_order_detail_btn_wl() {
        if (orderDetail == null) {
            return;
        }
        OrderLogisticsInfoActivity.newIntent(this, orderDetail.orderInfo.id).start();
    }

    @OnClick(R.id.b2c_order_detail_refund_btn)
    void click_b2c_order_detail_refund_btn() {
        if (orderDetail == null) {
            return;
        }
        OrderDetail.OrderDetailInfo info = orderDetail.orderInfo;
        // Only a canRefund of 1 starts a new refund; every other case opens the refund detail for
        // refundId.
        if (info.canRefund == 1) {
            final int orderId = info.id;
            ActivityIntent intent = OrderRefundActivity.newIntent(this, orderId);

            // The callback reloads the order only when the refund screen returns a result.
            getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
                @Override
                protected void onResult(@NonNull Intent intent) {
                    setResult(RESULT_OK);
                    loadOrderDetail(orderId);
                }
            });
        } else {
            OrderRefundDetailActivity.start(this, info.refundId).start();
        }

    }

    @OnClick(R.id.b2c_order_detail_copy)
    void click_copy_order_no() {
        if (orderDetail == null) {
            return;
        }
        FormatUtils.copyToClipboard(getContext(), "orderNo", orderDetail.orderInfo.orderNo);
        getPageDelegate().showToast("复制成功");
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        holder = ViewHolder.fromActivity(this);
        productListView.setAdapter(new OrderDetailProductAdapter());

        holder.setText(R.id.b2c_order_detail_status, "");
        holder.setGone(R.id.b2c_order_detail_status_tips, true);

        holder.setText(R.id.b2c_order_detail_addr_name, "");
        holder.setText(R.id.b2c_order_detail_addr_tel, "");
        holder.setText(R.id.b2c_order_detail_addr_detail, "");

        //售后
        holder.setGone(R.id.b2c_order_detail_refund_btn, true);
        holder.setGone(R.id.b2c_order_detail_change_amount, true);

        holder.setText(R.id.b2c_order_detail_no, "");
        holder.setText(R.id.b2c_order_detail_create, "");
        holder.setGone(R.id.b2c_order_detail_trade_no, true);
        holder.setGone(R.id.b2c_order_detail_pay_time, true);

        holder.setGone(R.id.b2c_order_detail_btn, true);

        //隐藏VIP优惠
        holder.setGone(R.id.b2c_order_detail_vip_discount, true);
    }


    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // Reloads the order so the paid status replaces the pending one; orderDetail is read here
        // without a null check.
        loadOrderDetail(orderDetail.orderInfo.id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTranslucentStatus(true);
        // A missing or non-positive id closes the screen before any layout is set or request is
        // sent.
        int orderId = getIntent().getIntExtra("order_id", 0);
        if (orderId <= 0) {
            finish();
            return;
        }
        super.setContentView(R.layout.b2c_order_kf_detail_activity);
        userId = getIntent().getStringExtra("userId");

        loadOrderDetail(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks, so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Fetches the order for orderId and userId while the loading indicator shows. A failure shows
     * the server message or a default text and closes the screen. A success replaces orderDetail,
     * rebinds the views and restarts the countdown.
     */
    private void loadOrderDetail(int orderId) {
        getPageDelegate().showLoading(" ");
        MallApi.getKefuUserOrderDetail(orderId,userId, new ApiCallback<OrderDetail>(this) {
            @Override
            public void onResponse(boolean good, String errorMsg, OrderDetail result) {
                getPageDelegate().showLoading(null);
                if (!good) {
                    getPageDelegate().showToast(getMessage(errorMsg, "获取订单详情失败"));
                    finish();
                    return;
                }
                orderDetail = result;
                remainingSeconds = orderDetail.orderInfo.orderPayRestTime;

                bindOrderDetail();
                // Clears any tick left from an earlier countdown first, so two chains never
                // decrease remainingSeconds at once.
                handler.removeCallbacksAndMessages(null);
                // A rest time of zero or less starts no countdown and keeps the status tips sent
                // by the server.
                if (remainingSeconds > 0) {
                    updateCountdown();
                }
            }
        });
    }

    /**
     * Builds the launch intent; the "order_id" and "userId" keys must match what onCreate reads.
     */
    public static ActivityIntent newIntent(Context context, int orderId,String userId) {
        ActivityIntent intent = new ActivityIntent(context, B2CChatOrderDetailActivity.class);
        intent.putInt("order_id", orderId);
        intent.putString("userId", userId);
        return intent;
    }
}
