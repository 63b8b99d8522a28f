/*
 * Pairs a WorldItem payload with a type string; nothing here reads type, so callers decide how
 * data is interpreted.
 */
package app.model2;

public class NewWordModel {
    private WorldItem data;
    private String type;

    public WorldItem getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(WorldItem data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
