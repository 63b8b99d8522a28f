/*
 * Shows the outcome of a payment in one of two modes, chosen by the "pay_result" extra that
 * createPaySuccessIntent or createPayFailIntent writes and onCreate reads. onContentReady hides
 * the block for the other mode. On success it hides the VIP section and calls loadOrderSuccess,
 * which fetches a summary keyed by the pay record id. On failure it shows the error text. The
 * go-order button opens the order detail and returns RESULT_OK; the go-back button finishes
 * without setting a result.
 */
package app.ui.b2c.order;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.base.BaseActivity;
import app.model2.b2c.OrderDetailSuccessModel;

import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.support.ViewHolder;

public class OrderPayResultActivity extends BaseActivity {

    /**
     * True only for intents from createPaySuccessIntent; a missing extra defaults to false, which
     * shows the failure page.
     */
    private boolean payResult;
    private int orderId;
    private String errorMsg;

    /**
     * Only success intents carry it, so on the failure path it stays null and is never sent.
     */
    private String payRecordId;

    private ViewHolder viewHelper;

    @OnClick(R.id.b2c_order_pay_go_order_btn)
    void click_b2c_order_pay_go_order_btn() {
        B2COrderDetailActivity.buildIntent(this, orderId).start();
        // The result is set before finish so the caller sees RESULT_OK; the back button leaves the
        // default result.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.b2c_order_pay_go_back_btn)
    void click_b2c_order_pay_go_back_btn() {
        finish();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();

        viewHelper = ViewHolder.fromActivity(this);
        // The two calls take opposite flags, so exactly one of the success and fail blocks stays
        // visible.
        viewHelper.setGone(R.id.b2c_order_pay_success, !payResult);
        viewHelper.setGone(R.id.b2c_order_pay_fail, payResult);
        if(payResult) {
            // The VIP section starts hidden with an empty date and is revealed only by the
            // response below.
            viewHelper.setGone(R.id.b2c_order_pay_success_open_vip_layout,true);
            viewHelper.setText(R.id.b2c_order_pay_success_open_vip_date,"");
            loadOrderSuccess();
        } else {
            viewHelper.setTextOrHide(R.id.b2c_order_pay_error_text, errorMsg);
        }
    }
    public void loadOrderSuccess() {
        getPageDelegate().showLoading(" ");
        Log.i("jdoe", "payRecordId"+payRecordId);
        MallApi.getOrderSuccess(payRecordId, new ApiCallback<OrderDetailSuccessModel>(this){
            @Override
            public void onResponse(boolean isPass, String message, OrderDetailSuccessModel model) {
                getPageDelegate().showLoading(null);
                // Unlike a load failure on the logistics page, a failed summary closes this page.
                if(!isPass) {
                    getPageDelegate().showToast(getMessage(message, "获取订单详情失败"));
                    finish();
                    return;
                } else if(model == null) {
                    viewHelper.setGone(R.id.b2c_order_pay_success_open_vip_layout,true);
                    viewHelper.setText(R.id.b2c_order_pay_success_open_vip_date,"");
                    return;
                }else if(model != null && model.getIsPayVip().equals("1")){
                    viewHelper.findView(R.id.b2c_order_pay_success_open_vip_layout).setVisibility(View.VISIBLE);
                    viewHelper.setText(R.id.b2c_order_pay_success_open_vip_date,model.getContext1());
                    viewHelper.setText(R.id.recordTv, model.getContext2());
                }

            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payResult = getIntent().getBooleanExtra("pay_result", false);
        getIntent().getFloatExtra("pay_money", 0);
        orderId = getIntent().getIntExtra("order_id", 0);
        errorMsg = getIntent().getStringExtra("error_msg");
        payRecordId = getIntent().getStringExtra("pay_record_id");
        setContentView(R.layout.b2c_order_pay_result_activity);
    }

    public static ActivityIntent createPaySuccessIntent(Context context, int orderId, String payRecordId, float payMoney) {
        ActivityIntent intent = new ActivityIntent(context, OrderPayResultActivity.class);
        intent.putBoolean("pay_result", true);
        intent.putFloat("pay_money", payMoney);
        intent.putInt("order_id", orderId);
        intent.putString("pay_record_id", payRecordId);
        return intent;
    }
    public static ActivityIntent createPayFailIntent(Context context, int orderId, String errorMsg) {
        ActivityIntent intent = new ActivityIntent(context, OrderPayResultActivity.class);
        intent.putBoolean("pay_result", false);
        intent.putString("error_msg", errorMsg);
        intent.putInt("order_id", orderId);
        return intent;
    }

}
