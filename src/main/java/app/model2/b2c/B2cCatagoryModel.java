/*
 * Category entry with id, name and icon as strings. With no annotations, the field names serve as
 * JSON keys when it is filled as B2CMainModel.catList.
 */
package app.model2.b2c;

public class B2cCatagoryModel {

    private String id;
    private String catName;
    private String catIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatIcon() {
        return catIcon;
    }

    public void setCatIcon(String catIcon) {
        this.catIcon = catIcon;
    }
}
