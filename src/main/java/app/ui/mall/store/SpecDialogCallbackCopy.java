/*
 * Handles the product-spec response for a search result row. On a 200 status it shows a
 * MultipleSpecDialog built from the spec data, the store id and the product name. On any other
 * status it shows the server message as a toast.
 */
package app.ui.mall.store;

import app.api.ActivityApiCallback;

import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.StoreSearchModel;

import app.ui.mall.util.dialog.MultipleSpecDialog;

import cn.fenberel.library.base.support.ToastUtils;

class SpecDialogCallbackCopy extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final StoreSearchActivity.ProductAdapter holder;
    final StoreSearchModel.ProductListBean product;

    SpecDialogCallbackCopy(StoreSearchActivity.ProductAdapter holder, StoreSearchModel.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int statusCode, String message, MallMultipleSpecificationModel data) {
        if (statusCode != 200) {
            ToastUtils.show(holder.activity.getPage(), message);
            return;
        }
        //请求成功
        new MultipleSpecDialog(holder.activity.getPage(), holder.activity.getPage(), holder.activity.storeId, data, product.getName()).show();

    }
}
