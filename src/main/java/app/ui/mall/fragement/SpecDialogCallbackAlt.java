/*
 * Follows the same steps as SpecDialogCallback. A 200 response opens a MultipleSpecDialog built
 * from the fragment's activity, passed twice, the store id, the returned spec model and the
 * product name. Any other code shows the server message as a toast, and no dialog appears. The
 * product is read only for its name, and no cart request or cart event is sent from here.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.MyStoreModel;
import app.ui.mall.util.dialog.MultipleSpecDialog;

import cn.fenberel.library.base.support.ToastUtils;

class SpecDialogCallbackAlt extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final ProductAdapter holder;
    final MyStoreModel.CategoryListBean.ProductListBean product;

    SpecDialogCallbackAlt(ProductAdapter holder, MyStoreModel.CategoryListBean.ProductListBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onResponse(int code, String message, MallMultipleSpecificationModel model) {
        if (code != 200) {
            ToastUtils.show(holder.categoryAdapter.fragment.getActivity(), message);
            return;
        }
        new MultipleSpecDialog(holder.categoryAdapter.fragment.getActivity(),
                holder.categoryAdapter.fragment.getActivity(),
                holder.categoryAdapter.fragment.storeId,
                model,
                product.getName()).show();
    }
}
