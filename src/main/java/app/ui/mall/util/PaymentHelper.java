/*
 * Pays a mall order. pay() sends the order id, pay type and password to MallApi2.payOrder, and a
 * 200 reply picks the channel in a fixed order: WeChat pull data first, then an Alipay order
 * string, then a "balance" pay type counted as paid, and otherwise an error toast. WeChat and
 * Alipay results come back asynchronously and, on success, reach the PayCallback given to
 * setCallback. Set that callback before pay(), because a null callback makes success silent.
 * pendingPayId, the WeChat receiver and the Alipay task are state shared by all payments made with
 * one helper.
 */
package app.ui.mall.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.ApiCallback;
import app.api.MallApi2;
import app.base.BaseActivity;
import app.base.listener.ActivityHost;
import app.model2.oto.MallPayDateModel;
import app.model2.oto.MallPayForm;
import app.other.wx.WxEntryActivity;
import app.other.wx.WxReceiver;
import app.other.wx.WxResponse;
import app.pay.alipay.AlipayHelper;
import app.util.PayManager;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Objects;

/**
 * 商城订单支付：PayManager 的流程，但下单走 MallApi2.payOrder（/order/order/orderPay），
 * 再按返回的数据拉起微信或支付宝；余额支付成功即视为已支付。
 */
public class PaymentHelper {

    BaseActivity activity;
    ActivityHost toaster;
    PayManager.PayCallback callback;
    /**
     * 微信支付时记录当前的支付请求
     */
    String pendingPayId;
    AlipayHelper.PayThread alipayTask;
    WxReceiver wxReceiver;

    public PaymentHelper(BaseActivity activity) {
        this.activity = activity;
        this.toaster = activity.getPageDelegate();
    }

    public void setCallback(PayManager.PayCallback callback) {
        this.callback = callback;
    }

    public void cancelPending() {
        if (alipayTask != null) {
            alipayTask.init(null, null);
        }
        if (wxReceiver != null) {
            wxReceiver.register((Context) null);
        }
    }

    public void pay(String orderId, String payTypeId, String payType, String password) {
        MallPayForm form = new MallPayForm();
        form.orderId = orderId;
        form.payTypeId = payTypeId;
        form.payType = payType;
        form.payPassword = password;

        toaster.showLoading("");
        MallApi2.payOrder(form, new ApiCallback<MallPayDateModel>(activity) {
            @Override
            public void onResponse(int code, String message, MallPayDateModel data) {
                toaster.showLoading(null);
                // A failed request shows the server message or a fallback text; the callback is
                // not told.
                if (code != 200) {
                    toaster.showToast(TextUtils.isEmpty(message) ? "支付未完成" : message);
                } else if (data != null && data.getPayPullData() != null) {
                    startWechatPay(data.getPayPullData());
                } else if (data != null && !TextUtils.isEmpty(data.getAliPayPullData())) {
                    startAliPay(data.getAliPayPullData());
                } else if ("balance".equals(payType)) {
                    onPaySuccess();
                } else {
                    toaster.showToast("获取支付数据失败");
                }
            }
        });
    }

    private void onPaySuccess() {
        if (callback != null) {
            callback.onPaySuccess();
        }
    }

    private void startWechatPay(MallPayDateModel.PayPullDataBean data) {
        PayReq req = new PayReq();
        req.prepayId = data.getPrepay_id();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerId();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNonce_str();
        req.timeStamp = data.getTimeStamp();
        req.sign = data.getSign();
        pendingPayId = WxEntryActivity.startPay(activity, req);
        // A null id means the payment was not started, so no receiver is set up for it.
        if (pendingPayId == null) {
            toaster.showToast("支付未完成");
            return;
        }
        // The receiver is built and registered once per helper, and later payments only change
        // pendingPayId. A late result for an earlier payment is therefore dropped: after ids "a"
        // and then "b", a result carrying "a" returns at the id check.
        if (wxReceiver == null) {
            wxReceiver = new WxReceiver() {
                @Override
                public void onPayResult(WxResponse response) {
                    if (!Objects.equals(pendingPayId, response.data)) {
                        return;
                    }
                    if (response.isSuccess()) {
                        onPaySuccess();
                    } else {
                        toaster.showToast("支付未完成");
                    }
                }
            };
            wxReceiver.register(activity);
        }
    }

    private void startAliPay(String orderInfo) {
        // A still-running earlier Alipay task is given the same null init that cancelPending uses,
        // before the new task replaces it.
        if (alipayTask != null) {
            alipayTask.init(null, null);
        }
        alipayTask = AlipayHelper.pay(activity, orderInfo, new AlipayHelper.PayCallback() {
            @Override
            public Handler getHandler() {
                return new Handler(Looper.getMainLooper());
            }

            @Override
            public void onPayResult(AlipayHelper.PayResponse response) {
                AlipayHelper.OrderResult result = (response != null ? response.getOrderResult() : null);
                if (result != null && result.isSuccess()) {
                    onPaySuccess();
                } else {
                    // The toast prefers the order result's msg, then the response memo, then the
                    // fixed text when both are missing or empty.
                    String errorMsg = result == null ? (response == null ? null : response.memo) : result.msg;
                    toaster.showToast(TextUtils.isEmpty(errorMsg) ? "支付未完成" : errorMsg);
                }
            }
        });
    }
}
