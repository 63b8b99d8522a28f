/*
 * Holds gold_url, share_url and a list of ListBean entries, each with a postionID, an id and an
 * activity_redbag_type. Setters store references without copying, and the list is null until set.
 */
package app.model2;

import java.util.List;

public class HBWalletModel {

    private String gold_url;
    private String share_url;
    private List<ListBean> list;

    public String getGold_url() {
        return gold_url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setGold_url(String gold_url) {
        this.gold_url = gold_url;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * ListBean keeps its three values as strings and adds only a toString for readable output.
     */
    public static class ListBean {

        private String postionID;
        private String activity_redbag_type;
        private String id;

        public String getActivity_redbag_type() {
            return activity_redbag_type;
        }

        public String getId() {
            return id;
        }

        public String getPostionID() {
            return postionID;
        }

        public void setActivity_redbag_type(String activity_redbag_type) {
            this.activity_redbag_type = activity_redbag_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPostionID(String postionID) {
            this.postionID = postionID;
        }

        /**
         * Prints fields in the order postionID, id, activity_redbag_type, not declaration order.
         * For postionID "3", id "7" and type "1" the result is ListBean{postionID='3', id='7',
         * activity_redbag_type='1'}. A null field prints as null inside the quotes.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "postionID='" + postionID + '\'' +
                    ", id='" + id + '\'' +
                    ", activity_redbag_type='" + activity_redbag_type + '\'' +
                    '}';
        }
    }
}
