package app.model2.oto;

import java.util.List;

/**
 * The user's search history (mall and B2C search pages), newest first as the server sends it.
 */
public class MallSearchHistoryModel {

    private List<HistoryListBean> historyList;

    public List<HistoryListBean> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<HistoryListBean> historyList) {
        this.historyList = historyList;
    }

    public static class HistoryListBean {

        private String id;
        private String keyword;

        public String getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
