/*
 * Answers a spec lookup for a product by opening a MultipleSpecDialog, so the user picks a
 * specification there instead of the row changing the cart directly. The dialog gets the
 * fragment's activity for both of its first two arguments, plus the store id, the returned model
 * and the product name. Any code other than 200 shows the server message and opens no dialog.
 */
package app.ui.mall.fragement;

import app.api.ActivityApiCallback;
import app.model2.oto.MallMultipleSpecificationModel;
import app.model2.oto.MyStoreModel;
import app.ui.mall.util.dialog.MultipleSpecDialog;

import cn.fenberel.library.base.support.ToastUtils;

class SpecDialogCallback extends ActivityApiCallback<MallMultipleSpecificationModel> {
    final ProductAdapter holder;
    final MyStoreModel.CategoryListBean.ProductListBean product;

    SpecDialogCallback(ProductAdapter holder, MyStoreModel.CategoryListBean.ProductListBean product) {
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
