/*
 * Applies a report type picked in ReportTypeDialog to StoreReportActivity. It writes the type id
 * into both the activity's typeId and its form, shows the type name, and sets the label to the
 * fixed text colour.
 */
package app.ui.mall.store;

import android.graphics.Color;

import app.model2.oto.ReportModel;
import app.ui.mall.util.dialog.ReportTypeDialog;

class ReportTypeDialogCallback implements ReportTypeDialog.OnTypeSelectedListener {
    final StoreReportActivity activity;

    ReportTypeDialogCallback(StoreReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(ReportModel.TypesBean bean) {
        // typeId is handed back to ReportTypeDialog as the preselected type the next time it
        // opens.
        activity.typeId = bean.getId();
        activity.reportTypeView.setText(bean.getName());
        activity.form.type = activity.typeId;
        // The label colour is set again here so it matches the state after loadReportTypes fills
        // in a default.
        activity.reportTypeView.setTextColor(Color.parseColor("#333333"));
    }
}
