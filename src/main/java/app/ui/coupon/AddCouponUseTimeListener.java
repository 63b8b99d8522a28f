/*
 * Receives the confirmed list from the use-time multi-choice dialog and keeps it as selectedTimes
 * on the activity. It joins the chosen entries into comma-separated id and name strings for
 * form.use_time and the on-screen field. The right-hand label reads "(默认全选)" when the first entry
 * is chosen and is cleared otherwise.
 */
package app.ui.coupon;

import app.dialog.MultiChoiceDialog;

import android.text.TextUtils;

import app.model2.PublicBottomDialogModel;

import cn.fenberel.app.R;

import java.util.List;

class AddCouponUseTimeListener implements MultiChoiceDialog.OnChoiceConfirmListener {

  final AddCouponActivity activity;

  AddCouponUseTimeListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm(List<PublicBottomDialogModel> subList) { // use time

    activity.selectedTimes = subList;

    final StringBuffer names = new StringBuffer();
    final StringBuffer ids = new StringBuffer();

    for (int i = 0; i < activity.selectedTimes.size(); i++) {

      if (activity.selectedTimes.get(i).isChoose()) {

        // Only chosen entries are joined, with a comma before every entry after the first, e.g.
        // chosen ids 2 and 4 give "2,4" and the matching names likewise.
        if (!TextUtils.isEmpty(names.toString())) {

          names.append("," + activity.selectedTimes.get(i).getName());
          ids.append("," + activity.selectedTimes.get(i).getId());
        }
        else {

          names.append(activity.selectedTimes.get(i).getName());
          ids.append(activity.selectedTimes.get(i).getId());
        }
      }
    }

    activity.form.use_time = ids.toString();

    activity.viewFinder.setText(R.id.tvAddCouponUserTime, names);

    if (activity.selectedTimes.get(0).isChoose()) {
      activity.viewFinder.setText(R.id.tvAddCouponUserTimeRight, "(默认全选)");
    }
    else {
      activity.viewFinder.setText(R.id.tvAddCouponUserTimeRight, "");
    }
  }
}
