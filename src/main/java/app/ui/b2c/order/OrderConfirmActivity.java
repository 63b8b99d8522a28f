/*
 * Drives the checkout screen for a cart order: it fetches a priced order preview from MallApi,
 * renders the address, fees, VIP offer and product rows, then creates the order and hands payment
 * to the inherited pay flow. Each change to the address or the VIP choice goes back through
 * loadOrder, which requests the preview again and redraws the whole screen through bindOrderData.
 * Submitting runs an eligibility check, then postOrder, and stores the result in submittedOrder.
 * Once that field is set, address and VIP edits are locked, submit reopens the payment picker, and
 * back asks for confirmation. A "type" extra of "1" switches to the zero-price activity path,
 * which skips the eligibility check.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;
import app.dialog.AlertDialogBuilder;
import app.dialog.CouponOpenVipDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.b2c.AddressList;
import app.model2.b2c.BaseSubmitOrder;
import app.model2.b2c.OrderConfirmData;
import app.model2.b2c.PaymentType;
import app.model2.b2c.SubmitOrderResult;
import app.ui.b2c.BasePayActivity;
import app.ui.b2c.address.AddAddressActivity;
import app.ui.b2c.address.AddressListActivity;
import app.ui.b2c.dialog.PaymentTypeDialog;
import app.ui.b2c.dialog.ShareDialog;
import app.ui.mine.MemberCenterActivity;
import app.util.ClickThrottle;
import app.util.FormatUtils;
import app.util.UserProfileManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.recycler.BaseRecyclerAdapter;
import cn.fenberel.library.base.support.ToastUtils;
import cn.fenberel.library.base.support.ViewHolder;
import cn.fenberel.library.imagepicker.utils.StatusBarUtils;

public class OrderConfirmActivity extends BasePayActivity {
    /**
     * Launches the screen with the order kind. Any non-empty value other than "0" is kept as is,
     * and "1" selects the zero-price activity flow (see onCreate).
     */
    public static void start(Context context,String type) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    /**
     * Builds an intent without the "type" extra, so onCreate falls back to the ordinary order type
     * "0".
     */
    public static ActivityIntent buildIntent(Context context) {
        return new ActivityIntent(context, OrderConfirmActivity.class);
    }

    /**
     * Null until onContentReady creates it; bindOrderData and the click handlers all draw through
     * it.
     */
    private ViewHolder viewHolder;
    @BindView(R.id.b2c_order_confirm_product_list)
    RecyclerView productListView;
    @BindView(R.id.b2c_order_confirm_desc)
    EditText inputDesc;

    /**
     * Latest preview from confirmCartOrder. It is null until the first successful response, and
     * bindOrderData draws zeroed placeholders while it is null.
     */
    private OrderConfirmData orderData;
    /**
     * True while a confirmCartOrder request is in flight; the VIP toggle ignores taps then, so two
     * recalculations do not overlap.
     */
    private boolean loading = false;

    /**
     * VIP package the user chose to buy with the order. Whether it is set is sent to
     * confirmCartOrder so the preview prices include it, its id goes to postOrder, and its price
     * is added to the paid amount on success.
     */
    private OrderConfirmData.Vip selectedVip;
    /**
     * Set to "0" in onCreate unless the caller passed another non-empty value; only "1" changes
     * behaviour in this class.
     */
    private String orderType="0";

    @OnClick(R.id.b2c_order_confirm_vip_detail)
    void click_b2c_order_confirm_vip_detail() {
        MemberCenterActivity.start(this);
    }

    @OnClick(R.id.b2c_order_confirm_vip)
    void click_b2c_order_confirm_vip() {
        // VIP purchase is not offered to gold users, and the choice is frozen once an order exists
        // or while a preview is loading.
        if (orderData == null || orderData.vip == null || orderData.isGoldUser() || submittedOrder != null || loading) {
            return;
        }

        // Toggle: selecting always shows the rights row, while deselecting hides it again only for
        // general users.
        if (selectedVip == null) {
            selectedVip = orderData.vip;
            viewHolder.loadImage(R.id.b2c_order_confirm_select_vip_img, R.mipmap.app_icon_all_19_selected);
            viewHolder.setGone(R.id.b2c_order_confirm_vip_rights_layout, false);
        } else {
            selectedVip = null;
            viewHolder.loadImage(R.id.b2c_order_confirm_select_vip_img, R.mipmap.app_icon_all_ok18_default);
            viewHolder.setGone(R.id.b2c_order_confirm_vip_rights_layout, orderData.isGeneralUser());
        }
        // Reloads the preview with the current address id, or 0 when there is none, so the totals
        // reflect the new VIP choice.
        int addressId = 0;
        if (orderData != null && orderData.address != null) {
            addressId = orderData.address.id;
        }
        loadOrder(addressId, inputDesc.getText().toString());
    }

    @OnClick(R.id.b2c_order_confirm_addr_layout1)
    void click_b2c_order_confirm_addr_layout1() {
        if (submittedOrder != null) {
            return;
        }
        // This row is the add-address prompt shown when the preview has no address; the new
        // address's "id" extra, or 0 if absent, drives a preview reload.
        ActivityIntent intent = AddAddressActivity.buildIntent(this);
        ActivityResultRequest request = new ActivityResultRequest() {
            @Override
            protected void onResult(@NonNull Intent result) {
                int id = result.getIntExtra("id", 0);
                loadOrder(id, inputDesc.getText().toString().trim());
            }
        };
        getPageDelegate().startIntentRequest(intent, request);
    }

    @OnClick(R.id.b2c_order_confirm_addr_layout2)
    void click_b2c_order_confirm_addr_layout2() {
        if (submittedOrder != null) {
            return;
        }
        // showAddressPicker ignores the tap until the first preview has arrived.
        showAddressPicker();
    }

    /**
     * Order created by the server. Non-null means payment is pending, and editing is locked from
     * then on.
     */
    private SubmitOrderResult.ResultInfo submittedOrder;
    @OnClick(R.id.b2c_order_confirm_submit_order)
    void click_b2c_order_confirm_submit_order() {

        //多次点击处理
        if (!ClickThrottle.isClickAllowed()) {
            ToastUtils.show(OrderConfirmActivity.this.getContext(), "您点的太快了，请歇息一会");
            return;
        }
        if (orderData == null) {
            return;
        }
        // An address id of 0 or less counts as no address, which is also the id loadOrder sends
        // before one is chosen.
        if (orderData.address == null || orderData.address.id <= 0) {
            getPageDelegate().showToast("请选择收货地址");
            return;
        }
        // The first submit creates the order; later taps only reopen the payment picker for that
        // same order.
        if (submittedOrder == null) {
            // Zero-price activity orders confirm the activity amount to be spent and go straight
            // to buyFree, without calling canOrder.
            if (orderType.equals("1")){
                //0元活动
                new CouponOpenVipDialog(this, "购买商品将花费你" + orderData.total.totalSellingPrice + "活动金额，确定要购买吗？", "提示", "取消", "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        // Only the confirm button (which == 1) proceeds, and only when no
                        // submission is already running.
                        if (which != 1 || orderSubmitting!=0) {
                            return;
                        }
                        //提交0元活动订单
                        orderSubmitting=1;
                        int addressId = orderData.address.id;
                        String msg = inputDesc.getText().toString().trim();
                        String vipId = selectedVip == null ? null : selectedVip.id;
                        SubmitOrderCallback callback=new SubmitOrderCallback(OrderConfirmActivity.this,OrderConfirmActivity.this);
                        MallApi.buyFree(addressId, msg, vipId, callback);

                    }
                }).show();
                return;
            }
            getPageDelegate().showLoading(" ");
            //判断购买权限
            if (orderSubmitting!=0) {
                return;
            }
            orderSubmitting=1;
            // Eligibility is checked against the first cart product only, with 0 as the second
            // argument, so the cart list is expected to be non-empty.
            MallApi.canOrder(orderData.cartProductList.get(0).id, 0, new ApiCallback<BaseSubmitOrder>(this) {

                @Override
                public void onResponse(boolean success, String errorMsg, BaseSubmitOrder data) {
                    if (!success) {
                        getPageDelegate().showLoading(null);
                        orderSubmitting=0;
                        getPageDelegate().showToast(getMessage(errorMsg, "提交订单失败"));
                        return;
                    }
                    //0 不能购买，提示错误
                    if (data.canOrder == 0) {
                        getPageDelegate().showLoading(null);
                        new CouponOpenVipDialog(OrderConfirmActivity.this, data.tips, "提示", "取消", "确定", new CouponOpenVipDialog.OnVipChoiceListener() {
                                    @Override
                                    public void onChoice(int which) {
                                        orderSubmitting=0;
                                    }
                                }).show();
                        return;
                    }
                    //4请邀请好友
                    if (data.canOrder == 4) {
                        getPageDelegate().showLoading(null);
                        new CouponOpenVipDialog(OrderConfirmActivity.this, data.tips, "提示", "取消", "立即邀请", new CouponOpenVipDialog.OnVipChoiceListener() {
                                    @Override
                                    public void onChoice(int which) {
                                        orderSubmitting=0;
                                        if (which != 1) {
                                            return;
                                        }
                                        ShareDialog shareDialog = new ShareDialog(OrderConfirmActivity.this,data.activityRulesInvite);
                                        shareDialog.show();
                                    }
                                }).show();
                        return;
                    }
                    // Any other canOrder value lets the order be posted with the current address,
                    // the trimmed message and the optional VIP id.
                    int addressId = orderData.address.id;
                    String msg = inputDesc.getText().toString().trim();
                    String vipId = selectedVip == null ? null : selectedVip.id;
                    MallApi.postOrder(addressId, msg, vipId, new ApiCallback<SubmitOrderResult>(this) {
                        @Override
                        public void onResponse(boolean success, String errorMsg, SubmitOrderResult resultInfo) {
                            getPageDelegate().showLoading(null);
                            orderSubmitting=0;
                            if (!success) {
                                getPageDelegate().showToast(getMessage(errorMsg, "提交订单失败"));
                                return;
                            }
                            // Storing the created order here switches submit, back and the edit
                            // handlers into the pay-pending mode.
                            submittedOrder = resultInfo.orderInfo;
                            showPaymentPicker();
                        }
                    });
                }
            });
        } else {
            showPaymentPicker();
        }

    }

    /**
     * Redraws every price, address and VIP view from orderData after each preview load and on
     * content-ready, setting each view both ways rather than relying on what an earlier bind left.
     */
    private void bindOrderData() {
        // Hidden first; the non-null branch decides it from the delivery fee.
        viewHolder.setGone(R.id.b2c_order_confirm_yun_fee_nothing, true);
        // No preview yet: show the add-address prompt, zero all amounts, empty the product list
        // and hide the VIP block.
        if (orderData == null) {
            viewHolder.setGone(R.id.b2c_order_confirm_addr_layout1, false);
            viewHolder.setGone(R.id.b2c_order_confirm_addr_layout2, true);
            viewHolder.setText(R.id.b2c_order_confirm_total_amount, "0.00");
            viewHolder.setText(R.id.b2c_order_confirm_yun_fee_rmb, "0.00");
            viewHolder.setText(R.id.b2c_order_confirm_vip_price, "0.00");
            viewHolder.setText(R.id.b2c_order_confirm_vip_desc, "");
            viewHolder.setText(R.id.b2c_order_confirm_yun_fee2, "0.00");
            viewHolder.setText(R.id.b2c_order_confirm_pay_amount, "0.00");
            viewHolder.setText(R.id.b2c_order_confirm_product_count, "0");
            BaseRecyclerAdapter.updateItems(productListView, null);
            viewHolder.setGone(R.id.b2c_order_confirm_vip, true);
            // In the zero-price flow, its layout and the VIP block are shown even before data
            // arrives, with the amount "0.00".
            if (orderType.equals("1")){
                Log.i("devshoppingType1", orderType);
                viewHolder.findView(R.id.b2c_order_confirm_vip_gold_layout).setVisibility(View.GONE);
                viewHolder.findView(R.id.b2c_order_confirm_zero_layout).setVisibility(View.VISIBLE);
                viewHolder.findView(R.id.b2c_order_confirm_vip).setVisibility(View.VISIBLE);
                viewHolder.setText(R.id.b2c_order_confirm_zero_rights2, "0.00");

            }else {
                viewHolder.findView(R.id.b2c_order_confirm_zero_layout).setVisibility(View.GONE);
            }

            return;

        }

        // layout1, the add-address prompt, and layout2, the address details, are mutually
        // exclusive.
        viewHolder.setGone(R.id.b2c_order_confirm_addr_layout1, orderData.address != null);
        viewHolder.setGone(R.id.b2c_order_confirm_addr_layout2, orderData.address == null);

        if (orderData.address != null) {
            viewHolder.setText(R.id.b2c_order_confirm_addr_name, orderData.address.addrRealName);
            viewHolder.setText(R.id.b2c_order_confirm_addr_tel, orderData.address.addrMobile);
            viewHolder.setText(R.id.b2c_order_confirm_addr_detail, orderData.address.addrAddress);
        }

        viewHolder.setText(R.id.b2c_order_confirm_total_amount, FormatUtils.formatPrice(orderData.total.totalSellingPrice));
        viewHolder.setText(R.id.b2c_order_confirm_yun_fee_rmb, FormatUtils.formatPrice(orderData.total.totalDeliveryFee));

        // A fee of 0 or less hides the amount and shows the "nothing" label instead; for example,
        // a fee of 0 hides yun_fee_rmb and shows yun_fee_nothing.
        viewHolder.setGone(R.id.b2c_order_confirm_yun_fee_rmb, orderData.total.totalDeliveryFee <= 0);
        viewHolder.setGone(R.id.b2c_order_confirm_yun_fee_nothing, orderData.total.totalDeliveryFee > 0);

        // 隐藏顶部VIP区域
        viewHolder.setGone(R.id.b2c_order_confirm_vip, (orderData.vip == null) || (orderData.isGoldUser() && (orderData.total.vipDiscountMoney <= 0)));

        // Gold users and previews without a VIP offer get the gold layout; everyone else gets the
        // purchase layout with the VIP price and description.
        if ((orderData.vip == null) || (orderData.isGoldUser())) {
            viewHolder.setGone(R.id.b2c_order_confirm_vip_vip_layout, true);
            viewHolder.setGone(R.id.b2c_order_confirm_vip_gold_layout, false);
        } else {
            viewHolder.setGone(R.id.b2c_order_confirm_vip_vip_layout, false);
            viewHolder.setGone(R.id.b2c_order_confirm_vip_gold_layout, true);
            viewHolder.setText(R.id.b2c_order_confirm_vip_price, orderData.vip.priceDesc);
            viewHolder.setTextOrHide(R.id.b2c_order_confirm_vip_desc, orderData.vip.desc);
        }

        viewHolder.setTextOrHide(R.id.b2c_order_confirm_vip_economize, FormatUtils.formatPrice(orderData.total.vipDiscountMoney));

        viewHolder.setText(R.id.b2c_order_confirm_vip_rights, "-" + FormatUtils.formatPrice(orderData.total.vipDiscountMoney));
        viewHolder.setText(R.id.b2c_order_confirm_vip_rights2, "-" + FormatUtils.formatPrice(orderData.total.vipDiscountMoney));

        // The rights row is hidden for a general user who has not selected VIP, or whenever the
        // discount is 0 or less; a discount of 5 with VIP selected shows it.
        boolean generalWithoutVip = orderData.isGeneralUser() && selectedVip == null;
        boolean rightsShowTag = generalWithoutVip || (orderData.total.vipDiscountMoney <= 0);
        viewHolder.setGone(R.id.b2c_order_confirm_vip_rights_layout, rightsShowTag);

        // Existing VIP users see a renewal label instead of the plain one.
        viewHolder.setText(R.id.b2c_order_confirm_vip_text, orderData.isVipUser() ? "续费VIP" : "VIP");
        viewHolder.setText(R.id.b2c_order_confirm_vip_surplus_day, orderData.vipResidue);

        viewHolder.setGone(R.id.b2c_order_confirm_vip_surplus_day, !orderData.isShowVipResidueDayInfo());

        viewHolder.setText(R.id.b2c_order_confirm_yun_fee2, FormatUtils.formatPrice(orderData.total.totalDeliveryFee));
        viewHolder.setText(R.id.b2c_order_confirm_pay_amount, FormatUtils.formatPrice(orderData.total.payMoney));
        viewHolder.setText(R.id.b2c_order_confirm_product_count, String.valueOf(orderData.total.totalNum));

        // This runs after the VIP visibility rules, so the zero-price flow overrides them: the VIP
        // block is forced visible and the gold layout hidden.
        if (orderType.equals("1")){
            //0元活动
              Log.i("devshoppingType2", orderType);
              viewHolder.findView(R.id.b2c_order_confirm_zero_layout).setVisibility(View.VISIBLE);
              viewHolder.findView(R.id.b2c_order_confirm_vip).setVisibility(View.VISIBLE);
              viewHolder.findView(R.id.b2c_order_confirm_vip_gold_layout).setVisibility(View.GONE);
              viewHolder.setText(R.id.b2c_order_confirm_zero_rights2, orderData.total.totalSellingPrice);
        }else {
            //非0元活动
            viewHolder.findView(R.id.b2c_order_confirm_zero_layout).setVisibility(View.GONE);

        }


        BaseRecyclerAdapter.updateItems(productListView, orderData.cartProductList);

    }
    /**
     * Submission guard shared by both submit paths; see the submit handler for when it is set and
     * reset.
     */
    int orderSubmitting=0;
    /**
     * Needs both the preview and the created order. Choosing a type hands off to requestPayment
     * with the order id, the payment type id, whether VIP was bought, and the pay amount as a
     * string.
     */
    private void showPaymentPicker() {
        if (orderData == null || submittedOrder == null) {
            return;
        }
        PaymentTypeDialog paymentTypeDialog = new PaymentTypeDialog(this, orderData.paymentList);
        paymentTypeDialog.setListener(new PaymentTypeDialog.SelectionListener() {
            @Override
            public void onPaymentTypeSelected(PaymentType type) {
                requestPayment(submittedOrder.id, type.id, selectedVip != null, String.valueOf(submittedOrder.orderPayMoney));
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the order unpaid: this opens its detail screen and closes the
                // checkout.
                B2COrderDetailActivity.buildIntent(getContext(), submittedOrder.id).start();
                finish();
            }
        });
        paymentTypeDialog.show();
    }

    @Override
    protected void onPaySuccess() {
        // The total passed to the result screen includes the VIP price when VIP was bought; for
        // example, an order of 99.0 plus a VIP of 30.0 gives 129.0.
        float paidAmount = submittedOrder.orderPayMoney;
        if (selectedVip != null) {
            paidAmount += selectedVip.vipPrice;
            // The profile is refreshed only when VIP was bought, since that purchase changes the
            // membership.
            UserProfileManager.refreshProfileIfStale();
        }
        OrderPayResultActivity.createPaySuccessIntent(this, submittedOrder.id, payRecordIdOrDefault(), paidAmount).start();
        finish();
    }

    /**
     * Messages sent through this inherited hook open the pay-fail result screen for the created
     * order. When that screen returns, with any result, the payment picker reappears for another
     * attempt.
     */
    @Override
    protected void showToast(String msg) {
        ActivityIntent intent = OrderPayResultActivity.createPayFailIntent(this, submittedOrder.id, msg);
        ActivityResultRequest request = new ActivityResultRequest() {
            @Override
            public void handleResult(boolean success, Intent result) {
                showPaymentPicker();
            }
        };
        getPageDelegate().startIntentRequest(intent, request);
    }

    @Override
    public void onBackPressed() {
        // Once an order exists, leaving needs confirmation; only confirming closes the screen, and
        // the order stays unpaid.
        if (submittedOrder == null) {
            super.onBackPressed();
        } else {
            AlertDialogBuilder builder = AlertDialogBuilder.createAlert(this);
            builder.setTitle("放弃付款");
            builder.setMessage("订单已生成，确定要放弃付款吗？");
            builder.setCancelDefault("取消");
            builder.setMessageDefault("确定");
            builder.setOnConfirmListener((dialog, confirm) -> {
                if (confirm) {
                    finish();
                }
            });
            builder.show();
        }
    }

    /**
     * The chosen address is shown at once, then the preview reloads for its id, and the bind after
     * that reload overwrites these fields from the server data.
     */
    private void showAddressPicker() {
        if (orderData == null) {
            return;
        }
        ActivityIntent intent = AddressListActivity.buildIntent(this, true);
        ActivityResultRequest request = new ActivityResultRequest() {
            @Override
            protected void onResult(@NonNull Intent result) {
                //获取选择的地址类
                AddressList.Address address = (AddressList.Address) result.getSerializableExtra("address");
                viewHolder.setGone(R.id.b2c_order_confirm_addr_layout1, true);
                viewHolder.setGone(R.id.b2c_order_confirm_addr_layout2, false);
                viewHolder.setText(R.id.b2c_order_confirm_addr_name, address.addrRealName);
                viewHolder.setText(R.id.b2c_order_confirm_addr_tel, address.addrMobile);
                viewHolder.setText(R.id.b2c_order_confirm_addr_detail, address.address);
                loadOrder(address.id, inputDesc.getText().toString());
            }
        };
        getPageDelegate().startIntentRequest(intent, request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTranslucentStatus(true);
        StatusBarUtils.setLightStatusBar(this, false);

        orderType=getIntent().getStringExtra("type");
        // A missing type, an empty one and "0" all end up as "0".
        if (FormatUtils.isEmpty((CharSequence) orderType)|| orderType.equals("0")){
            orderType="0";
        }else {
            Log.i("devshoppingType", orderType);
        }

        super.setContentView(R.layout.b2c_order_confirm_activity);
        // First preview request, with address id 0 and no message.
        loadOrder(0, null);

    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        viewHolder = ViewHolder.fromActivity(this);
        productListView.setAdapter(new BaseRecyclerAdapter<OrderConfirmData.CartProduct>(R.layout.b2c_order_confirm_product_item) {
            @Override
            public void onBindItem(ViewHolder viewHolder, int i, OrderConfirmData.CartProduct cartProduct) {
                viewHolder.loadImage(R.id.b2c_order_confirm_product_item_img, cartProduct.productImg);
                viewHolder.setText(R.id.b2c_order_confirm_product_item_name, cartProduct.productName);
                viewHolder.setText(R.id.b2c_order_confirm_product_item_specs, cartProduct.skuName);
                viewHolder.setText(R.id.b2c_order_confirm_product_item_price, FormatUtils.formatPrice(cartProduct.productSellingPrice));
                viewHolder.setText(R.id.b2c_order_confirm_product_item_num, String.valueOf(cartProduct.cartNum));
                viewHolder.setText(R.id.b2c_order_confirm_product_vip_price, FormatUtils.formatPrice(cartProduct.productVipSellingPrice));
                // The VIP price row is hidden when the product's VIP price is 0 or less.
                viewHolder.setGone(R.id.b2c_order_confirm_product_vip_price_layout, cartProduct.productVipSellingPrice <= 0);
            }
        });
        bindOrderData();
    }

    /**
     * Every recalculation passes through here, sending whether VIP is selected so the server
     * prices it in. A failed load closes the screen, since there is then no preview to confirm.
     */
    private void loadOrder(int addressId, String userMessage) {
        getPageDelegate().showLoading(" ");
        loading = true;
        MallApi.confirmCartOrder(addressId, userMessage, selectedVip != null, new ApiCallback<OrderConfirmData>(this) {
            @Override
            public void onResponse(boolean success, String errorMsg, OrderConfirmData resultData) {
                getPageDelegate().showLoading(null);
                loading = false;
                if (!success) {
                    getPageDelegate().showToast(getMessage(errorMsg, "获取数据失败"));
                    finish();
                    return;
                }
                orderData = resultData;
                bindOrderData();
            }
        });
    }
}
