package app.dialog;

import android.content.Intent;

import app.ui.mine.MemberCenterActivity;

class MemberCenterNavListener implements CouponDialog.OnOptionSelectedListener {
    final HbReceiveDialog owner;

    MemberCenterNavListener(HbReceiveDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionSelected(int options) {
        // Only option 1 acts. Any other value leaves the dialog open.
        if (1 == options) {
            owner.dialog.dismiss();
            owner.context.startActivity(new Intent(owner.context, MemberCenterActivity.class));
        }
    }
}
