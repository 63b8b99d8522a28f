package app.model2.oto;

import java.util.List;

public class StoreCommentModel {


    private List<FiltersBean> filters;
    private List<ListBean> list;
    /**
     * The next-page marker is kept as a string, and this class neither interprets it nor marks the
     * last page.
     */
    private String nextPage;

    public List<FiltersBean> getFilters() {
        return filters;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setFilters(List<FiltersBean> filters) {
        this.filters = filters;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public static class FiltersBean {

        private String id;
        private String name;
        /**
         * This is a primitive int, so it reads 0 when never set rather than null.
         */
        private int totalNum;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }
    }

    public static class ListBean {

        /**
         * The comment and its author are set separately, so either one may be null on a given
         * entry.
         */
        private CommentBean comment;
        private UserInfoBean userInfo;

        public CommentBean getComment() {
            return comment;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class CommentBean {

            /**
             * The time is kept as text with no parsing or format check here.
             */
            private String commentTime;
            private String commentShopContent;
            /**
             * This list is null until setCommentImgs is called, so check it before iterating.
             */
            private List<CommentImgsBean> commentImgs;

            public String getCommentTime() {
                return commentTime;
            }

            public String getCommentShopContent() {
                return commentShopContent;
            }

            public List<CommentImgsBean> getCommentImgs() {
                return commentImgs;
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

            public static class CommentImgsBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Prints only the url, in the form CommentImgsBean{url='...'}, and a null url
                 * appears as the text null.
                 */
                @Override
                public String toString() {
                    return "CommentImgsBean{" +
                            "url='" + url + '\'' +
                            '}';
                }
            }
        }

        /**
         * The author details shown next to a comment, as a picture reference and a nickname.
         */
        public static class UserInfoBean {

            private String pic;
            private String nickname;

            public String getPic() {
                return pic;
            }

            public String getNickname() {
                return nickname;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
