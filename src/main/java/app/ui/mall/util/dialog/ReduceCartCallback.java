/*
 * Handles the product-spec response after the minus button is tapped on a single-spec product in
 * the detail dialog. When the cart count is 1, it deletes the product from the cart. Otherwise it
 * sets the quantity to the count minus one for the first attribute value and the first SKU. Both
 * paths show the server message. On success they also reload the detail dialog and post a
 * cart-update event.
 */
package app.ui.mall.util.dialog;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MallMultipleSpecificationModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ReduceCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {

    final MallShoppingDetailDialog owner;

    ReduceCartCallback(MallShoppingDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(owner.activity, message);
            return;
        }
        //购物车数量减到0时调用删除商品接口
        if ((Integer.valueOf(owner.model.getProductInfo().getProdCartNum())-1) == 0) {
            // Deletion is requested by the product ID, not by a SKU or attribute value.
            MallApi2.deleteCartItem(owner.token, owner.model.getProductInfo().getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int code, String message, CarDataModel model) {
                    ToastUtils.show(owner.context, message);
                    if (code != 200) {
                        return;
                    }
                    owner.getActivity();
                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                }
            });
        } else {
            // 获取规格ID
            String attrValueId = "";
            // Only the first value of the first attribute is used; with no attribute list the ID
            // stays as the initial empty string.
            if ((model.getAttrList() != null) && (model.getAttrList().size() > 0)) {
                attrValueId = model.getAttrList().get(0).getAttVals().get(0).getId();
            }
            // The quantity sent is the new absolute count, matching how AddCartCallback sends
            // count plus one.
            MallApi2.addToCart(owner.token, "2", attrValueId, Integer.valueOf(owner.model.getProductInfo().getProdCartNum()) - 1, model.getSkuList().get(0).getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int code, String message, CarDataModel model) {
                    ToastUtils.show(owner.context, message);
                    if (code != 200) {
                        return;
                    }
                    owner.getActivity();
                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                }
            });
        }
    }
}
