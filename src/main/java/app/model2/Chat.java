/*
 * Gson models for chat: group members, group details and notices, nearby groups, goods details and
 * goods categories. Each nested class maps one JSON object. GoodsDetail adds helpers that wrap its
 * image list in an ImagePreview and collect its category ids and names in first, second, third
 * order. GoodsCategory supplies its name as a PullUpMenu entry and can hold child categories.
 */
package app.model2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.dialog.PullUpMenu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Chat {

    public static class GroupUserName {
        @SerializedName("user_id")
        public String id;

        @SerializedName("nickname")
        public String name;

        @SerializedName("pic")
        public String pic;

        /**
         * Compares user ids only and ignores nickname and pic, so lookups in a list of members
         * match by id.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj instanceof GroupUserName && id != null) {
                return id.equals(((GroupUserName) obj).id);
            }
            return false;
        }
    }

    /**
     * Summary of a chat group; the id is numeric here, unlike NearbyGroup.
     */
    public static class ChatGroupDetails {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("user_id")
        public int user_id;

        @SerializedName("member_count")
        public int member_count;

        /**
         * Read as a long; the unit is not set by this class.
         */
        @SerializedName("create_time")
        public long create_time;

        @SerializedName("type")
        public int type;

        /**
         * Decimal text of the numeric id, so 42 becomes "42".
         */
        public String idToString() {
            return String.valueOf(id);
        }
    }

    public static class GroupNotice {
        @SerializedName("id")
        public int id;

        @SerializedName("group_id")
        public int group_id;

        /**
         * Each image is a FenbeRelNotify.PicInfo object, not a plain URL.
         */
        @SerializedName("img")
        public List<FenbeRelNotify.PicInfo> images;

        @SerializedName("content")
        public String content;
    }

    /**
     * Every field, distance included, is kept as a String.
     */
    public static class NearbyGroup {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("distance")
        public String distance;

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("button_text")
        public String button_text;

        @SerializedName("status")
        public String status;

        @SerializedName("user_id")
        public String user_id;
    }

    /**
     * Goods record with up to three category levels, each given as an id and a name.
     */
    public static class GoodsDetail {

        @SerializedName("user_id")
        public int user_id;

        @SerializedName("id")
        public String id;

        @SerializedName("category_third_id")
        public String category_third_id;

        @SerializedName("category_first_id")
        public String category_first_id;

        @SerializedName("title")
        public String title;

        @SerializedName("price")
        public String price;

        @SerializedName("discount_price")
        public String discount_price;

        @SerializedName("discount")
        public String discount;

        @SerializedName("like_number")
        public int like_number;

        @SerializedName("buy_number")
        public int buy_number;

        /// 分享。
        @SerializedName("share")
        public Share share;

        @SerializedName("sign")
        public String sign;

        @SerializedName("url")
        public String url;

        @SerializedName("category_first_name")
        public String category_first_name;

        @SerializedName("category_second_id")
        public String category_second_id;

        @SerializedName("category_second_name")
        public String category_second_name;

        @SerializedName("category_third_name")
        public String category_third_name;

        @SerializedName("buy_number_text")
        public String buy_number_text;

        @SerializedName("comment_image_number")
        public int comment_image_number;

        @SerializedName("comment_number")
        public int comment_number;

        @SerializedName("comment_like_number")
        public int comment_like_number;

        @SerializedName("comment_dislike_number")
        public int comment_dislike_number;

        @SerializedName("is_like")
        public int is_like;

        @SerializedName("is_online")
        public String is_online;

        @SerializedName("group_id")
        public String group_id;

        @SerializedName("images")
        public List<String> images;

        /**
         * Opens a preview at index 0 over the images list.
         */
        public ImagePreview toImagePreview() {
            return new ImagePreview(0, images);
        }

        /**
         * Keeps each category id that is neither null nor "0", in first, second, third order; an
         * empty string is kept. For example, ids "5", "0" and "12" give ["5", "12"].
         */
        public String[] getCategoryIds() {
            List<String> ids = new ArrayList<>();
            if (null != category_first_id && !"0".equals(category_first_id)) {
                ids.add(category_first_id);
            }

            if (null != category_second_id && !"0".equals(category_second_id)) {
                ids.add(category_second_id);
            }

            if (null != category_third_id && !"0".equals(category_third_id)) {
                ids.add(category_third_id);
            }

            return ids.toArray(new String[0]);
        }

        /**
         * Keeps each name that TextUtils.isEmpty rejects neither as null nor as "". Ids and names
         * are filtered by different rules, so this array can differ in length from
         * getCategoryIds().
         */
        public String[] getCategoryNames() {
            List<String> names = new ArrayList<>();

            if (!TextUtils.isEmpty(category_first_name)) {
                names.add(category_first_name);
            }

            if (!TextUtils.isEmpty(category_second_name)) {
                names.add(category_second_name);
            }

            if (!TextUtils.isEmpty(category_third_name)) {
                names.add(category_third_name);
            }

            return names.toArray(new String[0]);
        }
    }

    /**
     * Category node that can be shown as a menu item.
     */
    public static class GoodsCategory implements PullUpMenu.MenuItem2 {

        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        public List<GoodsCategory> childList;

        @Override
        public String getMenuStr() {
            return name;
        }
    }

}
