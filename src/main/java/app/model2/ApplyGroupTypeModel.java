/*
 * Selectable option with an id and a name, plus an in-memory choice flag that starts false and is
 * shown in toString.
 */
package app.model2;

public class ApplyGroupTypeModel {

    private String id;
    private String name;
    /**
     * The selection flag is local state, toggled through setIschoose. It is not an input value and
     * takes no part in equality.
     */
    private boolean ischoose = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public boolean isIschoose() {
        return ischoose;
    }

    public void setIschoose(boolean ischoose) {
        this.ischoose = ischoose;
    }

    @Override
    public String toString() {
        return "ApplyGroupTypeModel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", ischoose=" + ischoose +
                '}';
    }

}
