package app.model2.oto;

import java.util.List;

/**
 * One page of goods search results (searchProducts); nextPage "1" while more pages follow. The
 * products have the shape of the mall home's choice goods.
 */
public class MallSearchResultModel {

    private String nextPage;
    private List<ProductListBean> list;

    public String getNextPage() {
        return nextPage;
    }

    public List<ProductListBean> getList() {
        return list;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setList(List<ProductListBean> list) {
        this.list = list;
    }

    public static class ProductListBean extends MallHomeShoppingModel.ProductListBean {
    }
}
