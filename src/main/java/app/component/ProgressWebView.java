/*
 * A WebView that draws a thin horizontal progress bar as its own child and keeps that bar at the
 * top of the visible area while the page scrolls. It loads every followed link inside itself. It
 * forwards title, file-chooser and custom-view events to optional listeners. Every constructor
 * calls initViews, which adds the bar and installs both clients. The inner ProgressChromeClient
 * reads the outer callback and customViewListener fields each time an event arrives. Listeners can
 * therefore be set or replaced at any time after construction, and a null listener falls back to
 * the default or to nothing.
 */
package app.component;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    /**
     * Host hooks installed with setCallback; when none is set, title events are dropped and the
     * file chooser uses the default behaviour.
     */
    public interface ChromeCallback {
        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
        void onReceivedTitle(String title);
    }
    /**
     * Installed with setCustomVideoViewSupport; without it, show and hide requests for custom
     * views are ignored.
     */
    public interface CustomViewListener {
        void onHideCustomView();
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback);
    }

    ProgressBar progressBar;
    ChromeCallback callback;
    CustomViewListener customViewListener;

    public ProgressWebView(Context context) {
        super(context);
        initViews(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so the bar is placed by x/y coordinates: full width, 3
        // pixels tall, starting at 0,0.
        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3, 0, 0);
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The cast holds because initViews gave the bar AbsoluteLayout params. Moving it to the
        // scroll offset keeps it pinned; for example, after scrolling 400 px down its y becomes
        // 400.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public ChromeCallback getCallback() {
        return callback;
    }

    public void setCallback(ChromeCallback callback) {
        this.callback = callback;
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again, so the next page load
            // brings it back.
            if(newProgress==100){
                progressBar.setVisibility(GONE);
            }else{
                if(progressBar.getVisibility()==GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (callback != null) {
                callback.onReceivedTitle(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // When a host callback exists, its return value decides whether the chooser is
            // handled; otherwise the WebChromeClient default applies.
            if (callback != null) {
                return callback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Reading the field once into a local keeps the null check and the call on the same
            // reference. The qualified name reaches the outer field because the parameter named
            // callback shadows the outer callback field.
            CustomViewListener customViewListener = ProgressWebView.this.customViewListener;
            if (customViewListener != null) {
                customViewListener.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            CustomViewListener customViewListener = ProgressWebView.this.customViewListener;
            if (customViewListener != null) {
                customViewListener.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }
    }

    /**
     * Only stores the listener; the two custom-view overrides above read it on each event.
     */
    public void setCustomVideoViewSupport(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }
}
