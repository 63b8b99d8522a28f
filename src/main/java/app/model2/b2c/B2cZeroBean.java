/*
 * Holds one activity page as a plain bean with a getter and setter for each field. The top-level
 * fields carry display data for the activity. A nested ActivityBean carries one page of ListBean
 * product entries and the next page number. Nothing here checks or converts values: most fields
 * are Strings, and only canInvite, restTime and nextPage are ints, which read 0 when never set.
 */
package app.model2.b2c;

import java.util.List;

public class B2cZeroBean {

    /**
     * Null until setActivity is called, so a chain like getActivity().getList() must check both
     * levels for null.
     */
    private ActivityBean activity;
    private String activityColor;
    private String activityDetailspic;
    private String activityName;
    private String adsShareUrl;
    /**
     * Stored as an int, so a missing value reads 0 rather than null; this class gives the numbers
     * no meaning.
     */
    private int canInvite;
    /**
     * Also an int with a default of 0; nothing here counts it down or compares it.
     */
    private int restTime;
    private String todayAdsInviteNum;
    /**
     * Text shown as is; no stock number is parsed out of it.
     */
    private String totalStockTips;
    /**
     * Kept as a String like the other amounts, so any arithmetic needs parsing by the caller.
     */
    private String userRestMoney;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getActivityColor() {
        return activityColor;
    }

    public String getActivityDetailspic() {
        return activityDetailspic;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAdsShareUrl() {
        return adsShareUrl;
    }

    public int getCanInvite() {
        return canInvite;
    }

    public int getRestTime() {
        return restTime;
    }

    public String getTodayAdsInviteNum() {
        return todayAdsInviteNum;
    }

    public String getTotalStockTips() {
        return totalStockTips;
    }

    public String getUserRestMoney() {
        return userRestMoney;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setActivityColor(String activityColor) {
        this.activityColor = activityColor;
    }

    public void setActivityDetailspic(String activityDetailspic) {
        this.activityDetailspic = activityDetailspic;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAdsShareUrl(String adsShareUrl) {
        this.adsShareUrl = adsShareUrl;
    }

    public void setCanInvite(int canInvite) {
        this.canInvite = canInvite;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public void setTodayAdsInviteNum(String todayAdsInviteNum) {
        this.todayAdsInviteNum = todayAdsInviteNum;
    }

    public void setTotalStockTips(String totalStockTips) {
        this.totalStockTips = totalStockTips;
    }

    public void setUserRestMoney(String userRestMoney) {
        this.userRestMoney = userRestMoney;
    }

    /**
     * One page of activity products: list holds the entries and nextPage holds the page number.
     * setList stores the given reference without copying it, so later changes to that list show
     * through getList.
     */
    public static class ActivityBean {
        private int nextPage;
        private List<ListBean> list;

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One product entry. Every field is a String, including pageNum, pageSize, the prices and
         * status, so numeric comparisons need parsing first.
         */
        public static class ListBean {
            private String pageNum;
            private String pageSize;
            private String prodImg;
            private String prodName;
            private String productId;
            private String productPrice;
            private String productPriceOri;
            /**
             * status and statusString are stored separately, and no mapping from one to the other
             * happens here.
             */
            private String status;
            private String statusString;
            /**
             * The only field with an initializer, so it starts as an empty string instead of null.
             * setProductFictitiousStock(null) can still store null.
             */
            private String productFictitiousStock = "";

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

            public String getProdImg() {
                return prodImg;
            }

            public void setProdImg(String prodImg) {
                this.prodImg = prodImg;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(String productPrice) {
                this.productPrice = productPrice;
            }

            public String getProductPriceOri() {
                return productPriceOri;
            }

            public void setProductPriceOri(String productPriceOri) {
                this.productPriceOri = productPriceOri;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusString() {
                return statusString;
            }

            public void setStatusString(String statusString) {
                this.statusString = statusString;
            }

            public String getProductFictitiousStock() {
                return productFictitiousStock;
            }

            public void setProductFictitiousStock(String productFictitiousStock) {
                this.productFictitiousStock = productFictitiousStock;
            }
        }
    }
}
