/*
 * Handles a pick from the category bottom list on AddCouponActivity. It records the item id as the
 * activity's selected id and, as a string, in form.category. It then shows the item name in dark
 * text on the category field.
 */
package app.ui.coupon;

import app.dialog.BottomListDialog;

import app.model2.PublicBottomDialogModel;

import cn.fenberel.app.R;

class AddCouponCategoryListener implements BottomListDialog.ItemSelectListener {

  final AddCouponActivity activity;

  AddCouponCategoryListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(PublicBottomDialogModel item) {

    activity.selectedCategoryId = item.getId();

    activity.form.category = String.valueOf(item.getId());

    activity.viewFinder.setText(R.id.tvAddcouponBusinessCategory, item.getName());
    activity.viewFinder.setTextColor(R.id.tvAddcouponBusinessCategory, "#333333");
  }
}
