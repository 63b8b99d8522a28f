package app.model2;

/**
 * One choice of the word picker dialog (a price or a state of a world post): id is its index.
 */
public class WordPublicDialogModel {

    private String id;
    private String title;
    private String contetnt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContetnt() {
        return contetnt;
    }

    public void setContetnt(String contetnt) {
        this.contetnt = contetnt;
    }
}
