/*
 * Handles the product-spec response for a search result row and lowers that product's cart
 * quantity by one. If the count would reach zero, it deletes the cart item by product id.
 * Otherwise it re-sends addToCart with the count minus one, the first attribute value and the
 * first SKU. A successful delete or update posts a cart-update event on the default EventBus. A
 * non-200 status on the spec call shows a toast and stops there.
 */
package app.ui.mall.store;

import app.api.MallApi2;
import app.api.ActivityApiCallback;

import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.StoreSearchModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ReduceCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final StoreSearchActivity.ProductAdapter holder;
    final StoreSearchModel.ProductListBean product;

    ReduceCartCallback(StoreSearchActivity.ProductAdapter holder, StoreSearchModel.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int statusCode, String message, MallMultipleSpecificationModel data) {
        // A failed spec fetch stops here, so the cart is left unchanged.
        if (statusCode != 200) {
            ToastUtils.show(holder.activity.getPage(), message);
            return;
        }
        //请求成功
        if (Integer.valueOf(product.getProdCartNum()) - 1 == 0) {
            MallApi2.deleteCartItem(holder.activity.storeId, product.getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int statusCode, String message, CarDataModel data) {
                    // The server message is shown before the status check, so the user sees it on
                    // success as well as on failure.
                    ToastUtils.show(holder.activity.getPage(), message);
                    if (statusCode != 200) {
                        return;
                    }
                    //请求成功
                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                }
            });
        } else {
            // Calls addToCart with the lowered count, which sets the quantity. The get(0) calls
            // need a non-empty attribute, value and SKU list.
            MallApi2.addToCart(holder.activity.storeId, "2", data.getAttrList().get(0).getAttVals().get(0).getId(), Integer.valueOf(product.getProdCartNum()) - 1, data.getSkuList().get(0).getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int statusCode, String message, CarDataModel data) {
                    ToastUtils.show(holder.activity.getPage(), message);
                    if (statusCode != 200) {
                        return;
                    }
                    //请求成功
                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                }
            });
        }

    }
}
