package app.model2;

import java.util.List;

/**
 * Task panel model. more_show and has_receive are ints, so they read 0 when not set, unlike the
 * String fields, which stay null.
 */
public class HomeTaskModel {

    private String already_publish;
    private String sub_title;
    /**
     * Kept as a String, not a boolean, so callers compare its text.
     */
    private String is_blacklist;
    private int more_show;
    private String more_text;
    private int has_receive;
    /**
     * Null when absent. The getter returns the stored list itself.
     */
    private List<ListBean> list;

    public String getAlready_publish() {
        return already_publish;
    }

    public int getHas_receive() {
        return has_receive;
    }

    public String getIs_blacklist() {
        return is_blacklist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getMore_show() {
        return more_show;
    }

    public String getMore_text() {
        return more_text;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setAlready_publish(String already_publish) {
        this.already_publish = already_publish;
    }

    public void setHas_receive(int has_receive) {
        this.has_receive = has_receive;
    }

    public void setIs_blacklist(String is_blacklist) {
        this.is_blacklist = is_blacklist;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMore_show(int more_show) {
        this.more_show = more_show;
    }

    public void setMore_text(String more_text) {
        this.more_text = more_text;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public static class ListBean {

        private String id;
        /**
         * An int, so it reads 0 when not provided.
         */
        private int can_do;
        private String title;
        /**
         * Money is text and is never parsed in this class.
         */
        private String money;
        private String description;
        private String button_text;

        public String getButton_text() {
            return button_text;
        }

        public int getCan_do() {
            return can_do;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setCan_do(int can_do) {
            this.can_do = can_do;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
