/*
 * Dialog confirm callback that asks the server to clear the order search history and, on success,
 * rebinds the activity's history recycler with no items. A non-200 code shows the server message
 * as a toast and leaves the list unchanged.
 */
package app.ui.mall.order;

import app.api.ActivityApiCallback;
import app.api.MallApi2;
import app.dialog.TostDialog;
import app.adapter2.ItemAdapter;
import app.model2.oto.PublicOtoMainModel;

import cn.fenberel.library.base.support.ToastUtils;

class OrderSearchRequestListener implements TostDialog.ClickCallback {

    final OrderSearchActivity activity;

    OrderSearchRequestListener(OrderSearchActivity orderSearchActivity) {
        activity = orderSearchActivity;
    }

    @Override
    public void onConfirm() {
        MallApi2.clearOrderSearchHistory(new ActivityApiCallback<PublicOtoMainModel>() {
            @Override
            public void onResponse(int code, String msg, PublicOtoMainModel data) {
                super.onResponse(code, msg, data);
                if (code != 200) {
                    ToastUtils.show(activity.getContext(), msg);
                    return;
                }
                ItemAdapter.bindItems(activity.historyRecycler, null);
            }
        });
    }
}
