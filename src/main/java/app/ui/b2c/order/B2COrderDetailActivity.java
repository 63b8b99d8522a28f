/*
 * Shows one order's detail screen. onCreate reads the order id from the launching intent,
 * loadOrderDetail fetches the order through MallApi, and bindOrderInfo writes the result into
 * views found through a ViewHolder helper. The fetched OrderDetail sits in the orderDetail field
 * and is shared by the click handlers, most of which return early while it is still null. When
 * unpaid time is left, startCountdown ticks once per second on a Handler and fetches the order
 * again at zero. Paying, confirming receipt and refunding all end by reloading the order, so the
 * screen is redrawn from server data rather than patched locally.
 */
package app.ui.b2c.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.BaseSubmitOrder;
import app.model2.b2c.ChatOrderBean;
import app.model2.b2c.OrderDetail;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.OrderActions;
import app.ui.b2c.adapter.OrderDetailProductAdapter;
import app.ui.b2c.dialog.ShareDialog;
import app.util.FormatUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ViewHolder;

import com.ruffian.library.widget.RTextView;

import app.dialog.CouponOpenVipDialog;
import app.api.ApiCallback;
import app.api.MallApi;

public class B2COrderDetailActivity extends BasePayActivity {

    /**
     * Stores the id under "order_id", the same key onCreate reads; onCreate closes the screen if
     * that id is missing or not positive.
     */
    public static ActivityIntent buildIntent(Context context, int orderId){
        ActivityIntent intent = new ActivityIntent(context, B2COrderDetailActivity.class);
        intent.putInt("order_id", orderId);
        return intent;
    }

    private ViewHolder viewHelper;
    /**
     * Latest successful server response. It is null until the first load finishes and is replaced
     * as a whole on each reload.
     */
    private OrderDetail orderDetail;
    @BindView(R.id.b2c_order_detail_product_list)
    RecyclerView productListView;
    /**
     * Seconds left before the order closes itself. It is copied from orderPayRestTime on each load
     * and lowered by one on each countdown tick.
     */
    private int remainingSeconds;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. Pending ticks are removed on every reload and in onDestroy, so at most
     * one countdown chain stays queued.
     */
    private Handler handler = new Handler();



    /**
     * Blanks the texts and hides the optional rows before any data arrives, so nothing shows until
     * bindOrderInfo fills them. The product adapter set here is later refilled through
     * BaseRecyclerAdapter.updateItems.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();

        viewHelper = ViewHolder.fromActivity(this);
        productListView.setAdapter(new OrderDetailProductAdapter());
        viewHelper.setText(R.id.b2c_order_detail_status, "");
        viewHelper.setGone(R.id.b2c_order_detail_status_tips, true);
        viewHelper.setText(R.id.b2c_order_detail_addr_name, "");
        viewHelper.setText(R.id.b2c_order_detail_addr_tel, "");
        viewHelper.setText(R.id.b2c_order_detail_addr_detail, "");
        viewHelper.setGone(R.id.b2c_order_detail_refund_btn, true);
        viewHelper.setGone(R.id.b2c_order_detail_change_amount, true);
        viewHelper.setText(R.id.b2c_order_detail_no, "");
        viewHelper.setText(R.id.b2c_order_detail_create, "");
        viewHelper.setGone(R.id.b2c_order_detail_trade_no, true);
        viewHelper.setGone(R.id.b2c_order_detail_pay_time, true);
        viewHelper.setGone(R.id.b2c_order_detail_btn, true);
        viewHelper.setGone(R.id.b2c_order_detail_vip_discount, true);
    }

    @Override
    protected void onPaySuccess() {
        super.onPaySuccess();
        // Reloads so the status, the buttons and the countdown match the paid order. orderDetail
        // is set here, because the pay handler returns early while it is null.
        loadOrderDetail(orderDetail.orderInfo.id);
    }

    /**
     * One countdown tick: it shows the hours and minutes left, then either reloads at zero or
     * posts the next tick one second later. Example: 5400 seconds gives h = 1 and m = (5400 %
     * 3600) / 60 = 30. Seconds are not shown, so the text changes only once a minute.
     */
    private void startCountdown(){
        // Ends the chain once the activity is closing, so a closed page sends no reload.
        if (isFinishing() || orderDetail == null) {
            return;
        }

        int h = remainingSeconds / 3600;
        int m = (remainingSeconds % 3600) / 60;
        viewHelper.setTextOrHide(R.id.b2c_order_detail_status_tips, String.format("剩%d时%d分自动关闭订单", h, m));
        // At zero the order is fetched again. loadOrderDetail restarts the countdown only if
        // orderPayRestTime is still positive, so an order the server has closed ends the loop.
        if (remainingSeconds == 0){
            loadOrderDetail(orderDetail.orderInfo.id);
            return;
        }

        handler.postDelayed(() -> {
            remainingSeconds--;
            startCountdown();
        }, 1000);
    }

