/*
 * Single shared entry point for phone login: it requests SMS verification codes through an SDK and
 * hands each send result to the pending callback on the main thread, and it runs a one-tap carrier
 * login whose tokens are broadcast within the app. init must be called first, because it creates
 * the main-thread handler that SMS results are posted with, registers the SMS event listener and
 * starts a pre-verification. release clears the handler and unregisters the listener. A successful
 * pre-verification is cached in a flag, so later preVerify calls answer at once.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.model2.AgreeItem;
import app.model2.AgreeNav;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

import java.util.Map;

public class SmsLoginManager {
    private static final String TAG = "MobSDKHandler";
    private static final SmsLoginManager INSTANCE = new SmsLoginManager();

    /**
     * Written by the pre-verify task's SDK callbacks, which may run off the main thread; only a
     * success makes preVerify skip the SDK call.
     */
    private boolean preVerified = false;
    private Handler handler;
    /**
     * The one caller waiting for an SMS send result; each send request replaces it, and a
     * delivered result clears it.
     */
    private SmsResultCallback callback;


    private SmsLoginManager() {

    }

    public static SmsLoginManager getInstance() {
        return INSTANCE ;
    }



    /**
     * 判断是否预取号成功
     */
    public boolean isPreVerified() {
        return preVerified;
    }

    /**
     * The runnable reads the callback when it runs, not when it is posted, then clears it, so a
     * later result finds no listener until another send request installs one.
     */
    private void notifyCallback(boolean success, String description) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback!=null) {
                    callback.onResult(success, description);
                }
                callback = null;
            }
        });
    }

    /**
     * 在Application中初始化发送短信类
     */
    public synchronized void init(Application application) {
        // Repeated calls return here while the handler exists, so the listener is registered and
        // pre-verification started only once per init and release cycle.
        if(handler!=null){
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        SMSSDK.registerEventHandler(smsEventHandler);

        preVerify(null);
    }
    public void release(){
        // Clearing the handler lets a later init run its full setup again.
        handler = null;
        SMSSDK.unregisterEventHandler(smsEventHandler);
    }

    /**
     * 预取号
     */
    public void preVerify(final PreVerifyCallback callback) {
        // A cached success answers synchronously on the caller's thread; a failure or a first call
        // goes to the SDK again.
        if (preVerified) {
            if (callback != null) {
                callback.onPreVerified(true);
            }
            return;
        }

        new PreVerifyTask(callback).execute();
    }


    public interface SmsResultCallback{
        void onResult(boolean success, String msg);
    }

    public interface PreVerifyCallback {
        void onPreVerified(boolean isOk);
    }

    /**
     * Static, so it holds no outer instance; it reaches the shared state through INSTANCE.
     */
    private static class PreVerifyTask extends AsyncTask<Void, Void, Void> {

        private PreVerifyCallback callback;

        private PreVerifyTask(PreVerifyCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The outcome arrives through this callback object, and doInBackground returns
                // null whatever happens.
                SecVerify.preVerify(new OperationCallback<Void>() {
                    @Override
                    public void onComplete(Void data) {
                        Log.i(TAG, "======onComplete=====");

                        INSTANCE.preVerified = true;
                        deliver(true);
                    }

                    @Override
                    public void onFailure(VerifyException e) {
                        //预取号失败，回调方法会返回错误码和错误信息

                        Log.e(TAG, "code=" + e.getCode() + ", msg=" + e.getMessage(), e);

                        INSTANCE.preVerified = false;
                        deliver(false);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "RreVerifyAsyncTask#doInBackground", e);
                // If the call throws, the caller gets the cached state, which is false unless an
                // earlier attempt succeeded.
                deliver(INSTANCE.isPreVerified());
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // The result is reported on the main thread once the SDK callbacks have run.
        }

        /**
         * Posts to the main looper so the caller's callback runs on the UI thread; with no
         * callback there is nothing to report.
         */
        private void deliver(final boolean isOk) {
            if (this.callback == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onPreVerified(isOk);
                }
            });
        }
    }


    /**
     * Needs a context able to show an AlertDialog, since a failure shows one with it, and
     * agreement entries under the keys xieyi and yinsi, whose names and URLs fill the two custom
     * agreement links.
     */
    public void oneClickLogin(final Context context) {
        AgreeItem xieyi = AgreeNav.find("xieyi");
        AgreeItem yinsi = AgreeNav.find("yinsi");
        // 设置授权页UI
        UiSettings uiSettings = new UiSettings.Builder()
                // 一键登录按钮的勾选框
                .setCheckboxImgId(R.drawable.selector_checkbox)
                // 手机号码的大小
                .setNumberSizeId(R.dimen.quick_text_size_32sp)
                // 手机号码的Y轴偏移
                .setNumberOffsetY(R.dimen.quick_phone_margin_top)
                // Slogan的Y轴偏移
                .setSloganOffsetY(R.dimen.quick_ccm_margin_top)
                // Slogan的字体大小
                .setSloganTextSize(R.dimen.quick_text_size_13sp)
                // 登录按钮的背景图片
                .setLoginBtnImgId(R.drawable.selector_button_quick)
                // 登录按钮的高度
                .setLoginBtnHeight(R.dimen.rc_dimen_size_44)
                // 登录按钮的文字资源，为@string/xxxx
                .setLoginBtnTextId(R.string.quick_login_btn_text)
                // 登录按钮的Y轴偏移
                .setLoginBtnOffsetY(R.dimen.quick_login_btn_margin_top)
                .setSwitchAccText("其他登录方式")
                // “切换其他登录方式”的Y轴偏移
                .setSwitchAccOffsetY(R.dimen.quick_switch_margin_top)

                // 协议文字颜色，@color/xxxx
                .setAgreementColorId(R.color.color_xieyi)

                // 自定义协议
                .setCusAgreementNameId1(xieyi.name)
                .setCusAgreementColor1(R.color.color_xieyi)
                .setCusAgreementUrl1(xieyi.url())

                .setCusAgreementNameId2(yinsi.name)
                .setCusAgreementColor2(R.color.color_xieyi)
                .setCusAgreementUrl2(yinsi.url())

                // 隐私协议底部距离 屏幕的距离
                .setAgreementOffsetBottomY(R.dimen.quick_xieyi_margin_bottom)

                // 协议区域靠左
                .setAgreementGravityLeft(true)

                .setLogoHidden(true)
                .build();

        SecVerify.setUiSettings(uiSettings);

        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                // Choosing another login method or cancelling only closes the authorization page;
                // nothing is reported to the app.
                SecVerify.finishOAuthPage();
            }

            @Override
            public void onUserCanceled() {
                SecVerify.finishOAuthPage();
            }

            @Override
            public void onComplete(VerifyResult data) {
                // 登录成功，关闭授权页
                SecVerify.finishOAuthPage();

                // The token, operator token and operator travel in a broadcast; setPackage limits
                // delivery to this app's own receivers.
                Intent intent = new Intent("cn.fenberel.app.MOB_AUTO");
                intent.setPackage(context.getPackageName());
                intent.putExtra("token", data.getToken());
                intent.putExtra("opToken", data.getOpToken());
                intent.putExtra("operator", data.getOperator());
                context.sendBroadcast(intent);
            }

            @Override
            public void onFailure(VerifyException e) {
                // The authorization page stays open behind this dialog; only the OK button calls
                // finishOAuthPage, cancelling the dialog does not.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setCancelable(true);
                dialog.setMessage("认证失败，请使用其他方式登录");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SecVerify.finishOAuthPage();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 获取验证码
     */
    public synchronized void sendVerifyCode(String mobile, SmsResultCallback callback) {
        sendVerifyCodeTo("86", mobile, callback);
    }

    /**
     * country is a calling code, such as the 86 that sendVerifyCode passes.
     */
    public synchronized void sendVerifyCodeTo(String country, String mobile, SmsResultCallback callback) {
        // Only one send can wait at a time: a caller still waiting is told the send failed before
        // the new callback takes its place.
        if (this.callback != null) {
            this.callback.onResult(false, "发送失败");
            this.callback = null;
        }
        this.callback = callback;

        int length = mobile.length();
        // Only the last four digits reach the log; numbers of four digits or fewer are logged
        // whole.
        String tail = length > 4 ? mobile.substring(length - 4, length) : mobile;
        Log.i(TAG, "开始发送短信" + tail);
        SMSSDK.getVerificationCode("3298569", country, mobile);
    }


    /**
     * Runs for each event from the SMS SDK and routes the outcome through notifyCallback, so
     * results reach the pending caller on the main thread.
     */
    EventHandler smsEventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int resultCode, Object data) {
            Log.i(TAG, "event=" + event + ", result=" + resultCode + ", data=" + data);
            if (resultCode == SMSSDK.RESULT_COMPLETE) {//回调成功
                Log.i(TAG, "短信发送成功");
                notifyCallback(true, "发送成功");
            } else {
                // A failure's Throwable message is parsed as JSON: status 477 gets the fixed
                // limit-reached text, any other status forwards the description field, and a
                // missing or non-numeric status counts as 0; e.g. a status of 400 with a
                // description forwards that description.
                if (data instanceof Throwable) {
                    String result = ((Throwable) data).getMessage();
                    Log.e(TAG, "短信发送失败：" + result);

                    Map map = GsonUtils.fromJson(result, Map.class);
                    int statusCode = 0;
                    try {
                        Number s = (Number) map.get("status");
                        statusCode = s.intValue();
                    } catch (Exception e) {
                        statusCode = 0;
                    }


                    if (statusCode == 477) {
                        notifyCallback(false, "短信次数已达上限，请明天再试");
                    } else {
                        String description = (String) map.get("description");
                        notifyCallback(false, description);
                    }
                } else {
                    // Failures without a Throwable report a generic failure text.
                    notifyCallback(false, "发送失败");
                }
            }
        }
    };

}
