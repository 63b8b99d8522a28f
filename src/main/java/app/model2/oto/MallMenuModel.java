/*
 * Holds a page number together with the list of MallhomeModel.IconsBean entries for that page.
 * page is an int and starts at 0.
 */
package app.model2.oto;

import java.util.List;

public class MallMenuModel {
    private List<MallhomeModel.IconsBean> iconsBeanList;
    private int page;

    public int getPage() {
        return page;
    }

    /**
     * getUserCenterEntryList and setEntryList read and write the same iconsBeanList field, and the
     * list is stored and returned by reference.
     */
    public List<MallhomeModel.IconsBean> getUserCenterEntryList() {
        return iconsBeanList;
    }

    public void setEntryList(List<MallhomeModel.IconsBean> iconsBeanList) {
        this.iconsBeanList = iconsBeanList;
    }

    public void setPage(int page) {
        this.page = page;
    }


    @Override
    public String toString() {
        return "UserCenterMenuModel{" +
                "page=" + page +
                ", iconsBeanList=" + iconsBeanList +
                '}';
    }
}
