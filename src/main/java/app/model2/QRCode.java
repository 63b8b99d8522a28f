/*
 * Holds a decoded QR payload: a type string, a free-form data map and the raw scanned text; typed
 * helpers read the map and fall back to a default or null.
 */
package app.model2;

import android.text.TextUtils;

import cn.fenberel.library.base.support.GsonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class QRCode {
    @SerializedName("type")
    public String type;
    @SerializedName("data")
    public Map<String, Object> data;
    @SerializedName("name")
    public String name;
    @SerializedName("server")
    public int server;

    /**
     * Marked transient, so Gson neither reads nor writes it; only getCodeType fills it.
     */
    private transient CodeType codeType;

    // 二维码来源原文
    private String qrText;

    public CodeType getCodeType() {
        // An empty or unknown type leaves the cache null, so the lookup runs again on every call.
        if (codeType == null) {
            codeType = CodeType.find(type);
        }
        return codeType;
    }

    public Number getDataNumber(String name, Number def) {
        // Gson parses untyped JSON numbers in a Map as Double, so callers should convert with
        // intValue() or similar instead of casting.
        if (data != null && data.get(name) instanceof Number) {
            return (Number) data.get(name);
        }
        return def;
    }

    public String getDataString(String name) {
        if (data != null && data.get(name) != null) {
            return data.get(name).toString();
        }
        return null;
    }

    /**
     * 获取对应数据模型的完整json数据
     */
    public String getJsonForMap(String key) {
        if (data != null && data.containsKey(key)) {
            // The value under the key must itself be a JSON object, parsed as a Map; any other
            // type throws ClassCastException.
            return GsonUtils.toJson((Map) data.get(key));
        }
        return null;
    }

    /**
     * 二维码读取到的文本数据
     */
    public String getQrText() {
        return qrText;
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
    }

    /**
     * 当前二维码的类型
     */
    public enum CodeType {
        GROUP("group"),         // 群
        USER("user"),           // 用户
        MERCHANT("store_stickers"), // 商家二维码
        COUPON("coupon"),       // 红包优惠券
        ;

        private String key;

        CodeType(String s) {
            key = s;
        }

        /**
         * Case-sensitive exact match on the key; null, empty or unknown keys give null, while
         * "store_stickers" gives MERCHANT.
         */
        public static CodeType find(String key) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            for (CodeType t : values()) {
                if (t.key.equals(key)) {
                    return t;
                }
            }
            return null;
        }

        public String getKey() {
            return key;
        }
    }
}
