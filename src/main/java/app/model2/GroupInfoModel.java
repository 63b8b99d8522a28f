/*
 * Aggregate model for a group, combining group_data, my_data, products, config_switch and store,
 * each reached through a getter and a setter. The nested beans are plain string holders, with two
 * pieces of logic. GroupDataBean.getShowNoteStr flattens the notice into a single line and
 * replaces the tags from FormatUtils.imageTag(0..8) with the text [图片]. MyDataBean.isManager
 * treats leader values "1" and "2" as manager roles.
 */
package app.model2;

import android.text.TextUtils;

import app.util.FormatUtils;

/**
 * 群聊信息
 */
public class GroupInfoModel {
    /**
     * The five sections are independent references. Any of them may be null if never set, and the
     * getters return them as they are.
     */
    private GroupDataBean group_data;
    private MyDataBean my_data;
    /**
     * products reuses the ProductsData type nested inside GroupDataBean rather than a class of its
     * own.
     */
    private GroupDataBean.ProductsData products;
    private configSwitchBean config_switch;
    private OpenMerchantStatus store;

    @Override
    public String toString() {
        // Only group_data, my_data and products appear in this text; config_switch and store are
        // left out. The nested sections print through their own toString.
        return "GroupInfoModel{" +
                "group_data=" + group_data +
                ", my_data=" + my_data +
                ", products=" + products +
                '}';
    }

    public configSwitchBean getConfig_switch() {
        return config_switch;
    }

    public GroupDataBean getGroup_data() {

        return group_data;
    }

    public MyDataBean getMy_data() {
        return my_data;
    }

    public GroupDataBean.ProductsData getProducts() {
        return products;
    }

    public OpenMerchantStatus getStore() {
        return store;
    }

    public void setConfig_switch(configSwitchBean config_switch) {
        this.config_switch = config_switch;
    }

    public void setGroup_data(GroupDataBean group_data) {
        this.group_data = group_data;
    }

    public void setMy_data(MyDataBean my_data) {
        this.my_data = my_data;
    }

    public void setProducts(GroupDataBean.ProductsData products) {
        this.products = products;
    }

    public void setStore(OpenMerchantStatus store) {
        this.store = store;
    }

    /**
     * This is a non-static inner class, so every instance is bound to an enclosing GroupInfoModel
     * and cannot be created with new configSwitchBean() from a static context.
     */
    public class configSwitchBean {
        /**
         * The android and ios values are held separately, and neither is interpreted here.
         */
        private String group_task_android;
        private String group_task_ios;

        public String getGroup_task_android() {
            return group_task_android;
        }

        public String getGroup_task_ios() {
            return group_task_ios;
        }

        public void setGroup_task_android(String group_task_android) {
            this.group_task_android = group_task_android;
        }

        public void setGroup_task_ios(String group_task_ios) {
            this.group_task_ios = group_task_ios;
        }
    }

    /**
     * Static nested holder for the group's own fields. province, city and district are public, so
     * they can also be written directly, bypassing their setters.
     */
    public static class GroupDataBean {
        private String member_count;
        private String type;
        private String cover;
        private String notice;
        private String store_type;
        private String logo;
        private String store_addr;
        private String store_name;
        private String mobile;
        private String status;
        private String desc;
        private String avatar;
        private String name;
        /**
         * is_applied and status are strings, so any check against them is a text comparison.
         */
        private String is_applied;
        public String province;
        public String city;
        public String district;

        /**
         * item_count nests the per-type counts as strings and stays null unless set.
         */
        private ItemCountBean item_count;
        /**
         * The QR code and the store stickers each come with a separate expiry string, and
         * time_server is kept alongside them. Nothing in this class compares them or decides
         * whether anything has expired.
         */
        private String qr_code;
        private String qr_code_time_expire;
        private String store_stickers;
        private String store_stickers_time_expire;
        private String time_server;

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getDistrict() {
            return district;
        }

        public String getIs_applied() {
            return is_applied;
        }

        public ItemCountBean getItem_count() {
            return item_count;
        }

        public String getLogo() {
            return logo;
        }

