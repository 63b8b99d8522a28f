package app.model2.oto;

public class SubTagModel {

    private String id;
    private String tagsUserId;
    private String tagsName;
    private String tagsAddtime;
    private String tagsType;
    /**
     * The initializer runs at construction, so a tag created empty returns "0" here unless a
     * setter overwrites it.
     */
    private String isSelect="0";

    public String getId() {
        return id;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getTagsAddtime() {
        return tagsAddtime;
    }

    public String getTagsName() {
        return tagsName;
    }

    public String getTagsType() {
        return tagsType;
    }

    public String getTagsUserId() {
        return tagsUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setTagsAddtime(String tagsAddtime) {
        this.tagsAddtime = tagsAddtime;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public void setTagsType(String tagsType) {
        this.tagsType = tagsType;
    }

    public void setTagsUserId(String tagsUserId) {
        this.tagsUserId = tagsUserId;
    }
}
