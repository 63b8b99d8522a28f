/*
 * On dialog confirm, clears the search history on the server. On code 200, it binds null to the
 * activity's history list so that it empties; any other code toasts the server message.
 */
package app.ui.b2c;

import app.api.ActivityApiCallback;
import app.api.MallApi;
import app.dialog.TostDialog;
import app.model2.oto.MallSearchHistoryModel;

import cn.fenberel.library.base.support.ToastUtils;

import app.adapter2.ItemAdapter;

class SearchHistoryLoader implements TostDialog.ClickCallback {
	final B2cSearchActivity activity;

	SearchHistoryLoader(B2cSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		MallApi.clearSearchHistory(new ActivityApiCallback<MallSearchHistoryModel>() {
			@Override
			public void onResponse(int code, String message, MallSearchHistoryModel response) {
				// The base callback runs before this code checks the result.
				super.onResponse(code, message, response);
				if (code != 200) {
					ToastUtils.show(activity.getContext(), message);
					return;
				}
				ItemAdapter.bindItems(activity.historyList, null);
			}
		});
	}
}
