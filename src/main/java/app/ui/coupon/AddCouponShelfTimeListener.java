/*
 * Handles a pick from the shelf-time bottom list on AddCouponActivity. Type-1 items are applied
 * only when the profile is VIP; otherwise a dialog offers to open the member center and sets
 * pendingRefresh on the activity if accepted. An applied pick stores the id in selectedShelfTimeId
 * and form.shelf_time and shows the name. It then sets the right-hand label from a comparison of
 * the stored id with the item id.
 */
package app.ui.coupon;

import app.dialog.CouponOpenVipDialog;
import app.dialog.BottomListDialog;

import app.model2.PublicBottomDialogModel;
import app.ui.mine.MemberCenterActivity;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

class AddCouponShelfTimeListener implements BottomListDialog.ItemSelectListener {

  final AddCouponActivity activity;

  AddCouponShelfTimeListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(PublicBottomDialogModel item) {

    // Type 1 marks a VIP-only option; every other type takes the else branch, which runs the same
    // steps without the profile check.
    if (item.getType() == 1) {

      if (UserProfileManager.getProfile().isVip()) {

        activity.selectedShelfTimeId = item.getId();

        activity.viewFinder.setText(R.id.tvAddCouponData, item.getName());

        activity.form.shelf_time = String.valueOf(item.getId());

        if (activity.selectedShelfTimeId != Integer.valueOf(item.getId())) {
          activity.viewFinder.setText(R.id.tvAddCouponRight, "");
        }
        else {
          activity.viewFinder.setText(R.id.tvAddCouponRight, "(默认)");
        }
      }
      else {

        new CouponOpenVipDialog(activity.getContext(), "此优惠券仅限VIP用户才可发布", "提示", "取消", "去开通VIP", new CouponOpenVipDialog.OnVipChoiceListener() {

          @Override
          public void onChoice(int result) {

            if (result == 1) { // VIP MEMBER

              activity.pendingRefresh = true;

              MemberCenterActivity.start(activity.getPage());
            }
          }
        }).show();
      }
    }
    else {

      activity.selectedShelfTimeId = item.getId();
      activity.viewFinder.setText(R.id.tvAddCouponData, item.getName());

      activity.form.shelf_time = String.valueOf(item.getId());

      if (activity.selectedShelfTimeId != Integer.valueOf(item.getId())) {
        activity.viewFinder.setText(R.id.tvAddCouponRight, "");
      }
      else {
        activity.viewFinder.setText(R.id.tvAddCouponRight, "(默认)");
      }
    }
  }
}
