/*
 * Package-private option holder, visible only within app.model2, with the same name, id, key,
 * color, type, chosen and default-display fields as PublicBottomDialogModel but no multi-select or
 * choose-all flags.
 */
package app.model2;

class PublicBottomMoreChooseDialogModel {

    private String name;
    private int id;
    /**
     * isChoose and isShowDefault are package-private and both start false.
     */
    boolean isChoose = false;
    /**
     * Defaults to -1, so an unset type differs from 0.
     */
    private int type = -1;
    private String textColor;
    private String name_key;
    boolean isShowDefault=false;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getName_key() {
        return name_key;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isChoose() {
        return isChoose;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_key(String name_key) {
        this.name_key = name_key;
    }

    public void setShowDefault(boolean showDefault) {
        isShowDefault = showDefault;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isShowDefault() {
        return isShowDefault;
    }


    /**
     * Prints name, id, isChoose, textColor and name_key.
     */
    @Override
    public String toString() {
        return "PublicBottomDialogModel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", isChoose=" + isChoose +
                ", textColor='" + textColor + '\'' +
                ", name_key='" + name_key + '\'' +
                '}';
    }
}
