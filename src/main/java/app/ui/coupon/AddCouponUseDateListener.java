/*
 * Receives the confirmed list from the use-date multi-choice dialog and keeps it on the activity
 * as selectedDates. It joins the chosen entries into comma-separated id and name strings. The ids
 * go to form.use_date and the names are shown on the use-date field.
 */
package app.ui.coupon;

import app.dialog.MultiChoiceDialog;

import android.text.TextUtils;

import app.model2.PublicBottomDialogModel;

import cn.fenberel.app.R;

import java.util.List;

class AddCouponUseDateListener implements MultiChoiceDialog.OnChoiceConfirmListener {

	final AddCouponActivity activity;

	AddCouponUseDateListener(AddCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(List<PublicBottomDialogModel> subList) {

    activity.selectedDates = subList;

    final StringBuffer names = new StringBuffer();
    final StringBuffer ids = new StringBuffer();

    for (int i = 0; i < activity.selectedDates.size(); i++) {

      if (activity.selectedDates.get(i).isChoose()) {

        // The first chosen entry is appended bare and each later one gets a leading comma, so
        // chosen ids 1, 3 and 5 give "1,3,5".
        if (!TextUtils.isEmpty(names.toString())) {

          names.append("," + activity.selectedDates.get(i).getName());
          ids.append("," + activity.selectedDates.get(i).getId());
        }
        else {

          names.append(activity.selectedDates.get(i).getName());
          ids.append(activity.selectedDates.get(i).getId());
        }
      }
    }

    activity.form.use_date = ids.toString();

    activity.viewFinder.setText(R.id.tvAddCouponUserData, names);

    // Reading get(0) requires the confirmed list to hold at least one entry.
    if (activity.selectedDates.get(0).isChoose()) {
      activity.viewFinder.setText(R.id.tvAddCouponUserDataRight, "");
    }
    else {
      activity.viewFinder.setText(R.id.tvAddCouponUserDataRight, "");
    }
  }
}
