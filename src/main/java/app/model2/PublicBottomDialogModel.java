/*
 * Option row for a bottom dialog: display name, id, key name, text color and an int type, plus
 * flags for chosen, choose-all, default display and multi-select. All state lives in plain fields
 * with getters and setters, and no logic ties the flags together.
 */
package app.model2;

public class PublicBottomDialogModel {

    private String name;//显示文字
    private int id;
    /**
     * The boolean flags are package-private, so other classes in app.model2 can read or write them
     * directly without the accessors.
     */
    boolean isChoose = false;//当前默认状态
    /**
     * Starts at -1, so an option whose type was never set can be told apart from type 0.
     */
    private int type = -1;
    private String textColor;
    private String name_key;//键名
    boolean isShowDefault=false;
    boolean isMoreChoose = false;//是否多选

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

    boolean isChooseAll = false;


    public void setChooseAll(boolean chooseAll) {
        isChooseAll = chooseAll;
    }

    public boolean isChooseAll() {
        return isChooseAll;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setMoreChoose(boolean moreChoose) {
        isMoreChoose = moreChoose;
    }

    public boolean isMoreChoose() {
        return isMoreChoose;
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
     * Prints name, id, isChoose, textColor and name_key only.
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
