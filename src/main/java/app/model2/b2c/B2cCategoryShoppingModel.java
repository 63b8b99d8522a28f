/*
 * One page of products in a category: paging values as strings and a list of ProductBaseInfo. It
 * has the same shape as B2cSearchListModel. Nothing here compares pageNum with totalPage, so
 * callers parse both to decide whether to load more.
 */
package app.model2.b2c;

import java.util.List;

public class B2cCategoryShoppingModel {

  /**
   * Text, so parse it before arithmetic. Compared as strings, "10" sorts before "9".
   */
  private String nextPage;
  private String pageNum;
  private String pageSize;
  private String total;
  private String totalPage;
  /**
   * Null when the page has no list.
   */
  private List<ProductBaseInfo> list;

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
   * Returns the stored list itself; edits made through it change this page.
   */
  public List<ProductBaseInfo> getList() {
    return list;
  }

  public void setList(List<ProductBaseInfo> list) {
    this.list = list;
  }

}
