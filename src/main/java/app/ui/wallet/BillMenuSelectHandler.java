package app.ui.wallet;

import java.util.List;

import app.dialog.BillSelectDialog;
import app.model2.BillMenuModel;

/**
 * Applies the bill type picked in BillSelectDialog: marks it as the selected menu, puts its type
 * into the query and reloads the bills from the first page.
 */
class BillMenuSelectHandler implements BillSelectDialog.OnBillSelectListener {
    final MyBillMainActivity activity;

    BillMenuSelectHandler(MyBillMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillSelected(List<BillMenuModel> data, int position) {
        if (data == null || position < 0 || position >= data.size()) return;
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelect(i == position);
        }
        activity.queryForm.type = String.valueOf(data.get(position).getType());
        activity.page = 0;
        activity.queryForm.page = 0;
        activity.loadBills(true);
    }
}
