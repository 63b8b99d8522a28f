/*
 * Handles the product-spec response when the add-to-cart button is tapped for a product with
 * nothing in the cart. A single-spec product is added at once with the cart count plus one, using
 * the first attribute value and the first SKU. Any other product opens MultipleSpecDialog with the
 * specs and the product name. Both paths end with the detail dialog reloading, so the stepper
 * replaces the add button.
 */
package app.ui.mall.util.dialog;

import android.util.Log;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MallMultipleSpecificationModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SkuAddCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {

    final MallShoppingDetailDialog owner;

    SkuAddCartCallback(MallShoppingDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(owner.activity, message);
            return;
        }
        //单规格
        if (owner.model.getProductInfo().getProdSkuNum().equals("1")) {
            //加入一个商品到购物车
            // 获取规格ID
            String attrValueId = "";
            // Only the first value of the first attribute is used; with no attribute list the ID
            // stays as the initial empty string.
            if ((model.getAttrList() != null) && (model.getAttrList().size() > 0)) {
                attrValueId = model.getAttrList().get(0).getAttVals().get(0).getId();
            }
            // This button appears only when the cart count is not above zero, so a count of "0"
            // sends 1.
            MallApi2.addToCart(owner.token, "2", attrValueId, Integer.valueOf(owner.model.getProductInfo().getProdCartNum()) + 1, model.getSkuList().get(0).getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int code, String message, CarDataModel model) {
                    if (code != 200) {
                        ToastUtils.show(owner.activity, message);
                    } else {
                        owner.getActivity();
                        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                    }
                }
            });
        } else {
            //多规格弹出规格选择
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

}
