/*
 * Handles the product-spec response when plus is tapped on a multi-spec product that is already in
 * the cart. It opens MultipleSpecDialog with the specs and the product name, and that dialog's
 * onChanged reloads the detail dialog. A non-200 code only shows the message, and no spec dialog
 * is opened.
 */
package app.ui.mall.util.dialog;

import android.util.Log;

import app.api.ActivityApiCallback;
import app.model2.oto.MallMultipleSpecificationModel;

import cn.fenberel.library.base.support.ToastUtils;

class SpecSelectCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {

    final MallShoppingDetailDialog owner;

    SpecSelectCallback(MallShoppingDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(owner.context, message);
            return;
        }

        //弹出多规格选择
        MultipleSpecDialog multipleSpecDialog = new MultipleSpecDialog(owner.activity, owner.context, owner.token, model, owner.model.getProductInfo().getName(), new MultipleSpecDialog.MultipleSpecCallback() {
            @Override
            public void onChanged() {
                Log.i("shinemao", "");
                owner.getActivity();
            }
        });
        multipleSpecDialog.show();

    }

}
