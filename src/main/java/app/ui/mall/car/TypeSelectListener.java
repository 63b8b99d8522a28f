/*
 * Stores the chosen report type's id as the cart activity's pack number, then reloads the cart so
 * it reflects that choice.
 */
package app.ui.mall.car;

import app.model2.oto.ReportModel;
import app.ui.mall.util.dialog.ReportTypeDialog2;

class TypeSelectListener implements ReportTypeDialog2.OnTypeSelectListener {

    final MallSubCarActivity activity;

    TypeSelectListener(MallSubCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(ReportModel.TypesBean model) {
        activity.extPackNum = model.getId();
        activity.loadCart();
    }
}
