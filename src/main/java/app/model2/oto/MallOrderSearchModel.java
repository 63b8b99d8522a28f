/*
 * A flat pair of Strings, an id and the searched keyword, with no checks; both stay null until
 * set.
 */
package app.model2.oto;

/**
 * One entry of the order search history.
 */
public class MallOrderSearchModel {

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
