/*
 * A two-level category tree like that of AllCategoryModel but lighter: each parent entry has an
 * id, a name and a child list, and each child has only an id and a name. The accessors read or
 * write single fields.
 */
package app.model2.oto;

import java.util.List;

/**
 * Category index of the mall (loadCategoryIndex): parent categories, each with its children.
 */
public class CategroyModel {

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
         * Null until set; check it before iterating a parent's children.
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

        /**
         * Unlike AllCategoryModel's children, these carry no parent id, so a child is tied to its
         * parent only by sitting in its list.
         */
        public static class ChildrenBean {

            private String id;
            private String name;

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
        }
    }
}
