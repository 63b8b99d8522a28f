package app.ui.mall.car;

import app.dialog.CouponOpenVipDialog;

// Closes the pay screen unless the first option was chosen.
class PayCancelListener implements CouponOpenVipDialog.OnVipChoiceListener {

    final MallPayActivity activity;

    PayCancelListener(MallPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int position) {
        // Any position other than 1, including 0, finishes the activity; position 1 keeps it open.
        if (position != 1) {
            activity.finish();
        }
    }
}
