/*
 * Opens a mall screen chosen by a type string, and passes json on as the page address, store id or
 * category value, depending on that type. An empty or null type does nothing, as do "product",
 * "search" and any value that matches no branch.
 */
package app.ui.mall.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.ui.ActWeb;
import app.ui.mall.GoodShoppingActivity;
import app.ui.mall.GoodStoreActivity;
import app.ui.mall.category.AllCategoryActivity;
import app.ui.mall.category.CategoryDetailActivity;
import app.ui.mall.store.StoreHomeActivity;

public class MallSkipUtil {

    /**
     * Types are matched case-sensitively with equals. Only the two category branches use
     * channelId, and json is passed through without being parsed.
     */
    public static void skipTo(Context context, String type, String json, String channelId) {
        Log.i("MallSkipUtil", "type" + type + "Json" + json);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("category")) {
            //全部分类
            AllCategoryActivity.start(context);
        } else if (type.equals("h5")) {
            //内容地址
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
            // For "h5" the json argument is used as the page address, and the web screen opens
            // with its title bar shown.
            builder.setUrl(json);
            builder.setShowTitle(true);
            builder.start();
        } else if (type.equals("product")) {
            //商品不跳转
        } else if (type.equals("shop")) {
            //店铺
            StoreHomeActivity.start(context, json, "");
        } else if (type.equals("topCategory")) {
            //一级分类
            CategoryDetailActivity.start(context, channelId, json, "");
        } else if (type.equals("secondCategory")) {
            //二级分类
            CategoryDetailActivity.start(context, channelId, json, "");
        } else if (type.equals("recommendGoods")) {
            //跳到推荐商品
            GoodShoppingActivity.start(context);
        } else if (type.equals("recommendShop")) {
            //跳到推荐店铺
            GoodStoreActivity.start(context);
        } else if (type.equals("search")) {
            //搜索不跳转
        }
    }
}
