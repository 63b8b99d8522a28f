/*
 * Wraps a flat list of categories, each with only id, name and icon as strings. Unlike
 * AllCatagoryModel.ListBean, it has no children or paging fields.
 */
package app.model2.b2c;

import java.util.List;

public class B2cChilderCategoryModel {

  private List<ListBean> list;

  /**
   * Returns the stored list itself, or null if it was never set.
   */
  public List<ListBean> getList() {
    return list;
  }

  public void setList(List<ListBean> list) {
    this.list = list;
  }

  public static class ListBean {

    private String id;
    private String catName;
    private String catIcon;

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getCatName() {
      return catName;
    }

    public void setCatName(String catName) {
      this.catName = catName;
    }

    public String getCatIcon() {
      return catIcon;
    }

    public void setCatIcon(String catIcon) {
      this.catIcon = catIcon;
    }
  }
}
