/*
 * Handles a pick from the issue-number bottom list on AddCouponActivity. A type-1 item is applied
 * only when the profile is VIP; otherwise a dialog offers the member center and sets
 * pendingRefresh if accepted. An applied pick stores the id in selectedIssueNumberId and, as a
 * string, in form.post_num, then shows the name in dark text.
 */
package app.ui.coupon;

import app.dialog.CouponOpenVipDialog;
import app.dialog.BottomListDialog;

import app.model2.PublicBottomDialogModel;
import app.ui.mine.MemberCenterActivity;
import app.util.UserProfileManager;

import cn.fenberel.app.R;

class AddCouponIssueNumberListener implements BottomListDialog.ItemSelectListener {

  final AddCouponActivity activity;

  AddCouponIssueNumberListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(PublicBottomDialogModel item) {


    if (item.getType() == 1) {

      if (UserProfileManager.getProfile().isVip()) {

        activity.selectedIssueNumberId = item.getId();
        // post_num is filled from the option id, not from its displayed name, e.g. an item with id
        // 3 is sent as "3".
        activity.form.post_num = String.valueOf(item.getId());

        activity.viewFinder.setText(R.id.tvAddCouponIssueNumber, item.getName());
        activity.viewFinder.setTextColor(R.id.tvAddCouponIssueNumber, "#333333");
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

      activity.selectedIssueNumberId = item.getId();
      activity.form.post_num = String.valueOf(item.getId());

      activity.viewFinder.setText(R.id.tvAddCouponIssueNumber, item.getName());
      activity.viewFinder.setTextColor(R.id.tvAddCouponIssueNumber, "#333333");
    }
  }
}
