/*
 * Runs Alipay payment or authorization calls off the main thread and hands the raw result map to a
 * callback that wraps it in a PayResponse. pay fills a PayThread with activity, callback, order
 * string and action, then starts it. run calls the SDK for that action and calls dispatchResult,
 * either directly or through the callback's Handler. dispatchResult routes to onPayResult or
 * onAuthResult using the same action string, and getOrderResult parses the JSON in
 * PayResponse.result on first use and caches it.
 */
package app.pay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝帮助类
 */

public class AlipayHelper {

    /**
     * init, setOrderInfo and setAction all run before start, because run reads these fields once
     * when the thread begins.
     */
    public static PayThread pay(Activity activity, String orderInfo, PayCallback callback) {
        PayThread thread = new PayThread();
        thread.init(activity, callback);
        thread.setOrderInfo(orderInfo);
        thread.setAction("alipay.action.pay");
        thread.start();
        return thread;
    }


    //=============== class ===============

    public static class BaseResult {
        public String resultCode;
    }

    public static class OrderResult extends BaseResult {
        public String msg;

        public boolean isSuccess() {
            // Compares against the literal "10000", so a null or empty code gives false.
            return "10000".equals(this.resultCode);
        }
    }

    public static class PayResponse {

        public String result;
        public String memo;
        Object cachedResult;

        /**
         * Null data leaves memo and result null; the object is returned for chaining.
         */
        public PayResponse parse(Map<String, String> data) {
            if (data != null) {
                String resultStatus = data.get("resultStatus");
                memo = data.get("memo");
                result = data.get("result");
            }
            return this;
        }

        public OrderResult getOrderResult() {

            // The new OrderResult is cached before parsing, so a failed parse is cached too, and
            // later calls return that same, possibly empty, object without parsing again.
            Object c = cachedResult;
            if (c instanceof OrderResult) {
                return (OrderResult) c;
            }

            OrderResult orderResult = new OrderResult();
            cachedResult = orderResult;

            try {
                JSONObject json = new JSONObject(this.result);
                String sign = json.optString("sign");
                String signType = json.optString("sign_type");
                // If the nested object is missing, json becomes null and the next line throws; the
                // catch then returns an OrderResult with null code and msg, for which isSuccess is
                // false.
                json = json.optJSONObject("alipay_trade_app_pay_response");
                orderResult.resultCode = json.optString("code");
                orderResult.msg = json.optString("msg");
                String app_id = json.optString("app_id");
                String out_trade_no = json.optString("out_trade_no");
                String trade_no = json.optString("trade_no");
                String total_amount = json.optString("total_amount");
                String seller_id = json.optString("seller_id");
                String charset = json.optString("charset");
                String timestamp = json.optString("timestamp");

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return orderResult;
        }


    }


    public static class PayThread extends Thread {
        String action;
        String orderInfo;
        Activity activity;
        PayCallback callback;

        public PayThread setAction(String action) {
            this.action = action;
            return this;
        }

        public PayThread setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        @Override
        public void run() {

            Map<String, String> result = null;

            String action = this.action;
            // A null action, order string or activity ends the thread without ever calling the
            // callback.
            if (null == action) return;

            String orderInfo = this.orderInfo;
            if (null == orderInfo) return;

            Activity activity = this.activity;
            if (null == activity) return;

            // An action matching neither case leaves result null; it still reaches the callback,
            // and dispatchResult ignores actions it does not know.
            switch (action) {
                case "alipay.action.pay":
                    PayTask task = new PayTask(activity);
                    result = task.payV2(orderInfo, true);
                    break;

                case "alipay.action.auth":
                    AuthTask authTask = new AuthTask(activity);
                    result = authTask.authV2(orderInfo, true);
                    break;
            }

            PayCallback callback = this.callback;
            if (null == callback) return;
            Handler handler = callback.getHandler();
            // Without a Handler the callback runs on this worker thread; with one it is posted to
            // that Handler's thread, for example the main thread when the Handler uses the main
            // Looper.
            if (null == handler) {
                callback.dispatchResult(result, this.action);
            } else {
                // The anonymous Runnable can capture only effectively final locals, so result is
                // copied; the callback is read again from the field when the Runnable runs.
                Map<String, String> payResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PayCallback callback = PayThread.this.callback;
                        if (null == callback) return;
                        callback.dispatchResult(payResult, PayThread.this.action);
                    }
                });
            }
        }

        public PayThread init(Activity activity, PayCallback callback) {
            this.activity = activity;
            this.callback = callback;
            return this;
        }
    }

    public static abstract class PayCallback {

        /**
         * Returning null makes dispatchResult and onPayResult run on the payment thread, so UI
         * work there needs its own switch to the main thread.
         */
        public abstract Handler getHandler();

        public void dispatchResult(Map<String, String> result, String action) {
            if ("alipay.action.pay".equals(action)) {
                PayResponse response = new PayResponse();
                response.parse(result);
                onPayResult(response);
                return;
            }
            if ("alipay.action.auth".equals(action)) {
                PayResponse response = new PayResponse();
                response.parse(result);
                onAuthResult(response);
            }
        }

        public abstract void onPayResult(PayResponse response);

        /**
         * The body is empty, so only subclasses that start auth actions need to override it.
         */
        public void onAuthResult(PayResponse response) {
        }
    }


}
