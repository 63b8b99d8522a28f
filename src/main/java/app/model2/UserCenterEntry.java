/*
 * A user-center menu entry read through Gson, together with static state that holds the last
 * loaded entries and those entries split into pages of eight. reload fetches entries, refills both
 * shared lists in place, sends an update broadcast and then runs its callback. getAllNotifyNum
 * sums badge counts over that shared list. clickEntry routes a tap, checked in order: a web page
 * for android "1", an H5 settings lookup, a gold pre-order page, merchant authentication, and
 * otherwise AppUtil.jumpToPage with the action.
 */
package app.model2;

import app.api.ActivityApiCallback;
import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.UserApi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseApp;
import app.base.listener.ActivityHost;
import app.ui.ActWeb;
import app.ui.ActWebWithGoldPreOrder;
import app.ui.merchant.MerchantACActivity;
import app.util.AppUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 将入口兑现为链接
 */
public class UserCenterEntry {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public String hint;//描述
    @SerializedName("count")
    public int notifyCount; //个人中心角标数量
    @SerializedName("action")
    public String action;// 连接关键字
    @SerializedName("is_new")
    public String is_new;
    /**
     * Filled from the JSON key "android". The value "1" makes clickEntry open url in ActWeb before
     * any action is considered.
     */
    @SerializedName("android")
    public String android_2;
    @SerializedName("is_new_pic")
    public String is_new_pic;

    @SerializedName("is_recommend")
    public String is_recommend;
    @SerializedName("category_id")
    public int category_id;
    @SerializedName("url")
    public String url;
    @SerializedName("pic_icon")
    public String pic_icon;


    /**
     * 商家身份认证
     */
    @SerializedName("store")
    public OpenMerchantStatus store;

    /**
     * Splits source into consecutive chunks of n, using a ceiling division for the chunk count: 19
     * items with n = 8 give (19+7)/8 = 3 groups of 8, 8 and 3. The j < sourceSize check keeps the
     * last group short. A null or empty source, or n <= 0, returns null.
     */
    public static <T> List<List<T>> fixedGrouping(List<T> source, int n) {
        if (null == source || source.size() == 0 || n <= 0)
            return null;
        List<List<T>> result = new ArrayList<List<T>>();
        int sourceSize = source.size();
        int size = (sourceSize + n - 1) / n;
        for (int i = 0; i < size; i++) {
            List<T> subset = new ArrayList<T>();
            for (int j = i * n; j < (i + 1) * n; j++) {
                if (j < sourceSize) {
                    subset.add(source.get(j));
                }
            }
            result.add(subset);
        }
        return result;
    }


    /**
     * Shared by every caller. reload clears and refills these lists in place, so references
     * already handed out see the new contents.
     */
    static List<UserCenterEntry> values = new ArrayList<>();
    static List<UserCenterMenuModel> userCenterMenuModels = new ArrayList<>();

    /**
     * Returns the live shared list, not a copy.
     */
    public static List<UserCenterMenuModel> getUserCenterMenuModels() {
        return userCenterMenuModels;
    }

