/*
 * Plain holder of a name string and an int postion that is 0 until set; toString prints both.
 */
package app.model2;

public class PotoModel {

    private String name;
    private int postion;

    public String getName() {
        return name;
    }

    public int getPostion() {
        return postion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public String toString() {
        return "PotoModel{" +
                "name='" + name + '\'' +
                ", postion=" + postion +
                '}';
    }
}