        public String getMember_count() {
            return member_count;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getProvince() {
            return province;
        }

        public String getQr_code() {
            return qr_code;
        }

        public String getQr_code_time_expire() {
            return qr_code_time_expire;
        }

        /**
         * Builds a one-line preview of notice without changing the stored field. A null or empty
         * notice is returned unchanged. Otherwise newlines are removed, and each of the nine tags
         * from FormatUtils.imageTag(0) through imageTag(8) that occurs is replaced by [图片].
         */
        public String getShowNoteStr() {
            // Works on a local copy so that the raw notice stays available through getNotice.
            String notice = this.notice;

            // TextUtils.isEmpty covers both null and "", so neither reaches the string operations
            // below.
            if (!TextUtils.isEmpty(notice)) {
                // The pattern is the regex escape \n, so every newline is deleted rather than
                // turned into a space, and adjacent lines join with no separator.
                notice = notice.replaceAll("\\n", "");
                // The bound 9 limits the scan to indexes 0 to 8, so imageTag(9) or any higher
                // index is not replaced.
                for (int i = 0; i < 9; i++) {
                    String tag = FormatUtils.imageTag(i);
                    // The indexOf check skips replaceAll for tags that are absent. When a tag is
                    // present, replaceAll removes every occurrence of it, not just the first.
                    if (notice.indexOf(tag) >= 0) {
                        notice = notice.replaceAll(tag, "[图片]");
                    }
                }
            }
            // Returns the original reference when neither branch applies, so the result can be
            // null.
            return notice;
        }

        public String getStatus() {
            return status;
        }

        public String getStore_addr() {
            return store_addr;
        }

        /**
         * store_id is declared further down, after the nested classes; the position of a field
         * does not affect access to it.
         */
        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getStore_stickers() {
            return store_stickers;
        }

        public String getStore_stickers_time_expire() {
            return store_stickers_time_expire;
        }

        public String getStore_type() {
            return store_type;
        }

        public String getTime_server() {
            return time_server;
        }

        public String getType() {
            return type;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setIs_applied(String is_applied) {
            this.is_applied = is_applied;
        }

        public void setItem_count(ItemCountBean item_count) {
            this.item_count = item_count;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMember_count(String member_count) {
            this.member_count = member_count;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setQr_code(String qr_code) {
            this.qr_code = qr_code;
        }

        public void setQr_code_time_expire(String qr_code_time_expire) {
            this.qr_code_time_expire = qr_code_time_expire;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStore_addr(String store_addr) {
            this.store_addr = store_addr;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_stickers(String store_stickers) {
            this.store_stickers = store_stickers;
        }

        public void setStore_stickers_time_expire(String store_stickers_time_expire) {
            this.store_stickers_time_expire = store_stickers_time_expire;
        }

        public void setStore_type(String store_type) {
            this.store_type = store_type;
        }

        public void setTime_server(String time_server) {
            this.time_server = time_server;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Lists the group fields, with item_count printed through ItemCountBean.toString. store_id
         * is not included.
         */
        @Override
        public String toString() {
            return "GroupDataBean{" +
                    "name='" + name + '\'' +
                    ", member_count='" + member_count + '\'' +
                    ", type='" + type + '\'' +
                    ", cover='" + cover + '\'' +
                    ", notice='" + notice + '\'' +
                    ", store_type='" + store_type + '\'' +
                    ", logo='" + logo + '\'' +
                    ", store_addr='" + store_addr + '\'' +
                    ", store_name='" + store_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", status='" + status + '\'' +
                    ", desc='" + desc + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", district='" + district + '\'' +
                    ", is_applied='" + is_applied + '\'' +
                    ", item_count=" + item_count +
                    ", qr_code='" + qr_code + '\'' +
                    ", qr_code_time_expire='" + qr_code_time_expire + '\'' +
                    ", store_stickers='" + store_stickers + '\'' +
                    ", store_stickers_time_expire='" + store_stickers_time_expire + '\'' +
                    ", time_server='" + time_server + '\'' +
                    '}';
        }

        /**
         * Three string values reached through ProductsData.getGroup_store_stickers_price. No
         * arithmetic is done on original or present.
         */
        public static class GroupStoreBean {
            private String desc;
            private String original;
            private String present;

            public String getDesc() {
                return desc;
            }

            public String getOriginal() {
                return original;
            }

            public String getPresent() {
                return present;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setOriginal(String original) {
                this.original = original;
            }

            public void setPresent(String present) {
                this.present = present;
            }

            @Override
            public String toString() {
                // The fields appear in the order present, original, desc, which is the reverse of
                // their declaration order.
                return "ProductsData{" +
                        "present='" + present + '\'' +
                        ", original='" + original + '\'' +
                        ", desc='" + desc + '\'' +
                        '}';
            }
        }

        /**
         * Four counts kept as strings, so callers must parse them before doing arithmetic. A
         * missing count is null, not zero.
         */
        public static class ItemCountBean {
            private String video_count;
            private String goods_count;
            private String task_count;
            private String coupon_count;

            public String getCoupon_count() {
                return coupon_count;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public String getTask_count() {
                return task_count;
            }

            public String getVideo_count() {
                return video_count;
            }

            public void setCoupon_count(String coupon_count) {
                this.coupon_count = coupon_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public void setTask_count(String task_count) {
                this.task_count = task_count;
            }

            public void setVideo_count(String video_count) {
                this.video_count = video_count;
            }

            @Override
            public String toString() {
                // Only the video, goods and task counts are printed; coupon_count is not part of
                // this text.
                return "ItemCountBean{" +
                        "video_count='" + video_count + '\'' +
                        ", goods_count='" + goods_count + '\'' +
                        ", task_count='" + task_count + '\'' +
                        '}';
            }
        }

        /**
         * Backing field for getStore_id and setStore_id above; like the rest, it starts null.
         */
        private String store_id;

        /**
         * Wrapper holding a single GroupStoreBean reference, reached from GroupInfoModel.products.
         */
        public static class ProductsData {
            private GroupStoreBean group_store_stickers_price;

            public GroupStoreBean getGroup_store_stickers_price() {
                return group_store_stickers_price;
            }

            public void setGroup_store_stickers_price(GroupStoreBean group_store_stickers_price) {
                this.group_store_stickers_price = group_store_stickers_price;
            }
        }
    }

    /**
     * Holds the my_data section: leader, is_top, is_silence and nickname, all as strings.
     */
    public static class MyDataBean {

        private String leader;
        private String is_top;
        private String is_silence;
        private String nickname;

        public String getIs_top() {
            return is_top;
        }

        public String getIs_silence() {
            return is_silence;
        }

        public String getLeader() {
            return leader;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * 是否是群管理员
         *
         * @return 管理员返回True，否则返回False
         */
        public boolean isManager() {
            // Calls equals on the constant, so a null leader returns false instead of throwing.
            // Any value other than exactly "1" or "2", such as "0" or " 1", is not a manager.
            return "1".equals(leader) || "2".equals(leader);
        }

        public void setIs_silence(String is_silence) {
            this.is_silence = is_silence;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            // Prints all four my_data fields in declaration order.
            return "MyDataBean{" +
                    "leader='" + leader + '\'' +
                    ", is_top='" + is_top + '\'' +
                    ", is_silence='" + is_silence + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }
    }
}
