/*
 * Gson-mapped notification message whose content field holds raw text or JSON. contentToObject
 * turns that text into a requested class, such as the nested MerchantStore or AuditApply payloads.
 * AuditApply carries its own display helpers: it reformats create_time, builds two-colour label
 * text, and collects its finance and admin AuditHistory entries and its goods list into fresh
 * lists. PicInfo describes an attached image by url and size.
 */
package app.model2;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.fenberel.library.base.support.GsonUtils;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知消息
 */
public class FenbeRelNotify {

    @SerializedName("content")
    public String content;
    @SerializedName("is_del")
    public int is_del;
    @SerializedName("label")
    public int label;
    @SerializedName("pic")
    public PicInfo pic;
    @SerializedName("h5_url")
    public String url;
    @SerializedName("system")
    public int system;
    @SerializedName("time_create")
    public String time_create;
    @SerializedName("time_format")
    public String time_format;

    @SerializedName("time_schedule")
    public String time_schedule;

    @SerializedName("title")
    public String title;

    public static class PicInfo {
        @SerializedName("height")
        public int height;
        @SerializedName("url")
        public String url;
        @SerializedName("width")
        public int width;
    }


    /**
     * 将 content 转为指定类型，content 为空时返回 null
     **/
    public <T> T contentToObject(Class<T> cls) {
        // A null content returns null for any class; an empty string is not null and continues.
        if (content == null) return null;

        // True for String and for its supertypes such as Object or CharSequence. For these the raw
        // content text is returned without any JSON parsing.
        if (cls.isAssignableFrom(String.class)) {
            return (T) content;
        }
        // Any other class is parsed from the content as JSON by GsonUtils.
        return GsonUtils.fromJson(content, cls);
    }


    /**
     * 商铺入驻申请状态内容
     */
    public static class MerchantStore {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("status")
        public String status;

        @SerializedName("statement")
        public String statement;

        @SerializedName("type")
        public String type;

        public boolean isStoreApply() {
            // Only the exact type text "store-application" counts.
            return "store-application".equals(type);
        }
    }


    /**
     * 采购申请
     */
    public static class AuditApply {
        @SerializedName("id")
        public String id;
        @SerializedName("money")
        public String money;
        @SerializedName("create_time")
        public String create_time;
        @SerializedName("statement")
        public String statement;
        @SerializedName("type")
        public String type;
        //        财务，审核人
        @SerializedName("fin")
        public AuditHistory fin;
        //    管理员信息
        @SerializedName("admin")
        public AuditHistory admin;
        @SerializedName("applier")
        public String applier;
        @SerializedName("buy_user")
        public String buy_user;
        @SerializedName("goods_list")
        public List<ShoppingList> goods_list;

        /**
         * Reads create_time with the fixed pattern "yyyy-MM-dd HH:mm:ss" and rewrites it in the
         * caller's pattern. For example, passing "yyyy-MM-dd" drops the time part. Both formatters
         * use the same default time zone, so no shift occurs. A null time, text that does not
         * match, or a bad pattern falls back to the raw create_time.
         */
        public String formatDate(String format) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat f2 = new SimpleDateFormat(format);
                return f2.format(f.parse(create_time));
            } catch (Exception e) {
                return create_time;
            }

        }

        public SpannableString formatText(String start, String c) {
            // Uses grey #B3B9C2 for the trailing part.
            return formatText(start, c, "#B3B9C2");
        }

        /**
         * Joins start and c. Characters from 0 up to start.length() are black and the rest take
         * cTextColor. For example, a start of "Total: " colours seven characters black.
         * Color.parseColor throws IllegalArgumentException if the colour text cannot be parsed.
         */
        public SpannableString formatText(String start, String c, String cTextColor) {
            SpannableString spannableString = new SpannableString(start + c);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(cTextColor)), start.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }

        /**
         * Order is finance first, then admin. Missing entries are skipped, so the list can have
         * zero, one or two items.
         */
        public List<AuditHistory> getHistoryList() {
            List<AuditHistory> list = new ArrayList<>();
            if (fin != null) list.add(fin);
            if (admin != null) list.add(admin);

            return list;
        }

        /**
         * Returns a new list holding the same goods, so changing it leaves goods_list untouched.
         */
        public List<ShoppingList> getShoppingList() {
            List<ShoppingList> list = new ArrayList<>();
            list.addAll(goods_list);

            return list;
        }
    }

    /**
     * 审核人信息（角色状态）
     */
    public static class AuditHistory {
        @SerializedName("status")
        public String status;
        @SerializedName("approver")
        public String approver;
        @SerializedName("comment")
        public String comment;
        @SerializedName("audit_time")
        public String audit_time;

        /**
         * Same parsing and fallback as formatDate in AuditApply, but the output is fixed to minute
         * precision.
         */
        public String formatDate() {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                return f2.format(f.parse(audit_time));
            } catch (Exception e) {
                return audit_time;
            }
        }
    }

    /**
     * 购物清单
     */
    public static class ShoppingList {
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
    }
}
