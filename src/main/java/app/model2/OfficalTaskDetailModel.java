/*
 * Holds a task list page: description, receive and title text, a count, and a list of ListBean
 * tasks, each with id, title, description, money, completion and receipt flags, button text, a
 * finish number and a redirect target. The object is a plain holder filled through setters or a
 * name-based mapper; nothing here links count to the list's size.
 */
package app.model2;

import java.util.List;

public class OfficalTaskDetailModel {

    private String description;
    private String receive;
    private String title;
    /**
     * A primitive int, so an absent key reads as 0; it is stored independently of list and is
     * never recomputed from it.
     */
    private int count;
    /**
     * May be null when absent; getList hands back the stored list itself, so callers that modify
     * it change this model's contents.
     */
    private List<ListBean> list;

    public String getDescription() {
        return description;
    }

    public String getReceive() {
        return receive;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String description;
        /**
         * Amount kept as text, so any arithmetic needs parsing and must handle null or non-numeric
         * values.
         */
        private String money;
        /**
         * is_finish and is_receive are ints defaulting to 0 when absent, unlike the string fields,
         * which default to null.
         */
        private int is_finish;
        private int is_receive;
        private String button_text;
        private String finish_number;
        private String redirect_target;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getMoney() {
            return money;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public int getIs_receive() {
            return is_receive;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getFinish_number() {
            return finish_number;
        }

        public String getRedirect_target() {
            return redirect_target;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public void setIs_receive(int is_receive) {
            this.is_receive = is_receive;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setFinish_number(String finish_number) {
            this.finish_number = finish_number;
        }

        public void setRedirect_target(String redirect_target) {
            this.redirect_target = redirect_target;
        }
    }
}
