package app.model2.oto;

import java.util.List;

/**
 * Recommended goods page (loadGoodThings): a header image and title, one page of products, nextPage "1"
 * while more pages follow. The products have the shape of the mall home's recommended goods.
 */
public class GoodShoppingModel {

    private String imgUrl;
    private String title;
    private String nextPage;
    private List<ProductListBean> productList;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getNextPage() {
        return nextPage;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean extends MallhomeModel.RecommendProductBean.ProductListBean {
    }
}
