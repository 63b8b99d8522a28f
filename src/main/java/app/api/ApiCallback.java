/*
 * Turns the raw result of an HTTP call into a typed callback. ApiRequest calls prepare and stores
 * the instance under getKey before sending; when the call ends, handle moves delivery onto the
 * handler's thread, deliver drops it if the host activity is finishing, and onResponse(HttpUrl,
 * ...) parses a JSON envelope of code, msg and data, converting data to the type argument T. While
 * a request is pending, the instance is registered for activity lifecycle events, so destroying
 * the host activity removes its pending entry and the result is never delivered. Results reach
 * onResponse(int, ...), which by default forwards to onResponse(boolean, ...).
 */
package app.api;

import app.dialog.CouponOpenVipDialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.base.BaseApp;
import app.content.BroadcastIntent;
import app.model2.event.LoginEvent;
import app.util.ToastHelper;

import cn.fenberel.library.base.support.GsonUtils;

import com.aliyun.video.common.utils.NetUtils;

import io.rong.callkit.RongCallModule;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiCallback<T> implements Application.ActivityLifecycleCallbacks {
    /**
     * Integer.MIN_VALUE means no code was parsed, so failures report a code that is never 200.
     * Once a reply is parsed, its code stays and is reported by later failures on the same
     * instance, except network errors and invalid JSON, which report Integer.MIN_VALUE.
     */
    private int mCode = Integer.MIN_VALUE;
    /**
     * Last parsed "msg" and "data" values; like mCode they persist on the instance between calls.
     */
    private String mMsg = null;
    private String mData = null;

    protected Object mHost;
    /**
     * Resolved once in the constructor; null when the runtime class's direct superclass has no
     * type arguments, in which case data is handed over as the raw string.
     */
    private Type mType;
    /**
     * Bound to the looper of the constructing thread; null if getHandler threw (Handler() throws
     * on a thread without a Looper), and then results are delivered on whatever thread they
     * arrive.
     */
    private Handler mHandler;

    public ApiCallback(Object host) {
        this.mHost = host;
        // For new ApiCallback<User>(act) { } the generic superclass is ApiCallback<User>, so mType
        // becomes User.
        Type st = getClass().getGenericSuperclass();
        if (st instanceof ParameterizedType) {
            this.mType = ((ParameterizedType) st).getActualTypeArguments()[0];
        }
        try {
            mHandler = getHandler();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    ApiCallback() {
        this(null);
    }

    /**
     * Subclasses override this to choose the thread that receives results.
     */
    protected Handler getHandler() {
        return new Handler();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the host's destruction counts; removing the key makes dispatchResult drop the
        // pending result, and unregistering stops further lifecycle events.
        if (mHost == activity) {
            ApiRequest.removeCallback(getKey());
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * 接口请求结果回调
     */
    public void onResponse(boolean success, String msg, T data) {
    }

    /**
     * 接口请求结果回调
     */
    public void onResponse(int code, String msg, T data) {
        // Success means exactly code 200; Integer.MIN_VALUE, used for network failures, always
        // maps to false.
        onResponse(code == 200, msg, data);
    }

    public String getKey() {
        // Key under which ApiRequest.pendingCallbacks stores this instance while its request is in
        // flight.
        return Integer.toHexString(hashCode());
    }

    /**
     * Returning false makes ApiRequest skip the request entirely, so no callback is ever invoked;
     * unregistering first keeps a repeated prepare from registering this instance twice.
     */
    protected boolean prepare() {
        if (mHost instanceof Activity) {
            Activity act = (Activity) mHost;
            if (act.isFinishing()) {
                return false;
            }
            Application app = act.getApplication();
            app.unregisterActivityLifecycleCallbacks(this);
            app.registerActivityLifecycleCallbacks(this);
        }
        return true;
    }

    protected String getMessage(String msg, String defMsg) {
        return TextUtils.isEmpty(msg) ? defMsg : msg;
    }

    void handle(final HttpUrl url, final Headers headers, final byte[] bytes, final Throwable throwable) {
        // OkHttp completes calls on its own threads, so results are posted to the handler's looper
        // unless already on it.
        if (mHandler == null || mHandler.getLooper() == Looper.myLooper()) {
            deliver(url, headers, bytes, throwable);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(url, headers, bytes, throwable);
                }
            });
        }
    }

    public boolean isFinished(){
        if(mHost instanceof Activity){
            Activity activity = (Activity) mHost;
            return activity.isFinishing();
        }
        return false;
    }

    private void deliver(HttpUrl url, Headers headers, byte[] bytes, Throwable throwable) {
        Object host = this.mHost;
        if (host instanceof Activity) {
            Activity act = (Activity) host;
            if (act.isFinishing()) {
                return;
            }
            // Reuses the destroy handler to drop the pending key and lifecycle registration now
            // that the request is finished.
            onActivityDestroyed(act);
        }
        onResponse(url, headers, bytes, throwable);
    }

    public void onResponse(HttpUrl url, Headers headers, byte[] bytes, Throwable throwable) {
        String json = null;
        T datas = null;
        if (throwable != null) {
            // Any transport failure resets the code, so it reports Integer.MIN_VALUE, never a code
            // left from an earlier reply.
            this.mCode = Integer.MIN_VALUE;
            if (throwable instanceof SocketTimeoutException) {
                onResponse(mCode, "网络异常", null);
            } else if (throwable instanceof UnknownHostException || throwable instanceof SocketException) {
                // With no network connection at all, a toast appears only while the app is in
                // the foreground, and the failure is still reported.
                if (NetUtils.isNetworkConnected(BaseApp.getAppContext())) {
                    onResponse(mCode, "您的网络开小差了，请稍后再试", null);

                } else {
                    if (RongCallModule.isAppOnForeground(BaseApp.getAppContext())) {
                        ToastHelper.show(BaseApp.getAppContext(), "网络不给力");
                    }
                    onResponse(mCode, "网络不给力", null);
                }
            } else {
                onResponse(mCode, "网络异常", null);
            }
            return;
        }
        // Headers are null when no response object was produced and no throwable was passed.
        if (headers == null) {
            onResponse(mCode, "网络异常", null);
            return;
        }

        // Decodes with the platform default charset.
        json = bytes == null ? null : new String(bytes);
        if (TextUtils.isEmpty(json)) {
            onResponse(mCode, "暂无数据", null);
            return;
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            // A missing code keeps the previous mCode. Invalid JSON is reported as a failure.
            this.mCode = obj.optInt("code", this.mCode);
            // isNull is true both for a missing key and a JSON null; optString on a nested object
            // or array yields its JSON text, which Gson parses below.
            this.mMsg = obj.isNull("msg") ? null : obj.optString("msg");
            this.mData = obj.isNull("data") ? null : obj.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            onResponse(Integer.MIN_VALUE, "网络异常", null);
            return;
        }

        if (this.mData != null) {
            try {
                // With no resolved type, or T as String or Object, data is passed through as the
                // raw JSON text.
                if (mType == null || String.class.equals(this.mType) || Object.class.equals(this.mType)) {
                    datas = (T) this.mData;
                } else {
                    // An empty array "[]" leaves datas null instead of being parsed.
                    if (!"[]".equals(this.mData)) {
                        datas = GsonUtils.getGson().fromJson(this.mData,mType);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // With a Context host, an expired login toasts, broadcasts logout and posts LoginEvent,
        // and the caller's onResponse is not called; other hosts fall through to a normal report.
        if (401 == mCode) {//鉴权失败
            if (mHost instanceof Context) {
                ToastHelper.show((Context) mHost, "登录已过期");
                new BroadcastIntent((Context) this.mHost, "app.action.LOGOUT").send();
                EventBus.getDefault().post(new LoginEvent(1));
                return;
            }
        }
        // 40402 also logs out, then shows the server's msg in a dialog; choice 1 terminates the
        // process. As with 401, a Context host gets no onResponse.
        if(40402 == mCode){
            if (mHost instanceof Context) {
                //强制退出登录
                new BroadcastIntent((Context) this.mHost, "app.action.LOGOUT").send();
                EventBus.getDefault().post(new LoginEvent(1));
                new CouponOpenVipDialog((Context) this.mHost, mMsg, "提示", "取消", "确定",
                        new CouponOpenVipDialog.OnVipChoiceListener() {
                            @Override
                            public void onChoice(int choice) {
                                if (choice == 1) {
                                    System.exit(0);//退出APP
                                    System.gc();
                                }
                            }
                        }).show();
                return;
            }
        }

        onResponse(mCode, mMsg, datas);
    }
}
