/*
 * One page of user-center entries. reload fills each page with up to eight entries, and the setter
 * stores the list reference as given.
 */
package app.model2;

import java.util.List;

public class UserCenterMenuModel {

    /**
     * 第几页
     */
    private int page;

    /**
     * For pages built by reload, these are the sub-lists returned by fixedGrouping.
     */
    private List<UserCenterEntry> userCenterEntryList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<UserCenterEntry> getUserCenterEntryList() {
        return userCenterEntryList;
    }

    public void setUserCenterEntryList(List<UserCenterEntry> userCenterEntryList) {
        this.userCenterEntryList = userCenterEntryList;
    }

    @Override
    public String toString() {
        return "UserCenterMenuModel{" +
                "page=" + page +
                ", userCenterEntryList=" + userCenterEntryList +
                '}';
    }
}
