/*
 * Polls the server for a payment's outcome and reports it to a listener through a process-wide
 * singleton. queryPayResult calls itself again one second after each response that is not "2", as
 * long as the shared callbackEnabled flag is true. A "2" answer for b2c clears that flag, so the
 * success callback and CloseWeb event fire once and later responses neither retry nor report
 * success. enableCallback must be called before polling another order. A failed request notifies
 * the listener and posts CloseWeb without retrying.
 */
package app.ui.pay;

import app.api.ApiCallback;
import app.api.MallApi;

import android.content.Context;
import android.os.Handler;

import app.model2.b2c.PayResultModel;
import app.model2.event.CloseWeb;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PayManager {
    // 单例实例
    private static volatile PayManager instance;

    // 是否允许回调
    public boolean callbackEnabled = true;

    // 私有构造函数
    private PayManager() {
    }

    // 获取单例实例的方法
    public static PayManager getInstance() {
        // Double-checked locking; volatile on instance makes the second null check see a fully
        // built object.
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询支付结果，未成功时每秒重试一次
     *
     * @param context  上下文
     * @param type     支付类型 (e.g., b2c)
     * @param tradeNo  订单号
     * @param listener 支付结果回调监听器
     */
    public void queryPayResult(Context context, String type, String tradeNo, PayListener listener) {
        MallApi.checkPaySuccess(tradeNo, new ApiCallback<PayResultModel>(this) {
            @Override
            public void onResponse(boolean success, String message, PayResultModel data) {
                // Failure is reported whatever callbackEnabled holds, and polling ends here.
                if (!success) {
                    ToastUtils.show(context, message);
                    listener.onPayFailure(message);
                    EventBus.getDefault().post(new CloseWeb());
                    return;
                }

                // For any type other than b2c, a "2" answer does nothing and polling stops.
                if (data.getPaySuccess().equals("2")) {
                    if (type.equals("b2c")) {
                        if (callbackEnabled) {
                            callbackEnabled = false;
                            listener.onPaySuccess();
                            EventBus.getDefault().post(new CloseWeb());
                        }
                    }
                } else {
                    if (callbackEnabled) {
                        // new Handler() binds to the calling thread's Looper, so this callback
                        // must run on a thread that has one; the retried query checks the flag
                        // again when its response arrives.
                        new Handler().postDelayed(
                                () -> queryPayResult(context, type, tradeNo, listener),
                                1000L
                        );
                    }
                }
            }
        });
    }

    /**
     * 启用回调
     */
    public void enableCallback() {
        this.callbackEnabled = true;
    }

    /**
     * 禁用回调
     */
    public void disableCallback() {
        this.callbackEnabled = false;
    }

    /**
     * 支付结果监听器接口
     */
    public interface PayListener {
        /**
         * 支付成功回调
         */
        void onPaySuccess();

        /**
         * 支付失败回调
         *
         * @param message 失败信息
         */
        void onPayFailure(String message);
    }
}
