/*
 * Places a payment order on the server and routes the reply by pay type: balance succeeds at once,
 * wechat launches the WeChat SDK and waits for a broadcast matched by pendingPayId, and alipay
 * runs an AlipayHelper task. Every success path ends in the single PayCallback given to
 * setCallback. A server code 40030 opens a dialog offering other pay methods, and other codes show
 * the server message. payOrder is a separate static entry that opens the ActPay screen and hands
 * its result to PayResultCallback.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;
import app.base.BaseActivity;
import app.base.listener.ActivityHost;
import app.dialog.PayMethodDialog;
import app.model2.NotSuportPay;
import app.model2.PayForm;
import app.model2.PayInfo;
import app.model2.PayOrder;
import app.other.wx.WxEntryActivity;
import app.other.wx.WxReceiver;
import app.other.wx.WxResponse;
import app.pay.alipay.AlipayHelper;
import app.ui.ActPay;

import cn.fenberel.library.base.support.GsonUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Objects;

/**
 * 微信支付，支付宝支付管理工具
 */
public class PayManager {

    BaseActivity activity;

    /**
     * 支付回调
     */
    PayCallback callback;
    /**
     * 如果使用的微信支付，用于记录当前的支付请求
     */
    String pendingPayId;

    /**
     * Page delegate of the activity, used for the loading indicator and toasts.
     */
    ActivityHost toaster;

    /**
     * Kept so that cancelPending and the next alipay payment can call init(null, null) on the
     * previous task.
     */
    AlipayHelper.PayThread alipayTask;
    WxReceiver wxReceiver;

    public PayManager(BaseActivity activity) {
        this.activity = activity;
        this.toaster = activity.getPageDelegate();
    }

    /**
     * The receiver is created and registered at most once per manager; later payments reuse it,
     * and only pendingPayId changes to tie a result to the latest request.
     */
    private void registerWxReceiver() {
        if (wxReceiver != null) {
            return;
        }
        wxReceiver = new WxReceiver() {

            @Override
            public void onPayResult(WxResponse response) {
                UserApi.uploadLog("android_pay_wechat", "微信支付结果", GsonUtils.getGson().toJson(response), null);
                // Results for any id other than the current pendingPayId are logged and then
                // dropped, so an earlier WeChat payment cannot complete the newest order.
                if (!Objects.equals(pendingPayId, response.data)) {
                    return;
                }

                if (response.isSuccess()) {
                    PayCallback payCallback = PayManager.this.callback;
                    if (payCallback != null) {
                        payCallback.onPaySuccess();
                    }
                } else {
                    toaster.showToast("支付未完成");
                }
            }

        };
        wxReceiver.register(activity);
    }

    /**
     * Passes nulls to the current Alipay task's init and to the WeChat receiver's register; the
     * fields themselves are kept, so a later pay reuses the same receiver.
     */
    public void cancelPending() {
        if (alipayTask != null) {
            alipayTask.init(null, null);
        }
        if (wxReceiver != null) {
            wxReceiver.register(null);
        }
    }

    public void pay(String orderNo, String payType, String password_pay) {
        PayForm form = new PayForm();
        form.orderNo = orderNo;
        form.payType = payType;
        form.password_pay = password_pay;

        toaster.showLoading("");
        ApiRequests.payOrderWithResult(form, new ApiCallback<String>(activity) {
            @Override
            public void onResponse(int code, String message, String data) {
                // The loading indicator is cleared first, before any branch, since every outcome
                // below ends the request.
                toaster.showLoading(null);
                UserApi.uploadLog("android_v1_pay_pay", "支付下单", data, null);

                if (code == 200) {
                    // A balance payment is complete once the server answers 200, so no data is
                    // needed.
                    if ("balance".equals(form.payType)) {
                        if (callback != null) {
                            callback.onPaySuccess();
                        }
                    } else if (data == null) {
                        toaster.showToast(TextUtils.isEmpty(message) ? "支付未完成" : message);
                    } else {
                        switch (form.payType) {
                            case "wechat": {
                                // Reset before parsing so that a failed parse or launch leaves
                                // null and shows the toast, rather than waiting on an older id.
                                pendingPayId = null;
                                PayInfo payInfo = GsonUtils.fromJson(data, PayInfo.class);
                                if (payInfo != null) {
                                    PayReq req = new PayReq();
                                    req.prepayId = payInfo.prepayId;
                                    req.appId = payInfo.appId;
                                    req.partnerId = payInfo.partnerId;
                                    req.packageValue = payInfo.packageValue;
                                    req.nonceStr = payInfo.nonceStr;
                                    req.timeStamp = payInfo.timeStamp;
                                    req.sign = payInfo.sign;
                                    // The returned id is what the receiver later compares against
                                    // the broadcast's data.
                                    pendingPayId = WxEntryActivity.startPay(activity, req);
                                }
                                if (pendingPayId == null) {
                                    toaster.showToast("支付未完成");
                                } else {
                                    registerWxReceiver();
                                }
                                break;
                            }
                            case "alipay": {
                                if (alipayTask != null) {
                                    alipayTask.init(null, null);
                                }
                                alipayTask = AlipayHelper.pay(activity, data, new AlipayHelper.PayCallback() {
                                    @Override
                                    public Handler getHandler() {
                                        // Supplies a Handler bound to the main looper, created
                                        // anew on each call.
                                        return new Handler(Looper.getMainLooper());
                                    }

                                    @Override
                                    public void onPayResult(AlipayHelper.PayResponse response) {
                                        UserApi.uploadLog("android_pay_alipay", "支付宝支付结果", GsonUtils.getGson().toJson(response), null);
                                        AlipayHelper.OrderResult result = (response != null ? response.getOrderResult() : null);
                                        if (result != null && result.isSuccess()) {
                                            /* 支付完成 */
                                            if (callback != null) {
                                                callback.onPaySuccess();
                                            }
                                        } else {
                                            // The message falls back step by step: result.msg,
                                            // then response.memo if that is empty or there is no
                                            // result, then the fixed 操作失败 text.
                                            String errorMsg = result == null ? response.memo : result.msg;
                                            if (TextUtils.isEmpty(errorMsg)) {
                                                errorMsg = response.memo;
                                            }
                                            toaster.showToast(TextUtils.isEmpty(errorMsg) ? "操作失败" : errorMsg);
                                        }
                                    }
                                });
                                break;
                            }
                            // A 200 reply for any other pay type does nothing.
                            default: {
                                break;
                            }
                        }
                    }
                } else if (code == 40030) {
                    // For 40030 the data is parsed as NotSuportPay, and its title, content and
                    // contact fill the dialog along with the order number.
                    NotSuportPay not = GsonUtils.fromJson(data, NotSuportPay.class);
                    new PayMethodDialog(activity, not.title, not.content, not.contact, orderNo).show();
                } else {
                    toaster.showToast(TextUtils.isEmpty(message) ? "支付未完成" : message);
                }
            }
        });
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /**
     * The runnable runs only when ActPay reports success; on failure PayResultCallback offers a
     * retry that calls this method again with the same arguments.
     */
    public static void payOrder(BaseActivity activity, PayOrder order, Runnable runnable) {
        activity.getPageDelegate().startIntentRequest(ActPay.createIntent(activity, order), new PayResultCallback(runnable, activity, order));
    }

    public interface PayCallback {
        void onPaySuccess();
    }
}
