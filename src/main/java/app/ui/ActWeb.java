/*
 * Hosts a WebView that loads either a URL or inline HTML passed in the launching intent, adding
 * device headers and a login token to the URL load. Pages on the H5 host get a JavaScript bridge
 * whose methods open app screens, pay, copy, save media and share. Every bridge method first
 * checks pageUrl, which is set before the first load and on each page start, against the H5 root
 * host. Fullscreen video is shown by overlaying a container on the decor view, and the file
 * chooser is served by an image picker whose result returns through onActivityResult. A CloseWeb
 * event closes every registered instance.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiRequests;
import app.api.UserApi;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.base.listener.ActivityResultCallback;
import app.component.OkTitleBar;
import app.component.ProgressWebView;
import app.content.ContextClassHolder;
import app.model2.Download;
import app.model2.ListItem;
import app.model2.Location;
import app.model2.PayOrder;
import app.model2.Share;
import app.model2.ShareImage;
import app.model2.UserCenterEntry;
import app.model2.VideoForm;
import app.model2.VideoPlay;
import app.model2.event.CloseWeb;
import app.ui.advertisement.AdvDetailActivity;
import app.ui.auth.RealNameAuthActivity;
import app.ui.auth.RealNameAuthSuccessActivity;
import app.ui.chat.conversation.PrivateChatDelegate;
import app.ui.mine.FaceToFaceQRCodeActivity;
import app.ui.mine.MemberCenterActivity;
import app.util.FriendRouter;
import app.util.LoginManager;
import app.util.MapNavigator;
import app.util.PayManager;
import app.util.PickerImageLoader;
import app.util.UserProfileManager;
import app.util.ImageUtils;
import app.util.UrlUtils;
import app.util.share.ShareAction;
import app.util.share.ShareHelper;

import base.api.config.ApiConfig;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenberel.app.R;
import cn.fenberel.library.base.support.GsonUtils;
import cn.fenberel.library.imagepicker.ImagePicker;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActWeb extends BaseActivity implements ProgressWebView.ChromeCallback {
    /**
     * Fill-parent params shared by the fullscreen container and the video view placed inside it.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Filled by ActWeb_ViewBinding; shown or hidden by the "show_title" extra and later by the
     * bridge's isHideNav.
     */
    @BindView(android.R.id.title)
    OkTitleBar okTitleBar;

    /**
     * Set in onShowFileChooser and answered once in onActivityResult, then cleared so the same
     * callback is never answered twice.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Non-null exactly while fullscreen video is showing; onShowCustomView, onHideCustomView and
     * onKeyUp branch on it.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected ProgressWebView webView;
    protected String title;
    /** 当前页面地址，JS 桥据此只应答本应用服务器的页面 */
    private volatile String pageUrl;

    /**
     * Title-bar back steps back through WebView history and closes the screen only when there is
     * no history left.
     */
    @OnClick(android.R.id.toggle)
    void click_ok_title_bar_back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Created during construction on the main thread, so bridge methods post view changes through
     * it.
     */
    private Handler handler = new Handler();

    /**
     * Subclasses may override this to register a different bridge; the object is exposed to page
     * script under the name "fenberel".
     */
    protected void addJsBridge() {
        webView.addJavascriptInterface(new JsBridge(), "fenberel");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 is the request code passed to ImagePicker.start in onShowFileChooser.
        if (requestCode == 1234) {
            List<Uri> urlList = new ArrayList<>();
            // A cancelled pick (null data) still answers the callback with an empty array, so the
            // page's chooser is released.
            if (data != null) {
                List<String> selectedImages = data.getStringArrayListExtra("selectItems");
                for (String path : selectedImages) {
                    urlList.add(Uri.fromFile(new File(path)));
                }
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(urlList.toArray(new Uri[0]));
            }
            filePathCallback = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the window is created with hardware
        // acceleration.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        String overUrl = getIntent().getStringExtra("url");
        if (overUrl != null && !UrlUtils.isHttpUrl(overUrl)) { //非http协议需要自定义处理协议
            if (UrlUtils.openUrlScheme(getContext(), overUrl)) {
                finish();
                return;
            }
            overUrl = "http://" + overUrl;
        }
        // Missing extras default to a visible title bar and a required token.
        boolean showTitle = getIntent().getBooleanExtra("show_title", true);
        title = getIntent().getStringExtra("title");
        boolean needToken = getIntent().getBooleanExtra("need_token", true);
        setContentView(R.layout.act_web);
        webView = findViewById(R.id.web_view);
        // Drops interfaces that older WebView versions inject by default, so page script reaches
        // only the bridge added by addJsBridge.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Title, progress and file-chooser events come back through the ChromeCallback methods of
        // this class.
        webView.setCallback(this);
        super.setTitle(title);
        webView.setCustomVideoViewSupport(videoViewListener);

        okTitleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置文本编码
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置localStorage
        webSettings.setDomStorageEnabled(true);

        //允许加载显示网络图像
        webSettings.setBlockNetworkImage(false);

        // The user agent becomes the default one followed by ";brand;model".
        String userAgent = webView.getSettings().getUserAgentString();//获取默认的userAgent
        //同时修改userAgent
        webView.getSettings().setUserAgentString(userAgent + ";" + Build.BRAND + ";" + Build.MODEL);

        // Mixed content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// > 5.0 API21
            // 设置允许加载混合内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        addJsBridge(); // JS交互接口
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recording the URL at page start means isOwnPage judges the page now loading,
                // including links followed inside the WebView.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-http links that an app handler accepts are consumed; http(s) links and
                // unhandled schemes get default handling.
                if (!UrlUtils.isHttpUrl(url) && UrlUtils.openUrlScheme(getContext(), url)) { //非http协议需要自定义处理协议
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // A URL takes precedence; the "content" HTML is used only when no URL was given.
        if (!TextUtils.isEmpty(overUrl)) {
            //加载URL时带上请求头
            Map<String, String> header = ApiClient.getDeviceParams();
            header.put("From_Client", "android_app");
            if (needToken) {
                String token = LoginManager.getInstance().getToken();
                if (overUrl.contains("?")) {//如原地址带有参数
                    if (!overUrl.contains("token=")) {//如无token参数
                        overUrl += "&token=" + token;
                    }
                } else {
                    overUrl += "?token=" + token;
                }
                header.put("token", token);
            }
            // Every "token=" value up to the next "&" is masked before logging.
            Log.i("actWeb", "webUrl" + overUrl.replaceAll("token=[^&]*", "token=***"));
            // Set before loadUrl so bridge calls from the first page pass isOwnPage even before
            // onPageStarted fires.
            pageUrl = overUrl;
            webView.loadUrl(overUrl, header);
        } else {
            String data = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(data)) {
                // HTML loaded this way has no H5 host, so isOwnPage rejects bridge calls from it.
                webView.loadData(data, "text/html; charset=UTF-8", null);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every registered ActWeb instance receives the event, so one post closes all open web
     * screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseWeb event) {
        ActWeb.this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On key down, history back consumes the event; with no history the screen finishes and
        // the event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On key up, back first leaves fullscreen video; the event is consumed in both
                // branches.
                if (customView != null) {
                    videoViewListener.onHideCustomView();
                } else {
                    webView.canGoBack();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Handles WebView fullscreen requests by laying a black, touch-absorbing container over the
     * whole decor view.
     */
    private ProgressWebView.CustomViewListener videoViewListener = new ProgressWebView.CustomViewListener() {
        /**
         * 显示全屏自定义视图
         * @param view 全屏视图
         * @param callback 全屏播放关闭通知
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // if a view already exists then immediately terminate the new one
            if (customView != null) {
                // A second request while one is showing is refused by reporting it hidden straight
                // away.
                callback.onCustomViewHidden();
                return;
            }

            // The decor view is used so the container covers everything, title bar included.
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            fullscreenContainer = new FullScreenFrameLayout(getPage());
            fullscreenContainer.addView(view, FULL_SCREEN_PARAMS);
            decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
            customView = view;
            // Passing false sets FLAG_FULLSCREEN; see setFullscreen.
            setFullscreen(false);
            customViewCallback = callback;
        }

        /**
         * 隐藏全屏自定义视图
         */
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            // Passing true clears FLAG_FULLSCREEN before the container is removed.
            setFullscreen(true);
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            decorView.removeView(fullscreenContainer);
            fullscreenContainer = null;
            customView = null;
            // The WebView is told the view is gone only after it has been detached.
            customViewCallback.onCustomViewHidden();
            webView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Subclasses declare their own static builder, which hides this one (ActWebWithGoldPreOrder
     * does).
     */
    public static ActWebIntentBuilder builder(Context context) {
        return new ActWebIntentBuilder(context);
    }

    /**
     * Collects the extras that onCreate reads; every setter returns the builder for chaining.
     */
    public static class ActWebIntentBuilder extends ContextClassHolder {
        public ActWebIntentBuilder(Context context) {
            this(context, ActWeb.class);
        }

        /**
         * The class argument lets a subclass be launched with the same extras.
         */
        public ActWebIntentBuilder(Context context, Class<? extends ActWeb> actWebClass) {
            super(context, actWebClass);
        }

        public ActWebIntentBuilder setTitle(String title) {
            putExtra("title", title);
            return this;
        }

        public ActWebIntentBuilder setShowTitle(boolean showTitle) {
            putExtra("show_title", showTitle);
            return this;
        }

        public ActWebIntentBuilder setUrl(String url) {
            putExtra("url", url);
            return this;
        }

        public ActWebIntentBuilder setNeedToken(boolean needToken) {
            putExtra("need_token", needToken);
            return this;
        }

        public ActWebIntentBuilder setShowShare(boolean showShare) {
            putExtra("show_share", showShare);
            return this;
        }
    }

    /**
     * A title equal to the fixed default string is ignored when an intent title exists, and a
     * title containing the page host (e.g. "h.com/p" for host "h.com") is cleared to null; any
     * exception, such as a null URL or host, is printed and the title is still applied.
     */
    @Override
    public void onReceivedTitle(String title) {
        try {
            if ("示例APP".equals(title) && this.title != null) {
                return;
            }
            Uri uri = Uri.parse(webView.getUrl());
            String host = uri.getHost();
            if (title != null && title.contains(host)) {
                title = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        setTitle(title);
    }

    private void setFullscreen(boolean enabled) {
        // Only the FLAG_FULLSCREEN bit is touched: true yields 0 and clears it, false sets it.
        int flag = enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * onTouchEvent returns true so touches reaching the container are not passed to views beneath
     * it.
     */
    static class FullScreenFrameLayout extends FrameLayout {
        public FullScreenFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Every method except js_call, which delegates to share, returns at once unless isOwnPage
     * holds; the WebView calls these on its own thread, so view changes are posted to the main
     * thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void goCopy(String data) {
            if (!isOwnPage()) return;
            // 得到ClipboardManager
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is given a null label.
            cm.setPrimaryClip(ClipData.newPlainText(null, data));//设置内容到剪切板
            getPageDelegate().showToast("复制成功");
        }

        /**
         * 打开用户主页
         * { "id": "1" }
         */
        @JavascriptInterface
        public void goUserCenter(String args) {
            if (!isOwnPage()) return;
            // Accepts {"id":"1"} or {"id":1}, both giving "1".
            String userId = getParamValue("goUserCenter", args);
            if (userId == null) {
                getPageDelegate().showToast("参数错误");
                return;
            }
            FriendRouter.openFriendPage(getPage(), userId);
        }

        /**
         * 打开与商户的聊天页面
         * { "id": "1" }
         */
        @JavascriptInterface
        public void merchant(String args) {
            if (!isOwnPage()) return;
            String userId = getParamValue("merchant", args);
            if (userId == null) {
                getPageDelegate().showToast("参数错误");
                return;
            }
            startActivity(PrivateChatDelegate.buildChatIntent(getPage(), userId));
        }

        @JavascriptInterface
        public void goBack() {
            if (!isOwnPage()) return;
            UserCenterEntry.reload(null);
            // Closes the whole screen rather than stepping back one history entry.
            finish();
        }

        /**
         * 打开会员中心
         */
        @JavascriptInterface
        public void goVip() {
            if (!isOwnPage()) return;
            startActivity(new Intent(getContext(), MemberCenterActivity.class));
        }

        /**
         * 打开钱包
         */
        @JavascriptInterface
        public void goWallet() {
            if (!isOwnPage()) return;
            startActivity(new Intent(getContext(), ActMyWallet.class));
        }

        /**
         * 打开地图导航
         * { "longitude": "26.05", "latitude": "119.12", "location_name": "城管局" }
         */
        @JavascriptInterface
        public void goMap(String args) {
            if (!isOwnPage()) return;
            if (TextUtils.isEmpty(args)) {
                Log.e("ActWeb", "goMap参数为空");
                return;
            }
            try {
                // A missing coordinate or a non-numeric one makes parsing throw, which lands in
                // the catch and shows the error toast.
                Map<String, String> params = GsonUtils.fromJson(args, Map.class);
                Location location = new Location();
                location.longitude = Double.parseDouble(params.get("longitude"));
                location.latitude = Double.parseDouble(params.get("latitude"));
                location.name = params.get("location_name");
                MapNavigator.showMapChooser(getPage(), getPageDelegate(), location);
            } catch (Exception e) {
                Log.e("ActWeb", "goMap参数错误", e);
                getPageDelegate().showToast("参数错误");
            }
        }

        /**
         * 支付订单
         */
        @JavascriptInterface
        public void goPay(String orderId, final String callback) {
            if (!isOwnPage()) return;
            // The orderId argument is parsed as PayOrder JSON, not used as a bare id.
            Log.i("ActWeb", "orderId = " + orderId);
            UserApi.uploadLog("android_pay_for_h5", "渠道代理预购H5唤醒支付", orderId, null);
            PayOrder payOrder = GsonUtils.getGson().fromJson(orderId, PayOrder.class);
            // Passed to PayManager; when it runs it calls the named page function with no
            // arguments, e.g. "onPaid" runs "javascript:onPaid();", posted because
            // evaluateJavascript must run on the main thread.
            PayManager.payOrder(getPage(), payOrder, new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(callback)) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript("javascript:" + callback + "();", null);
                            }
                        });
                    }
                }
            });
        }

        /**
         * 认证，应用程序内认证
         */
        @JavascriptInterface
        public void goAuth() {
            if (!isOwnPage()) return;
            // Users with an ID card see the success page; others go through authentication, and
            // the page reloads only if it succeeds.
            if (UserProfileManager.getProfile().hasIdcard()) {
                RealNameAuthSuccessActivity.createIntent(getPage()).start();
            } else {
                ContextClassHolder ch = RealNameAuthActivity.createIntent(getPage());
                getPageDelegate().startIntentRequest(ch, new ActivityResultCallback() {
                    @Override
                    public void handleResult(boolean succeed, Intent data) {
                        if (succeed) {
                            webView.reload();
                        }
                    }
                });
            }
        }

        /**
         * 打开面对面二维码页面
         */
        @JavascriptInterface
        public void goFaceToFace() {
            if (!isOwnPage()) return;
            FaceToFaceQRCodeActivity.createIntent(getContext()).start();
        }

        /**
         * 打开银行卡管理页面
         */
        @JavascriptInterface
        public void cardBag() {
            if (!isOwnPage()) return;
            ContextClassHolder ch = new ContextClassHolder(getContext(), ActCashCards.class);
            ch.start();
        }

        /**
         * 隐藏 显示导航栏
         */
        @JavascriptInterface
        public void isHideNav(boolean isShow) {
            if (!isOwnPage()) return;
            // True hides the title bar and false shows it.
            handler.post(() -> {
                if (isShow) {
                    okTitleBar.setVisibility(View.GONE);
                } else {
                    okTitleBar.setVisibility(View.VISIBLE);
                }
            });

        }

        /**
         * 查看广告
         * { "id": "", "type": "" } //type为1时查看评论
         */
        @JavascriptInterface
        public void goAds(String args) {
            if (!isOwnPage()) return;
            if (TextUtils.isEmpty(args)) {
                Log.e("ActWeb", "goAds参数为空");
                return;
            }
            try {
                Map<String, String> params = GsonUtils.fromJson(args, Map.class);
                String adsId = params.get("id");
                if (TextUtils.isEmpty(adsId)) {
                    getPageDelegate().showToast("参数为空");
                    return;
                }
                // Only "1" opens the comments; any other or missing type opens the plain detail.
                boolean viewComments = "1".equals(params.get("type"));
                AdvDetailActivity.createIntentFromIdScroll(getContext(), adsId, viewComments).start();
            } catch (Exception e) {
                Log.e("ActWeb", "goAds参数错误", e);
                getPageDelegate().showToast("参数错误");
            }
        }

        /**
         * 提交投诉信息
         */
        @JavascriptInterface
        public void complain(String args) {
            if (!isOwnPage()) return;
            Map<String, String> params = GsonUtils.fromJson(args, Map.class);
            String complainType = params.get("type");
            ListItem item = new ListItem();
            item.name = complainType;
            item.code = complainType;
            // The complaint type serves as item name, item code and page title.
            ActFeedback2.newIntentWithTitle(getContext(), item, "", complainType).start();
        }

        /**
         * { video_id: '', type: 'video|pic', src: '' }
         */
        @JavascriptInterface
        public void saveUp(String data) {
            if (!isOwnPage()) return;
            Log.d("ActWeb", "saveUp: " + data);
            // Empty input and the literal text "undefined" are both rejected.
            if (TextUtils.isEmpty(data) || "undefined".equals(data)) {
                Log.e("ActWeb", "saveUp参数为空：" + data);
                return;
            }
            Map<String, String> params = GsonUtils.fromJson(data, Map.class);
            String type = params.get("type");
            String src = params.get("src");
            String videoId = params.get("video_id");
            // "pic" downloads src directly without a watermark; "video" first fetches play info by
            // video_id and then opens the download screen; other types only toast.
            if ("pic".equals(type)) {
                if (TextUtils.isEmpty(src)) {
                    getPageDelegate().showToast("图片链接不存在");
                    return;
                }
                Download echo = new Download().src(src).addMark(false);
                ImageUtils.downloadFile(getPage(), echo);
            } else if ("video".equals(type)) {
                if (TextUtils.isEmpty(videoId)) {
                    getPageDelegate().showToast("视频ID不存在");
                    return;
                }
                VideoForm videoForm = new VideoForm();
                videoForm.videoId = videoId;
                // showLoading("") is paired with showLoading(null) in the response, which runs
                // before either branch.
                getPageDelegate().showLoading("");
                ApiRequests.loadVideoPlayAuth(videoForm, new ApiCallback<VideoPlay>(getPage()) {
                    @Override
                    public void onResponse(boolean success, String message, VideoPlay echo) {
                        getPageDelegate().showLoading(null); //取消等待
                        if (!success) {
                            getPageDelegate().showToast(message = getMessage(message, "获取视频信息错误"));
                            return;
                        }
                        Download file = new Download().src(echo).addMark(false);//视频不需要水印
                        ContextClassHolder ch = ActDownload.createIntent(getContext(), file);
                        ch.start();
                    }
                });
            } else {
                getPageDelegate().showToast("不支持该业务类型：" + type);
            }
        }

        /**
         * { type: 1 微信好友, 2 朋友圈, 3 qq空间, 4 qq好友, 5, 保存到本地, $share_data }
         */
        @JavascriptInterface
        public void share(final String data) {
            if (!isOwnPage()) return;
            Log.i("ActWeb", "share: " + data);
            ShareData jsData = GsonUtils.fromJson(data, ShareData.class);
            // Without a type or share_data nothing happens, even for type "5", which uses only
            // poster_url.
            if (jsData == null || jsData.type == null || jsData.shareData == null) {
                return;
            }
            // Posted to the main handler because sharing and toasts touch the UI.
            handler.post(() -> {
                if ("1".equals(jsData.type)) {
                    ShareHelper.sharePlatform(getPage(), jsData.shareData, ShareAction.Platform.WE_CHAT);
                } else if ("2".equals(jsData.type)) {
                    ShareHelper.sharePlatform(getPage(), jsData.shareData, ShareAction.Platform.WE_TIMELINE);
                } else if ("3".equals(jsData.type)) {
                    //分享到QQ空间
                    String imgUrl = null;
                    // A poster not starting with "http" is treated as base64 image data and saved
                    // to a file; if that save returns null, or the poster is a URL, the plain
                    // share data is sent instead.
                    if (!TextUtils.isEmpty(jsData.posterUrl) && !jsData.posterUrl.startsWith("http")) {
                        imgUrl = ImageUtils.saveBase64Image(getPage(), jsData.posterUrl, true);
                    }
                    if (imgUrl != null) {
                        Share sm = new ShareImage(imgUrl);
                        // Type "3" wraps the share title in fixed text, while type "4" uses it
                        // unchanged.
                        sm.title = "来自" + jsData.shareData.title + "的分享";
                        sm.url = jsData.shareData.url;
                        ShareHelper.sharePlatform(getPage(), sm, ShareAction.Platform.QQ_ZONE);
                    } else {
                        ShareHelper.sharePlatform(getPage(), jsData.shareData, ShareAction.Platform.QQ_ZONE);
                    }
                } else if ("4".equals(jsData.type)) {
                    //分享到QQ好友
                    String imgUrl = null;
                    if (!TextUtils.isEmpty(jsData.posterUrl) && !jsData.posterUrl.startsWith("http")) {
                        imgUrl = ImageUtils.saveBase64Image(getPage(), jsData.posterUrl, true);
                    }
                    if (imgUrl != null) {
                        Share sm = new ShareImage(imgUrl);
                        sm.title = jsData.shareData.title;
                        sm.url = jsData.shareData.url;
                        ShareHelper.sharePlatform(getPage(), sm, ShareAction.Platform.QQ_CHAT);
                    } else {
                        ShareHelper.sharePlatform(getPage(), jsData.shareData, ShareAction.Platform.QQ_CHAT);
                    }
                } else if ("5".equals(jsData.type)) {
                    if (TextUtils.isEmpty(jsData.posterUrl)) {
                        getPageDelegate().showToast("保存失败: 无图片数据");
                        return;
                    }
                    if (jsData.posterUrl.startsWith("http")) {
                        // A result of -1 means the download could not start; the whole JSON is
                        // shown in the toast.
                        if (ImageUtils.downloadUrl(getContext(), jsData.posterUrl) == -1) {
                            getPageDelegate().showToast("保存失败: \n" + data);
                        }
                    } else {
                        String callbackPath = ImageUtils.saveBase64Image(getPage(), jsData.posterUrl, true);
                        if (callbackPath != null) {
                            getPageDelegate().showToast("图片已保存到相册");
                        } else {
                            getPageDelegate().showToast("保存失败: \n" + data);
                        }
                    }
                } else {
                    getPageDelegate().showToast("不支持该操作...");
                }
            });
        }

        /** 分享，兼容旧代码 */
        @Deprecated
        @JavascriptInterface
        public void js_call(String data) {
            // Older pages calling js_call get the same handling as share.
            share(data);
        }
    }

    /**
     * Holds the JSON keys type, share_data and poster_url read by share.
     */
    static class ShareData {
        @SerializedName("type")
        public String type;
        @SerializedName("share_data")
        public Share shareData;
        @SerializedName("poster_url")
        public String posterUrl;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView the app will answer this callback, which happens in
        // onActivityResult.
        this.filePathCallback = filePathCallback;
        //允许多选
        int select = 1;
        if (fileChooserParams != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            // Up to 9 images only when the page asked for multiple files; otherwise 1.
            select = 9;
        }
        // The picker is a shared instance, so every setting is reapplied before each start.
        ImagePicker instance = ImagePicker.getInstance();
        instance.setTitle("选择图片");
        instance.setShowCamera(true);
        instance.setCrop(false);
        instance.setPreview(false);
        instance.setSelectLimit(select);
        instance.setImageLoader(new PickerImageLoader());
        instance.start(getPage(), 1234);
        return true;
    }

    /**
     * 当前页面是否属于本应用服务器的主机（H5 页面与接口同一根地址）
     */
    private boolean isOwnPage() {
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(ApiConfig.getH5Url()).getHost());
    }

    /**
     * 从JSON参数中读取id
     */
    private String getParamValue(String fn, String paramValue) {
        // Reads "id" from JSON: a string is returned as is, a number is cut to a long (12.7 gives
        // "12"), anything else uses toString; null or empty results return null, and callers then
        // show the parameter-error toast.
        Log.d("ActWeb", fn + ": " + paramValue);
        if (TextUtils.isEmpty(fn)) {
            Log.e("ActWeb", fn + "参数为空");
            return null;
        }
        Map<String, String> params = GsonUtils.fromJson(paramValue, Map.class);
        if (params == null || params.isEmpty()) {
            Log.e("ActWeb", fn + "参数格式化错误或不存在参数");
            return null;
        }
        Object _userId = params.get("id");
        String userId = _userId instanceof String ?
                (String) _userId : (_userId instanceof Number ? String.valueOf(((Number) _userId).longValue()) : (_userId != null ? _userId.toString() : null));
        if (TextUtils.isEmpty(userId)) {
            Log.e("ActWeb", fn + "参数为空：userId=" + userId);
            return null;
        }
        return userId;
    }
}
