/*
 * A two-level category tree. The top list holds parent entries, each with an id, a name and its
 * own list of child entries, and each child carries its parent's id and an icon string. Every
 * accessor reads or writes one field, and lists are null until set.
 */
package app.model2.oto;

import java.util.List;

/**
 * All categories (loadAllCategories): parents on the left, their children with icons on the right.
 */
public class AllCategoryModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        /**
         * Null until set, so a parent's child list must be checked before iterating.
         */
        private List<ChildrenBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {

            private String id;
            private String name;
            /**
             * Repeats the enclosing ListBean's id as data; nothing here checks that the two match.
             */
            private String parentId;
            /**
             * Kept as a string, and never loaded or validated here.
             */
            private String shopIcon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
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

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setShopIcon(String shopIcon) {
                this.shopIcon = shopIcon;
            }
        }
    }
}
