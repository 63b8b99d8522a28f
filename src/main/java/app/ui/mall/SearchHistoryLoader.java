/*
 * When the dialog is confirmed, asks the server to clear the search history. On code 200 it binds
 * null to the activity's historyList; otherwise it shows the message as a toast.
 */
package app.ui.mall;

import app.dialog.TostDialog;
import app.api.ActivityApiCallback;
import app.api.MallApi2;

import app.model2.oto.MallSearchHistoryModel;

import cn.fenberel.library.base.support.ToastUtils;

import app.adapter2.ItemAdapter;

class SearchHistoryLoader implements TostDialog.ClickCallback {
    final MallSearchActivity activity;
    SearchHistoryLoader(MallSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        MallApi2.clearSearchHistory(new ActivityApiCallback<MallSearchHistoryModel>() {
            @Override
            public void onResponse(int code, String message, MallSearchHistoryModel jsonBean) {
                // The superclass handler runs first on every response, before the code is checked.
                super.onResponse(code, message, jsonBean);
                if (code == 200) {
                    ItemAdapter.bindItems(activity.historyList, null);
                }
                else
                    ToastUtils.show(activity.getContext(), message);
            }
        });
    }
}
