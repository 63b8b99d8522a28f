/*
 * Bill menu entry with a display name, an int type and a selection flag. The flag starts false and
 * is toggled through setSelect.
 */
package app.model2;

/**
 * 账单菜单
 */
public class BillMenuModel {

    private boolean isSelect = false;

    private String name;
    private int type;


    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
