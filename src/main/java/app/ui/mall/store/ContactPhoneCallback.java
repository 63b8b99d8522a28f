/*
 * Reacts to an option picked in a CouponOpenVipDialog on the store home screen. Only option 1 does
 * anything: it dials the store's contact phone number.
 */
package app.ui.mall.store;

import app.dialog.CouponOpenVipDialog;
import app.ui.mall.util.MallUtils;

class ContactPhoneCallback implements CouponOpenVipDialog.OnVipChoiceListener {
    final StoreHomeActivity activity;

    ContactPhoneCallback(StoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int position) {
        // 选项1：拨打店铺联系电话
        if (position == 1) {
            // Reads the number from the activity's storeModel when the option is picked, so that
            // model must be loaded by then.
            MallUtils.dialPhone(activity.getPage(), activity.storeModel.getShopInfo().getContactPhone());
        }
    }
}
