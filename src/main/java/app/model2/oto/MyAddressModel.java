package app.model2.oto;

import java.util.List;

/**
 * The user's saved delivery addresses (loadAddresses, loadChangeAddresses). ListBean has the field
 * set of SubAddressModel.CanUseListBean.
 */
public class MyAddressModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends SubAddressModel.CanUseListBean {
    }
}
