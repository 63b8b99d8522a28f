/*
 * Carries a list of child entries, each with an id, name and icon, together with a list of sort
 * options, and only stores what its setters receive.
 */
package app.model2.oto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChilderCategoryModel {

    private List<ListBean> list;
    private List<SortTypesBean> sortTypes;

    public List<ListBean> getList() {
        return list;
    }

    public List<SortTypesBean> getSortTypes() {
        return sortTypes;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSortTypes(List<SortTypesBean> sortTypes) {
        this.sortTypes = sortTypes;
    }

    /**
     * Fields start null, so a ListBean built by hand without calling its setters has no id, name
     * or icon.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String shopIcon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopIcon(String shopIcon) {
            this.shopIcon = shopIcon;
        }
    }

    public static class SortTypesBean {
        /**
         * The word default is a Java keyword and cannot name a field, so Gson maps the JSON key
         * "default" onto defaultX while the accessors keep the X suffix.
         */
        @SerializedName("default")
        private String defaultX;
        private String id;
        private String name;

        public String getDefaultX() {
            return defaultX;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
