/*
 * Handles a pick from the store bottom list on AddCouponActivity. The id goes into selectedShopId
 * and, as a string, into form.store, and the name is shown in dark text on the store field.
 */
package app.ui.coupon;

import app.dialog.BottomListDialog;

import app.model2.PublicBottomDialogModel;

import cn.fenberel.app.R;

class AddCouponStoreListener implements BottomListDialog.ItemSelectListener {

  final AddCouponActivity activity;

  AddCouponStoreListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(PublicBottomDialogModel item) {

    activity.selectedShopId = item.getId();

    activity.viewFinder.setText(R.id.tvAddCouponStroe, item.getName());
    activity.viewFinder.setTextColor(R.id.tvAddCouponStroe, "#333333");

    activity.form.store = String.valueOf(item.getId());
  }
}
