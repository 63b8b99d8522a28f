/*
 * Sends account, login and user-centre requests through ApiRequest.enqueueApi, mostly as
 * form-encoded bodies that FormBodyUtil builds from a form object or a map, and results reach the
 * caller's callback. The verification-code request is the exception: it goes through
 * SmsLoginManager and converts that result into the same callback shape.
 */
package app.api;

import android.text.TextUtils;

import app.model2.CashCardForm;
import app.model2.Login;
import app.model2.LoginForm;
import app.model2.PayPwdForm;
import app.model2.PublishAdv;
import app.model2.PublishAdv2;
import app.model2.QuickLoginForm;
import app.model2.SecretLogin;
import app.model2.UserCenterEntry;
import app.util.SmsLoginManager;
import app.util.UserProfileManager;

import cn.fenberel.library.base.http.FormBodyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {
    public static void loadActivedEntries(ApiCallback<List<UserCenterEntry>> callback) {
        // A null body is passed, so this request carries no parameters.
        ApiRequest.enqueueApi(true, "/v2/fast-entry/actived-entry", null, callback);
    }

    public static void loginBySid(LoginForm form, ApiCallback<Login> callback) {
        ApiRequest.enqueueApi(true, "/v2/user/sid", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loginQuick(QuickLoginForm form, ApiCallback<Login> callback) {
        ApiRequest.enqueueApi(true, "/v2/auth/login-mon", FormBodyUtil.toFormBody(form), callback);
    }

    public static void loginByCode(LoginForm form, ApiCallback<Login> callback) {
        ApiRequest.enqueueApi(true, "/v2/auth/login-use-code", FormBodyUtil.toFormBody(form), callback);
    }

    public static void requestData(String phone, ApiCallback<String> callback) {
        SmsLoginManager.getInstance().sendVerifyCode(phone, new SmsLoginManager.SmsResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                // Success is reported as status 200 and failure as 500, with the manager's message
                // and null data; with a null callback the result is dropped.
                if (callback != null) {
                    callback.onResponse(success ? 200 : 500, msg, null);
                }
            }
        });
    }

    public static void bindAccount(LoginForm form, ApiCallback callback) {
        ApiRequest.enqueueApi(true, "/v2/auth/bind", FormBodyUtil.toFormBody(form), callback);
    }

    public static void passBackLogin(LoginForm form, ApiCallback<Login> callback) {
        ApiRequest.enqueueApi(true, "/v2/auth/pass-back", FormBodyUtil.toFormBody(form), callback);
    }

    public static void uploadLog(String key, String title, String data, ApiCallback<Object> callback) {
        String userId = UserProfileManager.getProfile().userId;
        // A null or empty user id is replaced by "unknown", so each uploaded log still carries a
        // user_id field.
        if (TextUtils.isEmpty(userId)) {
            userId = "unknown";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("key", key);
        params.put("title", title);
        params.put("data", data);
        // The map-based calls use mapToFormBody, so the form keys are exactly the strings put
        // above.
        ApiRequest.enqueueApi(true, "/v2/log/up", FormBodyUtil.mapToFormBody(params), callback);
    }

    public static void changeMobile(LoginForm form, ApiCallback callback) {
        ApiRequest.enqueueApi(true, "/v2/user/mobile-change", FormBodyUtil.toFormBody(form), callback);
    }

    public static void useGoldCode(String goldCode, ApiCallback<Object> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", goldCode);
        ApiRequest.enqueueApi(true, "/v2/gold-preorder-card/code-use", FormBodyUtil.mapToFormBody(params), callback);
    }

    public static void loginDouyin(String code, ApiCallback<Login> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // The authorization code is sent under the single key code.
        ApiRequest.enqueueApi(true, "/v2/auth/douyin-login", FormBodyUtil.mapToFormBody(params), callback);
    }
    public static void setPayPassword(PayPwdForm form, ApiCallback callback) {
        // A raw ApiCallback is used, so the response is not bound to a model type.
        ApiRequest.enqueueApi(true, "/v2/user/password-pay", FormBodyUtil.toFormBody(form), callback);
    }
    public static void createCashCard(CashCardForm form, ApiCallback callback) {
        ApiRequest.enqueueApi(true, "/v2/card-bag-record/create", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * 设置访问密码
     * @param form SecretLogin 实体
     */
    public static void setPasswordVisit(SecretLogin form, ApiCallback<SecretLogin> callback) {
        // SecretLogin serves as both the request form and the expected response type.
        ApiRequest.enqueueApi(true, "/v2/user-friend/password-visit-set", FormBodyUtil.toFormBody(form), callback);
    }

    /**
     * 发布广告
     * @param adv PublishAdv 实体
     */
    public static void publishAdv(PublishAdv adv, ApiCallback<PublishAdv2> callback) {
        // The request is built from PublishAdv, but the response is parsed as PublishAdv2.
        ApiRequest.enqueueApi(true, "/v2/ads/release", FormBodyUtil.toFormBody(adv), callback);
    }
}
