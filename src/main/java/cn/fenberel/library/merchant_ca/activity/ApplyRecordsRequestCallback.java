/*
 * Handles the server reply to a request that yields a StoreIdentifier. On failure it shows the
 * message as a toast and stops. On success it reloads the records, opens the first apply step for
 * the returned applyId, and reloads the records again when that page returns.
 */
package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;

class ApplyRecordsRequestCallback extends TypedCallback<StoreIdentifier> {
    final ApplyRecordsAdapter host;

    ApplyRecordsRequestCallback(ApplyRecordsAdapter host, BaseActivity activity) {
        super(activity);
        this.host = host;
    }

    @Override
    public void onResult(boolean ok, String message, StoreIdentifier data) {
        host.activity.getPageDelegate().showLoading(null);
        if (!ok) {
            host.activity.getPageDelegate().showToast(defaultIfEmpty(message, ""));
            return;
        }
        // 刷新记录列表
        host.activity.loadRecords(true);
        // data is read only on the success path, and its applyId picks the record that step one
        // opens.
        ActivityIntent intent = MerchantCAManager.getInstance().applyStep1Intent(host.activity.getContext(), data.applyId);
        // The inner handler ignores ok, so the list is refreshed even when step one is cancelled.
        host.activity.getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean ok, Intent data) {
                // 刷新记录列表
                host.activity.loadRecords(true);
            }
        });
    }
}
