/*
 * Handles a pick from the distance bottom list on AddCouponActivity. A type-1 item is applied only
 * for a VIP profile; for any other profile a dialog offers the member center instead. An applied
 * pick stores the id in selectedDistanceId and form.distance and shows the name. The right-hand
 * label shows "(默认)" only when the id matches the first entry of distanceList.
 */
package app.ui.coupon;

import app.dialog.CouponOpenVipDialog;
import app.dialog.BottomListDialog;

import app.model2.PublicBottomDialogModel;
import app.ui.mine.MemberCenterActivity;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

class AddCouponDistanceListener implements BottomListDialog.ItemSelectListener {

  final AddCouponActivity activity;

  AddCouponDistanceListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(PublicBottomDialogModel item) {

    // Type 1 marks a VIP-only option; every other type goes to the else branch below, which
    // applies the pick in the same way without the profile check.
    if (item.getType() == 1) {

      if (UserProfileManager.getProfile().isVip()) {

        activity.selectedDistanceId = item.getId();

        activity.form.distance = String.valueOf(item.getId());

        activity.viewFinder.setText(R.id.tvAddCouponRange, item.getName());

        if (activity.selectedDistanceId != Integer.valueOf(activity.distanceList.get(0).getId())) {
          activity.viewFinder.setText(R.id.tvAddCouponRangeRight, "");
        }
        else {
          activity.viewFinder.setText(R.id.tvAddCouponRangeRight, "(默认)");
        }
      }
      else {

        new CouponOpenVipDialog(activity.getContext(), "此优惠券仅限VIP用户才可发布", "提示", "取消", "去开通VIP", new CouponOpenVipDialog.OnVipChoiceListener() {

          @Override
          public void onChoice(int result) {

            if (result == 1) { // VIP MEMBER

              // Set before leaving for the member center so the activity can reload when the user
              // comes back; choosing cancel leaves the pick unapplied and the previous value in
              // place.
              activity.pendingRefresh = true;

              MemberCenterActivity.start(activity.getPage());
            }
          }
        }).show();
      }
    }
    else {

      activity.selectedDistanceId = item.getId();

      activity.form.distance = String.valueOf(item.getId());

      activity.viewFinder.setText(R.id.tvAddCouponRange, item.getName());

      if (activity.selectedDistanceId != Integer.valueOf(activity.distanceList.get(0).getId())) {
        activity.viewFinder.setText(R.id.tvAddCouponRangeRight, "");
      }
      else {
        activity.viewFinder.setText(R.id.tvAddCouponRangeRight, "(默认)");
      }
    }
  }
}
