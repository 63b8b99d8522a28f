/*
 * Receives WeChat SDK callbacks in an activity, rebroadcasts pay and auth results inside the app,
 * and offers static helpers that start pay, auth and share requests. Every path goes through one
 * static IWXAPI that getOrCreateApi builds lazily, and the app id given on the call that creates
 * it holds for the process. When WeChat returns, onCreate or onNewIntent passes the intent to
 * handleIntent, which calls onReq or onResp. onResp packs the result into an ACTION_PAY or
 * ACTION_AUTH broadcast limited to this package, and WxReceiver turns that broadcast into
 * callbacks. Each start helper returns the prepay id, state or transaction on success so the later
 * result can be matched, and null on failure.
 */
package app.other.wx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class WxEntryActivity extends Activity implements IWXAPIEventHandler {
    static final String TAG = WxEntryActivity.class.getSimpleName();

    /**
     * Broadcast actions that onResp sends and WxReceiver listens for; the KEY_ constants name the
     * extras they carry.
     */
    public static final String ACTION_PAY = "wx.action.ACTION_PAY";
    public static final String ACTION_AUTH = "wx.action.ACTION_AUTH";
    public static final String ACTION_USER = "wx.action.ACTION_USER";

    public static final String KEY_WX_ERROR = "wxError";
    public static final String KEY_WX_CODE = "wxCode";
    public static final String KEY_WX_USER = "wxUser";
    public static final String KEY_WX_REQ_ID = "wxReqId";

    /**
     * 获取微信api
     *
     * @see IWXAPI
     */
    public static IWXAPI getApi(Context context) {
        return getOrCreateApi(context, null);
    }


    /**
     * Single API instance shared by every helper; it stays null until getOrCreateApi is called
     * with a non-null context.
     */
    static IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IWXAPI api = getOrCreateApi(this, null);
        // The SDK reads the result from the intent and calls back onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final IWXAPI api = getOrCreateApi(this, null);
        // Results delivered to an instance that already exists arrive here instead of onCreate, so
        // they need the same handling.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        String openId = baseReq.openId;                 // 调用方微信唯一 id
        String transaction = baseReq.transaction;       // 三方自己生成的交易凭据, 与请求时 transaction 一致
        int reqType = baseReq.getType();                // 微信发起请求类型, 目前不要处理微信的请求

        // Requests that WeChat starts are only logged; no broadcast is sent for them.
        Log.d(TAG, "onReq: openId=" + openId + ", transaction=" + transaction + ", type=" + reqType);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // finish only schedules the close, so the code below still runs and sends the result.
        finish();
        Log.i(TAG, "errCode: " + baseResp.errCode + ", type: " + baseResp.getType());
        Intent intent = null;

        // Only pay and auth responses become broadcasts; any other type, such as a share response,
        // leaves intent null and nothing is sent.
        if (baseResp instanceof PayResp) {
            PayResp payResp = (PayResp) baseResp;
            intent = new Intent(ACTION_PAY);

            // Stored under the same key that WxReceiver reads into WxResponse.data for pay
            // results.
            intent.putExtra("", payResp.prepayId);   // 预支付交易会话ID
            intent.putExtra(KEY_WX_ERROR, payResp.errCode);   // 支付状态码
        } else if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
            intent = new Intent(ACTION_AUTH);

            // The returned state lets a caller match this result to the value that startAuth
            // returned.
            intent.putExtra(KEY_WX_REQ_ID, authResp.state);   // 发送授权请求时所传递的state字段
            intent.putExtra(KEY_WX_ERROR, authResp.errCode);   // 错误码 0 为成功
            intent.putExtra(KEY_WX_CODE, authResp.code);   // 授权成功后用于服务端获取access_token和用户信息的临时票据
        }

        if (intent != null) {
            // Limiting the broadcast to this package keeps it inside the app, matching
            // WxReceiver's non-exported registration.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
    }

    /**
     * 首次调用时创建并注册微信api
     */
    public static IWXAPI getOrCreateApi(Context context, String appId) {
        // Creates the API once. Later calls return the same instance whatever appId they pass, and
        // a null context before creation returns null.
        if (api == null && context != null) {
            if (appId == null) {
                appId = "";
            }
            // The application context is held so that the static field does not keep an activity
            // alive.
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
            api.registerApp(appId);
        }
        return api;
    }

    /**
     * 调起微信支付, 返回通过的预支付交易会话ID
     *
     * @param context 上下文
     * @param req     支付信息
     * @return 预支付交易会话ID
     */
    public static String startPay(Context context, PayReq req) {
        String prepayId = null;
        try {
            // A null req throws here; the catch below logs it and startPay returns null.
            if (req.appId == null) {
                req.appId = "";
            }
            // req.appId only matters when this call is the one that creates the API.
            boolean reqResult = WxEntryActivity.getOrCreateApi(context, req.appId).sendReq(req);
            if (reqResult) {
                // The prepay id is returned only when sendReq reports success; the pay outcome
                // arrives later as an ACTION_PAY broadcast.
                prepayId = req.prepayId;
                Log.i(TAG, "startPay success: " + prepayId);
            }
        } catch (Throwable e) {
            Log.e(TAG, "startPay fail", e);
        }

        return prepayId;
    }

    /**
     * 打开微信用户授权界面.
     * 最终结果请查看 {@link WxEntryActivity#onResp(BaseResp)}
     *
     * @return 授权请求的 state, 失败时为 null
     */
    public static String startAuth(Context context, SendAuth.Req req) {
        String state = null;
        try {
            if (req == null) {
                req = new SendAuth.Req();
            }
            if (req.scope == null) {
                req.scope = "snsapi_userinfo";
            }
            if (req.state == null) {
                // A default state of the current time in milliseconds gives the request an id to
                // return and to match against the auth broadcast.
                req.state = String.valueOf(System.currentTimeMillis());
            }
            boolean reqResult = getOrCreateApi(context, null).sendReq(req);
            if (reqResult) {
                state = req.state;
                Log.i(TAG, "startShare success: " + state);
            }
        } catch (Throwable e) {
            Log.e(TAG, "startAuth fail", e);
        }
        return state;
    }

    /**
     * 分享信息.
     * 最终结果请查看 {@link WxEntryActivity#onResp(BaseResp)}
     *
     * @return 请求的 transaction, 失败时为 null
     */
    public static String startShare(Context context, SendMessageToWX.Req req) {
        String transaction = null;
        try {
            // If the API was never created and context is null, getApi returns null; the resulting
            // exception is caught and null is returned.
            boolean reqResult = getApi(context).sendReq(req);
            if (reqResult) {
                transaction = req.transaction;
                Log.i(TAG, "startShare success: " + transaction);
            }
        } catch (Throwable e) {
            Log.e(TAG, "startShare fail", e);
        }

        return transaction;
    }
}
