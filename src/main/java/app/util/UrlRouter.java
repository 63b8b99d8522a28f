/*
 * Routes links from one shared instance. http links open in the ActWeb page, and other strings go
 * to AppUtil.jumpToPage. Some routes start ActHome before the target. Each method replaces
 * contextRef with the context it was given and reads it back within the same call.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ui.ActHome;
import app.ui.ActWeb;
import app.ui.b2c.B2CShoppingDetailActivity;

import java.lang.ref.WeakReference;

/**
 * 1.B2C商品
 * 2.跳转页面
 * 3.再跳转到指定页面
 */
public class UrlRouter {
    /**
     * Holds only the context of the latest call; nothing reads it outside a method.
     */
    private WeakReference<Context> contextRef;


    private static class SingletonHolder {

        private static final UrlRouter INSTANCE = new UrlRouter();
    }

    public static UrlRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void openUrl(Context context, String url) {
        contextRef = new WeakReference<>(context);
        // Any string beginning with "http", including https, is treated as a web page. A null url
        // throws.
        if (url.startsWith("http")) {
            // 网页
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(contextRef.get());
            builder.setUrl(url);
            builder.start();
        } else {
            AppUtil.jumpToPage(contextRef.get(), url);
        }
    }

    /**
     * _type=1 代表启动后直接跳转，不用解析url---------->scheme
     * _type=2 代表启动前调用app的api解析后再跳转--------->web 路径
     * type（启动后的行为） == lauch //预留的字段 暂时保留着
     */
    public void routeByType(Context context, int _type, String url, String type) {
        contextRef = new WeakReference<>(context);
        // type must be non-null. "lauch" starts the home page first, and routing by _type happens
        // in either case.
        if (type.equals("lauch")) {
            Intent intent = new Intent(contextRef.get(), ActHome.class);
            contextRef.get().startActivity(intent);//启动首页
        }
        // Only 1 means an in-app page; every other value opens the web page.
        if (_type == 1) {
            AppUtil.jumpToPage(contextRef.get(), url);
        } else {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(contextRef.get());
            builder.setUrl(url);
            builder.start();
        }
    }

    public void openShoppingDetail(Context context, String goodId) {
        contextRef = new WeakReference<>(context);
        // The home page is started before the detail page.
        Intent intent = new Intent(contextRef.get(), ActHome.class);
        contextRef.get().startActivity(intent);//启动首页
        // 商品
        B2CShoppingDetailActivity.createIntentById(context, Integer.valueOf(goodId)).start();
    }

    public void openUrlOrFallback(Context context, String url, String fallback) {
        contextRef = new WeakReference<>(context);
        // A non-empty url always wins and opens in ActWeb. Only a null or empty url falls back to
        // jumpToPage.
        if (!TextUtils.isEmpty(url)) {//先执行url指令
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(contextRef.get());
            builder.setUrl(url);
            builder.start();
        } else {//如果没有再执行_uri
            AppUtil.jumpToPage(contextRef.get(), fallback);
        }
    }
}
