/*
 * Receives the chosen start date from the date picker and formats it as yyyy-MM-dd through
 * DatePickerDialog2. The same string is written to the start-time field on screen and to
 * form.use_start_time.
 */
package app.ui.coupon;

import app.dialog.DatePickerDialog;
import app.dialog.DatePickerDialog2;

import cn.fenberel.app.R;

class AddCouponStartDateSetListener implements DatePickerDialog.OnDateSelectedListener {

  final AddCouponActivity activity;

  AddCouponStartDateSetListener(AddCouponActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {

    final String dateString = DatePickerDialog2.formatDate(year,month,dayOfMonth,"yyyy-MM-dd");

    activity.viewFinder.setText(R.id.etAddCouponStartTime, dateString);
    activity.form.use_start_time = dateString;
  }
}
