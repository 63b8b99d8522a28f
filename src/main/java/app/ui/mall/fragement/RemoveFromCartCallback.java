/*
 * Lowers a product row's cart count by one after a successful spec lookup. A non-200 code shows
 * the server message and stops. If the count would drop to zero, the item is deleted by product
 * id. Otherwise addToCart is called with the lowered count, the first attribute value and the
 * first SKU, the same way the add path sends the new total. Both follow-up calls toast the server
 * message whether they succeed or fail, and a 200 posts a MallCarEvent with UPDATA_CAR.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.model2.event.oto.MallCarEvent;
import app.model2.oto.CarDataModel;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.MyStoreModel;

import cn.fenberel.library.base.support.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class RemoveFromCartCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final ProductAdapter holder;
    final MyStoreModel.CategoryListBean.ProductListBean product;

    RemoveFromCartCallback(ProductAdapter holder, MyStoreModel.CategoryListBean.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
            return;
        }
        // The count must be a non-empty integer string here: "1" gives 0 and takes the delete
        // branch, and "3" gives 2 and takes the update branch.
        int cartNum = Integer.valueOf(product.getProdCartNum()) - 1;
        if (cartNum == 0) {
            MallApi2.deleteCartItem(holder.categoryAdapter.fragment.storeId, product.getId(), new ActivityApiCallback<CarDataModel>() {
                @Override
                public void onResponse(int code, String message, CarDataModel model) {
                    // The toast comes before the code check, so a success message is shown too.
                    ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
                    if (code != 200) {
                        return;
                    }
                    EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                }
            });
        } else {
            String attrId = "";
            // Same rule as the add path: without attributes attrId stays empty, and otherwise the
            // first attribute must hold at least one value.
            if (model.getAttrList() != null && model.getAttrList().size() > 0) {
                attrId = model.getAttrList().get(0).getAttVals().get(0).getId();
            }
            // This sends the same value as cartNum, parsed again from the product's count string.
            MallApi2.addToCart(
                    holder.categoryAdapter.fragment.storeId,
                    "2",
                    attrId,
                    Integer.valueOf(product.getProdCartNum()) - 1,
                    model.getSkuList().get(0).getId(),
                    new ActivityApiCallback<CarDataModel>() {
                        @Override
                        public void onResponse(int code, String message, CarDataModel model) {
                            ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
                            if (code != 200) {
                                return;
                            }
                            EventBus.getDefault().post(new MallCarEvent(MallCarEvent.UPDATA_CAR));
                        }
                    });
        }
    }
}
