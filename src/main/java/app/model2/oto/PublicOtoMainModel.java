package app.model2.oto;

/**
 * Plain result of the mall's write calls (collect, add, update, delete, complaint, clear history);
 * collected is the store's new collect state. The mall home also uses it as a tab item (id, name).
 */
public class PublicOtoMainModel {

    private String id;
    private String name;
    private String collected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCollected() {
        return collected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }
}
