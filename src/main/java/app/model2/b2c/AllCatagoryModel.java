/*
 * Holds one page of a category listing: paging values plus categories that each carry their own
 * child categories. Every value, counts and ids included, is kept as a String, so callers must
 * parse before doing arithmetic. The tree is two levels deep: ListBean holds a childList of
 * ChildListBean, whose fields repeat the parent's but which has no list of its own. The getters
 * and setters pass the stored references in and out, so a list read from here and then changed is
 * changed here too.
 */
package app.model2.b2c;

import java.util.List;

/**
 * The fields have no annotations, so under Gson's default naming the JSON keys are the field names
 * themselves. Renaming a field changes which key it reads.
 */
public class AllCatagoryModel {

    /**
     * Kept as text, and nothing here ties it to pageNum or totalPage, so paging decisions rest
     * with the caller.
     */
    private String nextPage;
    private String pageNum;
    private String pageSize;
    /**
     * Total count as text. Parse it before comparing: "12" as text sorts before "9".
     */
    private String total;
    private String totalPage;
    /**
     * Null when the response omits it, so an empty page can arrive as null or as an empty list.
     */
    private List<ListBean> list;

    /**
     * Returns the raw string, or null if it was never set. Nothing is parsed or defaulted here.
     */
    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits show up in this model.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference, null included. Nothing is copied or checked.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One category node, holding its own metadata and its children. The cat-prefixed fields and
     * the plain addtime, modtime and status are all kept as text.
     */
    public static class ListBean {

        private String addtime;
        private String catAddtime;
        private String catDel;
        private String catIcon;
        /**
         * Level as text. Nothing here checks it against whether childList is filled.
         */
        private String catLevel;
        private String catModtime;
        private String catName;
        /**
         * Parent id as text. This class does not interpret it, including for top-level nodes.
         */
        private String catParentId;
        /**
         * Sort key as text, so sorting on it directly puts "10" before "9" unless it is parsed
         * first.
         */
        private String catSort;
        private String catStatus;
        private String id;
        private String modtime;
        /**
         * Paging fields repeated on each node. They are stored but not used by this class.
         */
        private String pageNum;
        private String pageSize;
        private String status;
        /**
         * Children of this node, or null when absent. Each child has the same fields but no list,
         * so the tree stops at two levels.
         */
        private List<ChildListBean> childList;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCatAddtime() {
            return catAddtime;
        }

        public void setCatAddtime(String catAddtime) {
            this.catAddtime = catAddtime;
        }

        public String getCatDel() {
            return catDel;
        }

        public void setCatDel(String catDel) {
            this.catDel = catDel;
        }

        public String getCatIcon() {
            return catIcon;
        }

        public void setCatIcon(String catIcon) {
            this.catIcon = catIcon;
        }

        public String getCatLevel() {
            return catLevel;
        }

        public void setCatLevel(String catLevel) {
            this.catLevel = catLevel;
        }

        public String getCatModtime() {
            return catModtime;
        }

        public void setCatModtime(String catModtime) {
            this.catModtime = catModtime;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getCatParentId() {
            return catParentId;
        }

        public void setCatParentId(String catParentId) {
            this.catParentId = catParentId;
        }

        public String getCatSort() {
            return catSort;
        }

        public void setCatSort(String catSort) {
            this.catSort = catSort;
        }

        public String getCatStatus() {
            return catStatus;
        }

        public void setCatStatus(String catStatus) {
            this.catStatus = catStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModtime() {
            return modtime;
        }

        public void setModtime(String modtime) {
            this.modtime = modtime;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns the stored child list itself, so adding to it changes this node.
         */
        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        /**
         * Leaf category with the fields of ListBean minus childList. Gson drops any JSON nested
         * deeper, because no field here can receive it.
         */
        public static class ChildListBean {

            private String addtime;
            private String catAddtime;
            private String catDel;
            private String catIcon;
            private String catLevel;
            private String catModtime;
            private String catName;
            private String catParentId;
            /**
             * Text sort key, like the parent's: parse it before numeric ordering.
             */
            private String catSort;
            private String catStatus;
            /**
             * Id as text, so comparing it with a numeric id needs parsing, and "07" and "7" differ
             * as strings.
             */
            private String id;
            private String modtime;
            private String pageNum;
            private String pageSize;
            /**
             * Status as text. Its values come from the server and are not checked here.
             */
            private String status;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getCatAddtime() {
                return catAddtime;
            }

            public void setCatAddtime(String catAddtime) {
                this.catAddtime = catAddtime;
            }

            public String getCatDel() {
                return catDel;
            }

            public void setCatDel(String catDel) {
                this.catDel = catDel;
            }

            public String getCatIcon() {
                return catIcon;
            }

            public void setCatIcon(String catIcon) {
                this.catIcon = catIcon;
            }

            public String getCatLevel() {
                return catLevel;
            }

            public void setCatLevel(String catLevel) {
                this.catLevel = catLevel;
            }

            public String getCatModtime() {
                return catModtime;
            }

            public void setCatModtime(String catModtime) {
                this.catModtime = catModtime;
            }

            public String getCatName() {
                return catName;
            }

            public void setCatName(String catName) {
                this.catName = catName;
            }

            public String getCatParentId() {
                return catParentId;
            }

            public void setCatParentId(String catParentId) {
                this.catParentId = catParentId;
            }

            public String getCatSort() {
                return catSort;
            }

            public void setCatSort(String catSort) {
                this.catSort = catSort;
            }

            public String getCatStatus() {
                return catStatus;
            }

            public void setCatStatus(String catStatus) {
                this.catStatus = catStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getModtime() {
                return modtime;
            }

            public void setModtime(String modtime) {
                this.modtime = modtime;
            }

            public String getPageNum() {
                return pageNum;
            }

            public void setPageNum(String pageNum) {
                this.pageNum = pageNum;
            }

            public String getPageSize() {
                return pageSize;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            /**
             * Returns the raw status text, or null when absent.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
