/*
 * Holds a list of wallet entries, each a bean of string attributes such as a display name, link,
 * icon, category and flags. The outer object stores only the list reference it is given, so the
 * list may be null, empty or shared with the caller, and later edits to that list are seen here.
 * Flag values such as is_new are Strings, so callers compare text rather than booleans.
 */
package app.model2;

import java.util.List;

public class WalletEntryModel {

    /**
     * Null until setWallet_entry is called. Entry order is whatever the supplied list holds, and
     * duplicates are kept.
     */
    private List<WalletEntryBean> wallet_entry;

    public List<WalletEntryBean> getWallet_entry() {
        return wallet_entry;
    }

    public void setWallet_entry(List<WalletEntryBean> wallet_entry) {
        this.wallet_entry = wallet_entry;
    }

    public static class WalletEntryBean {

        private String name;
        private String url;
        private String is_new;
        private String category_id;
        private String action;
        private String pic_icon;
        private String is_new_pic;

        public String getAction() {
            return action;
        }

        public String getCategory_id() {
            return category_id;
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

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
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