    /**
     * Adds getNotifyNumber over the shared entries. If anything throws, the trace is printed and
     * the sum reached so far is returned.
     */
    public static int getAllNotifyNum() {
        int count = 0;
        try {
            for (UserCenterEntry entry : getValues()) {
                count += entry.getNotifyNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static List<UserCenterEntry> getValues() {
        return values;
    }

    /**
     * Time in milliseconds when the last reload started. It throttles repeated calls.
     */
    static long loadTime = 0L;

    public static void reload(Runnable callback) {
        // A call within 1000 ms of the previous start is dropped, and its callback never runs. The
        // timestamp is set before the request, so even a failed load blocks new calls for that
        // second.
        if (System.currentTimeMillis() - loadTime < 1000) {
            return;
        }
        loadTime = System.currentTimeMillis();
        UserApi.loadActivedEntries(new ActivityApiCallback<List<UserCenterEntry>>() {
            @Override
            public void onResponse(boolean isSuccess, String message, List<UserCenterEntry> userCenterEntries) {
                // On failure or a null list, both shared lists keep their old contents and the
                // callback is not run.
                if (isSuccess && userCenterEntries != null) {

                    values.clear();
                    values.addAll(userCenterEntries);

                    userCenterMenuModels.clear();
                    // An empty response leaves both lists cleared, with no pages built.
                    if (userCenterEntries != null && userCenterEntries.size() > 0) {
                        List<List<UserCenterEntry>> pageGroup = fixedGrouping(userCenterEntries, 8);
                        for (int i = 0; i < pageGroup.size(); i++) {
                            UserCenterMenuModel menuModel = new UserCenterMenuModel();
                            // Each page model gets page 0, so the order of groups is kept only by
                            // position in the list.
                            menuModel.setPage(0);
                            menuModel.setUserCenterEntryList(pageGroup.get(i));
                            userCenterMenuModels.add(menuModel);
                        }

                    }


                    try {
                        // Tells listeners the entries changed. A failure to send is printed and
                        // does not stop the callback below.
                        Intent intent = new Intent();
                        intent.setAction("cn.fenberel.app.action.UPDATE_UC_NEWS");
                        BaseApp.getAppContext().sendBroadcast(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (callback != null) {
                        callback.run();
                    }
                }
            }
        });
    }

    /**
     * Checks run in order: android_2 "1" wins over any action. "tiefen" and "gold" match exactly,
     * while "authMerchant" ignores case.
     */
    public void clickEntry(Context context, ActivityHost actProxy) {
        if ("1".equals(this.android_2)) {
            ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
            builder.setUrl(url);
            builder.setTitle(name);
            builder.start();
            return;
        } else if ("tiefen".equals(action)) {
            // Loading is shown with an empty string and cleared with showLoading(null) once the
            // response arrives.
            actProxy.showLoading("");
            ApiRequests.loadH5Settings(new ApiCallback<H5Sets>(context) {
                @Override
                public void onResponse(int i, String s, H5Sets h5Sets) {
                    actProxy.showLoading(null);
                    String url = null;
                    // Takes the url of the brother setting. Missing settings, a missing brother or
                    // an empty url show the server message as a toast, or "暂无数据" when that message
                    // is empty.
                    H5Set h5Url = h5Sets == null ? null : h5Sets.brother;
                    if (h5Url != null) {
                        url = h5Url.url;
                    }
                    if (TextUtils.isEmpty(url)) {
                        actProxy.showToast(TextUtils.isEmpty(s) ? "暂无数据" : s);
                        return;
                    }
                    ActWeb.ActWebIntentBuilder builder = ActWeb.builder(context);
                    builder.setUrl(url);
                    builder.start();
                }
            });
            return;
        } else if ("gold".equals(action)) {
            ActWebWithGoldPreOrder.createWithUrl(context, this.url).start();
            return;
        } else if ("authMerchant".equalsIgnoreCase(action)) {
            // When gotoActivity returns true, nothing more is opened. When store is null or it
            // returns false, MerchantACActivity starts instead.
            if (store != null && store.gotoActivity(context)) {
                return;
            }
            context.startActivity(new Intent(context, MerchantACActivity.class));
            return;
        }
        // Any other action, including null, is handed to AppUtil.jumpToPage.
        AppUtil.jumpToPage(context, action);
    }

    // 红点数量
    public int getNotifyNumber() {
        // Only two actions carry a badge: authMerchant uses store's red_number (0 without a store)
        // and couponCard uses notifyCount. Every other entry counts 0.
        if ("authMerchant".equalsIgnoreCase(action)) {
            if (store != null) {
                return store.red_number;
            }
        }

        if ("couponCard".equalsIgnoreCase(action)) {
            return notifyCount;
        }
        return 0;
    }

    @Override
    public String toString() {
        // Leaves out id, notifyCount and the is_new fields.
        return "UserCenterEntry{" +
                "name='" + name + '\'' +
                ", hint='" + hint + '\'' +
                ", action='" + action + '\'' +
                ", android=" + android_2 +
                ", is_recommend=" + is_recommend +
                ", category_id=" + category_id +
                ", url='" + url + '\'' +
                ", pic_icon='" + pic_icon + '\'' +
                '}';
    }
}
