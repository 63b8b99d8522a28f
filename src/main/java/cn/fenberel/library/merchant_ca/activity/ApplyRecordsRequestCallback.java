package cn.fenberel.library.merchant_ca.activity;

import android.content.Intent;

import cn.fenberel.library.base.BaseActivity;
import cn.fenberel.library.base.activity.ActivityIntent;
import cn.fenberel.library.base.activity.ActivityResultRequest;
import cn.fenberel.library.base.http.TypedCallback;
import cn.fenberel.library.merchant_ca.MerchantCAManager;
import cn.fenberel.library.merchant_ca.model.StoreIdentifier;

class ApplyRecordsRequestCallback extends TypedCallback<StoreIdentifier> {
    final ApplyRecordsAdapter host2;

    ApplyRecordsRequestCallback(ApplyRecordsAdapter host2, BaseActivity activity) {
        super(activity);
        this.host2 = host2;
    }

    @Override
    public void onResult(boolean ok, String message, StoreIdentifier data) {
        host2.activity.getPageDelegate().showLoading(null);
        if (!ok) {
            host2.activity.getPageDelegate().showToast(defaultIfEmpty(message, ""));
            return;
        }
        // 刷新记录列表
        host2.activity.loadRecords(true);
        ActivityIntent intent = MerchantCAManager.getInstance().applyStep1Intent(host2.activity.getContext(), data.applyId);
        host2.activity.getPageDelegate().startIntentRequest(intent, new ActivityResultRequest() {
            @Override
            public void handleResult(boolean ok, Intent data) {
                // 刷新记录列表
                host2.activity.loadRecords(true);
            }
        });
    }
}
