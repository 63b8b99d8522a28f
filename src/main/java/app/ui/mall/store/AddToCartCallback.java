/*
 * Handles the product-spec response for a search result row and then raises that product's cart
 * quantity by one. On a 200 status it calls MallApi2.addToCart with the first attribute value and
 * first SKU from the spec data. When that call also returns 200, it posts a cart-update event on
 * the default EventBus. A non-200 status at either step shows the server message as a toast and
 * stops.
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

class AddToCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final StoreSearchActivity.ProductAdapter holder;
    final StoreSearchModel.ProductListBean product;

    AddToCartCallback(StoreSearchActivity.ProductAdapter holder, StoreSearchModel.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int statusCode, String message, MallMultipleSpecificationModel data) {
        // Any status other than 200 counts as failure. The server message is shown and no cart
        // call is made.
        if (statusCode != 200) {
            ToastUtils.show(holder.activity.getPage(), message);
            return;
        }
        //请求成功
        MallApi2.addToCart(holder.activity.storeId, "2", data.getAttrList().get(0).getAttVals().get(0).getId(), Integer.valueOf(product.getProdCartNum()) + 1, data.getSkuList().get(0).getId(), new ActivityApiCallback<CarDataModel>() {
            @Override
            public void onResponse(int statusCode, String message, CarDataModel data) {
                if (statusCode != 200) {
                    // On this path the toast appears only on failure. A successful add gives no
                    // message.
                    ToastUtils.show(holder.activity.getPage(), message);
                    return;
                }
                //请求成功
                EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
            }
        });
    }
}
