/*
 * Turns a successful spec lookup for one product row into an add-to-cart request. A non-200 code
 * shows the server message as a toast and stops. Otherwise it takes the first attribute value and
 * the first SKU from the model and calls MallApi2.addToCart with the row's count plus one. When
 * that second call returns 200 it posts a MallCarEvent with UPDATA_CAR on the default EventBus; a
 * failed add only shows a toast.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.MyStoreModel;

import android.text.TextUtils;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AddToCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {
    /**
     * Used only to reach the fragment, which supplies the activity for toasts and the storeId for
     * the cart call.
     */
    final ProductAdapter holder;
    final MyStoreModel.CategoryListBean.ProductListBean product;

    AddToCartCallback(ProductAdapter holder, MyStoreModel.CategoryListBean.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
            return;
        }
        String attrId = "";
        // attrId stays empty when the model has no attribute list or an empty one; otherwise the
        // first value of the first attribute is sent, so that attribute must hold at least one
        // value.
        if (model.getAttrList() != null && model.getAttrList().size() > 0) {
            attrId = model.getAttrList().get(0).getAttVals().get(0).getId();
        }
        // The quantity is the current cart count plus one, so "3" sends 4 and an empty count sends
        // 1. A non-empty count must parse as an integer.
        MallApi2.addToCart(
                holder.categoryAdapter.fragment.storeId,
                "2",
                attrId,
                Integer.valueOf(TextUtils.isEmpty(product.getProdCartNum()) ? "0" : product.getProdCartNum()) + 1,
                model.getSkuList().get(0).getId(),
                new ActivityApiCallback<CarDataModel>() {
                    @Override
                    public void onResponse(int code, String message, CarDataModel model) {
                        if (code != 200) {
                            ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
                            return;
                        }
                        // Cart views are not touched here; they refresh only through subscribers
                        // of this event.
                        EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                    }
                });
    }
}
