/*
 * Static helpers for the coupon screens: a map of keyed entries with update times, label lookups
 * for coupon type and status codes, a share flow that loads share data before opening a dialog,
 * and a single player for the new-order sound. The map and the player are static fields, so every
 * caller in the process sees the same state.
 */
package app.ui.coupon.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ApiCallback;
import app.api.StoreCouponApi;
import app.base.BaseActivity;
import app.dialog.ShareDialog;
import app.model2.CouponShareModel;
import app.util.share.ShareAction;

import cn.fenberel.app.R;

import java.util.HashMap;
import java.util.Map;

public class CouponDataUtil {

    /**
     * Holds the player still in use. The completion listener sets it to null after release, so the
     * next play call does not stop a player that is already released.
     */
    private static MediaPlayer mediaPlayer;
    public static class CouponEntry {
        private String key;
        private String value;
        /**
         * Only updateEntry sets this, so entries created by getEntry keep 0.
         */
        private long timestamp;//检测时间

        public CouponEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /** 是否有数值，如果是“0”，则表示没有 */
        public boolean hasValue() {
            return value != null && !"0".equals(value);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof CouponEntry && key != null)
                return key.equals(((CouponEntry) obj).key);
            return super.equals(obj);
        }

        /**
         * Elapsed seconds come from integer division: 1999 ms gives 1 and returns false, while
         * 2000 ms gives 2 and returns true. An entry that was never updated counts from 0, so it
         * is due at once while it has no value.
         */
        public boolean isRetryDue() {
            long oneSec = (System.currentTimeMillis() - timestamp) / 1000;
            return !hasValue() && oneSec > 1;
        }
    }

    private static final Map<String, CouponEntry> entries = new HashMap<>();

    /**
     * Reuses an existing entry, so objects already returned by getEntry see the new value. The
     * timestamp is refreshed on every call.
     */
    public static void updateEntry(String key, String value) {
        CouponEntry entry = entries.get(key);
        if (entry != null)
            entry.value = value;
        else {
            entry = new CouponEntry(key, value);
        }
        entry.timestamp = System.currentTimeMillis();
        entries.put(key, entry);
    }

    @NonNull
    public static CouponEntry getEntry(String key) {
        CouponEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CouponEntry(key, "0");
            entries.put(key, entry);
        }
        return entry;
    }

    /**
     * Codes "1" to "5" map to labels. Null, empty, or any other code, such as "6", gives the
     * unknown label.
     */
    public static String couponTypeName(String type) {
        if (TextUtils.isEmpty(type))
            return "未知券";

        if (type.equals("1")) { //代金券
            return "代金券";
        } else if (type.equals("2")) { //满减券
            return "满减券";
        } else if (type.equals("3")) { //折扣券
            return "折扣券";
        } else if (type.equals("4")) { //套餐券
            return "套餐券";
        } else if (type.equals("5")) { //送赠券
            return "送赠券";
        }
        return "未知券";
    }

    /**
     * Only "1" to "4" and "10" have labels; for example, "5" falls through to the unknown text.
     */
    public static String couponStatusText(String status) {
        if (TextUtils.isEmpty(status)) {
            return "未知";
        }
        if (status.equals("1")) {
            return "未使用";
        } else if (status.equals("2")) {
            return "核销中";
        } else if (status.equals("3")) {
            return "已使用";
        } else if (status.equals("4")) {
            return "未开始";
        } else if (status.equals("10")) {
            return "已过期";
        }
        return "未知";
    }

    public static void shareCoupon(BaseActivity activity, String coupon_id) {
        activity.getPageDelegate().showLoading(" ");
        StoreCouponApi.loadCouponShareDetail(coupon_id, new ApiCallback<CouponShareModel>(activity) {
            @Override
            public void onResponse(boolean success, String message, CouponShareModel item) {
                activity.getPageDelegate().showLoading(null);
                // A successful reply with no item is treated the same as a failure.
                if (!success || item == null) {
                    activity.getPageDelegate().showToast(getMessage(message, "获取分享信息失败"));
                    return;
                }
                ShareDialog dialog = new ShareDialog(activity, "分享至", item);
                dialog.insertShareAction(0, new ShareAction(ShareAction.Platform.FENBEREL, "转发星桥", R.mipmap.appstart));
                dialog.show();
            }
        });
    }

    //播放语音
    public static void playHasOrderVoice(Context context) {
        // Stops and releases any earlier player first, so its sound is cut off. Errors here are
        // only logged, and the new sound is still attempted.
        if (mediaPlayer != null) {
            //关闭上一个播放的声音
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                Log.e("CouponDataUtil", "playHasOrderVoice", e);
            }
        }
        //开启new播放声音
        try {
            // MediaPlayer.create returns null when it cannot prepare the sound. The next call then
            // throws, the exception is only logged, and nothing plays.
            mediaPlayer = MediaPlayer.create(context, R.raw.has_order);
            mediaPlayer.setOnCompletionListener(mp -> {
                try {
                    mp.release();
                    mediaPlayer = null;
                } catch (Exception aE) {
                    Log.e("CouponDataUtil", "playHasOrderVoice", aE);
                }
            });
            mediaPlayer.start();
        } catch (Exception aE) {
            Log.e("CouponDataUtil", "playHasOrderVoice", aE);
        }
    }
}
