/*
 * One page of the user's comments. Each entry pairs the shop that was commented on with the
 * comment itself, which can carry a list of photos. Every value is a String or a list with plain
 * accessors. Values are null until set, and nothing here validates or converts them.
 */
package app.model2.oto;

import java.util.List;

/**
 * One page of the user's own comments (loadMyComments); nextPage "1" while more pages follow.
 */
public class MyCommentModel {

    private String nextPage;
    /**
     * Null until set; a screen appending pages should treat a null list as empty.
     */
    private List<CommentListBean> commentList;

    public String getNextPage() {
        return nextPage;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public static class CommentListBean {

        /**
         * A short shop view holding only id, logo and name. It is separate from the wider shop
         * beans in this package, so only these three values can be read.
         */
        private ShopInfoBean shopInfo;
        private CommentBean comment;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public static class ShopInfoBean {

            private String id;
            private String logo;
            private String name;

            public String getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CommentBean {

            private String id;
            /**
             * The time arrives as a String in whatever format the server uses; nothing here parses
             * it.
             */
            private String commentTime;
            private String commentShopContent;
            /**
             * Each image is wrapped in its own bean that holds just a url, so building a list of
             * urls means mapping over getUrl. The list itself stays null when no images were set.
             */
            private List<CommentImgsBean> commentImgs;

            public String getId() {
                return id;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getCommentShopContent() {
                return commentShopContent;
            }

            public List<CommentImgsBean> getCommentImgs() {
                return commentImgs;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCommentTime(String commentTime) {
                this.commentTime = commentTime;
            }

            public void setCommentShopContent(String commentShopContent) {
                this.commentShopContent = commentShopContent;
            }

            public void setCommentImgs(List<CommentImgsBean> commentImgs) {
                this.commentImgs = commentImgs;
            }

            /**
             * Single-field wrapper; the url is stored as given, null included.
             */
            public static class CommentImgsBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
