/*
 * Groups category entries under an int page number.
 */
package app.model2.b2c;

import java.util.List;

public class B2cMainCatagoryModel {

    private int page;
    private List<B2cCatagoryModel> iconsBeanList;


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Returns the list last passed to setEntryList, or null.
     */
    public List<B2cCatagoryModel> getUserCenterEntryList() {
        return iconsBeanList;
    }

    public void setEntryList(List<B2cCatagoryModel> iconsBeanList) {
        this.iconsBeanList = iconsBeanList;
    }

  /**
   * Debug text. The list entries print with B2cCatagoryModel's inherited toString, which shows
   * class name and hash rather than fields.
   */
  @Override
  public String toString() {
    return "b2cMainCatagoryModel{" +
      "page=" + page +
      ", iconsBeanList=" + iconsBeanList +
      '}';
  }
}
