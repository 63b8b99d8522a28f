/*
 * Dialog callback that dials the shop's contact phone, read from the store info model, through the
 * fragment's activity.
 */
package app.ui.mall.fragement;

import app.dialog.CouponOpenVipDialog;

import app.model2.oto.MallStoreInfoModel;
import app.ui.mall.util.MallUtils;

class ContactPhoneCallback implements CouponOpenVipDialog.OnVipChoiceListener {

    final StoreInfoFragment fragment;

    final MallStoreInfoModel model;

    ContactPhoneCallback(StoreInfoFragment storeInfoFragment, MallStoreInfoModel mallStoreInfoModel) {
        this.fragment = storeInfoFragment;
        this.model = mallStoreInfoModel;
    }

    @Override // app.dialog.CouponOpenVipDialog.OnVipChoiceListener
    public void onChoice(int choice) {
        // Only choice 1 places the call, and any other choice from the dialog does nothing.
        if (choice == 1) {
            MallUtils.dialPhone(this.fragment.getActivity(), this.model.getShopInfo().getContactPhone());
        }
    }
}
