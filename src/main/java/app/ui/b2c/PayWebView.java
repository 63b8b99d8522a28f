/*
 * Loads a payment URL, passed in as an intent extra, in a full-screen WebView. A custom
 * WebViewClient hands wallet-app URL schemes to external apps through ACTION_VIEW and loads every
 * other URL in the same view. The settings enable JavaScript and DOM storage, turn caching off,
 * block local file access and fit wide pages to the screen. On destroy, the cache and history are
 * cleared.
 */
package app.ui.b2c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import cn.fenberel.app.R;

public class PayWebView extends AppCompatActivity {

    /**
     * The URL travels under the "pay_url" extra, which onCreate reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PayWebView.class);
        intent.putExtra("pay_url", url);
        context.startActivity(intent);
    }

    private WebView webView;
    private WebSettings webSettings;


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // URLs with one of these wallet schemes are handed to whatever app handles them.
                // If starting that app throws, returning false leaves the URL to the WebView.
                if (url.contains("alipays://platformapi/startapp?")
                        || url.contains("weixin://wap/pay?") || url.contains("upwrp://uppayservice/?")) {//各种支付宝,微信,银联易支付钱包
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));//打开第三方应用
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Any other URL stays in this WebView, and returning true stops the default handling.
            view.loadUrl(url);//加载连接
            return true;
        }
    };

    /**
     * 配置WebView
     */
    private void configureWebSettings() {

        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//默认缩放模式
        webSettings.setDefaultTextEncodingName("UTF-8");//默认的文本编码

        webSettings.setAllowContentAccess(true);//设置是否允许WebView使用ContentProvider

        // 设置是否允许应用程序缓存API的使用
        webSettings.setAppCacheEnabled(false);

        webSettings.setBuiltInZoomControls(false);//这里不支持缩放
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport, this shows the whole page width at first load.
        webSettings.setLoadWithOverviewMode(true);//if the content width is wider than that of the WebView control, zoom out the page to fit the WebView width

        // 设置缓存相关的方法
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置js相关的方法(下面为设置js可以做的一些功能及状态)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//通过JS打开新的窗口
        webSettings.setLoadsImagesAutomatically(true);//设置页面加载是否显示图片

        // 其他细节操作
        webSettings.setAllowFileAccess(false); //不允许访问本地文件
        webSettings.setDomStorageEnabled(true);   //开启DOM存储

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);

        String url = getIntent().getStringExtra("pay_url");
        webView = findViewById(R.id.web_view);
        // Settings and the client are applied before the first loadUrl, so that the first page
        // already uses them.
        configureWebSettings();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webView.clearCache(true);//清除缓存，清除历史
        webView.clearHistory();
        super.onDestroy();
    }

}
