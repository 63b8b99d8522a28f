/*
 * Models a user summary made of two parts: an EntryListBean holding five entries and a
 * UserInfoBean with basic profile text. Each entry bean carries the same six string fields
 * (action, is_new, is_new_pic, name, pic_icon, url); FriendsBean adds three message fields, and
 * WalletBean and BusinessBean each add has_new_msg. All values are strings with no annotations, so
 * a name-based mapper such as Gson matches JSON keys to the field names as spelled, and any absent
 * key leaves its field null.
 */
package app.model2;

public class NewUserInfo {
    /**
     * Both parts start null; a reader must null-check entry_list and user_info before descending,
     * since neither getter creates a default.
     */
    private EntryListBean entry_list;
    private UserInfoBean user_info;

    public EntryListBean getEntry_list() {
        return entry_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Replaces the whole entry list; individual entries are not merged, so a new EntryListBean
     * whose wallet is null makes later wallet reads return null too.
     */
    public void setEntry_list(EntryListBean entry_list) {
        this.entry_list = entry_list;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Each entry is a separate reference that may be null on its own, so code walking all five
     * entries has to guard each one; the field order here (album, friends, b2c_order, business,
     * wallet) differs from the declaration order of the nested classes, which does not affect
     * name-based mapping.
     */
    public static class EntryListBean {

        private AlbumBean album;
        private FriendsBean friends;
        /**
         * The only field whose type name, B2cOrder, drops the Bean suffix used by its siblings;
         * its JSON key is still b2c_order.
         */
        private B2cOrder b2c_order;
        private BusinessBean business;
        private WalletBean wallet;

        /**
         * Getters return the stored reference itself, so changes made through the returned bean
         * are seen by every other holder of this EntryListBean.
         */
        public AlbumBean getAlbum() {
            return album;
        }

        public FriendsBean getFriends() {
            return friends;
        }

        public B2cOrder getB2c_order() {
            return b2c_order;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public WalletBean getWallet() {
            return wallet;
        }

        public void setAlbum(AlbumBean album) {
            this.album = album;
        }

        public void setFriends(FriendsBean friends) {
            this.friends = friends;
        }

        public void setB2c_order(B2cOrder b2c_order) {
            this.b2c_order = b2c_order;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public void setWallet(WalletBean wallet) {
            this.wallet = wallet;
        }

        /**
         * Holds the six fields shared by every entry type; is_new and is_new_pic are text, not
         * booleans, so truth must be decided by the caller's own string comparison, and null means
         * the key was absent.
         */
        public static class AlbumBean {

            /**
             * Carried as opaque text alongside url; nothing in this class interprets either value.
             */
            private String action;
            private String is_new;
            private String is_new_pic;
            private String name;
            private String pic_icon;
            private String url;

            public String getAction() {
                return action;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_new_pic() {
                return is_new_pic;
            }

            public String getName() {
                return name;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_new_pic(String is_new_pic) {
                this.is_new_pic = is_new_pic;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic_icon(String pic_icon) {
                this.pic_icon = pic_icon;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        //好友
        public static class FriendsBean {

            /**
             * Extends the shared six fields with friend_new_msg, msg_num and friend_pic, making
             * this the only entry type that carries those message fields.
             */
            private String action;
            private String is_new;
            private String is_new_pic;
            private String name;
            private String pic_icon;
            private String url;
            /**
             * Declares three fields in one statement; they map and behave exactly like separately
             * declared fields, and msg_num, though count-like, is still a String that may be null
             * or non-numeric.
             */
            private String friend_new_msg,msg_num,friend_pic;

            public String getAction() {
                return action;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_new_pic() {
                return is_new_pic;
            }

            public String getName() {
                return name;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getUrl() {
                return url;
            }

            public String getFriend_new_msg() {
                return friend_new_msg;
            }

            public String getFriend_pic() {
                return friend_pic;
            }

            public String getMsg_num() {
                return msg_num;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_new_pic(String is_new_pic) {
                this.is_new_pic = is_new_pic;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic_icon(String pic_icon) {
                this.pic_icon = pic_icon;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setFriend_new_msg(String friend_new_msg) {
                this.friend_new_msg = friend_new_msg;
            }

            public void setFriend_pic(String friend_pic) {
                this.friend_pic = friend_pic;
            }

            public void setMsg_num(String msg_num) {
                this.msg_num = msg_num;
            }
        }

        /**
         * Same six fields as AlbumBean but a distinct class, so an AlbumBean and a B2cOrder cannot
         * be passed for one another without conversion.
         */
        public static class B2cOrder {

            private String action;
            private String is_new;
            private String is_new_pic;
            private String name;
            private String pic_icon;
            private String url;

            public String getAction() {
                return action;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_new_pic() {
                return is_new_pic;
            }

            public String getName() {
                return name;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_new_pic(String is_new_pic) {
                this.is_new_pic = is_new_pic;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic_icon(String pic_icon) {
                this.pic_icon = pic_icon;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        //我的钱包
        public static class WalletBean {

            private String action;
            /**
             * Extra flag beyond the six shared fields, also present in BusinessBean; as text, a
             * missing value is null rather than false.
             */
            private String has_new_msg;
            private String is_new;
            private String is_new_pic;
            private String name;
            private String pic_icon;
            private String url;

            public String getAction() {
                return action;
            }

            public String getHas_new_msg() {
                return has_new_msg;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_new_pic() {
                return is_new_pic;
            }

            public String getName() {
                return name;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setHas_new_msg(String has_new_msg) {
                this.has_new_msg = has_new_msg;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_new_pic(String is_new_pic) {
                this.is_new_pic = is_new_pic;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic_icon(String pic_icon) {
                this.pic_icon = pic_icon;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        //我的商家
        public static class BusinessBean {

            /**
             * BusinessBean mirrors WalletBean field for field, yet the two are unrelated classes,
             * so a change to one shape has to be copied to the other by hand.
             */
            private String action;
            private String has_new_msg;
            private String is_new;
            private String is_new_pic;
            private String name;
            private String pic_icon;
            private String url;

            public String getAction() {
                return action;
            }

            public String getHas_new_msg() {
                return has_new_msg;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_new_pic() {
                return is_new_pic;
            }

            public String getName() {
                return name;
            }

            public String getPic_icon() {
                return pic_icon;
            }

            public String getUrl() {
                return url;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setHas_new_msg(String has_new_msg) {
                this.has_new_msg = has_new_msg;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_new_pic(String is_new_pic) {
                this.is_new_pic = is_new_pic;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPic_icon(String pic_icon) {
                this.pic_icon = pic_icon;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Profile fields, all text; gold and vip get no interpretation here, unlike NewWordComment,
     * whose isGold and isVip read the same kind of values, so callers needing a tier check must
     * parse these strings themselves.
     */
    public static class UserInfoBean {

        private String nick_name;
        private String gold;
        /**
         * Since vip is a String, an explicit "0" and an absent key are different states: the first
         * is text, the second null.
         */
        private String vip;
        private String pic;

        public String getNick_name() {
            return nick_name;
        }

        public String getGold() {
            return gold;
        }

        public String getVip() {
            return vip;
        }

        public String getPic() {
            return pic;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