    /**
     * 把订单详情的数据应用到页面上
     */
    private void bindOrderInfo(){
        // Needs orderDetail to be set. It is called only from loadOrderDetail after a successful
        // response.
        OrderDetail.OrderDetailInfo info = orderDetail.orderInfo;

        BaseRecyclerAdapter.updateItems(productListView, orderDetail.productList);

        viewHelper.setText(R.id.b2c_order_detail_status, info.orderStatusName);
        viewHelper.setTextOrHide(R.id.b2c_order_detail_status_tips, info.orderStatusTips);
        viewHelper.setText(R.id.b2c_order_detail_addr_name, info.orderRealName);
        viewHelper.setText(R.id.b2c_order_detail_addr_tel, info.orderMobile);
        viewHelper.setText(R.id.b2c_order_detail_addr_detail, info.orderRevAddr);
        viewHelper.setText(R.id.b2c_order_detail_total_amount, FormatUtils.formatPrice(info.orderTotalMoney));
        viewHelper.setText(R.id.b2c_order_detail_yun_fee1, FormatUtils.formatPrice(info.orderDeliveryFee));
        // Exactly one of the two delivery-fee views is visible: the amount when the fee is
        // positive, the other view when the fee is zero or below.
        viewHelper.setGone(R.id.b2c_order_detail_yun_fee1, info.orderDeliveryFee <= 0);
        viewHelper.setGone(R.id.b2c_order_detail_yun_fee2, info.orderDeliveryFee > 0);
        viewHelper.setText(R.id.b2c_order_detail_pay_amount, FormatUtils.formatPrice(info.orderPayMoney));
        viewHelper.setText(R.id.b2c_order_detail_no, info.orderNo);
        viewHelper.setText(R.id.b2c_order_detail_create, info.orderAddtime);
        viewHelper.setGone(R.id.b2c_order_detail_trade_no, FormatUtils.isEmpty(info.orderPayNo));
        viewHelper.setText(R.id.b2c_order_detail_trade_no_text, info.orderPayNo);
        viewHelper.setGone(R.id.b2c_order_detail_pay_time, FormatUtils.isEmpty(info.orderPaytime));
        viewHelper.setText(R.id.b2c_order_detail_pay_time_text, info.orderPaytime);
        // The button stays visible when a refund is allowed or a refund record exists. Its colours
        // and text are chosen further down in this method.
        viewHelper.setGone(R.id.b2c_order_detail_refund_btn, info.canRefund <= 0 && info.refundId <= 0);
        viewHelper.setGone(R.id.b2c_order_detail_btn, false);

        // 按接口返回的标记决定各操作按钮是否显示
        viewHelper.setGone(R.id.b2c_order_detail_btn_client, info.isShowCustomerService != 1);
        viewHelper.setGone(R.id.b2c_order_detail_btn_pay,   info.canPay != 1);
        viewHelper.setGone(R.id.b2c_order_detail_btn_wl,  info.canViewDelivery != 1);
        viewHelper.setGone(R.id.b2c_order_detail_btn_delete, info.canDelete != 1 );
        viewHelper.setGone(R.id.b2c_order_detail_btn_confirm,  info.canFinish != 1);

        // Resets the label on every bind, so the unpaid-status label set below does not linger
        // after a reload shows the order as paid.
        viewHelper.setText(R.id.b2c_order_detail_pay_amount_text, "实付款");
        viewHelper.setGone(R.id.b2c_order_detail_btn_delete, info.canDelete != 1);

        // Status codes are strings, and equals is called on the constant. A null or unlisted
        // status raises no error and leaves the image unchanged. "90" and "91" share one image.
        if("10".equals(info.orderStatus))//未付款
        {
            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_ddmjfk);
            viewHelper.setText(R.id.b2c_order_detail_pay_amount_text, "需付款");
        }
        else if("20".equals(info.orderStatus))//已付款
        {

            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_mjyfk);
        }
        else if("30".equals(info.orderStatus))//已发货
        {
            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_mjyfh);
        }
        else if("80".equals(info.orderStatus))//交易成功
        {
            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyok);
        }
        else if("90".equals(info.orderStatus))//订单关闭
        {
            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyno);
        }
        else if("91".equals(info.orderStatus))
        {
            viewHelper.loadImage(R.id.b2c_order_detail_status_img, R.mipmap.order_img_jyno);
        }

        // 退款
        if (info.canRefund == 1){

            RTextView textView = (RTextView) viewHelper.findView(R.id.b2c_order_detail_refund_btn);
            textView.getHelper().b(Color.parseColor("#B3B9C2"));
            textView.setTextColor(Color.parseColor("#6a6a6a"));
            textView.setText("退款");
        }else if (info.refundId > 0){//有退款记录

            RTextView textView = (RTextView) viewHelper.findView(R.id.b2c_order_detail_refund_btn);
            textView.getHelper().b(Color.parseColor("#FF9333"));
            textView.setTextColor(Color.parseColor("#FF9333"));
            textView.setText(info.refundStatusName);
        }

        // With isVip "2" or "3", the discount row is shown when totalVipDiscountPrice parses above
        // zero, and each value gets its own label. Any other value hides the row.
        // totalVipDiscountPrice must be numeric text here, since Double.valueOf throws
        // NumberFormatException on anything else.
        if(!info.isVip.equals("2") && !info.isVip.equals("3"))//非VIP
        {
            viewHelper.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.GONE);
            viewHelper.setText(R.id.b2c_order_detail_vip_discount_desc, "VIP会员立减");
            viewHelper.setText(R.id.b2c_order_detail_vip_discount_text, "-");
        }
        else if(info.isVip.equals("2"))//VIP
        {
            if(!TextUtils.isEmpty(info.totalVipDiscountPrice))
            {
                if(Double.valueOf(info.totalVipDiscountPrice) > 0 )
                {
                    viewHelper.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.VISIBLE);
                    viewHelper.setText(R.id.b2c_order_detail_vip_discount_desc, "VIP会员立减");
                    viewHelper.setText(R.id.b2c_order_detail_vip_discount_text, "-"+info.totalVipDiscountPrice );
                }
            }

        }
        else if(info.isVip.equals("3"))//代理
        {

            if(!TextUtils.isEmpty(info.totalVipDiscountPrice))
            {
                if(Double.valueOf(info.totalVipDiscountPrice) > 0)
                {
                    viewHelper.findView(R.id.b2c_order_detail_vip_discount).setVisibility(View.VISIBLE);
                    viewHelper.setText(R.id.b2c_order_detail_vip_discount_desc, "代理专属优惠");
                    viewHelper.setText(R.id.b2c_order_detail_vip_discount_text, "-"+info.totalVipDiscountPrice );
                }
            }


        }


    }

    @OnClick(R.id.b2c_order_detail_copy)
    void click_copy_order_no(){
        if (orderDetail == null){
            return;
        }
        // Copies the order number under the label "orderNo", then confirms with a toast.
        FormatUtils.copyToClipboard(getContext(), "orderNo", orderDetail.orderInfo.orderNo);
        getPageDelegate().showToast("复制成功");
    }

    /**
     * 联系客服按钮点击
     */
    @OnClick(R.id.b2c_order_detail_btn_client)
    void click_b2c_order_detail_btn_client(){

        // Builds the chat card from the first product only. It needs orderDetail loaded and a
        // non-empty productList, because productList.get(0) is read four times.
        ChatOrderBean chatOrderBean = new  ChatOrderBean();
        chatOrderBean.setOrderNo(orderDetail.orderInfo.orderNo);
        chatOrderBean.setShoppingPic(orderDetail.productList.get(0).orderProductImg);
        chatOrderBean.setShoppingName(orderDetail.productList.get(0).orderProductName);
        chatOrderBean.setOrderShoppingNumber(String.valueOf(orderDetail.productList.get(0).orderProductNum));
        chatOrderBean.setOrderShoppingPrice(""+orderDetail.orderInfo.orderPayMoney);
        chatOrderBean.setOrderTime(orderDetail.orderInfo.orderAddtime);
        chatOrderBean.setOrderId(orderDetail.orderInfo.id);
        chatOrderBean.setId(String.valueOf(orderDetail.productList.get(0).orderProductId));

        OrderActions.sendOrderToChat(getPage(), chatOrderBean);
    }

    /**
     * 确认完成订单按钮点击
     */
    @OnClick(R.id.b2c_order_detail_btn_confirm)
    void click_b2c_order_detail_btn_confirm(){
        if (orderDetail == null){
            return;
        }
        // Keeps the id before the asynchronous confirm, so the callback reloads the same order.
        final int id = orderDetail.orderInfo.id;

        OrderActions.confirmReceipt(this, id, () -> {
            // Marks the result as OK for the screen that started this one, then refreshes this
            // page in place.
            setResult(RESULT_OK);
            loadOrderDetail(id);
        });
    }



    /**
     * 删除订单按钮点击
     */
    @OnClick(R.id.b2c_order_detail_btn_delete)
    void click_b2c_order_detail_btn_delete(){
        if (orderDetail == null){
            return;
        }

        // After a delete, the page closes instead of reloading, because the order no longer
        // exists.
        OrderActions.deleteOrder(this, orderDetail.orderInfo.id, () -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * 支付按钮点击
     */
    @OnClick(R.id.b2c_order_detail_btn_pay)
    void click_b2c_order_detail_btn_pay(){
        if (orderDetail == null){
            return;
        }

        // Asks the server whether the order can be paid before any payment starts. canOrder 0 only
        // shows the tips, 4 offers the invite dialog, and any other value pays using the pay
        // amount as text. showLoading(null) is the call loadOrderDetail uses after its response to
        // clear the loading state.
        MallApi.canOrder(orderDetail.orderInfo.id, 1, new ApiCallback<BaseSubmitOrder>(this) {
            @Override
            public void onResponse(boolean success, String msgCode, BaseSubmitOrder value) {
                if (!success) {
                    B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                    B2COrderDetailActivity.this.getPageDelegate().showToast(getMessage(msgCode, "支付失败"));
                    return;
                }
                if ( value.canOrder == 0){
                    B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                    new CouponOpenVipDialog(B2COrderDetailActivity.this, value.tips, "提示", "取消", "确定", choice -> {}).show();
                }
                else if ( value.canOrder == 4){
                    B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                    new CouponOpenVipDialog(B2COrderDetailActivity.this, value.tips, "提示", "取消", "立即邀请", choice -> {
                        // Only choice 1 opens the share dialog, built with the invite rules from
                        // the same response.
                        if( choice == 1 )
                        {

                            ShareDialog shareDialog = new ShareDialog(B2COrderDetailActivity.this,value.activityRulesInvite);

                            shareDialog.show();

                        }
                    }).show();
                }
                else {
                    OrderActions.payWithSelectedType(B2COrderDetailActivity.this, orderDetail.orderInfo.id,false, String.valueOf(orderDetail.orderInfo.orderPayMoney));
                }


            }
        });

    }

    /**
     * 查看物流按钮点击
     */
    @OnClick(R.id.b2c_order_detail_btn_wl)
    void click_b2c_order_detail_btn_wl(){
        if (orderDetail == null){
            return;
        }

        OrderLogisticsInfoActivity.newIntent(this, orderDetail.orderInfo.id).start();
    }

    /**
     * 退款按钮点击
     */
    @OnClick(R.id.b2c_order_detail_refund_btn)
    void click_b2c_order_detail_refund_btn(){
        if (orderDetail == null){
            return;
        }

        OrderDetail.OrderDetailInfo info = orderDetail.orderInfo;
        // With canRefund 1, the server is asked first. Otherwise the button can only be visible
        // because of a refund record, so the code below opens that record by refundId.
        if (info.canRefund == 1){
             MallApi.canRefund(info.id, 1, new ApiCallback<BaseSubmitOrder>(this) {
                 @Override
                 public void onResponse(boolean success, String msgCode, BaseSubmitOrder value) {
                     if (!success) {
                         B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                         B2COrderDetailActivity.this.getPageDelegate().showToast(getMessage(msgCode, "支付失败"));
                         return;
                     }
                     // canRefund 0 only shows the tips. 3 asks for confirmation and goes on when
                     // choice is 0. Any other value opens the refund form directly. The two form
                     // paths handle the result differently: OrderResultCallback here, and an
                     // inline RESULT_OK plus reload below.
                     if ( value.canRefund == 0){
                         B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                         new CouponOpenVipDialog( B2COrderDetailActivity.this.getContext(), value.tips, "提示", "确定", "取消", choice -> {}).show();
                     }
                     else if ( value.canRefund == 3 ){
                         B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                         new CouponOpenVipDialog( B2COrderDetailActivity.this.getContext(), value.tips, "提示","继续退款", "取消" , choice -> {
                             if( choice == 0)
                             {
                                 final int id = orderDetail.orderInfo.id;
                                 // 申请退款
                                 ActivityIntent intent = OrderRefundActivity.newIntent(B2COrderDetailActivity.this, id);
                                 B2COrderDetailActivity.this.getPageDelegate().startIntentRequest(intent, new OrderResultCallback(B2COrderDetailActivity.this, id));
                             }
                         }).show();
                     }
                     else  {
                         final int id = orderDetail.orderInfo.id;
                         // 申请退款
                         ActivityIntent intent = OrderRefundActivity.newIntent(B2COrderDetailActivity.this, id);
                         B2COrderDetailActivity.this.getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
                             @Override
                             protected void onResult(@NonNull Intent data) {
                                 setResult(RESULT_OK);
                                 loadOrderDetail(id);
                             }
                         });
                     }



                 }
             });

             // Returns so the refund-detail screen is not opened as well.
             return;
        }

        // 查看退款详情
        OrderRefundDetailActivity
                .start(this, orderDetail.orderInfo.refundId)
                .start();
    }

    /**
     * 拉取订单详情
     */
    final void loadOrderDetail(final int orderId){
        // Starts the loading state. The response clears it with null before anything else, on
        // success and on failure.
        getPageDelegate().showLoading(" ");
        MallApi.getOrderDetail(orderId, new ApiCallback<OrderDetail>(this) {
            @Override
            public void onResponse(boolean success, String msgCode, OrderDetail value) {
                B2COrderDetailActivity.this.getPageDelegate().showLoading(null);
                if (!success){
                    B2COrderDetailActivity.this.getPageDelegate().showToast(getMessage(msgCode, "获取订单详情失败"));
                    // Any failed load closes the screen, including reloads after a payment or at
                    // the end of the countdown.
                    finish();
                    return;
                }

                orderDetail = value;
                // Clears any queued tick before reading the new rest time, so a reload never
                // leaves two chains posting.
                handler.removeCallbacksAndMessages(null);
                remainingSeconds = orderDetail.orderInfo.orderPayRestTime;
                bindOrderInfo();
                // Only a positive rest time starts the countdown. At zero or below, the tips text
                // from bindOrderInfo stays as it is.
                if (remainingSeconds > 0 ){
                    startCountdown();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setTranslucentStatus(true);

        // A missing extra gives the default 0, which the check treats like any non-positive id and
        // closes the screen.
        final int orderId = getIntent().getIntExtra("order_id", 0);
        if (orderId <= 0){
            finish();
            return;
        }
        // The layout is set before loading, so the views bindOrderInfo writes to exist when the
        // response arrives.
        super.setContentView(R.layout.b2c_order_detail_activity);
        loadOrderDetail(orderId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so none runs after the activity is gone. startCountdown also checks
        // isFinishing as a second stop.
        handler.removeCallbacksAndMessages(null);
    }
}
